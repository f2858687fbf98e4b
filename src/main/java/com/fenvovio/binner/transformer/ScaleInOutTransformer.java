/*
 * Page transformer that shrinks each page toward its outer edge as it moves away from the centre.
 */
package com.fenvovio.binner.transformer;

import android.view.View;

/**
 * ScaleInOutTransformer 效果的动画
 */
public class ScaleInOutTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View page, float position) {
        page.setPivotX(position < 0 ? 0 : page.getWidth());
        page.setPivotY(page.getHeight() / 2f);
        // The scale falls in a straight line with distance from the centre, so position -0.25 or
        // 0.25 both give 0.75.
        float scale = position < 0 ? position + 1f : 1f - position;
        page.setScaleX(scale);
        page.setScaleY(scale);
    }

}
