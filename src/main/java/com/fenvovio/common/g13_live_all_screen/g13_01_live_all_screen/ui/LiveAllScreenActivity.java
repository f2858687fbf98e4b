/*
 * Shows one shop's live stream full screen, using an image path and a shop id taken from the
 * launching Intent. initViews closes the screen when either extra is empty. onResume configures
 * the LiveView and starts playback each time the screen returns to the front, and onDestroy
 * releases the view if it was found.
 */
package com.fenvovio.common.g13_live_all_screen.g13_01_live_all_screen.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseActivity;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.LiveView;

public class LiveAllScreenActivity extends BaseActivity {

    private String mImageViewPath;
    private String shopId;

    private LiveView liveView;

    @Override
    public int getLayoutId() {
        return R.layout.common_activity_g13_01_live_all_screen;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        //获取图片地址
        mImageViewPath = getIntent().getStringExtra("path");
        shopId = getIntent().getStringExtra("shopId");

        if (TextUtils.isEmpty(mImageViewPath) || TextUtils.isEmpty(shopId)) {
            ToastUtil.showToast("非法访问");
            finish();
            return;
        }

        liveView = findViewById(R.id.live);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so both window calls run
        // ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (liveView != null) {
            liveView.onDestroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        liveView.setFullScreen(true);
        liveView.setShopDefaultIcon(mImageViewPath);
        liveView.setShopId(shopId);
        liveView.play(this);
    }

}
