/*
 * Runs the find-group screen: initViews looks up the views and calls initData, which wires the
 * adapter and asks the presenter for the list. The activity's chatGroupBeanList is the same list
 * object the adapter displays, so marking a bean after a successful join and calling updateItem
 * changes that row. The search row opens the search screen for a result, and a RESULT_OK return
 * clears the list and loads it again.
 */
package com.fenvovio.common.g06_message.g06_08_find_chat_group.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g06_message.g06_08_find_chat_group.adapter.ChatGroupAdapter;
import com.fenvovio.common.g06_message.g06_08_find_chat_group.bean.ChatGroupBean;
import com.fenvovio.common.g06_message.g06_08_find_chat_group.mvp.FindChatGroupContract;
import com.fenvovio.common.g06_message.g06_08_find_chat_group.mvp.FindChatGroupPresenter;
import com.fenvovio.common.g06_message.g06_14_search_chat_group_result.view.XItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class FindChatGroupActivity extends BaseMvpActivity<FindChatGroupPresenter> implements ChatGroupAdapter.OnItemBtnClickListener
        , FindChatGroupContract.FindChatGroupView, View.OnClickListener {
    private TitleBarView titleBar;
    private RecyclerView recChatGroup;
    private LinearLayout llSearchChatGroup;
    private TextView tvEmptyText;

    private ChatGroupAdapter recommendFriendsAdapter;
    private int type = 0;//0 需要设置沉浸式，1不需要设置沉浸式
    /**
     * Position of the last tapped join button; backApplyJoinGroup relies on it because the join
     * result carries no position.
     */
    private int doPosition = 0;
    private LinearLayoutManager layoutManager;
    /**
     * Shared with the adapter after the first setData and filled only by appending.
     */
    private List<ChatGroupBean> chatGroupBeanList = new ArrayList<>();
    private static final int SEARCH_GROUP = 24584;

    private void initData() {
        initTitleBar();
        layoutManager = new LinearLayoutManager(this);
        recChatGroup.setLayoutManager(layoutManager);
        XItemDecoration itemDecoration = new XItemDecoration(this);
        recChatGroup.addItemDecoration(itemDecoration);
        recommendFriendsAdapter = new ChatGroupAdapter(this);
        recommendFriendsAdapter.setOnItemBtnClickListener(this);
        recChatGroup.setAdapter(recommendFriendsAdapter);
        // Runs last, after the adapter is attached, so the result has an adapter to fill.
        mPresenter.getChatGroupList();
    }

    private void initTitleBar() {
        if (titleBar == null) return;

        type = titleBar.getStatusBarModeType();
        // Only a status bar mode of 0 or less gets the alpha applied; positive modes skip it.
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void backApplyJoinGroup() {
        ToastUtil.showToast("申请成功!");
        // Example: tapping the join button on row 2 set doPosition to 2, so bean 2 gets applyType
        // 1 here and rebinding row 2 swaps the join button for the applying label.
        chatGroupBeanList.get(doPosition).setApplyType(1);
        recommendFriendsAdapter.updateItem(doPosition);
    }

    @Override
    public void backChatGroupList(List<ChatGroupBean> list) {
        // The empty text follows the size of this response only, not of the accumulated list.
        if (list == null) list = new ArrayList<>();
        if (list.size() == 0) {
            tvEmptyText.setVisibility(View.VISIBLE);
            tvEmptyText.setText("暂无数据");
        } else {
            tvEmptyText.setVisibility(View.GONE);
        }
        // Appends rather than replaces, so a reload must clear the list first, as onActivityResult
        // does; setData then hands the same list to the adapter.
        chatGroupBeanList.addAll(list);
        recommendFriendsAdapter.setData(chatGroupBeanList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_g06_08_find_chat_group;
    }

    @Override
    public FindChatGroupPresenter initPresenter() {
        return new FindChatGroupPresenter();
    }

    @Override
    public void showProgress() {
        super.showProgress();
        createLoadingDialog(getString(R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = (TitleBarView) findViewById(R.id.titleBar);
        recChatGroup = (RecyclerView) findViewById(R.id.recChatGroup);
        llSearchChatGroup = (LinearLayout) findViewById(R.id.llSearchChatGroup);
        tvEmptyText = (TextView) findViewById(R.id.tvEmptyText);

        llSearchChatGroup.setOnClickListener(this);

        initData();
    }

    @Override
    public void onClick(View v) {
        if (MultiClickUtil.isMultiClick()) {
            return;
        }
        if (v.getId() == R.id.llSearchChatGroup) {
            // Started for a result with SEARCH_GROUP so onActivityResult can recognise this
            // screen's return.
            ARouter.getInstance().build("/g06/14/search_chat_group_result_activity").navigation(this, SEARCH_GROUP);
        }
    }

    @Override
    public void onItemBtnClick(View view, int position) {
        // When MultiClickUtil reports a repeated click, the tap is ignored and no join request is
        // sent.
        if (MultiClickUtil.isMultiClick()) {
            return;
        }
        int id = view.getId();
        doPosition = position;
        if (id == R.id.tvApplyAdd) {
            mPresenter.applyJoinGroup(chatGroupBeanList.get(doPosition).getGroupId());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SEARCH_GROUP && resultCode == Activity.RESULT_OK) {
            // Cleared before reloading because backChatGroupList appends; doPosition goes back to
            // 0 since old positions no longer match the new list.
            chatGroupBeanList.clear();
            doPosition = 0;
            mPresenter.getChatGroupList();
        }
    }
}
