/*
 * Runs a group-chat screen with back, menu and change-building controls. Their visibility depends
 * on the numeric groupType from the launching intent and is set again on each resume, just before
 * the presenter is asked for data. finishInfo sets the title and stored group type and unlocks the
 * menu and change-building taps. Those taps open group detail or the building screen for a result,
 * and a RESULT_OK from either closes this screen with RESULT_OK.
 */
package com.fenvovio.imlibrary.conversation.normalgroupchat.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.imlibrary.R;
import com.fenvovio.imlibrary.conversation.BaseConversationActivity;

import io.rong.imlib.model.Conversation;

/**
 * 普通群聊
 */
public class NormalGroupChatActivity extends BaseConversationActivity {
    protected View mBack;
    protected View mMenu;
    protected TextView mTvChange;
    private TextView mTitle;
    /**
     * False until finishInfo runs; until then, menu and change-building taps are ignored.
     */
    private boolean isFinish = false;
    /**
     * Kept as a string and parsed to an int when group detail opens, so it must hold digits; it
     * defaults to 0.
     */
    private String mGroupType = "0";
    private String mGroupTitle = "";

    @Override
    public BaseConversationActivity.ConversationPath getConversationPath() {
        return BaseConversationActivity.ConversationPath.NORMAL_GROUP_CHAT;
    }

    @Override
    public void finishInfo(String groupTitle, String groupType, int memberCount) {
        super.finishInfo(groupTitle, groupType, memberCount);
        isFinish = true;

        // Types 8 and 9 show the bare title and keep it for the building screen; other types
        // append the member count, so a group with 12 members shows its title followed by （12人）.
        if ("8".equals(groupType) || "9".equals(groupType)) {
            mGroupTitle = groupTitle;
            mTitle.setText(groupTitle);
        } else {
            mTitle.setText(groupTitle + "（" + memberCount + "人）");
        }

        mGroupType = groupType;
        // The type is also saved under rGroupType in SpUtils.
        SpUtils.put("rGroupType", groupType);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mBack = findViewById(R.id.im_normal_group_chat_back);
        mMenu = findViewById(R.id.im_normal_group_chat_menu);
        mTitle = (TextView) findViewById(R.id.im_normal_group_chat_title);
        mTvChange = (TextView) findViewById(R.id.tv_change_building);
        mBack.setOnClickListener(this);
        mMenu.setOnClickListener(this);
        mTvChange.setOnClickListener(this);
        mTitle.setText(title);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 comes from goDetail and code 120 from goChangeBuliding.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            onBackPressed();
        } else if (requestCode == 120 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            onBackPressed();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.imlibrary_activity_normal_group_chat;
    }

    @Override
    public Conversation.ConversationType getConversationType() {
        return Conversation.ConversationType.GROUP;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // These checks are separate ifs, and each one matches at most one view.
        if (v == mBack) {
            onBackPressed();
        }
        if (v == mMenu && isFinish) {
            goDetail();
        }
        if (v == mTvChange && isFinish) {
            goChangeBuliding();
        }
    }


    /**
     * 去群详情
     */
    protected void goDetail() {
        Postcard postcard = ARouter.getInstance().build("/g03/02/groupDetailActivity");
        postcard.withString("targetId", targetId);
        postcard.withInt("groupType", Integer.parseInt(mGroupType));
        postcard.navigation(this, 100);
        Log.d("BaseConversationActivit", "goDetail: 普通群进入群详情");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the control visibility and the presenter request repeat
        // whenever the screen returns to the front.
        initData();
    }

    protected void initData() {
        // When offline, the error is shown and the visibility changes and the presenter fetch are
        // skipped, leaving the controls as they were.
        if (!NetUtils.isConnected(getApplicationContext())) {
            showError("当前网络不可用");
            return;
        }

        // The intent must carry groupType as a numeric string, since Integer.parseInt throws on
        // null or non-numeric text.
        int rGroupType = Integer.parseInt(getIntent().getStringExtra("groupType"));

        // Type 8 shows only the change-building control, type 9 shows neither, and any other type
        // shows only the menu.
        if (rGroupType == 8) {
            mMenu.setVisibility(View.GONE);
            mTvChange.setVisibility(View.VISIBLE);
        } else if (rGroupType == 9) {
            mMenu.setVisibility(View.GONE);
            mTvChange.setVisibility(View.GONE);
        } else {
            mMenu.setVisibility(View.VISIBLE);
            mTvChange.setVisibility(View.GONE);
        }

        mPresenter.getData(rGroupType);

    }

    /**
     * 我的建筑消息切换小区
     */
    protected void goChangeBuliding() {
        Postcard postcard = ARouter.getInstance().build("/g03/13/ui/buildingno");
        postcard.withString("buildingName", mGroupTitle);
        postcard.navigation(this, 120);
    }
}
