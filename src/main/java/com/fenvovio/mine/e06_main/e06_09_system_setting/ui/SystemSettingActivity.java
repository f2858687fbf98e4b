/*
 * Shows the settings screen: wires each settings row to a click handler, shows the cache size and
 * app version, and on each resume asks for the latest version and refreshes the password label.
 * The version check goes from initNet through SystemSettingPresenter and SystemSettingModel and
 * returns in getAppVersion, which keeps the result in mVersionBean for the update row. Logout goes
 * the same way and ends in backLogOut, which clears local session state and routes to login. The
 * loading dialog from showProgress is closed by hideProgress around the version request.
 */
package com.fenvovio.mine.e06_main.e06_09_system_setting.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.AppUtils;
import com.fenvovio.baselibrary.util.CacheUtil;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.BaseDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.OrderDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewConvertListener;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewHolder;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.im.IMClient;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e06_main.e06_09_system_setting.bean.VersionBean;
import com.fenvovio.mine.e06_main.e06_09_system_setting.mvp.SystemSettingContract;
import com.fenvovio.mine.e06_main.e06_09_system_setting.mvp.SystemSettingPresenter;
import com.fenvovio.push.DevotePush;
import com.fenvovio.push.NotificationUtils;
import com.fenvovio.updateversion.AppDownloadManager;

/**
 * <p>
 * 设置：显示修改主页
 * </p>
 */
