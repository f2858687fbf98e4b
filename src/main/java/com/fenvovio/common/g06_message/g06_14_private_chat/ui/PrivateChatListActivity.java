/*
 * Lists the user's private chats by chaining the IM layer and the message-centre presenter. Each
 * time the screen comes to the front, onResume asks IMClient for the local conversation list,
 * checks the network and hands the conversations to MessageCenterPresenter. The result comes back
 * in getMessageFinish, which keeps the type 1 contacts, toggles the empty view and fills the
 * adapter that initViews created.
 */
package com.fenvovio.common.g06_message.g06_14_private_chat.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g06_message.g06_01_message_center.bean.MessageCenterBean;
import com.fenvovio.common.g06_message.g06_01_message_center.mvp.MessageCenterContract;
import com.fenvovio.common.g06_message.g06_01_message_center.mvp.MessageCenterPresenter;
import com.fenvovio.common.g06_message.g06_14_private_chat.adapter.PrivateChatListAdapter;
import com.fenvovio.im.IMClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 私聊: the user's private chats. The local conversation list goes to the server as the message
 * centre sends it; the private ones come back with the other users' names and are listed.
 */
@Route(path = "/g06/14/privateChatList")
public class PrivateChatListActivity extends BaseMvpActivity<MessageCenterPresenter> implements MessageCenterContract.View {

    private RecyclerView recyclerView;
    /**
     * Shown instead of the list when no private chat is found.
     */
    private View llEmpty;
    private PrivateChatListAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.common_g06_14_activity_private_chat_list;
    }

    @Override
    public MessageCenterPresenter initPresenter() {
        return new MessageCenterPresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        TitleBarView titleBar = findViewById(R.id.titleBar);
        titleBar.setTitleMainText("私聊")
                .setTitleMainTextColor(Color.BLACK)
                .setLeftTextDrawable(R.drawable.common_complaint_toolbar_back)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
        recyclerView = findViewById(R.id.recyclerView);
        llEmpty = findViewById(R.id.ll_empty);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PrivateChatListAdapter();
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only on create, so returning from a chat reloads the last
        // messages and unread counts.
        IMClient.getInstance().getConversationList(new IMClient.ConversationListCallBack() {
            @Override
            public void next(List<IMClient.ConversationListCallBack.ConversationBean> targetIds) {
                // Without a connection the request is skipped and the previous list stays on
                // screen.
                if (!NetUtils.isConnected(getApplicationContext())) {
                    showError("当前网络不可用");
                    return;
                }
                mPresenter.getMessageList(targetIds);
            }
        });
    }

    @Override
    public void getMessageFinish(MessageCenterBean bean, List<IMClient.ConversationListCallBack.ConversationBean> targetIds) {
        List<MessageCenterBean.ContactBean> chats = new ArrayList<>();
        // A null result or a null contact list ends as an empty list, and so shows the empty view.
        if (bean != null && bean.getContactList() != null) {
            for (MessageCenterBean.ContactBean contact : bean.getContactList()) {
                // Only contacts of type 1 are kept; contacts of other types in the same
                // message-centre answer are left out.
                if (contact.getType() == 1) {
                    chats.add(contact);
                }
            }
        }
        // The empty view is set before the adapter gets the list, and both follow the same
        // filtered list.
        llEmpty.setVisibility(chats.isEmpty() ? View.VISIBLE : View.GONE);
        // The adapter keeps this new list and redraws every row.
        mAdapter.setData(chats);
    }
}
