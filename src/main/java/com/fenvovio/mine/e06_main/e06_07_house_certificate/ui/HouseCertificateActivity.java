/*
 * Shows the user's verified houses and a service hotline that can be dialed. initViews finds the
 * views, and initData sets up the title bar, the permission helper and the adapter. Each onResume
 * asks the presenter for the list, which comes back through backVerifiedHouseList to fill the
 * adapter and the hotline text. Tapping the hotline runs the permission helper, shows a confirm
 * dialog with the grouped number, and on confirm starts a call intent with the raw number.
 */
package com.fenvovio.mine.e06_main.e06_07_house_certificate.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.util.WithCallBackPermissionUtil;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.e06_main.e06_07_house_certificate.adapter.HouseCertAdapter;
import com.fenvovio.mine.e06_main.e06_07_house_certificate.bean.HouseCertBean;
import com.fenvovio.mine.e06_main.e06_07_house_certificate.mvp.HouseCertificateContract;
import com.fenvovio.mine.e06_main.e06_07_house_certificate.mvp.HouseCertificatePresenter;

import java.util.ArrayList;
import java.util.List;

public class HouseCertificateActivity extends BaseMvpActivity<HouseCertificatePresenter>
        implements HouseCertificateContract.HouseCertificateView, HouseCertAdapter.OnItemClickListener,
        View.OnClickListener {

    private TitleBarView titleBar;
    private RecyclerView recHouseCert;
    private HouseCertAdapter adapter;

    private TextView tv_phone;

    /**
     * Holds the status bar mode read from the title bar; initTitleBar sets the status alpha only
     * when this is zero or below.
     */
    private int type = 0;
    /**
     * Holds the last list delivered through backVerifiedHouseList.
     */
    private List<HouseCertBean> houseCertBeanList = new ArrayList<>();

    /**
     * Created once in initData and released in onDestroy.
     */
    private WithCallBackPermissionUtil mPermissionUtils;

    /**
     * 自带的拨打电话功能 兼容6.0权限
     */
    private void callPhone(String tel) {
        // Only an 11-character number is split 3-4-4 with two spaces, so 12345678901 becomes 123
        // 4567  8901; any other length is shown as it is. The formatted text is used only in the
        // dialog.
        String formatTel = tel.length() == 11
                ? String.format("%s  %s  %s", tel.substring(0, 3), tel.substring(3, 7), tel.substring(7, 11)) : tel;
        mPermissionUtils
                .setTagActivity(this)
                .setReRequestDesc("\"拨打电话\"需开启电话权限，是否确认开启")
                .setPermissions(android.Manifest.permission.CALL_PHONE)
                .setPermissionCall(new WithCallBackPermissionUtil.PermissionCallBack() {
                    @Override
                    public void failer(@NonNull String... permissions) {
                        toast("您拒绝了程序使用\"拨打电话\"，将不能直接拨打平台电话");
                    }

                    @Override
                    public void next() {
                        new CommomDialog(HouseCertificateActivity.this, R.style.dialog, formatTel,
                                new CommomDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        if (confirm) {
                                            Intent intent = new Intent();
                                            intent.setAction("android.intent.action.CALL");
                                            // Dials the unformatted number, so the spaces added
                                            // for display never reach the tel URI.
                                            intent.setData(Uri.parse("tel:" + tel));
                                            startActivity(intent);
                                        }
                                        // The dialog is dismissed on both confirm and cancel.
                                        dialog.dismiss();
                                    }
                                }).setTitle("拨打电话").setNegativeButton("取消").setPositiveButton("拨打").show();
                    }
                });
    }

    /**
     * Called from initViews after the views are found, so recHouseCert and titleBar are already
     * assigned.
     */
    private void initData() {
        initTitleBar();

        // The null check stops a second call from creating another helper.
        if (mPermissionUtils == null) {
            mPermissionUtils = WithCallBackPermissionUtil.init();
            mPermissionUtils.setTagActivity(this);
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recHouseCert.setLayoutManager(manager);
        adapter = new HouseCertAdapter(this);
        recHouseCert.setAdapter(adapter);
        // Taps on list items reach onItemClick on this activity.
        adapter.setOnItemClickListener(this);
    }

    private void initTitleBar() {
        // Skips all title bar setup when findViewById found no titleBar view.
        if (titleBar == null) return;

        type = titleBar.getStatusBarModeType();
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The left title text closes the screen.
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return com.fenvovio.mine.R.layout.mine_activity_house_certificate;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = (TitleBarView) findViewById(com.fenvovio.mine.R.id.titleBar);
        recHouseCert = (RecyclerView) findViewById(com.fenvovio.mine.R.id.recHouseCert);
        tv_phone = (TextView) findViewById(com.fenvovio.mine.R.id.tv_phone);
        tv_phone.setOnClickListener(this);
        initData();
    }


    /**
     * Replaces the adapter data and takes the hotline from the first item only. A null or empty
     * list leaves the previous hotline text unchanged.
     */
    @Override
    public void backVerifiedHouseList(List<HouseCertBean> houseCertBeanList) {
        this.houseCertBeanList = houseCertBeanList;
        adapter.setData(houseCertBeanList);
        if (houseCertBeanList != null && !houseCertBeanList.isEmpty()) {
            tv_phone.setText(houseCertBeanList.get(0).sysServiceHotLine);
        }
    }

    @Override
    public HouseCertificatePresenter initPresenter() {
        return new HouseCertificatePresenter();
    }

    @Override
    public void onItemClick(View view, int postion) {


    }


    @Override
    public void onClick(View view) {
        // Ignores taps that MultiClickUtil reports as repeated.
        if (MultiClickUtil.isMultiClick()) return;

        if (view.getId() == com.fenvovio.mine.R.id.tv_phone) {
            // An empty hotline text skips the call; the text is trimmed before dialing.
            if (!TextUtils.isEmpty(tv_phone.getText().toString()))
                callPhone(tv_phone.getText().toString().trim());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mPermissionUtils) {
            mPermissionUtils.destory();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the list on every resume, so returning to this screen refreshes it.
        mPresenter.getVerifiedHouseList();
    }

    public void toast(String message) {
        // Shows the toast only when the application instance exists.
        if (BaseApplication.getInstance() != null) {
            ToastUtil.showToast(message);
        }
    }
}