public class SystemSettingActivity extends BaseMvpActivity<SystemSettingPresenter> implements SystemSettingContract.SystemSettingView,
        View.OnClickListener {

    /**
     * Latest cache size text from CacheUtil, read again after each clear.
     */
    private String cache;
    private TitleBarView titleBar;
    private RelativeLayout rlSettingPass, rlSettingHelp, rlSettingMyAddress, rlSettingUs, rlSettingClear,rl_update_version;
    private TextView btnLoginOut;
    private TextView tvCacheSize,tvAmendPassword,tv_version,tv_red_circle;
    /**
     * Status bar mode read from the title bar; zero or less makes initTitleBar set a status alpha.
     */
    private int type = 0;
    /**
     * Password flag read from preferences in onResume: 0 means no password set, 1 means one
     * exists.
     */
    private int isPassword = 0;
    /**
     * Last version response; null until the first check succeeds, and while null the update row
     * ignores clicks.
     */
    private VersionBean mVersionBean;
    private AppDownloadManager appDownloadManager;

    /**
     * Must run after initViews has looked up every view, because it attaches listeners and writes
     * text to them directly.
     */
    private void initData() {
        initTitleBar();

        rlSettingPass.setOnClickListener(this);
        rlSettingHelp.setOnClickListener(this);
        rlSettingMyAddress.setOnClickListener(this);
        rlSettingUs.setOnClickListener(this);
        rlSettingClear.setOnClickListener(this);
        rl_update_version.setOnClickListener(this);
        btnLoginOut.setOnClickListener(this);

        // Reading the cache size can throw; the failure is only logged, leaving the size text as
        // the layout set it.
        try {
            cache = CacheUtil.getTotalCacheSize(this);
            tvCacheSize.setText(cache);
        } catch (Exception e) {
            e.printStackTrace();
        }

        tv_version.setText(AppUtils.getVerName(BaseApplication.getInstance()));
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // With no title bar in the layout, title bar setup is skipped.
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
    }



    /**
     * Only a confirm clears the cache, re-reads its size into tvCacheSize and dismisses the dialog
     * here; a cancel does none of this in this callback.
     */
    private void openClearDialog() {
        CommomDialog dialog = new CommomDialog(SystemSettingActivity.this, 0, "是否清除缓存？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    CacheUtil.clearAllCache(SystemSettingActivity.this);
                    try {
                        cache = CacheUtil.getTotalCacheSize(SystemSettingActivity.this);
                        tvCacheSize.setText(cache);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    dialog.dismiss();
                }

            }
        });
        dialog.setNegativeButton(getResources().getString(R.string.text_cancel));
        dialog.setPositiveButton(getResources().getString(R.string.text_sure));
        dialog.setTitle("提示");
        dialog.show();
    }

    /**
     * Builds the upgrade dialog from the stored version fields; the sure button starts the APK
     * download from url only when the network is connected.
     */
    private void openUpdateDialog(String version,String desc,final String url) {
        OrderDialog.init()
                .setLayoutId(R.layout.common_layout_update_version_dialog)
                .setConvertListener(new ViewConvertListener() {

                    @Override
                    protected void convertView(final ViewHolder holder, final BaseDialog dialog) {
                        View convertView = holder.getConvertView();
                        ImageView ivClose = convertView.findViewById(R.id.iv_close);
                        TextView tvTitle = convertView.findViewById(R.id.tv_title_version);
                        TextView tvContent = convertView.findViewById(R.id.tv_content_text);
                        final TextView tvSure = convertView.findViewById(R.id.tv_sure);
                        
                        // Prefixes the version, so "2.1.0" shows as "V2.1.0".
                        tvTitle.setText("V"+version);
                        tvContent.setText(desc);

                        tvSure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // This toast appears before the network check, so it shows even
                                // when the device is offline.
                                ToastUtil.showToast("更新中...");
                                if (!NetUtils.isConnected(SystemSettingActivity.this)) {
                                    // Offline, the dialog stays open and no download starts.
                                    ToastUtil.showToast("当网络不可用");
                                    return;
                                }
                                appDownloadManager.downloadApk(url, "森邻");
                                // The dialog closes only after the download has been handed to
                                // appDownloadManager.
                                dialog.dismiss();
                            }
                        });

                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setWidth(300)
                .setHeight(468)
                .setOutCancel(false)
                .show(getSupportFragmentManager(), "SystemSettingActivityDialog");
    }

    @Override
    public void backLogOut() {
        /*
          退出IM登录
         */
        IMClient.getInstance().logout();
        /*
          清除本地缓存信息
         */
        SpUtils.clear();
        /*
          然后重新置为第一次进入app
         */
        SpUtils.put("isFirst", true);
        /*
          清除推送消息
         */
        NotificationUtils.getInstance().clearAll();
        /*
          退出推送
         */
        DevotePush.getInstance().quit();

        // Every tracked activity is finished first, so the login screen opened next becomes the
        // new entry point.
        AppManager.getAppManager().finishAllActivity();
        ARouter.getInstance().build("/e01/01/ui/LoginNewActivity").navigation();
    }

    @Override
    public void getAppVersion(VersionBean versionBean) {
        // A null bean is ignored, and mVersionBean keeps its previous value.
        if(versionBean == null){
            return;
        }
        mVersionBean = versionBean;
        // isNew 0 shows the red dot for an available update; any other value hides it.
        if(versionBean.getIsNew() == 0 ){
            tv_red_circle.setVisibility(View.VISIBLE);
        }else {
            tv_red_circle.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void getAppVersionError(int code, String msg) {
        // Shows the presenter's error message as a toast.
        ToastUtil.showToast(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_system_setting;
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // Closes the loading dialog opened in showProgress.
        finishDialog();
    }

    public void initNet() {
        // Offline, no request is made, so progress never shows and mVersionBean keeps its last
        // value.
        if (!NetUtils.isConnected(SystemSettingActivity.this)) {
            ToastUtil.showToast("当网络不可用");
            return;
        }
        String appVersion = AppUtils.getVerName(BaseApplication.getInstance());
        // Sends os 1 together with the installed version name.
        mPresenter.getAppVersion(1,appVersion);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);

        rlSettingPass = findViewById(R.id.rlSettingPass);
        rlSettingHelp = findViewById(R.id.rlSettingHelp);
        rlSettingMyAddress = findViewById(R.id.rlSettingMyAddress);
        rlSettingUs = findViewById(R.id.rlSettingUs);
        rlSettingClear = findViewById(R.id.rlSettingClear);
        tvCacheSize = findViewById(R.id.tvCacheSize);
        btnLoginOut = findViewById(R.id.btnLoginOut);
        tvAmendPassword = findViewById(R.id.tvAmendPassword);
        rl_update_version = findViewById(R.id.rl_update_version);
        tv_version = findViewById(R.id.tv_version);
        tv_red_circle = findViewById(R.id.tv_red_circle);
        // 下载管理器（升级）
        appDownloadManager = new AppDownloadManager(this);
        // Runs only after all lookups above, because initData uses every one of these views.
        initData();
    }

    @Override
    public void onClick(View view) {
        // Repeated fast taps are ignored.
        if(MultiClickUtil.isMultiClick()){
            return;
        }
        int id = view.getId();
        if (id == R.id.rlSettingPass) {//修改密码or设置密码
            ARouter.getInstance().build("/e06/11/AmendPwdActivity").navigation();
        } else if (id == R.id.rlSettingHelp) {//意见反馈
            ARouter.getInstance().build("/e06/12/FeedbackActivity").navigation();
        } else if (id == R.id.rlSettingMyAddress) {//我的收货地址
            Postcard postcard = ARouter.getInstance().build("/g10/01/addressList");
            postcard.withInt("fromType",0);
            postcard.navigation();
        } else if (id == R.id.rlSettingUs) {//关于我们
            Postcard postcard1 = ARouter.getInstance().build("/g08/01/ComplaintInstructionActivity");
            postcard1.withString("title","联系我们");
            postcard1.withString("fromType",AppConfig.WEB_VIEW_TYPE_4);
            postcard1.navigation();
        } else if (id == R.id.rlSettingClear) {//清空缓存
            // This row clears the cache at once, with no confirmation, and then re-reads the size.
            CacheUtil.clearAllCache(SystemSettingActivity.this);
            try {
                cache = CacheUtil.getTotalCacheSize(this);
                tvCacheSize.setText(cache);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.rl_update_version) {//升级版本
            // Until the first version response arrives, this click does nothing.
            if(mVersionBean == null){
                return;
            }
            // isNew 1 means the installed version is current, so no dialog opens.
            if(mVersionBean.getIsNew() == 1){
                ToastUtil.showToast("当前版本是最新版本");
                return;
            }else {
                openUpdateDialog(mVersionBean.getAppVersion(),mVersionBean.getVersionDesc(),mVersionBean.getDownLoadUrl());
            }
        } else if (id == R.id.btnLoginOut) {
            // The result arrives later in backLogOut or, on failure, as an error message.
            mPresenter.logOut();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The version check runs on every resume, so the red dot and mVersionBean refresh each
        // time the screen returns.
        initNet();
        // 修改密码/设置密码
        isPassword = (int) SpUtils.get("isPassword", 0);  //0：没密码 1：有密码
        // Values other than 0 or 1 leave the label as it was.
        if (isPassword == 0) {
            tvAmendPassword.setText("设置密码");
        } else if (isPassword == 1) {
            tvAmendPassword.setText("修改密码");
        }
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Loading text comes from the base library's resources.
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public SystemSettingPresenter initPresenter() {
        return new SystemSettingPresenter();
    }
}
