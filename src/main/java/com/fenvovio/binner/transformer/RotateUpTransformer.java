/*
 * Page transformer that swings each page around its top-centre point, so the pages arc upward as
 * they scroll.
 */
package com.fenvovio.binner.transformer;

import android.view.View;

/**
 * RotateUpTransformer 效果的动画
 */
public class RotateUpTransformer extends ABaseTransformer {

    private static final float ROT_MOD = -15f;

    @Override
    protected void onTransform(View view, float position) {
        // Position 1 gives -15 degrees and position -1 gives 15.
        final float rotation = ROT_MOD * position;

        view.setPivotX(view.getWidth() * 0.5f);
        view.setPivotY(0);
        // Clears any horizontal translation, so only the rotation moves the page.
        view.setTranslationX(0f);
        view.setRotation(rotation);
    }

    @Override
    protected boolean isPagingEnabled() {
        return true;
    }

}
