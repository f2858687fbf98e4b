/*
 * Screen for adding or editing a shop service item: the user picks a cover image from the gallery
 * or camera, which is then cropped, and enters a name, an optional two-level category, current and
 * market prices, a notice and an introduction edited on another screen. The "servicesId" extra
 * picks the mode: absent or empty means add; otherwise the presenter loads the item and
 * backServiceItemInfo fills the views. addServiceItemBean collects the req* request fields across
 * callbacks. A cover passes from getPhoto through onActivityResult to a crop, whose result is
 * shown in imgServiceCover, and addService reads the bitmap back from that view.
 */
package com.fenvovio.mine.d07_shop_manage.d07_02_add_service_item.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.event.RxBus;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.Base64Utils;
import com.fenvovio.baselibrary.util.CommonInputFilterMoney;
import com.fenvovio.baselibrary.util.ConvertHelper;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.baselibrary.util.TakePhotoUtil;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedDrawable;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedImageView;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.dialog.TwoLevelDialog;
import com.fenvovio.baselibrary.widget.dialog.TwoLevelDialogBean;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g04_gallery.g04_01_choose_photo.ui.ChoosePhotoActivity;
import com.fenvovio.mine.R;
import com.fenvovio.mine.d07_shop_manage.d07_02_add_service_item.bean.AddServiceItemBean;
import com.fenvovio.mine.d07_shop_manage.d07_02_add_service_item.bean.ServiceTypeBean;
import com.fenvovio.mine.d07_shop_manage.d07_02_add_service_item.mvp.AddServiceItemContract;
import com.fenvovio.mine.d07_shop_manage.d07_02_add_service_item.mvp.AddServiceItemPresenter;
import com.fenvovio.mine.e04_housebinding.util.ToastUtils;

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
 * 简述:添加服务项目
 *
 */

