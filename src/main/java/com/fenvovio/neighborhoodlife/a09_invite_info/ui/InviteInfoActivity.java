/*
 * Collects the invitee's identity and building for the user's community, requests an invite code,
 * and passes the returned code string to the code display screen. On start it asks the presenter
 * for house info, which fills the community name and communityId. The identity and building rows
 * each fetch a list through the presenter, and the matching success callback stores that list and
 * opens a picker. The bind button requires communityId, an identity and a building before calling
 * createInvitecode, whose success callback navigates on. The network is checked before every
 * presenter request.
 */
package com.fenvovio.neighborhoodlife.a09_invite_info.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.pickerdialog.CommonPickerDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.mine.e04_housebinding.e04_03_bind_house.bean.BindFloorBean;
import com.fenvovio.mine.e04_housebinding.e04_03_bind_house.bean.BindStationBean;
import com.fenvovio.mine.e05_identity.e05_01_identity.bean.HouseInfoBean;
import com.fenvovio.neighborhoodlife.a09_invite_info.bean.QRCodeBean;
import com.fenvovio.neighborhoodlife.a09_invite_info.mvp.InviteInfoContract;
import com.fenvovio.neighborhoodlife.a09_invite_info.mvp.InviteInfoPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 被邀请人信息
 */

public class InviteInfoActivity extends BaseMvpActivity<InviteInfoPresenter> implements InviteInfoContract.InviteInfoView, View.OnClickListener {
    private TitleBarView titleBar_invite_house;
    protected int type = 0;
    private TextView tv_village_name;
    private RelativeLayout ll_shenfen;
    private TextView tv_shenfen;
    private RelativeLayout ll_buildNum;
    private TextView tv_buildNum;
    private TextView btn_bind;
    /**
     * Beans from the latest getBindFloor or getBindStation response; the picker's selected text is
     * mapped back to an id by searching these.
     */
    private List<BindFloorBean> floorLists = new ArrayList<>();
    private List<BindStationBean> stationLists = new ArrayList<>();
    /**
     * Display strings built from the bean lists each time a picker opens, and cleared again after
     * a selection is made.
     */
    private List<String> stationList = new ArrayList<>();
    private List<String> floorList = new ArrayList<>();
    private String communityId = ""; //小区id
    private String floorId = ""; //楼栋号
    private int stationId = 1; //岗位id
    /**
     * Empty until the user picks an item, so initLocation(3) uses these two fields to tell whether
     * a selection was made.
     */
    private String stationName = "";
    private String floorName = "";


    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a09_invite;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initTitleBar();
        initView();
        initData();
    }

    private void initData() {
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("网络不可用");
            return;
        }
        // The result arrives in getHouseInfo(HouseInfoBean); until it does, communityId stays
        // empty and the building and bind actions return without feedback.
        mPresenter.getHouseInfo();
    }

    /**
     * 头部初始化
     */
    private void initTitleBar() {
        titleBar_invite_house = (TitleBarView) findViewById(R.id.titleBar_invite_house);
        if (titleBar_invite_house == null) {
            return;
        }

        // A status bar mode type of zero or less gets a status alpha of 0x66; positive types keep
        // the title bar's own setting.
        type = titleBar_invite_house.getStatusBarModeType();
        if (type <= 0) {
            titleBar_invite_house.setStatusAlpha(0x66);
        }
        titleBar_invite_house
                .setTitleMainText("被邀请人信息")
                .setTitleMainTextColor(Color.parseColor("#333333"))
                .setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppManager.getAppManager().finishActivity(InviteInfoActivity.class);
                    }
                });
    }

    private void initView() {
        tv_village_name = (TextView) findViewById(R.id.tv_village_name);
        ll_shenfen = (RelativeLayout) findViewById(R.id.ll_shenfen);
        tv_shenfen = (TextView) findViewById(R.id.tv_shenfen);
        ll_buildNum = (RelativeLayout) findViewById(R.id.ll_buildNum);
        tv_buildNum = (TextView) findViewById(R.id.tv_buildNum);
        btn_bind = (TextView) findViewById(R.id.btn_bind);

        ll_shenfen.setOnClickListener(this);
        ll_buildNum.setOnClickListener(this);
        btn_bind.setOnClickListener(this);
    }

    /**
     * 开始select 楼号
     */
    private void showBuildNum() {
        CommonPickerDialog.Builder builder = new CommonPickerDialog.Builder(this);
        // Appends rather than replaces, so getBindFloor clears floorList before calling here to
        // stop duplicate entries.
        for (BindFloorBean bean : floorLists) {
            floorList.add(bean.getFloor());
        }
        builder.setData(floorList)
                .setSelection(0)
                .setTitle("楼号选择")
                .setOnDataSelectedListener(new CommonPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String data) {
                        floorName = data;
                        tv_buildNum.setText(data);
                        // Scans every bean without breaking, so when floor names repeat the last
                        // match supplies the id; if nothing matches, floorId keeps its previous
                        // value.
                        for (int i = 0; i < floorLists.size(); i++) {
                            if (data.equals(floorLists.get(i).getFloor())) {
                                floorId = floorLists.get(i).getFloorId();
                            }
                        }

                        // Runs only after a selection; strings left by a dismissed picker are
                        // cleared by the next getBindFloor.
                        floorList.clear();
                    }
                })
                .create().show();
    }


    /**
     * 开始select 身份
     */
    private void showIdentity() {
        CommonPickerDialog.Builder builder = new CommonPickerDialog.Builder(this);
        for (BindStationBean bean : stationLists) {
            stationList.add(bean.getStationContent());
        }
        builder.setData(stationList)
                .setSelection(0)
                .setTitle("身份选择")
                .setOnDataSelectedListener(new CommonPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String data) {
                        stationName = data;
                        tv_shenfen.setText(data);
                        for (int i = 0; i < stationLists.size(); i++) {
                            if (data.equals(stationLists.get(i).getStationContent())) {
                                // Works like the floor lookup: the last bean whose text matches
                                // supplies stationId, and with no match the previous id (initially
                                // 1) is kept.
                                stationId = stationLists.get(i).getStationId();
                            }
                        }

                        stationList.clear();
                    }
                })
                .create().show();
    }

    /**
     * 创建邀请码返回数据
     *
     * @param bean 含二维码字符串，根据该值生成二维码
     */
    @Override
    public void createInvitecode(QRCodeBean bean) {
        if (bean == null) {
            return;
        }
        String QRcodeStr = bean.getQRcodeStr();

        // The route path and the "QRcodeStr" key must match what CodeCreateActivity is registered
        // under and reads with getStringExtra.
        Postcard postcard = ARouter.getInstance().build("/a10/ui/CodeCreateActivity");
        postcard.withString("QRcodeStr", QRcodeStr);
        postcard.navigation();


    }

    /**
     * 创建邀请码失败
     */
    @Override
    public void createInvitecodeError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * 获取楼号返回值
     */
    @Override
    public void getBindFloor(List<BindFloorBean> beans) {
        // The clear empties whichever list was held before, and the field then refers to the
        // passed list itself rather than a copy.
        floorLists.clear();
        floorList.clear();
        floorLists = beans;
        showBuildNum();
    }

    @Override
    public void getBindFloorError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * 获取身份返回值
     */
    @Override
    public void getBindStation(List<BindStationBean> beans) {
        // Same handling as getBindFloor: clear the old lists, keep a reference to the new one, and
        // open the picker.
        stationLists.clear();
        stationList.clear();
        stationLists = beans;
        showIdentity();
    }

    @Override
    public void getBindStationError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void getHouseInfo(HouseInfoBean bean) {

        if (bean == null) {
            return;
        }
        tv_village_name.setText("所在小区：" + bean.getCommunityName());
        // Kept for the building request and for createInvitecode; while it is empty, both actions
        // do nothing.
        communityId = bean.getCommunityId();
    }

    @Override
    public void getHouseInfoError(int code, String msg) {
        ToastUtil.showToast(msg);
    }


    /**
     * 取决于action,1、岗位  2、绑定的楼栋号  3、创建二维码
     */
    public void initLocation(int action) {

        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("网络不可用");
            return;
        }

        // Any action value other than 1 or 2 goes to the create branch, not just 3.
        if (action == 1) {
            mPresenter.getBindStation();
        } else if (action == 2) {
            if (TextUtils.isEmpty(communityId)) {
                return;
            }
            mPresenter.getBindFloor(communityId);
        } else {
            if (TextUtils.isEmpty(communityId)) {
                return;
            }
            // Identity is checked before building, so with neither chosen only the identity prompt
            // appears.
            if (TextUtils.isEmpty(stationName)) {
                ToastUtil.showToast("请选择TA的身份");
                return;
            }
            if (TextUtils.isEmpty(floorName)) {
                ToastUtil.showToast("请选择楼号");
                return;
            }

            mPresenter.createInvitecode(communityId, stationId, floorId);
        }

    }

    @Override
    public void onClick(View v) {
        // Taps for which MultiClickUtil.isMultiClick() returns true are dropped before any request
        // starts.
        if (MultiClickUtil.isMultiClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ll_shenfen) {
            initLocation(1);
        } else if (id == R.id.ll_buildNum) {
            initLocation(2);
        } else if (id == R.id.btn_bind) {
            initLocation(3);
        }
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Pairs with finishDialog in hideProgress, showing the base library's loading text while a
        // presenter request is running.
        createLoadingDialog(InviteInfoActivity.this.getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public InviteInfoPresenter initPresenter() {
        return new InviteInfoPresenter();
    }
}
