/*
 * Page transformer that turns each page outward about a vertical axis, so the pages move like the
 * outer faces of a cube.
 */
package com.fenvovio.binner.transformer;

import android.view.View;

/**
 * CubeOut 效果的动画
 */
public class CubeOutTransformer extends ABaseTransformer {

    @Override
    public boolean isPagingEnabled() {
        return true;
    }

    @Override
    protected void onTransform(View view, float position) {
        // Pages on the left pivot on their right edge and the rest on their left edge.
        view.setPivotX(position < 0f ? view.getWidth() : 0f);
        view.setPivotY(view.getHeight() * 0.5f);
        view.setRotationY(90f * position);
    }

}
