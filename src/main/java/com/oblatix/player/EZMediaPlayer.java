/*
 * Plays one source with the native Player: device preview or playback, cloud download, a URL or a
 * local file. setDataSource creates an IClient that calls back here; start requests the stream,
 * the first header in onDataCallBack opens a decoder port through play and openPlayer, and frames
 * come back through the display callback. Watchdog messages on a Handler bound to the task
 * manager's looper catch a late header, data or frame and lead to retryForError, which restarts a
 * limited number of times before reporting onError. Each attempt's timings go into RootStatistics
 * segments, and a static map with one shared thread reports stalls through onDelay.
 */
package com.oblatix.player;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;

import com.oblatix.statistics.BaseStatistics;
import com.oblatix.statistics.BaseStreamStatistics;
import com.oblatix.statistics.CloudPlaybackStatistics;
import com.oblatix.statistics.DirectPlaybackStatistics;
import com.oblatix.statistics.DirectPreviewStatistics;
import com.oblatix.statistics.NetSDKPlaybackStatistics;
import com.oblatix.statistics.NetSDKPreviewStatistics;
import com.oblatix.statistics.P2PPreviewStatistics;
import com.oblatix.statistics.PingCheckDef;
import com.oblatix.statistics.PingImp;
import com.oblatix.statistics.PrivateStreamPlaybackStatistics;
import com.oblatix.statistics.PrivateStreamPreviewStatistics;
import com.oblatix.statistics.RootStatistics;
import com.oblatix.stream.DownloadCloudParam;
import com.oblatix.stream.EZStreamCallback;
import com.oblatix.stream.EZStreamClientManager;
import com.oblatix.stream.EZTaskMgr;
import com.oblatix.stream.IClient;
import com.oblatix.stream.InitParam;
import com.oblatix.stream.JsonUtils;
import com.oblatix.stream.LogUtil;
import com.oblatix.stream.MD5Util;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantLock;

import org.MediaPlayer.PlayM4.Player;
import org.MediaPlayer.PlayM4.PlayerCallBack;

/**
 * 流 播放类, 播放模块入口.
 */
public class EZMediaPlayer implements Handler.Callback, EZStreamCallback {

    /**
     * Rate codes for setPlaybackRate and the stream client's setPlaybackRate; the name gives the
     * speed, the value is the code. EZ_PLAY_RATE_0 (1) is the rate mCurrentRate starts at, that
     * resumePlayback restores and that setPlaybackRate falls back to on failure, and it needs no
     * fast or slow step on the decoder.
     */
    public static final int                            EZ_PLAY_RATE_16 = 8;
    public static final int                            EZ_PLAY_RATE_8  = 6;
    public static final int                            EZ_PLAY_RATE_4  = 4;
    public static final int                            EZ_PLAY_RATE_2  = 2;
    public static final int                            EZ_PLAY_RATE_0  = 1;
    public static final int                            EZ_PLAY_RATE_1_2 = 3;
    public static final int                            EZ_PLAY_RATE_1_4 = 5;
    public static final int                            EZ_PLAY_RATE_1_8 = 7;
    public static final int                            EZ_PLAY_RATE_1_16 = 9;
    static final String                                TAG     = "EZMediaPlayer";
    /**
     * Handler message ids handled in handleMessage: a delayed retry after code 11, and four
     * watchdogs for a missing frame, header, first data, or frame after a grace period.
     * removeTimeOutMsg cancels all five, so any stop, pause or restart path that calls it also
     * drops a pending retry.
     */
    static final int                                   MSG_RETRY_LATER = 100;
    static final int 						           MSG_TIMEOUT_DISPLAY = 101;
    static final int 						           MSG_TIMEOUT_HEADER = 102;
    static final int 						           MSG_TIMEOUT_DATE = 103;
    static final int 						           MSG_TIMEOUT_DELAY = 104;
    /**
     * Decoder input buffer size handed to openStream: 2 * 1024 * 1024 = 2,097,152 bytes.
     */
    static final int                                   PLAYBUF_SIZE    = 2 * 1024 * 1024;
    /**
     * retryForError restarts while mRetryCount is below this, so counts 0 and 1 each get a restart
     * and the third failure is reported; needRetryWhenError can give back one restart for codes
     * 10355 to 10357.
     */
    static final int 						           MAX_RETRY_COUNT = 2;
    /**
     * Registry of players that have a data source. Each setDataSource first calls releaseIn, which
     * removes this instance, and then adds it again, so a player appears at most once; both sides
     * hold sPlayerListLock.
     */
    static ReentrantLock                 	           sPlayerListLock = new ReentrantLock();
    static ArrayList<EZMediaPlayer>                    sPlayerList     = new ArrayList<EZMediaPlayer>();
    /**
     * One EZStreamDelayInfo per player streaming something other than a cloud download.
     * startInternal adds the entry, stopInternal removes it and the shared delay thread scans it,
     * all under sDelayThreadLock.
     */
    static Map<EZMediaPlayer, EZStreamDelayInfo>       sDelayInfoMap = null;
    static ReentrantLock                               sDelayThreadLock = null;
    /**
     * The one thread shared by all players that scans sDelayInfoMap; it exits once the map is
     * empty, and startInternal starts a new one when this is null or no longer alive.
     */
    static Thread    						           sDelayCalcuHandle = null;

    static {
        sDelayInfoMap = new HashMap<EZMediaPlayer, EZStreamDelayInfo>();
        sDelayThreadLock = new ReentrantLock();
    }
    /**
     * Set to this in the constructor; used as this player's key in sDelayInfoMap from code inside
     * anonymous classes.
     */
    EZMediaPlayer      mMediaPlayer;
    /**
     * Render target, either a SurfaceHolder or a SurfaceTexture. playEx and setDisplayRegion
     * branch on its runtime type, while getDisplay and getDisplayEx cast without checking, so call
     * the getter that matches the setter used.
     */
    Object             mDisplay;
    Player             mPlayer;
    /**
     * Native decoder port, -1 while none is open. isPlaying, most getters and the input loop treat
     * -1 as not playing, and openPlayer frees the port and writes -1 back on each failure after
     * getPort.
     */
    volatile int       mPlayPort        = -1;
    /**
     * 流客户端锁定用于 IClient 的多线程访问
     */
    ReentrantLock      mStreamClientLock = new ReentrantLock();
    /**
     * 流客户端
     */
    IClient            mStreamClient;
    /**
     * Supplies the task manager whose looper runs mHandler and creates the clients in
     * setDataSource; its mIsOptForTimeout flag selects the per-client timeouts of getTimeoutParam
     * over iStreamTimeOut overrides.
     */
    EZStreamClientManager mManager         = null;
    EZTaskMgr          mEZTaskMgr       = null;
    /**
     * mStartTime, mStopTime and mCloudFileId select the request in startStream and stopStream: a
     * non-null mDownloadParam means cloud download, else a non-null mCloudFileId or mStartTime
     * means playback, else live preview. Pause, retry and rate changes rewrite mStartTime with the
     * current OSD time so a restart resumes where the picture was.
     */
    String             mStartTime       = null;
    String             mStopTime        = null;
    String             mCloudFileId     = null;
    /**
     * Copy of the latest stream header. openPlayer refuses to open without it (code 17), and
     * onDataCallBack replaces it and feeds the new one into the decoder when a different header
     * arrives during play.
     */
    byte[]             mHeaderData      = null;
    OnCompletionListener mOnCompletionListener;
    int                mVideoWidth      = 0;
    int                mVideoHeight     = 0;
    /**
     * Key text set through setSecretKey; its bytes reach the decoder through getSecretKey and
     * playLocalFile.
     */
    String             mSecretKey       = null;
    /**
     * Restarts used in the current start; reset by start, setDataSource and cloud pause, raised by
     * retryForError and by each frame timeout that finds data flowing.
     */
    volatile int       mRetryCount      = 0;
    /**
     * Stream request parameters for device sources; retryForError edits its fields and pushes them
     * back through updateParam. Null for URL, download and local-file sources, which makes the
     * source-3 cloud controls return without acting.
     */
    InitParam          mInitParam       = null;
    String             mStreamUrl       = null;
    String             mFileName        = null;

