/*
 * Publishes a new shared item or edits an existing one, choosing the mode from the "fromType"
 * intent extra (1 publishes, 2 edits). In publish mode it gathers a name, a description, an
 * address (from an AMap location fix or the location picker), up to MAX_PIC local photos and the
 * settings held by three ViewPager tab fragments. It then Base64-encodes the photos in an
 * AsyncTask and passes one parameter map to the presenter. In edit mode it requests the goods
 * detail, hides the name, description, photo and address inputs, fills the fragments from the
 * reply and submits only the editable fields. Presenter results come back through the
 * SharePublishView callbacks, which reach the fragments by their fixed positions 0, 1 and 2 in
 * mFragments.
 */
package com.fenvovio.idleshare.c01_composite.c01_06_share_publish.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.Base64Utils;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.EditTextUtils;
import com.fenvovio.baselibrary.util.FullyGridLayoutManager;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.ClearEditText;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.common.g05_location.g05_01_location.mvp.LocationFindPresenter;
import com.fenvovio.common.g05_location.g05_01_location.ui.LocationFindActivity;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c01_composite.c01_06_share_publish.adapter.ShareEditGoodsImgAdapter;
import com.fenvovio.idleshare.c01_composite.c01_06_share_publish.adapter.ShareGoodsImgAdapter;
import com.fenvovio.idleshare.c01_composite.c01_06_share_publish.bean.BaseInfoBean;
import com.fenvovio.idleshare.c01_composite.c01_06_share_publish.bean.ServiceSysBean;
import com.fenvovio.idleshare.c01_composite.c01_06_share_publish.bean.ShareEditInfo;
import com.fenvovio.idleshare.c01_composite.c01_15_share_publish.bean.ShareGoodsPicBean;
import com.fenvovio.idleshare.c01_composite.c01_15_share_publish.bean.ShareGoodsTypeBean;
import com.fenvovio.idleshare.c01_composite.c01_06_share_publish.bean.SharePublishInfo;
import com.fenvovio.idleshare.c01_composite.c01_06_share_publish.mvp.SharePublishContract;
import com.fenvovio.idleshare.c01_composite.c01_06_share_publish.mvp.SharePublishPresenter;
import com.fenvovio.mine.d08_evaluation_management.d08_01_evaluation_management.view.StatusBarUtils;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布共享物品
 *
 */
public class SharePublishActivity extends BaseMvpActivity<SharePublishPresenter> implements SharePublishContract.SharePublishView, View.OnClickListener {

    private static final String TAG = SharePublishActivity.class.getSimpleName();
    //最大选择6张图
    private final static int MAX_PIC = 6;


    private Toolbar toolbar_share_publish;
    private TextView tv_title;
    // 商品名称
    private ClearEditText et_share_name;
    //介绍rl
    private RelativeLayout rl_share_content;
    // 描述
    private EditText et_share_content;
    //描述字数提示
    private TextView tv_text_count;
    // RV布局根布局
    private RelativeLayout rl_rv;
    // 商品图片列表
    private RecyclerView rv_show_pic;
    // 共享地址布局
    private LinearLayout ll_address;
    //地址显示
    private TextView tv_publish_address;
    //发布按钮
    private TextView btn_share_publish;
    /**
     * The views from here to tv_goods_place serve edit mode: getGoodsDetail hides ll_share_title
     * and view_titel_line and shows rl_edit_root, whose image and text views display the stored
     * goods.
     */
    private LinearLayout ll_share_title;
    private View view_titel_line;
    private RelativeLayout rl_edit_root;
    private ImageView iv_good;
    private TextView tv_goods_degree;
    private TextView tv_goods_name;
    private TextView tv_goods_type;
    private TextView tv_goods_place;

    /**
     * Segmented tab bar, kept in step with view_pager both ways by the listeners set in initData.
     */
    private SegmentTabLayout stl_tab;

    private ViewPager view_pager;


    /**
     * Filled in a fixed order by initData: base info at 0, services at 1, notice at 2. Every cast
     * by index in this class relies on that order.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private SharePublishPagerAdapter sharePublishPagerAdapter;

    private ShareBaseInfoFragment shareBaseInfoFragment;
    private ShareServiceFragment shareServiceFragment;
    private ShareContentFragment shareContentFragment;

    /**
     * Tab labels, also handed to each fragment's newInstance and returned by getPageTitle, so the
     * array length must match mFragments.
     */
    private String[] mTitles = {"基本设定", "附加服务", "借用须知"};

