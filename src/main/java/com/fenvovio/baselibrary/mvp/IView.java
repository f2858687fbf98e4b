/*
 * Screen contract for toggling progress, error messages, a clickable error layout and an
 * empty-data layout.
 */
package com.fenvovio.baselibrary.mvp;

import android.view.View;

public interface IView {
    void showProgress();

    void showProgress(String msg);

    void hideProgress();

    void showError();

    void showError(String error);

    void showErrorLayout(View.OnClickListener onClickListener);

    void hideErrorLayout();

    void showNullLayout();

    void hideNullLayout();
}
