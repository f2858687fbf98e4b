/*
 * Joins an IM chat room by targetId, then shows that room's details: title, member count,
 * background, a live broadcast entry, a follow toggle, an update marker and a paged carousel of
 * topics with indicator dots. Control starts in initViews, which calls initData; initData calls
 * joinChatRoom, whose success calls initNet(1) to ask the presenter for the room, and the room
 * details arrive in showChatRoom. showChatRoom fills the views, sets isFinish, builds the dots and
 * then the pager. Until isFinish is set, every button except back is ignored. Images picked from
 * the gallery or taken with the camera are sent as chat-room image messages, with mFile holding
 * the camera output across recreation. onDestroy stops the auto-scroll, stops the spinning avatar
 * and leaves the room.
 */
package com.fenvovio.imlibrary.conversation.neighborhoodhotchat.ui;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.image.ImageTypeUtil;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.util.WithCallBackPermissionUtil;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.baselibrary.widget.HotChatViewPager;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.g03_groupchat.g03_01_conversation.bean.HotChatBean;
import com.fenvovio.im.util.message.IDevoteMessageContent;
import com.fenvovio.im.util.message.ImageMessageContent;
import com.fenvovio.im.util.message.QuitMessageContent;
import com.fenvovio.imlibrary.R;
import com.fenvovio.imlibrary.conversation.BaseConversationActivity;
import com.fenvovio.imlibrary.conversation.neighborhoodhotchat.view.DensityUtil;
import com.fenvovio.imlibrary.conversation.neighborhoodhotchat.view.HotChatGallyPageTransformer;
import com.fenvovio.imlibrary.conversation.neighborhoodhotchat.view.HotChatViewPagerAdapter;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.io.File;
import java.util.List;

/**
 * 描述：
 * 邻里热聊详情界面
 */

public class HotChatRoomActivity extends BaseConversationActivity {
    private static final String THUMB = "thumb";
    /**
     * Upper limit passed to the photo picker as maxPhotoCount.
     */
    private static final int MAX_COUNT = 9;
    /**
     * Request code for the photo picker; its result is read in onActivityResult as a list under
     * "selectedList".
     */
    private static final int REQUEST_CODE = 10;
    private static final int REQUEST_CODE_PERMISSIONS = 1000;
    private static final int REQUEST_CAMERA_CODE = 1001;
    /**
     * Directory segment under external storage; startCamera appends the current milliseconds and
     * SUFFIX to build a unique capture file name.
     */
    private static final String FILENAME = "/devoteIMCapture/";
    /**
     * FileProvider authority used to build the content URI for the capture file on API M and
     * later.
     */
    private static final String FILE_PROVIDER = "com.fenvovio.module.Provider";
    private static final String SUFFIX = ".jpg";

    private View viewBack;
    private TextView tvTitle, chatNum;
    private HotChatViewPager vp;
    private LinearLayout ll_point_container;
    private LinearLayout ll_live_pic, ll_attention, ll_pic;
    private ImageView iv_chat_attention, chatRhythm;
    private CircleImageView iv_hot_head;
    private RelativeLayout rl_circle;
    private ImageView iv_chat_circle;
    private TextView tv_red_point;
    private ImageView iv_chat_pic;
    private FrameLayout fl_root;
    private ImageView iv_bg;
    private WithCallBackPermissionUtil mPermissionUtil;
    private File mFile;
    private Context context;
    private TextView tv_welcome_msg;
    /**
     * Index of the dot that is currently enabled, always in 0 to topic count minus one.
     */
    private int previousSelectedPosition;
    /**
     * startTime is reset on every page selection; the auto-scroll handler advances only when at
     * least 2000 ms have passed since then.
     */
    private long startTime, endTime;
    private HotChatViewPagerAdapter hotChatViewPagerAdapter;
    /**
     * Created at most once, in initViewPager, and only when there is more than one topic; it
     * drives the carousel auto-scroll.
     */
    private Handler mHandler;
    private ObjectAnimator mRotationAnimator;
    private FrameLayout fl_right;
    private HotChatBean mHotChatBean;
    /**
     * Set only when the room is broadcasting; while it is empty a tap on the live entry does
     * nothing.
     */
    private String topicId = "";
    /**
     * Local follow state, loaded from isFocus in showChatRoom and flipped by focusChatRoom.
     */
    private boolean flag = false;//关注
    /**
     * Stays false until showChatRoom has accepted room data; onClick uses it to gate every action
     * except back.
     */
    private boolean isFinish = false;

