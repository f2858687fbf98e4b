/*
 * Shows a neighborhood chat room. On creation it binds the views, reads the room id from the
 * launching intent, joins the room through ChatroomKit and asks the presenter for room details.
 * The presenter answers through showChatRoom or showChatRoomError, and through focusChatRoom or
 * focusChatRoomError. ChatroomKit posts incoming chat messages to the shared Handler, and
 * handleMessage appends them to the list adapter; text typed in the bottom panel goes out through
 * ChatroomKit.sendMessage. The first successful room load sets isFinish, which gates the topic,
 * follow and circle buttons. onDestroy stops the avatar rotation and quits the room, and the
 * handler is unregistered only inside the quit callbacks.
 */
package com.fenvovio.imlibrary.chatroom.neighborhoodhotchatroom.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.imlibrary.R;
import com.fenvovio.imlibrary.chatroom.ChatroomKit;
import com.fenvovio.imlibrary.chatroom.adapter.ChatListAdapter;
import com.fenvovio.imlibrary.chatroom.message.ChatroomUserQuit;
import com.fenvovio.imlibrary.chatroom.model.BanWarnMessage;
import com.fenvovio.imlibrary.chatroom.neighborhoodhotchatroom.adapter.ChatTopicAdapter;
import com.fenvovio.imlibrary.chatroom.neighborhoodhotchatroom.bean.HotChatBean;
import com.fenvovio.imlibrary.chatroom.neighborhoodhotchatroom.mvp.HotChatContract;
import com.fenvovio.imlibrary.chatroom.neighborhoodhotchatroom.mvp.HotChatPresenter;
import com.fenvovio.imlibrary.chatroom.panel.BottomPanelFragment;
import com.fenvovio.imlibrary.chatroom.panel.InputPanel;
import com.fenvovio.imlibrary.chatroom.utils.DataInterface;
import com.fenvovio.recycleviewbinner.BannerLayout;

import io.rong.eventbus.EventBus;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.lang.ref.WeakReference;

/**
 * 融云聊天室
 */
@Route(path = "/conversation/neighborhood_hot_chat")
public class HotChatRoomActivity extends BaseMvpActivity<HotChatPresenter> implements HotChatContract.View, View.OnClickListener, Handler.Callback {

    private static final String TAG = "HotChatRoomActivity";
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
    private ListView chatListView;
    private ViewGroup background;
    private BottomPanelFragment bottomPanel;
    /**
     * Built with this activity as its Callback, so every message ChatroomKit posts to it runs
     * handleMessage on the looper of the constructing thread. It is registered in initData and
     * removed only from the quit callbacks in onDestroy.
     */
    private Handler handler = new Handler(this);
    private String roomId = "";//房间Id
    private String topicId = "";//话题Id
    private ChatListAdapter chatListAdapter;//聊天adapter
    private ChatTopicAdapter chatTopicAdapter;//话题adapter
    /**
     * Follow state: set from isFocus when room details load, then flipped by focusChatRoom after
     * each successful follow request. setAttention draws the icon from it.
     */
    private boolean flag = false;//是否关注
    /**
     * Becomes true only when showChatRoom receives a non-null bean, and this class never resets
     * it.
     */
    private boolean isFinish = false; //是否请求成功一次
    /**
     * Holds only the most recent animator, because setAnimator replaces it on every loop;
     * onDestroy cancels that one.
     */
    private ObjectAnimator circleAnimator;//直播icon旋转动画

    @Override
    public HotChatPresenter initPresenter() {
        return new HotChatPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.imlibrary_activity_neighborhood_hot_chat;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        setStatusBar(this);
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
        background = (ViewGroup) findViewById(R.id.background);
        // 获取控件
        chatListView = (ListView) findViewById(R.id.chat_listview);
        // The bottom panel is a fragment declared in the layout and found by id. The listener
        // calls below and onBackPressed expect it to be present.
        bottomPanel = (BottomPanelFragment) getSupportFragmentManager().findFragmentById(R.id.bottom_bar);

        viewBack.setOnClickListener(this);
        ll_live_pic.setOnClickListener(this);
        ll_attention.setOnClickListener(this);
        rl_circle.setOnClickListener(this);
        ll_pic.setOnClickListener(this);
        background.setOnClickListener(this);

        // While DataInterface reports a ban, the typed content is dropped, and a local
        // BanWarnMessage from the current user is only appended to the list, not sent. Otherwise
        // only tag 1 sends the content as a TextMessage; any other tag does nothing here.
        bottomPanel.setInputPanelListener(new InputPanel.InputPanelListener() {
            @Override
            public void onSendClick(String content, int tag) {
                if (DataInterface.isBanStatus()){
                   BanWarnMessage vipMessage = new BanWarnMessage();
                    final Message message = Message.obtain(ChatroomKit.getCurrentUser().getUserId(), Conversation.ConversationType.CHATROOM, vipMessage);
                    chatListAdapter.addMessage(message);
                    chatListAdapter.notifyDataSetChanged();
                }else {
                    if (tag == 1) {
                        TextMessage textMessage = TextMessage.obtain(content);
                        ChatroomKit.sendMessage(textMessage);
                    }
                }
            }
        });
        // Lets the panel itself add the same local ban warning to the list.
        bottomPanel.setBanListener(new BottomPanelFragment.BanListener() {
            @Override
            public void addBanWarn() {
                BanWarnMessage banWarnMessage = new BanWarnMessage();
                final Message message = Message.obtain(ChatroomKit.getCurrentUser().getUserId(),Conversation.ConversationType.CHATROOM,banWarnMessage);
                chatListAdapter.addMessage(message);
                chatListAdapter.notifyDataSetChanged();
            }
        });
        ImageLoader.loadGif(this, R.drawable.imlibrary_hot_chat_room_rhythm, chatRhythm);
        iv_bg.setBackgroundResource(R.drawable.pic_demo);
        // Runs after every view and listener is bound, because initData uses the list and banner
        // views.
        initData();

    }

