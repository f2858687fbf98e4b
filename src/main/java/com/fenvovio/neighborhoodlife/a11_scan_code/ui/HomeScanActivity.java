/*
 * Runs a QR code scanning screen. Once the camera permission is held, a code is read either live
 * from the camera or decoded from a photo picked in a gallery screen, and it is passed to the
 * presenter if the network is up. The presenter answers through scanQRcode or scanQRcodeError. The
 * first parses the returned JSON and, by its toType field, stores values through SpUtils, opens
 * another routed screen or just finishes this one. Spotting stops on a live hit and restarts when
 * the presenter answers. The camera starts in onStart and stops in onStop.
 */
package com.fenvovio.neighborhoodlife.a11_scan_code.ui;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Process;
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
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.PermissionUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a11_scan_code.mvp.ScanCodeContract;
import com.fenvovio.neighborhoodlife.a11_scan_code.mvp.ScanCodePresenter;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫一扫界面
 */
public class HomeScanActivity extends BaseMvpActivity<ScanCodePresenter> implements ScanCodeContract.ScanCodeView, QRCodeView.Delegate, View.OnClickListener {
    /**
     * TAG
     */
    private static final String TAG = HomeScanActivity.class.getSimpleName();
    /**
     * System property keys looked up in build.prop by isMIUI; any one of them being present makes
     * it return true.
     */
    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";
    /**
     * Request code for the camera permission request, matched in onRequestPermissionsResult.
     */
    private static final int PERMISSION_CAMERA = 666;
    /**
     * Request code for the payment screen, opened for a toType 5 result whose card list has
     * exactly one entry.
     */
    private static final int REQUEST_CODE = 17;
    /**
     * Request code for the photo chooser opened from the album button; its result is decoded in
     * onActivityResult.
     */
    private static final int REQUEST_CODE_PICS = 202;
    /**
     * Flashlight state as toggled by the flashlight button: true after openFlashlight, false after
     * closeFlashlight; starting false, the first tap opens the light.
     */
    private boolean flag = false;
    /**
     * The single permission this screen checks and requests.
     */
    private String per = "android.permission.CAMERA";

