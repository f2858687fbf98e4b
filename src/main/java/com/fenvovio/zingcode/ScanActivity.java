/*
 * Scanner screen: the camera runs from onStart to onStop, and a picture path passed as "imagePath"
 * is decoded directly at start. Every decoded text arrives in onScanQRCodeSuccess, which either
 * restarts spotting on an empty result or returns the text as the "result" extra with RESULT_OK
 * and closes. The flashlight button toggles a locally tracked state.
 */
package com.fenvovio.zingcode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.ToastUtil;

/**
 * 扫描二维码: scans with the camera (or decodes the picture passed as "imagePath") and returns the
 * text read as the result "result".
 */
public class ScanActivity extends BaseMvpActivity implements QRCodeView.Delegate, View.OnClickListener {

    private ZXingView mQRCodeView;
    private TextView tvFlashlight;
    private boolean flashOn = false;

    @Override
    public int getLayoutId() {
        return R.layout.zingcode_activity_scan;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mQRCodeView = (ZXingView) findViewById(R.id.zxingview);
        tvFlashlight = (TextView) findViewById(R.id.tv_flashlight);
        tvFlashlight.setOnClickListener(this);
        // The delegate is set before any decode starts, so even the picture decode below reports
        // through onScanQRCodeSuccess.
        mQRCodeView.setDelegate(this);
        String imagePath = getIntent().getStringExtra("imagePath");
        if (!TextUtils.isEmpty(imagePath)) {
            mQRCodeView.decodeQRCode(imagePath);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mQRCodeView.startCamera();
        // Begins looking for codes and shows the scan frame, once the camera is running.
        mQRCodeView.startSpotAndShowRect();
    }

    @Override
    protected void onStop() {
        // The camera is released whenever the screen stops being visible, and onStart reopens it
        // on return.
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        if (v == tvFlashlight) {
            // The state is kept only here and not read back from the camera, so it can disagree
            // with the real flashlight if the camera closes it.
            flashOn = !flashOn;
            if (flashOn) {
                mQRCodeView.openFlashlight();
            } else {
                mQRCodeView.closeFlashlight();
            }
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        if (TextUtils.isEmpty(result)) {
            ToastUtil.showToast("没有扫到任何信息,请重新扫描");
            // Resumes spotting so the user can try again without leaving the screen.
            mQRCodeView.startSpot();
            return;
        }
        // Spotting stops first, so no second result arrives while the screen is closing.
        mQRCodeView.stopSpot();
        Intent data = new Intent();
        data.putExtra("result", result);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // The error is only shown as a toast; the screen stays open without a camera.
        ToastUtil.showToast("打开相机出错");
    }
}
