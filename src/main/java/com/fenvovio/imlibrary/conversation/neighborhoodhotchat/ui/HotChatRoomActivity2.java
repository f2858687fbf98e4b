/*
 * Group conversation screen built on BaseConversationActivity. It supplies the layout resource,
 * binds the header, topic banner and action views in initViews, and reports the conversation as a
 * GROUP with the NORMAL_GROUP_CHAT path. These three overrides are the hooks the base activity
 * calls. initViews only stores view references; it attaches no listeners and loads no data.
 */
package com.fenvovio.imlibrary.conversation.neighborhoodhotchat.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.imlibrary.R;
import com.fenvovio.imlibrary.chatroom.neighborhoodhotchatroom.adapter.ChatTopicAdapter;
import com.fenvovio.imlibrary.conversation.BaseConversationActivity;
import com.fenvovio.recycleviewbinner.BannerLayout;

import io.rong.imlib.model.Conversation;

/**
 * Test
 */
public class HotChatRoomActivity2 extends BaseConversationActivity {

    private View viewBack;
    private TextView tvTitle;
    private TextView chatNum;
    private ImageView chatRhythm;
    private ImageView iv_bg;
    private BannerLayout rv_topic;
    private LinearLayout ll_live_pic;
    private CircleImageView iv_hot_head;
    private LinearLayout ll_attention;
    private ImageView iv_chat_attention;
    private RelativeLayout rl_circle;
    private ImageView iv_chat_circle;
    private TextView tv_red_point;
    private LinearLayout ll_pic;
    private ImageView iv_chat_pic;
    private String mGroupType = "0";
    private ChatTopicAdapter chatTopicAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.imlibrary_activity_neighborhood_hot_chat_test;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        viewBack = findViewById(R.id.im_neighbor_hot_chat_back);
        tvTitle = (TextView) findViewById(R.id.im_neighbor_hot_chat_title);
        chatNum = (TextView) findViewById(R.id.im_neighbor_hot_chat_num);
        chatRhythm = (ImageView) findViewById(R.id.im_neighbor_hot_chat_rhythm);
        iv_bg = (ImageView) findViewById(R.id.iv_bg);
        rv_topic = (BannerLayout) findViewById(R.id.rv_topic);
        ll_live_pic = (LinearLayout) findViewById(R.id.ll_live_pic);
        iv_hot_head = (CircleImageView) findViewById(R.id.iv_hot_head);
        ll_attention = (LinearLayout) findViewById(R.id.ll_attention);
        iv_chat_attention = (ImageView) findViewById(R.id.iv_chat_attention);
        rl_circle = (RelativeLayout) findViewById(R.id.rl_circle);
        iv_chat_circle = (ImageView) findViewById(R.id.iv_chat_circle);
        tv_red_point = (TextView) findViewById(R.id.tv_red_point);
        ll_pic = (LinearLayout) findViewById(R.id.ll_pic);
        iv_chat_pic = (ImageView) findViewById(R.id.iv_chat_pic);

    }

    @Override
    public Conversation.ConversationType getConversationType() {
        return Conversation.ConversationType.GROUP;
    }

    @Override
    public ConversationPath getConversationPath() {
        return ConversationPath.NORMAL_GROUP_CHAT;
    }

}
