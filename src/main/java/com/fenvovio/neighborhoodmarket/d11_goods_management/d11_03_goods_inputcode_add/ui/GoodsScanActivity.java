/*
 * Lets a shop user look up goods by barcode, either read live from the camera through the ZXing
 * view or decoded from the first photo picked in the album screen, and then opens the goods-add
 * screen with the lookup result. A code from either source goes through initNet to the presenter,
 * which answers on backInputbarCode or backInputError. Camera detection is stopped when a code is
 * read and restarted on error or when there is no network. The camera runs from onStart, after the
 * permission check, until onStop. The shopId, categoryId and categoryName extras are read once and
 * passed to the manual-entry and goods-add screens and to the relaunch after a permission grant.
 */
package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_03_goods_inputcode_add.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.PermissionUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_03_goods_inputcode_add.bean.InputCodeAddGoodBean;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_03_goods_inputcode_add.mvp.ScanAddGoodContract;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_03_goods_inputcode_add.mvp.ScanAddGoodPresenter;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_03_goods_inputcode_add.view.FailDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Properties;

/**
 * Comments：扫一扫
 */
@Route(path = "/d11/03/ui/GoodsScanActivity")
public class GoodsScanActivity extends BaseMvpActivity<ScanAddGoodPresenter> implements ScanAddGoodContract.ScanAddGoodView, QRCodeView.Delegate, View.OnClickListener {
    private static final String TAG = GoodsScanActivity.class.getSimpleName();
    /**
     * Request code used when asking the system for the camera permission.
     */
    private static final int PERMISSION_CAMERA = 666;

    private RelativeLayout rl_toolbar;
    private ImageView iv_back, iv_album;
    private ZXingView mQRCodeView;
    private TextView tv_flashlight, tv_hand, tv_hand_add;

    /**
     * Whether the flashlight is on, starting from off; onClick flips it and opens or closes the
     * light to match.
     */
    private boolean flag = false;

    /**
     * Filled from the launching intent in initData, and null if that extra is absent; passed on
     * unchanged to the goods screens and to the relaunch.
     */
    private String shopId = "";
    private String categoryId = "";
    private String categoryName = "";
    /**
     * Request code for the album picker; onActivityResult decodes a picture only when the result
     * carries this code and RESULT_OK.
     */
    private static final int REQUEST_CODE_PICS = 602;
    /**
     * Last code read from the camera or the album, which is the value sent to the presenter.
     */
    private String scanBarCode = "";

