/*
 * Lets the user add a friend by reading a QR code, either live from the camera or from a picture
 * chosen in the photo picker. The decoded text goes to ScanAddPresenter, which reports back
 * through backScanAdd or showError. Camera use follows the lifecycle: onStart starts spotting or
 * requests the camera permission, onStop stops the camera, and onDestroy releases the scanner
 * view. A denied permission leads to a dialog that either asks again or opens the app settings.
 */
package com.fenvovio.common.g06_message.g06_20_scan_add_friend.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.PermissionUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.common.g06_message.g06_20_scan_add_friend.mvp.ScanAddContract;
import com.fenvovio.common.g06_message.g06_20_scan_add_friend.mvp.ScanAddPresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ScanAddActivity extends BaseMvpActivity<ScanAddPresenter> implements QRCodeView.Delegate, View.OnClickListener, ScanAddContract.ScanAddView {

    private static final String TAG = ScanAddActivity.class.getSimpleName();
    private static final int REQUEST_CODE_CHOOSE_QRCODE_FROM_GALLERY = 666;
    /**
     * Request code passed to the photo picker route in onClick and matched in onActivityResult.
     */
    private static final int REQUEST_CODE_PICS = 102;
    private RelativeLayout rl_toolbar;
    private QRCodeView mQRCodeView;
    private ImageView iv_back;
    private ImageView iv_album;
    private TextView tv_flashlight;
    /**
     * True after openFlashlight has been called and false after closeFlashlight; each tap on
     * tv_flashlight flips it.
     */
    private boolean flag = false;

    /**
     * Vibrates for 200 ms as scan feedback. It is called only for a non-empty camera result.
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    /**
     * <pre>
     *   @desc   :
     *       描述      添加成功
     * </pre>
     */
    @Override
    public void backScanAdd() {
        ToastUtil.showToast("添加成功！");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_g06_20_scan_add;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        rl_toolbar = findViewById(R.id.rl_toolbar);
        iv_back = rl_toolbar.findViewById(R.id.iv_back);
        iv_album = rl_toolbar.findViewById(R.id.iv_album);
        tv_flashlight = findViewById(R.id.tv_flashlight);
        // All later camera calls go through this view. It is cast to ZXingView but stored as
        // QRCodeView.
        mQRCodeView = (ZXingView) findViewById(R.id.zxingview);
        //设置扫描二维码的代理
        mQRCodeView.setDelegate(this);
        iv_back.setOnClickListener(this);
        iv_album.setOnClickListener(this);
        tv_flashlight.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scan rectangle is shown again for every returned result, whatever the request code.
        mQRCodeView.showScanRect();
        switch (requestCode) {
            case REQUEST_CODE_PICS:
                if (resultCode == RESULT_OK) {
                    // Only the first path in the picker's selectedList extra is decoded; an empty
                    // list ends here.
                    List<String> pathList = data.getStringArrayListExtra("selectedList");
                    if (pathList.isEmpty()) {
                        return;
                    }

                    // Decoding runs on a new thread, and the result is delivered on the main
                    // thread so the toast and presenter call happen on the UI thread.
                    Observable.just(pathList.get(0))
                            .map(new Function<String, String>() {

                                @Override
                                public String apply(String imagePath) throws Exception {
                                    String result = QRCodeDecoder.syncDecodeQRCode(imagePath);
                                    // A failed decode returns null, which RxJava 2 cannot emit
                                    // from map. It is turned into an empty string, which onNext
                                    // reports as no QR code found.
                                    if (null == result) {
                                        result = "";
                                    }

                                    return result;
                                }
                            })
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<String>() {

                                @Override
                                public void onSubscribe(Disposable d) {

                                }

                                @Override
                                public void onNext(String result) {
                                    if (TextUtils.isEmpty(result)) {
                                        ToastUtil.showToast("未发现二维码！");
                                    } else {
                                        mPresenter.scanAdd(result);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A NullPointerException is reported as no QR code found; any
                                    // other error shows its own message.
                                    if (e instanceof NullPointerException) {
                                        ToastUtil.showToast("未发现二维码！");
                                    } else {
                                        ToastUtil.showToast(e.getMessage());
                                    }
                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                }
                break;
        }
    }

    /**
     * 点击控件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        // Dispatches by view id. Back finishes the screen, album opens the photo picker for a
        // result under REQUEST_CODE_PICS, and flashlight toggles the torch.
        int rid = v.getId();
        if (rid == R.id.iv_back) {
            finish();
        } else if (rid == R.id.iv_album) {

            ARouter.getInstance()
                    .build("/g04/01/ChoosePhotoActivity")
                    .navigation(ScanAddActivity.this, REQUEST_CODE_PICS);
        } else if (rid == R.id.tv_flashlight) {
            if (flag == false) {
                flag = true;
                //打开闪光灯
                mQRCodeView.openFlashlight();
            } else {
                flag = false;
                //关闭闪光灯
                mQRCodeView.closeFlashlight();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner view before the base class tears down the activity.
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    /**
     * Request code used both by onStart and by the re-request dialog. onRequestPermissionsResult
     * does not check it.
     */
    private final static int PERMISSION_CAMERA = 10001;
    private String per = Manifest.permission.CAMERA;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each granted entry starts spotting and the loop continues. The first denied entry shows
        // a dialog and breaks, so at most one dialog appears per callback.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_DENIED) {
                mQRCodeView.startSpotAndShowRect();
                continue;
            }
            // 弹出对话框告诉用户需要权限的原因, 并引导用户去应用权限管理中手动打开权限按钮
            boolean showRequestPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i]);
            if (showRequestPermission) {
                CommomDialog dialog = new CommomDialog(this, 0, "此功能需要此权限，为了您的体验，请您重新开启权限", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            PermissionUtils.requestPermission(ScanAddActivity.this, per, PERMISSION_CAMERA);
                            dialog.dismiss();
                        }
                    }
                });
                dialog.setNegativeButton(getResources().getString(R.string.text_cancel));
                dialog.setPositiveButton(getResources().getString(R.string.text_sure));
                dialog.setTitle(getResources().getString(R.string.text_reminder));
                dialog.show();
            } else {
                CommomDialog dialog = new CommomDialog(this, 0, "此功能需要此权限，为了您的体验，请您开启此权限", new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            PermissionUtils.toAppSetting(ScanAddActivity.this);
                            dialog.dismiss();
                        }
                    }
                });
                dialog.setNegativeButton(getResources().getString(R.string.text_cancel));
                dialog.setPositiveButton(getResources().getString(R.string.text_sure));
                dialog.setTitle(getResources().getString(R.string.text_reminder));
                dialog.show();
            }
            break;
        }
    }

    /**
     * <pre>
     *   @desc   :
     *       描述      环境亮度变化
     *   @param
     *       isDark 环境是否过暗
     * </pre>
     */
    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    /**
     * <pre>
     *   @desc   :
     *       描述      打开相机出错时
     * </pre>
     */
    @Override
    public void onScanQRCodeOpenCameraError() {
        Log.e(TAG, "打开相机出错");
    }

    /**
     * 扫描成功
     *
     * @param result
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        // Shows a toast asking for manual input and returns without vibrating or restarting
        // spotting.
        if (null == result || result.isEmpty()) {
            ToastUtil.showToast("没有扫到任何信息，请手动输入编码！");
            return;
        }
        vibrate();
        // Spotting is restarted before the result is handed to the presenter, whose request
        // completes asynchronously.
        mQRCodeView.startSpot();
        mPresenter.scanAdd(result);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Checked each time the screen starts. If the permission is missing, the request result
        // arrives in onRequestPermissionsResult, which starts spotting when granted.
        boolean isAllow = PermissionUtils.checkPermission(this, per);
        if (isAllow) {
            mQRCodeView.startSpotAndShowRect();
        } else {
            PermissionUtils.requestPermission(this, per, PERMISSION_CAMERA);
        }
    }

    @Override
    protected void onStop() {
        // Stopping the camera here pairs with starting it in onStart, so the camera is released
        // whenever the screen is not visible.
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    public ScanAddPresenter initPresenter() {
        return new ScanAddPresenter();
    }
}
