/*
 * Shows the members of one circle, whose id comes from the "circleId" intent extra, and lets the
 * user follow or unfollow each of them. initViews sets up the title bar, then the views, then the
 * adapter. onResume then asks the presenter for the list, so the list is fetched again each time
 * the screen comes back to the foreground. A button tap in a row stores that row's position, its
 * follow state and the other user's id in fields; the toggle request reads the id, and
 * showSetAttetionStatus reads the position when the answer arrives, so these fields must be set
 * before the request goes out.
 */
package com.fenvovio.neighborhoodlife.a16_hot_chat.a16_03_neighbor_people_list.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.CommonToPersonalIndexUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_03_neighbor_people_list.adapter.PeopleAdapter;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_03_neighbor_people_list.bean.AttentionStatus;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_06_villager_people.bean.CirclePeople;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_03_neighbor_people_list.mvp.CirclePeopleContract;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_03_neighbor_people_list.mvp.CirclePeoplePresenter;

import java.util.List;

/**
 * <p>活跃邻里</p>
 */
public class NeighborPeopleActivity extends BaseMvpActivity<CirclePeoplePresenter> implements CirclePeopleContract.CirclePeopleView {
    private TitleBarView toolbar;
    private RecyclerView rv_people_list;
    private LinearLayout ll_empty;
    /**
     * Holds the status bar mode read from the title bar; the parameter of initNet has the same
     * name but a different meaning.
     */
    protected int type = 0;
    private PeopleAdapter mPeopleAdapter;
    /**
     * Adapter position of the row whose button was tapped last; stays -1 until the first tap, and
     * while it is -1 showSetAttetionStatus does not touch any row.
     */
    private int pos = -1;
    /**
     * First the state the adapter passed with the tap, then overwritten by the state in the
     * server's answer.
     */
    private int mState = -1;
    private String circleId = "";
    /**
     * Target of the next follow toggle; an avatar tap also overwrites it.
     */
    private String otherUserId = "";

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a16_03_people_list;
    }

    @Override
    public CirclePeoplePresenter initPresenter() {
        return new CirclePeoplePresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // initUI must run before initData, because initData attaches the adapter to the
        // RecyclerView that initUI looks up.
        initTitleBar();
        initUI();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after initViews, so the list loads on
        // start and reloads after returning from another screen.
        initNet(1);
    }

    private void initTitleBar() {
        toolbar = findViewById(R.id.toolbar_neighbor_people);
        if ((toolbar == null)) {
            return;
        }
        // The assignment inside the condition stores the mode in type; a mode of zero or less gets
        // status alpha 102.
        if ((type = toolbar.getStatusBarModeType()) <= 0) {
            toolbar.setStatusAlpha(102);
        }
        toolbar.setTitleMainText("活跃邻里")
                .setTitleMainTextColor(Color.parseColor("#333333"))
                .setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppManager.getAppManager().finishActivity(NeighborPeopleActivity.this);
                    }
                });

    }

    private void initData() {
        // getStringExtra returns null when the extra is absent, which replaces the "" default.
        circleId = getIntent().getStringExtra("circleId");
        mPeopleAdapter = new PeopleAdapter(NeighborPeopleActivity.this);
        rv_people_list.setLayoutManager(new LinearLayoutManager(this));
        rv_people_list.setAdapter(mPeopleAdapter);
        mPeopleAdapter.setOnBtnClickListener(new PeopleAdapter.PeopleBtnClickListener() {
            @Override
            public void onBtnClick(View v, int pos, String userId, String reNick, int mState) {
                NeighborPeopleActivity.this.pos = pos;
                NeighborPeopleActivity.this.mState = mState;
                otherUserId = userId;
                addPeople(mState,reNick);
            }

            @Override
            public void onImageClick(View v,int pos, String userId) {
                otherUserId = userId;
                CommonToPersonalIndexUtils.getInstance().go(userId);
            }
        });
    }

    private void initUI() {
        rv_people_list = findViewById(R.id.rv_people_list);
        ll_empty = findViewById(R.id.ll_empty);
    }

    /**
     * States 1 and 2 ask for confirmation first; any other state sends the toggle at once.
     * Following and unfollowing use the same request, and the new state comes from the response.
     */
    public void addPeople(int mState,String reNick){
        //关注
        if (mState == 1 || mState== 2){
            cancleDialog(reNick);
        }else {
            initNet(2);
        }
    }

    public void cancleDialog(String reNick){
        CommomDialog dialog = new CommomDialog(NeighborPeopleActivity.this, 0,
                "您真的要取消对“"+reNick+"”的关注吗？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Only confirm sends the request; the dialog is dismissed either way.
                if (confirm) {//取消关注
                    initNet(2);
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.setPositiveButton("确认");
        dialog.setNegativeButton("取消");
        dialog.setTitle("取消关注").show();
    }

    @Override
    public void showProgress() {
        super.showProgress();
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    /**
     * Type 1 loads the members of circleId; any other value toggles following for otherUserId.
     * Without a connection nothing is sent and no callback runs, so the stored tap fields keep
     * their old values.
     */
    public void initNet(int type) {
        if (!NetUtils.isConnected(NeighborPeopleActivity.this)) {
            ToastUtil.showToast("当前网络不可用");
            return;
        } else {
            if (type == 1){
                mPresenter.circlePeople(circleId);
            }else {
                mPresenter.setAttetionStatus(otherUserId);
            }
        }
    }

    @Override
    public void showCirclePeople(List<CirclePeople> mData) {
        // A null list leaves the screen unchanged; an empty list hides the RecyclerView and shows
        // the empty view without clearing the adapter's old rows.
        if (mData == null) return;
        if (mData.size() > 0) {
            rv_people_list.setVisibility(View.VISIBLE);
            ll_empty.setVisibility(View.GONE);
            mPeopleAdapter.setData(mData);
        } else {
            rv_people_list.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showCirclePeopleError(int errorCode, String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void showSetAttetionStatus(AttentionStatus attentionStatus) {
        if (attentionStatus == null) return;
        // Example: a tap on row 3 with state 1 is confirmed, and the answer carries 0, so
        // changeUI(3, 0) redraws that row; an answer of -1 leaves the row as it is.
        mState = attentionStatus.getAttentionStatus();
        if (pos != -1 && mState != -1) {
            //更新当前标签背景
            mPeopleAdapter.changeUI(pos, mState);
        }
    }

    @Override
    public void showSetAttetionStatusError(int errorCode, String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }
}
