/*
 * Gives each screen one lifecycle path. onCreate registers with AppManager, sets the layout,
 * creates and attaches the presenter, then calls initViews, and onDestroy undoes these in reverse.
 * The class also implements the view side of the presenter contract, with a shared loading dialog
 * and toast errors.
 */
package com.fenvovio.baselibrary.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.ToastUtil;

/**
 * Base of the screens: sets the layout, creates and attaches the presenter, then lets the screen
 * set up its views. The screen is known to AppManager while it lives.
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends AppCompatActivity implements IView {

    /**
     * Null when initPresenter returns null. Every use in this class checks for that.
     */
    public P mPresenter;

    private ProgressDialog loadingDialog;

    public abstract int getLayoutId();

    public abstract void initViews(Bundle savedInstanceState);

    public abstract P initPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayoutId());
        // Attached before initViews, so requests started from initViews already have a view to
        // report to.
        mPresenter = initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        initViews(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed and the presenter detached before the screen goes away, so late
        // results find no view.
        finishDialog();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        AppManager.getAppManager().finishActivity(this);
        super.onDestroy();
    }

    @Override
    public void showProgress() {
        showProgress(null);
    }

    @Override
    public void showProgress(String msg) {
        createLoadingDialog(msg);
    }

    @Override
    public void hideProgress() {
        finishDialog();
    }

    public void createLoadingDialog(String msg) {
        // No dialog is shown once the screen is finishing.
        if (isFinishing()) {
            return;
        }
        // Made once and reused. Later calls only change the message.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
    }

    public void finishDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Empty defaults. Screens override the ones they need.
     */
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
