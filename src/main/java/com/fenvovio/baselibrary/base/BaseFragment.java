/*
 * Inflates the subclass's layout as the fragment's view and hands control to finishCreateView
 * right after, passing the saved state.
 */
package com.fenvovio.baselibrary.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the fragments without a presenter: inflates getLayoutResId(), then calls
 * finishCreateView once the view exists.
 */
public abstract class BaseFragment extends Fragment {

    public abstract int getLayoutResId();

    public abstract void finishCreateView(Bundle state);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself. Attaching it here would give the view a parent before that happens.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        finishCreateView(savedInstanceState);
    }
}
