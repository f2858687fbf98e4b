/*
 * Shows a shop's live camera stream in a SurfaceView, or the shop's default image when the stream
 * cannot be shown. The host sets the shop id, default image path and live flag, then calls
 * play(activity). That call checks network and phone-state permission, asks before using mobile
 * data, and requests play parameters from the server. If allowed, it starts an EZPlayer whose
 * messages go to CustomHandler. The host must forward onPause, onResume and onDestroy. The static
 * isLive and finish flags are shared by every LiveView instance.
 */
package com.fenvovio.baselibrary.widget;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.RetrofitManager;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.baselibrary.util.IMDialog;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.util.WithCallBackPermissionUtil;
import com.fenvovio.common.g13_live_all_screen.g13_01_live_all_screen.ui.LiveAllScreenActivity;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 直播视图
 */
public class LiveView extends RelativeLayout implements CompoundButton.OnCheckedChangeListener {
    private SurfaceView sfView;
    private ImageView ivDefault;
    private CheckBox mStart;
    private EZPlayer mEZPlayer;
    private SurfaceHolder sHlder;
    private WithCallBackPermissionUtil mPermissionUtil;
    private String mShopId;
    private View viewAllScreen;
    /**
     * Static, so the newest handler created by goPlay replaces the one held for any other
     * instance.
     */
    private static WeakReference<CustomHandler> mHandlerWRF;
    private boolean isFullScreen = false;
    private String mImagePath;
    private boolean mShopOpenLive = true;
    /**
     * Static and shared by all instances; isLive() combines it with this instance's mShopOpenLive.
     */
    private static boolean isLive = false;//是否正在播放直播
    private ProgressBar pbView;
    private WeakReference<Activity> activityWRF;
    private String mEquipmentCode = "";
    /**
     * Static; set to true only by CustomHandler on message 102, and nothing in this class sets it
     * back to false. Until then, onCheckedChanged ignores every toggle.
     */
    private static boolean finish = false;

    public LiveView(Context context) {
        this(context, null);
    }