    /**
     * System property keys looked up in build.prop by isMIUI; if any one of them is present, the
     * device counts as MIUI.
     */
    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";
    /**
     * Permission checked in initPermission and requested again from the rationale dialog.
     */
    private String per = Manifest.permission.CAMERA;


    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodmarket_activity_d11_03_goods_scan;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Views must be bound before listeners are attached; the camera itself is not started here
        // but from onStart.
        initUI();
        initListener();
        initData();
    }

    @Override
    public ScanAddGoodPresenter initPresenter() {
        return new ScanAddGoodPresenter();
    }

    private void initUI() {
        rl_toolbar = findViewById(R.id.rl_toolbar);
        iv_back = rl_toolbar.findViewById(R.id.iv_back);
        iv_album = rl_toolbar.findViewById(R.id.iv_album);
        tv_flashlight = findViewById(R.id.tv_flashlight);
        tv_hand = findViewById(R.id.tv_hand);
        tv_hand_add = findViewById(R.id.tv_hand_add);
        mQRCodeView = (ZXingView) findViewById(R.id.zxingview);
        // Scan results and camera errors come back to this activity through the
        // QRCodeView.Delegate methods.
        mQRCodeView.setDelegate(this);
    }

    private void initListener() {
        iv_back.setOnClickListener(this);
        iv_album.setOnClickListener(this);
        tv_flashlight.setOnClickListener(this);
        tv_hand.setOnClickListener(this);
        tv_hand_add.setOnClickListener(this);
    }

    private void initData() {
        shopId = getIntent().getStringExtra("shopId");
        categoryId = getIntent().getStringExtra("categoryId");
        categoryName = getIntent().getStringExtra("categoryName");
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void initPermission() {
        // Runs on every onStart, so the camera reopens after each onStop. With the permission
        // held, detection starts with the scan frame shown; otherwise the system dialog opens and
        // its answer arrives in onRequestPermissionsResult.
        if (PermissionUtils.checkPermission(this, per)) {
            mQRCodeView.startCamera();
            mQRCodeView.startSpotAndShowRect();
        } else {
            PermissionUtils.requestPermission(this, per, PERMISSION_CAMERA);
        }
    }

    /**
     * 扫码解析
     *
     * @param surl
     */
    private void initNet(String surl) {
        if (!NetUtils.isConnected(GoodsScanActivity.this)) {
            ToastUtil.showToast("网络不可用");
            // Scanning stopped at the result; it starts again so the code can be scanned anew.
            mQRCodeView.startSpot();
            return;
        }
        // The presenter reports back through backInputbarCode on success or through backInputError
        // on failure.
        mPresenter.scanBarCode(surl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every returned result, including a cancelled picker, so live scanning resumes
        // after the user leaves the album screen.
        mQRCodeView.startSpotAndShowRect();
        if (requestCode == REQUEST_CODE_PICS && resultCode == Activity.RESULT_OK) {
            List<String> pathList = data.getStringArrayListExtra("selectedList");
            if (!pathList.isEmpty()) {
                // The album button stays disabled until onNext or onError enables it again, so a
                // second picture cannot be decoded at the same time.
                iv_album.setEnabled(false);
                Observable
                        .just(pathList.get(0))
                        .map(new Function<String, String>() {
                            @Override
                            public String apply(String s) throws Exception {
                                // Decoding runs on a new thread after a fixed 3000 ms pause. A
                                // null decode result becomes an empty string, so onNext treats it
                                // as "no code found".
                                Thread.sleep(3000);
                                String returnCodeResult = QRCodeDecoder.syncDecodeQRCode(s);
                                if (returnCodeResult == null) {
                                    returnCodeResult = "";
                                }
                                return returnCodeResult;
                            }

                        })
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(String s) {
                                // An empty result means no code was found in the picture, so the
                                // user gets a toast and the failure dialog.
                                if (TextUtils.isEmpty(s)) {
                                    ToastUtil.showToast("未发现二维码！");
                                    openFailDialog();
                                } else {
                                    scanBarCode = s;
                                    initNet(scanBarCode);
                                }
                                iv_album.setEnabled(true);
                            }

                            @Override
                            public void onError(Throwable e) {
                                String msg = e.getMessage();
                                // A NullPointerException from the decode step is shown with the
                                // same "no code found" text instead of its own message.
                                if (e instanceof NullPointerException) {
                                    msg = "未发现二维码！";
                                }
                                ToastUtil.showToast(msg);
                                iv_album.setEnabled(true);
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        }
    }

    /**
     * 扫描失败提示输入弹窗
     */
    public void openFailDialog() {
        // The dialog dismisses itself only when confirmed; its message, title and button text are
        // fixed.
        FailDialog dialog = new FailDialog(GoodsScanActivity.this, 0, "扫码失败，请稍后再试", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                }
            }
        });
        dialog.setPositiveButton("确定");
        dialog.setTitle("扫码提醒").show();
    }

    /**
     * 打开相机出错提示
     */
    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtil.showToast("打开相机出错");
    }

    /**
     * 扫码成功回调
     *
     * @param result
     */
    @Override
    public void onScanQRCodeSuccess(String result) {
        // An empty camera result leaves detection running and shows the failure dialog. A real
        // code vibrates the phone and stops detection until the lookup answers.
        if (TextUtils.isEmpty(result)) {
            ToastUtil.showToast("链接无效,请重新扫描");
            openFailDialog();
        } else {
            vibrate();
            mQRCodeView.stopSpot();
            scanBarCode = result;
            initNet(scanBarCode);
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 ms as feedback for a successful read.
        vibrator.vibrate(200);
    }

    @Override
    public void onClick(View view) {
        // A tap that comes too soon after the previous one is dropped, so the same screen is not
        // opened twice.
        if (MultiClickUtil.isMultiClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_back) {
            AppManager.getAppManager().finishActivity(GoodsScanActivity.class);
        } else if (id == R.id.iv_album) {
            // The picker returns its selected paths to onActivityResult under REQUEST_CODE_PICS.
            ARouter.getInstance().build("/g04/01/ChoosePhotoActivity")
                    .navigation(GoodsScanActivity.this, REQUEST_CODE_PICS);
        } else if (id == R.id.tv_flashlight) {
            if (flag) {
                flag = false;
                mQRCodeView.closeFlashlight();
            } else {
                flag = true;
                mQRCodeView.openFlashlight();
            }
        } else if (id == R.id.tv_hand) {
            // Manual entry gets the same three extras, and this screen then closes.
            Postcard postcard = ARouter.getInstance().build("/d11/03/ui/InputCodeAddGoodActivity");
            postcard.withString("shopId", shopId);
            postcard.withString("categoryId", categoryId);
            postcard.withString("categoryName", categoryName);
            postcard.navigation();
            AppManager.getAppManager().finishActivity(GoodsScanActivity.class);
        } else if (id == R.id.tv_hand_add) {
            // fromAddType 1 opens the add screen with no goods data, unlike the value 2 that is
            // sent together with a lookup result.
            Postcard handPostcard = ARouter.getInstance().build("/d11/04/ui/GoodsAddActivity");
            handPostcard.withString("shopId", shopId);
            handPostcard.withString("categoryId", categoryId);
            handPostcard.withInt("fromAddType", 1);
            handPostcard.withString("categoryName", categoryName);
            handPostcard.navigation();
            AppManager.getAppManager().finishActivity(this);
        }

    }

    @Override
    protected void onStop() {
        // Releases the camera whenever the screen is hidden; onStart opens it again through
        // initPermission.
        mQRCodeView.stopCamera();
        super.onStop();

    }

    @Override
    protected void onDestroy() {
        // Lets the scan view release its own resources before the activity is destroyed.
        mQRCodeView.onDestroy();
        super.onDestroy();

    }

    @Override
    protected void onStart() {
        super.onStart();
        initPermission();

    }

    @Override
    public void backInputError(int states, String msg) {
        ToastUtil.showToast(msg);
        // Restarts detection after a failed lookup, so the same code or another one can be
        // scanned.
        mQRCodeView.startSpot();
    }


    @Override
    public void backInputbarCode(InputCodeAddGoodBean result) {
        // The scan view is stopped and its frame hidden before leaving. The result goes to the add
        // screen as a JSON string with fromAddType 2.
        mQRCodeView.startCamera();
        mQRCodeView.stopSpot();
        mQRCodeView.stopSpotAndHiddenRect();
        Postcard postcard = ARouter.getInstance().build("/d11/04/ui/GoodsAddActivity");
        postcard.withString("shopId", shopId);
        postcard.withString("categoryId", categoryId);
        postcard.withString("categoryName", categoryName);
        postcard.withInt("fromAddType", 2);
        postcard.withString("codeGoodsBean", GsonUtils.toJsonString(result));
        postcard.navigation();
        AppManager.getAppManager().finishActivity(this);

    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first denied entry is handled, because the break after its dialog ends the
        // loop.
        for (int i = 0; i < grantResults.length; i++) {
            // A granted entry finishes this activity and reopens it through the router with the
            // same three extras. The new instance's onStart then finds the permission held and
            // starts the camera.
            if (grantResults[i] != PackageManager.PERMISSION_DENIED) {
                if (isMIUI()) {
                    AppManager.getAppManager().finishActivity(GoodsScanActivity.this);
                    Postcard postcard = ARouter.getInstance().build("/d11/03/ui/GoodsScanActivity");
                    postcard.withString("shopId", shopId);
                    postcard.withString("categoryId", categoryId);
                    postcard.withString("categoryName", categoryName);
                    postcard.navigation();
                } else {
                    AppManager.getAppManager().finishActivity(GoodsScanActivity.this);
                    Postcard postcard = ARouter.getInstance().build("/d11/03/ui/GoodsScanActivity");
                    postcard.withString("shopId", shopId);
                    postcard.withString("categoryId", categoryId);
                    postcard.withString("categoryName", categoryName);
                    postcard.navigation();
                }

            } else {
                // Rationale true means the user refused but can still be asked, so confirming
                // requests the permission again. The AppOpsManager check requests it once more
                // when the camera app-op is set to ignored.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    CommomDialog dialog = new CommomDialog(this, 0, "此功能需要此权限，为了您的体验，请您重新开启权限", new CommomDialog.OnCloseListener() {
                        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                PermissionUtils.requestPermission(GoodsScanActivity.this, per, PERMISSION_CAMERA);
                                AppOpsManager appOpsManager = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
                                if (appOpsManager.checkOp(AppOpsManager.OPSTR_CAMERA, android.os.Process.myUid(), getPackageName()) == AppOpsManager.MODE_IGNORED) {
                                    PermissionUtils.requestPermission(GoodsScanActivity.this, per, PERMISSION_CAMERA);
                                }
                            }
                        }
                    });
                    dialog.setNegativeButton(getResources().getString(com.fenvovio.baselibrary.R.string.text_cancel));
                    dialog.setPositiveButton(getResources().getString(com.fenvovio.baselibrary.R.string.text_sure));
                    dialog.setTitle(getResources().getString(com.fenvovio.baselibrary.R.string.text_reminder));
                    dialog.show();
                } else {
                    // No rationale after a denial means the system will not show its dialog again,
                    // so confirming opens this app's settings page instead.
                    CommomDialog dialog = new CommomDialog(this, 0, "此功能需要此权限，为了您的体验，请您开启此权限", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                PermissionUtils.toAppSetting(GoodsScanActivity.this);
                            }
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

    /**
     * 判断MIUI的方法
     *
     * @return true - 是MIUI,反之不是
     */
    public boolean isMIUI() {
        String manufacturer = Build.MANUFACTURER;
        //这个字符串可以自己定义,例如判断华为就填写huawei,魅族就填写meizu
        if ("Xiaomi".equals(manufacturer)) {
            Properties prop = new Properties();
            try {
                // Reads build.prop from the system root directory; a read failure counts as not
                // MIUI.
                prop.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            // True when any of the three keys is present, whatever its value.
            return prop.getProperty(KEY_MIUI_VERSION_CODE, null) != null
                    || prop.getProperty(KEY_MIUI_VERSION_NAME, null) != null
                    || prop.getProperty(KEY_MIUI_INTERNAL_STORAGE, null) != null;
        } else {
            //其他情况在这里加
            return false;
        }
    }
}
