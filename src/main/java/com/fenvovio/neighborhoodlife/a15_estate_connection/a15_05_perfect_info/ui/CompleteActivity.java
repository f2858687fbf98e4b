/*
 * Second step of filling in a profile: it shows the job name passed in the launching intent, lets
 * the user type what they are good at, and submits that text with the job id through the
 * presenter. initViews must find the views before the text watcher and initial data use them.
 * Every text change updates the counter and the finish button state. On success it opens the
 * connections page for the stored user id, closes itself and the job selection screen, and
 * notifies ListenerManager. It registers with ListenerManager on creation and unregisters in
 * onDestroy.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.mvp.CompleteContract;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.mvp.CompletePresenter;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.view.IRefreshListener;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.view.ListenerManager;

/**
 * 完善资料
 */
@Deprecated
public class CompleteActivity extends BaseMvpActivity<CompletePresenter> implements CompleteContract.CompleteView, View.OnClickListener, IRefreshListener {

    private TextView tv_work_name, tv_text_count, tv_complete;
    private EditText et_content_describe;
    /**
     * Status bar mode read from the title bar; stays 0 when the title bar view is not found.
     */
    protected int type = 0;
    private TitleBarView titleBar_complete_info;

    /**
     * Both are replaced in initData by the intent extras PerfectActivity sends; getStringExtra
     * gives null when an extra is absent, replacing these empty defaults.
     */
    private String workId = "";
    private String workName = "";

    @Override
    public CompletePresenter initPresenter() {
        return new CompletePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_a15_05_complete;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initTitleBar();
        initUI();
        // Registered here and removed in onDestroy, so the manager does not keep this activity
        // after it is destroyed.
        ListenerManager.getInstance().registerListtener(this);
        initListener();
        initData();
    }

    private void initData() {
        workName = getIntent().getStringExtra("workName");
        workId = getIntent().getStringExtra("workId");
        tv_work_name.setText(workName);
        // Runs once so the button matches the current text before any typing.
        changeBtn();
    }

    private void initListener() {
        et_content_describe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the trimmed length, so surrounding spaces don't count: typing "  ab "
                // shows 2/300, and only spaces shows 0/300.
                if (s.toString().trim().isEmpty()) {
                    tv_text_count.setText("0/300");
                }else {
                    tv_text_count.setText(String.format("%s/300", s.toString().trim().length()));
                }

                changeBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initTitleBar() {
        titleBar_complete_info = findViewById(R.id.titleBar_complete_info);
        if (titleBar_complete_info == null) {
            return;
        }
        // A mode type of zero or less gets status alpha 102; positive types keep the title bar's
        // own setting.
        type = titleBar_complete_info.getStatusBarModeType();
        if (type <= 0) {
            titleBar_complete_info.setStatusAlpha(102);
        }
        titleBar_complete_info.setLeftTextDrawable(R.drawable.common_arrows_l).setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before finishing so it is not left showing.
                KeyboardUtils.HideKeyboard(v);
                AppManager.getAppManager().finishActivity(CompleteActivity.this);
            }
        });
    }

    private void initUI() {
        tv_work_name = findViewById(R.id.tv_work_name);
        et_content_describe = findViewById(R.id.et_content_describe);
        tv_text_count = findViewById(R.id.tv_text_count);
        tv_complete = findViewById(R.id.tv_complete);
        tv_complete.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Clicks that MultiClickUtil reports as repeated are dropped, so a fast double tap sends
        // one submit.
        if (MultiClickUtil.isMultiClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_complete) {//完成
            initNet();
        }
    }

    private void initNet() {
        // Checks run in order, network first and then non-empty trimmed content; either failure
        // shows a toast and nothing is sent.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("网络不可用");
            return;
        }
        //擅长内容
        String content = et_content_describe.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("擅长内容不能为空");
            return;
        }
        mPresenter.submitConne(workId, content);

    }

    /**
     * 高亮
     */
    private void changeBtn() {
        //设置确认按钮是否可用
        if (TextUtils.isEmpty(et_content_describe.getText().toString().trim())) {
            // Whitespace-only text counts as empty: the button is disabled with the gray shape,
            // otherwise enabled with the orange shape.
            tv_complete.setEnabled(false);
            tv_complete.setTextColor(Color.parseColor("#BCBCBC"));
            tv_complete.setBackgroundResource(R.drawable.neighborhoodlife_a15_05_button_gray_shape);
        } else {
            tv_complete.setEnabled(true);
            tv_complete.setTextColor(Color.parseColor("#FF8900"));
            tv_complete.setBackgroundResource(R.drawable.neighborhoodlife_a15_05_btn_orange_shape);
        }
    }

    @Override
    public void submitConne() {
        ToastUtil.showToast("完善资料成功");
        // The user id is read from SpUtils under key "userId", defaulting to an empty string.
        ARouter.getInstance().build("/a15/02/ui/MyConnetActivity")
                .withString( "otherUserId", (String)SpUtils.get("userId", ""))
                .navigation();
        // Both screens of the flow are closed by class through AppManager, and the broadcast goes
        // out last.
        AppManager.getAppManager().finishActivity(CompleteActivity.class);
        AppManager.getAppManager().finishActivity(PerfectActivity.class);
        ListenerManager.getInstance().sendBroadCast();
    }

    @Override
    public void submitConneError(int code, String msg) {
        ToastUtil.showToast(msg);
    }


    @Override
    public void showProgress() {
        super.showProgress();
        // Adds the base library's loading dialog; hideProgress closes it with finishDialog.
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public void refreshA15() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ListenerManager.getInstance().unRegisterListener(this);
    }
}
