/*
 * Page transformer that turns each page about a vertical edge, so the pages fold inward like cube
 * faces.
 */
package com.fenvovio.binner.transformer;

import android.view.View;

/**
 * CubeIn 效果的动画效果
 */
public class CubeInTransformer extends ABaseTransformer {

    @Override
    protected void onTransform(View view, float position) {
        view.setPivotX(position > 0 ? 0 : view.getWidth());
        view.setPivotY(0);
        // For example, position 1 gives a rotation of -90 degrees, and 0 gives a page facing
        // straight on.
        view.setRotationY(-90f * position);
    }

    @Override
    public boolean isPagingEnabled() {
        return true;
    }

}
