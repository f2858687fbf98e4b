package com.fenvovio.baselibrary.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fenvovio.baselibrary.util.AppManager;

/**
 * Base of the screens without a presenter: sets the layout, then lets the screen set up its
 * views; offers a loading dialog. The screen is known to AppManager while it lives.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private ProgressDialog loadingDialog;

    public abstract int getLayoutId();

    public abstract void initViews(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayoutId());
        initViews(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        finishDialog();
        AppManager.getAppManager().finishActivity(this);
        super.onDestroy();
    }

    public void createLoadingDialog(String msg) {
        if (isFinishing()) {
            return;
        }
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
}
