/*
 * Scans a QR code with a ZXing view and forwards the decoded text, as the "inputCode" extra, to
 * the input-code screen by router path. Scanning starts in onStart once the camera permission is
 * held, or in onRequestPermissionsResult after it is granted. The camera is stopped in onStop and
 * the view is released in onDestroy. A manual-entry button opens the same screen without the
 * extra, which makes it start in typing mode, and another control toggles the flashlight.
 */
package com.fenvovio.mine.d05_my_shop.d05_02_scan_4_verify.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.PermissionUtils;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.mine.e04_housebinding.util.ToastUtils;

/**
 * @ 功能描述: 扫一扫核销
 * @ 内容概要: 扫一扫核销
 */
public class ScanAndVerityActivity extends BaseMvpActivity implements QRCodeView.Delegate, View.OnClickListener {

    private static final String TAG = ScanAndVerityActivity.class.getSimpleName();
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;

    private QRCodeView mQRCodeView;
    private RelativeLayout rl_toolbar;
    private ImageView iv_back;
    private ImageView iv_album;
    private TextView tv_flashlight;//闪光灯
    /**
     * Flashlight state as toggled here; it starts false, so the first tap turns the light on.
     */
    private boolean flag = false;
    private TextView tv_hand;
    private TextView tv_hand_add;

    private static final int PERMISSION_CAMERA = 10001;
    /**
     * Requested under PERMISSION_CAMERA and checked again on each onStart.
     */
    private  String per = "android.permission.CAMERA";

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark){

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode_scan;
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is created, since this screen makes no requests of its own.
        return null;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        //标题栏
        rl_toolbar = (RelativeLayout) findViewById(R.id.rl_toolbar);
        iv_back = (ImageView) rl_toolbar.findViewById(R.id.iv_back);
        iv_album = (ImageView) rl_toolbar.findViewById(R.id.iv_album);
        tv_flashlight = (TextView) findViewById(R.id.tv_flashlight);
        tv_hand = (TextView) findViewById(R.id.tv_hand);
        tv_hand_add = (TextView) findViewById(R.id.tv_hand_add);
        mQRCodeView = (ZXingView) findViewById(R.id.zxingview);
        mQRCodeView.setDelegate(this);


        //隐藏从相册选择图片
        iv_album.setVisibility(View.GONE);
        //隐藏 添加手动验证码 只有输入编码的验证码
        tv_hand_add.setVisibility(View.GONE);

        iv_back.setOnClickListener(this);
        iv_album.setOnClickListener(this);
        tv_flashlight.setOnClickListener(this);
        tv_hand.setOnClickListener(this);
        tv_hand_add.setOnClickListener(this);
    }


    /**
     * A 200 ms vibration confirms a successful read before the screen navigates away.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Runs on every start, so coming back from the input screen or from the settings page
        // checks the permission again and resumes scanning.
        boolean havePermission =  PermissionUtils.checkPermission(this,per);
        if(havePermission){
            mQRCodeView.startSpotAndShowRect();
        }else{
            PermissionUtils.requestPermission(this,per,PERMISSION_CAMERA);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Redraws the scan frame for any returned result; the request code is not checked.
        mQRCodeView.showScanRect();
    }



    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            //返回
            finish();
        } else if (id == R.id.tv_flashlight) {
            if (flag) {
                flag = false;
                //关闭闪光灯
                mQRCodeView.closeFlashlight();
            } else {
                flag = true;
                //开启闪光灯
                mQRCodeView.openFlashlight();
            }
        } else if (id == R.id.tv_hand) {
            //手动输入验证码
            ARouter.getInstance().build("/d05/02/input_code_activity")
                    .navigation();
        }
    }


    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Walks the results in order: the first denial shows a dialog and returns at once, while
        // each granted entry restarts scanning.
        for(int i = 0; i< grantResults.length; i++){
            if(grantResults[i] == PackageManager.PERMISSION_DENIED){
                // True means the user can still be asked, so confirming requests the permission
                // again; false means the prompt will not appear, so confirming opens the app
                // settings page.
                boolean flage =  ActivityCompat.shouldShowRequestPermissionRationale(this,permissions[i]);
                if(flage){
                    CommomDialog dialog = new CommomDialog(this, 0, "此功能需要此权限，为了您的体验，请您重新开启权限", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                PermissionUtils.requestPermission(ScanAndVerityActivity.this,per,PERMISSION_CAMERA);
                                dialog.dismiss();
                            }
                        }
                    });
                    dialog.setNegativeButton(getResources().getString(R.string.text_cancel));
                    dialog.setPositiveButton(getResources().getString(R.string.text_sure));
                    dialog.setTitle(getResources().getString(R.string.text_reminder));
                    dialog.show();
                }else{
                    CommomDialog dialog = new CommomDialog(this, 0, "此功能需要此权限，为了您的体验，请您开启此权限", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                PermissionUtils.toAppSetting(ScanAndVerityActivity.this);
                                dialog.dismiss();
                            }
                        }
                    });
                    dialog.setNegativeButton(getResources().getString(R.string.text_cancel));
                    dialog.setPositiveButton(getResources().getString(R.string.text_sure));
                    dialog.setTitle(getResources().getString(R.string.text_reminder));
                    dialog.show();
                }
                return;
            }else{
                mQRCodeView.startSpotAndShowRect();
            }
        }
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // A null or empty decode only shows a toast asking for manual entry; spotting is not
        // stopped.
        if (result == null || result.isEmpty()) {
            ToastUtils.showToast(this, "没有扫到任何信息，请手动输入编码！");
            return;
        }

        vibrate();
        // Spotting stops before navigation, and onStart restarts it when this screen becomes
        // visible again.
        mQRCodeView.stopSpot();
        Postcard postcard =     ARouter.getInstance().build("/d05/02/input_code_activity");
        postcard.withString("inputCode",result);
        postcard.navigation();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // A camera open failure is only logged, and the user is not told.
        Log.e(TAG, "打开相机出错");
    }

    @Override
    protected void onStop() {
        // Stops the camera whenever the screen leaves view, which pairs with the restart in
        // onStart.
        mQRCodeView.stopCamera();
        super.onStop();
    }
}
