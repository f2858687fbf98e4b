/*
 * First step of filling in a profile: the user picks a job either from hot tags in a RecyclerView
 * or from a two-level category dialog, then moves on to CompleteActivity with the chosen job id
 * and name. On start it asks the presenter for the job tree and hot tags; getWorkAndHot stores the
 * tree for the dialog and feeds the tags to the adapter. Both pick paths write workId and the
 * profession text and then refresh the Next button, which is enabled only when that text is
 * non-blank and not "请选择". Picking in the dialog clears the tag highlight.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.FlowLayoutManager;
import com.fenvovio.baselibrary.widget.dialog.TwoLevelDialog;
import com.fenvovio.baselibrary.widget.dialog.TwoLevelDialogBean;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.adapter.ConnectCategoryAdapter;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.bean.PerfectBean;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.mvp.PerfectContract;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.mvp.PerfectPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 完善资料 选择职业
 */
@Deprecated
public class PerfectActivity extends BaseMvpActivity<PerfectPresenter> implements PerfectContract.PerfectView, View.OnClickListener {


    private TextView tv_profession, tv_next;
    private RecyclerView rv_connect_category;
    protected int type = 0;
    private TitleBarView titleBar_perfect_info;
    private RelativeLayout rl_profession;
    private ConnectCategoryAdapter connectCategoryAdapter;
    /**
     * workId is set by either pick path; workName is read from the profession text only when Next
     * is tapped.
     */
    private String workId = "";
    private String workName = "";

    //热门标签
    private List<PerfectBean.HotWorkBean> hotWorkList = new ArrayList<>();
    //职业
    private List<PerfectBean.WorkListBean> workList = new ArrayList<>();
    //职业弹窗选择坐标
    private int[] posType = {0, 0};


    @Override
    public PerfectPresenter initPresenter() {
        return new PerfectPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_a15_05_perfect;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initTitleBar();
        initUI();
        initData();

    }

    private void initData() {
        //网络请求
        initNet();
        // One adapter instance serves the whole screen; getWorkAndHot later pushes the hot tags
        // into it.
        connectCategoryAdapter = new ConnectCategoryAdapter(this);
        FlowLayoutManager layoutManager = new FlowLayoutManager();
        rv_connect_category.setLayoutManager(layoutManager);
        rv_connect_category.setAdapter(connectCategoryAdapter);
        connectCategoryAdapter.setOnItemClickListener(new ConnectCategoryAdapter.ConnectCategoryItemClickListener() {
            @Override
            public void onItemClick(View view, int position,  PerfectBean.HotWorkBean bean) {
                // A tag tap takes name and workId from the tag, marks its position selected and
                // redraws the whole list so the previous highlight clears.
                tv_profession.setText(bean.getKind2Name());
                workId = bean.getWorkId();
                connectCategoryAdapter.setSelectItem(position);
                connectCategoryAdapter.notifyDataSetChanged();
                changeBtn();
            }
        });

        changeBtn();
    }

