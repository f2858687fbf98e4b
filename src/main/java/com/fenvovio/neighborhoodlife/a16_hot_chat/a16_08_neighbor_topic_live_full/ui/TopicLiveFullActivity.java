/*
 * Plays the topic video full screen on the player owned by TopicLiveActivity, using its static
 * mediaPlayer, seekPos, topicId and topicLiveBean rather than state of its own. initViews sizes
 * the SurfaceView to the video, registers a surface callback that attaches the player's display,
 * starts playback and starts a ticker thread. Every 50 ms the thread posts message 0 to MyHandler,
 * which copies the player position into the seek bar, the time label and
 * TopicLiveActivity.seekPos. resetTimer schedules message 1 on MyHandler1 three seconds after each
 * interaction, and that message hides the play button and bottom bar. onDestroy stops the thread
 * and clears both message queues.
 */
package com.fenvovio.neighborhoodlife.a16_hot_chat.a16_08_neighbor_topic_live_full.ui;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.ConvertHelper;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.util.message.TopicMessageContent;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_07_neighbor_topic_live.ui.TopicLiveActivity;
import com.fenvovio.share.ShareJsonUtils;
import com.fenvovio.share.ShareViewDialog;
import com.fenvovio.share.bean.LocalShare;
import com.fenvovio.share.bean.PlatformShare;

import java.lang.ref.WeakReference;

public class TopicLiveFullActivity extends BaseMvpActivity<BasePresenter> implements View.OnClickListener {

    private static final String TAG = TopicLiveFullActivity.class.getSimpleName();
    private SurfaceView svLive;
    private ImageView imgBack, imgShare, imgStartAndStop;
    private ConstraintLayout clHover;
    private TextView tvNowTime, tvTotalTime;
    private SeekBar sbLive;
    private LinearLayout llLiveBottom;
    /**
     * True while the play button and bottom bar are visible. A tap on the hover layer acts only
     * when it is false, and MyHandler1 sets it false when it hides them.
     */
    private boolean isControlShown = true;
    private SurfaceHolder surfaceHolder;
    //进度条变化
    private MyThread myThread;

    /**
     * Two handlers keep the two message kinds apart: progress ticks use what 0 and the auto-hide
     * uses what 1.
     */
    private MyHandler mHandler;
    private MyHandler1 mHandler1;

    private static final int RESULT_1 = 10001;

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a16_08_topic_live_full;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        svLive = findViewById(R.id.svLive);
        imgBack = findViewById(R.id.imgBack);
        imgShare = findViewById(R.id.imgShare);
        clHover = findViewById(R.id.clHover);
        imgStartAndStop = findViewById(R.id.imgStartAndStop);
        llLiveBottom = findViewById(R.id.llLiveBottom);
        tvNowTime = findViewById(R.id.tvNowTime);
        sbLive = findViewById(R.id.sbLive);
        tvTotalTime = findViewById(R.id.tvTotalTime);

        imgBack.setOnClickListener(this);
        imgShare.setOnClickListener(this);
        clHover.setOnClickListener(this);
        imgStartAndStop.setOnClickListener(this);

