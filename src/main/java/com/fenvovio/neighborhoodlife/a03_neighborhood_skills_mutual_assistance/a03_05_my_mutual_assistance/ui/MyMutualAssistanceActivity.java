/*
 * Shows the signed-in user's own mutual-assistance posts as a list, with a hint view in place of
 * the list when nothing comes back. The presenter is attached to this screen in initViews, and the
 * list is fetched in onResume, so it reloads each time the screen comes back into view. The
 * presenter reports results through getData, showProgress/hideProgress and showText. A tap opens
 * the post's details screen. The adapter's jump callback opens the release screen for that post. A
 * long press asks for confirmation before asking the presenter to delete it.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_05_my_mutual_assistance.ui;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.im.g03_groupchat.g03_11_activity_detail.view.IMRecyclerViewDriver;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_05_my_mutual_assistance.adapter.MyMutualAssistanceAdapter;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_05_my_mutual_assistance.bean.MyMutualAssistanceBean;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_05_my_mutual_assistance.mvp.MyMutualAssistanceContract;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_05_my_mutual_assistance.mvp.MyMutualAssistancePresenter;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;

import java.util.List;

/**
 * 我的互助
 */
@Route(path = "/a03/05/MyMutualAssistanceActivity")
public class MyMutualAssistanceActivity extends BaseMvpActivity<MyMutualAssistancePresenter> implements MyMutualAssistanceContract.MyMutualAssistanceView {

    private TitleBarView titleBarView;
    private RecyclerView rv;
    private MyMutualAssistanceAdapter mAdapter;
    private LinearLayout llHint;
    /**
     * Only read by initTitleBar. At its initial value of 0, the status-bar alpha call runs.
     */
    private int type = 0;

    @Override
    public MyMutualAssistancePresenter initPresenter() {
        return new MyMutualAssistancePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a03_05_my_mutual_assistance;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Attaching must happen before onResume triggers a fetch, because the presenter reports
        // results back through this view.
        mPresenter.attachView(this);
        titleBarView = (TitleBarView) findViewById(R.id.a03_05_titleBar);
        rv = (RecyclerView) findViewById(R.id.a03_05_rv);
        llHint = (LinearLayout)findViewById(R.id.llHint);
        initData();
    }

    private void initData() {
        initTitleBar();
        initRv();


    }

    private void initRv() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        mAdapter = new MyMutualAssistanceAdapter();
        rv.setAdapter(mAdapter);
        rv.setLayoutManager(manager);

        rv.addItemDecoration(new IMRecyclerViewDriver(20));

        // All three callbacks receive an id chosen by the adapter. The tap and jump callbacks pass
        // it on to their routes under the extra key "topicSkillId".
        mAdapter.setOnItemClickListener(new MyMutualAssistanceAdapter.OnItemClickListener() {
            @Override
            public void onLongClick(String helpId) {
                // A long press never deletes directly. It only opens the confirmation dialog.
                openWarmPromptDialog(helpId);
            }

            @Override
            public void onClick(String topicSkillId) {
                ARouter.getInstance().build("/a03/09/MutualAssistanceDetailsActivity").withString("topicSkillId",topicSkillId).navigation();
            }

            @Override
            public void jump(String topicSkillId) {
                ARouter.getInstance().build("/a03/10/ReleaseMutualAssistanceActivity").withString("topicSkillId",topicSkillId).navigation();
            }
        });

    }

    private void initTitleBar() {
        if (null != titleBarView) {
            titleBarView.getStatusBarModeType();

            // The alpha is applied only when type is 0 or negative.
            if (type <= 0) {
                titleBarView.setStatusAlpha(102);
            }

            titleBarView.setTitleMainText("我的互助").setTitleMainTextSize(17).
                    setTitleMainTextColor(Color.parseColor("#333333")).
                    setLeftTextDrawable(R.drawable.common_complaint_instruction_toolbar_back).
                    setOnLeftTextClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MyMutualAssistanceActivity.this.finish();
                        }
                    });

        }
    }

    /**
     * Called by the presenter with the fetched list. A null list and an empty list are treated the
     * same way: the hint is shown and the list is hidden.
     */
    @Override
    public void getData(List<MyMutualAssistanceBean> bean) {

        if(bean == null){
            llHint.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        }else{
            if(bean.size() ==0){
                llHint.setVisibility(View.VISIBLE);
                // Hiding the RecyclerView means any rows the adapter still holds from an earlier
                // load stay off screen.
                rv.setVisibility(View.GONE);
            }else{
                llHint.setVisibility(View.GONE);
                rv.setVisibility(View.VISIBLE);
                // Rows are handed to the adapter only when the list is non-empty.
                mAdapter.add(bean);
            }
        }

    }

    @Override
    public void showProgress() {
        super.showProgress();
     // The loading dialog is opened here, and hideProgress closes it with finishDialog, so the two
     // calls are expected in pairs.
     createLoadingDialog("正在加载...");
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Without a connection the request is skipped and a toast is shown, so the previous list,
        // or the initial layout state, stays on screen.
        if (!NetUtils.isConnected(MyMutualAssistanceActivity.this)) {
            ToastUtil.showToast("当前网络不可用！");
        } else {
            mPresenter.getMyMutualHelp();

        }
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public void showError(String errorMsg) {
        super.showError(errorMsg);
    }

    /**
     * Called after a delete succeeds. It shows a toast, marks the result as OK for whichever
     * screen started this one, and fetches the list again so the deleted post disappears.
     */
    @Override
    public void showText() {
        ToastUtil.showToast("删除成功");
        setResult(Activity.RESULT_OK);
        mPresenter.getMyMutualHelp();

    }

    private void openWarmPromptDialog(String helpId) {
        // Both buttons dismiss the dialog. Only the confirm button passes helpId on to the
        // presenter's delete request.
        CommomDialog dialog = new CommomDialog(MyMutualAssistanceActivity.this, 0, "删除后将不可恢复，确认要删除吗？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    del(helpId);
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.setNegativeButton("再想想");
        dialog.setPositiveButton("确定");
        dialog.setTitle("温馨提示");
        dialog.show();
    }

    private void del(String helpId) {
        mPresenter.delMyMutualHelp(helpId);
    }
}