    /**
     * Cloud download parameters; when set, startStream downloads instead of playing back,
     * startInternal skips the delay map and getTimeoutParam returns null.
     */
    DownloadCloudParam mDownloadParam   = null;
    /** 是否使用前向纠错 */
    boolean            m_bFEC           = false;
    /** 是否加密流 */
    volatile boolean   mIsEncrypt          = false;
    /**
     * True from start until stop. The input retry loop, the retry thread, the frame watchdog rearm
     * and the statistics callback all check it, so stop clears it before tearing anything down.
     */
    volatile boolean   mIsStartPlaying     = false;
    /**
     * True while a playback is paused; the display callback does not rearm the frame watchdog
     * while it is set.
     */
    volatile boolean   mIsPaused           = false;
    Handler            mHandler         = null;
    /**
     * Frame watchdog delay in ms, 15000 by default; setDataSource and updateParam replace it with
     * the source's iStreamTimeOut when that is positive and the manager's mIsOptForTimeout is off.
     */
    int                mStreamTimeOut   = 15000;
    /**
     * Output file of a recording; mRecordFileHandle buffers the pre-record callback's writes into
     * it, and both are closed by stopRecordingEx or a new startRecordingEx.
     */
    FileOutputStream   mFos             = null;
    BufferedOutputStream mRecordFileHandle  = null;
    /**
     * 流统计信息
     */
    RootStatistics     mRootStatistics  = new RootStatistics();
    /**
     * Statistics segment of the current stream attempt; each onStatisticsCallBack replaces it, and
     * restoreStatistics fills its timing and traffic fields once.
     */
    BaseStreamStatistics mCurrentStreamStatistics = null;
    /**
     * Time-of-day pattern with milliseconds used by getTimeString.
     */
    SimpleDateFormat   mDateFormat     = new SimpleDateFormat("HH:mm:ss:SSS", Locale.ENGLISH);
    /**
     * Last UDP quality report from the client, every field -1 until one parses; restoreStatistics
     * copies it into private-stream preview segments.
     */
    UDPReport		   mUDPReport      = new UDPReport();
    /**
     * Timestamps of the current attempt in ms. startStream, resumeCloudPlayback,
     * seekCloudPlayback, setCloudPlaybackRate and message type 2 replace it with a fresh instance,
     * so a zero field means that stage has not happened in this attempt.
     */
    StreamTime		   mStreamTime     = new StreamTime();
    /**
     * Set by data type 6 and cleared at each startStream; play consumes it with getAndSet to call
     * setDisplayBuf with 1 instead of mDisplayNum.
     */
    AtomicBoolean	   mIsUDPVtdu      = new AtomicBoolean(false);
    /**
     * Key digest sent by the client as data type 5; while set and mIsEncrypt is off, getSecretKey
     * treats the stream as encrypted and checks the device key against it.
     */
    String			   mProxyMD5       = null;
    /**
     * Device info from the client, cached by setDataSource and getSecretKey; its szKey is the key
     * checked against mProxyMD5.
     */
    IClient.DevInfo	   mDevInfo        = null;
    /**
     * This player's stall counters, also stored in sDelayInfoMap; null for downloads and before
     * the first start.
     */
    EZStreamDelayInfo  mStreamDelayInfo = null;
    /**
     * Decoder frame callback registered in openPlayer and playLocalFile. It stamps the first
     * display, sorts gaps between frames into stall buckets, learns the picture size, rearms the
     * frame watchdog and hands the frame to mOnDisplayListener.
     */
    PlayerCallBack.PlayerDisplayCBEx  mPlayerDisplayCBEx = new PlayerCallBack.PlayerDisplayCBEx() {

        @Override
        public void onDisplayEx(int nPort, byte[] data, int dataLength, int videoWidth, int videoHeight, int reserved1, int reserved2, int reserved3, int reserved4, int reserved5, int reserved6, int reserved7, int reserved8, int reserved9, int reserved10) {

            long curTime = System.currentTimeMillis();

            // Only the first frame after StreamTime is replaced sets this; restoreStatistics uses
            // it for the d and t delays and to decide whether the attempt displayed.
            if (mStreamTime.displayTime == 0) {
                mStreamTime.displayTime = System.currentTimeMillis();
                LogUtil.i(TAG, "streamtime_log display come");
            }

            if (mStreamDelayInfo != null) {
                // displayTimeStamp marks the first frame since startInternal and is where
                // stopInternal starts the time its stall ratios divide by.
                if (mStreamDelayInfo.displayTimeStamp == 0) {
                    mStreamDelayInfo.displayTimeStamp = curTime;
                }

                // A gap is counted only after a first frame and only above 150 ms: below 300 ms it
                // adds to delaySlight, below 1000 ms to delayMiddle, otherwise to delaySerious.
                // For example frames at 0 and 450 ms add 450 to delayMiddle, and a gap of exactly
                // 300 also goes to delayMiddle.
                long delayTime = curTime - mStreamDelayInfo.lastDisplayCBTime;

                if ((mStreamDelayInfo.lastDisplayCBTime > 0) && (delayTime > 150)) {
                    if (delayTime < 300) {
                        mStreamDelayInfo.delaySlight += delayTime;
                    }
                    else if (delayTime < 1000) {
                        mStreamDelayInfo.delayMiddle += delayTime;
                    }
                    else {
                        mStreamDelayInfo.delaySerious += delayTime;
                    }
                }
                // Resetting lastOnDelayTime on each frame keeps the shared delay thread quiet
                // until more than 1000 ms pass without a frame.
                mStreamDelayInfo.lastDisplayCBTime = curTime;
                mStreamDelayInfo.lastOnDelayTime    = curTime;
            }

            // When the callback reports a zero size, the size is read from the port instead.
            if (videoWidth == 0 || videoHeight == 0) {
                Player.MPInteger pWidth = new Player.MPInteger();
                Player.MPInteger pHeight = new Player.MPInteger();
                mPlayer.getPictureSize(mPlayPort, pWidth, pHeight);
                videoHeight = pHeight.value;
                videoWidth = pWidth.value;
            }

            // A change to a valid size is handled once per size. The first size (mVideoWidth still
            // 0) is only recorded; a later change also posts setDisplayRegion(null). Both posted
            // tasks run on the handler's looper rather than in this callback, and the
            // encryption-type callback is dropped once a frame has a valid size.
            if (mVideoWidth != videoWidth || mVideoHeight != videoHeight) {
                if (videoWidth > 0 && videoHeight > 0) {
                    boolean onlyRefreshSurface = mVideoWidth != 0;
                    mVideoWidth = videoWidth;
                    mVideoHeight = videoHeight;
                    if (onlyRefreshSurface) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                setDisplayRegion(null);
                            }
                        });
                    }
                    LogUtil.i(TAG, "mPlayerDisplayCB width = " + videoWidth + ",height = " + videoHeight);
                    // 取消加密类型回调
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mPlayer.setEncryptTypeCallBack(mPlayPort, 1, null);
                        }
                    });

                    onInfo(MediaInfo.MEDIA_INFO_VIDEO_SIZE_CHANGED);
                }
            }
            // The frame watchdog restarts on each frame, so MSG_TIMEOUT_DISPLAY fires only after
            // mStreamTimeOut ms without one; it is not rearmed for local files, while paused or
            // after stop.
            mHandler.removeMessages(MSG_TIMEOUT_DISPLAY);

            if (mIsStartPlaying && mFileName == null && !mIsPaused) {
                mHandler.sendEmptyMessageDelayed(MSG_TIMEOUT_DISPLAY, mStreamTimeOut);
            }

            // Reading the listener field once keeps the null check and the call on the same object
            // even if the setter runs in between.
            OnDisplayListener cb = mOnDisplayListener;
            if (cb != null) {
                cb.onDisplay(data, dataLength, videoWidth, videoHeight);
            }
        }
    };
    /**
     * End-of-stream callback from the decoder, registered for both streams and local files.
     */
    PlayerCallBack.PlayerPlayEndCB mPlayerPlayEndCB = new PlayerCallBack.PlayerPlayEndCB() {

        @Override
        public void onPlayEnd(int nPort) {
            onComplete();
        }
    };
    OnErrorListener mOnErrorListener;
    private OnInfoListener      mOnInfoListener;
    OnOblatixAdditionalInfoListener mOnOblatixInfoListener;
    private OnStreamDataListener mOnStreamDataListener;
    OnDisplayListener 	 mOnDisplayListener;
    OnDelayListener  	 mOnDelayListener;
    /**
     * Reports whether the decoded media is encrypted. The posted task unregisters the callback
     * and, when the video type is non-zero while mIsSecretKeySet is false, reports
     * MEDIA_ERROR_SECRET_KEY with 21.
     */
    PlayerCallBack.PlayerEncryptTypeCB mPlayerEncryptTypeCB = new PlayerCallBack.PlayerEncryptTypeCB() {

        @Override
        public void onEncrypt(int nPort, final int nVideoEncrtpyType, final int nAudioEnryptType, final int nSetSecretKey) {
            LogUtil.d(TAG, "onEncrypt nVideoEncrtpyType = " + nVideoEncrtpyType + ",nAudioEnryptType = " + nAudioEnryptType + ",nSetSecretKey = " + nSetSecretKey);
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    mPlayer.setEncryptTypeCallBack(mPlayPort, 1, null);

                    if (!mIsSecretKeySet && nVideoEncrtpyType != 0) {
                        onError(MediaError.MEDIA_ERROR_SECRET_KEY, 21);
                    }
                }
            });
        }
    };
    /**
     * Serializes setOnErrorListener with the posted error dispatch in onError.
     */
    ReentrantLock	   mErrorListenerLock = new ReentrantLock();
    private OnConvertDataCallback mConvertDataCallbackFun;
    volatile boolean   mIsRecordingStarted = false;
    boolean            mIsHardDecodeEnabled = false;
    /**
     * Rate code last applied by setPlaybackRate, one of the EZ_PLAY_RATE_ values; starts at
     * EZ_PLAY_RATE_0.
     */
    volatile int       mCurrentRate         = 1;
    /**
     * Set when needRetryWhenError gives back its extra restart for codes 10355 to 10357, so the
     * extra is not given again while this stays true.
     */
    volatile boolean   mIsRetryVTDU = false;
    /**
     * Set by a timeout retry; private-stream preview segments that arrive afterwards get type 6.
     */
    volatile boolean   mIsForceStream = false;
    /**
     * Whether a key was handed to the decoder; openPlayer clears it before choosing a key and the
     * setSecretKey overloads set it even if the native call fails.
     */
    volatile boolean   mIsSecretKeySet = false;
    /**
     * True when the cloud stream was stopped while paused (a refused pause command, or code 10423
     * during a paused source-3 playback); resume and seek then request the stream again instead of
     * sending a control command.
     */
    volatile boolean   mIsTimeOutWhenPause = false;
    /**
     * Value for play's setDisplayBuf call, -1 to skip the call; read only when a port is opened.
     */
    volatile int 	   mDisplayNum = -1;
    /**
     * Instantiates a new EZMediaPlayer.
     *
     * @param manager the manager
     */
    public EZMediaPlayer(EZStreamClientManager manager) {
        // The Handler runs on the task manager's looper, so handleMessage, the timeouts and every
        // listener call this class posts run on that one thread. A manager without a task manager
        // is rejected with RuntimeException before anything else is set up.
        mManager = manager;
        mEZTaskMgr = manager.getTaskMgr();
        if (mEZTaskMgr == null) {
            throw new RuntimeException("EZTaskMgr cannot be null");
        }
        mHandler = new Handler(mEZTaskMgr.getLooper(), this);
        mPlayer = Player.getInstance();
        mMediaPlayer = this;
    }

    /**
     * Turns the generic timeout 15 into the stage that was missed, read from the current
     * StreamTime: 23 when no header came, 24 when the header came but no first data, 25 when data
     * also came. For example a non-zero headerTime with dataFirstTime still 0 gives 24.
     */
    private int getTimeoutError() {
        int err = 15;
        if (mStreamTime != null) {
            if (mStreamTime.headerTime == 0) {
                err = 23;
            }
            else if (mStreamTime.dataFirstTime == 0) {
                err = 24;
            }
            else {
                err = 25;
            }
        }
        return err;
    }
    // 处理取流错误码
    private void handleError(int code) {
        // Routes a stream error code: 11 schedules a retry after 500 ms, 7 and 8 are reported as
        // an invalid token, 10423 is only noted during a paused source-3 playback, and other codes
        // go through needRetryWhenError to retryForError or onError. Code 0 means success and does
        // nothing.
        if (code == 0) {
            return;
        }
        switch (code) {
            case 11: {
                replayAfter500MS();
                break;
            }
            case 7:
            case 8: {
                onError(MediaError.MEDIA_ERROR_INVALID_TOKEN, code);
                break;
            }
            case 10423: {
                // Outside a paused source-3 playback this code is ignored; inside one it only sets
                // mIsTimeOutWhenPause so the next resume or seek requests the stream again.
                if (mIsStartPlaying && mIsPaused) {
                    if (mInitParam != null) {
                        if (mInitParam.iStreamSource == 3) {
                            mIsTimeOutWhenPause = true;
                        }
                    }
                }
                break;
            }
            case 20001:
            case 21008:
            case 21009:
            case 21208:
            case 21209: {
                // A ping probe is queued only when the VTM host is known, tagged with this
                // stream's uuid, the current time and the code.
                if (mInitParam != null) {
                    if (mInitParam.szVtmIP != null && mInitParam.szVtmIP.length() > 0) {
                        PingCheckDef.PingCheckReq req = new PingCheckDef.PingCheckReq();
                        req.uuid = mRootStatistics.uuid;
                        req.eventTime = System.currentTimeMillis();
                        req.vtmHost = mInitParam.szVtmIP;
                        req.errCode = code;
                        PingImp.getInstance().addPingTask(req);
                    }
                }
                // 添加探测任务后继续按普通错误处理
            }
            // Example: 25405 has sub-code 5405, not in the refusal list, so it restarts; 25404 is
            // in the list and goes to onError as MEDIA_ERROR_UNKNOWN.
            default: {
                if (needRetryWhenError(code)) {
                    retryForError(code);
                }
                else {
                    onError(MediaError.MEDIA_ERROR_UNKNOWN, code);
                }
                break;
            }
        }
    }

    /**
     * Feeds one buffer to the decoder, trying up to 10 times with 20 ms sleeps while the native
     * call returns false, so the caller can wait about 200 ms. The loop ends early once stop
     * clears mIsStartPlaying or the port is freed; the result is whether the last attempt was
     * accepted.
     */
    private boolean inputData(byte[] data, int size) {
        if (mPlayPort == -1 || mPlayer == null) {
            LogUtil.d(TAG, "inputData mPlayPort error");
            return false;
        }

        mPlayer.getSourceBufferRemain(mPlayPort);

        boolean result = false;
        int tryCount = 0;
        do {
            result = mPlayer.inputData(mPlayPort, data, size);
            tryCount++;

            if (!result) {
                LogUtil.d(TAG, "inputData error:" + tryCount);
                try {
                    Thread.sleep(20);
                }
                catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        while (!result && tryCount < 10 && mIsStartPlaying && mPlayPort != -1);
        return result;
    }

    /**
     * The stream's statistics are closed and the request stopped before the completion listener is
     * posted to the handler thread; the decoder port stays open until stop.
     */
    private void onComplete() {
        stopStreamAndrestoreStatistics();
        if (mOnCompletionListener == null) {
            return;
        }
        this.mHandler.post(new Runnable() {

            public void run() {
                OnCompletionListener cb = mOnCompletionListener;
                if (cb != null) {
                    cb.onCompletion(EZMediaPlayer.this);
                }
            }
        });
    }

    /**
     * Posts a stall notice to mOnDelayListener on the handler thread; the shared delay thread
     * calls it with 1000.
     */
    private void onDelay(final float delayTime) {
        if (this.mOnDelayListener == null) {
            return;
        }
        this.mHandler.post(new Runnable() {

            public void run() {
                OnDelayListener cb = mOnDelayListener;
                if (cb != null) {
                    cb.onDelay(EZMediaPlayer.this, delayTime);
                }
            }
        });
    }

    /**
     * Logs, records the first error in the root statistics, and posts the listener call to the
     * handler thread under mErrorListenerLock.
     */
    private void onError(final MediaError error, final int detailErrorCode) {
        if (mInitParam != null) {
            LogUtil.d(TAG, "onError sn = " + mInitParam.szDevSerial + "_" + mInitParam.iChannelNumber + ",error = " + error + "_" + detailErrorCode);
        }
        // mRootStatistics.r is written only while it holds -2, and restoreStatistics sets it to 0
        // once a segment displays. A detail code of 15 is refined by getTimeoutError, e.g. to 24
        // when the header came but no data.
        if (mRootStatistics.r == -2) {
            mRootStatistics.r = detailErrorCode;
            if (detailErrorCode == 15) {
                mRootStatistics.r = getTimeoutError();
            }
        }

        mHandler.post(new Runnable() {

            public void run() {
                try {
                    mErrorListenerLock.lock();
                    if (mOnErrorListener != null) {
                        mOnErrorListener.onError(EZMediaPlayer.this, error, detailErrorCode);
                    }
                }
                finally {
                    mErrorListenerLock.unlock();
                }
            }
        });
    }

    /**
     * Posts an info event to mOnInfoListener on the handler thread; nothing is posted when no
     * listener is set at call time.
     */
    private void onInfo(final MediaInfo info) {
        if (this.mOnInfoListener == null) {
            return;
        }
        this.mHandler.post(new Runnable() {

            public void run() {
                OnInfoListener cb = mOnInfoListener;
                if (cb != null) {
                    cb.onInfo(EZMediaPlayer.this, info);
                }
            }
        });
    }

    //打开一个流对象.
    private int openPlayer() {
        // Opens a decoder port for the stored header and returns 0 or an error: 17 without a
        // header, 21 for a missing or rejected key, 1000 when getPort returns -1, and 1000 plus
        // the native last error when a later step fails. Each failure after getPort frees the port
        // and sets it back to -1. The key and callbacks are set before openStream, hard decoding
        // after it.
        int ret = 0;
        if (mHeaderData == null) {
            ret = 17;
            return ret;
        }
        // An encrypted source needs mSecretKey; this check runs before a port is taken.
        if (mIsEncrypt && mSecretKey == null) {
            ret = 21;
            return ret;
        }

        mPlayPort = mPlayer.getPort();
        if (-1 == mPlayPort) {
            ret = 1000;
            return ret;
        }

        // getSecretKey may free the port itself when the proxy digest check fails, so the free
        // below is guarded by the -1 check.
        SecretKey secretKey = getSecretKey();
        if (secretKey == null || !secretKey.result) {
            ret = 21;
            if (mPlayPort != -1) {
                mPlayer.freePort(mPlayPort);
                mPlayPort = -1;
            }
            return ret;
        }
        mIsSecretKeySet = false;
        LogUtil.i(TAG, "secretKey.secretKey = " + secretKey.secretKey + ",secretKey.isIsEncrypt = " + secretKey.isIsEncrypt);
        // The key is applied only when it has bytes and is marked encrypted; a plain mSecretKey on
        // an unencrypted source without a proxy digest comes back with isIsEncrypt false and is
        // skipped here.
        if ((secretKey.secretKey != null) && (secretKey.secretKey.length > 0) && secretKey.isIsEncrypt) {
            if (!setSecretKey(secretKey)) {
                ret = getPlayerError();
                mPlayer.freePort(mPlayPort);
                mPlayPort = -1;
                LogUtil.i(TAG, "mPlayer.setSecretKey error = " + ret);
                return ret;
            }
        }
        // The encryption-type callback is installed on each open; the display callback removes it
        // after the first frame with a valid size.
        if (!mPlayer.setEncryptTypeCallBack(mPlayPort, 1, mPlayerEncryptTypeCB)) {
            ret = getPlayerError();
            LogUtil.i(TAG, "mPlayer.setEncryptTypeCallBack error = " + ret);
            mPlayer.freePort(mPlayPort);
            mPlayPort = -1;
            return ret;
        }

        if (!mPlayer.setDisplayCBEx(mPlayPort, mPlayerDisplayCBEx)) {
            ret = getPlayerError();
            mPlayer.freePort(mPlayPort);
            mPlayPort = -1;
            LogUtil.i(TAG, "mPlayer.setDisplayCB error ret = " + ret);
            return ret;
        }
        //附加信息回调.
        if (mOnOblatixInfoListener != null) {
            // Additional-info callbacks are wired only when a listener is set at open time, so a
            // listener set later takes effect at the next open; each callback is re-posted to the
            // handler thread.
            mPlayer.setAdditionalCallback(mPlayPort, 4101, new PlayerCallBack.PlayerAdditionalCB() {

                @Override
                public void onAdditional(int nPort, final int nType, final int nStrVersion, int nReserved, final int nLength, final byte[] buf) {
                    mHandler.post(new Runnable() {
                        public void run() {
                            OnOblatixAdditionalInfoListener cb = mOnOblatixInfoListener;
                            if (cb != null) {
                                cb.onAdditionalInfo(EZMediaPlayer.this, nType, nStrVersion, nLength, buf);
                            }
                        }
                    });
                }
            });
        }

        if (!mPlayer.setFileEndCB(mPlayPort, mPlayerPlayEndCB)) {
            ret = getPlayerError();
            mPlayer.freePort(mPlayPort);
            mPlayPort = -1;
            LogUtil.i(TAG, "mPlayer.setFileEndCB error = " + ret);
            return ret;
        }

        //预览为实时流模式, 回放为文件流模式.
        if (mStartTime == null && mDownloadParam == null && mCloudFileId == null) {
            mPlayer.setStreamOpenMode(mPlayPort, 0);
        }
        else {
            mPlayer.setStreamOpenMode(mPlayPort, 1);
        }

        // openStream gets the stored header and PLAYBUF_SIZE; play shares the resulting port with
        // the client afterwards through setPlayPortToClient.
        if (!mPlayer.openStream(mPlayPort, mHeaderData, mHeaderData.length, PLAYBUF_SIZE)) {
            ret = getPlayerError();
            mPlayer.freePort(mPlayPort);
            mPlayPort = -1;
            return ret;
        }

        // Hard decoding is chosen per open from mIsHardDecodeEnabled; switchToHard changes it on a
        // running port.
        if (mIsHardDecodeEnabled) {
            mPlayer.setHardDecode(mPlayPort, 1);
        }
        else {
            mPlayer.setHardDecode(mPlayPort, 0);
        }
        return ret;
    }

    /**
     * Checks that a client exists and start has run (else returns 2 and reports detail 1), tells
     * the client whether raw data callbacks are wanted based on mOnStreamDataListener, then
     * requests the stream. Setting that listener after start has no effect until the next start.
     */
    private int prepare() {
        int ret = 0;
        if (mStreamClient == null || !mIsStartPlaying) {
            ret = 2;
            onError(MediaError.MEDIA_ERROR_UNKNOWN, 1);
            return ret;
        }

        mStreamClient.setDataCallback2Java((mOnStreamDataListener == null) ? false : true);
        ret = startStream();
        return ret;
    }

    /**
     * Schedules MSG_RETRY_LATER, which records code 11 and calls retryForError; removeTimeOutMsg
     * cancels it.
     */
    private void replayAfter500MS() {
        mHandler.sendEmptyMessageDelayed(MSG_RETRY_LATER, 500);
    }

    /**
     * Called before stream restarts, seeks and cloud rate changes; clears the decoder buffers of
     * types 1 to 6 on the current port.
     */
    private void resetBuffer() {
        if (this.mPlayPort == -1 || this.mPlayer != null) {
            mPlayer.resetBuffer(mPlayPort, 1);
            mPlayer.resetBuffer(mPlayPort, 2);
            mPlayer.resetBuffer(mPlayPort, 3);
            mPlayer.resetBuffer(mPlayPort, 4);
            mPlayer.resetBuffer(mPlayPort, 5);
            mPlayer.resetBuffer(mPlayPort, 6);
        }
    }

    /**
     * Closes the current statistics segment once: __isDone is set atomically, so later calls for
     * the same segment do nothing. Begin and end times and flow come from the client's play info
     * when available, flow is stored in KiB rounded up, and request-relative delays are computed
     * from StreamTime.
     */
    private void restoreStatistics() {
        if (mCurrentStreamStatistics != null && !mCurrentStreamStatistics.__isDone.getAndSet(true)) {
            NativePlayInfo info = getNativePlayInfo();
            if (info != null) {
                // getNativePlayInfo has already divided timeBegin and timeEnd by 1000.
                mStreamTime.dataFirstTime = info.timeBegin;
                mStreamTime.dataLastTime = info.timeEnd;
                mStreamTime.flow = info.flow;
            }
            mCurrentStreamStatistics.sbt = mStreamTime.dataFirstTime;
            mCurrentStreamStatistics.sst = mStreamTime.dataLastTime;
            // Bytes to KiB rounding up: 1 gives 1, 1024 gives 1, 1025 gives 2, 0 gives 0.
            mCurrentStreamStatistics.flow = (mStreamTime.flow + 1023) >> 10;
            // Segments with via 8, 23 or 26 get -1 in all five delay fields. For the others each
            // delay is measured from startRequestTime and filled only when both ends are known;
            // e.g. start 1000, header 1300 and display 1700 give c = 300 and t = 700.
            if (mCurrentStreamStatistics.via != 8 && mCurrentStreamStatistics.via != 23 && mCurrentStreamStatistics.via != 26) {
                if (mStreamTime.startRequestTime > 0) {
                    if (mStreamTime.endRequestTime > 0) {
                        mCurrentStreamStatistics.b = (int) (mStreamTime.endRequestTime - mStreamTime.startRequestTime);
                    }


                    if (mStreamTime.headerTime > 0) {
                        mCurrentStreamStatistics.c = (int) (mStreamTime.headerTime - mStreamTime.startRequestTime);
                    }

                    if (mStreamTime.displayTime > 0) {
                        mCurrentStreamStatistics.d = (int) (mStreamTime.displayTime - mStreamTime.dataFirstTime);
                        mCurrentStreamStatistics.t = (int) (mStreamTime.displayTime - mStreamTime.startRequestTime);
                    }

                    if (mStreamTime.dataFirstTime > 0) {
                        mCurrentStreamStatistics.e = (int) (mStreamTime.dataFirstTime - mStreamTime.startRequestTime);
                    }
                }
            }
            else {
                mCurrentStreamStatistics.b = -1;
                mCurrentStreamStatistics.c = -1;
                mCurrentStreamStatistics.d = -1;
                mCurrentStreamStatistics.e = -1;
                mCurrentStreamStatistics.t = -1;
            }

            // The first segment that displayed becomes the root's first successful path, with its
            // stream time and display time, and the root result becomes 0.
            if (mRootStatistics.mFirstVIA_OK == -1 && mStreamTime.displayTime > 0) {
                mRootStatistics.mFirstVIA_OK = mCurrentStreamStatistics.via;
                mRootStatistics.mFirstStreamTime = mCurrentStreamStatistics.sbt;
                mRootStatistics.mDisplayTime = mStreamTime.displayTime;
                mRootStatistics.r = 0;
            }
            mRootStatistics.mLastVIA = mCurrentStreamStatistics.via;

            // A segment that never displayed and has no error is marked -2; a generic timeout 15
            // is then refined by stage.
            if (mStreamTime.displayTime == 0 && mCurrentStreamStatistics.r == 0) {
                mCurrentStreamStatistics.r = -2;
            }

            if (mCurrentStreamStatistics.r == 15) {
                mCurrentStreamStatistics.r = getTimeoutError();
            }

            // Private-stream preview segments also carry the UDP flag and the UDP report fetched
            // just before this call.
            if (mCurrentStreamStatistics instanceof PrivateStreamPreviewStatistics) {
                PrivateStreamPreviewStatistics info2 = (PrivateStreamPreviewStatistics) mCurrentStreamStatistics;
                info2.udpFlag = mStreamTime.udpFlag;
                if (mUDPReport != null) {
                    info2.firstTransDelay = mUDPReport.firstTransDelay;
                    info2.lagTimes = mUDPReport.lagTimes;
                    info2.maxDelay = mUDPReport.maxDelay;
                    info2.freqDelay = mUDPReport.freqDelay;
                    info2.maxLossPacketRate = mUDPReport.maxLossPacketRate;
                    info2.freqLossPacketRate = mUDPReport.freqLossPacketRate;
                }
            }
        }

    }

    /**
     * Requests the stream and, on success, arms the frame watchdog, registers a stall counter for
     * non-download sources and makes sure the shared delay thread runs. Returns whether prepare
     * gave 0.
     */
    private boolean startInternal() {
        int ret = prepare();

        if (ret == 0) {
            mHandler.removeMessages(MSG_TIMEOUT_DISPLAY);
            mHandler.sendEmptyMessageDelayed(MSG_TIMEOUT_DISPLAY, mStreamTimeOut);

            if (mDownloadParam == null) {
                sDelayThreadLock.lock();
                mStreamDelayInfo = new EZStreamDelayInfo();
                mStreamDelayInfo.displayTimeStamp = 0;
                sDelayInfoMap.put(mMediaPlayer, mStreamDelayInfo);
                sDelayThreadLock.unlock();
            }

            if ((sDelayCalcuHandle == null) || !sDelayCalcuHandle.isAlive()) {
                if (!sDelayInfoMap.isEmpty()) {
                    sDelayCalcuHandle = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // Every 100 ms the thread scans all stall counters under
                            // sDelayThreadLock; an entry with no frame for over 1000 ms is
                            // reported with onDelay(1000) and its time reset when the check below
                            // passes, so a three-second freeze gives about three reports. The loop
                            // ends when the map is empty, and an interrupt clears the map and ends
                            // it.
                            while (!sDelayInfoMap.isEmpty()) {
                                sDelayThreadLock.lock();

                                long curTime = System.currentTimeMillis();
                                for (EZMediaPlayer player : sDelayInfoMap.keySet()) {
                                    EZStreamDelayInfo delayInfo = sDelayInfoMap.get(player);
                                    if (delayInfo.lastOnDelayTime > 0) {
                                        long delayTime = curTime - delayInfo.lastOnDelayTime;
                                        if (delayTime > 1000) {
                                            if (mStartTime == null && mDownloadParam == null && mCloudFileId == null) {
                                                player.onDelay(1000);
                                                delayInfo.lastOnDelayTime = curTime;
                                            }
                                        }
                                    }
                                }

                                sDelayThreadLock.unlock();

                                try {
                                    Thread.sleep(100);
                                }
                                catch (InterruptedException e) {
                                    sDelayThreadLock.lock();
                                    sDelayInfoMap.clear();
                                    sDelayThreadLock.unlock();
                                    break;
                                }
                            }
                        }
                    });
                    sDelayCalcuHandle.start();
                }
            }
        }

        return ret == 0;
    }

    /**
     * Starts one request for the current source with a fresh StreamTime and returns the client's
     * code. On 0 it arms the header watchdog when getTimeoutParam has values and no header came
     * yet, else the frame watchdog; on failure it records the code in the segment and routes it
     * through handleError.
     */
    private int startStream() {
        int ret = -1;
        mIsUDPVtdu.set(false);
        // Without a client the code is 1, which needRetryWhenError refuses, so onError reports
        // MEDIA_ERROR_UNKNOWN with 1 and the caller gets 1.
        if (mStreamClient == null) {
            ret = 1;
            handleError(ret);
            return ret;
        }

        // StreamTime is replaced before the request so callbacks arriving during it stamp the new
        // attempt.
        mStreamTime = new StreamTime();
        LogUtil.i(TAG, "streamtime_log startStream begin");
        if (mDownloadParam != null) {
            ret = mStreamClient.startDownloadFromCloud(mDownloadParam);
        }
        else if (mCloudFileId != null || mStartTime != null) {
            ret = mStreamClient.startPlayback(mStartTime, mStopTime, mCloudFileId);
        }
        else {
            ret = mStreamClient.startPreview();
        }
        LogUtil.i(TAG, "streamtime_log startStream leave ret = " + ret);
        if (ret == 0) {
            TimeOutParam param = getTimeoutParam();
            mHandler.removeMessages(MSG_TIMEOUT_HEADER);
            // mStreamTime was just replaced, so headerTime is non-zero here only if the header
            // callback ran during the start call above. In that case the display timeout covers
            // the rest of the start.
            if (param != null && mStreamTime.headerTime == 0) {
                mHandler.sendEmptyMessageDelayed(MSG_TIMEOUT_HEADER, param.mHeaderTimeout);
                LogUtil.i(TAG, "send msg for header  timeout = " + param.mHeaderTimeout);
            }
            else {
                LogUtil.i(TAG, "send msg for header.  mStreamTime.headerTime = " + mStreamTime.headerTime);
                mHandler.sendEmptyMessageDelayed(MSG_TIMEOUT_DISPLAY, mStreamTimeOut);
            }
        }
        else {
            setErrorResultForStatistics(ret);
            handleError(ret);
        }
        return ret;
    }

    /**
     * Tears a stream down in order: timers are cancelled, the UDP report and segment statistics
     * are taken before the request stops, the last stall gap is closed and turned into ratios, the
     * player leaves the delay map, and then the port is freed and the request stopped.
     */
    private void stopInternal() {
        mVideoWidth = 0;
        mVideoHeight = 0;
        removeTimeOutMsg();
        getUDPReport();
        restoreStatistics();

        if ((mStreamDelayInfo != null) && (mCurrentStreamStatistics != null)) {
            long curTime = System.currentTimeMillis();

            long delayTime = curTime - mStreamDelayInfo.lastDisplayCBTime;

            if ((mStreamDelayInfo.lastDisplayCBTime > 0) && (delayTime > 150)) {
                if (delayTime < 300) {
                    mStreamDelayInfo.delaySlight += delayTime;
                }
                else if (delayTime < 1000) {
                    mStreamDelayInfo.delayMiddle += delayTime;
                }
                else {
                    mStreamDelayInfo.delaySerious += delayTime;
                }
            }

            // Ratios are stall time over time since the first frame; e.g. 600 ms in delayMiddle
            // over 60,000 ms gives 0.01. When no frame came, displayTimeStamp is 0 and the divisor
            // is the current epoch time, giving ratios near 0.
            if ((curTime - mStreamDelayInfo.displayTimeStamp) > 0) {
                mCurrentStreamStatistics.delaySlight = (float) mStreamDelayInfo.delaySlight / (curTime - mStreamDelayInfo.displayTimeStamp);
                mCurrentStreamStatistics.delayMiddle = (float) mStreamDelayInfo.delayMiddle / (curTime - mStreamDelayInfo.displayTimeStamp);
                mCurrentStreamStatistics.delaySerious = (float) mStreamDelayInfo.delaySerious / (curTime - mStreamDelayInfo.displayTimeStamp);
            }

            LogUtil.d(TAG, "delay calculation，slight " + mCurrentStreamStatistics.delaySlight + "，middle " + mCurrentStreamStatistics.delayMiddle + "，serious " + mCurrentStreamStatistics.delaySerious);
        }

        // Removing this entry lets the shared delay thread end once the map is empty.
        sDelayThreadLock.lock();
        for (EZMediaPlayer key : sDelayInfoMap.keySet()) {
            if (key == mMediaPlayer) {
                sDelayInfoMap.remove(key);
                break;
            }
        }
        sDelayThreadLock.unlock();

        freePlayer();
        stopStream();
    }

    /**
     * Stops whichever request startStream chose, checking the source fields in the same order.
     */
    private void stopStream() {
        if (mStreamClient == null) {
            return;
        }
        if (mDownloadParam != null) {
            mStreamClient.stopDownloadFromCloud();
        }
        else if (mCloudFileId != null || mStartTime != null) {
            mStreamClient.stopPlayback();
        }
        else {
            mStreamClient.stopPreview();
        }
    }

    /**
     * 截图, 截屏格式为 JPEG
     */
    @Deprecated
    public Bitmap capture() {
        // Asks the decoder for a JPEG of the current frame in a buffer of width * height * 3 / 2
        // bytes (3,110,400 for 1920 x 1080) and decodes it as RGB_565. Returns null without a port
        // or known size, when getJPEG fails, or when memory runs out.
        Bitmap bitmap = null;
        if (mPlayer == null || mPlayPort == -1 || mVideoWidth <= 0 || mVideoHeight <= 0) {
            return null;
        }

        int width = mVideoWidth;
        int height = mVideoHeight;

        int bufferSize = width * height * 3 / 2;
        byte[] picture_buf = null;

        try {
            picture_buf = new byte[bufferSize];
            Player.MPInteger pSize = new Player.MPInteger();

            if (mPlayer.getJPEG(mPlayPort, picture_buf, bufferSize, pSize)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                bitmap = BitmapFactory.decodeByteArray(picture_buf, 0, pSize.value, options);
            }
        }
        catch (OutOfMemoryError e) {
            bitmap = null;
        }

        return bitmap;
    }

    /**
     * Fails only for an encrypted device source (mInitParam set) without a key; URL and download
     * sources pass here and fail later in openPlayer with 21.
     */
    boolean checkKey() {
        boolean result = true;
        if (mIsEncrypt && mInitParam != null && mSecretKey == null) { // 加密流需要秘钥
            result = false;
        }
        return result;
    }

    /**
     * Stops decoding, turns hard decoding off, closes the file or stream according to the source
     * and frees the port. The -1 is written and sent to the client even when no port was open.
     */
    void freePlayer() {
        if ((mPlayPort != -1) && (mPlayer != null)) {
            LogUtil.d(TAG, "freePlayer:" + mPlayPort);
            mPlayer.stop(mPlayPort);

            mPlayer.setHardDecode(mPlayPort, 0);

            if (mFileName != null) {
                mPlayer.closeFile(mPlayPort);
            }
            else {
                mPlayer.closeStream(mPlayPort);
            }

            mPlayer.freePort(mPlayPort);
        }
        mPlayPort = -1;
        setPlayPortToClient();
    }

    /**
     * @return 获取当前流服务所使用的Client类型
     */
    public int getClientType() {
        // Client type of the current source, -1 without a client; getTimeoutParam and
        // retryForError branch on it.
        return mStreamClient == null ? -1 : mStreamClient.getClientType();
    }

    public SurfaceHolder getDisplay() {
        return (SurfaceHolder) mDisplay;
    }

    public SurfaceTexture getDisplayEx() {
        return (SurfaceTexture) mDisplay;
    }

    /**
     * 获取播放文件的总时长
     *
     * @return 返回播放文件的总时长, 未在播放时返回 -1
     */
    public long getFileTime() {
        // Total duration reported by the decoder for the open port, -1 without one; getPlayProcess
        // and setPlayProgress scale frames by it.
        if ((mPlayer == null) || (mPlayPort == -1)) {
            return -1;
        }
        return mPlayer.getFileTime(mPlayPort);
    }

    /**
     * Native last error of the port, or 1 when none is open.
     */
    public int getLastError() {
        if (mPlayPort != -1) {
            return mPlayer.getLastError(mPlayPort);
        }
        return 1;
    }

    /**
     * Parses the client's play-info JSON and divides timeBegin and timeEnd by 1000 with integer
     * division, e.g. 1,500,999 becomes 1,500. Returns null without a client, without JSON or when
     * parsing yields null.
     */
    NativePlayInfo getNativePlayInfo() {
        if (mStreamClient == null) {
            return null;
        }
        String json = mStreamClient.getPlayInfo();
        if (json == null) {
            return null;
        }

        NativePlayInfo info = JsonUtils.fromJson(json, NativePlayInfo.class);
        if (info != null) {
            info.timeBegin = info.timeBegin / 1000;
            info.timeEnd = info.timeEnd / 1000;
        }

        return info;
    }

    /**
     * @return 获取当前视频渲染的 OSD 时间
     */
    public EZOSDTime getOSDTime() {
        // Time of the frame being rendered, or null without a port or when the decoder has none;
        // pause, retry and rate changes format it as the new mStartTime.
        Player.MPSystemTime time = new Player.MPSystemTime();
        EZOSDTime osdTime = null;
        if (mPlayPort != -1 && mPlayer.getSystemTime(mPlayPort, time)) {
            osdTime = new EZOSDTime(time.year, time.month, time.day, time.hour, time.min, time.sec, time.ms);
        }
        return osdTime;
    }

    public int getPlayPort() {
        return mPlayPort;
    }

    /**
     * @return 获取播放文件的当前进度
     */
    public int getPlayProcess() {
        // Position as played frames scaled by file time: 250 of 1000 frames with a file time of
        // 60,000 gives 15,000. Returns -1 without a port or when the file time is not positive.
        if (mPlayer == null || mPlayPort == -1) {
            return -1;
        }
        long fileTime = getFileTime();
        if (fileTime <= 0) {
            return -1;
        }
        int playTotalFrames = mPlayer.getFileTotalFrames(mPlayPort);
        int playFrames = mPlayer.getCurrentFrameNum(mPlayPort);

        return (int) ((playFrames * fileTime) / playTotalFrames);
    }

    public int getPlayTime() {
        if (mPlayer == null || mPlayPort == -1) {
            return -1;
        }

        return mPlayer.getPlayedTime(mPlayPort);
    }

    /**
     * Error code for native failures: 1000 plus the port's last error, e.g. 1005 for native error
     * 5, or 1000 when no port is open.
     */
    int getPlayerError() {
        int error = 1000;
        if (mPlayPort != -1) {
            error += mPlayer.getLastError(mPlayPort);
        }
        return error;
    }

    /**
     * @return 获取流统计信息
     */
    public RootStatistics getRootStatistics() {
        return mRootStatistics;
    }

    /**
     * Chooses the decoder key. An encrypted source uses mSecretKey and fails without one.
     * Otherwise a proxy digest makes the stream count as encrypted and the device key is used if
     * its MD5 matches, refreshing the device info once on mismatch. Otherwise mSecretKey, if any,
     * is returned marked unencrypted so openPlayer does not apply it; with nothing set the result
     * is success with no key.
     */
    SecretKey getSecretKey() {
        SecretKey secretKey = new SecretKey();
        if (mIsEncrypt) {
            secretKey.isIsEncrypt = true;
            if (mSecretKey != null) {
                secretKey.secretKey = mSecretKey.getBytes();
                secretKey.result = true;
            }
            else {
                secretKey.result = false;
            }
        }
        else if (mProxyMD5 != null) { // 拿到代理 MD5 时按密文流处理
            secretKey.isIsEncrypt = true;
            // 校验设备秘钥是否过期
            if (mDevInfo == null) {
                // Device info is fetched here only when setDataSource did not cache it.
                mDevInfo = mStreamClient.getDevInfo(false);
            }
            if ((mDevInfo == null) || (mDevInfo.szKey == null)) {
                secretKey.result = false;
            }
            else {
                String tempSecret = MD5Util.getMD5String(mDevInfo.szKey);
                boolean secretIsExpired = mProxyMD5.compareTo(tempSecret) != 0;
                if (secretIsExpired) {   // 秘钥已过期, 重新获取设备信息
                    mDevInfo = mStreamClient.getDevInfo(true);
                    String second_secret = ((mDevInfo == null) || (mDevInfo.szKey == null)) ? null : MD5Util.getMD5String(mDevInfo.szKey);
                    if (second_secret == null || mProxyMD5.compareTo(second_secret) != 0) {
                        // When the refreshed key still mismatches, the port is freed here and set
                        // to -1, so openPlayer's own cleanup finds nothing left to free.
                        mPlayer.freePort(mPlayPort);
                        mPlayPort = -1;
                        LogUtil.i(TAG, "mPlayer.setSecretKey error");
                        secretKey.result = false;
                    }
                    else {
                        secretKey.secretKey = mDevInfo.szKey.getBytes();
                        secretKey.result = true;
                    }
                }
                else {
                    secretKey.secretKey = mDevInfo.szKey.getBytes();
                    secretKey.result = true;
                }
            }
        }
        else {
            if (mSecretKey != null) {
                secretKey.secretKey = mSecretKey.getBytes();
                secretKey.result = true;
                secretKey.isIsEncrypt = false;
            }
        }
        return secretKey;
    }

    public int getSourceBufferRemain() {
        if (mPlayer == null || mPlayPort == -1) {
            return -1;
        }
        return mPlayer.getSourceBufferRemain(mPlayPort);
    }

    /**
     * Bytes received: the value restoreStatistics saved for the last closed segment if non-zero,
     * else the client's live play info, else 0.
     */
    public long getStreamFlow() {
        if (mStreamTime.flow != 0) {
            return mStreamTime.flow;
        }
        NativePlayInfo info = getNativePlayInfo();
        return info == null ? 0 : info.flow;
    }

    /**
     * Formats epoch ms as a time of day in the default time zone; 0 stays "0" instead of becoming
     * the epoch.
     */
    String getTimeString(long ms) {
        if (ms == 0) {
            return "0";
        }
        return mDateFormat.format(ms);
    }

    /**
     * Per-client header and data timeouts, used only for live preview when the manager's
     * mIsOptForTimeout is on. Type 0 gets 10,000 ms for the header and 15,000 ms for data, type 1
     * gets 5,000 and 4,000, types 2, 3 and 7 get 3,000 and 4,000; other types and every playback
     * or download source get null, which leaves only the frame watchdog.
     */
    TimeOutParam getTimeoutParam() {
        if (mManager.mIsOptForTimeout && mDownloadParam == null && mCloudFileId == null && mStartTime == null) {
            int type = getClientType();
            if (type == 0) {
                return new TimeOutParam(10000, 15000);
            }
            else if (type == 1) {
                return new TimeOutParam(5000, 4000);
            }
            else if (type == 2) {
                return new TimeOutParam(3000, 4000);
            }
            else if (type == 3) {
                return new TimeOutParam(3000, 4000);
            }
            else if (type == 7) {
                return new TimeOutParam(3000, 4000);
            }
        }

        return null;
    }

    /**
     * Refreshes mUDPReport from the client's JSON; the previous report stays when there is no
     * client, no JSON, or the parse yields null.
     */
    void getUDPReport() {
        String json = null;
        if (mStreamClient != null) {
            json = mStreamClient.getUDPReport();
        }
        UDPReport result = null;
        if (json != null) {
            result = JsonUtils.fromJson(json, UDPReport.class);
        }
        if (result != null) {
            mUDPReport = result;
        }
    }

    /**
     * @return 获取一个唯一标识当前流的 ID .
     */
    public String getUUID() {
        return mRootStatistics.uuid;
    }

    /**
     * Reads the size from the port while no frame has set it; 0 is returned until the decoder
     * knows the size. getVideoWidth does the same.
     */
    public int getVideoHeight() {
        if (mVideoHeight == 0 && mPlayPort != -1) {
            Player.MPInteger pWidth = new Player.MPInteger();
            Player.MPInteger pHeight = new Player.MPInteger();
            mPlayer.getPictureSize(mPlayPort, pWidth, pHeight);
            mVideoHeight = pHeight.value;
            mVideoWidth = pWidth.value;
        }
        return mVideoHeight;
    }

    public int getVideoWidth() {
        if (mVideoWidth == 0 && mPlayPort != -1) {
            Player.MPInteger pWidth = new Player.MPInteger();
            Player.MPInteger pHeight = new Player.MPInteger();
            mPlayer.getPictureSize(mPlayPort, pWidth, pHeight);
            mVideoHeight = pHeight.value;
            mVideoWidth = pWidth.value;
        }
        return mVideoWidth;
    }

    /**
     * Runs on the handler's looper and acts on the five scheduled messages; the timeouts record 15
     * in the segment and lead to retryForError. Returns true for every message.
     */
    public boolean handleMessage(Message msg) {
        int what = msg.what;
        LogUtil.i(TAG, "handleMessage = " + what);
        switch (what) {
            case MSG_RETRY_LATER:
                setErrorResultForStatistics(11);
                retryForError(11);
                break;
            // No frame in time. If the client has received bytes, one restart is charged to
            // mRetryCount and a 5 s grace period starts with MSG_TIMEOUT_DELAY; with no bytes the
            // stream restarts at once, but only with a display surface set, otherwise nothing is
            // rearmed and setDisplay arms a new watchdog when the first surface arrives on an open
            // port.
            case MSG_TIMEOUT_DISPLAY: {
                if (mStreamClient != null) {
                    long flow = mStreamClient.getFlow();
                    if (flow > 0) {
                        Log.d(TAG, "timeout, flow>0, send delay message MSG_TIMEOUT_DELAY");
                        mRetryCount++;
                        removeTimeOutMsg();
                        mHandler.sendEmptyMessageDelayed(MSG_TIMEOUT_DELAY, 5000);
                    }
                    else {
                        Log.d(TAG, "timeout, flow=0, retry");
                        if (mDisplay != null) {
                            setErrorResultForStatistics(15);
                            retryForError(15);
                        }
                    }
                }
                else {
                    Log.d(TAG, "timeout, mStreamClient is null");
                    if (mDisplay != null) {
                        setErrorResultForStatistics(15);
                        retryForError(15);
                    }
                }
                break;
            }
            // The header or first data may have come after the message was queued, so the stage is
            // checked again before restarting.
            case MSG_TIMEOUT_HEADER: {
                if (mStreamTime.headerTime == 0) {
                    setErrorResultForStatistics(15);
                    retryForError(15);
                }
                break;
            }
            case MSG_TIMEOUT_DATE: {
                if (mStreamTime.dataFirstTime == 0) {
                    setErrorResultForStatistics(15);
                    retryForError(15);
                }
                break;
            }
            // Cancelled when first data arrives or by removeTimeOutMsg; otherwise it restarts the
            // stream 5 s after a frame timeout that saw data flowing, provided a surface is set.
            case MSG_TIMEOUT_DELAY: {
                if (mDisplay != null) {
                    setErrorResultForStatistics(15);
                    retryForError(15);
                }
                break;
            }
        }
        return true;
    }

    public boolean isHard() {
        return mIsHardDecodeEnabled;
    }

    /**
     * True for every source except live preview and stream URLs.
     */
    boolean isPlayback() {
        return mStartTime != null || mDownloadParam != null || mCloudFileId != null || mFileName != null;
    }

    public boolean isPlaybackPaused() {
        return mIsPaused;
    }

    /**
     * Only tells whether a decoder port is open; a paused playback still counts as playing.
     */
    public boolean isPlaying() {
        return mPlayPort != -1;
    }

    /**
     * @return 是否正在录制
     */
    public boolean isRecording() {
        return mIsRecordingStarted;
    }

    //错误状态是否需要立即重试.
    boolean needRetryWhenError(int error) {
        // Decides between restarting and reporting. Codes 10355 to 10357 on a non-playback source
        // restart, and once the budget is used up the first such code gives back one restart.
        // Codes above 20000 and below 30000 restart unless their offset from 20000 is in the list
        // below, with offset 5410 restarting only for playback by time. Every other code is
        // reported.
        if (!isPlayback() && error >= 10355 && error <= 10357) {
            if (mRetryCount >= MAX_RETRY_COUNT && !mIsRetryVTDU) {
                mRetryCount--;
                mIsRetryVTDU = true;
            }
            return true;
        }
        else {
            if (error > 20000 && error < 30000) {
                int subError = error - 20000;
                if (subError == 0) {
                    return false;
                }
                else if (subError == 5410) {
                    return mStartTime != null;
                }
                else if (subError == 5400
                        || subError == 5402
                        || subError == 5404
                        || subError == 5407
                        || subError == 5409
                        || subError == 5415
                        || subError == 5451
                        || subError == 5452
                        || subError == 5454
                        || subError == 5503
                        || subError == 5544
                        || subError == 5545
                        || subError == 5546
                        || subError == 5600
                        || subError == 3) {
                    return false;
                }
                else {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Stream events from the client by type: 1 header, 2 data, 4 pid text, 5 proxy key digest, 6
     * UDP transport, 50 first data packet, and 100, which calls inputData with null and -1. Types
     * 1, 2 and 50 are also handed to mOnStreamDataListener. The decoder is opened here, inside the
     * client's callback, on the first header.
     */
    @Override
    public void onDataCallBack(int type, byte[] data, int len) {
        long curTime = System.currentTimeMillis();
        switch (type) {
            case 1: { // 流头
                // Header arrived: its watchdog is cancelled and, with per-client timeouts, the
                // first-data watchdog starts.
                mHandler.removeMessages(MSG_TIMEOUT_HEADER);
                LogUtil.i(TAG, "streamtime_log header come len = " + len);
                TimeOutParam param = getTimeoutParam();
                if (param != null) {
                    mHandler.sendEmptyMessageDelayed(MSG_TIMEOUT_DATE, param.mDataTimeout);
                    LogUtil.i(TAG, "send msg for data  timeout = " + param.mDataTimeout);
                }
                OnStreamDataListener cb = mOnStreamDataListener;
                if (cb != null) {
                    cb.onDataCallBack(type, data, len);
                }
                if (mStreamTime.headerTime == 0) {
                    mStreamTime.headerTime = curTime;
                }
                // No port yet means this is the attempt's first header: it is copied and play
                // opens the decoder with it. With a port open, a header whose bytes differ is
                // copied and fed to the decoder as input, and an identical one is ignored.
                if (mPlayPort == -1) {
                    mHeaderData = new byte[len];
                    System.arraycopy(data, 0, mHeaderData, 0, len);
                    play();
                }
                else if (mHeaderData != null && data != null
                        && !Arrays.equals(mHeaderData, data)) {
                    mHeaderData = new byte[len];
                    System.arraycopy(data, 0, mHeaderData, 0, len);
                    mPlayer.inputData(mPlayPort, mHeaderData, len);
                    LogUtil.i(TAG, "header changed size = " + len);
                }
                break;
            }
            case 4: { // 流 pid
                // Stored only on private-stream preview segments.
                if (data != null && len > 0) {
                    if (mCurrentStreamStatistics != null && mCurrentStreamStatistics instanceof PrivateStreamPreviewStatistics) {
                        ((PrivateStreamPreviewStatistics) mCurrentStreamStatistics).pid = new String(data);
                    }
                }
                break;
            }
            case 2: {
                OnStreamDataListener cb = mOnStreamDataListener;
                if (cb != null) {
                    cb.onDataCallBack(type, data, len);
                }
                break;
            }
            case 5: { // 代理秘钥 MD5
                String md5 = null;
                if (data != null) {
                    md5 = new String(data);
                }
                mProxyMD5 = md5;
                break;
            }
            case 100: {
                // Only after a header was stored; inputData returns false at once when no port is
                // open.
                if (mHeaderData != null) {
                    inputData(null, -1);
                }
                break;
            }
            case 50: { // 首个数据包
                LogUtil.i(TAG, "streamtime_log first data come:EZ_STREAM_TYPE_FIRST_DATA");
                // First data of this attempt; it also cancels the first-data watchdog and the
                // grace-period timer.
                if (mStreamTime.dataFirstTime == 0) {
                    mStreamTime.dataFirstTime = curTime;
                }
                OnStreamDataListener cb = mOnStreamDataListener;
                if (cb != null) {
                    cb.onDataCallBack(type, data, len);
                }
                mHandler.removeMessages(MSG_TIMEOUT_DATE);
                mHandler.removeMessages(MSG_TIMEOUT_DELAY);
                break;
            }
            case 6: { // UDP 取流
                LogUtil.i(TAG, "udp header come:");
                // Marks the attempt as UDP for statistics and for play's setDisplayBuf choice;
                // startStream clears the flag again.
                mIsUDPVtdu.set(true);
                mStreamTime.udpFlag = 1;
                break;
            }
        }
    }

    /**
     * Control messages from the client. Types 1 and 8 carry an error handled like a failed start;
     * type 6 records 20 and restarts with the given code; type 2 closes the segment, records the
     * code and starts fresh timings; type 3 asks the app for tokens; type 5 reports which
     * transport the client switched to.
     */
    @Override
    public void onMessageCallBack(int messageId, int type) {
        LogUtil.d(TAG, "ezmessage:msg = " + messageId + ",result = " + type);
        switch (messageId) {
            case 1:
            case 8: {
                setErrorResultForStatistics(type);
                handleError(type);
                break;
            }
            // The segment gets 20 while retryForError receives the message's own code, which
            // decides its timeout branch.
            case 6: {
                setErrorResultForStatistics(20);
                retryForError(type);
                break;
            }
            // The segment is closed first with the old timings; the code is then recorded on it
            // and a fresh StreamTime starts the next attempt's clock.
            case 2: {
                restoreStatistics();
                setErrorResultForStatistics(type);
                mStreamTime = new StreamTime();
                break;
            }
            case 3: {
                onInfo(MediaInfo.MEDIA_INFO_NEED_TOKENS);
                break;
            }
            case 5: // 取流方式切换
                switch (type) {
                    case 2: {
                        onInfo(MediaInfo.MEDIA_INFO_SWITCH_TO_DIRECT_INNER);
                        break;
                    }
                    case 3: {
                        onInfo(MediaInfo.MEDIA_INFO_SWITCH_TO_DIRECT_OUTER);
                        break;
                    }
                    case 6: {
                        onInfo(MediaInfo.MEDIA_INFO_SWITCH_TO_DIRECT_REVERSE);
                        break;
                    }
                    case 1: {
                        onInfo(MediaInfo.MEDIA_INFO_SWITCH_TO_P2P);
                        break;
                    }
                    case 0: {
                        onInfo(MediaInfo.MEDIA_INFO_SWITCH_TO_PRIVATE_STREAM);
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Starts a new statistics segment from the client's JSON, ignored unless started. For most
     * types: stamp the uuid, close the previous segment with restoreStatistics while mStreamTime
     * still holds its times, give the new one the next sequence number, append it, make it current
     * and copy its request start and end into mStreamTime. A null parse only logs.
     */
    @Override
    public void onStatisticsCallBack(int type, String json) {
        if (!mIsStartPlaying) {
            return;
        }
        long curTime = System.currentTimeMillis();
        switch (type) {
            case 0: {
                DirectPreviewStatistics statistics = JsonUtils.fromJson(json, DirectPreviewStatistics.class);
                if (statistics != null) {
                    statistics.uuid = mRootStatistics.uuid;
                    restoreStatistics();
                    statistics.seq = mRootStatistics.mSeq++;
                    mRootStatistics.mDirectPreviewStatisticsList.add(statistics);
                    mCurrentStreamStatistics = statistics;
                    mStreamTime.startRequestTime = statistics._startTime;
                    mStreamTime.endRequestTime = statistics._endTime;
                }
                else {
                    LogUtil.d("onStatisticsCallBack EZ_STATISTICS_DIRECT_PREVIEW", "statistics");
                }
                break;
            }
            case 3: {
                DirectPlaybackStatistics statistics = JsonUtils.fromJson(json, DirectPlaybackStatistics.class);
                if (statistics != null) {
                    statistics.uuid = mRootStatistics.uuid;
                    restoreStatistics();
                    statistics.seq = mRootStatistics.mSeq++;
                    mRootStatistics.mDirectPlaybackStatisticsList.add(statistics);
                    mCurrentStreamStatistics = statistics;
                    mStreamTime.startRequestTime = statistics._startTime;
                    mStreamTime.endRequestTime = statistics._endTime;
                }
                else {
                    LogUtil.d("onStatisticsCallBack EZ_STATISTICS_DIRECT_PLAYBACK", "statistics");
                }
                break;
            }
            case 1: {
                PrivateStreamPreviewStatistics statistics = JsonUtils.fromJson(json, PrivateStreamPreviewStatistics.class);
                if (statistics != null) {
                    statistics.uuid = mRootStatistics.uuid;
                    // After a timeout retry these segments are typed 6.
                    if (mIsForceStream) {
                        statistics.type = 6;
                    }
                    restoreStatistics();
                    statistics.seq = mRootStatistics.mSeq++;
                    mRootStatistics.mPrivateStreamPreviewStatisticsList.add(statistics);
                    mCurrentStreamStatistics = statistics;
                    mStreamTime.startRequestTime = statistics._startTime;
                    mStreamTime.endRequestTime = statistics._endTime;
                }
                else {
                    LogUtil.d("onStatisticsCallBack EZ_STATISTICS_PRIVATE_STREAM_PREVIEW", "statistics");
                }
                break;
            }
            case 5: {
                PrivateStreamPlaybackStatistics statistics = JsonUtils.fromJson(json, PrivateStreamPlaybackStatistics.class);
                if (statistics != null) {
                    statistics.uuid = mRootStatistics.uuid;
                    restoreStatistics();
                    statistics.seq = mRootStatistics.mSeq++;
                    mRootStatistics.mPrivateStreamPlaybackStatisticsList.add(statistics);
                    mCurrentStreamStatistics = statistics;
                    mStreamTime.startRequestTime = statistics._startTime;
                    mStreamTime.endRequestTime = statistics._endTime;
                }
                else {
                    LogUtil.d("onStatisticsCallBack EZ_STATISTICS_PRIVATE_STREAM_PLAYBACK", "statistics");
                }
                break;
            }
            case 2: {
                P2PPreviewStatistics statistics = JsonUtils.fromJson(json, P2PPreviewStatistics.class);
                if (statistics != null) {
                    statistics.uuid = mRootStatistics.uuid;
                    restoreStatistics();
                    statistics.seq = mRootStatistics.mSeq++;
                    mRootStatistics.mP2PPreviewStatisticsList.add(statistics);
                    mCurrentStreamStatistics = statistics;
                    mStreamTime.startRequestTime = statistics._startTime;
                    mStreamTime.endRequestTime = statistics._endTime;
                }
                else {
                    LogUtil.d("onStatisticsCallBack EZ_STATISTICS_P2P_PREVIEW", "statistics");
                }
                break;
            }
            case 4: {
                // Cloud playback segments skip restoreStatistics; one that follows a segment with
                // a result or decoding error is marked op 5.
                CloudPlaybackStatistics statistics = JsonUtils.fromJson(json, CloudPlaybackStatistics.class);
                if (statistics != null) {
                    boolean needNewFile = false;
                    if (mCurrentStreamStatistics != null) {
                        // needNewFile is true when the previous segment has a non-zero r or decd,
                        // e.g. r = 15 or decd = 11.
                        needNewFile = !(mCurrentStreamStatistics.r == 0 && mCurrentStreamStatistics.decd == 0);
                    }

                    statistics.uuid = mRootStatistics.uuid;
                    statistics.seq = mRootStatistics.mSeq++;
                    if (needNewFile) {
                        // 上一段统计有错误时 op 置成 5
                        statistics.op = 5;
                    }
                    mRootStatistics.mCloudPlaybackStatisticsList.add(statistics);
                    mCurrentStreamStatistics = statistics;
                    mStreamTime.startRequestTime = statistics._startTime;
                    mStreamTime.endRequestTime = statistics._endTime;
                }
                else {
                    LogUtil.d("onStatisticsCallBack EZ_STATISTICS_CLOUD_PLAYBACK", "statistics");
                }
                break;
            }
            case 8: {
                NetSDKPreviewStatistics statistics = JsonUtils.fromJson(json, NetSDKPreviewStatistics.class);
                if (statistics != null) {
                    statistics.uuid = mRootStatistics.uuid;
                    restoreStatistics();
                    statistics.seq = mRootStatistics.mSeq++;
                    mRootStatistics.mNetSDKPreviewStatisticsList.add(statistics);
                    mCurrentStreamStatistics = statistics;
                    mStreamTime.startRequestTime = statistics._startTime;
                    mStreamTime.endRequestTime = statistics._endTime;
                }
                else {
                    LogUtil.d("onStatisticsCallBack EZ_STATISTICS_NETSDK_PREVIEW", "statistics");
                }
                break;
            }
            case 9: {
                // NetSDK playback segments neither close the previous segment nor take a sequence
                // number.
                NetSDKPlaybackStatistics statistics = JsonUtils.fromJson(json, NetSDKPlaybackStatistics.class);
                if (statistics != null) {
                    statistics.uuid = mRootStatistics.uuid;
                    mRootStatistics.mNetSDKPlaybackStatisticsList.add(statistics);
                    mCurrentStreamStatistics = statistics;
                    mStreamTime.startRequestTime = statistics._startTime;
                    mStreamTime.endRequestTime = statistics._endTime;
                }
                else {
                    LogUtil.d("onStatisticsCallBack EZ_STATISTICS_NETSDK_PLAYBACK", "statistics");
                }
                break;
            }
        }
        LogUtil.d(TAG, "statistics:" + json + ",t = " + (System.currentTimeMillis() - curTime));
    }

    /**
     * Pauses a source-3 cloud playback and returns 0, or 3 when not started, already paused, not
     * such a source, or the OSD time is unknown. The OSD time becomes mStartTime and the client
     * gets control op 1. If the client refuses, the stream is stopped and mIsTimeOutWhenPause
     * makes resume request it again; the decoder is paused either way.
     */
    public synchronized int pauseCloudPlayback() {
        int ret = 3;
        if (mIsStartPlaying && !mIsPaused && mInitParam != null) {
            if (mInitParam.iStreamSource == 3 && (mStartTime != null || mCloudFileId != null)) {
                EZOSDTime osdTime = getOSDTime();
                if (osdTime == null) {
                    return ret;
                }
                restoreStatistics();
                // Four-digit year and two-digit month, day, hour, minute and second, with T
                // between date and time and a trailing Z.
                mStartTime = String.format("%04d%02d%02dT%02d%02d%02dZ", osdTime.year, osdTime.month, osdTime.day, osdTime.hour, osdTime.min, osdTime.sec);
                mRetryCount = 0;
                ret = mStreamClient.cloudPlaybackControl(1, null, mInitParam.iPlaybackSpeed);
                LogUtil.d(TAG, "cloudPlaybackControl op = EZ_EZ_CLOUD_PLAYBACK_OP_PAUSE,ret = " + ret);

                if (ret == 0) {
                    mIsTimeOutWhenPause = false;
                    mPlayer.pause(mPlayPort, 1);
                }
                else {
                    // 暂停失败时停止取流, 恢复时重新取流
                    mIsTimeOutWhenPause = true;
                    mPlayer.pause(mPlayPort, 1);
                    stopStream();
                    ret = 0;
                }
                // Timers are cleared after pausing so no watchdog restarts a paused stream.
                mIsPaused = true;
                removeTimeOutMsg();
            }
        }
        return ret;
    }

    /**
     * 暂停播放录像回放.
     */
    public synchronized void pausePlayback() {
        // Pauses a time range, cloud file, download or local file. A local file only pauses the
        // decoder; a stream saves the OSD time as mStartTime, pauses the decoder, cancels timers
        // and stops the request after closing its statistics, so resumePlayback can request it
        // again from that time.
        if (mStartTime == null && mDownloadParam == null && mCloudFileId == null && mFileName == null) {
            return;//非回放，直接退出
        }
        if (!mIsStartPlaying || mIsPaused) {
            return;
        }
        mIsPaused = true;

        if (mFileName != null) {
            mPlayer.pause(mPlayPort, 1);
        }
        else {
            EZOSDTime osdTime = getOSDTime();
            if (osdTime == null) {
                return;
            }
            mStartTime = String.format("%04d%02d%02dT%02d%02d%02dZ", osdTime.year, osdTime.month, osdTime.day,
                    osdTime.hour, osdTime.min, osdTime.sec);
            mRetryCount = 0;
            mPlayer.pause(mPlayPort, 1);
            removeTimeOutMsg();
            stopStreamAndrestoreStatistics();
            mVideoWidth = 0;
            mVideoHeight = 0;
        }
    }

    /**
     * Opens the decoder for the stored header and starts rendering, reporting any failure code
     * through onError. The port goes to the client, renderPrivateData is called with 0 for flags 1
     * to 32, a UDP stream gets setDisplayBuf 1, and PLAY_PREPARED is sent, followed by
     * SIZE_CHANGED when a size is already known.
     */
    void play() {
        int ret = openPlayer();
        if (ret != 0) {
            onError(MediaError.MEDIA_ERROR_UNKNOWN, ret);
            return;
        }

        setPlayPortToClient();
        mPlayer.renderPrivateData(mPlayPort, 1, 0);
        mPlayer.renderPrivateData(mPlayPort, 2, 0);
        mPlayer.renderPrivateData(mPlayPort, 4, 0);
        mPlayer.renderPrivateData(mPlayPort, 8, 0);
        mPlayer.renderPrivateData(mPlayPort, 16, 0);
        mPlayer.renderPrivateData(mPlayPort, 32, 0);
        mPlayer.skipErrorData(mPlayPort, 0);

        if (mIsUDPVtdu.getAndSet(false)) {
            mPlayer.setDisplayBuf(mPlayPort, 1);
        }
        else if (mDisplayNum != -1) {
            mPlayer.setDisplayBuf(mPlayPort, mDisplayNum);
        }

        mPlayer.syncToAudio(mPlayPort, 0);

        // openPlayer already opened the stream, so a rendering failure closes it and frees the
        // port here.
        if (!playEx()) {
            ret = getPlayerError();

            mPlayer.closeStream(mPlayPort);
            mPlayer.freePort(mPlayPort);
            mPlayPort = -1;
            LogUtil.i(TAG, "mPlayer.play error");
            onError(MediaError.MEDIA_ERROR_UNKNOWN, ret);
            return;
        }
        if (mInitParam != null) {
            LogUtil.d(TAG, "MEDIA_INFO_PLAY_PREPARED = " + mInitParam.szDevSerial + "_" + mInitParam.iChannelNumber);
        }
        onInfo(MediaInfo.MEDIA_INFO_PLAY_PREPARED);
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            onInfo(MediaInfo.MEDIA_INFO_VIDEO_SIZE_CHANGED);
        }
    }

    /**
     * Starts rendering on the current target: a SurfaceHolder uses play, anything else, null
     * included, is cast to SurfaceTexture and uses playEx. Also restarts rendering after rate and
     * decoder changes.
     */
    boolean playEx() {
        boolean result = false;
        if (mDisplay instanceof SurfaceHolder) {
            result = mPlayer.play(mPlayPort, (SurfaceHolder) mDisplay);
        }
        else {
            result = mPlayer.playEx(mPlayPort, (SurfaceTexture) mDisplay);
        }
        return result;
    }

    /**
     * Plays a local file on a new port and returns whether rendering started. The key is applied
     * before openFile only for encrypted sources with a non-empty key; the display, end and
     * encryption-type callbacks follow, then file mode, hard decoding and rendering. FEC is
     * enabled after rendering starts when m_bFEC is set, and its failure is only logged.
     */
    boolean playLocalFile(String fileName) {
        mPlayPort = mPlayer.getPort();
        if (-1 == mPlayPort) {
            return false;
        }

        mPlayer.setFileRefCB(mPlayPort, new PlayerCallBack.PlayerFileRefCB() {

            @Override
            public void onFileRefDone(int nPort) {
            }
        });

        if (mIsEncrypt && (mSecretKey != null) && (mSecretKey.length() > 0)) {
            if (!setSecretKey(mSecretKey.getBytes())) {
                return false;
            }
        }

        if (!mPlayer.openFile(mPlayPort, fileName)) {
            LogUtil.e(TAG, "openFile is failed with: " + mPlayer.getLastError(mPlayPort));
            return false;
        }

        if (!mPlayer.setDisplayCBEx(mPlayPort, mPlayerDisplayCBEx)) {
            mPlayer.freePort(mPlayPort);
            mPlayPort = -1;
            LogUtil.i(TAG, "mPlayer.setDisplayCB error");
            onError(MediaError.MEDIA_ERROR_UNKNOWN, 1);
            return false;
        }

        if (!mPlayer.setFileEndCB(mPlayPort, mPlayerPlayEndCB)) {
            mPlayer.freePort(mPlayPort);
            mPlayPort = -1;
            LogUtil.i(TAG, "mPlayer.setFileEndCB error");
            onError(MediaError.MEDIA_ERROR_UNKNOWN, 1);
            return false;
        }

        mPlayer.setStreamOpenMode(mPlayPort, 1);

        if (mIsHardDecodeEnabled) {
            mPlayer.setHardDecode(mPlayPort, 1);
        }
        else {
            mPlayer.setHardDecode(mPlayPort, 0);
        }

        mPlayer.renderPrivateData(mPlayPort, 1, 0);
        mPlayer.renderPrivateData(mPlayPort, 2, 0);
        mPlayer.renderPrivateData(mPlayPort, 4, 0);
        mPlayer.renderPrivateData(mPlayPort, 8, 0);
        mPlayer.renderPrivateData(mPlayPort, 16, 0);
        mPlayer.renderPrivateData(mPlayPort, 32, 0);

        if (!mPlayer.setEncryptTypeCallBack(mPlayPort, 1, mPlayerEncryptTypeCB)) {
            LogUtil.i(TAG, "mPlayer.setEncryptTypeCallBack error = " + mPlayer.getLastError(mPlayPort));
            onError(MediaError.MEDIA_ERROR_UNKNOWN, 1);
            mPlayer.freePort(mPlayPort);
            mPlayPort = -1;
            return false;
        }

        if (!playEx()) {
            mPlayer.closeFile(mPlayPort);
            mPlayer.freePort(mPlayPort);
            mPlayPort = -1;
            LogUtil.i(TAG, "mPlayer.play error");
            onError(MediaError.MEDIA_ERROR_UNKNOWN, 1);
            return false;
        }

        onInfo(MediaInfo.MEDIA_INFO_PLAY_PREPARED);

        if (m_bFEC) {
            if (!mPlayer.enableFEC(mPlayPort)) {
                LogUtil.e(TAG, "enableFEC is failed with: " + mPlayer.getLastError(mPlayPort));
            }
        }
        return true;
    }

    /**
     * 在流播放中打开音频
     */
    public void playSound() {
        // Sound is turned on only while a port is open.
        if (isPlaying()) {
            mPlayer.playSound(mPlayPort);
        }
    }

    /**
     * Logs the root statistics followed by each of the eight segment lists as JSON.
     */
    void printAllStatistics() {
        LogUtil.d(TAG, "statistics begin");
        LogUtil.d(TAG, mRootStatistics.getRootStaticJson());
        printStatistics(mRootStatistics.mDirectPreviewStatisticsList);
        printStatistics(mRootStatistics.mPrivateStreamPreviewStatisticsList);
        printStatistics(mRootStatistics.mP2PPreviewStatisticsList);
        printStatistics(mRootStatistics.mDirectPlaybackStatisticsList);
        printStatistics(mRootStatistics.mCloudPlaybackStatisticsList);
        printStatistics(mRootStatistics.mPrivateStreamPlaybackStatisticsList);
        printStatistics(mRootStatistics.mNetSDKPreviewStatisticsList);
        printStatistics(mRootStatistics.mNetSDKPlaybackStatisticsList);
        LogUtil.d(TAG, "statistics end");
    }

    void printStatistics(ArrayList<? extends BaseStatistics> list) {
        for (BaseStatistics statistics : list) {
            LogUtil.d(TAG, statistics.toJson());
        }
    }

    /**
     * 快速刷新缓冲区画面
     */
    public boolean refreshPlay() {
        if ((mPlayPort != -1) && mPlayer != null) {
            return mPlayer.refreshPlay(mPlayPort);
        }
        return false;
    }

    /**
     * Release the MediaPlayer
     *
     */
    public void release() {
        // releaseIn stops playback and releases the client, statistics are logged, and the
        // completion, error and info listeners are dropped; the other listeners stay set.
        releaseIn();
        printAllStatistics();
        mOnCompletionListener = null;
        mOnErrorListener = null;
        mOnInfoListener = null;
    }

    /**
     * Stops playback, releases the client under mStreamClientLock so it cannot be released while a
     * retry thread stops or starts it, and removes this player from sPlayerList. setDataSource
     * calls it first so the old client and port are gone before a new source is set.
     */
    void releaseIn() {
        stop();

        try {
            mStreamClientLock.lock();
            if (mStreamClient != null) {
                mStreamClient.release();
                mStreamClient = null;
            }
        }
        finally {
            mStreamClientLock.unlock();
        }

        try {
            sPlayerListLock.lock();
            int size = sPlayerList.size();
            for (int i = 0; i < size; i++) {
                if (sPlayerList.get(i) == this) {
                    sPlayerList.remove(i);
                    LogUtil.d(TAG, "remove player playerCount = " + sPlayerList.size() + ",this = " + this);
                    break;
                }
            }
        }
        finally {
            sPlayerListLock.unlock();
        }
    }

    /**
     * Cancels the pending retry and all four watchdogs.
     */
    void removeTimeOutMsg() {
        mHandler.removeMessages(MSG_TIMEOUT_DISPLAY);
        mHandler.removeMessages(MSG_RETRY_LATER);
        mHandler.removeMessages(MSG_TIMEOUT_HEADER);
        mHandler.removeMessages(MSG_TIMEOUT_DATE);
        mHandler.removeMessages(MSG_TIMEOUT_DELAY);
    }

    /**
     * Resumes a paused source-3 cloud playback and returns 0, or 1 when it does not apply. A
     * stream stopped during the pause is requested again from the mStartTime the pause saved;
     * otherwise control op 2 resumes it and a watchdog is armed. The size is cleared so the next
     * frame raises SIZE_CHANGED, and the decoder is unpaused.
     */
    public synchronized int resumeCloudPlayback() {
        int ret = 1;
        if (!mIsStartPlaying || !mIsPaused || mInitParam == null) {
            return ret;
        }
        if (mInitParam.iStreamSource != 3 || (mStartTime == null && mCloudFileId == null)) {
            return ret;
        }

        if (mIsTimeOutWhenPause) {
            stopStream();
            resetBuffer();
            // startStream reports its own failures through handleError, and ret stays 0.
            startStream();
            ret = 0;
        }
        else {
            removeTimeOutMsg();
            mStreamTime = new StreamTime();
            ret = mStreamClient.cloudPlaybackControl(2, null, mInitParam.iPlaybackSpeed);
            // With StreamTime just replaced, endRequestTime is 0 unless a statistics callback
            // during the control call filled it, so headerTime ends up 0 or the request's end
            // time.
            mStreamTime.headerTime = mStreamTime.endRequestTime;
            if (ret == 0) {
                TimeOutParam param = getTimeoutParam();
                if (param != null) {
                    mHandler.sendEmptyMessageDelayed(MSG_TIMEOUT_DATE, param.mDataTimeout);
                    LogUtil.i(TAG, "send msg for data  timeout = " + param.mDataTimeout);
                }
                else {
                    mHandler.sendEmptyMessageDelayed(MSG_TIMEOUT_DISPLAY, mStreamTimeOut);
                }
            }
        }
        mVideoWidth = 0;
        mVideoHeight = 0;
        mPlayer.pause(mPlayPort, 0);
        mIsPaused = false;
        return ret;
    }

    /**
     * 恢复已经暂停的录像回放
     */
    public synchronized void resumePlayback() {
        // Undoes pausePlayback: a local file is only unpaused, a stream has its buffers cleared
        // and is requested again from mStartTime before the decoder is unpaused. The rate code
        // goes back to EZ_PLAY_RATE_0.
        if (mStartTime == null && mDownloadParam == null && mCloudFileId == null && mFileName == null) {
            return;
        }
        if (!mIsStartPlaying || !mIsPaused) {
            return;//未暂停，不需要恢复
        }
        mIsPaused = false;

        if (mFileName != null) {
            mPlayer.pause(mPlayPort, 0);
        }
        else {
            resetBuffer();
            startStream();
            mPlayer.pause(mPlayPort, 0);
        }
        mCurrentRate = 1;
    }

    /**
     * Restarts on a new thread named after the device, channel and code, so the caller returns at
     * once. While mRetryCount is below MAX_RETRY_COUNT and playback is on, it adjusts InitParam,
     * pauses the decoder, restarts the request under mStreamClientLock and counts one retry;
     * otherwise it stops everything and reports the code, as MEDIA_ERROR_TIMEOUT for 15. With the
     * limit of 2, failures at counts 0 and 1 restart and the next is reported.
     */
    void retryForError(final int result) {
        StringBuilder sb = new StringBuilder("retryForError");
        if (mInitParam != null) {
            sb.append("_");
            sb.append(mInitParam.szDevSerial);
            sb.append("_");
            sb.append(mInitParam.iChannelNumber);
            sb.append("_");
            sb.append(result);

            LogUtil.d(TAG, "retry sn = " + mInitParam.szDevSerial + "_" + mInitParam.iChannelNumber + ",mRetryCount = " + mRetryCount + ",result = " + result);
        }

        Thread thread = new Thread(new Runnable() {
            public void run() {
                if (mRetryCount < MAX_RETRY_COUNT && mIsStartPlaying) {
                    if (mInitParam != null) {
                        // Each restart with an InitParam asks for iSmallStream 1 and iNeedProxy 0.
                        mInitParam.iSmallStream = 1;
                        mInitParam.iNeedProxy = 0;
                    }
                    if (result == 15) {
                        LogUtil.i(TAG, "timeout");
                        int type = getClientType();
                        if (mInitParam != null) {
                            mIsForceStream = true;
                            // 超时后禁用当前的取流方式
                            switch (type) {
                                // A timeout blocks the transport that failed by setting a bit in
                                // iStreamInhibit for its client type: type 1 sets 4, 2 sets 1, 3
                                // sets 2 and 6 sets 8. Type 7 clears iNetSDKUserId and then shares
                                // type 0's branch; other types add nothing.
                                case 1: {
                                    mInitParam.iStreamInhibit |= 4;
                                    break;
                                }
                                case 2: {
                                    mInitParam.iStreamInhibit |= 1;
                                    break;
                                }
                                case 3: {
                                    mInitParam.iStreamInhibit |= 2;
                                    break;
                                }
                                case 6: {
                                    mInitParam.iStreamInhibit |= 8;
                                    break;
                                }
                                case 7: {
                                    mInitParam.iNetSDKUserId = -1;
                                    // 继续关闭代理
                                }
                                case 0: {
                                    if (mInitParam.iNeedProxy != 0) {
                                        mInitParam.iNeedProxy = 0;
                                    }
                                    break;
                                }
                                default: {
                                    break;
                                }
                            }
                        }
                    }
                    else if (result >= 10355 && result <= 10357) {
                        // Codes 10355 to 10357 set iStreamInhibit to -1 instead of adding a bit.
                        if (mInitParam != null) {
                            mInitParam.iStreamInhibit = -1;
                        }
                    }

                    // updateParam sends the edited InitParam to the client and may change
                    // mStreamTimeOut; it returns 2 and changes nothing without an InitParam.
                    updateParam(mInitParam);

                    // For playback and download, the restart resumes from the picture's OSD time
                    // when one is known.
                    if (mStartTime != null || mDownloadParam != null || mCloudFileId != null) {
                        EZOSDTime osdTime = getOSDTime();
                        if (osdTime != null) {
                            mStartTime = String.format("%04d%02d%02dT%02d%02d%02dZ", osdTime.year, osdTime.month, osdTime.day, osdTime.hour, osdTime.min, osdTime.sec);
                        }
                    }
                    mVideoWidth = 0;
                    mVideoHeight = 0;
                    mPlayer.pause(mPlayPort, 1);
                    removeTimeOutMsg();

                    try {
                        // The lock keeps releaseIn from releasing the client while it is stopped
                        // and started; playback is checked again because stop may have run
                        // meanwhile.
                        mStreamClientLock.lock();
                        stopStreamAndrestoreStatistics();
                        resetBuffer();
                        onInfo(MediaInfo.MEDIA_INFO_RETRY_PLAYING);
                        if (mIsStartPlaying) {
                            startStream();
                        }
                    }
                    finally {
                        mStreamClientLock.unlock();
                    }
                    // The new attempt gets a full frame timeout on top of whatever startStream
                    // armed.
                    mHandler.removeMessages(MSG_TIMEOUT_DISPLAY);
                    mHandler.sendEmptyMessageDelayed(MSG_TIMEOUT_DISPLAY, mStreamTimeOut);
                    mPlayer.pause(mPlayPort, 0);
                    mRetryCount++;
                }
                else {
                    // Out of restarts or stopped: stopInternal frees the port and stops the
                    // request before the error goes out.
                    stopInternal();
                    MediaError error = MediaError.MEDIA_ERROR_UNKNOWN;
                    if (result == 15) {
                        error = MediaError.MEDIA_ERROR_TIMEOUT;
                    }
                    onError(error, result);
                }
            }
        }, sb.toString());
        thread.start();
    }

    /**
     * 拖动时间点跳转录像回放。（云录像使用该接口进行seek操作）
     *
     * @param startTime 跳转的时间点
     * @return 错误码
     */
    public synchronized int seekCloudPlayback(String startTime) {
        // Moves a source-3 cloud playback to startTime and returns the control code, 0 after a
        // restart, or 3 when it does not apply. A stream stopped while paused is requested again
        // from startTime; otherwise control op 4 is sent and headerTime is set to now, so only the
        // data or frame watchdog runs. Buffers are cleared, the size reset and playback unpaused
        // in both cases.
        int ret = 3;
        if (startTime == null) {
            return ret;
        }

        if (!mIsStartPlaying || mInitParam == null) {
            return ret;
        }
        if (mInitParam.iStreamSource != 3 || (mStartTime == null && mCloudFileId == null)) {
            return ret;
        }
        restoreStatistics();
        removeTimeOutMsg();

        if (mIsTimeOutWhenPause) {
            mStartTime = startTime;
            stopStream();
            startStream();
            ret = 0;
        }
        else {
            mStreamTime = new StreamTime();
            ret = mStreamClient.cloudPlaybackControl(4, startTime, mInitParam.iPlaybackSpeed);
            mStreamTime.headerTime = System.currentTimeMillis();
            if (ret == 0) {
                TimeOutParam param = getTimeoutParam();
                if (param != null) {
                    mHandler.sendEmptyMessageDelayed(MSG_TIMEOUT_DATE, param.mDataTimeout);
                    LogUtil.i(TAG, "send msg for data  timeout = " + param.mDataTimeout);
                }
                else {
                    mHandler.sendEmptyMessageDelayed(MSG_TIMEOUT_DISPLAY, mStreamTimeOut);
                }
            }
        }
        resetBuffer();
        mVideoWidth = 0;
        mVideoHeight = 0;
        mPlayer.pause(mPlayPort, 0);
        mIsPaused = false;
        return ret;
    }

    /**
     * @param iPlaybackSpeed 设置当前的倍速值。
     * @return 错误码
     */
    public synchronized int setCloudPlaybackRate(int iPlaybackSpeed) {
        // Changes a source-3 cloud playback's speed with control op 3 from the current OSD
        // position, returning the client's code or 3 when it does not apply. iPlaybackSpeed is
        // saved only on success, so later pause, resume and seek commands keep the old speed after
        // a refusal. Unlike seek, it leaves the pause state alone.
        int ret = 3;
        if (!mIsStartPlaying || mInitParam == null) {
            return ret;
        }
        if (mInitParam.iStreamSource != 3 || (mStartTime == null && mCloudFileId == null)) {
            return ret;
        }

        restoreStatistics();
        removeTimeOutMsg();

        EZOSDTime osdTime = getOSDTime();
        if (osdTime != null) {
            mStartTime = String.format("%04d%02d%02dT%02d%02d%02dZ", osdTime.year, osdTime.month, osdTime.day, osdTime.hour, osdTime.min, osdTime.sec);
        }

        mStreamTime = new StreamTime();
        ret = mStreamClient.cloudPlaybackControl(3, mStartTime, iPlaybackSpeed);
        mStreamTime.headerTime = System.currentTimeMillis();
        if (ret == 0) {
            mInitParam.iPlaybackSpeed = iPlaybackSpeed;
            TimeOutParam param = getTimeoutParam();
            if (param != null) {
                mHandler.sendEmptyMessageDelayed(MSG_TIMEOUT_DATE, param.mDataTimeout);
                LogUtil.i(TAG, "send msg for data  timeout = " + param.mDataTimeout);
            }
            else {
                mHandler.sendEmptyMessageDelayed(MSG_TIMEOUT_DISPLAY, mStreamTimeOut);
            }
        }

        resetBuffer();
        mVideoWidth = 0;
        mVideoHeight = 0;
        return ret;
    }

    /**
     * Sets complete listener,completion event was triggered when stream ends.
     */
    public void setCompletionListener(OnCompletionListener listener) {
        // Posted to the handler thread from onComplete when the decoder reports the end.
        mOnCompletionListener = listener;
    }

    /**
     * 设置数据源渲染视频流
     *
     * @param param 取流参数
     * @param isEncrypt 是否为加密流
     */
    public void setDataSource(InitParam param, boolean isEncrypt) {
        // Switches to a device source: releaseIn tears down the previous one, then under
        // sPlayerListLock the other source fields are cleared, a client is created for the params
        // with this as callback, and the device info is cached for getSecretKey. The playback
        // range is cleared too, so setPlaybackRange must come after this call and before start.
        releaseIn();
        try {
            sPlayerListLock.lock();
            mDownloadParam = null;
            mFileName = null;
            mStreamUrl = null;
            mInitParam = null;
            mInitParam = param;
            LogUtil.d(TAG, "setDataSource isEncrypt = " + isEncrypt);
            LogUtil.d(TAG, "setDataSource param = " + JsonUtils.toJson(mInitParam));
            mRetryCount = 0;
            mStreamClient = mManager.createClient(mInitParam);
            mStreamClient.setCallback(this);
            mStartTime = null;
            mStopTime = null;
            mCloudFileId = null;
            mIsEncrypt = isEncrypt;
            // iStreamTimeOut replaces the frame timeout only when positive and the manager is not
            // using per-client timeouts; otherwise the previous value stays.
            if (mInitParam.iStreamTimeOut > 0 && !mManager.mIsOptForTimeout) {
                mStreamTimeOut = mInitParam.iStreamTimeOut;
            }
            mDevInfo = mStreamClient.getDevInfo(false);
            sPlayerList.add(this);
            LogUtil.d(TAG, "add player playerCount = " + sPlayerList.size() + ",this = " + this);
        }
        finally {
            sPlayerListLock.unlock();
        }
    }

    /**
     * Switches to a cloud download through a CAS client from the manager; startStream then calls
     * startDownloadFromCloud, and no device info is cached.
     */
    public void setDataSource(DownloadCloudParam param, boolean isEncrypt) {
        releaseIn();
        try {
            sPlayerListLock.lock();
            mInitParam = null;
            mStreamUrl = null;
            mFileName = null;
            mDownloadParam = param;
            mRetryCount = 0;
            mStreamClient = mManager.createCASClient();
            mStreamClient.setCallback(this);
            mStartTime = null;
            mStopTime = null;
            mCloudFileId = null;
            mIsEncrypt = isEncrypt;
            if (mDownloadParam.iStreamTimeOut > 0 && !mManager.mIsOptForTimeout) {
                mStreamTimeOut = mDownloadParam.iStreamTimeOut;
            }
            sPlayerList.add(this);
            LogUtil.d(TAG, "add player playerCount = " + sPlayerList.size() + ",this = " + this);
        }
        finally {
            sPlayerListLock.unlock();
        }
    }

    /**
     * Switches to a stream URL with a client built from it; with no InitParam and no range it runs
     * as live preview, and the cloud controls do not apply.
     */
    public void setDataSource(String url, boolean isEncrypt) {
        releaseIn();
        try {
            sPlayerListLock.lock();
            mDownloadParam = null;
            mInitParam = null;
            mFileName = null;
            mStreamUrl = url;
            mRetryCount = 0;
            mStreamClient = mManager.createClientWithUrl(mStreamUrl);
            mStreamClient.setCallback(this);
            mStartTime = null;
            mStopTime = null;
            mCloudFileId = null;
            mIsEncrypt = isEncrypt;
            sPlayerList.add(this);
            LogUtil.d(TAG, "add player playerCount = " + sPlayerList.size() + ",this = " + this);
        }
        finally {
            sPlayerListLock.unlock();
        }
    }

    /**
     * 设置本地文件作为数据源
     *
     * @param fileName 本地文件路径
     */
    public void setDataSource(String fileName) {
        // Switches to a local file without creating a client; releaseIn already released the old
        // one, and start will call playLocalFile. mIsEncrypt keeps its earlier value, so set it
        // with setEncrypt.
        releaseIn();
        try {
            sPlayerListLock.lock();
            mDownloadParam = null;
            mInitParam = null;
            mStreamUrl = null;
            mFileName = fileName;
            mRetryCount = 0;
            mStartTime = null;
            mStopTime = null;
            mCloudFileId = null;
            sPlayerList.add(this);
            LogUtil.d(TAG, "add player playerCount = " + sPlayerList.size() + ",this = " + this);
        }
        finally {
            sPlayerListLock.unlock();
        }
    }

    /**
     * Receives onDelay(1000) from the shared delay thread, posted to the handler thread.
     */
    public void setDelayListener(OnDelayListener listener) {
        mOnDelayListener = listener;
    }

    /**
     * 预览时，渲染元素接口：SurfaceHolder
     *
     * @param surfaceHolder
     */
    public void setDisplay(SurfaceHolder surfaceHolder) {
        // Stores the surface and, with a port open, hands it to the decoder. When the first
        // surface arrives after start, the frame watchdog is armed again, because handleMessage
        // does not restart without a surface and may have let it lapse.
        boolean showError = mDisplay == null && surfaceHolder != null;
        mDisplay = surfaceHolder;
        LogUtil.d(TAG, "setDisplay = " + surfaceHolder);
        if ((mPlayPort != -1) && (mPlayer != null)) {
            mPlayer.setVideoWindow(mPlayPort, 0, surfaceHolder);
            if (showError && mIsStartPlaying) {
                mHandler.sendEmptyMessageDelayed(MSG_TIMEOUT_DISPLAY, mStreamTimeOut);
            }
        }
    }

    /**
     * Read only when play opens a port, and skipped for a UDP stream.
     */
    public void setDisplayBuf(int num) {
        mDisplayNum = num;
    }

    /**
     * 设置渲染用的 SurfaceTexture
     * @param surfaceTexture
     */
    public void setDisplayEx(SurfaceTexture surfaceTexture) {
        // Same as setDisplay for a SurfaceTexture, using setVideoWindowEx.
        boolean showError = mDisplay == null && surfaceTexture != null;
        mDisplay = surfaceTexture;
        LogUtil.d(TAG, "setDisplayEx = " + surfaceTexture);
        if ((mPlayPort != -1) && (mPlayer != null)) {
            mPlayer.setVideoWindowEx(mPlayPort, 0, surfaceTexture);
            if (showError && mIsStartPlaying) {
                mHandler.sendEmptyMessageDelayed(MSG_TIMEOUT_DISPLAY, mStreamTimeOut);
            }
        }
    }

    /**
     * Sets the display region on whichever surface type is stored; the display callback passes
     * null after a size change. Returns false without a port or without a surface.
     */
    public boolean setDisplayRegion(Player.MPRect rect) {
        if ((mPlayer == null) || (mPlayPort == -1)) {
            return false;
        }

        boolean result = false;
        if (mDisplay instanceof SurfaceHolder) {
            result = mPlayer.setDisplayRegion(mPlayPort, 0, rect, (SurfaceHolder) mDisplay, 1);
        }
        else if (mDisplay instanceof SurfaceTexture) {
            result = mPlayer.setDisplayRegionEx(mPlayPort, 0, rect, (SurfaceTexture) mDisplay, 1);
        }
        return result;
    }

    /**
     * 设置是否为加密流
     *
     * @param encrypt
     */
    public void setEncrypt(boolean encrypt) {
        // Read by start's checkKey, getSecretKey and playLocalFile, so change it before start.
        mIsEncrypt = encrypt;
    }

    /**
     * Records the first error of the current segment: once the attempt has displayed (or the
     * segment has t > 0) it goes to decd if that is still 0, otherwise to r if that is 0 or below.
     * E.g. a timeout 15 before any frame sets r to 15, and a later 11 leaves it at 15.
     */
    void setErrorResultForStatistics(int errCode) {
        if (mCurrentStreamStatistics != null) {
            if (mStreamTime.displayTime > 0 || mCurrentStreamStatistics.t > 0) {
                if (mCurrentStreamStatistics.decd == 0) {
                    mCurrentStreamStatistics.decd = errCode;
                }
            }
            else {
                if (mCurrentStreamStatistics.r <= 0) {
                    mCurrentStreamStatistics.r = errCode;
                }
            }
        }
    }

    /**
     * 高速录像回放参数设置
     */
    public boolean setHSParam(boolean open, int fast_rate, int speedrate) {
        // Passes the flag to the decoder as 1 or 0 with the two rates unchanged.
        if ((mPlayPort != -1) && (mPlayer == null)) {
            return false;
        }

        return mPlayer.setHSParam(this.mPlayPort, open ? 1 : 0, fast_rate, speedrate);
    }

    /**
     * 设置是否使用硬件解码, 需在播放之前设置
     *
     * @param enable 是否开启
     */
    public void setHard(boolean enable) {
        // Used at the next port open; switchToHard changes a running port.
        LogUtil.d(TAG, "setHard enable:" + enable);
        mIsHardDecodeEnabled = enable;
    }

    public void setOnDisplayListener(OnDisplayListener listener) {
        this.mOnDisplayListener = listener;
    }

    /**
     * Locked so the handler thread's error dispatch sees either the old or the new listener, not a
     * change mid-call.
     */
    public void setOnErrorListener(OnErrorListener listener) {
        try {
            mErrorListenerLock.lock();
            mOnErrorListener = listener;
        }
        finally {
            mErrorListenerLock.unlock();
        }

    }

    /**
     * Read when openPlayer wires additional-info callbacks, so set it before the stream opens.
     */
    public void setOnOblatixInfoListener(OnOblatixAdditionalInfoListener listener) {
        mOnOblatixInfoListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    /**
     * Read by prepare to decide whether the client delivers data to Java, so set it before start.
     */
    public void setOnStreamDataListener(OnStreamDataListener listener) {
        mOnStreamDataListener = listener;
    }

    /**
     * Tells the client which decoder port is in use, -1 included.
     */
    void setPlayPortToClient() {
        if (mStreamClient != null) {
            mStreamClient.setPlayPort(mPlayPort);
        }
    }

    /**
     * Inverse of getPlayProcess: frame = progress * total frames / file time, then plus 1.
     * Example: 15,000 of 60,000 with 1000 frames gives 250 and seeks to frame 251. The long cast
     * keeps progress * frames from overflowing int.
     */
    public boolean setPlayProgress(int progress) {
        if ((mPlayer == null) || (mPlayPort == -1)) {
            return false;
        }

        long fileTime = getFileTime();
        if (fileTime <= 0) {
            return false;
        }

        int playTotalFrames = mPlayer.getFileTotalFrames(mPlayPort);
        int playFrames = (int) ((long) progress * playTotalFrames / fileTime);

        return mPlayer.setCurrentFrameNum(mPlayPort, playFrames + 1);
    }

    /**
     * Forwarded to the client only when one exists.
     */
    public void setPlaybackConvert(int channel, int in_isEnd, int speek_secret_key) {
        if (mStreamClient != null) {
            mStreamClient.setPlaybackConvert(channel, in_isEnd, speek_secret_key);
        }
    }

    /**
     * 设置回放的起止时间及云存储文件 ID
     *
     * @param start
     * @param stop
     * @param cloudFileId
     */
    public void setPlaybackRange(String start, String stop, String cloudFileId) {
        // Set after setDataSource, which clears these three, and before start; a non-null start
        // time or file id makes the source a playback.
        mCloudFileId = cloudFileId;
        mStartTime = start;
        mStopTime = stop;
    }

    /**
     * 回放时修改播放速率
     *
     * @param rate
     * @return
     */
    public boolean setPlaybackRate(int rate) {
        // Changes speed for a time range, cloud file or local file and returns whether the new
        // rate took effect. The client rate is set first (not for local files), rendering restarts
        // with playEx, then the decoder is stepped: 2, 4, 8 and 16 call fast one to four times,
        // 1/2 to 1/16 call slow one to four times. A failed step or unknown code falls back to
        // EZ_PLAY_RATE_0.
        int errorRet = 0;
        if (mStartTime == null && mCloudFileId == null && mFileName == null) {
            return false;
        }
        if (mStreamClient == null) {
            return false;
        }

        if (mCurrentRate == rate) {
            return true;
        }

        if (mFileName == null) {
            errorRet = mStreamClient.setPlaybackRate(rate);
        }

        boolean result = false;
        if (errorRet == 0) {
            if (!playEx()) {
                // If rendering cannot restart, the client goes back to the previous rate and
                // nothing else changes.
                mStreamClient.setPlaybackRate(mCurrentRate);
                return false;
            }

            switch (rate) {
                case EZ_PLAY_RATE_16:
                    result = mPlayer.fast(mPlayPort);
                    for (int i = 1; i < 4; i++) {
                        if (result) {
                            result = mPlayer.fast(mPlayPort);
                        }
                        else {
                            break;
                        }
                    }
                    break;
                case EZ_PLAY_RATE_8:
                    result = mPlayer.fast(mPlayPort);
                    for (int i = 1; i < 3; i++) {
                        if (result) {
                            result = mPlayer.fast(mPlayPort);
                        }
                        else {
                            break;
                        }
                    }
                    break;
                case EZ_PLAY_RATE_4:
                    result = mPlayer.fast(mPlayPort);
                    for (int i = 1; i < 2; i++) {
                        if (result) {
                            result = mPlayer.fast(mPlayPort);
                        }
                        else {
                            break;
                        }
                    }
                    break;
                case EZ_PLAY_RATE_2:
                    result = mPlayer.fast(mPlayPort);
                    break;
                case EZ_PLAY_RATE_1_2:
                    result = mPlayer.slow(mPlayPort);
                    break;
                case EZ_PLAY_RATE_1_4:
                    result = mPlayer.slow(mPlayPort);
                    for (int i = 1; i < 2; i++) {
                        if (result) {
                            result = mPlayer.slow(mPlayPort);
                        }
                        else {
                            break;
                        }
                    }
                    break;
                case EZ_PLAY_RATE_1_8:
                    result = mPlayer.slow(mPlayPort);
                    for (int i = 1; i < 3; i++) {
                        if (result) {
                            result = mPlayer.slow(mPlayPort);
                        }
                        else {
                            break;
                        }
                    }
                    break;
                case EZ_PLAY_RATE_1_16:
                    result = mPlayer.slow(mPlayPort);
                    for (int i = 1; i < 4; i++) {
                        if (result) {
                            result = mPlayer.slow(mPlayPort);
                        }
                        else {
                            break;
                        }
                    }
                    break;
                case EZ_PLAY_RATE_0:
                    result = true;
                    break;
                // An unknown code only restarts rendering; result stays false, so the fallback
                // below resets to EZ_PLAY_RATE_0.
                default: {
                    playEx();
                    break;
                }
            }

            if (!result) {
                mStreamClient.setPlaybackRate(EZ_PLAY_RATE_0);
                playEx();
                mCurrentRate = EZ_PLAY_RATE_0;
            }
            else {
                mCurrentRate = rate;
            }
        }
        Log.d(TAG, "setPlaybackRate ret " + errorRet + ". rate " + rate);
        return result;
    }

    /**
     * 设置视频加密秘钥, 需在播放之前调用.
     *
     * @param secretKey
     */
    public void setSecretKey(String secretKey) {
        // Used by start's checkKey and at the next port open.
        mSecretKey = secretKey;
    }

    /**
     * Starts playback once; a second call while started returns at once. The root start time is
     * stamped only while start_st is negative. An encrypted device source without a key fails with
     * MEDIA_ERROR_SECRET_KEY and 21 before mIsStartPlaying is set; otherwise local files open
     * directly and streams go through startInternal.
     */
    public void start() {
        synchronized (this) {
            if (mIsStartPlaying) {
                return;
            }

            if (mRootStatistics.start_st < 0) {
                mRootStatistics.start_st = System.currentTimeMillis();
            }
            mRetryCount = 0;
            if (!checkKey()) {
                onError(MediaError.MEDIA_ERROR_SECRET_KEY, 21);
                return;
            }
            mIsStartPlaying = true;
            removeTimeOutMsg();
            if (mFileName != null) {
                playLocalFile(mFileName);
            }
            else {
                startInternal();
            }
        }
    }

    /**
     * Records the decoder's pre-record output to a file and returns whether recording started. It
     * needs an open port and a client, creates the parent folders, closes any earlier record file,
     * then turns on the pre-record flag and installs a callback writing each chunk to the buffered
     * file. If the callback cannot be installed the flag is turned off and the file closed; an
     * IOException goes through stopRecordingEx.
     */
    public boolean startRecordingEx(String recordFilePath) {
        boolean result = false;
        if ((mPlayPort == -1) || recordFilePath == null) {
            return result;
        }
        if (mStreamClient == null) {
            return result;
        }

        File recordFile = new File(recordFilePath);
        String dirPath = recordFile.getParent();
        if (dirPath != null) {
            File dir = new File(dirPath);
            dir.mkdirs();
        }
        try {
            if (mRecordFileHandle != null) {
                mRecordFileHandle.close();
                mRecordFileHandle = null;
            }
            if (mFos != null) {
                mFos.close();
                mFos = null;
            }

            mFos = new FileOutputStream(recordFilePath);
            mRecordFileHandle = new BufferedOutputStream(mFos);

            result = mPlayer.setPreRecordFlag(mPlayPort, true);
            if (!result) {
                return false;
            }
            result = mPlayer.setPreRecordCallBack(mPlayPort, new PlayerCallBack.PlayerPreRecordCB() {

                @Override
                public void onPreRecord(int nPort, byte[] recordData, int dataLen) {
                    try {
                        mRecordFileHandle.write(recordData, 0, dataLen);
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });

            if (!result) {
                mPlayer.setPreRecordFlag(mPlayPort, false);
                if (mRecordFileHandle != null) {
                    mRecordFileHandle.flush();
                    mRecordFileHandle.close();
                    mRecordFileHandle = null;
                }
                if (mFos != null) {
                    mFos.close();
                    mFos = null;
                }
            }
            mIsRecordingStarted = result;
        }
        catch (IOException e) {
            e.printStackTrace();
            stopRecordingEx();
            mIsRecordingStarted = false;
            return false;
        }
        return result;
    }

    /**
     * Clears the started and paused flags before teardown, so the input loop, retry threads and
     * statistics callbacks stop acting, then frees the port and stops the request by source type.
     */
    public void stop() {
        synchronized (this) {
            mIsStartPlaying = false;
            mIsPaused = false;
            removeTimeOutMsg();
            if (mFileName != null) {
                stopPlayLocalFile();
            }
            else {
                stopInternal();
            }
        }
    }

    /**
     * Local files have no request to stop and no statistics to close, only the port.
     */
    void stopPlayLocalFile() {
        mVideoWidth = 0;
        mVideoHeight = 0;
        removeTimeOutMsg();
        freePlayer();
    }

    /**
     * The native flag and callback are removed first so no chunk is written while the file closes;
     * the buffer is flushed into the FileOutputStream before both are closed.
     */
    public void stopRecordingEx() {
        if ((mPlayPort != -1) && (mPlayer != null)) {
            mPlayer.setPreRecordFlag(mPlayPort, false);
            mPlayer.setPreRecordCallBack(mPlayPort, null);
        }
        try {
            if (mRecordFileHandle != null) {
                mRecordFileHandle.flush();
                mRecordFileHandle.close();
                mRecordFileHandle = null;
            }
            if (mFos != null) {
                mFos.close();
                mFos = null;
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        mIsRecordingStarted = false;
    }

    public void stopSound() {
        // Acts only while a port is open.
        if (isPlaying()) {
            mPlayer.stopSound();
        }
    }

    /**
     * The UDP report is fetched before the segment is closed so private-stream preview segments
     * include it, and both happen before the request is stopped.
     */
    void stopStreamAndrestoreStatistics() {
        getUDPReport();
        restoreStatistics();
        stopStream();
    }

    /**
     * Switches a running port between hardware and software decoding and returns whether rendering
     * restarted. It returns false when not started, already in that mode, or lacking a display or
     * known size; without a port the choice is only saved for the next open. The saved mode
     * changes even if the native switch fails, and playEx restarts rendering afterwards.
     */
    public boolean switchToHard(boolean switchTohard) {
        if (!mIsStartPlaying) {
            return false;
        }
        if (switchTohard == mIsHardDecodeEnabled) {
            return false;
        }
        if ((mPlayer == null) || (mPlayPort == -1)) {
            setHard(switchTohard);
            return false;
        }

        if ((mDisplay == null) || (mVideoWidth == 0) || (mVideoHeight == 0)) {
            return false;
        }

        boolean result = switchTohard ? mPlayer.switchToHard(mPlayPort) : mPlayer.switchToSoft(mPlayPort);
        if (!result) {
            LogUtil.d(TAG, switchTohard ? "switchToHard fail:" : "switchToSoft fail:" + mPlayer.getLastError(mPlayPort));
        }
        setHard(switchTohard);

        if (!playEx()) {
            LogUtil.d(TAG, switchTohard ? "switchToHard play fail:" : "switchToSoft play fail:" + mPlayer.getLastError(mPlayPort));
            return false;
        }
        return true;
    }

    /**
     * Stores new params, applies their timeout as setDataSource does and forwards them to the
     * client, returning its code, or 2 without params or client.
     */
    int updateParam(InitParam initParam) {
        int result = -1;
        if ((null == initParam) || (null == mStreamClient)) {
            return 2;
        }
        mInitParam = initParam;
        if (mInitParam.iStreamTimeOut > 0 && !mManager.mIsOptForTimeout) {
            mStreamTimeOut = mInitParam.iStreamTimeOut;
        }

        result = mStreamClient.updateParam(mInitParam);
        return result;
    }

    /**
     * Both overloads mark the key as set before the native call; the length is given in bits, e.g.
     * a 16-byte key gives 128.
     */
    boolean setSecretKey(SecretKey secretKey) {
        mIsSecretKeySet = true;
        return setSecretKey(secretKey.secretKey);
    }

    boolean setSecretKey(byte[] secretKey) {
        mIsSecretKeySet = true;
        return mPlayer.setSecretKey(mPlayPort, 1, secretKey, secretKey.length * 8);
    }

    /**
     * 截图并以 JPEG 格式写入输出流
     *
     * @param stream 输出流
     * @return 0 成功, 2 参数为空, 4 内存不足, 1 其它失败
     */
    public int capture(OutputStream stream) {
        // Same buffer sizing as capture(); the JPEG bytes are written and flushed to the caller's
        // stream, which stays open. An IOException leaves the result at 1.
        if (stream == null) {
            return 2;
        }
        int result = 1;
        if (mPlayer == null || mPlayPort == -1 || mVideoWidth <= 0 || mVideoHeight <= 0) {
            return result;
        }

        int bufferSize = mVideoWidth * mVideoHeight * 3 / 2;

        try {
            byte[] picture_buf = new byte[bufferSize];
            Player.MPInteger pSize = new Player.MPInteger();

            if (mPlayer.getJPEG(mPlayPort, picture_buf, bufferSize, pSize)) {
                stream.write(picture_buf, 0, pSize.value);
                stream.flush();
                result = 0;
            }
        }
        catch (OutOfMemoryError e) {
            result = 4;
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Called on the handler thread after the decoder reports the end and the stream request has
     * stopped.
     */
    public interface OnCompletionListener {
        void onCompletion(EZMediaPlayer ezPlayer);
    }

    public interface OnConvertDataCallback {
        void onConvertData(int type, byte[] data, int len);
    }

    /**
     * Receives 1000 for each stall over a second, on the handler thread.
     */
    public interface OnDelayListener {
        void onDelay(EZMediaPlayer ezPlayer, float delay);
    }

    /**
     * Called directly from the decoder's display callback, not through the handler, with the size
     * known for that frame.
     */
    public interface OnDisplayListener {
        void onDisplay(byte[] data, int dataLength,	int videoWidth, int videoHeight);
    }

    /**
     * Called on the handler thread; the returned boolean is not read by this class.
     */
    public interface OnErrorListener {
        boolean onError(EZMediaPlayer ezPlayer, MediaError what, int detailError);
    }

    /**
     * Called on the handler thread with the buffer the decoder delivered.
     */
    public interface OnOblatixAdditionalInfoListener {
        void onAdditionalInfo(EZMediaPlayer ezPlayer, int nType, int nStrVersion, final int nLength, final byte[] buf);
    }

    /**
     * Called on the handler thread; the returned boolean is not read by this class.
     */
    public interface OnInfoListener {
        boolean onInfo(EZMediaPlayer ezPlayer, MediaInfo what);
    }

    /**
     * Receives header, data and first-data events directly from onDataCallBack, not through the
     * handler.
     */
    public interface OnStreamDataListener {
        void onDataCallBack(int type, byte[] data, int len);
    }

    /**
     * Error kinds passed to OnErrorListener along with a detail code.
     */
    public enum MediaError {
        MEDIA_ERROR_UNKNOWN,
        MEDIA_ERROR_INVALID_TOKEN,
        MEDIA_ERROR_OUTOF_MEMORY,
        MEDIA_ERROR_SECRET_KEY,
        MEDIA_ERROR_TIMEOUT,
        MEDIA_ERROR_NO_SURFACE
    }

    /**
     * Events passed to OnInfoListener; the SWITCH_TO values come from message type 5 and
     * RETRY_PLAYING from each restart.
     */
    public enum MediaInfo {
        MEDIA_INFO_VIDEO_SIZE_CHANGED,
        MEDIA_INFO_NEED_TOKENS,
        MEDIA_INFO_SWITCH_TO_DIRECT_INNER,
        MEDIA_INFO_SWITCH_TO_DIRECT_OUTER,
        MEDIA_INFO_SWITCH_TO_P2P,
        MEDIA_INFO_SWITCH_TO_PRIVATE_STREAM,
        MEDIA_INFO_SWITCH_TO_DIRECT_REVERSE,
        MEDIA_INFO_PLAY_PREPARED,
        MEDIA_INFO_RETRY_PLAYING
    }

    /**
     * Operation numbers as sent to cloudPlaybackControl: pause uses 1, resume 2, speed 3 and seek
     * 4.
     */
    public static class EZCloudPlaybackOp {

        public final int EZ_EZ_CLOUD_PLAYBACK_OP_PLAY   = 0;

        public final int EZ_EZ_CLOUD_PLAYBACK_OP_PAUSE  = 1;

        public final int EZ_EZ_CLOUD_PLAYBACK_OP_RESUME = 2;

        public final int EZ_EZ_CLOUD_PLAYBACK_OP_SPEED  = 3;

        public final int EZ_EZ_CLOUD_PLAYBACK_OP_SEEK   = 4;

        public final int EZ_EZ_CLOUD_PLAYBACK_OP_RETRY  = 5;
    }

    /**
     * Shape of the client's play-info JSON; getNativePlayInfo divides the two times by 1000.
     */
    static class NativePlayInfo {
        long timeBegin;
        long timeEnd;
        long flow;
    }

    /**
     * Times of one stream attempt, 0 until the stage happens; flow is in bytes, converted to KiB
     * by restoreStatistics, and udpFlag is 1 for UDP.
     */
    static class StreamTime {
        long startRequestTime = 0;
        long endRequestTime = 0;
        long headerTime = 0;
        long dataFirstTime = 0;
        long dataLastTime = 0;
        long displayTime = 0;
        long flow;
        int udpFlag = 0;
    }

    /**
     * Header and first-data watchdog delays in ms from getTimeoutParam.
     */
    static class TimeOutParam {
        int mHeaderTimeout = -1;
        int mDataTimeout = -1;

        TimeOutParam(int header, int data) {
            mHeaderTimeout = header;
            mDataTimeout = data;
        }
    }

    /**
     * Result of getSecretKey: result false means no usable key, and openPlayer applies the key
     * only when isIsEncrypt is set and the bytes are non-empty.
     */
    class SecretKey {

        byte[]  secretKey      = null;
        boolean result         = true;
        boolean isIsEncrypt    = false;
    }

    /**
     * UDP quality figures parsed from the client's JSON; -1 until a report is parsed.
     */
    class UDPReport {
        int firstTransDelay = -1;
        int lagTimes = -1;
        int maxDelay = -1;
        int freqDelay = -1;
        int maxLossPacketRate = -1;
        int freqLossPacketRate = -1;
    }

    /**
     * Rendered frame time copied field by field from the decoder's system time.
     */
    public static class EZOSDTime{

        public int year;

        public int month;

        public int day;

        public int hour;

        public int min;

        public int sec;

        public int ms;

        EZOSDTime(int year, int month, int day, int hour, int min, int sec, int ms){
            this.year = year;
            this.month = month;
            this.day = day;
            this.hour = hour;
            this.min = min;
            this.sec = sec;
            this.ms = ms;
        }
    }

}