    /**
     * Only one of the two adapters exists: shareGoodsImgAdapter when fromType is not 2,
     * shareEditGoodsImgAdapter in edit mode.
     */
    private ShareGoodsImgAdapter shareGoodsImgAdapter;
    /**
     * Local photos picked in publish mode, each url being a file path. UploadTask encodes them,
     * and MAX_PIC minus their count bounds the next gallery pick.
     */
    private List<ShareGoodsPicBean> picBeanList = new ArrayList<>();
    private ShareEditGoodsImgAdapter shareEditGoodsImgAdapter;

    public SharePublishInfo sharePublishInfo = new SharePublishInfo();


    /**
     * Created only in publish mode by initLocation and released in onDestroy.
     */
    private LocationFindPresenter mLocationPersenter;

    private int fromType; //1 发布共享  2 编辑共享

    /**
     * Holds the "helper" extra when the intent carries it and stays empty otherwise. It is sent as
     * the "helper" field of the publish request.
     */
    private String helper = "";
    /**
     * Goods id from the "goodsId" extra. It is used to fetch the detail in edit mode and is sent
     * as "goodsId" by editGoods.
     */
    private String id_2 = "";

    /**
     * Coordinates and address stay at 0, 0 and empty until a location fix or a picker result
     * arrives. Both sources overwrite all three fields.
     */
    private double lat = 0;
    private double lon = 0;
    private String address = "";

    /**
     * Created in initData. After a camera result, getPath supplies the path of the new photo.
     */
    private StartCameraUtil mStartCamera;

    /**
     * The three request codes tell onActivityResult which screen answered: gallery, location
     * picker or camera.
     */
    private static final int REQUEST_CODE_PICS = 102;    //选择图片
    private static final int REQUEST_CODE_ADDRESS = 103;    //地址
    private static final int REQUEST_CODE_PICS_CAMERA = 104;    //照相


    /**
     * Set only in getGoodsDetail, to the base-info fragment's bean. editGoods reads it, so edit
     * submission depends on the detail having arrived first.
     */
    BaseInfoBean baseInfoBean = null;
    /**
     * Rebuilt by UploadTask.doInBackground with one JSONObject per photo, then sent as
     * "picUriList".
     */
    List<JSONObject> picList = new ArrayList<>();