    /**
     * The order matters: both adapters are created before the handler is registered with
     * ChatroomKit, so handleMessage never finds chatListAdapter unset. The details request goes
     * out last.
     */
    private void initData() {
        Intent intent = getIntent();
        // Without the extra this is null. The TextUtils.isEmpty checks in initNet treat null like
        // an empty string, so no presenter request is made.
        roomId = intent.getStringExtra("roomId");//获取房间id
        joinChatRoom(roomId);
        chatTopicAdapter = new ChatTopicAdapter(this);
        chatTopicAdapter.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {//话题点击事件
            @Override
            public void onItemClick(int position) {
                ToastUtil.showToast("点击了第  " + position + "  项" );
            }
        });
        rv_topic.setAdapter(chatTopicAdapter);
        chatListAdapter = new ChatListAdapter(this);
        chatListView.setAdapter(chatListAdapter);
        ChatroomKit.addEventHandler(handler);
        initNet(1);
    }

    @Override
    public void onClick(View v) {
        if (v == viewBack) {//返回
            finish();
        } else if (v == ll_live_pic) {//话题
            // Both conditions are needed because topicId is set only when a loaded room is
            // broadcasting.
            if (isFinish && !TextUtils.isEmpty(topicId)) {
                ARouter.getInstance().build("/a16/07/topic_live_activity").withString("topicId", topicId).navigation();
            }
        } else if (v == ll_attention) {//关注
            // The follow icon is not changed here. It flips only when the presenter reports
            // success through focusChatRoom, so a failed request leaves the icon as it was.
            if (isFinish) {
                initNet(2);
            }
        } else if (v == rl_circle) {//我的圈子
            // The circle screen receives the room id under the circleId key.
            if (isFinish)
                ARouter.getInstance().build("/a16/02/ui/NeighborCircleActivity").withString("circleId",roomId).navigation();
        } else if (v == ll_pic) {//照片

        } else if (v == background) {
            // A tap on the background lets the panel run its back action without finishing the
            // activity.
            bottomPanel.onBackAction();
        }
    }

    //接入融云聊天室逻辑
    @Override
    public void showChatRoom(HotChatBean hotChatBean) {
        // A null bean changes nothing: isFinish stays false and the buttons stay inert.
        if (hotChatBean != null) {
            isFinish = true;
            tvTitle.setText(hotChatBean.getRoomName());//设置名字
            chatNum.setText(hotChatBean.getJoinNum() + "人");//设置房间人数
            // The bean carries relative image paths, which are prefixed with
            // AppConfig.SERVER_RESOURCE_URL here and for the live icon.
            ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + hotChatBean.getBgPic(), iv_bg);//背景图
            int isBroadcast = hotChatBean.getIsBroadcast();//是否直播
            // A value of 0 hides the live entry. Any other value shows it, stores the topic id and
            // starts the looping rotation of the live icon.
            if (isBroadcast == 0) {
                ll_live_pic.setVisibility(View.GONE);
            } else {
                ll_live_pic.setVisibility(View.VISIBLE);
                topicId = hotChatBean.getTopicId();
                ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + hotChatBean.getBroadcastPic(), iv_hot_head);//直播icon
                setAnimator();
            }
            int isFocus = hotChatBean.getIsFocus();//是否关注
            // Any nonzero value counts as followed. For example, isFocus 2 gives flag true and the
            // checked icon.
            if (isFocus == 0) {
                flag = false;
            } else {
                flag = true;
            }
            setAttention(iv_chat_attention, flag);//设置关注bg
            int isUpdate = hotChatBean.getIsUpdate();//圈子是否有更新
            if (isUpdate == 0) {
                tv_red_point.setVisibility(View.GONE);
            } else {
                tv_red_point.setVisibility(View.VISIBLE);
            }
            chatTopicAdapter.setData(hotChatBean.getTopicList());//话题
        }
    }

    @Override
    public void showChatRoomError(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void focusChatRoom() {
        // Toggles the local state instead of reading it back, so it relies on the request having
        // flipped it on the server. For example, flag true plus a successful request gives false
        // and the unchecked icon.
        flag = !flag;
        setAttention(iv_chat_attention, flag);
    }

    @Override
    public void focusChatRoomError(String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    //网络请求
    private void initNet(int nType) {
        // When offline, the user gets a toast and neither request type is sent.
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtil.showToast("当前网络不可用");
        } else {
            // nType 1 loads room details. Any other value, which is 2 from the follow click, sends
            // the follow toggle. Both are skipped when roomId is null or empty.
            if (nType == 1) {
                if (!TextUtils.isEmpty(roomId)) {
                    mPresenter.showChatRoom(roomId);
                }
            } else {
                if (!TextUtils.isEmpty(roomId)) {
                    mPresenter.focusChatRoom(roomId);
                }

            }
        }
    }

    //关注事件
    private void setAttention(ImageView image, boolean pType) {
        if (pType) {
            image.setImageResource(R.drawable.imlibrary_hot_chat_room_checked);
        } else {
            image.setImageResource(R.drawable.imlibrary_hot_chat_room_unchecked);
        }
    }

    //设置直播icon旋转动画
    private void setAnimator() {
        // One full turn over 3000 ms with linear interpolation, which is 120 degrees per second at
        // a steady speed.
        circleAnimator = ObjectAnimator.ofFloat(iv_hot_head, "rotation", 0f, 360f);
        LinearInterpolator lin = new LinearInterpolator();
        circleAnimator.setInterpolator(lin);
        circleAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Building and starting a fresh animator at each end makes the rotation loop
                // indefinitely.
                setAnimator();

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        circleAnimator.setDuration(3000);
        circleAnimator.start();
    }

    //状态栏半透明
    public static void setStatusBar(Activity act) {
        WeakReference<Activity> activity = new WeakReference<>(act);
        // API 21 and above: the translucent flag is cleared and the status bar is tinted with
        // alpha 100 of 255, about 39% opaque black.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //android 5.0以上  21
            activity.get().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            activity.get().getWindow().setStatusBarColor(Color.argb(100, 0, 0, 0));
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) { //android 4.4 19
            activity.get().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup decorView = (ViewGroup) activity.get().getWindow().getDecorView();
            View statusBarView = new View(activity.get());
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TitleBarView.getStatusBarHeight());
            statusBarView.setBackgroundColor(Color.argb(100, 0, 0, 0));
            statusBarView.setFitsSystemWindows(true);
            decorView.addView(statusBarView, params);
        }

    }

    /**
     * 退出聊天室
     */
    @Override
    protected void onDestroy() {
        // Listeners are removed before cancel because cancel also fires onAnimationEnd, which
        // would otherwise start a new rotation.
        if (circleAnimator != null) {
            circleAnimator.removeAllListeners();
            circleAnimator.cancel();
        }
        // The handler stays registered until one of these callbacks runs, so messages can still
        // reach handleMessage while the quit is pending. On success, a ChatroomUserQuit carrying
        // the current user's id is sent, but only when DataInterface reports a logged-in user.
        ChatroomKit.quitChatRoom(new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                ChatroomKit.removeEventHandler(handler);
                if (DataInterface.isLoginStatus()) {
                    ToastUtil.showToast("退出聊天室成功");
                    ChatroomUserQuit chatroomUserQuit = new ChatroomUserQuit();
                    chatroomUserQuit.setId(ChatroomKit.getCurrentUser().getUserId());
                    ChatroomKit.sendMessage(chatroomUserQuit);
                }

            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                ChatroomKit.removeEventHandler(handler);
                ToastUtil.showToast("退出聊天室失败! errorCode = " + e);
            }
        });

        // The isRegistered check means unregister runs only when this activity is actually
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        super.onDestroy();
    }

    @Override
    public boolean handleMessage(android.os.Message message) {
        // Codes 0 and 1 are both treated as a chat Message carried in obj and appended. Any other
        // code adds nothing, but the list is still refreshed below.
        switch (message.what) {
            case 0:
            case 1: {
                ((Message) message.obj).getContent();
                ((Message) message.obj).getSenderUserId();
                chatListAdapter.addMessage((Message) message.obj);
            }
            break;
        }

            chatListAdapter.notifyDataSetChanged();

        // Returning false lets Handler go on to its own handleMessage after this callback.
        return false;
    }

    @Override
    public void onBackPressed() {
        // The panel gets the first chance to consume back; the activity finishes only when the
        // panel returns false.
        if (!bottomPanel.onBackAction()) {
            finish();
        }
    }

    private void joinChatRoom(String pRoomId) {
        // The result is reported only as a toast, with no retry. A failed join does not stop
        // initData from requesting the room details.
        ChatroomKit.joinChatRoom(pRoomId, -1, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                ToastUtil.showToast("欢迎进入聊天室!");
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                ToastUtil.showToast("聊天室加入失败! errorCode = " + e);
            }
        });
    }

}