    private RelativeLayout rl_toolbar;
    private ImageView iv_back;
    private ImageView iv_album;
    /**
     * Camera preview that finds codes and reports them to this activity, which is set as its
     * delegate in initUI.
     */
    public ZXingView mQRCodeView;
    private TextView tv_flashlight;

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a01_11_home_scan;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Views must be bound first, since initListener dereferences the fields that initUI fills.
        initUI();
        initListener();
        initData();
    }



    private void initListener() {
        iv_back.setOnClickListener(this);
        iv_album.setOnClickListener(this);
        tv_flashlight.setOnClickListener(this);
    }

    private void initData() {

    }

    private void initUI() {
        rl_toolbar = (RelativeLayout) findViewById(R.id.rl_toolbar);
        iv_back = (ImageView) rl_toolbar.findViewById(R.id.iv_back);
        iv_album = (ImageView) rl_toolbar.findViewById(R.id.iv_album);

        tv_flashlight = (TextView) findViewById(R.id.tv_flashlight);
        mQRCodeView = (ZXingView) findViewById(R.id.zxingview);
        // Registers this activity to receive onScanQRCodeSuccess, camera error and brightness
        // callbacks.
        mQRCodeView.setDelegate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so coming back from settings or another screen re-checks the
        // permission and restarts the camera that onStop stopped.
        initPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void initPermission() {
        // With the permission held, the preview and the detection rectangle start; otherwise the
        // request's outcome arrives in onRequestPermissionsResult.
        if (PermissionUtils.checkPermission(this, per)) {
            mQRCodeView.startCamera();
            mQRCodeView.startSpotAndShowRect();
        } else {
            PermissionUtils.requestPermission(this, per, PERMISSION_CAMERA);
        }
    }

    @Override
    public void onCameraAmbientBrightnessChanged(boolean isDark) {

    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) this.getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 milliseconds as feedback for a successful read.
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // An empty read shows a toast and the failure dialog, and spotting is left running so the
        // camera keeps trying.
        if (TextUtils.isEmpty(result)) {
            ToastUtil.showToast("没有扫到任何信息,请重新扫描");
            openFailDialog();
        } else {
            //设备震动
            vibrate();
            // Detection stops so no further codes are reported until the presenter answers;
            // scanQRcode and scanQRcodeError both call startSpot again.
            mQRCodeView.stopSpot();
            initNet(result);
        }

    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        ToastUtil.showToast("打开相机出错");
    }

    private void initNet(String result){
        // Without connectivity nothing is sent and only a toast is shown.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("网络不可用");
            return;
        }
        mPresenter.scanQRcode(result);
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_CAMERA) {
            // Each entry in grantResults is handled on its own; with only the camera permission
            // requested there is one.
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    // A true rationale means the user denied without choosing never to be asked
                    // again, so the dialog offers to request again.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                        final CommomDialog dialog = new CommomDialog(this, 0, "此功能需要此权限，为了您的体验，请您重新开启权限", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    PermissionUtils.requestPermission(HomeScanActivity.this, per, PERMISSION_CAMERA);
                                    // 相机操作被系统忽略时再次申请
                                    AppOpsManager ops = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
                                    int checkOp = ops.checkOp(AppOpsManager.OPSTR_CAMERA, Process.myUid(), getPackageName());
                                    if (checkOp == AppOpsManager.MODE_IGNORED) {
                                        PermissionUtils.requestPermission(HomeScanActivity.this, per, PERMISSION_CAMERA);
                                    }
                                }
                            }
                        });
                        dialog.setNegativeButton(getResources().getString(com.fenvovio.baselibrary.R.string.text_cancel));
                        dialog.setPositiveButton(getResources().getString(com.fenvovio.baselibrary.R.string.text_sure));
                        dialog.setTitle(getResources().getString(com.fenvovio.baselibrary.R.string.text_reminder));
                        dialog.show();
                    } else {
                        //如果有拒绝并且勾选不再询问，从设置中开启
                        final CommomDialog dialog = new CommomDialog(this, 0, "此功能需要此权限，为了您的体验，请您开启此权限", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    // Opens the app's settings page; when the user returns,
                                    // onStart re-checks the permission.
                                    PermissionUtils.toAppSetting(HomeScanActivity.this);
                                }
                            }
                        });
                        dialog.setNegativeButton(getResources().getString(com.fenvovio.baselibrary.R.string.text_cancel));
                        dialog.setPositiveButton(getResources().getString(com.fenvovio.baselibrary.R.string.text_sure));
                        dialog.setTitle(getResources().getString(com.fenvovio.baselibrary.R.string.text_reminder));
                        dialog.show();
                    }
                } else {
                    // 已授权，重新打开扫码界面
                    if (isMIUI()) {
                        AppManager.getAppManager().finishActivity(this);
                        ARouter.getInstance().build("/a11/ui/HomeScanActivity").navigation();
                    } else {
                        AppManager.getAppManager().finishActivity(this);
                        ARouter.getInstance().build("/a11/ui/HomeScanActivity").navigation();
                    }
                }
            }
        }

    }

    /**
     * 判断是否是是小米手机
     * 通过判断这三个属性 不是很深入
     */
    public boolean isMIUI() {
        // Returns false for any other manufacturer string, and also when build.prop under the
        // system root directory can't be read.
        if ("Xiaomi".equals(Build.MANUFACTURER)) {
            Properties properties = new Properties();
            try {
                properties.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            // True if at least one of the three keys exists, whatever its value.
            return properties.getProperty(KEY_MIUI_VERSION_CODE, null) != null
                    || properties.getProperty(KEY_MIUI_VERSION_NAME, null) != null
                    || properties.getProperty(KEY_MIUI_INTERNAL_STORAGE, null) != null;
        } else {
            return false;
        }
    }

    @Override
    public void onClick(View v) {
        // 快速点击判断
        if (MultiClickUtil.isMultiClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_back) {
            AppManager.getAppManager().finishActivity(HomeScanActivity.class);
        } else if (id == R.id.iv_album) {
            // The chooser's result comes back to onActivityResult under REQUEST_CODE_PICS.
            ARouter.getInstance()
                    .build("/g04/01/ChoosePhotoActivity")
                    .navigation(this, REQUEST_CODE_PICS);
        } else if (id == R.id.tv_flashlight) {
            // Flips the flag and the flashlight together so the next tap does the opposite.
            if (flag == true) {
                flag = false;
                mQRCodeView.closeFlashlight();
            } else {
                flag = true;
                mQRCodeView.openFlashlight();
            }
        }
    }

    @Override
    public ScanCodePresenter initPresenter() {
        return new ScanCodePresenter();
    }

    @Override
    protected void onStop() {
        // Releases the camera on stop; onStart restarts it through initPermission.
        mQRCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mQRCodeView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The detection rectangle restarts on every result, whichever screen returned and whether
        // it succeeded.
        mQRCodeView.startSpotAndShowRect();
        if (requestCode == REQUEST_CODE_PICS && resultCode == Activity.RESULT_OK) {
            // Only the first chosen path is decoded; an empty list does nothing.
            final List<String> selectedList = data.getStringArrayListExtra("selectedList");
            if (!selectedList.isEmpty()) {
                // The album button stays disabled while decoding and is re-enabled in both onNext
                // and onError, so two decodes can't overlap.
                iv_album.setEnabled(false);
                // The map step runs on a new thread: it waits three seconds, decodes the image
                // file, and turns a null decode into an empty string so onNext gets a value rather
                // than an error. Results are observed on the main thread, where toasts and views
                // may be touched.
                Observable.just(selectedList.get(0))
                        .map(new Function<String, String>() {
                            @Override
                            public String apply(String string) throws Exception {
                                Thread.sleep(3000);
                                String aa = QRCodeDecoder.syncDecodeQRCode(string);
                                return aa == null ? "" : aa;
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
                                //本地图片扫描成功 结果
                                if (TextUtils.isEmpty(s)) {
                                    ToastUtil.showToast("未发现二维码！");
                                    openFailDialog();
                                } else {
                                    initNet(s);
                                }
                                iv_album.setEnabled(true);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A NullPointerException gets the same no-code message; other
                                // errors show their own message.
                                if (e instanceof NullPointerException) {
                                    ToastUtil.showToast("未发现二维码！");
                                } else {
                                    ToastUtil.showToast(e.getMessage());
                                }
                                iv_album.setEnabled(true);
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
            if(requestCode==REQUEST_CODE && resultCode== Activity.RESULT_OK){
                AppManager.getAppManager().finishActivity(this);
            }
        }
    }

    public void openFailDialog() {
        // Failure dialog with only a confirm button; confirming dismisses it, and scanning goes on
        // underneath.
        final FailDialog failDialog = new FailDialog(this, 0, "扫码失败，请稍后再试", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                }
            }
        });
        failDialog.setPositiveButton("确定");
        failDialog.setTitle("扫码提醒").show();
    }


    @Override
    public void scanQRcode(String result) {
        // Detection restarts first, so the camera keeps reading even when the result is empty or
        // not valid JSON.
        mQRCodeView.startSpot();
        if (TextUtils.isEmpty(result)) {
            return;
        }
        try {
            // toType selects the action; optInt gives 0 when the key is absent, which matches no
            // branch, so the screen stays open. In branches 2 and 6, getInt and getString throw
            // JSONException for missing keys, caught below, so nothing is stored and nothing
            // opens.
            JSONObject resultJson = new JSONObject(result);
            //跳转二维码处理
            int toType = resultJson.optInt("toType");
            // toType 1 only shows a toast and finishes.
            if (toType == 1) {
                ToastUtil.showToast("添加成功");
                AppManager.getAppManager().finishActivity(this);
            } else if (toType == 2) {
                //保存小区信息
                int state = resultJson.getInt("state");
                String estateId = resultJson.getString("estateId");
                String estateName = resultJson.getString("estateName");
                SpUtils.put("state", state);
                SpUtils.put("estateId", estateId);
                SpUtils.put("estateName", estateName);
                AppManager.getAppManager().finishActivity(this);
            } else if (toType == 3) {
                //可借用
                ToastUtil.showToast("借用成功");
                // Stores gFlag as 2 before finishing.
                SpUtils.put("gFlag", 2);
                AppManager.getAppManager().finishActivity(this);
            } else if (toType == 4) {
                //可归还
                ToastUtil.showToast("归还成功");
                // Reads use opt methods, so missing fields become 0 or empty strings instead of
                // failing; every value is stored along with isFlag 2.
                int orderState = resultJson.optInt("orderState");
                String orderId = resultJson.optString("orderId");
                String earnings = resultJson.optString("earnings");
                String deposit = resultJson.optString("deposit");
                String rent = resultJson.optString("rent");
                int days = resultJson.optInt("days");
                SpUtils.put("orderState", orderState);
                SpUtils.put("orderId", orderId);
                SpUtils.put("earnings", earnings);
                SpUtils.put("rent", rent);
                SpUtils.put("deposit", deposit);
                SpUtils.put("days", days);
                SpUtils.put("isFlag", 2);
                AppManager.getAppManager().finishActivity(this);
            } else if (toType == 5) {
                //店铺付款
                String shopId = resultJson.optString("shopId");
                String shopName = resultJson.optString("shopName");
                String coverPic = resultJson.optString("coverPic");
                JSONArray jsonArray = resultJson.optJSONArray("vipCardList");
                // Exactly one entry in vipCardList opens the payment screen with the shop's
                // fields. A missing list, or any other count, opens the result screen with the
                // whole raw JSON text as payMethod.
                if (jsonArray != null && jsonArray.length()==1){
                    Postcard postcard = ARouter.getInstance().build("/g12/01/scanPayment");
                    postcard.withString("shopId",shopId);
                    postcard.withString("shopName", shopName);
                    postcard.withString("coverPic", coverPic);
                    postcard.navigation(this,REQUEST_CODE);
                }else {
                    Postcard postcard = ARouter.getInstance().build("/a11/ui/CodeSuccessActivity");
                    postcard.withString("payMethod", result);
                    postcard.navigation();
                }
                // This screen is finished right after navigating, in either case.
                AppManager.getAppManager().finishActivity(this);
            }else if (toType == 6){
                //快速认证
                String estateId = resultJson.getString("estateId");
                String estateName = resultJson.getString("estateName");
                // Passes the estate name and id to the routed screen, then finishes.
                Postcard postcard = ARouter.getInstance().build("/a11/ui/FastAuthActivity");
                postcard.withString("estateName", estateName);
                postcard.withString("estateId", estateId);
                postcard.navigation();
                AppManager.getAppManager().finishActivity(this);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void scanQRcodeError(int code, String message) {
        // Restarts detection after the error toast so the user can scan again.
        mQRCodeView.startSpot();
        ToastUtil.showToast(message);
    }
}