    @Override
    public int getLayoutId() {
        return R.layout.imlibrary_activity_neighborhood_hot_chat;
    }


    /**
     * Binds the views, registers this activity as the click listener for the back, live, follow,
     * circle and picture views, then starts joining the room.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        context = this;
        viewBack = findViewById(R.id.im_neighbor_hot_chat_back);
        tvTitle = ((TextView) findViewById(R.id.im_neighbor_hot_chat_title));
        chatNum = ((TextView) findViewById(R.id.im_neighbor_hot_chat_num));
        chatRhythm = ((ImageView) findViewById(R.id.im_neighbor_hot_chat_rhythm));
        vp = ((HotChatViewPager) findViewById(R.id.vp));
        ll_point_container = ((LinearLayout) findViewById(R.id.ll_point_container));
        ll_live_pic = ((LinearLayout) findViewById(R.id.ll_live_pic));
        iv_hot_head = (CircleImageView) findViewById(R.id.iv_hot_head);
        ll_attention = (LinearLayout) findViewById(R.id.ll_attention);
        iv_chat_attention = ((ImageView) findViewById(R.id.iv_chat_attention));
        rl_circle = (RelativeLayout) findViewById(R.id.rl_circle);
        iv_chat_circle = ((ImageView) findViewById(R.id.iv_chat_circle));
        tv_red_point = (TextView) findViewById(R.id.tv_red_point);
        ll_pic = (LinearLayout) findViewById(R.id.ll_pic);
        iv_chat_pic = ((ImageView) findViewById(R.id.iv_chat_pic));
        fl_right = (FrameLayout) findViewById(R.id.fl_right);
        fl_root = (FrameLayout) findViewById(R.id.fl_root);
        iv_bg = (ImageView) findViewById(R.id.iv_bg);
        tv_welcome_msg = (TextView) findViewById(R.id.tv_welcome_msg);
        ImageLoader.loadGif(this, R.drawable.imlibrary_hot_chat_room_rhythm, chatRhythm);
        viewBack.setOnClickListener(this);
        ll_live_pic.setOnClickListener(this);
        ll_attention.setOnClickListener(this);
        rl_circle.setOnClickListener(this);
        ll_pic.setOnClickListener(this);

        // Joining the room is the first network step; nothing else is loaded until its callback
        // succeeds.
        initData();
    }

    /**
     * When offline, only an error is shown and no join is attempted, so the screen keeps its
     * layout defaults.
     */
    private void initData() {
        if (!NetUtils.isConnected(getApplicationContext())) {
            //网络不可用提示
            showError("当前网络不可用");
        } else {
            //先加入到聊天室
            joinChatRoom(targetId);
        }
    }

    /**
     * Type 1 requests the room details and any other value sends a follow request; both are
     * skipped when targetId is empty or the device is offline. The join callback passes 1 and the
     * follow button passes 2.
     */
    private void initNet(int type) {
        if (!NetUtils.isConnected(getApplicationContext())) {
            //网络不可用提示
            showError("当前网络不可用");
        } else {
            if (type == 1) {
                if (!TextUtils.isEmpty(targetId)) {
                    mPresenter.showChatRoom(targetId);
                }
            } else {
                if (!TextUtils.isEmpty(targetId)) {
                    mPresenter.focusChatRoom(targetId);
                }
            }
        }
    }

