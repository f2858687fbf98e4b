/*
 * Ties a presenter to the fragment's view lifetime. The presenter is made once, in onAttach or
 * onCreateView, attached each time the view is inflated, and detached in onDestroyView, so it
 * survives view recreation without holding a destroyed view. The class also supplies a loading
 * dialog bound to the host activity, and toast errors.
 */
package com.fenvovio.baselibrary.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.baselibrary.util.ToastUtil;

/**
 * Base of the MVP fragments: inflates getLayoutId(), creates and attaches the presenter, then
 * lets the fragment set up its views; the presenter is detached with the view.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment implements IView {

    public P mPresenter;
    protected Context mContext;

    private ProgressDialog loadingDialog;

    public abstract int getLayoutId();

    public abstract void initView(View view, Bundle savedInstanceState);

    public abstract P initPresenter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Kept for subclasses and set on each attach to a host.
        mContext = context;
        // Fragments that build their own view in onCreateView attach the presenter there.
        if (mPresenter == null) {
            // Guarded so that a presenter kept from an earlier attach is reused rather than
            // replaced.
            mPresenter = initPresenter();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        // Covers a null from onAttach by trying initPresenter once more here.
        if (mPresenter == null) {
            mPresenter = initPresenter();
        }
        if (mPresenter != null) {
            // Attached on every inflation and paired with detachView in onDestroyView, so a view
            // recreated from the back stack gets the presenter again.
            mPresenter.attachView(this);
        }
        initView(view, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed with the view, before the presenter is detached.
        finishDialog();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public void showProgress() {
        showProgress(null);
    }

    @Override
    public void showProgress(String msg) {
        // With no host activity, or one that is finishing, no dialog is shown.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            // Made once on the host activity and reused. Later calls only change the message.
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    /** The name the fragments of the parts call to show the loading dialog. */
    public void createLoadingDialog(String msg) {
        showProgress(msg);
    }

    @Override
    public void hideProgress() {
        finishDialog();
    }

    public void finishDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showError() {
    }

    @Override
    public void showError(String error) {
        ToastUtil.showToast(error);
    }

    @Override
    public void showErrorLayout(View.OnClickListener onClickListener) {
    }

    @Override
    public void hideErrorLayout() {
    }

    @Override
    public void showNullLayout() {
    }

    @Override
    public void hideNullLayout() {
    }
}
