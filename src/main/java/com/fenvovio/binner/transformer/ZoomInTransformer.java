/*
 * Page transformer that scales each page about its centre in proportion to its distance from the
 * middle, and hides pages beyond one page away.
 */
package com.fenvovio.binner.transformer;

import android.view.View;

/**
 * ZoomInTransformer 效果的动画
 */
public class ZoomInTransformer extends ABaseTransformer {
    @Override
    protected void onTransform(View view, float position) {
        // Left pages shrink as position + 1, so -0.5 gives 0.5, while right pages use abs(1 -
        // position).
        final float scale = position < 0 ? position + 1f : Math.abs(1f - position);
        view.setScaleX(scale);
        view.setScaleY(scale);
        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(view.getHeight() * 0.5f);
        // Pages more than one page away get zero alpha.
        view.setAlpha(position < -1f || position > 1f ? 0f : 1f - (scale - 1f));
    }
}
