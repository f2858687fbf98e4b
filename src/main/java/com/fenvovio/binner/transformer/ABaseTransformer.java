/*
 * Runs a fixed reset, then the subclass effect, then an optional post step, for each page as the
 * ViewPager scrolls. The reset undoes rotation, scale and vertical shift and puts the pivot at the
 * top-left. By default it also pins the page in place and hides it once it is fully offscreen.
 */
package com.fenvovio.binner.transformer;

import android.support.v4.view.ViewPager.PageTransformer;
import android.view.View;

/**
 * Base of the banner's page transformers: resets the page, lets a subclass transform it, and keeps
 * the page in place (cancelling ViewPager's own offset) unless paging is enabled.
 */
public abstract class ABaseTransformer implements PageTransformer {

    protected abstract void onTransform(View page, float position);

    @Override
    public void transformPage(View page, float position) {
        onPreTransform(page, position);
        onTransform(page, position);
        onPostTransform(page, position);
    }

    protected boolean hideOffscreenPages() {
        return true;
    }

    protected boolean isPagingEnabled() {
        return false;
    }

    protected void onPreTransform(View page, float position) {
        final float width = page.getWidth();
        page.setRotationX(0);
        page.setRotationY(0);
        page.setRotation(0);
        page.setScaleX(1);
        page.setScaleY(1);
        page.setPivotX(0);
        page.setPivotY(0);
        page.setTranslationY(0);
        // Cancels the pager's sliding: a width of 1080 at position 1 gives -1080, so the page sits
        // where the current one is.
        page.setTranslationX(isPagingEnabled() ? 0f : -width * position);
        if (hideOffscreenPages()) {
            // A page at position -1, 1 or beyond is invisible; any page in between is fully
            // opaque.
            page.setAlpha(position <= -1f || position >= 1f ? 0f : 1f);
        } else {
            page.setAlpha(1f);
        }
    }

    protected void onPostTransform(View page, float position) {
    }

    /**
     * Returns val raised to at least min: min(0.3f, 0.5f) gives 0.5f, and min(0.8f, 0.5f) gives
     * 0.8f.
     */
    protected static final float min(float val, float min) {
        return val < min ? min : val;
    }
}