    private void initNet() {
        // Without network no request is sent, so workList stays empty and tapping the profession
        // row does nothing.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("网络不可用");
            return;
        }
        //获取职业列表和热门标签
        mPresenter.getWorkAndHot();

    }

    private void initTitleBar() {
        titleBar_perfect_info = findViewById(R.id.titleBar_perfect_info);
        if (titleBar_perfect_info == null) {
            return;
        }
        type = titleBar_perfect_info.getStatusBarModeType();
        // A mode type of zero or less gets status alpha 102; positive types keep the title bar's
        // own setting.
        if (type <= 0) {
            titleBar_perfect_info.setStatusAlpha(102);
        }
        titleBar_perfect_info.setLeftTextDrawable(R.drawable.common_arrows_l).setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity(PerfectActivity.this);
            }
        });
    }

    private void initUI() {
        rl_profession = findViewById(R.id.rl_profession);
        tv_profession = findViewById(R.id.tv_profession);
        rv_connect_category = findViewById(R.id.rv_connect_category);
        tv_next = findViewById(R.id.tv_next);

        rl_profession.setOnClickListener(this);
        tv_next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // Clicks that MultiClickUtil reports as repeated are dropped.
        if (MultiClickUtil.isMultiClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_next) {//下一步
            // workName is the trimmed visible text, i.e. the tag or dialog name last chosen; Next
            // stays disabled while no valid name shows, so this branch runs only after a pick.
            workName = tv_profession.getText().toString().trim();

            // CompleteActivity reads these two extras by the same keys.
            ARouter.getInstance().build("/a15/05/ui/CompleteActivity")
                    .withString("workId", workId)
                    .withString("workName", workName)
                    .navigation();

        } else if (id == R.id.rl_profession) {//选择职业
            choiceTypeDialog();
        }
    }

    /**
     * 选择职业
     */
    private void choiceTypeDialog() {
        // Does nothing until getWorkAndHot has stored a non-empty job tree.
        if (workList.isEmpty())
            return;
        TwoLevelDialog.Builder builder = new TwoLevelDialog.Builder(this);
        // posType gives the first- and second-level positions the dialog starts at.
        builder.setData(convertData(workList), posType)
                .setTitle("职业选择")
                .create()
                .show();
        builder.setOnDataSelectedListener(new TwoLevelDialog.OnDataSelectedListener() {
            @Override
            public void onDataSelected(int index1, int index2) {
                //选中了标签切换为默认
                posType[0] = index1;
                posType[1] = index2;
                // index1 and index2 index workList directly because convertData keeps the order at
                // both levels: index1 = 2, index2 = 0 picks the first second-level entry of the
                // third category.
                workId = workList.get(posType[0]).getKind2List().get(posType[1]).getWorkId();
                tv_profession.setText(workList.get(posType[0]).getKind2List().get(posType[1]).getKind2Name());
                changeBtn();
                // posType is reset to {0, 0} after each pick, so the next dialog is built starting
                // at the first entry rather than the last choice.
                posType[0] = 0;
                posType[1] = 0;
                // -1 clears the hot tag highlight, since the dialog choice now replaces any tag
                // pick.
                connectCategoryAdapter.setSelectItem(-1);
                connectCategoryAdapter.notifyDataSetChanged();
            }
        });
    }

    //转换数据
    private List<TwoLevelDialogBean> convertData(List<PerfectBean.WorkListBean> list) {
        // Builds one first-level item per job category holding kind1 and kind1Name, with one
        // second-level item per Kind2ListBean holding its workId and kind2Name; an empty input
        // gives an empty list.
        List<TwoLevelDialogBean> data = new ArrayList<>();
        for (PerfectBean.WorkListBean bean : list) {
            TwoLevelDialogBean twoLevelBean = new TwoLevelDialogBean();
            List<TwoLevelDialogBean.SecondLevel> beans = new ArrayList<>();
            for (PerfectBean.WorkListBean.Kind2ListBean bean2 : bean.getKind2List()) {
                // SecondLevel is an inner class, so each one is created from its parent item.
                TwoLevelDialogBean.SecondLevel secondLevel = twoLevelBean.new SecondLevel();
                secondLevel.secondId= bean2.getWorkId();
                secondLevel.secondName = bean2.getKind2Name();
                beans.add(secondLevel);
            }
            twoLevelBean.secondLevel = beans;
            twoLevelBean.firstId = bean.getKind1();
            twoLevelBean.firstName= bean.getKind1Name();
            data.add(twoLevelBean);
        }
        return data;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void getWorkAndHot(PerfectBean perfectBean) {
        // A null response is ignored; a null or empty list keeps what was stored before, so that
        // part of the screen stays as it was.
        if (perfectBean == null) return;
        if (perfectBean.getWorkList() != null && perfectBean.getWorkList().size() > 0) {//职业列表
            workList = perfectBean.getWorkList();
        }
        if (perfectBean.getHotWork() != null && perfectBean.getHotWork().size() > 0) {//热门类型列表
            hotWorkList = perfectBean.getHotWork();
            connectCategoryAdapter.setData(hotWorkList);
        }
    }

    @Override
    public void getWorkAndHotError(int code, String msg) {
        // Only the message is shown; the code is not used.
        ToastUtil.showToast(msg);
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Adds the base library's loading dialog; hideProgress closes it with finishDialog.
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    /**
     * 高亮
     */
    private void changeBtn() {
        // Blank text or the literal "请选择" disables Next with the gray shape; any other name
        // enables it with the orange shape.
        String trim = tv_profession.getText().toString().trim();
        if (trim.length() >= 1 && !"请选择".equals(trim)) {
            //设置确认按钮是否可用
            tv_next.setEnabled(true);
            tv_next.setTextColor(Color.parseColor("#FF8900"));
            tv_next.setBackgroundResource(R.drawable.neighborhoodlife_a15_05_btn_orange_shape);
        } else {
            tv_next.setEnabled(false);
            tv_next.setTextColor(Color.parseColor("#BCBCBC"));
            tv_next.setBackgroundResource(R.drawable.neighborhoodlife_a15_05_button_gray_shape);
        }

    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }
}
