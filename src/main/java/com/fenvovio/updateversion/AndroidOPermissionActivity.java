/*
 * Obtains permission to install packages on Android 8.0 and later, and reports the outcome through
 * the static listener that AppDownloadManager sets before it navigates here. initViews requests
 * REQUEST_INSTALL_PACKAGES at runtime. If the request is granted, the listener gets success and
 * the activity closes. If it is denied, a dialog offers the per-app unknown-sources settings
 * screen, and cancelling the dialog reports failure. On return from settings, onActivityResult
 * reports success or failure and closes. Below API 26 the activity closes at once without calling
 * the listener.
 */
package com.fenvovio.updateversion;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;

public class AndroidOPermissionActivity extends BaseMvpActivity {
    public static final int INSTALL_PACKAGES_REQUESTCODE = 1;
    /**
     * Marks the settings-screen launch so that onActivityResult can tell its result apart from
     * other results.
     */
    private static final int UNKNOWN_REQUEST = 10086;
    /**
     * Static hand-off slot, because no callback travels in the launch intent. It must be assigned
     * before each launch, since onDestroy clears it.
     */
    public static AppDownloadManager.AndroidOInstallPermissionListener sListener;
    private CommomDialog dialog;

    private void showDialog() {
        (dialog = new CommomDialog(this, 0, "为了正常升级森邻APP，请点击设置按钮，允许安装未知来源应用，本功能只限用于森邻APP版本升级", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Confirm leaves the activity open so it can receive the settings result. Cancel
                // reports failure and closes at once.
                if (confirm) {
                    startInstallPermissionSettingActivity();
                    dialog.dismiss();
                } else {
                    if (sListener != null) {
                        sListener.permissionFail();
                    }
                    dialog.dismiss();
                    finish();
                }
            }
        })).setNegativeButton("取消");
        dialog.setPositiveButton("设置");
        dialog.setTitle("温馨提示");
        dialog.show();
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        Uri packageURI = Uri.parse("package:" + getPackageName());
        // Passing the package URI opens the toggle for this app only, rather than the full list of
        // apps.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, UNKNOWN_REQUEST);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_version_permission;
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Below API 26, unknown-source installs are not a per-app runtime permission, so there is
        // nothing to request here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, INSTALL_PACKAGES_REQUESTCODE);
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK for this request code counts as success. Any other outcome, such as
        // leaving settings with back (RESULT_CANCELED), is reported as failure.
        if (requestCode == UNKNOWN_REQUEST && resultCode == Activity.RESULT_OK) {
            if (sListener != null) {
                sListener.permissionSuccess();
            }
        } else {
            if (sListener != null) {
                sListener.permissionFail();
            }
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sListener = null;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.O)
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case INSTALL_PACKAGES_REQUESTCODE: {
                // An empty grantResults array, which happens when the request is interrupted, is
                // treated like a denial and shows the explanation dialog.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (sListener != null) {
                        sListener.permissionSuccess();
                        finish();
                    }
                } else {
                    showDialog();
                }
            }
            break;
            default:
                break;
        }
    }
}
