/*
 * Shows the current user's avatar, nickname and certification status from the intent extra, then
 * asks the presenter for a QR code string and draws it as a bitmap. The title bar's right action
 * opens a bottom menu. Its save option checks the storage write permission and writes the QR
 * bitmap, flattened onto white, to a file. When the permission is denied, a dialog either requests
 * it again or opens the app settings, and onResume checks again on return, then saves or closes
 * the screen. The bm field links these steps: saving does nothing until backMyQR has set it.
 */
package com.fenvovio.mine.e06_main.e06_10_my_qr.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.FileUtil;
import com.fenvovio.baselibrary.util.PermissionUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.util.ZxingUtil;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e06_main.e06_01_main_home.bean.UserInfoBean;
import com.fenvovio.mine.e06_main.e06_10_my_qr.mvp.MyQRContract;
import com.fenvovio.mine.e06_main.e06_10_my_qr.mvp.MyQRPresenter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;

import org.json.JSONException;
import org.json.JSONObject;

public class MyQRActivity extends BaseMvpActivity<MyQRPresenter> implements MyQRContract.MyQRView {

    private TitleBarView titleBar;
    private ImageView imgQR;//二维码图片
    private ImageView imgHeader;//头像图片
    private TextView tvNickName;//名字
    private TextView tvIsCertified;//是否认证