    public LiveView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LiveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Views must be inflated before initListener wires listeners onto them.
        initUI();
        initListener();
    }

    private void initUI() {
        mPermissionUtil = WithCallBackPermissionUtil.init();
        View inflate = View.inflate(getContext(), R.layout.view_base_live, null);
        ivDefault = inflate.findViewById(R.id.iv_default);
        mStart = inflate.findViewById(R.id.cb_video_start);
        viewAllScreen = inflate.findViewById(R.id.view_video_screen);
        sfView = inflate.findViewById(R.id.sf);
        pbView = inflate.findViewById(R.id.pbView);
        pbView.setVisibility(GONE);
        sfView.setVisibility(GONE);
        //设置sfView,显示在点击按钮的上面
        sfView.setZOrderMediaOverlay(true);
        sfView.setBackgroundColor(Color.argb(0, 0, 0, 0));
        addView(inflate);
    }

    private void initListener() {
        mStart.setOnCheckedChangeListener(this);
        // Unchecked means playing. The listener returns early here because finish is still false.
        mStart.setChecked(false);
        mStart.setBackgroundResource(R.drawable.im_video_start);

        viewAllScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // activityWRF is only assigned in play(), so this click relies on play() having
                // passed the shop-open check. In full screen, the click goes back through the host
                // activity; otherwise it opens the full-screen activity with shopId and path
                // extras.
                if (isFullScreen)
                    activityWRF.get().onBackPressed();
                else {
                    Intent intent = new Intent(activityWRF.get(), LiveAllScreenActivity.class);
                    intent.putExtra("shopId", mShopId);
                    intent.putExtra("path", mImagePath);
                    // From Lollipop on, the start goes through ContextCompat with an empty options
                    // Bundle.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        ContextCompat.startActivity(activityWRF.get(), intent, new Bundle());
                    } else {
                        activityWRF.get().startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * 检查网络状态
     */
    private void checkNet() {
        // On Wi-Fi the parameters are requested at once; on other connections a confirm dialog
        // asks first, and declining shows the default image instead.
        if (NetUtils.isWifi(getContext())) {
            getLiveParams(activityWRF.get().getApplication());
        } else {
            IMDialog.init(getContext()).setTitle("提示").setMessage("当前您正在使用移动数据，是否观看直播？").addListener(new IMDialog.Listener() {
                @Override
                public void onClick(Dialog dialog, boolean isConfirm) {
                    if (isConfirm)
                        getLiveParams(activityWRF.get().getApplication());
                    else {
                        ivDefault.setVisibility(VISIBLE);
                        sfView.setVisibility(GONE);
                        mStart.setVisibility(GONE);
                        viewAllScreen.setVisibility(GONE);
                        ImageLoader.loadImageView(getContext(), AppConfig.SERVER_RESOURCE_URL + mImagePath, ivDefault);
                    }
                    // Dismissed after either choice.
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * 是否允许播放
     */
    private void getLiveParams(final Application application) {
        // The spinner and surface are shown while the request runs; the error path and the
        // cannot-play path hide both again.
        pbView.setVisibility(VISIBLE);
        sfView.setVisibility(VISIBLE);
        Map<String, String> params = new HashMap<>();
        // Credentials come from SpUtils and default to empty strings when absent.
        params.put("userId", SpUtils.getString(getContext(), "userId", ""));
        params.put("tokenId", SpUtils.getString(getContext(), "tokenId", ""));
        params.put("shopId", mShopId);
        RetrofitManager.getApiService().getLiveParams(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        ivDefault.setVisibility(VISIBLE);
                        mStart.setVisibility(GONE);
                        viewAllScreen.setVisibility(GONE);
                        sfView.setVisibility(GONE);
                        ImageLoader.loadImageView(getContext(), AppConfig.SERVER_RESOURCE_URL + mImagePath, ivDefault);
                        pbView.setVisibility(GONE);
                    }

                    @Override
                    public void success(String result) {
                        LiveParamsBean bean = GsonUtils.parserJsonToObject(result, LiveParamsBean.class);
                        // Only canPlay == 1 starts playback; any other value shows the default
                        // image.
                        if (bean.canPlay == 1) {
                            // Kept for getEquipmentCode().
                            mEquipmentCode = bean.equipmentCode;
                            playLive(application, bean.viewToken, bean.viewUrl);
                        } else {
                            ivDefault.setVisibility(VISIBLE);
                            sfView.setVisibility(GONE);
                            mStart.setVisibility(GONE);
                            viewAllScreen.setVisibility(GONE);
                            pbView.setVisibility(GONE);
                            ImageLoader.loadImageView(getContext(), AppConfig.SERVER_RESOURCE_URL + mImagePath, ivDefault);
                        }
                    }
                }));
    }

    /**
     * 播放
     */
    private void playLive(Application application, String token, String path) {
        // The SDK is initialised on every call with the key from resources, then given the
        // server's view token. This must happen before goPlay, which creates the player through
        // the same EZOpenSDK instance.
        EZOpenSDK.initLib(application, getContext().getResources().getString(R.string.live_key), "");
        EZOpenSDK.getInstance().setAccessToken(token);
        goPlay(path);
    }

    /**
     * 播放
     */
    private void goPlay(String path) {
        sHlder = sfView.getHolder();
        sHlder.setFormat(PixelFormat.TRANSLUCENT);
        // Keeps the player bound to the surface lifecycle: a new holder is attached on creation
        // and cleared on destruction.
        sHlder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (mEZPlayer != null) {
                    mEZPlayer.setSurfaceHold(holder);
                }
                sHlder = holder;
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mEZPlayer != null) {
                    mEZPlayer.setSurfaceHold(null);
                }
                sHlder = null;
            }
        });
        // The handler and holder are set before startRealPlay so that the first playback messages
        // reach CustomHandler.
        mEZPlayer = EZOpenSDK.getInstance().createPlayerWithUrl(path);
        mHandlerWRF = new WeakReference<>(new CustomHandler(ivDefault, pbView, mImagePath));
        mEZPlayer.setHandler(mHandlerWRF.get());
        mEZPlayer.setSurfaceHold(sHlder);
        mEZPlayer.startRealPlay();
        // The pause and full-screen controls appear only once playback has been started.
        mStart.setVisibility(VISIBLE);
        viewAllScreen.setVisibility(VISIBLE);
        isLive = true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!finish)
            return;
        // Checked means paused: stop playback and show the default image. Unchecking shows the
        // spinner and restarts playback on the same player.
        if (isChecked) {
            //停止播放直播
            mStart.setBackgroundResource(R.drawable.im_video_pause);
            if (mEZPlayer != null) {
                mEZPlayer.stopRealPlay();
                isLive = false;
            }
            ivDefault.setVisibility(VISIBLE);
            sfView.setVisibility(GONE);
        } else {
            //开始播放直播
            mStart.setBackgroundResource(R.drawable.im_video_start);
            if (mEZPlayer != null) {
                pbView.setVisibility(VISIBLE);
                mEZPlayer.startRealPlay();
                isLive = true;
            }
            ivDefault.setVisibility(GONE);
            sfView.setVisibility(VISIBLE);
        }
    }

    /**
     * Does nothing until goPlay has created a player.
     */
    public void onPause() {
        if (mEZPlayer != null) {
            mEZPlayer.stopRealPlay();
            isLive = false;
        }
    }

    /**
     * Frees the permission helper, stops and releases the player, and drops pending 102 messages.
     * Because mHandlerWRF is static, clearing it affects every instance.
     */
    public void onDestroy() {
        if (mPermissionUtil != null) {
            mPermissionUtil.destory();
        }
        if (mEZPlayer != null) {
            mEZPlayer.stopRealPlay();
            mEZPlayer.release();
            isLive = false;
        }
        if (mHandlerWRF != null) {
            mHandlerWRF.get().removeMessages(102);
            mHandlerWRF.get().removeCallbacks(null);
            mHandlerWRF.clear();
            mHandlerWRF = null;
        }
    }

    /**
     * Shows the spinner; CustomHandler hides it on the player's next message.
     */
    public void onResume() {
        if (mEZPlayer != null) {
            pbView.setVisibility(VISIBLE);
            mEZPlayer.startRealPlay();
            isLive = true;
        }
    }

    /**
     * 开始播放
     */
    public void play(Activity activity) {
        // The gates run in order: shop live flag, then shop id, then connectivity, then
        // permission. Each failing gate stops the flow, and all except the shop id check show the
        // default image.
        if (!mShopOpenLive) {
            ivDefault.setVisibility(VISIBLE);
            mStart.setVisibility(GONE);
            viewAllScreen.setVisibility(GONE);
            sfView.setVisibility(GONE);
            ImageLoader.loadImageView(getContext(), AppConfig.SERVER_RESOURCE_URL + mImagePath, ivDefault);
            return;
        }
        // Stored here for the full-screen click, the permission request and getLiveParams.
        activityWRF = new WeakReference<>(activity);
        if (TextUtils.isEmpty(mShopId)) {
            ToastUtil.showToast("请添加shopId");
            return;
        }
        if (!NetUtils.isConnected(getContext())) {
            ToastUtil.showToast("当前网络不可用");
            ivDefault.setVisibility(VISIBLE);
            mStart.setVisibility(GONE);
            viewAllScreen.setVisibility(GONE);
            sfView.setVisibility(GONE);
            ImageLoader.loadImageView(getContext(), AppConfig.SERVER_RESOURCE_URL + mImagePath, ivDefault);
            return;
        }
        // With READ_PHONE_STATE already granted, the network check runs at once. Otherwise it is
        // requested with a rationale: next() continues, and failer() shows the default image.
        if (WithCallBackPermissionUtil.checkPermission(activityWRF.get(), Manifest.permission.READ_PHONE_STATE)) {
            checkNet();
        } else {
            mPermissionUtil.setPermissions(Manifest.permission.READ_PHONE_STATE)
                    .setTagActivity(activityWRF.get())
                    .setReRequestDesc("需要获取手机状态权限使商铺直播正常播放")
                    .setPermissionCall(new WithCallBackPermissionUtil.PermissionCallBack() {
                        @Override
                        public void next() {
                            checkNet();
                        }

                        @Override
                        public void failer(@NonNull String... permissions) {
                            ivDefault.setVisibility(VISIBLE);
                            sfView.setVisibility(GONE);
                            mStart.setVisibility(GONE);
                            viewAllScreen.setVisibility(GONE);
                            ImageLoader.loadImageView(getContext(), AppConfig.SERVER_RESOURCE_URL + mImagePath, ivDefault);
                        }
                    });
        }

    }

    /**
     * 是否可播放
     */
    public boolean isLive() {
        return isLive && mShopOpenLive;
    }

    /**
     * 停止播放
     */
    public void stopPlay() {
        // The player is touched only when this shop supports live; the views switch either way.
        if (mEZPlayer != null && mShopOpenLive) {
            mEZPlayer.stopRealPlay();
            isLive = false;
        }
        ivDefault.setVisibility(VISIBLE);
        sfView.setVisibility(GONE);
    }

    /**
     * 开始播放
     */
    public void startplay() {
        // Mirror of stopPlay(): restarts the player and shows the surface.
        if (mEZPlayer != null && mShopOpenLive) {
            pbView.setVisibility(VISIBLE);
            mEZPlayer.startRealPlay();
            isLive = true;
        }
        ivDefault.setVisibility(GONE);
        sfView.setVisibility(VISIBLE);
    }

    public String getEquipmentCode() {
        return mEquipmentCode;
    }

    /**
     * Receives the player's messages. Message 102 sets finish, which enables the pause toggle; any
     * other message shows the default image. The progress bar is hidden in both cases, so the
     * first 102 hides the spinner and makes the button usable.
     */
    private static class CustomHandler extends Handler {
        private ImageView iv;
        private String imagePath;
        private ProgressBar pbView;

        private CustomHandler(ImageView iv, ProgressBar pbView, String imagePath) {
            this.iv = new WeakReference<>(iv).get();
            this.pbView = new WeakReference<>(pbView).get();
            this.imagePath = imagePath;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 102) {
                finish = true;
            } else {
                iv.setVisibility(VISIBLE);
                ImageLoader.loadImageView(iv.getContext().getApplicationContext(), AppConfig.SERVER_RESOURCE_URL + imagePath, iv);
            }
            pbView.setVisibility(GONE);

        }
    }

    /**
     * Filled by Gson from the server's JSON; canPlay equal to 1 permits playback.
     */
    private static class LiveParamsBean {
        String viewToken;
        String viewUrl;
        int canPlay;
        String equipmentCode;
    }

    public void setShopId(String shopId) {
        this.mShopId = shopId;
    }

    /**
     * When true, the full-screen button goes back instead of opening the full-screen activity.
     */
    public void setFullScreen(boolean isAllFullScreen) {
        this.isFullScreen = isAllFullScreen;
    }

    /**
     * 商铺默认图片地址
     */
    public void setShopDefaultIcon(String imagePath) {
        this.mImagePath = imagePath;
    }

    /**
     * 商铺是否支持直播,false 直接显示默认页面
     */
    public void setLiveOpen(boolean shopOpenLive) {
        // Takes effect on the next play(), stopPlay() or startplay() call.
        this.mShopOpenLive = shopOpenLive;
    }

    /**
     * 是否开启直播，true 开启，false 关闭
     */
    public boolean isOpenLive() {
        // Inverted because a checked box means playback is paused.
        boolean checked = mStart.isChecked();
        return !checked;
    }
}