        imgShare.setVisibility(View.GONE);
        initData();
    }

    private void initData() {
        initPlayer();
    }

    private void initPlayer() {
        // The callback is registered before the surface exists, so surfaceCreated can bind the
        // player as soon as the surface is ready.
        surfaceHolder = svLive.getHolder();
        //给surfaceHolder添加回调
        surfaceHolder.addCallback(new SvCallback());
        mHandler = new MyHandler(this);
        mHandler1 = new MyHandler1(this);
        int videoWidth = TopicLiveActivity.mediaPlayer.getVideoWidth();
        int videoHeigth = TopicLiveActivity.mediaPlayer.getVideoHeight();
        //得到窗口的宽和高
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int mScreenWidth = displayMetrics.widthPixels;
        int mScreenHeight = displayMetrics.heightPixels;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) svLive.getLayoutParams();
        // A portrait video fills the screen height and its width is scaled; any other video fills
        // the width and its height is scaled. Example: 720x1280 on a 1080x1920 screen gives width
        // 720*1920/1280 = 1080, and 1280x720 gives height 720*1080/1280 = 607 after integer
        // division. When width is below height, height is above zero, so that division cannot be
        // by zero.
        if (videoWidth < videoHeigth) {
            lp.width = videoWidth * mScreenHeight / videoHeigth;
            svLive.setLayoutParams(lp);
        } else if (videoWidth > 0) { //宽度未知(0)时保持布局大小
            lp.height = videoHeigth * mScreenWidth / videoWidth;
            svLive.setLayoutParams(lp);
        }
        // Duration and positions are both in the player's milliseconds, so seek bar progress can
        // be passed straight to seekTo.
        int duration = TopicLiveActivity.mediaPlayer.getDuration();
        sbLive.setMax(duration);
        tvTotalTime.setText(ConvertHelper.toMovieTime(duration));
        // Started before the saved position is restored; the thread runs until onDestroy
        // interrupts it.
        myThread = new MyThread();
        myThread.start();
        imgStartAndStop.setVisibility(View.VISIBLE);
        llLiveBottom.setVisibility(View.VISIBLE);
        if (TopicLiveActivity.mediaPlayer != null) {
            TopicLiveActivity.mediaPlayer.start();
            resetTimer();//定时隐藏进度条
            imgStartAndStop.setBackgroundResource(R.drawable.icon_a16_07_start);
        }
        // Shows the position saved by earlier ticks; the next tick, within about 50 ms, replaces
        // it with the player's live position.
        sbLive.setProgress(TopicLiveActivity.seekPos);


        sbLive.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            //停止拖动
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The seek happens only when the drag ends, not on each step. The hide timer then
                // restarts, so the controls stay up for 3 s after release.
                int progress = seekBar.getProgress();
                TopicLiveActivity.mediaPlayer.seekTo(progress);
                resetTimer();

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            //进度发生变化
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }
        });


    }

    private void resetTimer() {
        // Pending hides are dropped first, so only the latest call counts. Three taps one second
        // apart hide the controls 3 s after the last tap, not the first.
        mHandler1.removeMessages(1);
        Message message = mHandler1.obtainMessage(1);
        mHandler1.sendMessageDelayed(message, 3 * 1000);
    }


    /**
     * 分享
     */
    private void share() {
        // Nothing can be shared until TopicLiveActivity has loaded the topic details.
        if (TopicLiveActivity.topicLiveBean == null)
            return;
        //本地分享实体类
        TopicMessageContent topicMessageContent = new TopicMessageContent();
        topicMessageContent.setId(TopicLiveActivity.topicId);
        topicMessageContent.setTitle(TopicLiveActivity.topicLiveBean.title);
        topicMessageContent.setDes(TopicLiveActivity.topicLiveBean.title);
        // The first picture, prefixed with the server resource URL, is the share image. With no
        // pictures, both the local and platform shares fall back to a bundled drawable.
        if (!TopicLiveActivity.topicLiveBean.picList.isEmpty()) {
            topicMessageContent.setImageUrl(AppConfig.SERVER_RESOURCE_URL + TopicLiveActivity.topicLiveBean.picList.get(0));
        }

        //分享本地item实体类
        LocalShare localShare = new LocalShare();
        localShare.setDes(TopicLiveActivity.topicLiveBean.title);
        if (TopicLiveActivity.topicLiveBean.picList.isEmpty()) {
            localShare.setResImage(true);
            localShare.setImageIdRes(R.drawable.neighborhoodlife_circle_topic_post);
        } else {
            localShare.setResImage(false);
            localShare.setImageUrl(AppConfig.SERVER_RESOURCE_URL + TopicLiveActivity.topicLiveBean.picList.get(0));
        }

        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_TOPIC);
        localShare.setMessageContent(topicMessageContent);
        //平台分享实体类
        PlatformShare platformShare = new PlatformShare();
        if (TopicLiveActivity.topicLiveBean.picList.isEmpty()) {
            platformShare.setLocalImage(true);
            platformShare.setPlatformImageRes(R.drawable.neighborhoodlife_circle_topic_post);
        } else {
            platformShare.setLocalImage(false);
            platformShare.setPlatformImageUrl(AppConfig.SERVER_RESOURCE_URL + TopicLiveActivity.topicLiveBean.picList.get(0));//分享图标地址
        }
        platformShare.setPlatformText(TopicLiveActivity.topicLiveBean.title);    //分享文字
        platformShare.setPlatformUrlDes(TopicLiveActivity.topicLiveBean.title);  //网址描诉
        platformShare.setPlatformUrlTitle(TopicLiveActivity.topicLiveBean.title); //网址标题
        //网址内容
        platformShare.setPlatformUrl(ShareJsonUtils.getInstance()
                .setType(104)
                .setObjId(TopicLiveActivity.topicId)
                .put("topicId", TopicLiveActivity.topicId)
                .builder());
        //显示分享
        new ShareViewDialog()
                .setLocalShare(localShare)
                .setPlatformShare(platformShare)
                .show(this);

    }

    @Override
    public void onClick(View v) {
        // Taps that MultiClickUtil reports as repeats are dropped before any branch runs.
        if (MultiClickUtil.isMultiClick())
            return;
        int id = v.getId();
        if (id == R.id.imgBack) {
            finish();
        } else if (id == R.id.imgShare) {
            share();
        } else if (id == R.id.clHover) {

            // Tapping the video only reveals hidden controls and never hides them. The hide timer
            // starts only while playing, so the controls stay up over a paused video.
            if (!isControlShown) {
                imgStartAndStop.setVisibility(View.VISIBLE);
                llLiveBottom.setVisibility(View.VISIBLE);
                isControlShown = true;
                if (TopicLiveActivity.mediaPlayer.isPlaying()) {
                    resetTimer();//定时隐藏进度条
                }

            }

        } else if (id == R.id.imgStartAndStop) {
            // Pausing cancels the pending hide so the controls stay visible; resuming restarts the
            // 3 s timer.
            if (TopicLiveActivity.mediaPlayer.isPlaying()) {
                TopicLiveActivity.mediaPlayer.pause();
                imgStartAndStop.setBackgroundResource(R.drawable.icon_a16_07_pause);
                mHandler1.removeMessages(1);

            } else {
                imgStartAndStop.setBackgroundResource(R.drawable.icon_a16_07_start);
                TopicLiveActivity.mediaPlayer.start();
                resetTimer();//定时隐藏进度条
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The thread is interrupted, which ends its loop, and joined, so it posts nothing after
        // the pending messages are removed below.
        if (myThread != null) {
            try {
                myThread.interrupt();
                myThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                myThread = null;
            }

        }

        // By this point the thread has stopped, so removing the queued ticks and the pending hide
        // leaves no message that could reach the views.
        if (mHandler != null) {
            mHandler.removeMessages(0);
            mHandler = null;
        }
        if (mHandler1 != null) {
            mHandler1.removeMessages(1);
            mHandler1 = null;
        }

    }

    /**
     * Posts a progress update about every 50 ms until onDestroy interrupts it, so the bar also
     * follows a replay or a seek back after the end has been reached.
     */
    private class MyThread extends Thread {
        @Override
        public void run() {
            super.run();
            // Thread.sleep clears the interrupt flag when it throws, so the loop test would miss
            // an interrupt that lands during the sleep; the catch breaks out instead.
            while (!isInterrupted()) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    break; //页面销毁
                }
                // mHandler is read on each pass, and a null handler only skips that tick.
                if (mHandler != null) {
                    mHandler.sendEmptyMessage(0);
                }

            }

        }
    }

    /**
     * SurfaceView容器回调接口
     */
    private class SvCallback implements SurfaceHolder.Callback {

        /**
         * The shared player draws into this surface from the moment the surface exists.
         */
        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            //显示在SurfaceView容器上
            TopicLiveActivity.mediaPlayer.setDisplay(holder);

        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reapplied on each focus gain, such as after a dialog closes, so the status and
        // navigation bars stay hidden. Sticky immersive mode needs API 19 (KITKAT).
        if (hasFocus && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    /**
     * Static, with a weak reference, so a delayed hide message does not keep a finished activity
     * alive; if the reference has been cleared, the message is dropped.
     */
    private static class MyHandler1 extends Handler {
        private WeakReference<TopicLiveFullActivity> reference;

        public MyHandler1(TopicLiveFullActivity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            TopicLiveFullActivity activity = reference.get();
            // Hides both controls and records the hidden state, so the next tap on the hover layer
            // shows them again.
            if (activity != null && msg.what == 1) {
                activity.imgStartAndStop.setVisibility(View.GONE);
                activity.llLiveBottom.setVisibility(View.GONE);
                activity.isControlShown = false;

            }

        }
    }

    /**
     * Static and weakly referenced like MyHandler1. It is created on the main thread and handles
     * messages there, so it can update the views that the ticker thread cannot touch.
     */
    private static class MyHandler extends Handler {
        private WeakReference<TopicLiveFullActivity> reference;

        public MyHandler(TopicLiveFullActivity activity) {
            reference = new WeakReference<>(activity);

        }

        @Override
        public void handleMessage(Message msg) {
            TopicLiveFullActivity activity = reference.get();
            if (activity != null && msg.what == 0) {
                // Each tick stores the position in TopicLiveActivity.seekPos, the value this
                // screen's bar shows when it opens, and shows it as text through
                // ConvertHelper.toMovieTime.
                int currentPosition = TopicLiveActivity.mediaPlayer.getCurrentPosition();
                TopicLiveActivity.seekPos = currentPosition;
                activity.sbLive.setProgress(currentPosition);
                String s1 = ConvertHelper.toMovieTime(currentPosition);
                activity.tvNowTime.setText(s1);
            }
        }
    }
}