    /**
     * 判断ScrollView嵌套EditText时上下焦点切换问题
     * 调用这个
     */
    public static boolean canVerticalScroll(EditText editText) {
        int scrollY = editText.getScrollY();
        // Scroll range is the laid-out text height minus the inner visible height. Example: text
        // 500, view 300, paddings 20 and 20 give 500 - 260 = 240.
        int scrollRange = editText.getLayout().getHeight() - (editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom());
        if (scrollRange == 0) {
            return false;
        } else {
            // With range 240, any scrollY below 239 or above 0 counts as scrollable. Text shorter
            // than the view gives a negative range, so scrollY 0 returns false.
            return (scrollY > 0) || (scrollY < scrollRange - 1);
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.idleshare_activity_c01_06_share_publish;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initUI();
        initStatusBar();
        initListener();
        initData();
    }

    private void initData() {
        mStartCamera = StartCameraUtil.init(this);
        // A missing extra defaults to 1, the publish mode.
        fromType = getIntent().getIntExtra("fromType", 1);
        id_2 = getIntent().getStringExtra("goodsId");


        // Edit mode requests the detail only when a goods id was passed, and it never starts
        // location.
        if (fromType == 2) {
            tv_title.setText("编辑共享物品");
            if (!TextUtils.isEmpty(id_2)) {
                mPresenter.getGoodsDetail(id_2);
            }

        } else {


            // The mere presence of the "helper" extra switches the title, whatever value it holds.
            if (getIntent().hasExtra("helper")) {
                helper = getIntent().getStringExtra("helper");
                tv_title.setText("帮TA实现");
            } else {
                tv_title.setText("发布共享");
            }

            // In publish mode the address comes from this fix unless the user later picks one in
            // the location picker.
            initLocation();
        }

        // Three-column grid for the photo thumbnails.
        FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(this, 3);
        rv_show_pic.setLayoutManager(fullyGridLayoutManager);
        if (fromType == 2) {
            shareEditGoodsImgAdapter = new ShareEditGoodsImgAdapter(this);
            rv_show_pic.setAdapter(shareEditGoodsImgAdapter);
        } else {
            shareGoodsImgAdapter = new ShareGoodsImgAdapter(this);
            rv_show_pic.setAdapter(shareGoodsImgAdapter);
            shareGoodsImgAdapter.setOnItemClickListener(new ShareGoodsImgAdapter.OnTItemClickListener() {
                @Override
                public void onTItemClick(View view, boolean isZeroSize, int position) {
                    KeyboardUtils.HideKeyboard(getWindow().getDecorView());
                    // The add-photo sheet opens only when the adapter reports isZeroSize and the
                    // tapped position equals picBeanList.size() - 1. Any other tap just hides the
                    // keyboard.
                    if (isZeroSize && position == picBeanList.size() - 1) {
                        if (fromType != 2) {
                            BottomDialog.Builder builder = new BottomDialog.Builder(SharePublishActivity.this);

                            builder.addOption("从相册选择", Color.BLACK, new BottomDialog.OnOptionClickListener() {

                                @Override
                                public void onOptionClick() {
                                    Postcard postcard = ARouter.getInstance().build("/g04/01/ChoosePhotoActivity");
                                    // Limits the gallery to the remaining slots. Example: with 2
                                    // photos already chosen, up to 6 - 2 = 4 more can be picked.
                                    postcard.withInt("maxPhotoCount", MAX_PIC - picBeanList.size());
                                    postcard.navigation(SharePublishActivity.this, REQUEST_CODE_PICS);
                                }
                            }).addOption("拍照", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                                @Override
                                public void onOptionClick() {
                                    // The camera answers with REQUEST_CODE_PICS_CAMERA, and
                                    // onActivityResult then reads the saved file path from
                                    // mStartCamera.
                                    mStartCamera.start(REQUEST_CODE_PICS_CAMERA);
                                }
                            }).create().show();
                        }
                    }
                }
            });

            shareGoodsImgAdapter.setOnBtnClickListener(new ShareGoodsImgAdapter.OnItemBtnClickListener() {
                @Override
                public void onBtnClick(View view, int position) {
                    // Deletes the photo at the tapped position, then hands the list back to the
                    // adapter so the grid redraws.
                    picBeanList.remove(position);
                    shareGoodsImgAdapter.setData(picBeanList);
                }
            });
        }

        // Fragments are built and added in the order that the index casts expect. The service
        // fragment also receives fromType.
        shareBaseInfoFragment = ShareBaseInfoFragment.newInstance(mTitles[0]);

        shareServiceFragment = ShareServiceFragment.newInstance(mTitles[1], fromType);
        shareContentFragment = ShareContentFragment.newInstance(mTitles[2]);

        mFragments.add(shareBaseInfoFragment);
        mFragments.add(shareServiceFragment);
        mFragments.add(shareContentFragment);


        // The pager adapter reads mFragments, so the list must be filled before this line.
        sharePublishPagerAdapter = new SharePublishPagerAdapter(getSupportFragmentManager());
        view_pager.setAdapter(sharePublishPagerAdapter);

        // Tab taps move the pager, and pager swipes move the tab, so both always show the same
        // page.
        stl_tab.setTabData(mTitles);
        stl_tab.setIndicatorColor(Color.parseColor("#ff8900"));
        stl_tab.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                view_pager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                stl_tab.setCurrentTab(position);

                // Reapplies the indicator colour after each page change.
                stl_tab.setIndicatorColor(Color.parseColor("#ff8900"));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        view_pager.setCurrentItem(0);


        //键盘监听
        EditTextUtils.editChange(et_share_name);

        EditTextUtils.editChange(et_share_content);


        // Sets the button state for the current fields once at startup. With empty inputs the
        // button starts disabled.
        changeBtn();
    }

