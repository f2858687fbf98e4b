/*
 * Shows the result page after the identity answers are submitted. It restyles the first child of
 * the title bar's right-hand area into a "完成" button. Both that button and the back key close this
 * page and the question page through AppManager. It uses no presenter.
 */
package com.fenvovio.mine.e05_identity.e05_04_success.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.e05_identity.e05_03_problem.ui.IdentityProblemActicity;

/**
 * 身份验证-提交成功
 */
public class IdentitySuccessActivity extends BaseMvpActivity {

    protected int type = 0;
    private TitleBarView titleBar;
    private ImageView ivTo;

    @Override
    public int getLayoutId() {
        return com.fenvovio.mine.R.layout.mine_activity_auth_bill_success;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = (TitleBarView) findViewById(com.fenvovio.mine.R.id.titleBar_auth_bill_success);
        ivTo = (ImageView) findViewById(com.fenvovio.mine.R.id.iv_to);
        initData();
    }

    /**
     * View初始化相关数据
     */
    private void initData() {
        initTitleBar();

        ivTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public BasePresenter initPresenter() {
        // Returns no presenter, since this page sends no requests.
        return null;
    }

    /*初始化Titlebar*/
    private void initTitleBar() {
        if (titleBar == null) return;
        type = titleBar.getStatusBarModeType();
        // A status bar mode of zero or below gets a status alpha of 102, the same as on the
        // question page.
        if (type <= 0) titleBar.setStatusAlpha(102);

        titleBar.setTitleMainText("提交结果")
                .setTitleMainTextColor(Color.BLACK);

        LinearLayout linearLayout = titleBar.getLinearLayout(Gravity.RIGHT);

        // The cast assumes the right-hand area's first child exists and is a TextView; otherwise
        // the cast or the calls after it throw.
        TextView rightView = (TextView) linearLayout.getChildAt(0);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rightView.getLayoutParams();
        // Converts 25dp to pixels for the current screen density, so the button has the same
        // physical height on every device.
        layoutParams.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());
        layoutParams.weight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        rightView.setLayoutParams(layoutParams);
        rightView.setText("完成");
        rightView.setTextSize(13);
        rightView.setPadding(6, 6, 6, 6);
        rightView.setGravity(Gravity.CENTER);
        rightView.setTextColor(Color.WHITE);
        rightView.setClickable(true);
        rightView.setBackground(getResources().getDrawable(R.drawable.im_btn_selector_n));

        rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*关闭提交结果页和问题确认页*/
                AppManager.getAppManager().finishActivity(IdentitySuccessActivity.class);
                AppManager.getAppManager().finishActivity(IdentityProblemActicity.class);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /*物理返回键*/
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getAppManager().finishActivity(IdentitySuccessActivity.class);
            AppManager.getAppManager().finishActivity(IdentityProblemActicity.class);
            // Returning true consumes the back key, so the default back handling does not run
            // after the two finishActivity calls.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
