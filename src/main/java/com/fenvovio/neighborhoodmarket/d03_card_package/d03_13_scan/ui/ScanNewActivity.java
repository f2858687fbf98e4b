/*
 * A QR scanning screen built on the ZXingView, wired to ScanCodePresenter through BaseMvpActivity.
 * onStart checks the camera permission: if it is granted, scanning starts; otherwise the
 * permission is requested. onRequestPermissionsResult then either starts scanning or shows a
 * dialog that leads back to the request or to the app settings. onStop releases the camera. Codes
 * come either from the live camera through the QRCodeView delegate or from an album image decoded
 * off the main thread. Both paths compare the first two characters of the text against "00"/"01"
 * and "02". Presenter errors appear as toasts.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_13_scan.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.PermissionUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_13_scan.mvp.ScanCodeContract;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_13_scan.mvp.ScanCodePresenter;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ScanNewActivity extends BaseMvpActivity<ScanCodePresenter> implements ScanCodeContract.ScanCodeView, QRCodeView.Delegate, View.OnClickListener {

    private static final String TAG = ScanNewActivity.class.getSimpleName();

    /**
     * Request code sent with the album picker navigation and matched in onActivityResult.
     */
    private static final int REQUEST_CODE_PICS = 202;

    /**
     * Request code passed with every camera permission request made by this screen.
     */
    private static final int PERMISSION_CAMERA = 666;

    private QRCodeView mQRCodeView;

    private RelativeLayout rl_toolbar;

    private ImageView iv_back;

    private ImageView iv_album;

    private TextView tv_flashlight;

    /**
     * Tracks whether this screen has turned the flashlight on. It starts false, so the first tap
     * turns it on.
     */
    private boolean flag = false;

    /**
     * The one permission this screen checks and requests.
     */
    private String per = Manifest.permission.CAMERA;


    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodmarket_activity_d03_13_scan;
    }

    private void initData() {

    }

    /**
     * The back and album icons are looked up inside the toolbar layout. Setting the delegate is
     * what routes scan results and camera errors to this activity.
     */
    private void initUI() {
        rl_toolbar = (RelativeLayout) findViewById(R.id.rl_toolbar);
        iv_back = (ImageView) rl_toolbar.findViewById(R.id.iv_back);
        iv_album = (ImageView) rl_toolbar.findViewById(R.id.iv_album);
        tv_flashlight = (TextView) findViewById(R.id.tv_flashlight);
        mQRCodeView = (ZXingView) findViewById(R.id.zxingview);
        mQRCodeView.setDelegate(this);
    }

    private void initListener() {
        iv_back.setOnClickListener(this);
        iv_album.setOnClickListener(this);
        tv_flashlight.setOnClickListener(this);
    }

    /**
     * initUI must run before initListener, because the listeners are attached to the views it
     * finds.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        initUI();
        initListener();
        initData();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every result, including a cancelled picker or other request codes, to show the
        // scan frame again after returning.
        mQRCodeView.showScanRect();
        // data is null when the picker returns without a result; nothing is decoded then.
        if (requestCode == REQUEST_CODE_PICS && data != null) {
            // Only the first path in the picker's "selectedList" extra is decoded; any further
            // selections are ignored.
            List<String> selectedList = data.getStringArrayListExtra("selectedList");
            if (selectedList != null && !selectedList.isEmpty()) {
                // The image is decoded on a new thread and the result is observed on the main
                // thread, so the toasts below run on the UI thread.
                Observable.just(selectedList.get(0))
                        .map((Function<String, String>) s -> {
                            String decodeQRCode = QRCodeDecoder.syncDecodeQRCode(s);
                            // map may not emit null in RxJava 2, so a failed decode becomes "",
                            // which onNext reports as "no QR code found".
                            return decodeQRCode == null ? "" : decodeQRCode;
                        })
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(String s) {
                                if (TextUtils.isEmpty(s)) {
                                    ToastUtil.showToast("未发现二维码！");
                                } else {
                                    // Decoded text shorter than 2 characters is compared whole.
                                    String s1 = s.length() < 2 ? s : s.substring(0, 2);
                                    // For example, "01abc" gives "01" and "02xyz" gives "02".
                                    if ("00".equals(s1) || "01".equals(s1)) {
                                    } else if ("02".equals(s1)) {
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A NullPointerException from the chain gets the same "no QR code
                                // found" toast; any other error shows its own message.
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
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            // Closes this screen through AppManager rather than calling finish directly.
            AppManager.getAppManager().finishActivity(ScanNewActivity.class);
        } else if (id == R.id.iv_album) {
            // Opens the picker for a result with REQUEST_CODE_PICS, so the chosen image comes back
            // to onActivityResult.
            ARouter.getInstance().build("/g04/01/ChoosePhotoActivity").navigation(this, REQUEST_CODE_PICS);
        } else if (id == R.id.tv_flashlight) {
            // Toggles the light: with flag false a tap opens it and sets true, and the next tap
            // closes it and sets false.
            if (flag) {
                flag = false;
                mQRCodeView.closeFlashlight();
            } else {
                flag = true;
                mQRCodeView.openFlashlight();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The scanner view is torn down before the activity's own teardown.
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // An empty result only shows a toast, and recognition is not stopped on this path.
        if (TextUtils.isEmpty(result)) {
            ToastUtil.showToast("链接无效,请重新扫描");
        } else {
            vibrate();
            // Recognition is stopped before the network check, so an offline result leaves it
            // stopped until something calls startSpotAndShowRect again, such as onStart.
            mQRCodeView.stopSpot();
            if (!NetUtils.isConnected(ScanNewActivity.this)) {
                ToastUtil.showToast("网络不可用");
                return;
            }
            // As with album decoding, a result shorter than 2 characters is compared whole.
            String substring = result.length() < 2 ? result : result.substring(0, 2);
            // Same prefix rule as the album path: "00" or "01" form one case and "02" the other.
            if ("00".equals(substring) || "01".equals(substring)) {
            } else if ("02".equals(substring)) {
            }
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtil.showToast("打开相机出错");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The first granted entry starts scanning; the first denied entry shows one dialog, and
        // the loop stops there.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_DENIED) {
                mQRCodeView.startSpotAndShowRect();
            } else {
                // This returns true when the user has denied the permission without choosing never
                // to be asked again. In that case the dialog asks again directly; otherwise it
                // sends the user to the app settings.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    CommomDialog dialog =
                            new CommomDialog(this, 0, "此功能需要此权限，为了您的体验，请您重新开启权限", (Dialog dialog1, boolean confirm) -> {
                                if (confirm) {
                                    // The dialog is dismissed here only after a confirm.
                                    PermissionUtils.requestPermission(this, per, PERMISSION_CAMERA);
                                    dialog1.dismiss();
                                }
                            });
                    dialog.setNegativeButton(getResources().getString(com.fenvovio.baselibrary.R.string.text_cancel));
                    dialog.setPositiveButton(getResources().getString(com.fenvovio.baselibrary.R.string.text_sure));
                    dialog.setTitle(getResources().getString(com.fenvovio.baselibrary.R.string.text_reminder));
                    dialog.show();
                } else {
                    CommomDialog dialog = new CommomDialog(this, 0, "此功能需要此权限，为了您的体验，请您开启此权限", (Dialog dialog12, boolean confirm) -> {
                        if (confirm) {
                            // Opens the app's settings page. Returning to the screen triggers
                            // onStart, which checks the permission again.
                            PermissionUtils.toAppSetting(this);
                            dialog12.dismiss();
                        }
                    });
                    dialog.setNegativeButton(getResources().getString(com.fenvovio.baselibrary.R.string.text_cancel));
                    dialog.setPositiveButton(getResources().getString(com.fenvovio.baselibrary.R.string.text_sure));
                    dialog.setTitle(getResources().getString(com.fenvovio.baselibrary.R.string.text_reminder));
                    dialog.show();
                }
                break;
            }
        }
    }

    @Override
    public ScanCodePresenter initPresenter() {
        return new ScanCodePresenter();
    }

    @Override
    public void scanVIPCard() {

    }

    @Override
    public void scanVoucher() {

    }

    @Override
    public void scanVIPCardError(int code, String msg) {
        // Only the message is shown; the error code is not used.
        ToastUtil.showToast(msg);
    }

    @Override
    public void scanVoucherError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * 扫码成功后的振动提示
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // The device vibrates for 200 milliseconds.
        vibrator.vibrate(200);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs every time the screen becomes visible, so scanning restarts and the permission is
        // checked again after the picker, the settings page or a pause.
        if (PermissionUtils.checkPermission(this, per)) {
            mQRCodeView.startSpotAndShowRect();
        } else {
            PermissionUtils.requestPermission(this, per, PERMISSION_CAMERA);
        }
    }

    @Override
    protected void onStop() {
        // Releases the camera while the screen is hidden; onStart opens it again.
        mQRCodeView.stopCamera();
        super.onStop();
    }


}
