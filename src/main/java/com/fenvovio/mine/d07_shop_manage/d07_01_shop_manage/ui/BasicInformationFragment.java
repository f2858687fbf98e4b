/*
 * Edits a shop's basic profile: when the view is built it asks the presenter for the current shop
 * info, fills the form from the reply, and copies each server value into the matching req* field
 * of the shared ShopInfoBean. Every later edit writes into those req* fields and then calls
 * validateBtnState, which reports through OnBtnStateChanged whether saving is allowed. Edits come
 * from text watchers, the type and hours pickers, and activity results for the cover, gallery,
 * camera, crop, address and introduction screens. The host must set that listener before the first
 * edit or presenter reply, because it is called without a null check. The host then calls addShop,
 * which rechecks the fields, Base64-encodes the cover and gallery images into JSON objects and
 * hands a parameter map to the presenter's updateShop; on success a toast is shown and the
 * activity finishes.
 */
package com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.Base64Utils;
import com.fenvovio.baselibrary.util.CommonInputFilterMoney;
import com.fenvovio.baselibrary.util.FullyGridLayoutManager;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.RegexUtils;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.baselibrary.util.TakePhotoUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedDrawable;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedImageView;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.dialog.pickerdialog.CommonPickerDialog;
import com.fenvovio.common.g04_gallery.g04_01_choose_photo.ui.ChoosePhotoActivity;
import com.fenvovio.common.g05_location.g05_01_location.ui.LocationFindActivity;
import com.fenvovio.mine.R;
import com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.adapter.ShopImgShowAdapter;
import com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.bean.ShopInfoBean;
import com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.bean.ShopPicBean;
import com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.bean.ShopTypeBean;
import com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.mvp.BasicInformationContract;
import com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.mvp.BasicInformationPresenter;
import com.fenvovio.mine.e04_housebinding.util.ToastUtils;
import com.fenvovio.mine.view.TimeQuantumDialog;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺基本信息
 */
public class BasicInformationFragment extends BaseMvpFragment<BasicInformationPresenter> implements BasicInformationContract.BasicInformationView, View.OnClickListener, ShopImgShowAdapter.OnTItemClickListener, ShopImgShowAdapter.OnItemBtnClickListener {


    private final static String TAG = BasicInformationFragment.class.getSimpleName();

    /**
     * Created on first use by either photo dialog's camera option and shared by cover and gallery
     * capture, so the request code alone decides which result path reads its image; released in
     * onDestroy.
     */
    private StartCameraUtil mStartCamera;                   // 拍照

    /**
     * Request codes dispatched in onActivityResult: both cover codes (album and camera) lead to a
     * crop under REQUEST_CODE_CROP, while both gallery codes append directly to picBeanList.
     */
    private static final int REQUEST_CODE_COVER_CAMERA = 107;   //店铺封面请求拍照码
    private static final int REQUEST_CODE_COVER = 101;          //店铺封面请求码
    private static final int REQUEST_CODE_PICS = 102;           //店铺图片请求码
    private static final int REQUEST_CODE_ADDRESS = 103;        //店铺地址请求码
    private static final int REQUEST_CODE_INTRODUCE = 104;      //店铺介绍请求码
    private static final int REQUEST_CODE_PICS_CAMERA = 108;    //店铺图片请求拍照码

    /**
     * The crop result carries no image itself; it is read back from the file behind tempUri, which
     * was set when the crop was started.
     */
    private static final int REQUEST_CODE_CROP = 20003;

    /**
     * Caps the album request for gallery pictures: the picker is asked for MAX_PIC minus the
     * current count, e.g. 6 - 4 = 2 more.
     */
    private static final int MAX_PIC = 6;

    /**
     * Replaced by each backShopIndustryType reply; the picker position is used as an index into
     * this list, so names and ids stay in the same order.
     */
    private List<ShopTypeBean.ShopType> shopTypes = new ArrayList<>();

    //记录本地图片的路径
    private List<String> pathList = new ArrayList<>();

    /**
     * Backs the gallery grid; server images are marked isServer true and local paths false, and
     * addShop reads the images back from the grid's child views by the same index.
     */
    private List<ShopPicBean> picBeanList = new ArrayList<>();

