/*
 * Keeps one back-press listener in a single, lazily created shared instance and passes attach()
 * calls to the listener set most recently; with no listener set, attach() does nothing.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.view;

public class FragmentBackHelper {

    private OnBackListener mListener;

    private static final class Builder{

        private static final FragmentBackHelper HELPER = new FragmentBackHelper();

    }

    public static FragmentBackHelper init() {
        return Builder.HELPER;
    }

    public void attach() {
        if (mListener != null) {
            mListener.onBack();
        }
    }

    public void setOnBackListener(OnBackListener listener) {
        mListener = listener;
    }

    public interface OnBackListener {
        void onBack();
    }

}