    private void initListener() {

        // A tap restores focusability, takes focus and opens the keyboard for the description
        // field.
        et_share_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                et_share_content.setFocusable(true);
                et_share_content.setFocusableInTouchMode(true);
                et_share_content.requestFocus();
                KeyboardUtils.ShowKeyboard(et_share_content);
            }
        });

        // Lets the description scroll inside its scrolling parent. While the text can scroll, the
        // parent is told not to intercept.
        et_share_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (view.getId() == R.id.et_share_content) {
                    if (canVerticalScroll(et_share_content)) {
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
                        case MotionEvent.ACTION_DOWN:
                            // On ACTION_DOWN and ACTION_UP the parent may intercept again,
                            // overriding the request made just above for those events.
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                            break;

                        case MotionEvent.ACTION_UP:
                            // 这里必须返回false，确保ScrollView同时能获得事件，从而滚动
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                            break;
                    }
                }
                // Returning false leaves the event to the EditText's own handling as well.
                return false;
            }
        });

        et_share_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit rechecks the button state.
                changeBtn();
                // The counter shows the trimmed length, e.g. "  abc " gives "3/1000". It only
                // displays the count and does not limit the input.
                if (s.toString().trim().isEmpty()) {
                    tv_text_count.setText("0/1000");
                } else {
                    tv_text_count.setText(String.format("%s/1000", s.toString().trim().length()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_share_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeBtn();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    private void initLocation() {
        mLocationPersenter = new LocationFindPresenter(this);
        mLocationPersenter.getLocation(new LocationFindPresenter.LocationCallBack() {
            @Override
            public void getLocation(boolean isOK, AMapLocation amapLocation) {
                // A failed fix changes nothing: the address stays empty and the button stays
                // disabled until the user picks a place.
                if (isOK) {
                    // A fix that arrives while the device is offline is discarded with a toast.
                    if (!NetUtils.isConnected(SharePublishActivity.this)) {
                        ToastUtil.showToast("当网络不可用");
                        return;
                    }
                    lat = amapLocation.getLatitude();
                    lon = amapLocation.getLongitude();
                    address = amapLocation.getAddress();
                    tv_publish_address.setText(address);
                    changeBtn();
                }
            }
        });
    }

    private void initStatusBar() {
        // Back navigation hides the keyboard and closes the screen through AppManager.
        toolbar_share_publish.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.HideKeyboard(v);
                AppManager.getAppManager().finishActivity(SharePublishActivity.this);
            }
        });

        // Default title. initData later sets the title for edit or helper mode.
        tv_title.setText("发布共享");


        StatusBarUtils.setStatusBar(new WeakReference<>(this));
    }


    private void initUI() {
        toolbar_share_publish = findViewById(R.id.toolbar_share_publish);
        tv_title = findViewById(R.id.tv_title);
        et_share_name = findViewById(R.id.et_share_name);
        rl_share_content = findViewById(R.id.rl_share_content);
        et_share_content = findViewById(R.id.et_share_content);
        tv_text_count = findViewById(R.id.tv_text_count);
        rl_rv = findViewById(R.id.rl_rv);
        rv_show_pic = findViewById(R.id.rv_show_pic);
        ll_address = findViewById(R.id.ll_address);
        tv_publish_address = findViewById(R.id.tv_publish_address);
        btn_share_publish = findViewById(R.id.btn_share_publish);

        //bianji
        ll_share_title = findViewById(R.id.ll_share_title);
        view_titel_line = findViewById(R.id.view_titel_line);
        rl_edit_root = findViewById(R.id.rl_edit_root);
        iv_good = findViewById(R.id.iv_good);
        tv_goods_degree = findViewById(R.id.tv_goods_degree);
        tv_goods_name = findViewById(R.id.tv_goods_name);
        tv_goods_type = findViewById(R.id.tv_goods_type);
        tv_goods_place = findViewById(R.id.tv_goods_place);

        //编辑 end

        stl_tab = findViewById(R.id.stl_tab);

        view_pager = findViewById(R.id.view_pager);

        // Only the address row and the publish button go through onClick.
        ll_address.setOnClickListener(this);
        btn_share_publish.setOnClickListener(this);

    }


    /**
     * Publishing always goes through addGoods, which starts the upload task.
     */
    private void sumitPublish() {
        addGoods();
    }


    /**
     * 发布共享
     */
    public void addGoods() {
        // A fresh task is made for each submit, since one AsyncTask instance can execute only
        // once.
        UploadTask uploadTask = new UploadTask();
        uploadTask.execute();

    }

    //图片上传异步任务
    private class UploadTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            // The button is disabled and the loading dialog shown before the encoding starts.
            // issueShare turns the button back on.
            btn_share_publish.setEnabled(false);
            btn_share_publish.setBackgroundResource(R.drawable.idleshare_wish_orange_btn_2);
            showProgress();
        }

        @Override
        protected String doInBackground(String... params) {
            try {

                // Cleared first so a repeated submit does not carry the previous photos.
                picList.clear();
                if (!picBeanList.isEmpty()) {
                    JSONObject positionData = null;
                    for (int i = 0; i < picBeanList.size(); i++) {
                        positionData = new JSONObject();
                        // Each file is decoded to a Bitmap and Base64-encoded on the background
                        // thread. The "imagetype" field stores the PNG constant of
                        // Bitmap.CompressFormat.
                        positionData.put("image", Base64Utils.toBase64(BitmapFactory.decodeFile(picBeanList.get(i).url)));
                        positionData.put("imagetype", Bitmap.CompressFormat.PNG);
                        picList.add(positionData);
                    }
                }

                // Any non-empty string lets onPostExecute continue. A JSONException returns null,
                // and onPostExecute then stops without sending anything.
                return "success";

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            if (TextUtils.isEmpty(result)) {
                return;
            }
            // Runs on the UI thread, so it can read the fields and fragments directly.
            String goods_name = et_share_name.getText().toString().trim();
            String content = et_share_content.getText().toString().trim();
            String place = tv_publish_address.getText().toString().trim();

            // This local baseInfoBean hides the field of the same name and comes straight from the
            // base-info fragment.
            BaseInfoBean baseInfoBean = ((ShareBaseInfoFragment) mFragments.get(0)).getBaseInfoBean();
            int deliverType = baseInfoBean.getDeliverType();
            int range = baseInfoBean.getRange();
            String kindsTwoId = baseInfoBean.getOneKindsId();
            String degreeId = baseInfoBean.getDegreeId();

            String notice = ((ShareContentFragment) mFragments.get(2)).getNotice();

            // The service fragment's rows and its selected option texts drive the extra and system
            // service lists below.
            List<ServiceSysBean> tabList = ((ShareServiceFragment) mFragments.get(1)).tabList;

            //额外服务
            List<String> serviceExtList = new ArrayList<>();
            List<ServiceSysBean> serviceSysBeanList_checked = new ArrayList<>();
            List<String> cbSelected = ((ShareServiceFragment) mFragments.get(1)).cbSelected;
            for (ServiceSysBean serviceSysBean : tabList) {
                if (serviceSysBean.getOptionId() != "-1") {
                    if (serviceSysBean.getOptionId() == "-2") {
                        serviceExtList.add(serviceSysBean.getOption());
                    } else {
                        // A row is collected once for each cbSelected entry equal to its option
                        // text, so a duplicate entry adds the row twice.
                        for (String selectedOption : cbSelected) {
                            if (selectedOption.equals(serviceSysBean.getOption())) {
                                serviceSysBeanList_checked.add(serviceSysBean);
                            }
                        }
                    }
                }
            }


            // 系统服务

            JSONObject jsonServiceSys = null;
            List<JSONObject> serviceSysList = new ArrayList<>();
            try {
                if (!serviceSysBeanList_checked.isEmpty()) {

                    for (int i = 0; i < serviceSysBeanList_checked.size(); i++) {
                        // Each checked system service becomes an object with keys "sysContet" and
                        // "sysId".
                        jsonServiceSys = new JSONObject();
                        jsonServiceSys.put("sysContet", serviceSysBeanList_checked.get(i).getOption());
                        jsonServiceSys.put("sysId", serviceSysBeanList_checked.get(i).getOptionId());
                        serviceSysList.add(jsonServiceSys);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // Request fields for publishing. serviceExtList is sent as a Gson JSON string, while
            // serviceSysList and picUriList are lists of JSONObject, and a null notice becomes "".
            Map<String, Object> postMap = new WeakHashMap<>();
            postMap.put("helper", helper);
            postMap.put("goodsName", goods_name);
            postMap.put("content", content);
            postMap.put("place", place);
            postMap.put("lon", lon);
            postMap.put("lat", lat);
            postMap.put("rent", baseInfoBean.getRent());
            postMap.put("deposit", baseInfoBean.getDeposit());
            postMap.put("oneKindsId", kindsTwoId);
            postMap.put("degreeId", degreeId);
            postMap.put("range", range);
            postMap.put("deliverType", deliverType);
            postMap.put("serviceExtList", new Gson().toJson(serviceExtList));
            postMap.put("serviceSysList", serviceSysList);
            postMap.put("notice", notice == null ? "" : notice);
            postMap.put("picUriList", picList);

            // The outcome returns through issueShare or issueShareError.
            mPresenter.issueShare(postMap);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }


    public void changeBtn() {
        // The button is enabled only when name, description and address are all non-empty after
        // trimming. Example: name "abc" with description "  " keeps it disabled. Photos are
        // checked later in checkInput.
        if (TextUtils.isEmpty(et_share_name.getText().toString().trim()) || TextUtils.isEmpty(et_share_content.getText().toString().trim()) || TextUtils.isEmpty(tv_publish_address.getText().toString().trim())) {
            btn_share_publish.setBackgroundResource(R.drawable.idleshare_wish_orange_btn_2);
            btn_share_publish.setEnabled(false);
        } else {
            btn_share_publish.setBackgroundResource(R.drawable.idleshare_wish_orange_btn);
            btn_share_publish.setEnabled(true);
        }

    }
    // 判断是否符合规则  验证参数
    public boolean checkInput() {

        // Checks run in this order: network, name, description, address, then at least one photo.
        // The first failure shows its toast and returns false.
        String goods_name = et_share_name.getText().toString().trim();
        String content = et_share_content.getText().toString().trim();
        String place = tv_publish_address.getText().toString().trim();


        if (!NetUtils.isConnected(SharePublishActivity.this)) {
            ToastUtil.showToast("网络不可用");
            return false;
        }


        if (TextUtils.isEmpty(goods_name)) {
            ToastUtil.showToast("共享物品名称不能为空");
            return false;
        }

        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast("共享物品介绍不能为空");
            return false;
        }

        if (TextUtils.isEmpty(place)) {
            ToastUtil.showToast("共享物品地址不能为空");
            return false;
        }
        if (picBeanList.size() < 1) {
            ToastUtil.showToast("共享物品图片不能为空");
            return false;
        }


        return true;
    }

    /**
     * Clears cursor, focus, touch focus and enabled state so the field can no longer be edited.
     */
    public void unEdit(final EditText et_edit) {
        et_edit.setCursorVisible(false);
        et_edit.setFocusable(false);
        et_edit.setFocusableInTouchMode(false);
        et_edit.setEnabled(false);
    }


    /**
     * 编辑共享
     */
    public void editGoods() {

        // Edit submission sends only the goods id and the editable fields. Range is always 0 here,
        // and notice is passed as returned, without the "" fallback used when publishing.
        String notice = ((ShareContentFragment) mFragments.get(2)).getNotice();
        Map<String, Object> postMap = new WeakHashMap<>();

        postMap.put("goodsId", id_2);
        postMap.put("rent", baseInfoBean.getRent());
        postMap.put("deposit", baseInfoBean.getDeposit());
        postMap.put("oneKindsId", baseInfoBean.getOneKindsId());
        postMap.put("degreeId", baseInfoBean.getDegreeId());
        postMap.put("range", 0);
        postMap.put("deliverType", baseInfoBean.getDeliverType());
        postMap.put("notice", notice);
        //提交服务器
        mPresenter.editSharingGoods(postMap);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_PICS == requestCode && resultCode == RESULT_OK) {
            // Appends each selected path as a local, non-server photo. The picker's maxPhotoCount
            // keeps the total within MAX_PIC.
            List<String> stringArrayListExtra = data.getStringArrayListExtra("selectedList");
            if (!stringArrayListExtra.isEmpty()) {
                for (String postion_pic : stringArrayListExtra) {
                    ShareGoodsPicBean shareGoodsPicBean = new ShareGoodsPicBean();
                    shareGoodsPicBean.url = postion_pic;
                    shareGoodsPicBean.isServer = false;
                    picBeanList.add(shareGoodsPicBean);
                }
                shareGoodsImgAdapter.setData(picBeanList);
            }
        } else if (REQUEST_CODE_PICS_CAMERA == requestCode && resultCode == RESULT_OK) {
            final String picPath = mStartCamera.getPath();
            // An empty camera path returns at once, which also skips the forwarding to the
            // fragments below.
            if (TextUtils.isEmpty(picPath)) {
                return;
            }
            ShareGoodsPicBean shareGoodsPicBean = new ShareGoodsPicBean();
            shareGoodsPicBean.url = picPath;
            shareGoodsPicBean.isServer = false;
            picBeanList.add(shareGoodsPicBean);
            shareGoodsImgAdapter.setData(picBeanList);

        } else if (resultCode == LocationFindActivity.RESULT_OK && requestCode == REQUEST_CODE_ADDRESS) {
            // The location picker returns "lat", "lng" and "des". An absent coordinate reads as 0.
            lat = data.getDoubleExtra("lat", 0);
            lon = data.getDoubleExtra("lng", 0);
            address = data.getStringExtra("des");
            tv_publish_address.setText(address);
            changeBtn();
        }

        // Forwards the result to each ShareBaseInfoFragment held by the fragment manager, so
        // requests started by that fragment get their answers.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (fragment instanceof ShareBaseInfoFragment) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onClick(View v) {
        //多次加载处理
        if (MultiClickUtil.isMultiClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.ll_address) {

            // Opens the location picker, whose reply arrives with REQUEST_CODE_ADDRESS.
            Postcard postcard = ARouter.getInstance().build("/g05/01/locationFind");
            postcard.withString("title", "地址");
            postcard.withString("type", "activity_locationList");
            postcard.navigation(this, REQUEST_CODE_ADDRESS);

        } else if (id == R.id.btn_share_publish) {
            // Publish mode validates the form, then the fragment's rent text, the condition id and
            // the kind id. Only then does it ask for confirmation. Edit mode submits without these
            // checks.
            if (fromType == 1) {
                if (checkInput()) {
                    BaseInfoBean baseInfoBean = ((ShareBaseInfoFragment) mFragments.get(0)).getBaseInfoBean();
                    String kindsTwoId = baseInfoBean.getOneKindsId();
                    String degreeId = baseInfoBean.getDegreeId();
                    if (TextUtils.isEmpty(((ShareBaseInfoFragment) mFragments.get(0)).rentPrice)) {
                        ToastUtil.showToast("物品租金不能为空");
                        return;
                    }

                    if (TextUtils.isEmpty(degreeId)) {
                        ToastUtil.showToast("物品成色不能为空");
                        return;
                    }
                    if (TextUtils.isEmpty(kindsTwoId)) {
                        ToastUtil.showToast("物品类型不能为空");
                        return;
                    }

                    publishShareDialog();
                    KeyboardUtils.HideKeyboard(btn_share_publish);
                }
            } else if (fromType == 2) {
                editGoods();
                KeyboardUtils.HideKeyboard(btn_share_publish);
            }
        }

    }


    @Override
    protected void onDestroy() {
        // Releases the location presenter and the camera helper and clears both references.
        super.onDestroy();
        if (mLocationPersenter != null) {
            mLocationPersenter.destory();
            mLocationPersenter = null;
        }

        if (mStartCamera != null) {
            mStartCamera.onDestory();
            mStartCamera = null;
        }


    }

    @Override
    public void issueShare() {
        btn_share_publish.setBackgroundResource(R.drawable.idleshare_wish_orange_btn);
        btn_share_publish.setEnabled(true);
        setResult(RESULT_OK);
        ToastUtil.showToast("发布成功");
        AppManager.getAppManager().finishActivity(SharePublishActivity.class);
    }

    @Override
    public void issueShareError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void editSharingGoods() {
        btn_share_publish.setBackgroundResource(R.drawable.idleshare_wish_orange_btn);
        btn_share_publish.setEnabled(true);
        setResult(RESULT_OK);
        ToastUtil.showToast("编辑成功");
        AppManager.getAppManager().finishActivity(SharePublishActivity.class);
    }

    @Override
    public void editSharingGoodsError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Shows the stored goods in the summary card and fills the fragments for editing. The hidden
     * inputs are the ones that cannot be changed.
     */
    @Override
    public void getGoodsDetail(ShareEditInfo shareEditInfo) {
        if (shareEditInfo == null) {
            return;
        }

        ll_share_title.setVisibility(View.GONE);
        view_titel_line.setVisibility(View.GONE);
        rl_share_content.setVisibility(View.GONE);
        rl_rv.setVisibility(View.GONE);
        ll_address.setVisibility(View.GONE);
        rl_edit_root.setVisibility(View.VISIBLE);
        if (shareEditInfo.getPicuri() != null && !shareEditInfo.getPicuri().isEmpty()) {
            // Only the first stored picture is shown, loaded from the server resource base plus
            // its relative path.
            ImageLoader.loadImageView(SharePublishActivity.this, AppConfig.SERVER_RESOURCE_URL + shareEditInfo.getPicuri().get(0), iv_good);

        }
        tv_goods_name.setText(shareEditInfo.getGoodsName());
        tv_goods_type.setText(shareEditInfo.getContent());
        tv_goods_place.setText(shareEditInfo.getPlace());

        // Assigns the field so that editGoods later reads these values. The setters below write
        // into the bean that the fragment's getBaseInfoBean returns.
        baseInfoBean = ((ShareBaseInfoFragment) mFragments.get(0)).getBaseInfoBean();


        baseInfoBean.setRent(shareEditInfo.getRent());
        baseInfoBean.setDeposit(shareEditInfo.getDeposit());
        baseInfoBean.setDegreeId(shareEditInfo.getDegreeId());
        baseInfoBean.setDegreeName(shareEditInfo.getDegree());

        baseInfoBean.setDeliverType(shareEditInfo.getDeliverType());

        baseInfoBean.setOneKindsId(shareEditInfo.getShareKindsId());
        baseInfoBean.setOneKindsName(shareEditInfo.getShareKindsName());

        ((ShareContentFragment) mFragments.get(2)).setNotice(shareEditInfo.getNotice());


        // The formatted rent is split at its decimal point so the two parts can be styled.
        // Example: "12.50" gives "12" in a large font and "50" after the dot.
        String rentPrice = ConfirmMoneyView.formatMoney(shareEditInfo.getRent());

        String[] moneyResults = rentPrice.split("\\.");

        String rentPriceTv = "<font color = '#FF4343'><small>¥</small><big>" + moneyResults[0] + "</big>" + "." + moneyResults[1] + "</font>"
                + "<font color = '#FF4343'><small>/天</small></font>";

        ((ShareBaseInfoFragment) mFragments.get(0)).tv_rent_price.setText(CustomHtml.fromHtml(rentPriceTv));

        ((ShareBaseInfoFragment) mFragments.get(0)).tv_degree_choice.setText(shareEditInfo.getDegree());

        ((ShareBaseInfoFragment) mFragments.get(0)).tv_goods_choice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        ((ShareBaseInfoFragment) mFragments.get(0)).tv_goods_choice.setText(shareEditInfo.getShareKindsName());
        ((ShareBaseInfoFragment) mFragments.get(0)).tv_goods_choice.setTextColor(Color.parseColor("#BCBCBC"));
        ((ShareBaseInfoFragment) mFragments.get(0)).tv_goods_choice.setEnabled(false);

        ((ShareBaseInfoFragment) mFragments.get(0)).tv_goods_choice.setTextColor(Color.parseColor("#666666"));

        // Delivery type 0 checks the self-pickup radio, and any other value checks the delivery
        // radio.
        if (shareEditInfo.getDeliverType() == 0) {
            ((ShareBaseInfoFragment) mFragments.get(0)).rb_self.setChecked(true);
        } else {
            ((ShareBaseInfoFragment) mFragments.get(0)).rb_send.setChecked(true);

        }

        ((ShareBaseInfoFragment) mFragments.get(0)).rentPrice = String.valueOf(shareEditInfo.getRent());
        ((ShareBaseInfoFragment) mFragments.get(0)).depositPrice = String.valueOf(shareEditInfo.getDeposit());

        ((ShareServiceFragment) mFragments.get(1)).upEditDateService(shareEditInfo.getServiceExt());

        // The button is relabelled and enabled here, because changeBtn's inputs are hidden in edit
        // mode.
        btn_share_publish.setText("确认");
        btn_share_publish.setBackgroundResource(R.drawable.idleshare_wish_orange_btn);
        btn_share_publish.setEnabled(true);

    }

    @Override
    public void getGoodsDetailError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public SharePublishPresenter initPresenter() {
        return new SharePublishPresenter();
    }

    /**
     * The base class is called first, then the loading dialog is created. hideProgress closes it
     * the same way.
     */
    @Override
    public void showProgress() {
        super.showProgress();
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }


    /**
     * Degree, goods-kind and service options from the presenter are handed to the matching
     * fragment by index.
     */
    @Override
    public void getDegreeOption(List<ShareGoodsTypeBean> shareGoodsTypeBeanList) {

        ((ShareBaseInfoFragment) mFragments.get(0)).getDegreeType(shareGoodsTypeBeanList);
    }

    @Override
    public void getDegreeOptionError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void getGoodsOption(List<ShareGoodsTypeBean> shareGoodsTypeBeanList) {

        ((ShareBaseInfoFragment) mFragments.get(0)).getGoodsType(shareGoodsTypeBeanList);
    }

    @Override
    public void getGoodsOptionError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void getServiceOption(List<ServiceSysBean> serviceSysBeanList) {
        // In edit mode the service fragment is filled through upEditDateService in getGoodsDetail,
        // so this list is ignored.
        if (fromType != 2) {
            ((ShareServiceFragment) mFragments.get(1)).upDateService(serviceSysBeanList);
        }

    }

    @Override
    public void getServiceOptionError(int code, String msg) {

    }


    /**
     * Asks for confirmation before publishing, warning that afterwards only rent, deposit,
     * condition, delivery and notice can be changed. Only a confirming click, outside the
     * multi-click window, starts the upload and dismisses the dialog.
     */
    public void publishShareDialog() {

        CommomDialog commomDialog = new CommomDialog(this, 0, "发布后仅租金、押金、成色、配送方式、借用须知可修改，确定发布吗？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {

                //多次加载处理
                if (MultiClickUtil.isMultiClick()) {
                    return;
                }
                if (confirm) {
                    sumitPublish();
                    dialog.dismiss();
                }
            }
        });
        commomDialog.setPositiveButton("确认");
        commomDialog.setNegativeButton("取消");
        commomDialog.setTitle("修改限定").show();
    }


    /**
     * Serves the pages straight from mFragments, so the page count and titles follow that list and
     * mTitles.
     */
    private class SharePublishPagerAdapter extends FragmentPagerAdapter {

        public SharePublishPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }


}
