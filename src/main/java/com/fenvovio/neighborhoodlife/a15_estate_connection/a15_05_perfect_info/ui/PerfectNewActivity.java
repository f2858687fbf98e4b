/*
 * Shows a form where the user completes their profile by picking an occupation from a two-level
 * list and then publishing it. initViews finds the views, registers the screen with
 * ListenerManager and starts loading the occupation list through the presenter; getWorkAndHot
 * stores the result in workList. Tapping the first field opens a dialog built from workList by
 * convertData. A selection fills both fields and workId, then changeBtn re-evaluates the publish
 * button. Publishing calls submitConne. On success the screen routes to the connection page,
 * closes itself and broadcasts a refresh to every registered listener.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.TwoLevelDialog;
import com.fenvovio.baselibrary.widget.dialog.TwoLevelDialogBean;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.bean.PerfectBean;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.mvp.PerfectNewContract;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.mvp.PerfectNewPresenter;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.view.IRefreshListener;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.view.ListenerManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：完善资料
 */
public class PerfectNewActivity extends BaseMvpActivity<PerfectNewPresenter> implements PerfectNewContract.PerfectNewView
        , View.OnClickListener, IRefreshListener {
    /**
     * 标题栏
     */
    private TitleBarView titleBar_new_perfect;
    /**
     * Status bar mode read from the title bar. Only a value of zero or below makes initTitleBar
     * set the status alpha.
     */
    protected int type = 0;

    /**
     * 一级
     */
    private TextView tv_workName1;
    /**
     * 输入框
     */
    private EditText et_workName2;

    /**
     * 发布
     */
    private TextView tv_publish;
    /**
     * 昵称
     */
    private TextView tv_nickname;

    /**
     * workId and workName are the two values passed to the submit request. workId is filled only
     * by a dialog selection.
     */
    private String workId = "";
    private String workName = "";

    /**
     * 数据
     */
    private List<PerfectBean.WorkListBean> workList = new ArrayList<>();
    /**
     * 选择的位置
     */
    private int[] posType = {0, 0};

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_a15_05_new_perfect;
    }

    /**
     * The order matters: initListener, initData and changeBtn all use views that initUI finds, so
     * calling them earlier would dereference null fields.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        initTitleBar();
        initUI();
        ListenerManager.getInstance().registerListtener(this);
        initListener();
        initData();
    }

    /**
     * 方法描述：初始化标题栏
     */
    private void initTitleBar() {
        titleBar_new_perfect = findViewById(R.id.titleBar_new_perfect);
        // If the layout has no title bar, all title setup is skipped and the rest of the screen
        // still initialises.
        if (null == titleBar_new_perfect) {
            return;
        }
        type = titleBar_new_perfect.getStatusBarModeType();
        if (type <= 0) {
            titleBar_new_perfect.setStatusAlpha(102);
        }
        titleBar_new_perfect.setLeftTextDrawable(R.drawable.mine_icon_back_white_1)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppManager.getAppManager().finishActivity(PerfectNewActivity.this);
                    }
                });
    }

    /**
     * 初始化布局的ui
     */
    private void initUI() {
        tv_workName1 = findViewById(R.id.tv_workName1);
        et_workName2 = findViewById(R.id.et_workName2);
        tv_nickname = findViewById(R.id.tv_nickname);
        tv_publish = findViewById(R.id.tv_publish);

        tv_workName1.setOnClickListener(this);
        tv_publish.setOnClickListener(this);
    }

    private void initListener() {
        // Every text change re-runs changeBtn, so typing into or clearing the second field
        // immediately enables or disables publishing.
        et_workName2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                changeBtn();
            }

            @Override
            public void afterTextChanged(Editable editable) {


            }
        });
        
    }

    private void initData() {
        // The nickname comes from stored preferences and falls back to an empty string when none
        // was saved.
        String nickName = (String) SpUtils.get("nickName", "");
        tv_nickname.setText(nickName);
        tv_workName1.setHint("请选择");
        tv_workName1.setHintTextColor(Color.parseColor("#BCBCBC"));
        // Requests the occupation list, then disables publish, because both fields start empty.
        this.initNet(1);
        changeBtn();
    }

    /**
     * Type 1 loads the list and type 2 submits; any other value does nothing. When offline it
     * shows a toast and returns without touching the presenter, so no success or error callback
     * follows.
     */
    private void initNet(int type) {
        if (!NetUtils.isConnected(PerfectNewActivity.this)) {
            ToastUtil.showToast("网络不可用");
            return;
        }
        if (1 == type) {
            mPresenter.getWorkAndHot();
        } else if (2 == type) {
            mPresenter.submitConne(workId, workName);
        }

    }

    /**
     * 改变发布的颜色
     */
    private void changeBtn() {

        // Both fields are trimmed, so whitespace-only input counts as empty; for example "  "
        // keeps publish disabled. The text is white in both states, and only the enabled flag and
        // background differ.
        if (TextUtils.isEmpty(tv_workName1.getText().toString().trim()) || TextUtils.isEmpty(et_workName2.getText().toString().trim())) {
            tv_publish.setEnabled(false);
            tv_publish.setTextColor(Color.parseColor("#FFFFFF"));
            tv_publish.setBackgroundResource(R.drawable.neighborhoodlife_a15_05_tv_shape_gray);
        } else {
            tv_publish.setEnabled(true);
            tv_publish.setTextColor(Color.parseColor("#FFFFFF"));
            tv_publish.setBackgroundResource(R.drawable.neighborhoodlife_a15_05_tv_shape_orange);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void getWorkAndHot(PerfectBean bean) {
        if (bean == null)
            return;
        // A null or empty list leaves the previous workList in place, which is initially empty, so
        // the occupation dialog then refuses to open.
        if (null != bean.getWorkList() && 0 < bean.getWorkList().size()) {
            workList = bean.getWorkList();
        }
    }

    @Override
    public void getWorkAndHotError(int code, String msg) {
        ToastUtil.showToast(msg);
    }


    @Override
    public void submitConne() {
        ToastUtil.showToast("完善资料成功");
        // Routes to the connection page and passes the stored userId (default "") as otherUserId.
        // It then closes this screen and notifies all listeners registered with ListenerManager.
        Postcard postcard = ARouter.getInstance().build("/a15/02/ui/MyConnetActivity");
        postcard.withString("otherUserId", (String) SpUtils.get("userId", ""));
        postcard.navigation();
        AppManager.getAppManager().finishActivity(this);
        ListenerManager.getInstance().sendBroadCast();

    }

    @Override
    public void submitConneError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat taps are dropped before any dispatch, which prevents double submits or
        // stacked dialogs.
        if (MultiClickUtil.isMultiClick())
            return;
        int id = view.getId();
        if (id == R.id.tv_publish) {//发布
            initNet(2);
        } else if (id == R.id.tv_workName1) {//职业选择
            choiceTypeDialog();
        }
    }

    /**
     * 弹出自定义对话框
     */
    private void choiceTypeDialog() {
        // With no occupation list loaded (offline, request error or an empty response), tapping
        // the field does nothing.
        if (workList.isEmpty())
            return;
        TwoLevelDialog.Builder builder = new TwoLevelDialog.Builder(this);
        // The dialog receives the converted list and the current posType pair as its selection
        // positions.
        TwoLevelDialog dialog = builder.setData(convertData(workList), posType).setTitle("职业选择").create();
        dialog.show();

        builder.setOnDataSelectedListener(new TwoLevelDialog.OnDataSelectedListener() {
            @Override
            public void onDataSelected(int firstPosition, int secondPosition) {
                posType[0] = firstPosition;
                posType[1] = secondPosition;
                // The positions index straight into workList because convertData keeps the same
                // order. For example, (1, 2) shows the name of workList.get(1), and it takes
                // workId and the second-level name from that entry's kind2 list at index 2.
                // Setting the edit text also fires the text watcher.
                tv_workName1.setText(workList.get(posType[0]).getKind1Name());
                workId = workList.get(posType[0]).getKind2List().get(posType[1]).getWorkId();
                et_workName2.setText(workList.get(posType[0]).getKind2List().get(posType[1]).getKind2Name());
                changeBtn();
                // Resetting means the next dialog is given {0, 0} rather than the last pick.
                posType[0] = 0;
                posType[1] = 0;
            }
        });
    }

    /**
     * 转换成二级列表对话框需要的数据类型
     *
     * @param workList 职业列表
     * @return 二级列表类型
     */
    private List<TwoLevelDialogBean> convertData(List<PerfectBean.WorkListBean> workList) {
        // Maps each first level to a TwoLevelDialogBean in list order, and copies every second
        // level's workId and name into it. SecondLevel is an inner class, so each instance is
        // created through its parent bean.
        List<TwoLevelDialogBean> firstLevels = new ArrayList<>();
        for (PerfectBean.WorkListBean firstLevel : workList) {
            TwoLevelDialogBean convertFirstLevel = new TwoLevelDialogBean();
            List<TwoLevelDialogBean.SecondLevel> convertSecondLevels = new ArrayList<>();
            for (PerfectBean.WorkListBean.Kind2ListBean secondLevel : firstLevel.getKind2List()) {
                TwoLevelDialogBean.SecondLevel convertSecondLevel = convertFirstLevel.new SecondLevel();
                convertSecondLevel.secondId = secondLevel.getWorkId();
                convertSecondLevel.secondName = secondLevel.getKind2Name();
                convertSecondLevels.add(convertSecondLevel);
            }
            convertFirstLevel.secondLevel = convertSecondLevels;
            convertFirstLevel.firstId = firstLevel.getKind1();
            convertFirstLevel.firstName = firstLevel.getKind1Name();
            firstLevels.add(convertFirstLevel);
        }
        return firstLevels;
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Besides the base behaviour, shows a loading dialog with the library's loading text.
        // hideProgress closes it again.
        this.createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        this.finishDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the process-wide manager stops holding and calling this destroyed screen.
        ListenerManager.getInstance().unRegisterListener(this);
    }

    @Override
    public void refreshA15() {

    }

    @Override
    public PerfectNewPresenter initPresenter() {
        return new PerfectNewPresenter();
    }
}