    private UserInfoBean userInfoBean;
    /**
     * QR bitmap set by backMyQR. It stays null if the payload is missing or encoding fails, and
     * saveBitmap then does nothing.
     */
    private Bitmap bm;
    /**
     * Opaque copy of bm that is written to storage.
     */
    private Bitmap bmSave;
    /**
     * Status bar mode read from the title bar; a value of zero or below makes initTitleBar set the
     * status alpha.
     */
    private int type = 0;
    /**
     * Request code passed with every storage permission request from this screen.
     */
    private static final int PERMISSION_WRITE_EXTERNAL_STORAGE = 10001;
    private String per = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * Set when the user is sent to the app settings page, so onResume checks the permission again
     * only after that trip.
     */
    private boolean isCheckNotAgain = false;//从设置页返回后是否需要检查权限

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_my_qr;
    }

    @Override
    public MyQRPresenter initPresenter() {
        return new MyQRPresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = (TitleBarView) findViewById(R.id.titleBar);
        imgQR = (ImageView) findViewById(R.id.imgQR);
        imgHeader = (ImageView) findViewById(R.id.imgHeader);
        tvNickName = (TextView) findViewById(R.id.tvNickName);
        tvIsCertified = (TextView) findViewById(R.id.tvIsCertified);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        initTitleBar();
        // The userInfo extra is required: it is read without a null check and used on the next
        // line.
        userInfoBean = (UserInfoBean) getIntent().getSerializableExtra("userInfo");
        //头像显示
        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + userInfoBean.getImageUrl(), imgHeader);
        //名称
        tvNickName.setText(userInfoBean.getNickname());
        //是否认证
        if (userInfoBean.getCertificationInfo() == 0) {
            // Certification value 0 shows the uncertified label and icon, 3 shows the in-progress
            // state, and 4 shows the community name with no icon. Any other value leaves the text
            // view as laid out.
            tvIsCertified.setText("身份未认证");
            tvIsCertified.setTextColor(ContextCompat.getColor(this,R.color.color_ff8900));
            Drawable drawable1 = ContextCompat.getDrawable(this, R.drawable.icon_community_authentication_no);
            // setCompoundDrawables needs explicit bounds, so the drawable is sized to its
            // intrinsic dimensions first.
            drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
            tvIsCertified.setCompoundDrawables(drawable1,null,null,null);
        } else if(userInfoBean.getCertificationInfo() == 3 ){
            tvIsCertified.setText("身份认证中");
            tvIsCertified.setTextColor(ContextCompat.getColor(this,R.color.color_bcbcbc));
            Drawable drawable1 = ContextCompat.getDrawable(this, R.drawable.icon_community_authenticaing);
            drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
            tvIsCertified.setCompoundDrawables(drawable1,null,null,null);
        } else if(userInfoBean.getCertificationInfo() == 4 ){
            tvIsCertified.setText(userInfoBean.getCommunityName());
            tvIsCertified.setTextColor(ContextCompat.getColor(this,R.color.color_999999));
            // Clearing the drawables removes any left icon in the community-name case.
            tvIsCertified.setCompoundDrawables(null,null,null,null);
        }
        //请求"我的二维码"
        mPresenter.getMyQR();
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // Without a title bar in the layout, neither the back action nor the menu action is wired.
        if (titleBar == null) {
            return;
        }
        type = titleBar.getStatusBarModeType();
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right text action opens the share/save menu.
        titleBar.setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomMenu();
            }
        });
    }

    /**
     * 保存Bitmap
     */
    private void saveBitmap() {
        if (bm == null) {
            return;
        }
        // Draws bm onto a white ARGB_8888 canvas of the same size, so any transparent pixels are
        // saved as white.
        bmSave = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmSave);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bm, 0F, 0F, null);
        // The timestamp suffix gives each save its own file name. The toast appears only when
        // FileUtil returns a non-null result.
        if (FileUtil.saveBitmap(bmSave, "qr" + System.currentTimeMillis()) != null) {
            ToastUtil.showToast("图片已保存至/devote/image/");
        }
    }

    /**
     * 显示底部菜单
     */
    private void showBottomMenu() {
        new BottomDialog.Builder(this)
                .addOption("分享二维码", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {

                    }
                })
                .addOption("保存图片", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        // Saving goes through the permission check, which saves at once if write
                        // access is already held.
                        checkPermission();
                    }
                })
                .create().show();
    }

    /**
     * 检查权限
     */
    private void checkPermission() {
        // When the permission is missing, saving waits for onRequestPermissionsResult.
        if (PermissionUtils.checkPermission(this, per)) { //存在则写入文件
            saveBitmap();
        } else {
            PermissionUtils.requestPermission(this, per, PERMISSION_WRITE_EXTERNAL_STORAGE);
        }
    }

    /**
     * 返回我的二维码
     */
    @Override
    public void backMyQR(JSONObject data) {
        try {
            //生成二维码
            String add = data.getString("QRcodeStr");
            // The QRcodeStr field of the response is encoded as a QR code. If the field is missing
            // or encoding fails, the exception is printed and bm and the image stay unchanged.
            bm = ZxingUtil.createQRCode(add, BarcodeFormat.QR_CODE);
            imgQR.setImageBitmap(bm);
        } catch (WriterException | JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each granted entry triggers a save. The first denied entry shows one dialog, and the
        // break stops the loop, so at most one dialog appears per result.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_DENIED) {
                saveBitmap();
            } else {
                // A rationale is shown when the user denied without choosing not to be asked
                // again, so the permission can be requested again directly. Otherwise the system
                // will not prompt again, and the user is sent to the app settings instead.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                    // 提示重新申请权限
                    CommomDialog dialog = new CommomDialog(this, 0, "此功能需要此权限，为了您的体验，请您重新开启权限", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            // If the user declines, nothing is requested and nothing is saved.
                            if (confirm) {
                                PermissionUtils.requestPermission(MyQRActivity.this, per, PERMISSION_WRITE_EXTERNAL_STORAGE);
                                dialog.dismiss();
                            }
                        }
                    });
                    dialog.setNegativeButton(this.getResources().getString(R.string.text_cancel));
                    dialog.setPositiveButton(this.getResources().getString(R.string.text_sure));
                    dialog.setTitle(this.getResources().getString(R.string.text_reminder));
                    dialog.show();


                } else {
                    // 提示前往权限页面
                    CommomDialog dialog = new CommomDialog(this, 0, "此功能需要此权限，为了您的体验，请您开启此权限", new CommomDialog.OnCloseListener() {
                        @Override
                        public void onClick(Dialog dialog, boolean confirm) {
                            if (confirm) {
                                PermissionUtils.toAppSetting(MyQRActivity.this);
                                dialog.dismiss();
                                // Marks the trip to settings so onResume checks the result when
                                // the user comes back.
                                isCheckNotAgain = true;
                            }
                        }
                    });
                    dialog.setNegativeButton(this.getResources().getString(R.string.text_cancel));
                    dialog.setPositiveButton(this.getResources().getString(R.string.text_sure));
                    dialog.setTitle(this.getResources().getString(R.string.text_reminder));
                    dialog.show();
                }
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs when the screen is first shown, so the flag limits this check to the
        // return from settings. If the permission is still missing at that point, the screen
        // closes.
        if (isCheckNotAgain) {
            isCheckNotAgain = false;
            if (PermissionUtils.checkPermission(this, per)) { //存在则写入文件
                saveBitmap();
            } else {
                finish();
            }
        }
    }
}
