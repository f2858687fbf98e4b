/*
 * Shows the fans list and keeps each row's follow state in step with the server. initViews binds
 * the views, and initData sets up the RecyclerView and adapter before asking the presenter for the
 * list, so the adapter exists before backFansList can run. fansBeanList is the single list used by
 * the adapter, the click handler and the follow handler, and a row position is used directly as an
 * index into it. After each follow request, the response's status is written into that row.
 */
package com.fenvovio.mine.e06_main.e06_21_my_fans.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.divider.MarginItemDecoration;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e06_main.e06_21_my_fans.adapter.MyFansAdapter;
import com.fenvovio.mine.e06_main.e06_21_my_fans.bean.MyFansBean;
import com.fenvovio.mine.e06_main.e06_21_my_fans.mvp.MyFansContract;
import com.fenvovio.mine.e06_main.e06_21_my_fans.mvp.MyFansPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the user's fans and lets each row's button toggle following; each follow request carries
 * its row's position back to backFollow.
 */
public class MyFansActivity extends BaseMvpActivity<MyFansPresenter> implements MyFansContract.MyFansView , MyFansAdapter.OnItemBtnClick{

    private TitleBarView titleBar;
    private SmartRefreshLayout refresh;
    private RecyclerView recFans;
    private MyFansAdapter myFansAdapter;
    private TextView tvEmptyText;
    /**
     * Holds the title bar's status-bar mode and is read only in initTitleBar.
     */
    private int type=0;
    /**
     * Positions from the adapter's button clicks and from backFollow index straight into this
     * list, so its order must match the rows shown.
     */
    private List<MyFansBean> fansBeanList=new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_my_fans;
    }

    @Override
    public MyFansPresenter initPresenter() {
        return new MyFansPresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = (TitleBarView) findViewById(R.id.titleBar);
        refresh = (SmartRefreshLayout) findViewById(R.id.refresh);
        recFans = (RecyclerView) findViewById(R.id.recFans);
        tvEmptyText = (TextView) findViewById(R.id.tvEmptyText);
        initData();
    }

    private void initData() {
        initTitleBar();
        // Clearing before the request matters because backFansList appends to this list rather
        // than replacing it.
        fansBeanList.clear();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recFans.setLayoutManager(linearLayoutManager);
        MarginItemDecoration marginItemDecoration = new MarginItemDecoration(ContextCompat.getColor(this, R.color.white), ContextCompat.getColor(this, R.color.transparent));
        recFans.addItemDecoration(marginItemDecoration);
        myFansAdapter = new MyFansAdapter(this);
        recFans.setAdapter(myFansAdapter);
        myFansAdapter.setOnItemBtnClick(this);
        // The list is requested last, after the adapter and click listener are in place, so even a
        // quick response finds them ready.
        mPresenter.getFansList();
    }

    private void initTitleBar() {
        // A layout without a titleBar view skips both the status-bar setup and the back-button
        // setup.
        if (null == titleBar) return;
        type = titleBar.getStatusBarModeType();
        //根据状态栏类型设置状体栏背景颜色
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppManager.getAppManager().finishActivity(MyFansActivity.this);
            }
        });
    }

    /**
     * 是否取消关注Dialog
     */
    private void openConfirmDialog(String message, String otherUserId, int position) {
        CommomDialog dialog = new CommomDialog(MyFansActivity.this, 0, message, new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Only the confirm branch sends the unfollow request and dismisses the dialog; the
                // cancel branch does nothing here.
                if (confirm) {
                    mPresenter.follow(otherUserId, position);
                    dialog.dismiss();
                }
            }
        });
        dialog.setNegativeButton(getResources().getString(R.string.text_cancel));
        dialog.setPositiveButton(getResources().getString(R.string.text_sure));
        dialog.setTitle("取消关注");
        dialog.show();
    }

    @Override
    public void backFansList(List<MyFansBean> fansBeanList) {
        // An empty response hides the list and shows the empty message without touching
        // fansBeanList. A non-empty one appends to that list and hands the whole list to the
        // adapter.
        if (fansBeanList.isEmpty()) {
            refresh.setVisibility(View.GONE);
            tvEmptyText.setVisibility(View.VISIBLE);
            tvEmptyText.setText("还没有关注您的人");
        } else {
            refresh.setVisibility(View.VISIBLE);
            tvEmptyText.setVisibility(View.GONE);
            this.fansBeanList.addAll(fansBeanList);
            myFansAdapter.setData(this.fansBeanList);
        }
    }

    //"attentionStatus":"关注状态0未关注，1互相关注，2已关注"
    @Override
    public void backFollow(JSONObject jb, int position) {
        try {
            // If attentionStatus is missing or not numeric, getInt throws and the row stays
            // unchanged. For example, a response of 1 for position 3 sets fansBeanList.get(3) to
            // mutual follow and passes it to updateItem for position 3.
            int attentionStatus = jb.getInt("attentionStatus");
            MyFansBean myFansBean = fansBeanList.get(position);
            myFansBean.setFocusType(attentionStatus);
            myFansAdapter.updateItem(position,myFansBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemBtnClick(View view, int position) {
        int i = view.getId();
        // Only the follow-state button is handled; clicks from other views in the row are ignored.
        if (i == R.id.btnAttentionState) {
            String nickName = fansBeanList.get(position).getNickName();
            String otherUserId = fansBeanList.get(position).getOtherUserId();
            //关注状态0未关注，1互相关注，2已关注
            if (fansBeanList.get(position).getFocusType() == 0) {
                mPresenter.follow(otherUserId, position);
            } else {
                openConfirmDialog("您确定要取消对“" + nickName + "”的关注吗？", otherUserId, position);
            }
        }
    }
}
