/*
 * Submits estate authentication for the estate whose name and id arrive as the "estateName" and
 * "estateId" extras. Tapping the identity row or the building row asks FastAuthPresenter for
 * options. The reply becomes a list of names for a CommonPickerDialog, and a pick stores both the
 * shown name and the matching id. The bind button sends the estate id, stationId and floorId to
 * scanAttestEstate once both names are set. On success the estate and a state value of 4 are saved
 * through SpUtils, and the activity finishes.
 */
package com.fenvovio.neighborhoodlife.a11_scan_code.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.pickerdialog.CommonPickerDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.mine.e04_housebinding.e04_03_bind_house.bean.BindFloorBean;
import com.fenvovio.mine.e04_housebinding.e04_03_bind_house.bean.BindStationBean;
import com.fenvovio.neighborhoodlife.a11_scan_code.mvp.FastAuthContract;
import com.fenvovio.neighborhoodlife.a11_scan_code.mvp.FastAuthPresenter;

import java.util.ArrayList;
import java.util.List;

public class FastAuthActivity extends BaseMvpActivity<FastAuthPresenter> implements FastAuthContract.FastAuthView, View.OnClickListener {

    private TitleBarView titleBar_fast_house;
    /**
     * Status-bar mode read from the title bar in initTitleBar. initNet's parameter of the same
     * name shadows this field.
     */
    protected int type = 0;
    private TextView tv_village_name;
    private RelativeLayout ll_shenfen;
    private TextView tv_shenfen;
    private RelativeLayout ll_buildNum;
    private TextView tv_buildNum;
    private TextView btn_bind;
    /**
     * Beans from the presenter. stationList and floorList below hold the names fed to the pickers
     * and are emptied after each pick.
     */
    private List<BindFloorBean> floorLists = new ArrayList<>();
    private List<BindStationBean> stationLists = new ArrayList<>();
    private List<String> stationList = new ArrayList<>();
    private List<String> floorList = new ArrayList<>();
    private String communityName = "";
    private String communityId = "";
    /**
     * Ids sent on bind, set only when a picked name matches a bean. stationId starts at 1 and
     * keeps its last value if no name matches.
     */
    private String floorId = "";
    private int stationId = 1;
    private String stationName = "";
    private String floorName = "";

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a11_fast;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initTitleBar();
        initView();
        initData();
    }

    private void initData() {
        communityName = getIntent().getStringExtra("estateName");

        titleBar_fast_house.setTitleMainText(communityName);

        communityId = getIntent().getStringExtra("estateId");
        // The welcome text is not set when the estate name is missing or empty.
        if(!TextUtils.isEmpty(communityName)){
            tv_village_name.setText(communityName+"全体业主欢迎您的加入");
        }
    }


    /**
     * Every action first checks the network and shows a toast when offline. A value of 1 loads
     * identities and needs no estate, 2 loads the estate's buildings, and any other value submits
     * the bind.
     */
    private void initNet(int type) {
            if (!NetUtils.isConnected(FastAuthActivity.this)) {
                ToastUtil.showToast("网络不可用");
                return;
            }
            if (type == 1) {
                mPresenter.getBindStation();
            } else
                if (type == 2) {
                // Without an estate id the request is dropped with no toast.
                if(TextUtils.isEmpty(communityId)) return;
                mPresenter.getBindFloor(communityId);
            } else {
                    if(TextUtils.isEmpty(communityId)) return;
                    // These checks look at the picked names, while the ids are what get sent.
                    if(TextUtils.isEmpty(stationName)){
                        ToastUtil.showToast("请选择身份");
                        return;
                    }
                    if (TextUtils.isEmpty(floorName)){
                        ToastUtil.showToast("请选择楼号");
                        return;
                    }
                    mPresenter.scanAttestEstate(communityId
                        , stationId, floorId);
            }

    }
    private void initTitleBar() {
        titleBar_fast_house = (TitleBarView)findViewById(R.id.titleBar_fast_house);

        if (titleBar_fast_house == null) return;

        // A mode of zero or less gets the status bar alpha set.
        type = titleBar_fast_house.getStatusBarModeType();
        if (type <= 0) {
            // 设置状态栏alpha值
            titleBar_fast_house.setStatusAlpha(102);
        }

        titleBar_fast_house.setTitleMainText(communityName)
                .setTitleMainTextSize(16)
                .setTitleMainTextColor(Color.parseColor("#333333"))
                .setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppManager.getAppManager().finishActivity(FastAuthActivity.this);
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
    @Override
    public void onClick(View v) {
        // A tap that MultiClickUtil reports as a repeat is dropped, so a quick double tap sends
        // one request.
        if (MultiClickUtil.isMultiClick()) return;
        int id = v.getId();
        if (id == R.id.ll_shenfen) {
            initNet(1);
        } else if (id == R.id.ll_buildNum) {
            initNet(2);
        } else if (id == R.id.btn_bind) {
            initNet(3);
        }
    }

    @Override
    public FastAuthPresenter initPresenter() {
        return new FastAuthPresenter();
    }

    @Override
    public void getBindFloor(List<BindFloorBean> bindFloorBeans) {
        floorLists.clear();
        floorList.clear();
        floorLists = bindFloorBeans;
        showBuildNum();
    }

    @Override
    public void getBindFloorError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void getBindStation(List<BindStationBean> bindStationBeans) {
        stationLists.clear();
        stationList.clear();
        stationLists = bindStationBeans;
        showIdentity();
    }

    @Override
    public void getBindStationError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void scanAttestEstate() {
        ToastUtil.showToast("认证成功");
        SpUtils.put("state",4);
        SpUtils.put("estateId",communityId);
        SpUtils.put("estateName",communityName);
        AppManager.getAppManager().finishActivity(FastAuthActivity.this);
    }

    @Override
    public void scanAttestEstateError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    private void showBuildNum() {
        CommonPickerDialog.Builder builder = new CommonPickerDialog.Builder(FastAuthActivity.this);
        // Builds one name per bean in server order, and the picker opens on the first one.
        for(int i = 0;i < floorLists.size();i++){
            BindFloorBean bindFloorBean = floorLists.get(i);
            floorList.add(bindFloorBean.getFloor());
        }
        builder.setData(floorList)
                .setSelection(0)
                .setTitle("楼号选择")
                .setOnDataSelectedListener(new CommonPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String value) {
                        floorName = value;
                        tv_buildNum.setText(value);
                        // The linear match means that with duplicate names the last match wins.
                        // For example, two buildings both named "A" give the second one's id.
                        for(int i = 0;i < floorLists.size();i++){
                           if(value.equals(floorLists.get(i).getFloor())){
                               floorId = floorLists.get(i).getFloorId();
                           }
                        }
                        // Cleared after a pick so the next reply does not stack onto old names.
                        // getBindFloor also clears before the list is refilled.
                        floorList.clear();
                    }
                }).create().show();
    }
    private void showIdentity() {
        CommonPickerDialog.Builder builder = new CommonPickerDialog.Builder(FastAuthActivity.this);
        for(int i = 0;i < stationLists.size();i++){
            BindStationBean bindStationBean = stationLists.get(i);
            stationList.add(bindStationBean.getStationContent());
        }
        builder.setData(stationList)
                .setSelection(0)
                .setTitle("身份选择")
                .setOnDataSelectedListener(new CommonPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String value) {
                        // Works as the building picker does: the name is saved, the id is matched
                        // with the last match winning, and the picker list is cleared.
                        stationName = value;
                        tv_shenfen.setText(value);
                        for(int i = 0;i < stationLists.size();i++){
                           if(value.equals(stationLists.get(i).getStationContent())){
                               stationId = stationLists.get(i).getStationId();
                           }
                        }
                        stationList.clear();
                    }
                }).create().show();
    }

    @Override
    public void showProgress() {
        super.showProgress();
        this.createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        this.finishDialog();
    }

}