    /**
     * Index into shopTypes of the last choice, passed as the picker's initial selection; starts at
     * 0.
     */
    private int typeSelectedPosition = 0;

    /**
     * Replaced wholesale by backShopInfo; the plain fields hold server values, while the req*
     * fields hold what validateBtnState checks and addShop sends.
     */
    private ShopInfoBean shopInfoBean = new ShopInfoBean();

    // 是否已有封面
    private boolean isShopCover = false;

    private ShopImgShowAdapter shopImgShowAdapter;
    private EditText etShopName;
    private EditText etShopMinMoney;
    private EditText etShopPhone;
    private EditText etShopNotice;
    private RecyclerView recShopImgShow;
    private RelativeLayout rlAddShopCover;
    private RelativeLayout rlShopCover;
    private RelativeLayout rlOpeningHours;
    private RelativeLayout rlShopType;
    private RelativeLayout rlChooseShopAddress;
    private LinearLayout rlShopIntroduce;
    private LinearLayout llRoot;
    private TextView tvShopNoticeTextNum;
    private TextView tvShopType;
    private TextView tvShopAddress;
    private TextView tvShopIntroduce;
    private TextView tvOpeningHours;
    private RoundedImageView imgShopCover;

    /**
     * Dereferenced without a null check by validateBtnState, so it must be set before any watcher
     * or presenter reply fires.
     */
    private OnBtnStateChanged onBtnStateChanged;

    public void setOnBtnStateChanged(OnBtnStateChanged onBtnStateChanged) {
        this.onBtnStateChanged = onBtnStateChanged;
    }

    /**
     * Stores params under the class simple name as the argument key.
     */
    public static BasicInformationFragment newInstance(String params) {
        BasicInformationFragment fragment = new BasicInformationFragment();
        Bundle bundle = new Bundle();
        bundle.putString(BasicInformationFragment.class.getSimpleName(), params);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_basic_infomation;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        recShopImgShow = view.findViewById(R.id.recShopImgShow);
        rlShopCover = view.findViewById(R.id.rlShopCover);
        rlAddShopCover = view.findViewById(R.id.rlAddShopCover);
        rlShopType = view.findViewById(R.id.rlShopType);
        rlChooseShopAddress = view.findViewById(R.id.rlChooseShopAddress);
        rlShopIntroduce = view.findViewById(R.id.rlShopIntroduce);
        rlOpeningHours = view.findViewById(R.id.rlOpeningHours);

        imgShopCover = view.findViewById(R.id.imgShopCover);

        etShopName = view.findViewById(R.id.etShopName);
        etShopPhone = view.findViewById(R.id.etShopNumber);
        etShopMinMoney = view.findViewById(R.id.etShopMinMoney);
        etShopNotice = view.findViewById(R.id.etShopNotice);

        tvShopType = view.findViewById(R.id.tvShopType);
        tvShopAddress = view.findViewById(R.id.tvShopAddress);
        tvShopIntroduce = view.findViewById(R.id.tvShopIntroduce);
        tvOpeningHours = view.findViewById(R.id.tvOpeningHours);
        tvShopNoticeTextNum = view.findViewById(R.id.tvShopNoticeTextNum);

        rlAddShopCover.setOnClickListener(this);
        rlShopType.setOnClickListener(this);
        rlChooseShopAddress.setOnClickListener(this);
        rlShopIntroduce.setOnClickListener(this);
        rlOpeningHours.setOnClickListener(this);

        // Must run after every view lookup above, since it binds the adapter and attaches watchers
        // to these fields.
        initData();
    }

