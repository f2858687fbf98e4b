/*
 * Shows the add-friends screen: three entry rows that route to contacts, search and scan screens,
 * and a five-column grid of recommended people. The presenter is created through initPresenter,
 * views are bound in initViews, and each onResume asks the presenter for a fresh recommendation
 * list. backRecommendFriends stores that list, hands it to the adapter and hides the
 * recommendation section when it is empty; tapping a grid item looks up the same list by position
 * to open that person's home page.
 */
package com.fenvovio.common.g06_message.g06_06_add_friends.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g06_message.g06_06_add_friends.adapter.RecommendFriendsAdapter;
import com.fenvovio.common.g06_message.g06_06_add_friends.bean.RecommendFriendsBean;
import com.fenvovio.common.g06_message.g06_06_add_friends.mvp.AddFriendsContract;
import com.fenvovio.common.g06_message.g06_06_add_friends.mvp.AddFriendsPresenter;

import java.util.ArrayList;
import java.util.List;

public class AddFriendsActivity extends BaseMvpActivity<AddFriendsPresenter> implements RecommendFriendsAdapter.OnItemClickListener
        , AddFriendsContract.AddFriendsView, View.OnClickListener {

    /**
     * Status bar mode read from the title bar in initTitleBar; a value of zero or below makes it
     * call setStatusAlpha.
     */
    private int type = 0;
    /**
     * Kept in step with the adapter's data so onItemClick can map a tapped position back to a user
     * id; it starts empty until the first result arrives.
     */
    private List<RecommendFriendsBean> recommendFriendsBeanList = new ArrayList<>();
    private TitleBarView titleBar;
    private RecyclerView recRecommendFriends;
    private GridLayoutManager layoutManager;
    private RecommendFriendsAdapter recommendFriendsAdapter;
    private LinearLayout llAddPhoneContacts, llSearchPeople, llScanForAdd, llRecommendFriends;

    @Override
    public int getLayoutId() {
        return R.layout.activity_g06_06_add_friends;
    }

    @Override
    public AddFriendsPresenter initPresenter() {
        return new AddFriendsPresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        recRecommendFriends = findViewById(R.id.recRecommendFriends);
        llAddPhoneContacts = findViewById(R.id.llAddPhoneContacts);
        llSearchPeople = findViewById(R.id.llSearchPeople);
        llScanForAdd = findViewById(R.id.llScanForAdd);
        llRecommendFriends = findViewById(R.id.llRecommendFriends);
        llAddPhoneContacts.setOnClickListener(this);
        llSearchPeople.setOnClickListener(this);
        llScanForAdd.setOnClickListener(this);
        // initData uses the views found above, so it has to run after them.
        initData();
    }

    private void initData() {
        initTitleBar();
        layoutManager = new GridLayoutManager(this, 5);
        recRecommendFriends.setLayoutManager(layoutManager);
        recommendFriendsAdapter = new RecommendFriendsAdapter(this);
        recommendFriendsAdapter.setOnItemClickListener(this);
        recRecommendFriends.setAdapter(recommendFriendsAdapter);
    }

    private void initTitleBar() {
        if (titleBar == null) return;
        type = titleBar.getStatusBarModeType();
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
    protected void onResume() {
        super.onResume();
        // Requesting here rather than in initViews reloads the recommendations every time the
        // screen comes back to the foreground.
        mPresenter.getRecommendFriends();
    }

    @Override
    public void onItemClick(View itemView, int position) {
        // The tapped position indexes recommendFriendsBeanList, and that entry's user id is passed
        // as otherUserId to the routed home page screen.
        ARouter.getInstance().build("/g14/01/OtherPersonalHomePageActivity")
                .withString("otherUserId", recommendFriendsBeanList.get(position).getUserId())
                .navigation();
    }

    @Override
    public void backRecommendFriends(List<RecommendFriendsBean> recommendFriendsBean) {
        // The field is replaced rather than filled, so positions in it match exactly what the
        // adapter was given.
        this.recommendFriendsBeanList = recommendFriendsBean;
        recommendFriendsAdapter.setData(recommendFriendsBean);
        // An empty list hides the whole llRecommendFriends section instead of showing an empty
        // grid.
        if (recommendFriendsBean.isEmpty()) {
            llRecommendFriends.setVisibility(View.GONE);
        } else {
            llRecommendFriends.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        // MultiClickUtil.isMultiClick decides whether this tap counts as a repeat; a repeat opens
        // nothing.
        if (MultiClickUtil.isMultiClick()) return;
        int id = view.getId();
        if (id == R.id.llAddPhoneContacts) {
            ARouter.getInstance().build("/g06/11/phone_contacts_activity").navigation();
        } else if (id == R.id.llSearchPeople) {
            ARouter.getInstance().build("/g06/12/search_people_result_activity").navigation();
        } else if (id == R.id.llScanForAdd) {
            ARouter.getInstance().build("/g06/20/scan_add_activity").navigation();
        }
    }
}
