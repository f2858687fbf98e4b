/*
 * Shows a shop's live camera feed and lets the user switch it on or off. initViews fetches the
 * shop's video settings, and the parsed VideoBean drives showVideo. showVideo labels the switch,
 * tears down any previous player, and starts a new one only when the switch is 1, canPlay is 1 and
 * a view url exists. Tapping the switch sends the opposite value and, once the server accepts it,
 * fetches the settings again, so the screen redraws from what the server returns rather than from
 * the tapped value. The destroyed flag and stopPlay in onDestroy keep a late response from
 * starting playback after the screen is gone.
 */
package com.fenvovio.mine.d10_merchants_live.d10_02_merchants_live.ui;

import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvovio.baselibrary.base.BaseActivity;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.RetrofitManager;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.mine.R;
import com.fenvovio.mine.d10_merchants_live.d10_02_merchants_live.bean.VideoBean;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;

import java.util.HashMap;

/**
 * 商家直播：读店铺的直播参数（getVideoParam），可播放时用摄像头 SDK 播放直播地址；开关直播用 setVideoParam。
 */
@Route(path = "/d10/02/MerchantsLiveActivity")
public class MerchantsLiveActivity extends BaseActivity {

    private SurfaceView svLive;
    private TextView tvLiveState;
    private TextView tvLiveSwitch;
    private EZPlayer player;
    private VideoBean videoBean;
    /**
     * Set in onDestroy before the player is released, and read by the settings callback.
     */
    private boolean destroyed;

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_merchants_live;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        svLive = (SurfaceView) findViewById(R.id.svLive);
        tvLiveState = (TextView) findViewById(R.id.tvLiveState);
        tvLiveSwitch = (TextView) findViewById(R.id.tvLiveSwitch);
        findViewById(R.id.imgBack).setOnClickListener(v -> finish());
        tvLiveSwitch.setOnClickListener(v -> {
            if (videoBean != null) {
                // Does nothing until a fetch has produced a VideoBean. A current value of 1 sends
                // 0, and any other value sends 1.
                setVideoParam(videoBean.getEquipmentSwitch() == 1 ? 0 : 1);
            }
        });
        getVideoParam();
    }

    private HashMap<String, Object> shopParams() {
        HashMap<String, Object> map = new HashMap<>();
        // The shop is identified only by the stored "shopId", and "" is sent when none is stored.
        map.put("shopId", SpUtils.get("shopId", ""));
        return map;
    }

    private void getVideoParam() {
        RetrofitManager.getApiService().getVideoParam(shopParams())
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // A failed fetch shows its message in the state label rather than as a
                        // toast.
                        tvLiveState.setText(e.getMessage());
                    }

                    @Override
                    public void success(String response) {
                        // Skips parsing and playback when the response arrives after onDestroy.
                        if (destroyed) {
                            return;
                        }
                        videoBean = GsonUtils.parserJsonToObject(response, VideoBean.class);
                        showVideo();
                    }
                }));
    }

    private void setVideoParam(int equipmentSwitch) {
        HashMap<String, Object> map = shopParams();
        map.put("equipmentSwitch", equipmentSwitch);
        RetrofitManager.getApiService().setVideoParam(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        ToastUtil.showToast(e.getMessage());
                    }

                    @Override
                    public void success(String response) {
                        // A successful toggle refetches instead of flipping the local bean, so the
                        // label and player follow the switch value the server has stored.
                        getVideoParam();
                    }
                }));
    }

    private void showVideo() {
        boolean on = videoBean != null && videoBean.getEquipmentSwitch() == 1;
        tvLiveSwitch.setText(on ? "关闭直播" : "开启直播");
        // Releasing first means at most one player is held, even across repeated fetches; it also
        // ends a running stream when the switch goes off.
        stopPlay();
        // on is false whenever videoBean is null, so the later getters are never reached on a null
        // bean. For example, switch 1 with canPlay 0 shows "暂时无法播放".
        if (!on || videoBean.getCanPlay() != 1 || videoBean.getViewUrl() == null) {
            tvLiveState.setText(on ? "暂时无法播放" : "直播未开启");
            return;
        }
        // The access token is set on the SDK before the player is created from the url.
        EZOpenSDK.getInstance().setAccessToken(videoBean.getViewToken());
        player = EZOpenSDK.getInstance().createPlayerWithUrl(videoBean.getViewUrl());
        player.setSurfaceHold(svLive.getHolder());
        // The boolean from startRealPlay picks the label: true shows "直播中" and false shows "播放失败".
        tvLiveState.setText(player.startRealPlay() ? "直播中" : "播放失败");
    }

    private void stopPlay() {
        if (player != null) {
            player.stopRealPlay();
            player.release();
            player = null;
        }
    }

    @Override
    protected void onDestroy() {
        destroyed = true;
        stopPlay();
        super.onDestroy();
    }
}
