/*
 * Pages at positive positions are shifted back by their offset, so they stay in place while the
 * pages at the left slide away.
 */
package com.fenvovio.binner.transformer;

import android.view.View;

/**
 * Stack 效果的动画
 */
public class StackTransformer extends ABaseTransformer {
    @Override
    protected void onTransform(View view, float position) {
        view.setTranslationX(position < 0 ? 0f : -view.getWidth() * position);
    }

}