    /**
     * 初始化指示点
     */
    private void initPoint() {
        // Adds one 5 dp square dot per topic, with a 10 dp left margin on every dot but the first.
        // All dots start disabled; initViewPager enables the first one, so it must run after this
        // method.
        if (mHotChatBean.getTopicList() != null && mHotChatBean.getTopicList().size() > 0) {
            for (int i = 0; i < mHotChatBean.getTopicList().size(); i++) {
                View view = new View(context);
                view.setBackgroundResource(R.drawable.imlibrary_selector_bg_point);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DensityUtil.dip2px(5, context), DensityUtil.dip2px(5, context));
                if (i != 0) {
                    params.leftMargin = DensityUtil.dip2px(10, context);
                }
                ll_point_container.addView(view, params);
                view.setEnabled(false);
            }
        }
    }

    /**
     * 初始化viewPager
     */
    private void initViewPager() {
        if (mHotChatBean.getTopicList() != null && mHotChatBean.getTopicList().size() > 0) {
            if (mHotChatBean.getTopicList().size() > 1) {
                // With several topics, up to 3 pages are kept on each side so the neighbouring
                // pages stay drawn around the centre page.
                vp.setOffscreenPageLimit(3);
            } else {
                vp.setOffscreenPageLimit(1);
            }
            // Each page is four fifths of the screen width; for example, 1080 px gives 864 px,
            // leaving side space for the gallery transformer and the page margin.
            int pageWidth = (int) ((getResources().getDisplayMetrics().widthPixels * 4.0f / 5.0f));
            ViewGroup.LayoutParams layoutParams = vp.getLayoutParams();
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(pageWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            } else {
                layoutParams.width = pageWidth;
            }
            vp.setLayoutParams(layoutParams);
            vp.setPageMargin(getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin2));
            vp.setPageTransformer(true, new HotChatGallyPageTransformer());

            hotChatViewPagerAdapter = new HotChatViewPagerAdapter(this);
            hotChatViewPagerAdapter.setData(mHotChatBean.getTopicList());
            vp.setAdapter(hotChatViewPagerAdapter);

            // A page tap opens the topic details screen for the tapped topic's id.
            hotChatViewPagerAdapter.setOnPageClickListener(new HotChatViewPagerAdapter.OnPageClickListener() {
                @Override
                public void onPageClick(int position, HotChatBean.TopicBean topicBean) {
                    ARouter arouter = ARouter.getInstance();
                    Postcard postcard = arouter.build("/a16/06/topic_details_activity");
                    postcard.withString("topicId", topicBean.getTopicId());
                    postcard.navigation();
                }
            });

            if (mHotChatBean.getTopicList().size() > 1) {

                if (ll_point_container.getChildCount() > 0) {
                    // Starts at count + 50000 - (50000 % count), which is always a multiple of the
                    // dot count. With 3 topics, that gives 3 + 50000 - 2 = 50001, and 50001 % 3 =
                    // 0, so the first page shown matches dot 0, which is enabled next.
                    vp.setCurrentItem(ll_point_container.getChildCount() + 50000 - (50000 % ll_point_container.getChildCount()));
                    ll_point_container.getChildAt(0).setEnabled(true);
                    previousSelectedPosition = 0;
                }
                vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        // Reduces the pager position to a topic index; this matches a dot index
                        // because initPoint made one dot per topic.
                        int realPosition = position % mHotChatBean.getTopicList().size();
                        ll_point_container.getChildAt(realPosition).setEnabled(true);
                        ll_point_container.getChildAt(previousSelectedPosition).setEnabled(false);
                        previousSelectedPosition = realPosition;
                        // Restarts the idle timer, so a selection made by a swipe or by the
                        // handler postpones the next automatic advance.
                        startTime = System.currentTimeMillis();
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });

                // Each message advances one page and schedules the next in 3000 ms, but only if
                // 2000 ms have passed since the last selection; otherwise no new message is sent
                // and the loop waits for a touch to restart it. The first check passes because
                // startTime is still 0.
                if (mHandler == null) {
                    mHandler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            endTime = System.currentTimeMillis();
                            if (endTime - startTime >= 2000) {
                                vp.setCurrentItem(vp.getCurrentItem() + 1);
                                mHandler.sendEmptyMessageDelayed(0, 3000);
                            }
                        }
                    };
                    // Posts the first tick 3000 ms out; the message is still handled on the
                    // handler's own looper, not on this thread.
                    new Thread() {
                        @Override
                        public void run() {
                            mHandler.sendEmptyMessageDelayed(0, 3000);
                        }
                    }.start();
                }

                // A press clears every pending tick so the carousel does not move under the
                // finger; release or cancel schedules a new tick in 3000 ms. Returning false lets
                // the pager still handle the swipe.
                vp.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                //删除消息队列中的所有消息
                                mHandler.removeCallbacksAndMessages(null);
                                break;
                            case MotionEvent.ACTION_UP:
                                mHandler.sendEmptyMessageDelayed(0, 3000);
                                break;
                            case MotionEvent.ACTION_CANCEL:
                                mHandler.sendEmptyMessageDelayed(0, 3000);
                        }
                        return false;
                    }
                });
            } else {
                // With a single topic, swiping is disabled, the only dot is enabled and no
                // auto-scroll handler is created.
                vp.setCanScroll(false);
                ll_point_container.getChildAt(0).setEnabled(true);
                previousSelectedPosition = 0;
            }
        }
    }


    private void joinChatRoom(String targetId) {
        // The second argument is the count of earlier room messages the Rong IM SDK pulls on
        // joining. Only a successful join goes on to load the room details.
        RongIMClient.getInstance().joinChatRoom(targetId, 20, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                initNet(1);

            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                // The title here is still the layout's value, because tvTitle is only filled in
                // showChatRoom, after a successful join.
                ToastUtil.showToast("加入" + tvTitle.getText().toString() + "失败!");

            }
        });
    }


    /**
     * 退出聊天室
     */
    private void quitChatRoom() {
        // Clears the send-message listener in both outcomes. Only on success does it send a quit
        // notice carrying the stored user id, the room title as tag and the room id.
        RongIMClient.getInstance().quitChatRoom(targetId, new RongIMClient.OperationCallback() {
            @Override
            public void onSuccess() {
                RongIM.getInstance().setSendMessageListener(null);
                QuitMessageContent quitMessageContent = new QuitMessageContent();
                quitMessageContent.setId((String) SpUtils.get("userId", ""));
                quitMessageContent.setTag(tvTitle.getText().toString());
                quitMessageContent.setTargetId(targetId);
                quitMessageContent.setType(IDevoteMessageContent.Type.CHATROOM);
                IMClient.getInstance().sendMessage(MessageEvent.MessageType.MESSAGE_CHATROOM_QUIT, quitMessageContent, null);
            }

            @Override
            public void onError(RongIMClient.ErrorCode e) {
                RongIM.getInstance().setSendMessageListener(null);
            }
        });
    }


    private void choiceBtn() {
        // Hides the soft keyboard before the bottom sheet opens, so the two options are not
        // covered.
        KeyboardUtils.HideKeyboard(getWindow().getDecorView());
        BottomDialog bottomDialog = new BottomDialog.Builder(this)
                .addOption("从相册选择", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        choicePic();
                    }
                })
                .addOption("拍照", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        choiceCamera();
                    }
                })
                .create();
        bottomDialog.show();
    }

    /**
     * Requests camera and external storage together; if both are granted startCamera runs,
     * otherwise a toast explains that photos cannot be taken.
     */
    private void choiceCamera() {
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        mPermissionUtil = WithCallBackPermissionUtil.init()
                .setReRequestDesc("需要权限打开摄像头进行拍照")
                .setPermissions(permissions)
                .setTagActivity(this)
                .setPermissionCall(new WithCallBackPermissionUtil.PermissionCallBack() {
                    @Override
                    public void next() {
                        startCamera();
                    }

                    @Override
                    public void failer(@NonNull String... permission) {
                        ToastUtil.showToast("您拒绝了拍照权限，将不能使用拍照功能！");
                    }
                });
    }

    /**
     * After storage permission is granted, opens the photo picker for a result under REQUEST_CODE,
     * with MAX_COUNT as the selection limit.
     */
    private void choicePic() {
        mPermissionUtil = WithCallBackPermissionUtil.init()
                .setReRequestDesc("需要SD卡读写权限获取图片")
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .setTagActivity(this)
                .setPermissionCall(new WithCallBackPermissionUtil.PermissionCallBack() {
                    @Override
                    public void next() {
                        ARouter arouter = ARouter.getInstance();
                        Postcard postcard = arouter.build("/g04/01/ChoosePhotoActivity");
                        postcard.withInt("maxPhotoCount", MAX_COUNT);
                        postcard.navigation(HotChatRoomActivity.this, REQUEST_CODE);
                    }

                    @Override
                    public void failer(@NonNull String... permission) {
                        ToastUtil.showToast("您拒绝了获取SD卡读写权限，将不能获取照片！");
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 100 and RESULT_OK passes RESULT_OK back to this activity's
        // caller and leaves the room screen.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            setResult(RESULT_OK);
            onBackPressed();
        } else if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Each selected path is sent as its own image message, in list order.
            List<String> list = data.getStringArrayListExtra("selectedList");
            for (String path : list) {
                sendImageMessage(path);
            }
        } else if (requestCode == REQUEST_CAMERA_CODE) {
            // The camera branch ignores resultCode; sendMessage sends only if the capture file was
            // actually written.
            sendMessage();
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Runs after the base class handles the click; rapid repeat taps are dropped before any
        // action here.
        if (MultiClickUtil.isMultiClick()) {
            return;
        }
        if (v == viewBack) {
            onBackPressed();
        } else if (v == ll_live_pic) {
            // The live screen opens only once the room has loaded and reported a broadcast topic
            // id.
            if (isFinish) {
                if (TextUtils.isEmpty(topicId)) {
                    return;
                }
                ARouter arouter = ARouter.getInstance();
                Postcard postcard = arouter.build("/a16/07/topic_live_activity");
                postcard.withString("topicId", topicId);
                postcard.navigation();
            }
        } else if (v == ll_attention) {
            if (isFinish) {
                // Only sends the request; the icon changes when focusChatRoom is called back.
                initNet(2);
            }
        } else if (v == rl_circle) {
            if (isFinish) {
                ARouter arouter = ARouter.getInstance();
                // Opens the neighbour circle screen, using this room's targetId as the circle id.
                Postcard postcard = arouter.build("/a16/02/ui/NeighborCircleActivity");
                postcard.withString("circleId", targetId);
                postcard.navigation();
            }
        } else if (v == ll_pic) {
            if (isFinish) {
                choiceBtn();
            }
        }
    }

    /**
     * 发送图片消息
     *
     * @param path 图片路径
     */
    private void sendImageMessage(String path) {
        // GIF files and files of unknown image type are refused with a toast before any message is
        // built. Accepted files are sent as local chat-room images with an empty callback, so a
        // send failure is not shown here.
        File file = new File(path);
        if (ImageTypeUtil.getInstance().setFile(file).isUNKNOW() || ImageTypeUtil.getInstance().setFile(file).isGif()) {
            ToastUtil.showToast("暂不支持该图片格式");
            return;
        }
        final ImageMessageContent imageMessageContent = new ImageMessageContent();
        imageMessageContent.setLocal(true);
        imageMessageContent.setPath(path);
        imageMessageContent.setTargetId(targetId);
        imageMessageContent.setType(IDevoteMessageContent.Type.CHATROOM);
        IMClient.getInstance().sendMessage(MessageEvent.MessageType.MESSAGE_IMAGE, imageMessageContent, new IMClient.SendMessageCallBack() {
            @Override
            public void next() {

            }

            @Override
            public void failure(String message) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all messages stops the auto-scroll loop, so it no longer moves a pager that is
        // being destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mRotationAnimator != null) {
            // Listeners are removed before cancel because cancel also fires onAnimationEnd, which
            // would otherwise start a new turn.
            mRotationAnimator.removeAllListeners();
            mRotationAnimator.cancel();
        }
        // Leaving the room is the last step of teardown and runs even when the room never finished
        // loading.
        quitChatRoom();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Keeps the capture file path so sendMessage can still find the photo if the activity is
        // recreated while the camera app is in front.
        super.onSaveInstanceState(outState);
        if (mFile != null) {
            outState.putString("captureFile", mFile.getPath());
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores mFile only when a path was saved; otherwise the field keeps its current value.
        String path = savedInstanceState.getString("captureFile");
        if (path != null) {
            mFile = new File(path);
        }
    }


    @Override
    public Conversation.ConversationType getConversationType() {
        return Conversation.ConversationType.CHATROOM;
    }

    @Override
    public ConversationPath getConversationPath() {
        return ConversationPath.NEIGHBORHOOD_HOT_CHAT;
    }


    @Override
    public void showChatRoom(final HotChatBean hotChatBean) {
        if (hotChatBean == null) {
            return;
        }
        mHotChatBean = hotChatBean;
        tv_welcome_msg.setVisibility(View.VISIBLE);
        tv_welcome_msg.setText("欢迎  " + SpUtils.get("nickName", "") + "  来到" + hotChatBean.getRoomName());
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tv_welcome_msg.setVisibility(View.GONE);
            }
        }, 2 * 1000);
        // From here on, onClick accepts the live, follow, circle and picture taps.
        isFinish = true;
        tvTitle.setText(hotChatBean.getRoomName());
        chatNum.setText(hotChatBean.getJoinNum() + "人");
        // Image URLs are built by prefixing the server resource base to the relative paths sent in
        // the room data.
        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + hotChatBean.getBgPic(), iv_bg);
        // An isBroadcast of 0 hides the live entry; any other value shows it, stores the topic id
        // and starts the avatar spin.
        if (hotChatBean.getIsBroadcast() == 0) {
            ll_live_pic.setVisibility(View.GONE);
        } else {
            ll_live_pic.setVisibility(View.VISIBLE);
            topicId = hotChatBean.getTopicId();
            ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + hotChatBean.getBroadcastPic(), iv_hot_head);
            setAnimator();
        }
        // An isFocus of 0 means not followed; any other value means followed.
        if (hotChatBean.getIsFocus() == 0) {
            flag = false;
        } else {
            flag = true;
        }
        setAttention(iv_chat_attention, flag);
        // Any nonzero isUpdate shows the red marker on the circle entry.
        if (hotChatBean.getIsUpdate() == 0) {
            tv_red_point.setVisibility(View.GONE);
        } else {
            tv_red_point.setVisibility(View.VISIBLE);
        }
        // The dots must exist before initViewPager, which reads their count and enables the first
        // one.
        initPoint();
        initViewPager();
    }

    @Override
    public void focusChatRoom() {
        // 关注聊天室
        flag = !flag;
        setAttention(iv_chat_attention, flag);
    }

    private void setAnimator() {
        // One linear 0 to 360 degree turn of the broadcast avatar; linear timing keeps
        // back-to-back turns at a steady speed.
        ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(iv_hot_head, "rotation", 0f, 360f);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Each 3000 ms, 0 to 360 degree turn starts a new animator when it ends, so the
                // broadcast avatar keeps spinning. onDestroy removes this listener and cancels it.
                setAnimator();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        rotationAnimator.setDuration(3000);
        rotationAnimator.start();
        // Always points at the newest turn, so onDestroy cancels the animator that is actually
        // running.
        mRotationAnimator = rotationAnimator;
    }

    /**
     * 关注图片的切换
     */
    private void setAttention(ImageView view, boolean b) {
        // true shows the checked (followed) icon and false shows the unchecked one.
        if (b) {
            view.setImageResource(R.drawable.imlibrary_hot_chat_room_checked);
        } else {
            view.setImageResource(R.drawable.imlibrary_hot_chat_room_unchecked);
        }
    }

    private void startCamera() {
        // The capture goes to a timestamped .jpg in a folder under external storage; the folder is
        // created first if it is missing.
        mFile = new File(Environment.getExternalStorageDirectory(), FILENAME + System.currentTimeMillis() + SUFFIX);
        if (!mFile.getParentFile().exists()) {
            mFile.getParentFile().mkdirs();
        }
        Uri uri;
        // From API M on, the file is shared through FileProvider as a content URI; below that, a
        // plain file URI is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            uri = FileProvider.getUriForFile((this), FILE_PROVIDER, mFile);
        } else {
            uri = Uri.fromFile(mFile);
        }
        Intent intent = new Intent();
        // Lets the camera app read the URI it is given; the result comes back under
        // REQUEST_CAMERA_CODE.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_CAMERA_CODE);
    }

    private void sendMessage() {
        // mFile is set in startCamera, just before the camera starts, and is kept in the saved
        // instance state across recreation.
        if (!mFile.exists()) {
            // If the capture was cancelled and no file was written, nothing is sent.
            return;
        }
        // Unlike sendImageMessage, no format check runs here; the photo is sent as a local
        // chat-room image with an empty callback.
        final ImageMessageContent imageMessageContent = new ImageMessageContent();
        imageMessageContent.setLocal(true);
        imageMessageContent.setPath(mFile.getPath());
        imageMessageContent.setTargetId(targetId);
        imageMessageContent.setType(IDevoteMessageContent.Type.CHATROOM);
        IMClient.getInstance().sendMessage(MessageEvent.MessageType.MESSAGE_IMAGE, imageMessageContent, new IMClient.SendMessageCallBack() {
            @Override
            public void next() {

            }

            @Override
            public void failure(String message) {

            }
        });
    }
}
