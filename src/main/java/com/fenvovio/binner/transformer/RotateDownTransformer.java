/*
 * Page transformer that swings each page around its bottom-centre point, so the pages arc below
 * the centre as they scroll.
 */
package com.fenvovio.binner.transformer;

import android.view.View;

/**
 * RotateDownTransformer 效果的动画
 */
public class RotateDownTransformer extends ABaseTransformer {

    private static final float ROT_MOD = -15f;

    @Override
    protected void onTransform(View view, float position) {
        final float width = view.getWidth();
        final float height = view.getHeight();
        // The rotation is -15 × -1.25 = 18.75 degrees per unit of position, so position 1 gives
        // 18.75 and position -1 gives -18.75.
        final float rotation = ROT_MOD * position * -1.25f;

        view.setPivotX(width * 0.5f);
        // The pivot sits at the bottom edge, so the top of the page sweeps sideways.
        view.setPivotY(height);
        view.setRotation(rotation);
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

}