    //初始化数据
    private void initData() {

        //声明管理器,3列
        FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(mContext, 3);
        //绑定管理器
        recShopImgShow.setLayoutManager(fullyGridLayoutManager);
        //声明适配器
        shopImgShowAdapter = new ShopImgShowAdapter(mContext);
        shopImgShowAdapter.setOnItemClickListener(this);
        shopImgShowAdapter.setOnBtnClickListener(this);
        //绑定适配器
        recShopImgShow.setAdapter(shopImgShowAdapter);

        //获取数据
        mPresenter.getShopInfo();

        // Updates the counter with the trimmed length, e.g. "  hi " shows 2; the watcher detaches
        // itself while it works and reattaches afterwards.
        etShopNotice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                etShopNotice.removeTextChangedListener(this);
                tvShopNoticeTextNum.setText(etShopNotice.getText().toString().trim().length() + "");
                etShopNotice.addTextChangedListener(this);
            }
        });

        // Caps phone input at 12 characters; the finer length rules are applied in
        // validateBtnState.
        etShopPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(12)});
        etShopPhone.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            // Recomputes button state after each change; validateBtnState reads the field but does
            // not rewrite it.
            @Override
            public void afterTextChanged(Editable editable) {
                etShopPhone.removeTextChangedListener(this);
                validateBtnState();
                etShopPhone.addTextChangedListener(this);
            }
        });

        etShopName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                etShopName.removeTextChangedListener(this);
                validateBtnState();
                etShopName.addTextChangedListener(this);
            }
        });

        // Filters run in array order: the library money filter built with 100.0, then a
        // 3-character cap, so "100" fits but "1000" does not.
        etShopMinMoney.setFilters(new InputFilter[]{new CommonInputFilterMoney(100.0),new InputFilter.LengthFilter(3)});
        etShopMinMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                etShopMinMoney.removeTextChangedListener(this);
                validateBtnState();
                etShopMinMoney.addTextChangedListener(this);
            }
        });
    }

    @Override
    public BasicInformationPresenter initPresenter() {
        return new BasicInformationPresenter();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rlOpeningHours) {
            openOpeningHoursPicker();
        } else if (id == R.id.rlShopType) {
            // Does not open the picker here; the picker opens in backShopIndustryType once the
            // type list arrives.
            mPresenter.getShopIndustryType();
        } else if (id == R.id.rlAddShopCover) {
            getCoverPhoto();
        } else if (id == R.id.rlChooseShopAddress) {
            // The location screen answers under REQUEST_CODE_ADDRESS with lat, lng and des extras,
            // read in onActivityResult.
            Postcard postcard = ARouter.getInstance().build("/g05/01/locationFind");
            postcard.withString("title","地址");
            postcard.withString("type", "activity_locationList");
            postcard.navigation(getActivity(), REQUEST_CODE_ADDRESS);
        } else if (id == R.id.rlShopIntroduce) {
            Postcard postcardIntroduce = ARouter.getInstance().build("/d07/01/shop_introduce_activity");
            // Passes the current text so the editor starts from it; the edited text returns under
            // REQUEST_CODE_INTRODUCE.
            postcardIntroduce.withString("introduce", tvShopIntroduce.getText().toString().trim());
            postcardIntroduce.navigation(getActivity(), REQUEST_CODE_INTRODUCE);
        }
    }

    //1选择分类
    private void choiceShopTypeDialog() {
        // Builds display names in shopTypes order so the chosen position maps straight back to its
        // id.
        CommonPickerDialog.Builder builder = new CommonPickerDialog.Builder(mContext);
        List<String> types = new ArrayList<>();
        for (ShopTypeBean.ShopType type : shopTypes) {
            types.add(type.shopType);
        }
        builder.setData(types)
                .setSelection(typeSelectedPosition)
                .setTitle("类型")
                .setOnItemSelectedListener(new CommonPickerDialog.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(String item, int position) {
                        tvShopType.setText(item);
                        typeSelectedPosition = position;

                        // The id, not the displayed name, is what validation and the update
                        // request use.
                        shopInfoBean.reqShopTypeID = shopTypes.get(position).shopTypeId;

                        validateBtnState();
                    }
                })
                .create()
                .show();
    }


    //2选择营业时间
    private void openOpeningHoursPicker() {
        // The dialog returns a two-element array: index 0 is the opening time and index 1 the
        // closing time, shown as "open-close".
        new TimeQuantumDialog.Builder(mContext)
                .setTitle("营业时间")
                .setOnItemSelectedListener(new TimeQuantumDialog.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(String[] times) {
                        tvOpeningHours.setText(times[0] + "-" + times[1]);
                        shopInfoBean.reqOpenTime = times[0];
                        shopInfoBean.reqCloseTime = times[1];
                        validateBtnState();
                    }
                })
                .create()
                .show();

    }

    @Override
    public void backShopInfo(ShopInfoBean shopInfoBean) {
        // Replacing the bean discards any req* values edited before the reply arrived;
        // setInitializeData then re-seeds them.
        this.shopInfoBean = shopInfoBean;
        //数据初始化
        setInitializeData();
    }

    //设置默认信息
    private void setInitializeData() {
        //店铺封面
        if (!TextUtils.isEmpty(shopInfoBean.coverPic)) {
            // A server cover counts as present for validation, the same as a freshly cropped one.
            rlShopCover.setVisibility(View.VISIBLE);
            ImageLoader.loadImageView(mContext, AppConfig.SERVER_RESOURCE_URL + shopInfoBean.coverPic, imgShopCover);
            isShopCover = true;
        }

        //店铺展示图片
        if (shopInfoBean.picList != null && !shopInfoBean.picList.isEmpty()) {
            // Appends to picBeanList without clearing it first, then rebinds the adapter with the
            // whole list.
            for (String picUrl : shopInfoBean.picList) {
                ShopPicBean shopPicBean = new ShopPicBean();
                shopPicBean.url = picUrl;
                shopPicBean.isServer = true;
                picBeanList.add(shopPicBean);
            }
            shopImgShowAdapter.setData(picBeanList);
        }

        //店铺名称
        if (!TextUtils.isEmpty(shopInfoBean.shopName)) {
            etShopName.setText(shopInfoBean.shopName);
        }
        //电话
        if (!TextUtils.isEmpty(shopInfoBean.tel)) {
            etShopPhone.setText(shopInfoBean.tel);
        }
        //地址
        if (!TextUtils.isEmpty(shopInfoBean.address)) {
            tvShopAddress.setText(shopInfoBean.address);
        }

        //简介
        if (!TextUtils.isEmpty(shopInfoBean.content)) {
            tvShopIntroduce.setText(shopInfoBean.content);
        }
        //起步价
        etShopMinMoney.setText(shopInfoBean.deliverMinMoney+"");
        //营业时间
        if (!TextUtils.isEmpty(shopInfoBean.openTime) && !TextUtils.isEmpty(shopInfoBean.closeTime)) {
            // The hours label is set only when both ends are present; req* times are seeded below
            // either way.
            tvOpeningHours.setText(shopInfoBean.openTime + "-" + shopInfoBean.closeTime);
        }
        //营业公告
        if(!TextUtils.isEmpty(shopInfoBean.shopNotice)){
            etShopNotice.setText(shopInfoBean.shopNotice);
            // Calling setText on the notice field also fires its watcher, which sets the trimmed
            // count before this line overwrites it with the untrimmed length.
            tvShopNoticeTextNum.setText(shopInfoBean.shopNotice.length()+"");
        }

        /**
         * 先判断,再赋值
         */

        //类型
        if(shopInfoBean.canEditShopType == 0){
            // canEditShopType 0 locks the type row and shows the server type; any other value
            // unlocks it and shows the prompt text, while reqShopTypeID is still seeded from
            // shopTypeId below.
            rlShopType.setClickable(false);
            if(!TextUtils.isEmpty(shopInfoBean.shopType)){
                tvShopType.setText(shopInfoBean.shopType);
            }
        }else {
            rlShopType.setClickable(true);
            tvShopType.setText("请选择");
        }

        //上报数据默认赋值
        shopInfoBean.reqShopName = shopInfoBean.shopName;

        // Seeding the req* fields from server values lets an unchanged form pass validation
        // without any edit.
        shopInfoBean.reqShopTypeID = shopInfoBean.shopTypeId;
        shopInfoBean.reqShopPhone = shopInfoBean.tel;

        shopInfoBean.reqShopAddress = shopInfoBean.address;
        // String concatenation always gives non-empty text, such as "116.4", so the lon and lat
        // checks pass once a reply has arrived.
        shopInfoBean.reqShopLon = shopInfoBean.lon + "";
        shopInfoBean.reqShopLat = shopInfoBean.lat + "";
        shopInfoBean.reqShopMinMoney = shopInfoBean.deliverMinMoney;
        shopInfoBean.reqOpenTime = shopInfoBean.openTime;
        shopInfoBean.reqCloseTime = shopInfoBean.closeTime;
        shopInfoBean.reqShopNotice = shopInfoBean.shopNotice;
        shopInfoBean.reqContent = shopInfoBean.content;

        // Runs once every req* field is seeded, so the initial button state reflects the loaded
        // data.
        validateBtnState();

    }

    /**
     * Refreshes name and phone from their fields; the minimum amount is checked only for empty
     * text and its number is not parsed here.
     */
    private void validateBtnState() {
        shopInfoBean.reqShopName=etShopName.getText().toString().trim();
        shopInfoBean.reqShopPhone=etShopPhone.getText().toString().trim();

        String shopMinMoney=etShopMinMoney.getText().toString().trim();

        // Disables the button if the cover flag is false or any required value is empty: name,
        // phone, type id, address, lon, lat, open time, close time or minimum amount.
        if ( !isShopCover || TextUtils.isEmpty(shopInfoBean.reqShopName) || TextUtils.isEmpty(shopInfoBean.reqShopPhone)
                || TextUtils.isEmpty(shopInfoBean.reqShopTypeID) || TextUtils.isEmpty(shopInfoBean.reqShopAddress)
                || TextUtils.isEmpty(shopInfoBean.reqShopLon) || TextUtils.isEmpty(shopInfoBean.reqShopLat)
                || TextUtils.isEmpty(shopInfoBean.reqOpenTime) || TextUtils.isEmpty(shopInfoBean.reqCloseTime)
               || TextUtils.isEmpty(shopMinMoney)) {
            onBtnStateChanged.btnStateChanged(false);
            return;
        }

        // Numbers starting with 0 are decided by length alone: 7 to 11 characters enables the
        // button, e.g. "0123456" passes and "012345678901" fails.
        if (shopInfoBean.reqShopPhone.startsWith("0")) {
            if (!shopInfoBean.reqShopPhone.startsWith("0")
                    || shopInfoBean.reqShopPhone.length() > 11
                    || shopInfoBean.reqShopPhone.length() < 7) {
                onBtnStateChanged.btnStateChanged(false);
                return;
            }
            onBtnStateChanged.btnStateChanged(true);
            return;
        }else if (RegexUtils.isMobileExact(shopInfoBean.reqShopPhone)
                || RegexUtils.isMatch("^0\\d{2,3}[- ]?\\d{7,8}", shopInfoBean.reqShopPhone)){
            // Any other number is accepted when it is an exact mobile number or matches the
            // landline pattern: 0, then 2-3 digits, an optional dash or space, then 7-8 digits.
            onBtnStateChanged.btnStateChanged(true);
            return;
        }

        // A format toast appears only for complete-length input: 11 characters that are not a
        // mobile number, or 10-11 characters that do not match the landline pattern; shorter input
        // just disables the button.
        if (!RegexUtils.isMobileExact(shopInfoBean.reqShopPhone) && shopInfoBean.reqShopPhone.length()==11){
            ToastUtil.showToast("请输入正确的格式！");
        }else if (!RegexUtils.isMatch("^0\\d{2,3}[- ]?\\d{7,8}", shopInfoBean.reqShopPhone)
                && (shopInfoBean.reqShopPhone.length()==11 || shopInfoBean.reqShopPhone.length()==10)){
            ToastUtil.showToast("请输入正确的格式！");
        }

        onBtnStateChanged.btnStateChanged(false);

    }


    @Override
    public void backShopIndustryType(ShopTypeBean typeBean) {
        // Replaces the cached list before opening the picker, so the picker always shows the
        // latest reply.
        shopTypes = typeBean.shopTypeList;
        //调起dialog
        choiceShopTypeDialog();
    }

    //更新成功
    @Override
    public void backUpdateShop(Object obj) {
        ToastUtils.showToast(mContext, "保存成功！");
        // Leaving the screen follows directly from a successful update reply.
        getActivity().finish();
    }

    /**
     * 获取封面图------START
     */
    public void getCoverPhoto() {
        // Hides the keyboard before showing the sheet; the album option allows exactly one photo,
        // and both options lead on to the crop step.
        KeyboardUtils.HideKeyboard(getActivity().getWindow().getDecorView());
        BottomDialog.Builder builder = new BottomDialog.Builder(mContext);
        builder
                .addOption("从相册选择", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        // 选择照片
                        Postcard postcard = ARouter.getInstance().build("/g04/01/ChoosePhotoActivity");
                        postcard.withInt("maxPhotoCount", 1);
                        postcard.navigation(getActivity(), REQUEST_CODE_COVER);
                    }
                })
                .addOption("拍照", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        if (mStartCamera == null) {
                            mStartCamera = StartCameraUtil.init(getActivity());
                        }
                        mStartCamera.start(REQUEST_CODE_COVER_CAMERA);
                    }
                });
        BottomDialog dialog = builder.create();
        dialog.show();
    }


    /**
     * Same sheet as the cover, but results append to the gallery; the album limit shrinks as the
     * gallery fills, e.g. 6 - 4 = 2.
     */
    public void getPhoto() {
        KeyboardUtils.HideKeyboard(getActivity().getWindow().getDecorView());
        BottomDialog.Builder builder = new BottomDialog.Builder(mContext);
        builder
                .addOption("从相册选择", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        // 选择照片
                        Postcard postcard = ARouter.getInstance().build("/g04/01/ChoosePhotoActivity");
                        postcard.withInt("maxPhotoCount", MAX_PIC - picBeanList.size());
                        postcard.navigation(getActivity(), REQUEST_CODE_PICS);
                    }
                })
                .addOption("拍照", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        if (mStartCamera == null) {
                            mStartCamera = StartCameraUtil.init(getActivity());
                        }
                        mStartCamera.start(REQUEST_CODE_PICS_CAMERA);
                    }
                });
        BottomDialog dialog = builder.create();
        dialog.show();

    }


    /**
     * Output target of the crop started from either cover path; its file is decoded and then
     * deleted when REQUEST_CODE_CROP returns.
     */
    private Uri tempUri;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches that return early skip the final validateBtnState call; all others fall through
        // to it.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_COVER) {
                // The extra list is only checked for emptiness; the photo actually cropped is the
                // first entry of ChoosePhotoActivity's static selectedList.
                List<String> selectedList = data.getStringArrayListExtra("selectedList");
                if (!selectedList.isEmpty()) {
                    //通过路径获取uri
                    Uri uri = TakePhotoUtil.getMediaUriFromPath(mContext, ChoosePhotoActivity.selectedList.get(0));
                    //封面裁剪
                    tempUri = TakePhotoUtil.cropRawPhoto(getActivity(), uri, ScreenUtils.getScreenWidth(mContext), ScreenUtils.dip2px(mContext, 210.0F), 720, REQUEST_CODE_CROP);
                }
            } else if (requestCode == REQUEST_CODE_PICS) {
                //多个展示

                List<String> selectedList = data.getStringArrayListExtra("selectedList");
                if (!selectedList.isEmpty()) {

                    //将本地路径提取,图片集合
                    for (String url : selectedList) {
                        ShopPicBean shopPicBean = new ShopPicBean();
                        shopPicBean.url = url;
                        shopPicBean.isServer = false;
                        picBeanList.add(shopPicBean);
                    }

                    //显示并绑定数据
                    shopImgShowAdapter.setData(picBeanList);
                }

            } else if (requestCode == REQUEST_CODE_INTRODUCE) {
                //介绍
                shopInfoBean.reqContent = data.getStringExtra("introduce");

                // The text returned by the editor becomes both the label and the req value that
                // addShop later reads back from the label.
                tvShopIntroduce.setText(shopInfoBean.reqContent);
            } else if (requestCode == REQUEST_CODE_COVER_CAMERA) {

                // The camera helper is created lazily in getCoverPhoto; it is null if the fragment
                // was recreated while the camera was open, and then the result is skipped.
                if (mStartCamera == null) {
                    return;
                }
                // Either a null helper or a null image URI skips both the crop and validation.
                Uri uri = mStartCamera.getImageUri();
                if (uri == null) {
                    return;
                }
                // Crops to the screen width by 210 dp converted to pixels, the same shape as the
                // album cover path.
                tempUri = TakePhotoUtil.cropRawPhoto(getActivity(), uri, ScreenUtils.getScreenWidth(mContext), ScreenUtils.dip2px(mContext, 210.0F), 720, REQUEST_CODE_CROP);
            } else if (requestCode == REQUEST_CODE_PICS_CAMERA) {
                //多个展示
                // The camera helper is created lazily in getPhoto; it is null if the fragment was
                // recreated while the camera was open, and then the result is skipped.
                if (mStartCamera == null) {
                    return;
                }
                // An empty path means no photo was saved, so nothing is appended.
                String url = mStartCamera.getPath();      //图片路径
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                ShopPicBean shopPicBean = new ShopPicBean();
                shopPicBean.url = url;
                shopPicBean.isServer = false;
                picBeanList.add(shopPicBean);

                //显示并绑定数据
                shopImgShowAdapter.setData(picBeanList);
            }else if(requestCode == REQUEST_CODE_CROP ){
                try {
                    // The crop URI is a file URI, so it converts to a File; decoding it sets the
                    // cover and its flag, and the temp file is deleted whether or not decoding
                    // worked.
                    if(tempUri == null){
                        return;
                    }
                    //图片裁剪完成后,返回的是裁剪图片的临时URI
                    File fileTemp = new File(new URI(tempUri.toString()));
                    Bitmap bitmap = BitmapFactory.decodeFile(fileTemp.getAbsolutePath());
                    if(bitmap != null){
                        rlShopCover.setVisibility(View.VISIBLE);
                        imgShopCover.setImageBitmap(bitmap);
                        isShopCover = true;
                    }
                    fileTemp.delete();
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        } else if (resultCode == LocationFindActivity.RESULT_OK) {
            // This branch is reached only when the first RESULT_OK test fails; missing lat or lng
            // extras default to 0 and become "0.0".
            if (REQUEST_CODE_ADDRESS == requestCode) {
                //地址
                shopInfoBean.reqShopLat = "" + data.getDoubleExtra("lat", 0);
                shopInfoBean.reqShopLon = "" + data.getDoubleExtra("lng", 0);
                shopInfoBean.reqShopAddress = data.getStringExtra("des");

                tvShopAddress.setText(shopInfoBean.reqShopAddress);
            }
        }


        //校验状态
        validateBtnState();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mStartCamera != null) {
            // Releases the camera helper only if a photo option ever created it.
            mStartCamera.onDestory();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * 获取封面图------END
     */

    //删除图片回调
    @Override
    public void onBtnClick(View view, int pos) {
        // pos must be a valid index into picBeanList; the adapter is rebound with the shortened
        // list.
        picBeanList.remove(pos);
        shopImgShowAdapter.setData(picBeanList);
    }

    //新增图片回调
    @Override
    public void onTItemClick(View view, boolean isAdd, int pos) {
        // Only add-type clicks whose position equals the last index of picBeanList open the photo
        // sheet.
        if (!isAdd) {
            return;
        }
        if (pos == picBeanList.size() - 1) {
            getPhoto();
        }

    }

    //添加店铺基本信息
    public void addShop() {
        // Checks run in a fixed order, and the first failure shows its toast and stops the save.
        if (imgShopCover.getDrawable() == null) {
            ToastUtils.showToast(mContext, "请添加店铺封面");
            return;
        }

        //封面图片
        RoundedDrawable drawable = (RoundedDrawable) imgShopCover.getDrawable();
        Bitmap bitmap = drawable.getSourceBitmap();

        shopInfoBean.reqShopName = etShopName.getText().toString().trim();
        if (TextUtils.isEmpty(shopInfoBean.reqShopName)) {
            ToastUtils.showToast(mContext, "请输入店铺名称");
            return;
        }

        shopInfoBean.reqShopPhone = etShopPhone.getText().toString().trim();
        if (TextUtils.isEmpty(shopInfoBean.reqShopPhone)) {
            ToastUtils.showToast(mContext, "请输入联系电话");
            return;
        }


        // The type, address and hours checks read req* values set by the pickers or seeded from
        // the server, not the labels.
        if (TextUtils.isEmpty(shopInfoBean.reqShopTypeID)) {
            ToastUtils.showToast(mContext, "请选择店铺类型");
            //选择店铺类型
            return;
        }


        if (TextUtils.isEmpty(shopInfoBean.reqShopAddress)
                || TextUtils.isEmpty(shopInfoBean.reqShopLon) || TextUtils.isEmpty(shopInfoBean.reqShopLat)) {
            ToastUtils.showToast(mContext, "请选择店铺地址");
            return;
        }

        if (TextUtils.isEmpty(shopInfoBean.reqOpenTime)
                || TextUtils.isEmpty(shopInfoBean.reqCloseTime)) {
            ToastUtils.showToast(mContext, "请选择营业时间");
            //营业时间不能为空
            return;
        }

        // Double.parseDouble throws on empty or non-numeric text, so this depends on the field
        // holding a number, which the button state enforces for empty input.
        shopInfoBean.reqShopMinMoney = Double.parseDouble(etShopMinMoney.getText().toString().trim());
        if (shopInfoBean.reqShopMinMoney < 0) {
            ToastUtils.showToast(mContext,"请输入起送金额");
            return;
        }

        try {
            List<JSONObject> shopPicList = new ArrayList<>();
            JSONObject shopPicObject = new JSONObject();
            shopPicObject.put("imagetype", Bitmap.CompressFormat.JPEG);
            // The cover is encoded at quality 100 into a one-element list of objects with
            // imagetype and image keys.
            String shopPic = Base64Utils.bitmapToBase64(bitmap, 100);
            shopPicObject.put("image", shopPic);
            shopPicList.add(shopPicObject);
            shopInfoBean.reqShoppic = shopPicList;

            List<JSONObject> shopList = new ArrayList<>();
            if (!picBeanList.isEmpty()) {
                for (int i = 0; i < picBeanList.size(); i++) {
                    // Each gallery image is read from recycler child i, so every item must be
                    // attached as a child and show a RoundedDrawable.
                    ImageView imgShopImgShow = (ImageView) recShopImgShow.getChildAt(i).findViewById(R.id.imgShopImgShow);
                    RoundedDrawable drawableShop = (RoundedDrawable) imgShopImgShow.getDrawable();
                    String bitmapShop = Base64Utils.bitmapToBase64(drawableShop.getSourceBitmap(), 100);
                    JSONObject object = new JSONObject();
                    object.put("imagetype", Bitmap.CompressFormat.JPEG);
                    object.put("image", bitmapShop);
                    shopList.add(object);
                }
            }
            shopInfoBean.reqShopPics = shopList;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // An empty gallery blocks the save even though the button state does not check the
        // gallery.
        if (shopInfoBean.reqShopPics.isEmpty()) {
            ToastUtils.showToast(mContext, "店铺展示图片未添加");
            return;
        }

        shopInfoBean.reqShopNotice = etShopNotice.getText().toString().trim();

        shopInfoBean.reqContent = tvShopIntroduce.getText().toString().trim();

        // Keys are the request field names; picSum always equals the number of encoded gallery
        // images.
        Map<String, Object> paramsMap = new WeakHashMap<>();
        paramsMap.put("shopPicList", shopInfoBean.reqShoppic);
        paramsMap.put("picSum", shopInfoBean.reqShopPics.size());
        paramsMap.put("picUriList", shopInfoBean.reqShopPics);


        paramsMap.put("shopName", shopInfoBean.reqShopName);
        paramsMap.put("shopTypeId", shopInfoBean.reqShopTypeID);
        paramsMap.put("tel", shopInfoBean.reqShopPhone);
        paramsMap.put("address", shopInfoBean.reqShopAddress);
        paramsMap.put("lon", shopInfoBean.reqShopLon);
        paramsMap.put("lat", shopInfoBean.reqShopLat);
        paramsMap.put("deliverMinMoney", shopInfoBean.reqShopMinMoney);
        paramsMap.put("openTime", shopInfoBean.reqOpenTime);
        paramsMap.put("closeTime", shopInfoBean.reqCloseTime);
        paramsMap.put("shopNotice", shopInfoBean.reqShopNotice);
        paramsMap.put("content", shopInfoBean.reqContent);

        // On success the presenter answers through backUpdateShop.
        mPresenter.updateShop(paramsMap);
    }

    public interface OnBtnStateChanged {
        /**
         * true means every check in validateBtnState passed.
         */
        void btnStateChanged(boolean isEnabled);
    }

    public int getCanEditShopType(){
        // Returns -1 only if the bean was set to null; the field starts non-null.
        return shopInfoBean == null? -1 : shopInfoBean.canEditShopType;
    }

    public int getIsNurs(){
        // Returns 0 when there is no bean, otherwise the reply's isNurs value.
        return shopInfoBean == null? 0 : shopInfoBean.isNurs;
    }
}
