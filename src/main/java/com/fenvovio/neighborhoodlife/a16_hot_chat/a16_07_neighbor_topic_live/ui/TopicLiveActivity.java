/*
 * Plays a topic's video on a SurfaceView above a paged comment list, with follow, collect, share,
 * reply, like and report actions. initViews finds the views and calls initData, which builds the
 * list and its header, creates the MediaPlayer and asks the presenter for the topic details and
 * the first comment page. backTopicInfo then sets the video source and starts async preparation,
 * and onPrepared sizes the surface, starts playback and starts the progress thread that feeds
 * MyHandler every 50 ms. MyHandler1 hides the controls 3 seconds after each resetTimer call. The
 * player, topic id, topic details and play position are static fields, so every instance of this
 * class shares them.
 */
package com.fenvovio.neighborhoodlife.a16_hot_chat.a16_07_neighbor_topic_live.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CommonToPersonalIndexUtils;
import com.fenvovio.baselibrary.util.ConvertHelper;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedImageView;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.dialog.EditTextDialog;
import com.fenvovio.baselibrary.widget.divider.HorizontalDividerItemDecoration;
import com.fenvovio.baselibrary.widget.emptyviewholder.EmptyViewHolder;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.util.message.TopicMessageContent;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_07_neighbor_topic_live.adapter.TopicCommentAdapter;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_07_neighbor_topic_live.adapter.TopicLiveImageAdapter;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_07_neighbor_topic_live.bean.TopicCommentListBean;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_07_neighbor_topic_live.bean.TopicLiveBean;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_07_neighbor_topic_live.mvp.TopicLiveContract;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_07_neighbor_topic_live.mvp.TopicLivePresenter;
import com.fenvovio.share.ShareJsonUtils;
import com.fenvovio.share.ShareViewDialog;
import com.fenvovio.share.bean.LocalShare;
import com.fenvovio.share.bean.PlatformShare;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for TopicLiveContract, receiving the presenter's back... callbacks, and as the
 * click target for the layout's buttons and the comment adapter's three item listeners.
 */