public class AddServiceItemActivity extends BaseMvpActivity<AddServiceItemPresenter> implements
        AddServiceItemContract.AddServiceItemView, View.OnClickListener {

    /**
     * Status bar mode read from the title bar; a value of zero or less makes initTitleBar set a
     * status alpha.
     */
    private int type = 0;
    private RelativeLayout rlItemIntroduce, rlAddServiceCover, rlServiceCover, rlBottomReminder;
    private LinearLayout rlServiceType;
    private TitleBarView titleBar;
    private RoundedImageView imgServiceCover;
    private EditText etServiceName, etServiceDiscountPrice, etServiceNoDiscountPrice, etServiceNotice;
    private TextView tvServiceSureAdd, tvServiceType;
    private ImageView imgCloseReminder;

    private static final int REQUEST_CODE_INTRODUCE = 101;//图文详情
    private static final int REQUEST_CODE_COVER = 102;//相册
    private static final int REQUEST_CODE_COVER_CAMERA = 103;//相机
    private static final int REQUEST_CODE_CROP = 20003;//裁剪
    /**
     * Its req* fields are the outgoing request; in edit mode backServiceItemInfo replaces the
     * whole object with the loaded item and copies the loaded values into its req* fields.
     */
    private AddServiceItemBean addServiceItemBean = new AddServiceItemBean();
    /**
     * Set by the introduction screen's result or by the loaded item, and sent back to that screen
     * so it opens with the current text.
     */
    private String introduceText = "";
    /**
     * Null or empty means add mode; any other value means edit mode and is sent back as
     * "servicesId" on update.
     */
    private String servicesId = "";
    /**
     * Filled by backServiceTypeList; while it is empty, openChooseTypeDialog does nothing.
     */
    private List<ServiceTypeBean> serviceTypeBeanList = new ArrayList<>();
    /**
     * First- and second-level indexes of the last category choice, passed to the dialog as its
     * starting selection; starts at the first kind and its first sub-kind.
     */
    private int[] posType = {0, 0};
    /**
     * Nonzero shows the category row and loads the category list; zero hides the row.
     */
    private int isNurs;//是否显示服务分类
    /**
     * Crop output Uri from cropRawPhoto, kept until the REQUEST_CODE_CROP result arrives; if it is
     * null there, the result is ignored.
     */
    private Uri tempUri;
    /**
     * Created lazily by the camera option, or by onActivityResult if it is missing when the camera
     * result arrives.
     */
    private StartCameraUtil mStartCamera;

    /**
     * 获取布局ID
     */
    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_add_service_item;
    }

    /**
     * 初始化组件
     */
    @Override
    public void initViews(Bundle savedInstanceState) {

        // Every view is looked up before initData runs, because initData and initTitleBar use
        // titleBar and the price fields.
        titleBar = (TitleBarView) findViewById(R.id.titleBar);
        rlItemIntroduce = (RelativeLayout) findViewById(R.id.rlItemIntroduce);
        rlAddServiceCover = (RelativeLayout) findViewById(R.id.rlAddServiceCover);
        rlServiceCover = (RelativeLayout) findViewById(R.id.rlServiceCover);
        rlServiceType = findViewById(R.id.rlServiceType);
        rlBottomReminder = findViewById(R.id.rlBottomReminder);
        imgServiceCover = findViewById(R.id.imgServiceCover);
        etServiceName = findViewById(R.id.etServiceName);
        tvServiceType = findViewById(R.id.tvServiceType);
        etServiceDiscountPrice = findViewById(R.id.etServiceDiscountPrice);
        etServiceNoDiscountPrice = findViewById(R.id.etServiceNoDiscountPrice);
        etServiceNotice = findViewById(R.id.etServiceNotice);
        tvServiceSureAdd = findViewById(R.id.tvServiceSureAdd);
        imgCloseReminder = findViewById(R.id.imgCloseReminder);

        rlItemIntroduce.setOnClickListener(this);
        rlAddServiceCover.setOnClickListener(this);
        rlServiceType.setOnClickListener(this);
        imgCloseReminder.setOnClickListener(this);
        tvServiceSureAdd.setOnClickListener(this);
        // Runs last, after the views and click listeners are ready, because it changes views and
        // may call the presenter at once.
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {

        initTitleBar();
        // getStringExtra gives null when the extra is absent, and the checks below treat null like
        // an empty id.
        servicesId = getIntent().getStringExtra("servicesId");
        isNurs = getIntent().getIntExtra("isNurs", 0);
        // The money filter caps the value at 99999.99, and the length filter allows 8 characters,
        // the length of "99999.99".
        etServiceDiscountPrice.setFilters(new InputFilter[]{new CommonInputFilterMoney(99999.99), new InputFilter.LengthFilter(8)});
        etServiceNoDiscountPrice.setFilters(new InputFilter[]{new CommonInputFilterMoney(99999.99), new InputFilter.LengthFilter(8)});
        //isNurs不为0时，加载服务类型的接口
        if (isNurs == 0) {
            rlServiceType.setVisibility(View.GONE);
        } else {
            // The list comes back in backServiceTypeList.
            mPresenter.getServiceTypeList();
            rlServiceType.setVisibility(View.VISIBLE);
        }
        if (servicesId == null || servicesId.isEmpty()) {
            titleBar.setTitleMainText("添加项目");
        } else {
            titleBar.setTitleMainText("编辑项目");
            // The item's fields come back in backServiceItemInfo.
            mPresenter.getServiceItemInfo(servicesId);
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        if (titleBar == null)
            return;
        type = titleBar.getStatusBarModeType();
        if (type <= 0) {
            // 102 of 255 is about 40 percent opacity.
            titleBar.setStatusAlpha(102);
        }
        titleBar.setImmersible(this, false, true, false);
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen and drops any unsaved input.
                finish();
            }
        });
    }

    //添加服务
    private void addService() {

        //添加服务封面
        if (rlServiceCover.getVisibility() == View.GONE) {
            ToastUtils.showToast(this, "请添加服务封面");
            return;
        }
        // The cover is taken from the image view, not kept in a field, so whatever the view shows
        // is what gets uploaded.
        RoundedDrawable roundedDrawable = (RoundedDrawable) imgServiceCover.getDrawable();
        if (roundedDrawable == null) {
            ToastUtils.showToast(this, "请添加服务封面");
            return;
        }
        // The source bitmap, not the rounded drawing, is what gets encoded.
        Bitmap servicesBitmap = roundedDrawable.getSourceBitmap();
        try {
            JSONObject jsonObject;
            List<JSONObject> jsonObjectList = new ArrayList<>();
            jsonObject = new JSONObject();
            jsonObject.put("imagetype", Bitmap.CompressFormat.JPEG);
            // The bitmap goes out as Base64 text, with 60 passed as the quality argument.
            jsonObject.put("image", Base64Utils.bitmapToBase64(servicesBitmap, 60));
            jsonObjectList.add(jsonObject);
            // The cover list is set before the other fields are checked, so it stays set when a
            // later check returns early; on JSONException the earlier value is kept.
            addServiceItemBean.reqServiceCover = jsonObjectList;
        } catch (JSONException e) {
            e.printStackTrace();
        }

        //服务名称
        addServiceItemBean.reqserviceName = etServiceName.getText().toString().trim();
        if (TextUtils.isEmpty(addServiceItemBean.reqserviceName)) {
            ToastUtils.showToast(this, "请填写服务名称");
            return;
        }

        //分类可见时，服务分类必填
        if (TextUtils.isEmpty(addServiceItemBean.reqserviceKindId2) && tvServiceType.isShown()) {
            // Reached only when no second-level kind id is set and the category text is on screen;
            // isShown also needs every ancestor to be visible, so when rlServiceType is GONE no
            // category is required.
            ToastUtils.showToast(this, "请选择分类");
            return;
        }

        //获取现价
        String prePriceStr = etServiceDiscountPrice.getText().toString().trim();
        if (TextUtils.isEmpty(prePriceStr)) {
            ToastUtils.showToast(this, "请输入正确的现价");
            return;
        }

        //现价
        addServiceItemBean.reqprePrice = Double.parseDouble(prePriceStr);
        // Only negative prices are rejected, so zero passes here and an item can cost 0.00.
        if (addServiceItemBean.reqprePrice < 0.00) {
            ToastUtils.showToast(this, "请输入正确的现价");
            return;
        }

        //获取市场价
        String marketPriceStr = etServiceNoDiscountPrice.getText().toString().trim();
        if (TextUtils.isEmpty(marketPriceStr)) {
            ToastUtils.showToast(this, "请输入正确的市场价");
            return;
        }

        //市场价
        addServiceItemBean.reqmarketPrice = Double.parseDouble(marketPriceStr);
        if (addServiceItemBean.reqmarketPrice < 0.00) {
            ToastUtils.showToast(this, "请输入正确的市场价");
            return;
        }

        //现价不能高于市场价
        if (addServiceItemBean.reqprePrice > addServiceItemBean.reqmarketPrice) {
            // Equal prices pass: current 80.00 with market 80.00 is sent, while current 90.00 with
            // market 80.00 stops here.
            ToastUtils.showToast(this, "现价不能大于市场价");
            return;
        }

        // In add mode, with the introduction screen never opened, this is the initial empty
        // string.
        addServiceItemBean.reqcontentText = introduceText;
        //获取服务须知
        addServiceItemBean.reqserviceNotice = etServiceNotice.getText().toString().trim();

        // Keys match the server request fields; the cover list goes as JSON objects holding the
        // image type and Base64 data.
        Map<String, Object> params = new WeakHashMap<>();
        params.put("coverPicList", addServiceItemBean.reqServiceCover);
        params.put("serviceName", addServiceItemBean.reqserviceName);
        params.put("prePrice", addServiceItemBean.reqprePrice);
        params.put("marketPrice", addServiceItemBean.reqmarketPrice);
        params.put("contentText", addServiceItemBean.reqcontentText);
        params.put("serviceNotice", addServiceItemBean.reqserviceNotice);
        // The kind id is left out when none was chosen or loaded.
        if (addServiceItemBean.reqserviceKindId2 != null) {
            params.put("serviceKindId2", addServiceItemBean.reqserviceKindId2);
        }
        // Same validation for both modes; only the edit path adds "servicesId" and calls update
        // instead of add.
        if (servicesId == null || servicesId.isEmpty()) {
            mPresenter.addServiceItem(params);
        } else {
            addServiceItemBean.reqserviceId = servicesId;
            params.put("servicesId", addServiceItemBean.reqserviceId);
            mPresenter.updateServiceItem(params);
        }
    }

    //调取获取服务分类接口后操作的方法
    @Override
    public void backServiceTypeList(List<ServiceTypeBean> serviceTypeBeanList) {
        // Replaces the list the category dialog reads from.
        this.serviceTypeBeanList = serviceTypeBeanList;
    }

    //调取添加服务项目接口后操作的方法
    @Override
    public void backAddServiceItem() {
        ToastUtils.showToast(this, "添加成功！");
        // Posts a "ServiceItem" event on RxBus so that listeners can refresh; the update path
        // posts no event.
        RxBus.getDefault().post("ServiceItem", "ServiceItem");
        finish();
    }

    @Override
    public void backServiceItemInfo(AddServiceItemBean addServiceItemBean) {
        // From here on, the loaded response fields and the req* request fields live on the same
        // object.
        this.addServiceItemBean = addServiceItemBean;
        if (!TextUtils.isEmpty(addServiceItemBean.coverPic)) {
            rlServiceCover.setVisibility(View.VISIBLE);
            // coverPic is a path under the server resource URL and loads into the same view that
            // addService reads.
            ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + addServiceItemBean.coverPic, imgServiceCover);
        }
        if (!TextUtils.isEmpty(addServiceItemBean.serviceName)) {
            etServiceName.setText(addServiceItemBean.serviceName);
        }
        // A loaded kind name shows the category row whatever isNurs was, and reloads the list so
        // the dialog can open; with no kind name, the row is hidden.
        if (!TextUtils.isEmpty(addServiceItemBean.ServiceKindName)) {
            tvServiceType.setText(addServiceItemBean.ServiceKindName);
            rlServiceType.setVisibility(View.VISIBLE);
            mPresenter.getServiceTypeList();
        } else {
            rlServiceType.setVisibility(View.GONE);
        }
        // Prices come back as numbers and are formatted as text for the money fields.
        etServiceDiscountPrice.setText(ConvertHelper.convertMoney(addServiceItemBean.prePrice, false));
        etServiceNoDiscountPrice.setText(ConvertHelper.convertMoney(addServiceItemBean.marketPrice, false));
        if (!TextUtils.isEmpty(addServiceItemBean.serviceNotice)) {
            etServiceNotice.setText(addServiceItemBean.serviceNotice);
        }
        introduceText = addServiceItemBean.contentText;

        // The loaded values are copied into the req* fields so that a kind the user never touches
        // is still sent; reqServiceCover is not copied, because addService rebuilds it from the
        // image view.
        this.addServiceItemBean.reqcontentText = introduceText;
        this.addServiceItemBean.reqmarketPrice = addServiceItemBean.marketPrice;
        this.addServiceItemBean.reqprePrice = addServiceItemBean.prePrice;
        this.addServiceItemBean.reqserviceKindId2 = addServiceItemBean.serviceKindId2;
        this.addServiceItemBean.reqserviceName = addServiceItemBean.serviceName;
        this.addServiceItemBean.reqserviceNotice = addServiceItemBean.serviceNotice;
    }

    @Override
    public void backUpdateServiceItem() {
        // Unlike backAddServiceItem, no RxBus event is posted.
        ToastUtils.showToast(this, "修改成功！");
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for all four request codes.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_INTRODUCE) {
                // The introduction screen returns its edited text under "introduceText".
                introduceText = data.getStringExtra("introduceText");
            } else if (requestCode == REQUEST_CODE_COVER) {
                // The picker is opened with maxPhotoCount 1, so at most the first path is used.
                List<String> selectedList = data.getStringArrayListExtra("selectedList");
                if (!selectedList.isEmpty()) {
                    // Starts a crop as wide as the screen and 210dp high, with 720 also passed in;
                    // the crop output Uri is kept in tempUri.
                    tempUri = TakePhotoUtil.cropRawPhoto(this,
                            TakePhotoUtil.getMediaUriFromPath(this, ChoosePhotoActivity.selectedList.get(0)),
                            ScreenUtils.getScreenWidth(this),
                            ScreenUtils.dip2px(this, 210),
                            720,
                            REQUEST_CODE_CROP
                    );
                }
            } else if (requestCode == REQUEST_CODE_COVER_CAMERA) {
                // The helper is missing after the screen is recreated; the shared helper still holds
                // the photo's Uri. getImageUri can return null; then no crop is started and the
                // cover stays as it was.
                if (mStartCamera == null) {
                    mStartCamera = StartCameraUtil.init(AddServiceItemActivity.this);
                }
                // With no Uri, no crop starts and the current cover stays as it is.
                Uri imageUri = mStartCamera.getImageUri();
                if (imageUri == null)
                    return;
                // Same crop settings as the gallery path, so both sources give covers of the same
                // shape.
                tempUri = TakePhotoUtil.cropRawPhoto(this,
                        imageUri,
                        ScreenUtils.getScreenWidth(this),
                        ScreenUtils.dip2px(this, 210),
                        720,
                        REQUEST_CODE_CROP
                );
            } else if (requestCode == REQUEST_CODE_CROP) {
                try {
                    if (tempUri == null)
                        return;
                    // The Uri text is parsed as a java.net.URI to reach the file; a string that
                    // does not parse is caught below and the cover stays unchanged.
                    File cropFile = new File(new URI(tempUri.toString()));
                    // A null bitmap, from a missing or unreadable file, leaves the current cover
                    // in place.
                    Bitmap bitmap = BitmapFactory.decodeFile(cropFile.getAbsolutePath());
                    if (bitmap != null) {
                        rlServiceCover.setVisibility(View.VISIBLE);
                        imgServiceCover.setImageBitmap(bitmap);
                    }
                    // The crop file is deleted after decoding, even if decoding failed; the view
                    // keeps the bitmap in memory.
                    cropFile.delete();
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * 点击事件
     */
    @Override
    public void onClick(View view) {
        // Clicks that come too close together are dropped, so one tap cannot open two screens or
        // send two requests.
        if (MultiClickUtil.isMultiClick())
            return;
        int id = view.getId();
        if (id == R.id.rlItemIntroduce) {
            // Opens the introduction editor with the current text; its result arrives under
            // REQUEST_CODE_INTRODUCE.
            Postcard postcard = ARouter.getInstance().build("/d07/02/image_text_activity");
            postcard.withString("introduceText", introduceText);
            postcard.navigation(this, REQUEST_CODE_INTRODUCE);
        } else if (id == R.id.rlAddServiceCover) {
            getPhoto();
        } else if (id == R.id.rlServiceType) {
            openChooseTypeDialog();
        } else if (id == R.id.imgCloseReminder) {
            // Hides the reminder only for the life of this screen.
            rlBottomReminder.setVisibility(View.GONE);
        } else if (id == R.id.tvServiceSureAdd) {
            addService();
        }
    }

    //打开分类弹窗
    private void openChooseTypeDialog() {
        //数据源
        if (serviceTypeBeanList.isEmpty())
            return;
        //设置封装的Dialog
        final TwoLevelDialog.Builder builder = new TwoLevelDialog.Builder(this);
        // The dialog opens on the last chosen indexes in posType.
        builder.setData(convertData(serviceTypeBeanList), posType)
                .setTitle("分类")
                .create()
                .show();
        //监听返回的下标
        builder.setOnDataSelectedListener(new TwoLevelDialog.OnDataSelectedListener() {
            @Override
            public void onDataSelected(int firstPosition, int secondPosition) {
                // -1: the chosen kind has no sub-kinds, so there is nothing to select.
                if (secondPosition < 0) return;
                // The indexes are stored so that the next time the dialog opens, it starts on this
                // choice.
                posType[0] = firstPosition;
                posType[1] = secondPosition;
                // convertData keeps the order of both levels, so the dialog's indexes point to the
                // same entries in serviceTypeBeanList.
                addServiceItemBean.reqserviceKindId2 = serviceTypeBeanList.get(posType[0]).twoKindsList.get(posType[1]).twoKindsId;
                tvServiceType.setText(serviceTypeBeanList.get(posType[0]).twoKindsList.get(posType[1]).twoKindsName);
            }
        });
    }

    //数据转换
    private List<TwoLevelDialogBean> convertData(List<ServiceTypeBean> dataList) {
        // Builds one dialog entry per first-level kind, each with its second-level list, in the
        // same order, so that the dialog's positions match the source list.
        List<TwoLevelDialogBean> convertList = new ArrayList<>();
        for (ServiceTypeBean serviceTypeBean : dataList) {
            TwoLevelDialogBean twoLevelDialogBean = new TwoLevelDialogBean();
            List<TwoLevelDialogBean.SecondLevel> secondLevelList = new ArrayList<>();
            for (ServiceTypeBean.ServiceTypeSecond serviceType : serviceTypeBean.twoKindsList) {
                TwoLevelDialogBean.SecondLevel secondLevel = twoLevelDialogBean.new SecondLevel();
                secondLevel.secondId = serviceType.twoKindsId;
                secondLevel.secondName = serviceType.twoKindsName;
                secondLevelList.add(secondLevel);
            }
            twoLevelDialogBean.secondLevel = secondLevelList;
            twoLevelDialogBean.firstId = serviceTypeBean.oneKindsId;
            twoLevelDialogBean.firstName = serviceTypeBean.oneKindsName;
            convertList.add(twoLevelDialogBean);
        }
        return convertList;
    }

    //使用底部弹窗选择图片拍照
    public void getPhoto() {
        // The keyboard is hidden first so it does not cover the bottom dialog.
        KeyboardUtils.HideKeyboard(getWindow().getDecorView());
        //选择从相册或者拍照的底部弹窗
        new BottomDialog.Builder(AddServiceItemActivity.this)
                .addOption("从相册选择", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        // The gallery picker returns its paths to onActivityResult under
                        // REQUEST_CODE_COVER.
                        ARouter.getInstance().build("/g04/01/ChoosePhotoActivity")
                                .withInt("maxPhotoCount", 1)
                                .navigation(AddServiceItemActivity.this, REQUEST_CODE_COVER);
                    }
                }).addOption("拍照", Color.BLACK, new BottomDialog.OnOptionClickListener() {
            @Override
            public void onOptionClick() {
                // The same helper instance is used later in onActivityResult to read the photo's
                // Uri.
                if (mStartCamera == null) {
                    mStartCamera = StartCameraUtil.init(AddServiceItemActivity.this);
                }
                // The photo result arrives under REQUEST_CODE_COVER_CAMERA.
                mStartCamera.start(REQUEST_CODE_COVER_CAMERA);
            }
        })
                .create().show();
    }

    //初始化Presenter
    @Override
    public AddServiceItemPresenter initPresenter() {
        return new AddServiceItemPresenter();
    }

    @Override
    public void onDestroy() {
        // The camera helper is released only if the camera option created it.
        super.onDestroy();
        if (mStartCamera != null) {
            mStartCamera.onDestory();
        }
    }
}
