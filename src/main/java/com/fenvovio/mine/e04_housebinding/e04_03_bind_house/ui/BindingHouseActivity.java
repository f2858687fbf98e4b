/*
 * Runs the house-binding form. The user picks a city and a community on separate screens, whose
 * results come back through onActivityResult. The identity and the building are picked from
 * dialogs filled by presenter calls, and then the binding is submitted. Each choice is kept as
 * displayed text and as an id (cityId, communityId, stationId, floorId). btnSateChange enables the
 * submit button only when all four texts are non-blank. Picking a city clears the community,
 * building and identity texts, and picking a community clears the building. Every network action
 * goes through initNetRequest, which checks connectivity first. On success the screen opens the
 * next page and finishes itself and the two selection screens.
 */
package com.fenvovio.mine.e04_housebinding.e04_03_bind_house.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.pickerdialog.CommonPickerDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e04_housebinding.e04_01_city.ui.ChoiceCityActivity;
import com.fenvovio.mine.e04_housebinding.e04_02_village.ui.ChoiceVillageActivity;
import com.fenvovio.mine.e04_housebinding.e04_03_bind_house.bean.BindFloorBean;
import com.fenvovio.mine.e04_housebinding.e04_03_bind_house.bean.BindStationBean;
import com.fenvovio.mine.e04_housebinding.e04_03_bind_house.mvp.BindingHouseContract;
import com.fenvovio.mine.e04_housebinding.e04_03_bind_house.mvp.BindingHousePresenter;

import java.util.ArrayList;
import java.util.List;

public class BindingHouseActivity extends BaseMvpActivity<BindingHousePresenter> implements BindingHouseContract.BindingHouseView, View.OnClickListener {
    /**
     * Status bar mode read from the title bar in initTitleBar; a value of zero or below makes it
     * set a status alpha.
     */
    protected int type = 0;
    private TextView tvShenfen, tvBuildNum, tv_city, tv_neibor;
    private TextView tvBtn;
    private TitleBarView titleBar;
    private RelativeLayout llShenfen, llBuildNum;
    private RelativeLayout rl_city, rl_neibor;
    /**
     * Request codes passed with navigation; onActivityResult switches on them to tell the city
     * result from the community result.
     */
    private final static int REQUSET_COMMUNITY_CODE = 2;
    private final static int REQUSET_CITY_CODE = 1;

    /**
     * The picker display strings are rebuilt from the bean lists each time a picker opens, and
     * cleared after a pick.
     */
    private List<String> stationList = new ArrayList<>();
    private List<String> floorList = new ArrayList<>();
    /**
     * Beans last received from the presenter, used to map a picked display string back to its id.
     */
    private List<BindFloorBean> floorLists = new ArrayList<>();
    private List<BindStationBean> stationLists = new ArrayList<>();
    /**
     * Empty until a building is picked, and reset whenever the city or the community changes.
     */
    private String floorId = "";
    /**
     * Picker position preselected when the identity dialog opens; it is recomputed from stationId
     * after each pick.
     */
    private int index = 0;
    /**
     * Starts at 1 and is replaced by the id of the identity the user picks.
     */
    private int stationId = 1;
    private String communityId = "";
    private String communityName = "";
    private String cityId = "";
    private String cityName = "";

    private void initData() {
        // Runs while every field is still empty, so the submit button starts disabled.
        btnSateChange();
    }

    private void initTitleBar() {
        titleBar = (TitleBarView) findViewById(R.id.titleBar_bind_house);
        if (titleBar == null) return;
        type = titleBar.getStatusBarModeType();
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }

        titleBar.setTitleMainText("绑定房屋").setTitleMainTextColor(Color.BLACK)
                .setLeftTextDrawable(R.drawable.mine_register_back)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }).setRightText("为什么").setRightTextColor(Color.parseColor("#999999"))
                .setOnRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The right-hand title action opens a page by route, with a title and a
                        // fromType taken from AppConfig; no result is expected back.
                        Postcard postcard = ARouter.getInstance().build("/g08/01/ComplaintInstructionActivity");
                        postcard.withString("title", "为什么");
                        postcard.withString("fromType", AppConfig.WEB_VIEW_TYPE_5);
                        postcard.navigation();
                    }
                });
    }

    private void initListener() {

    }

    private void initView() {
        llShenfen = findViewById(R.id.ll_shenfen);
        llBuildNum = findViewById(R.id.ll_buildNum);
        rl_city = findViewById(R.id.rl_city);
        rl_neibor = findViewById(R.id.rl_neibor);
        tvShenfen = (TextView) findViewById(R.id.tv_shenfen);
        tvBuildNum = (TextView) findViewById(R.id.tv_buildNum);
        tv_city = findViewById(R.id.tv_city);
        tv_neibor = findViewById(R.id.tv_neibor);
        tvBtn = findViewById(R.id.btn_bind);

        rl_city.setOnClickListener(this);
        rl_neibor.setOnClickListener(this);
        llBuildNum.setOnClickListener(this);
        llShenfen.setOnClickListener(this);
        tvBtn.setOnClickListener(this);
    }

    private void showBuildNum() {
        final CommonPickerDialog.Builder builder = new CommonPickerDialog.Builder(this);
        // Builds the display list in bean order, so picker position i matches floorLists index i.
        for (BindFloorBean bindFloorBean : floorLists) {
            floorList.add(bindFloorBean.getFloor());
        }
        builder.setData(floorList)
                .setSelection(0)
                .setTitle("楼号选择")
                .setOnDataSelectedListener(new CommonPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String data) {
                        tvBuildNum.setText(data);
                        btnSateChange();
                        // Maps the picked text back to an id by scanning every bean; the loop does
                        // not break, so if two floors share a name the last match sets floorId.
                        for (int i = 0; i < floorLists.size(); i++) {
                            if (data.equals(floorLists.get(i).getFloor())) {
                                floorId = floorLists.get(i).getFloorId();
                            }
                        }
                        // Cleared so the next opening rebuilds from the beans then current,
                        // instead of appending to the old entries.
                        floorList.clear();
                    }
                }).create().show();
    }

    private void showIdentity() {
        final CommonPickerDialog.Builder builder = new CommonPickerDialog.Builder(this);
        for (BindStationBean bindStationBean : stationLists) {
            stationList.add(bindStationBean.getStationContent());
        }
        builder.setData(stationList)
                .setSelection(index)
                .setTitle("身份选择")
                .setOnDataSelectedListener(new CommonPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String data) {
                        tvShenfen.setText(data);
                        btnSateChange();
                        for (int i = 0; i < stationLists.size(); i++) {
                            if (data.equals(stationLists.get(i).getStationContent())) {
                                stationId = stationLists.get(i).getStationId();
                                // stationId 9 maps to position 3, and any other id maps to
                                // stationId − 1; for example, stationId 2 gives index 1.
                                if (stationId == 9) {
                                    index = 3;
                                } else {
                                    index = stationId - 1;
                                }
                            }
                        }
                        stationList.clear();
                    }
                }).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; any other return leaves the form unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUSET_CITY_CODE:
                    if (data != null) {
                        // Both results carry their values in a Bundle stored under the extra "to".
                        Bundle bundle = data.getBundleExtra("to");
                        cityId = bundle.getString("cityId");
                        String city = bundle.getString("city");
                        cityName = city;
                        tv_city.setText(city);
                        // A new city makes the later choices stale, so the community id, floor id
                        // and the community, building and identity texts are cleared before the
                        // button state is recomputed.
                        communityId = "";
                        communityName = "";
                        tv_neibor.setText("");
                        floorId = "";
                        tvBuildNum.setText("");
                        tvShenfen.setText("");

                        btnSateChange();
                    }

                    break;
                case REQUSET_COMMUNITY_CODE:
                    if (data != null) {
                        Bundle bundle = data.getBundleExtra("to");
                        communityId = bundle.getString("communityId");
                        String communityName = bundle.getString("communityName");
                        // Kept in the field because bindingHouseSuccess passes it to the next
                        // page.
                        this.communityName = communityName;
                        tv_neibor.setText(communityName);
                        // The building belongs to the community, so a new community resets the
                        // floor id and text; the identity is kept.
                        floorId = "";
                        tvBuildNum.setText("");
                        btnSateChange();
                    }
                    break;
            }
        }
    }

    @Override
    public void bindingHouseFailure(int errorCode, String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void bindingHouseSuccess() {
        // Passes the displayed community, building and identity texts to the next page.
        Postcard postcard = ARouter.getInstance().build("/e05/03/IdentityProblemActicity");
        postcard.withString("communityName", communityName);
        postcard.withString("floor", tvBuildNum.getText().toString());
        postcard.withString("station", tvShenfen.getText().toString());
        postcard.navigation();
        // Then asks AppManager to finish this screen and the city and community selection screens.
        AppManager.getAppManager().finishActivity(BindingHouseActivity.class);
        AppManager.getAppManager().finishActivity(ChoiceVillageActivity.class);
        AppManager.getAppManager().finishActivity(ChoiceCityActivity.class);
    }

    @Override
    public void getFloorList(List<BindFloorBean> floorList) {
        // A null or empty result opens no picker and leaves the earlier lists as they are.
        if (floorList == null || floorList.isEmpty()) {
            return;
        }
        if (this.floorList.size() > 0) {
            this.floorList.clear();
        }
        if (this.floorLists.size() > 0) {
            this.floorLists.clear();
        }
        // The old list is cleared before the field is pointed at the received list; the picker is
        // then built from it.
        this.floorLists = floorList;
        showBuildNum();
    }

    @Override
    public void getFloorListFailure(int errorCode, String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_bind_house;
    }

    @Override
    public void getStationList(List<BindStationBean> stationListList) {
        if (stationListList == null || stationListList.isEmpty()) {
            return;
        }
        // Same order as for floors: the display strings and old beans are cleared, the field takes
        // the received list, and the identity picker opens.
        if (stationList.size() > 0) {
            stationList.clear();
        }
        if (this.stationLists.size() > 0) {
            this.stationLists.clear();
        }
        this.stationLists = stationListList;
        showIdentity();
    }

    @Override
    public void getStationListFailure(int errorCode, String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initTitleBar();
        initView();
        initListener();
        initData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_city) {
            ARouter.getInstance()
                    .build("/e04/01/ChoiceCityActivity")
                    .navigation(this, REQUSET_CITY_CODE);
        } else if (id == R.id.rl_neibor) {
            // A community can only be chosen once a city id exists; its id and name are sent to
            // the community screen.
            if (TextUtils.isEmpty(cityId)) {
                ToastUtil.showToast("请先选择城市");
                return;
            } else {
                Postcard postcard = ARouter.getInstance().build("/e04/02/ChoiceVillageActivity");
                postcard.withString("cityId", cityId);
                postcard.withString("city", cityName);
                postcard.navigation(this, REQUSET_COMMUNITY_CODE);
            }
        } else if (id == R.id.ll_shenfen) {
            // The identity list does not depend on earlier choices, so it is fetched again on
            // every tap.
            initNetRequest(1);
        } else if (id == R.id.ll_buildNum) {
            // The building list needs a community id, so it is refused here with a toast until one
            // is chosen.
            if (TextUtils.isEmpty(communityId)) {
                ToastUtil.showToast("请先选择小区");
                return;
            } else {
                initNetRequest(2);
            }
        } else if (id == R.id.btn_bind) {
            initNetRequest(3);
        }
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // This loading dialog is shown for every request, including the list fetches.
        createLoadingDialog("提交数据中...");
    }

    @Override
    public BindingHousePresenter initPresenter() {
        return new BindingHousePresenter();

    }

    /**
     * Enables submit only when the city, community, identity and building texts are all non-blank
     * after trimming; otherwise it disables the button and switches its background.
     */
    public void btnSateChange() {
        String identify = tvShenfen.getText().toString().trim();
        String floor = tvBuildNum.getText().toString().trim();
        String community = tv_neibor.getText().toString().trim();
        String city = tv_city.getText().toString().trim();
        if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(community) && !TextUtils.isEmpty(identify) && !TextUtils.isEmpty(floor)) {
            tvBtn.setBackgroundResource(R.drawable.common_orange_btn_shape);
            tvBtn.setEnabled(true);
        } else {
            tvBtn.setBackgroundResource(R.drawable.common_orange_btn_shape2);
            tvBtn.setEnabled(false);
        }

    }

    /**
     * Checks the fields in a fixed order (city, community, identity, building) and shows a toast
     * only for the first one that is empty.
     */
    public boolean checkInput() {
        String identify = tvShenfen.getText().toString().trim();
        String floor = tvBuildNum.getText().toString().trim();
        String community = tv_neibor.getText().toString().trim();
        String city = tv_city.getText().toString().trim();
        if (TextUtils.isEmpty(city)) {
            ToastUtil.showToast("选择城市不能为空");
            return false;
        } else if (TextUtils.isEmpty(community)) {
            ToastUtil.showToast("选择小区不能为空");
            return false;
        } else if (TextUtils.isEmpty(identify)) {
            ToastUtil.showToast("选择身份不能为空");
            return false;
        }
        if (TextUtils.isEmpty(floor)) {
            ToastUtil.showToast("选择楼号不能为空");
            return false;
        }
        return true;
    }

    /**
     * what selects the action: 1 fetches stations, 2 fetches floors (only with a community id), 3
     * validates and submits; other values do nothing. With no network, only a toast is shown.
     */
    public void initNetRequest(int what) {
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当网络不可用");
        } else {
            if (what == 1) {
                mPresenter.getBindStation();
            } else if (what == 2) {
                if (!TextUtils.isEmpty(communityId)) {
                    mPresenter.getBindFloor(communityId);
                }
            } else if (what == 3) {
                if (checkInput() == true) {
                    // Submits the current ids: stationId from the last identity pick (1 if none)
                    // and floorId from the last building pick.
                    mPresenter.getBindingHouse(communityId, stationId, floorId);
                }
            }
        }
    }
}