public class TopicLiveActivity extends BaseMvpActivity<TopicLivePresenter> implements View.OnClickListener, TopicCommentAdapter.OnItemClickListener, TopicLiveContract.TopicLiveView,
        TopicCommentAdapter.OnItemBtnClick, TopicCommentAdapter.OnItem2ClickListener {
    private final static String TAG = TopicLiveActivity.class.getSimpleName();
    /**
     * Static, so every instance shares it; set from the launching intent's "topicId" extra in
     * initData and sent with every presenter request and with the share payload.
     */
    public static String topicId; //话题编号
    private FrameLayout fl_list;
    private LinearLayout llUserInfo;
    private RoundedImageView imgUserHeader;
    private ImageView imgUserLevel;
    private TextView tvUserNickname, tvPublishTime, btnFollowOperate;

    private boolean isToFull = false; //是否全屏
    private RecyclerView recComment; //评论列表
    private TopicCommentAdapter topicCommentAdapter; //评论列表适配器
    /**
     * Load-more increments it before each request, and backLeaveMessage and backLikeMessage reset
     * it to 1; backCommentList reads it to decide between replacing and appending.
     */
    private int page = 1; //评论列表请求页码
    private SeekBar sbLive; //进度条
    private SurfaceHolder surfaceHolder; //直播显示器
    /**
     * Static and read directly by the static MyHandler; created in initPlayer, and released and
     * set to null in onDestroy.
     */
    public static MediaPlayer mediaPlayer; //视频播放对象
    private SmartRefreshLayout refresh; //刷新加载对象
    private SurfaceView svLive; //直播对象。
    private LinearLayout llLiveBottom; //底部进度操作布局
    private TextView tvNowTime, tvTotalTime; //当前时间，总时间
    private TextView tvCommentNum; //评论数量
    private TextView tvTitle; //活动标题
    private TextView btnDoMessage; //留言
    private ImageView imgStartAndStop, imgBack, imgFull, imgShare, imgMessage, imgCollect; //停止开始按钮
    private TextView tvNumber, tvNoData; //消息描述，无数据布局描述
    private ConstraintLayout clBottom, clHover;  //底部布局，点击显示隐藏操作布局
    private RelativeLayout cl_root; //根布局
    /**
     * Null until backTopicInfo runs; the follow, avatar and share actions read it, and share
     * returns early while it is still null.
     */
    public static TopicLiveBean topicLiveBean; //活动详情
    public static List<String> openList = new ArrayList<String>(); //展开记录
    /**
     * Index of the clicked comment in goodsCommentBeanList and of the clicked reply in that
     * comment's retList. The edit dialog's done callback reads these fields when the user
     * confirms, not values captured when the dialog opened.
     */
    private int doPosition0, doPosition1; //回复消息，点赞，评论回复编号

    /**
     * Written by MyHandler on each progress tick and pushed back into the seek bar in onResume.
     */
    public static int seekPos = 0; //当前播放位置
    private View headerView;
    private TopicLiveImageAdapter topicLiveImageAdapter;
    /**
     * Holds all loaded comment pages; the adapter is given this same list, and every item callback
     * indexes into it with doPosition0.
     */
    private List<TopicCommentListBean.GoodsCommentBean> goodsCommentBeanList = new ArrayList<>();
    private int attState = 0; //关注状态，0未关注
    private View emptyLayout;
    private FrameLayout topFrame; //用于全屏是重置位置高度
    /**
     * True while the play button and bottom bar are visible; MyHandler1 sets it to false when it
     * hides them.
     */
    private boolean isControlShown = true; //视频界面显示情况
    private boolean isfullscreen = false; //视频是否全屏
    /**
     * Set only in onPrepared; the play and full-screen taps check it because before preparation
     * the player has no duration or video size.
     */
    private boolean isPrepare = false; //视频是否准备完成
    /**
     * Progress handler, fed message 0 by the progress thread.
     */
    private MyHandler mHandler;
    /**
     * Controls-hide handler; message 1, scheduled by resetTimer, hides the controls.
     */
    private MyHandler1 mHandler1;
    private MyThread myThread; //进度条线程

    /**
     * 初始化数据
     */
    private void initData() {
        // A missing extra leaves topicId null, and that null is what the following requests send.
        topicId = getIntent().getStringExtra("topicId");
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recComment.setLayoutManager(manager);
        RecyclerView.ItemDecoration divider = new HorizontalDividerItemDecoration.Builder(this).sizeResId(R.dimen.dp_1).colorResId(R.color.color_f5f5f5).build();
        recComment.addItemDecoration(divider);
        //头部
        headerView = LayoutInflater.from(this).inflate(R.layout.neighborhoodlife_layout_header_a16_07, recComment, false);
        tvCommentNum = headerView.findViewById(R.id.tvCommentNum);
        llUserInfo = headerView.findViewById(R.id.llUserInfo);
        imgUserHeader = headerView.findViewById(R.id.imgUserHeader);
        imgUserLevel = headerView.findViewById(R.id.imgUserLevel);
        tvUserNickname = headerView.findViewById(R.id.tvUserNickname);
        tvPublishTime = headerView.findViewById(R.id.tvPublishTime);
        btnFollowOperate = headerView.findViewById(R.id.btnFollowOperate);
        topicCommentAdapter = new TopicCommentAdapter(this, headerView);
        topicCommentAdapter.setOnItemClickListener(this);
        topicCommentAdapter.setOnItem2ClickListener(this);
        topicCommentAdapter.setOnItemBtnClick(this);
        recComment.setAdapter(topicCommentAdapter);
        // Stays hidden until back1005 reports that the item no longer exists.
        emptyLayout.setVisibility(View.GONE);
        btnFollowOperate.setOnClickListener(this);
        imgUserHeader.setOnClickListener(this);
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page number is increased before the request, so backCommentList sees page
                // greater than 1 and appends.
                page++;
                mPresenter.getCommentList(topicId, page);
            }
        });
        // The player must exist before the details request goes out, because backTopicInfo sets
        // its data source.
        initPlayer(); //初始化播放器
        mPresenter.getTopicInfo(topicId); //话题详情
        mPresenter.getCommentList(topicId, page); //刷新评论列表
    }

    @Override
    public TopicLivePresenter initPresenter() {
        return new TopicLivePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a16_07_topic_live2;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // 全屏设置
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Assigns the flags field instead of OR-ing into it, so any flags already on the window
        // are replaced by FLAG_FULLSCREEN alone; changeIsFull does the same on each switch.
        lp.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setAttributes(lp);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        svLive = findViewById(R.id.svLive);
        clHover = findViewById(R.id.clHover);
        imgBack = findViewById(R.id.imgBack);
        imgShare = findViewById(R.id.imgShare);
        imgStartAndStop = findViewById(R.id.imgStartAndStop);
        llLiveBottom = findViewById(R.id.llLiveBottom);
        tvNowTime = findViewById(R.id.tvNowTime);
        sbLive = findViewById(R.id.sbLive);
        tvTotalTime = findViewById(R.id.tvTotalTime);
        imgFull = findViewById(R.id.imgFull);
        tvTitle = findViewById(R.id.tvTitle);
        refresh = findViewById(R.id.refresh);
        recComment = findViewById(R.id.recComment);
        btnDoMessage = findViewById(R.id.btnDoMessage);
        imgMessage = findViewById(R.id.imgMessage);
        tvNumber = findViewById(R.id.tvNumber);
        imgCollect = findViewById(R.id.imgCollect);
        tvNoData = findViewById(R.id.tvNoData);
        fl_list = findViewById(R.id.fl_list);
        clBottom = findViewById(R.id.clBottom);
        cl_root = findViewById(R.id.cl_root);
        emptyLayout = findViewById(R.id.empty_layout);
        topFrame = findViewById(R.id.topFrame);
        clHover.setOnClickListener(this);
        imgBack.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        imgStartAndStop.setOnClickListener(this);
        imgFull.setOnClickListener(this);
        btnDoMessage.setOnClickListener(this);
        imgMessage.setOnClickListener(this);
        imgCollect.setOnClickListener(this);
        // Runs last because initData and initPlayer use the views found above.
        initData();
    }

    private void initPlayer() {
        tvTotalTime.setText("00:00");
        tvNowTime.setText("00:00");
        // Both labels read 00:00 until onPrepared knows the duration.
        surfaceHolder = svLive.getHolder();
        mediaPlayer = new MediaPlayer();
        // The display is attached only in surfaceCreated, so the video is drawn once the surface
        // exists, whichever of surface creation and preparation finishes first.
        surfaceHolder.addCallback(new SvCallback());
        // Both handlers are created here on the main thread, so their messages run on the main
        // thread, where views may be changed.
        mHandler = new MyHandler(this);
        mHandler1 = new MyHandler1(this);

        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                int videoWidth = mediaPlayer.getVideoWidth();
                int videoHeight = mediaPlayer.getVideoHeight();
                //设置视频进入高宽比。16:9。非全屏
                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                int screenWidth = dm.widthPixels;
                // Height of a 16:9 frame at screen width; with a 1080 px wide screen this is 1080
                // * 9 / 16 = 607 after integer division.
                int height = screenWidth * 9 / 16;
                FrameLayout.LayoutParams parm = (FrameLayout.LayoutParams) svLive.getLayoutParams();
                // A portrait video keeps the 16:9 frame height and narrows its width: for a
                // 720x1280 video, 607 * 720 / 1280 = 341 px wide.
                if (videoWidth < videoHeight) { //竖屏
                    parm.width = height * videoWidth / videoHeight;
                    svLive.setLayoutParams(parm);
                } else if (videoWidth > 0) { //宽度未知(0)时保持布局大小
                    // A landscape or square video fills the screen width and scales its height:
                    // for 1920x1080 on a 1080 px screen, 1080 * 1080 / 1920 = 607 px; a square
                    // video gets a height equal to the width.
                    parm.height = screenWidth * videoHeight / videoWidth;
                    svLive.setLayoutParams(parm);
                }
                int duration = player.getDuration();
                // The seek bar range is the duration in milliseconds, so a progress value can be
                // passed straight to seekTo and getCurrentPosition straight to setProgress.
                sbLive.setMax(duration);
                tvTotalTime.setText(ConvertHelper.toMovieTime(duration));
                tvNowTime.setText("00:00");
                isPrepare = true;
                // The progress thread is created only after prepare, once the seek bar has its
                // max; it runs until onDestroy interrupts it.
                myThread = new MyThread();
                imgStartAndStop.setBackgroundResource(R.drawable.icon_a16_07_start);
                mediaPlayer.start();
                myThread.start();
                // Starts the 3-second countdown that hides the controls once playback begins.
                resetTimer();
            }
        });
        //视频播放完毕
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                imgStartAndStop.setBackgroundResource(R.drawable.icon_a16_07_pause);
                // The hide timer is cancelled so the controls stay visible at the end, and the
                // rewind plus pause leaves the video ready to replay from 0 with the play button.
                mHandler1.removeMessages(1);
                imgStartAndStop.setVisibility(View.VISIBLE);
                llLiveBottom.setVisibility(View.VISIBLE);
                isControlShown = true;
                mediaPlayer.seekTo(0);
                mediaPlayer.pause();
                sbLive.setProgress(0);
            }
        });

        mediaPlayer.setScreenOnWhilePlaying(true);
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer player) {
            }
        });

        //有进度条拖动，调整进度
        sbLive.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the drag is released, since onProgressChanged does nothing; the
                // value is in milliseconds because the bar's max is the duration.
                int progress = seekBar.getProgress();
                mediaPlayer.seekTo(progress);
                // The controls stay up for another 3 seconds after a seek.
                resetTimer();
            }
        });
    }

    private class SvCallback implements SurfaceHolder.Callback {

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            mediaPlayer.setDisplay(holder);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    }

    @Override
    public void onClick(View view) {
        // Returns when MultiClickUtil.isMultiClick() reports true, so a rapid repeat tap has no
        // effect on any of the buttons below.
        if (MultiClickUtil.isMultiClick()) return;
        int id = view.getId();
        if (id == R.id.btnDoMessage) {
            openEdittextDialog(1);
        } else if (id == R.id.btnFollowOperate) {
            // attState is the publisher's follow state from the topic details (link) and then
            // from each follow response; 0 follows at once, 1 and 2 ask before unfollowing.
            if (attState == 0) {
                // Follow and unfollow send the same follow request; the new state comes back
                // through backFollow.
                mPresenter.follow(topicLiveBean.createUserId);
            } else {
                cancelConfirmDialog("您确定要取消对“" + topicLiveBean.nickName + "”的关注吗？", topicLiveBean.createUserId);
            }
        } else if (id == R.id.imgUserHeader) {
            // The header avatar is the topic's publisher, the same user the follow button acts on.
            CommonToPersonalIndexUtils.getInstance().go(topicLiveBean.createUserId);
        } else if (id == R.id.imgStartAndStop) {
            // The start drawable is shown while playing and the pause drawable while paused, in
            // every place the button is updated.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                imgStartAndStop.setBackgroundResource(R.drawable.icon_a16_07_pause);
                // When paused, the hide timer is cancelled so the controls stay visible.
                mHandler1.removeMessages(1);
            } else {
                // Before preparation a tap does nothing, because there is no source ready to play.
                if (isPrepare) {
                    imgStartAndStop.setBackgroundResource(R.drawable.icon_a16_07_start);
                    mediaPlayer.start();
                    resetTimer();
                }
            }
        } else if (id == R.id.clHover) {
            // A tap on the overlay only shows hidden controls and never hides them; the hide timer
            // restarts only while playing, so paused controls stay up.
            if (!isControlShown) {
                imgStartAndStop.setVisibility(View.VISIBLE);
                llLiveBottom.setVisibility(View.VISIBLE);
                isControlShown = true;
                if (mediaPlayer.isPlaying()) {
                    resetTimer();
                }
            }
        } else if (id == R.id.imgBack) {
            // In full screen Back leaves full screen instead of closing; onKeyDown does the same
            // for the hardware key.
            if (isfullscreen) {
                changeIsFull();
            } else {
                finish();
            }
        } else if (id == R.id.imgShare) {
            share();
        } else if (id == R.id.imgCollect) {
            mPresenter.addMyCollect(14, topicId);
        } else if (id == R.id.imgMessage) {
            recComment.smoothScrollToPosition(1);
        } else if (id == R.id.imgFull) {
            // changeIsFull needs the video size, which is known only after preparation.
            if (isPrepare) {
                changeIsFull();
            }
        }
    }

    /**
     * 取消关注提示
     */
    private void cancelConfirmDialog(String msg, String userId) {
        // The dialog is dismissed here only on confirm; on confirm it repeats the follow request
        // for the same user, and the server's reply sets the new state.
        CommomDialog commomDialog = new CommomDialog(this, 0, msg,
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            mPresenter.follow(userId);
                            dialog.dismiss();
                        }
                    }
                });
        commomDialog.setNegativeButton(getResources().getString(R.string.text_cancel));
        commomDialog.setPositiveButton(getResources().getString(R.string.text_sure));
        commomDialog.setTitle("取消关注");
        commomDialog.show();
    }

    /**
     * Maps 0 to "follow", 1 to "following" and 2 to "mutual"; any other value leaves the button as
     * it was.
     */
    private void followState(int attentionStatus) {
        if (attentionStatus == 0) {
            btnFollowOperate.setText("关注TA");
            btnFollowOperate.setTextColor(ContextCompat.getColor(this, R.color.color_ff8900));
            btnFollowOperate.setBackgroundResource(R.drawable.neighborhoodlife_bg_ffffff_line_ff8900_r2);
        } else if (attentionStatus == 1) {
            btnFollowOperate.setText("已关注");
            btnFollowOperate.setTextColor(ContextCompat.getColor(this, R.color.color_ff8900));
            btnFollowOperate.setBackgroundResource(R.color.white);
        } else if (attentionStatus == 2) {
            btnFollowOperate.setText("相互关注");
            btnFollowOperate.setTextColor(ContextCompat.getColor(this, R.color.color_ff8900));
            btnFollowOperate.setBackgroundResource(R.color.white);
        }
    }

    @Override
    public void onItemClick(View view, int position) {

    }

    @Override
    public void onItem2Click(View view, int doPosition0, int doPosition1) {
        // Stored first because openEdittextDialog and its done callback read these fields, not the
        // parameters.
        this.doPosition0 = doPosition0;
        this.doPosition1 = doPosition1;
        // Compares the reply author's id with the "userId" stored in SpUtils; tapping one's own
        // reply opens no dialog.
        if (goodsCommentBeanList.get(doPosition0).retList.get(this.doPosition1).retUserId.equals(SpUtils.get("userId", ""))) {
            //用户是本人，点击什么都不执行
        } else {
            openEdittextDialog(3);
        }
    }

    @Override
    public void onItemBtnClick(View view, int doPosition0) {
        int id = view.getId();
        // Stored before the branches because the reply dialog and the report route both read the
        // field.
        this.doPosition0 = doPosition0;
        if (id == R.id.tvReplayNum) { //回复按钮
            openEdittextDialog(2);
        } else if (id == R.id.tvCommentItemMenu) { //举报
            // Opens the complaint screen by route path, passing the comment's replyId as anyId.
            Postcard postcard = ARouter.getInstance().build("/g02/01/ComplaintActivity");
            postcard.withInt("source", 601);
            postcard.withString("anyId", goodsCommentBeanList.get(this.doPosition0).replyId);
            postcard.navigation();
        } else if (id == R.id.llFavour) { //点赞列表
            // The list is reloaded from page 1 once backLikeMessage reports success.
            mPresenter.likeMessage(goodsCommentBeanList.get(doPosition0).replyId);
        } else if (id == R.id.imgUserHeader) { //查看个人主页
            CommonToPersonalIndexUtils.getInstance().go(goodsCommentBeanList.get(this.doPosition0).reUserId);
        }
    }

    /**
     * type 1 writes a new comment on the topic, type 2 replies to a comment and type 3 replies to
     * a user inside a comment's reply list; the hint names the person being answered.
     */
    private void openEdittextDialog(final int type) {
        String editHint = "";
        if (type == 1) {
            editHint = "写观点...";
        } else if (type == 2) {
            //回复描述
            editHint = "回复" + goodsCommentBeanList.get(doPosition0).replyName;
        } else if (type == 3) {
            //回复描述
            editHint = "回复" + goodsCommentBeanList.get(doPosition0).retList.get(doPosition1).retUserName;
        }
        EditTextDialog.Builder builder = new EditTextDialog.Builder(this);
        builder.setTitle(editHint)
                .setSureText("确定")
                .setContentNum(140)
                .setOnDoneListener(new EditTextDialog.Builder.OnDoneListener() {
                    @Override
                    public void onDone(Dialog dialog, String content) {
                        // Empty input keeps the dialog open and sends nothing.
                        if (TextUtils.isEmpty(content)) return;
                        dialog.dismiss();
                        if (type == 1) {
                            // A topic comment is sent against topicId; both kinds of reply are
                            // sent against the comment's replyId with type 2, and type 3 also
                            // passes the target user's retUserId.
                            mPresenter.leaveMessage(topicId, content, "", 1);
                        } else if (type == 2) {
                            mPresenter.leaveMessage(goodsCommentBeanList.get(doPosition0).replyId, content, "", 2);
                        } else if (type == 3) {
                            mPresenter.leaveMessage(goodsCommentBeanList.get(doPosition0).replyId, content, goodsCommentBeanList.get(doPosition0).retList.get(doPosition1).retUserId, 2);
                        }
                    }
                })
                .build()
                .show();
    }

    @Override
    public void backTopicInfo(TopicLiveBean topicLiveBean) {
        // Stored in the static field that share, follow and the avatar click read later.
        TopicLiveActivity.topicLiveBean = topicLiveBean;
        tvTitle.setText(topicLiveBean.title);
        // showVideoUser 0 hides the whole publisher row, and in that case attState keeps its
        // previous value, 0 on first load.
        if (TopicLiveActivity.topicLiveBean.showVideoUser == 0) {
            llUserInfo.setVisibility(View.GONE);
        } else {
            ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + TopicLiveActivity.topicLiveBean.avatarUri, imgUserHeader);
            imgUserLevel.setImageResource(ConvertHelper.getLevelRes(0, TopicLiveActivity.topicLiveBean.rank));
            tvUserNickname.setText(TopicLiveActivity.topicLiveBean.nickName);
            // createTime is parsed with Long.valueOf, so a non-numeric value throws
            // NumberFormatException here.
            tvPublishTime.setText(DateFormatUtil.parse(Long.valueOf(TopicLiveActivity.topicLiveBean.createTime)));
            // The link value becomes the follow state that onClick and followState use.
            attState = TopicLiveActivity.topicLiveBean.link;
            followState(attState);
            llUserInfo.setVisibility(View.VISIBLE);
        }
        try {
            mediaPlayer.setDataSource(this, Uri.parse(TopicLiveActivity.topicLiveBean.noteHtmlUrl));
            // Preparation runs asynchronously; playback starts in onPrepared.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Sets the collect icon from isCollect; both branches leave the button clickable.
        if (TopicLiveActivity.topicLiveBean.isCollect == 0) {
            imgCollect.setClickable(true);
            imgCollect.setBackgroundResource(R.drawable.icon_a16_07_collect_off);
        } else {
            imgCollect.setClickable(true);
            imgCollect.setBackgroundResource(R.drawable.icon_a16_07_collect_on);
        }
    }

    @Override
    public void backCommentList(TopicCommentListBean topicCommentListBean) {
        // Ends the load-more spinner on every response, empty or not.
        refresh.finishLoadMore();
        // With no comments at all the list is hidden, the no-data text is shown and load-more is
        // turned off.
        if (topicCommentListBean.totalCount < 1) { //总论坛数量
            tvNoData.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
            refresh.setEnableLoadMore(false);
        } else {
            tvNoData.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
            // Page 1 replaces the list and later pages append to it; both post callbacks reload
            // from page 1, so no page is appended twice.
            if (page == 1) {
                goodsCommentBeanList.clear();
            }
            goodsCommentBeanList.addAll(topicCommentListBean.replyList);
            topicCommentAdapter.setData(goodsCommentBeanList);
            // Turns off further loading when the response's pageSize is under 20, for example 12;
            // backLeaveMessage and backLikeMessage turn it back on.
            if (topicCommentListBean.pageSize < 20) {
                refresh.setEnableLoadMore(false);
            }
        }
        tvCommentNum.setText("共" + topicCommentListBean.replyNum + "条讨论");
        // The badge caps at "999+": 1500 shows "999+", 42 shows "42".
        tvNumber.setText(topicCommentListBean.replyNum > 999 ? "999+" : topicCommentListBean.replyNum + "");
    }

    @Override
    public void backAddMyCollect() {
        // Only marks the item as collected; nothing here switches the icon back to the uncollected
        // state.
        imgCollect.setClickable(true);
        imgCollect.setBackgroundResource(R.drawable.icon_a16_07_collect_on);
        // showError is used to show the success text as well.
        showError("收藏成功");
    }

    @Override
    public void back1005() {
        //商品不存在
        emptyLayout.setVisibility(View.VISIBLE);
        // Shows the empty layout with a delete icon and a not-found message.
        EmptyViewHolder emptyViewHolder = new EmptyViewHolder(emptyLayout);
        emptyViewHolder.setDelViewRes(R.drawable.common_ic_del).setTitle("此商品不存在或已被删除！");
    }

    @Override
    public void backFollow(JSONObject jsonObject) {
        try {
            // A response without attentionStatus throws JSONException, which is printed, and the
            // button keeps its old state.
            attState = jsonObject.getInt("attentionStatus");
            followState(attState);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void backLeaveMessage() {
        // After a new comment or reply the list is reloaded from page 1, replacing what was
        // loaded, and load-more is re-enabled.
        page = 1;
        refresh.setEnableLoadMore(true);
        mPresenter.getCommentList(topicId, page);
    }

    @Override
    public void backLikeMessage() {
        // Same reload as after a comment, so the new like state appears from page 1.
        page = 1;
        refresh.setEnableLoadMore(true);
        mPresenter.getCommentList(topicId, page);
    }

    /**
     * 全屏方法
     */
    private void changeIsFull() {
        // Leaving full screen: back to portrait, the frame returns to 200 dp and the list, title,
        // share button and bottom bar reappear.
        if (isfullscreen) {//全屏，切换竖屏
            isfullscreen = false;
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
            int videoWidth = mediaPlayer.getVideoWidth();
            int videoHeight = mediaPlayer.getVideoHeight();
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The rotation is applied after this call, so the portrait width is the screen's
            // shorter side, whichever way the metrics read now.
            int screenWidth = Math.min(dm.widthPixels, dm.heightPixels);
            RelativeLayout.LayoutParams parmFl = (RelativeLayout.LayoutParams) topFrame.getLayoutParams();
            // The top frame returns to a fixed 200 dp, as converted by ScreenUtils.dip2px.
            parmFl.height = ScreenUtils.dip2px(200);
            topFrame.setLayoutParams(parmFl);

            FrameLayout.LayoutParams parmSv = (FrameLayout.LayoutParams) svLive.getLayoutParams();
            // Sized from the shorter screen side: with 1080 px, a 720x1280 video gets 1080 * 720 /
            // 1280 = 607 px of width, and a 1920x1080 video gets 1080 * 1080 / 1920 = 607 px of
            // height.
            if (videoWidth < videoHeight) { //竖屏
                parmSv.width = screenWidth * videoWidth / videoHeight;
                svLive.setLayoutParams(parmSv);
            } else if (videoWidth > 0) { //宽度未知(0)时保持布局大小
                parmSv.height = screenWidth * videoHeight / videoWidth;
                svLive.setLayoutParams(parmSv);
            }
            fl_list.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            imgShare.setVisibility(View.VISIBLE);
            clBottom.setVisibility(View.VISIBLE);
        } else {
            // Entering full screen: landscape, the frame takes the whole screen height and
            // everything outside the video is hidden.
            isfullscreen = true;//非全屏切换为全屏
            // Entering landscape gives the frame the full screen height; the rotation is applied
            // after this call, so the landscape height is the screen's shorter side.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            //设置全屏
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN;
            getWindow().setAttributes(lp);
            // Unlike the portrait branch, the layout-no-limits flag is cleared here.
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

            int videoWidth = mediaPlayer.getVideoWidth();
            int videoHeight = mediaPlayer.getVideoHeight();
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            int screenHeight = Math.min(dm.widthPixels, dm.heightPixels);

            RelativeLayout.LayoutParams parmFl = (RelativeLayout.LayoutParams) topFrame.getLayoutParams();
            parmFl.height = screenHeight;
            topFrame.setLayoutParams(parmFl);

            FrameLayout.LayoutParams parmSv = (FrameLayout.LayoutParams) svLive.getLayoutParams();
            // A portrait video keeps the full height and narrows: with a 1080 px short side, a
            // 720x1280 video gets 1080 * 720 / 1280 = 607 px of width.
            if (videoWidth < videoHeight) { //竖屏
                parmSv.width = screenHeight * videoWidth / videoHeight;
                svLive.setLayoutParams(parmSv);
            } else {
                // Every other video, including one with unknown size, takes the full height.
                parmSv.height = screenHeight;
                svLive.setLayoutParams(parmSv);
            }

            fl_list.setVisibility(View.GONE);
            tvTitle.setVisibility(View.GONE);
            imgShare.setVisibility(View.GONE);
            clBottom.setVisibility(View.GONE);
        }
    }

    /**
     * 重置计时器
     */
    private void resetTimer() {
        // Removing the pending message first keeps only one hide pending, so each call pushes the
        // hide back to 3 seconds from now.
        mHandler1.removeMessages(1);
        Message message = mHandler1.obtainMessage(1);
        mHandler1.sendMessageDelayed(message, 3000);
    }

    //去分享
    private void share() {
        // Share needs the topic details, so nothing happens before backTopicInfo has run.
        if (null == topicLiveBean) return;
        TopicMessageContent topicMessageContent = new TopicMessageContent();
        topicMessageContent.setId(topicId);
        topicMessageContent.setTitle(topicLiveBean.title);
        topicMessageContent.setDes(topicLiveBean.title);
        topicMessageContent.setTopicType(0);
        topicMessageContent.setFromTargetName(topicLiveBean.srcText);
        // The first picture, prefixed with the resource server URL, is used for the in-app
        // message, the local share and the platform share; with no pictures both shares fall back
        // to a bundled drawable.
        if (!topicLiveBean.picList.isEmpty()) {
            topicMessageContent.setImageUrl(AppConfig.SERVER_RESOURCE_URL + topicLiveBean.picList.get(0));
        }
        LocalShare localShare = new LocalShare();
        localShare.setDes(topicLiveBean.title);
        if (topicLiveBean.picList.isEmpty()) {
            localShare.setResImage(true);
            localShare.setImageIdRes(R.drawable.neighborhoodlife_circle_topic_post);
        } else {
            localShare.setResImage(false);
            localShare.setImageUrl(AppConfig.SERVER_RESOURCE_URL + topicLiveBean.picList.get(0));
        }
        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_TOPIC);
        localShare.setMessageContent(topicMessageContent);
        PlatformShare platformShare = new PlatformShare();
        if (topicLiveBean.picList.isEmpty()) {
            platformShare.setLocalImage(true);
            platformShare.setPlatformImageRes(R.drawable.neighborhoodlife_circle_topic_post);
        } else {
            platformShare.setLocalImage(false);
            platformShare.setPlatformImageUrl(AppConfig.SERVER_RESOURCE_URL + topicLiveBean.picList.get(0));
        }
        platformShare.setPlatformText(topicLiveBean.title);
        platformShare.setPlatformUrlDes("点击查看详情");
        platformShare.setPlatformUrlTitle(topicLiveBean.title);
        // Builds the link for external platforms with ShareJsonUtils, with topicId as both the
        // object id and a field, and topicType 0.
        String platformUrl = ShareJsonUtils.getInstance().setType(104).setObjId(topicId).put("topicId", topicId).put("topicType", 0).builder();
        platformShare.setPlatformUrl(platformUrl);
        new ShareViewDialog().setLocalShare(localShare).setPlatformShare(platformShare).show(this);
    }

    @Override
    protected void onDestroy() {
        // The player is paused if needed, then stopped and released, and the static reference is
        // cleared, so no instance of this class can use it afterwards.
        super.onDestroy();
        //销毁播放器
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // The progress thread is interrupted, which ends its loop, and joined, so it posts no
        // update after the pending ones are removed below.
        if (myThread != null) {
            try {
                myThread.interrupt();
                // join waits for the progress thread to leave its loop before the handlers are
                // cleared below.
                myThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                myThread = null;
            }
        }
        if (mHandler != null) {
            // The progress thread has ended, so removing the pending messages leaves none that
            // would read the nulled player.
            mHandler.removeMessages(0);
            mHandler = null;
        }
        if (mHandler1 != null) {
            mHandler1.removeMessages(1);
            mHandler1 = null;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPause() {
        // Pauses only a playing video and cancels the hide timer, so the controls stay as they
        // were and the button shows the paused state.
        super.onPause();
        //判断当前是否正在播放
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                if (mHandler1 != null) {
                    mHandler1.removeMessages(1);
                }
                imgStartAndStop.setBackgroundResource(R.drawable.icon_a16_07_pause);
            }
        }
    }

    //视频布局
    @Override
    protected void onResume() {
        super.onResume();
        // On return the controls are always shown; the hide timer restarts only if playback is
        // running, and the bar is set back to the last polled position.
        if (mediaPlayer != null) {
            imgStartAndStop.setVisibility(View.VISIBLE);
            llLiveBottom.setVisibility(View.VISIBLE);
            isControlShown = true;
            if (mediaPlayer.isPlaying()) {
                imgStartAndStop.setBackgroundResource(R.drawable.icon_a16_07_start);
                resetTimer();
            } else {
                if (mHandler1 != null) {
                    mHandler1.removeMessages(1);
                }
                imgStartAndStop.setBackgroundResource(R.drawable.icon_a16_07_pause);
            }
            sbLive.setProgress(seekPos);
        }
        isToFull = false;
    }

    /**
     * Polls about every 50 ms and asks the main thread to update the progress, since views may not
     * be touched from this thread. It runs until onDestroy interrupts it, so the bar also follows
     * a replay or a seek back after the end has been reached.
     */
    private class MyThread extends Thread {
        @Override
        public void run() {
            super.run();
            // Runs until interrupted; starting it is left to onPrepared.
            while (!isInterrupted()) {
                try {
                    // An interrupt during sleep throws and clears the interrupted flag, so the
                    // catch must break; the loop test alone would not see it and the thread would
                    // keep running.
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    break; //页面销毁
                }
                // onDestroy sets mHandler to null only after the join, so this check matters only
                // between the interrupt and the loop's exit.
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(0);
                }
            }
        }
    }

    /**
     * Keeps only a weak reference to the activity, so a queued message does not keep a destroyed
     * screen in memory; messages for a collected activity are dropped.
     */
    private static class MyHandler extends Handler {
        private WeakReference<TopicLiveActivity> reference;

        public MyHandler(TopicLiveActivity act) {
            reference = new WeakReference<>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            final TopicLiveActivity act = reference.get();
            if (act != null) {
                if (msg.what == 0) {
                    // Reads the static player directly; the position in milliseconds goes to
                    // seekPos, the seek bar and the elapsed-time label.
                    int currentPosition = mediaPlayer.getCurrentPosition();
                    seekPos = currentPosition;
                    act.sbLive.setProgress(currentPosition);
                    act.tvNowTime.setText(ConvertHelper.toMovieTime(currentPosition));
                }
            }
        }
    }

    /**
     * Also holds only a weak reference; message 1 hides the play button and bottom bar and records
     * that they are hidden.
     */
    private static class MyHandler1 extends Handler {
        private WeakReference<TopicLiveActivity> reference;

        public MyHandler1(TopicLiveActivity act) {
            reference = new WeakReference<>(act);
        }

        @Override
        public void handleMessage(Message msg) {
            final TopicLiveActivity act = reference.get();
            if (act != null) {
                if (msg.what == 1) {
                    act.imgStartAndStop.setVisibility(View.GONE);
                    act.llLiveBottom.setVisibility(View.GONE);
                    act.isControlShown = false;
                }
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // onStop also runs when another screen covers this one, so the expanded-item record is
        // cleared then as well.
        openList.clear(); //退出时清除展开记录
    }

    /**
     * 虚拟按键的高度
     *
     * @param context
     * @return 虚拟按键高度
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        // Looks the system dimension up by name in the "android" package; if it does not exist the
        // id is 0 and getDimensionPixelSize throws Resources.NotFoundException.
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(id);
    }

    /**
     * 设备是否有虚拟导航栏
     *
     * @param context
     * @return 没有菜单键和返回键实体按键时返回true
     */
    @SuppressLint("NewApi")
    public static boolean checkDeviceHasNavigationBar(Context context) {
        boolean menu = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean back = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        // True only when the device has neither a permanent menu key nor a hardware back key.
        return !menu && !back;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In full screen the Back key leaves full screen and is consumed; otherwise it is handled
        // as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && isfullscreen) {//监听back键
            changeIsFull();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
