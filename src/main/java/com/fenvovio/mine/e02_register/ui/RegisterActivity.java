/*
 * Drives a sign-up form: the phone number comes from the launching intent, the saved avatar and
 * nickname are restored from SpUtils, and city, community, building, hometown and sex are gathered
 * through pickers or routed sub-screens. City and community choices come back through
 * onActivityResult. Building and hometown lists are fetched by the presenter and returned through
 * getFloorList and getSwitchCity, which then open picker dialogs. Each change calls btnSateChange,
 * which enables submit only when the required fields are filled. Submitting passes a confirmation
 * dialog before initNetRequest(1) hands everything to the presenter, and registerSuccess stores
 * login flags, opens the main screen and closes the activities held by AppManager.
 */
package com.fenvovio.mine.e02_register.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.dialog.pickerdialog.CommonPickerDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e02_register.bean.HomeCityBean;
import com.fenvovio.mine.e02_register.bean.RegisterBean;
import com.fenvovio.mine.e02_register.mvp.RegisterContract;
import com.fenvovio.mine.e02_register.mvp.RegisterPresenter;
import com.fenvovio.mine.e04_housebinding.e04_03_bind_house.bean.BindFloorBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * <p>描述：注册界面</p>
 */
public class RegisterActivity extends BaseMvpActivity<RegisterPresenter> implements RegisterContract.RegisterView
        , View.OnClickListener {
    /**
     * Status bar mode read from the title bar in initTitleBar; it stays 0 if the layout has no
     * title bar view.
     */
    protected int type = 0;
    /**
     * Request codes for the routed city and community pickers, 4369 and 8738 in decimal, matched
     * in onActivityResult; they are distinct from the 273 camera and 18 album codes used in
     * startCamera.
     */
    private final static int REQUSET_CITY_CODE = 0x1111;
    private final static int REQUSET_COMMUNITY_CODE = 0x2222;
    private TitleBarView titleBar;
    private TextView tvPhone; // 手机号码
    private CircleImageView ivHead; //头像
    private EditText etNickName;
    private LinearLayout ll_city;
    private TextView tv_city;
    private LinearLayout ll_sex;
    private TextView tv_sex;
    private LinearLayout ll_neibor;
    private TextView tv_neibor;
    private TextView tv_buildNum;
    private LinearLayout ll_buildNum;
    private LinearLayout ll_home_city;
    private TextView tv_home_city;
    private TextView tvBtn;

    private String phone = "";
    private StartCameraUtil mStartCamera;//启动照相机
    /**
     * Local paths of the chosen avatar image; onActivityResult replaces its contents, the first
     * entry is shown as a 360 by 360 thumbnail, and the whole list goes to the presenter on
     * registration.
     */
    private LinkedList<String> imageUrls;
    /**
     * Display names fed to the building picker, rebuilt from floorLists each time showBuildNum
     * runs and cleared after a pick.
     */
    private List<String> floorList = new ArrayList<>();
    private List<BindFloorBean> floorLists = new ArrayList<>();
    /**
     * Id of the picked building; reset whenever a new city or community is chosen, so a building
     * never outlives the community it came from.
     */
    private String floorId = "";

    /**
     * Hometown names for the picker and the fetched beans they come from; unlike the building
     * fields, these are not reset by a city or community change.
     */
    private List<String> homeList = new ArrayList<>();
    private List<HomeCityBean> homeLists = new ArrayList<>();
    private String hometownId = "";

    /**
     * Set from the community picker result and cleared when a new city is picked; while empty,
     * building requests are refused.
     */
    private String communityId = "";
    private String communityName = "";
    private String cityId = "";
    private String cityName = "";

    private String avatarUri = ""; //头像地址
    /**
     * Code sent on registration, 0 for 女 and 1 for 男 as mapped in choiceSexDialog, so it is not
     * the picker index.
     */
    private int sexIndex = 0;

    private void choiceSexDialog() {
        new CommonPickerDialog.Builder(this)
                .setData(Arrays.asList("男", "女"))
                .setSelection(1)
                .setTitle("性别")
                .setOnDataSelectedListener(new CommonPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String str) {
                        tv_sex.setText(str);

                        // Sex is not among the fields btnSateChange checks, so this call only
                        // re-evaluates the others.
                        btnSateChange();
                        // Maps the label to the register code: 女 gives 0, anything else, here only
                        // 男, gives 1.
                        if (str.equals("女")) {
                            sexIndex = 0;
                        } else {
                            sexIndex = 1;
                        }
                    }
                })
                .create()
                .show();
    }

    private void initData() {
        initTitleBar();

        // getStringExtra returns null when the extra is missing; the empty-string fallback keeps
        // phone usable in the label and in the register call.
        phone = getIntent().getStringExtra("telephone") == null ? "" : getIntent().getStringExtra("telephone");
        tvPhone.setText("当前注册手机号：" + phone);

        avatarUri = (String) SpUtils.get("avatarUri", "");
        // The stored avatar value is appended to AppConfig.SERVER_RESOURCE_URL to form the image
        // address; the same value is sent unchanged with the register request.
        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + avatarUri, ivHead);
        String nickName = (String) SpUtils.get("nickName", "");
        etNickName.setText(nickName);
        // Puts the cursor after the restored nickname so typing continues at the end.
        etNickName.setSelection(etNickName.getText().length());

        // City, hometown, community and building are still blank at this point, so the button
        // starts disabled.
        btnSateChange();

        // The camera helper must exist before startCamera's camera option can run; onDestroy
        // releases it.
        mStartCamera = StartCameraUtil.init(this);
        imageUrls = new LinkedList<>();

        ivHead.setOnClickListener(this);
        ll_city.setOnClickListener(this);
        ll_sex.setOnClickListener(this);
        ll_neibor.setOnClickListener(this);
        ll_buildNum.setOnClickListener(this);
        ll_home_city.setOnClickListener(this);

        tvBtn.setOnClickListener(this);
    }

    private void initTitleBar() {
        // Skips title bar setup when the layout lacks the view.
        if (titleBar == null) return;
        type = titleBar.getStatusBarModeType();
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }
        titleBar.setLeftTextDrawable(R.drawable.mine_register_back)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    /**
     * 楼号选择
     */
    private void showBuildNum() {
        CommonPickerDialog.Builder builder = new CommonPickerDialog.Builder(this);
        // Appends each building name; getFloorList clears floorList before calling here, so the
        // list holds only the names of the latest fetch.
        for (int i = 0; i < floorLists.size(); i++) {
            floorList.add(floorLists.get(i).getFloor());
        }

        builder.setData(floorList)
                .setSelection(0)
                .setTitle("楼号选择")
                .setOnDataSelectedListener(new CommonPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String str) {
                        tv_buildNum.setText(str);
                        btnSateChange();
                        // Finds the id by matching the displayed name; the loop does not stop
                        // early, so with two same-named buildings the last one's id wins, and
                        // floorId keeps its old value when nothing matches.
                        for (int i = 0; i < floorLists.size(); i++) {
                            if (str.equals(floorLists.get(i).getFloor())) {
                                floorId = floorLists.get(i).getFloorId();
                            }
                        }
                        // Clearing after a pick stops the next showBuildNum from listing names
                        // twice; if the dialog closes without a pick, getFloorList clears the list
                        // before the next showing instead.
                        floorList.clear();
                    }
                })
                .create()
                .show();
    }

    /**
     * 家乡选择
     */
    private void showHomeCity() {
        CommonPickerDialog.Builder builder = new CommonPickerDialog.Builder(this);
        for (int i = 0; i < homeLists.size(); i++) {
            homeList.add(homeLists.get(i).getName());
        }

        builder.setData(homeList)
                .setSelection(0)
                .setTitle("家乡选择")
                .setOnDataSelectedListener(new CommonPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String str) {
                        tv_home_city.setText(str);
                        btnSateChange();
                        // Same name-to-id lookup as for buildings: last match wins, and hometownId
                        // is unchanged when no name matches.
                        for (int i = 0; i < homeLists.size(); i++) {
                            if (str.equals(homeLists.get(i).getName())) {
                                hometownId = homeLists.get(i).getHometownId();
                            }
                        }
                        homeList.clear();
                    }
                })
                .create()
                .show();
    }

    /**
     * Enables and recolours submit only when phone label, nickname, city, hometown, community and
     * building text are all non-blank after trimming; sex is not checked. tvPhone always carries
     * the fixed label prefix after initData, so its check passes even for an empty phone.
     */
    public void btnSateChange() {
        if (!TextUtils.isEmpty(tvPhone.getText().toString().trim()) && !TextUtils
                .isEmpty(etNickName.getText().toString().trim())
                && !TextUtils.isEmpty(tv_city.getText().toString().trim())
                && !TextUtils.isEmpty(tv_home_city.getText().toString().trim())
                && !TextUtils.isEmpty(tv_neibor.getText().toString().trim())
                && !TextUtils.isEmpty(tv_buildNum.getText().toString().trim())) {
            tvBtn.setBackgroundResource(R.drawable.common_orange_btn_shape);
            tvBtn.setEnabled(true);
        } else {
            tvBtn.setBackgroundResource(R.drawable.common_orange_btn_shape2);
            tvBtn.setEnabled(false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_register;
    }

    /**
     * Routes by flag: 1 submits registration, 2 fetches buildings for the chosen community, 3
     * fetches the hometown list, and any other value does nothing. Connectivity is checked first
     * so no request starts offline; results come back through the RegisterView callbacks below.
     */
    public void initNetRequest(int flag) {
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当网络不可用");
            return;
        }
        if (flag == 1) {
            mPresenter.getRegister(phone, etNickName.getText().toString().trim(), sexIndex
                    , communityId, floorId, hometownId, imageUrls, avatarUri);
        } else if (flag == 2) {
            // Checked here as well as in onClick, so a call without a community sends nothing.
            if (!TextUtils.isEmpty(communityId)) {
                mPresenter.getBindFloor(communityId);
            }
        } else if (flag == 3) {
            mPresenter.getSwitchCity();
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar_register);
        tvPhone = findViewById(R.id.tv_register_phone);
        ivHead = findViewById(R.id.iv_register_head);
        etNickName = findViewById(R.id.et_nick_name);

        ll_city = findViewById(R.id.ll_city);
        tv_city = findViewById(R.id.tv_city);
        ll_sex = findViewById(R.id.ll_sex);
        tv_sex = findViewById(R.id.tv_sex);
        ll_neibor = findViewById(R.id.ll_year);
        tv_neibor = findViewById(R.id.tv_year);
        tv_buildNum = findViewById(R.id.tv_buildNum);
        ll_buildNum = findViewById(R.id.ll_buildNum);
        ll_home_city = findViewById(R.id.ll_home_city);
        tv_home_city = findViewById(R.id.tv_home_city);

        tvBtn = findViewById(R.id.btn_register);

        // Each keystroke re-checks the button, so clearing the nickname disables submit at once.
        etNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                btnSateChange();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Must run after the lookups above, since it writes to these views and attaches their
        // listeners; the nickname it restores also passes through the watcher just added.
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 273 is the code given to mStartCamera.start in startCamera; the photo path is read from
        // the helper, not from data.
        if (requestCode == 273 && resultCode == RESULT_OK) {
            // 获取到上传图片的地址
            imageUrls.clear();
            imageUrls.add(mStartCamera.getPath());
            Bitmap bitmap = StartCameraUtil.getImageThumbnail(imageUrls.get(0), 360, 360);
            ivHead.setImageBitmap(bitmap);
        } else if (18 == requestCode && resultCode == RESULT_OK) {
            // 18 is the album request from startCamera, limited to one photo; null or empty
            // entries are dropped before the first remaining path becomes the avatar preview.
            List<String> selectedList = data.getStringArrayListExtra("selectedList");
            imageUrls.clear();
            for (String item : selectedList) {
                if (item != null && !item.isEmpty()) {
                    imageUrls.add(item);
                }
            }
            Bitmap bitmap = StartCameraUtil.getImageThumbnail(imageUrls.get(0), 360, 360);
            ivHead.setImageBitmap(bitmap);
        } else if (requestCode == REQUSET_CITY_CODE && resultCode == RESULT_OK) {
            // 选择城市回调
            if (data != null) {
                Bundle b = data.getBundleExtra("to");
                cityId = b.getString("cityId");
                cityName = b.getString("city");
                tv_city.setText(cityName);
                //清空所有已选条件
                communityId = "";
                communityName = "";
                tv_neibor.setText("");
                floorId = "";
                tv_buildNum.setText("");
                btnSateChange();
            }
        } else if (requestCode == REQUSET_COMMUNITY_CODE && resultCode == RESULT_OK) {
            // 选择小区回调
            if (data != null) {
                Bundle b = data.getBundleExtra("to");
                communityId = b.getString("communityId");
                communityName = b.getString("communityName");
                tv_neibor.setText(communityName);
                // A new community makes the old building list invalid, so only the building is
                // reset while the city stays.
                floorId = "";
                tv_buildNum.setText("");
                btnSateChange();
            }
        }
    }

    @Override
    public void onClick(View v) {
        ///禁止快速 点击
        if (MultiClickUtil.isMultiClick()) return;
        int id = v.getId();
        if (id == R.id.iv_register_head) {
            startCamera();
        } else if (id == R.id.ll_city) {
            ARouter.getInstance().build("/e04/01/ChoiceCityActivity").navigation(this, REQUSET_CITY_CODE);
        } else if (id == R.id.ll_year) {
            if (TextUtils.isEmpty(cityId)) {
                ToastUtil.showToast("请先选择城市");
                return;
            }
            Postcard postcard = ARouter.getInstance().build("/e04/02/ChoiceVillageActivity");
            postcard.withString("cityId", cityId);
            postcard.withString("city", cityName);
            postcard.navigation(this, REQUSET_COMMUNITY_CODE);
        } else if (id == R.id.ll_buildNum) {
            // Buildings are listed per community; without one the toast stops the request,
            // otherwise getFloorList opens the picker when the result arrives.
            if (TextUtils.isEmpty(communityId)) {
                ToastUtil.showToast("请先选择小区");
                return;
            }
            initNetRequest(2);
        } else if (id == R.id.ll_home_city) {
            initNetRequest(3);
        } else if (id == R.id.ll_sex) {
            choiceSexDialog();
        } else if (id == R.id.btn_register) {
            // Checked before the dialog so the user is not asked to confirm while offline;
            // initNetRequest checks again after confirmation.
            if (!NetUtils.isConnected(this)) {
                ToastUtil.showToast("网络不可用");
                return;
            }
            sureDialog();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is created in initData, so it is only released when initialisation got that
        // far.
        if (mStartCamera != null)
            mStartCamera.onDestory();
    }

    @Override
    public void registerFailure(String result) {
        ToastUtil.showToast(result);
    }

    @Override
    public void registerSuccess(RegisterBean data) {
        // A null payload is ignored, leaving the user on this screen.
        if (data == null) return;
        int isRet = data.getIsRet();
        ToastUtil.showToast("注册成功");
        // Marks the session as logged in and first run before leaving; the isRet value from the
        // response travels to the main screen as the isRed extra.
        SpUtils.put("isLogin", true);
        SpUtils.put("isFirst", true);
        Postcard postcard = ARouter.getInstance().build("/main/MainActivity");
        postcard.withInt("isRed", isRet);
        postcard.navigation();
        // Runs after the main screen is launched, closing the activities held by AppManager.
        AppManager.getAppManager().finishAllActivity();
    }

    public void startCamera() {
        //收起键盘
        KeyboardUtils.HideKeyboard(getWindow().getDecorView());
        // Two options: the album allows at most one photo and answers with request 18, the camera
        // answers with 273, and both are handled in onActivityResult.
        new BottomDialog.Builder(this)
                .addOption("从相册选择", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        Postcard postcard = ARouter.getInstance().build("/g04/01/ChoosePhotoActivity");
                        postcard.withInt("maxPhotoCount", 1);
                        postcard.navigation(RegisterActivity.this, 18);
                    }
                })
                .addOption("拍照", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        mStartCamera.start(273);
                    }
                }).create().show();
    }

    @Override
    public void getFloorList(List<BindFloorBean> bindFloorLists) {
        // A null or empty result opens no picker and keeps the previous building data.
        if (bindFloorLists != null && !bindFloorLists.isEmpty()) {
            if (floorList.size() > 0) {
                floorList.clear();
            }
            if (floorLists.size() > 0) {
                floorLists.clear();
            }
            // The old lists are emptied, then the field is pointed at the presenter's list, which
            // showBuildNum reads.
            floorLists = bindFloorLists;
            showBuildNum();
        }
    }

    @Override
    public void getFloorListFailure(int loadType, String error) {
        ToastUtil.showToast(error);
    }

    @Override
    public void getSwitchCity(List<HomeCityBean> resultMap) {
        // A null or empty result opens no picker; otherwise the lists are reset and homeLists
        // takes the presenter's list before showHomeCity builds the names.
        if (resultMap != null && !resultMap.isEmpty()) {
            if (homeList.size() > 0) {
                homeList.clear();
            }
            if (homeLists.size() > 0) {
                homeLists.clear();
            }
            homeLists = resultMap;
            showHomeCity();
        }
    }

    @Override
    public void getSwitchCityError(int loadType, String error) {
        ToastUtil.showToast(error);
    }

    @Override
    public RegisterPresenter initPresenter() {
        return new RegisterPresenter();
    }

    //注册的特别提醒，需要点击确认按钮才能提交注册信息
    public void sureDialog() {
        // The message warns that community information can be submitted only once.
        CommomDialog dialog = new CommomDialog(this, 0, "为保障您获得更好的服务与体验，小区信息仅可提交一次，确定要提交吗"
                , new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Only confirming sends the register request; both paths dismiss the dialog first.
                if (confirm) {
                    dialog.dismiss();
                    initNetRequest(1);
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.setPositiveButton("确认");
        dialog.setNegativeButton("取消");
        dialog.setTitle("温馨提醒").show();
    }
}
