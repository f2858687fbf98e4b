/*
 * Drives the screen where a user applies to return or exchange goods from an order. On start it
 * asks the presenter for the order's goods and contact details and for the list of return reasons.
 * Those answers land in backReturnsInfo and backReturnsReasons, which fill the views and the
 * fields that submit reads later. The user picks a service type and a reason from picker dialogs,
 * may swap the contact address through the address list, and attaches photos from the gallery or
 * camera. submit checks both choices, encodes the shown photos as Base64 and sends everything
 * through the presenter. The screen closes on success.
 */
package com.fenvovio.mine.c09_leaseback.c09_02_apply_returns.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.Base64Utils;
import com.fenvovio.baselibrary.util.ConvertHelper;
import com.fenvovio.baselibrary.util.FullyGridLayoutManager;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedDrawable;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.dialog.pickerdialog.CommonPickerDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g10_address.g10_01_address_manager.bean.AddressBean;
import com.fenvovio.common.g10_address.g10_01_address_manager.ui.AddressManagerActivity;
import com.fenvovio.mine.R;
import com.fenvovio.mine.c09_leaseback.c09_02_apply_returns.adapter.ReturnsImgAdapter;
import com.fenvovio.mine.c09_leaseback.c09_02_apply_returns.bean.ReturnsInfoBean;
import com.fenvovio.mine.c09_leaseback.c09_02_apply_returns.bean.ReturnsReason;
import com.fenvovio.mine.c09_leaseback.c09_02_apply_returns.bean.ShopPicBean;
import com.fenvovio.mine.c09_leaseback.c09_02_apply_returns.mvp.ApplyReturnsContract;
import com.fenvovio.mine.c09_leaseback.c09_02_apply_returns.mvp.ApplyReturnsPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ApplyReturnsActivity extends BaseMvpActivity<ApplyReturnsPresenter> implements View.OnClickListener
        , ApplyReturnsContract.ApplyReturnsView, ReturnsImgAdapter.OnItemBtnClickListener
        , ReturnsImgAdapter.OnItemClickListener {

    /**
     * Request codes passed to ARouter navigation and the camera helper; onActivityResult tells the
     * gallery, camera and address results apart by these.
     */
    private static final int REQUEST_CODE_PICS = 102;
    private static final int REQUEST_CODE_CAMERA = 103;
    private static final int REQUEST_CODE_CONTACT = 106;
    private TitleBarView titleBar;
    private FrameLayout flJumpDetails;
    private RecyclerView recReturnsImg;
    private ImageView imgLeasebackThumb;
    private TextView tvLeasebackName;
    private TextView tvLeasebackNum;
    private TextView tvLeasebackPrice;
    private RelativeLayout rlChooseGoodsState;
    private TextView tvGoodsState;
    private RelativeLayout rlChooseReturnsReason;
    private TextView tvReturnsReason;
    private EditText etReturnsDescribe;
    private TextView tvTextNum;
    private RelativeLayout rlJumpContact;
    private TextView tvNameForContact;
    private TextView tvMobileForContact;
    private TextView tvAddressForContact;
    private TextView btnApplyReturns;
    private int type = 0;
    private ReturnsImgAdapter returnsImgAdapter;
    /**
     * Pictures attached so far, in display order. The adapter is reset from this list after every
     * add or remove, and its size counts against MAX_PIC.
     */
    private List<ShopPicBean> picBeanList = new ArrayList<>();
    private StartCameraUtil mStartCamera;
    /**
     * Upper bound on attached pictures. The gallery is asked for at most MAX_PIC minus the current
     * count, e.g. 6 - 2 = 4 when two are attached.
     */
    private static final int MAX_PIC = 6;
    private int flowerNum = 0;
    /**
     * Reasons from the server and their display texts are kept parallel: reasonStrs.get(i) is the
     * text of returnsReasonList.get(i). That way the reasonIndex picked in the dialog also selects
     * the reasonId that submit sends.
     */
    private List<ReturnsReason> returnsReasonList;
    private List<String> reasonStrs;
    private int reasonIndex;
    private int usableFlowerNum = 0;
    /**
     * Service type labels (refund only, return and refund, exchange only). submit sends the chosen
     * position plus one, so they map to 1, 2 and 3.
     */
    private String[] serviceTypes = {"仅退款", "退货退款", "仅换货"};
    private int serviceIndex;
    private String orderId;
    /**
     * Set from the loaded return info and replaced when another address is chosen; goodsId only
     * ever comes from the return info.
     */
    private String placeId;
    private String goodsId;
    /**
     * Null until backReturnsInfo runs; the goods detail click is ignored while it is null.
     */
    private ReturnsInfoBean returnsInfoBean;

    //初始化数据
    private void initData(){
        // The title bar and every view used below must already be bound, which holds because
        // initViews calls this method last.
        initTitleBar();
        // The order id arrives as an Intent extra named orderId and is reused both in the info
        // request and in the submission.
        orderId = getIntent().getStringExtra("orderId");
        // Three-column grid for the picture thumbnails.
        final FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 3);
        recReturnsImg.setLayoutManager(layoutManager);
        returnsImgAdapter = new ReturnsImgAdapter(this);
        returnsImgAdapter.setOnItemClickListener(this);
        returnsImgAdapter.setOnBtnClickListener(this);
        recReturnsImg.setAdapter(returnsImgAdapter);
        etReturnsDescribe.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            //Editext输入时要做的事情
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            //Editext输入完成后要做的事情
            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current character count of the description after each edit, e.g. 12
                // once twelve characters are typed.
                tvTextNum.setText(""+s.length());
            }
        });
        // Both requests run independently. Until the reasons arrive the reason picker only shows a
        // toast, and until the info arrives placeId and goodsId stay null.
        mPresenter.getReturnsInfo(orderId, 3);
        mPresenter.getReturnsReasons();
    }

    /**
     * 设置标题栏
     */
    private void initTitleBar() {
        // Nothing to set up if the layout has no title bar view.
        if (titleBar == null){
            return;
        }
        type = titleBar.getStatusBarModeType();
        if (type <= 0){
            titleBar.setStatusAlpha(102);
        }
        // The title bar's left text acts as a back button and only finishes the activity.
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    //弹出退货原因选择栏
    private void openReasonPicker() {
        // The picker opens only after backReturnsReasons has filled reasonStrs with at least one
        // entry; otherwise a toast says no reason is available.
        if(reasonStrs != null && !reasonStrs.isEmpty()){
            new CommonPickerDialog.Builder(this)
                    .setData(reasonStrs)
                    .setSelection(reasonIndex)
                    .setTitle("退换原因")
                    .setOnDataSelectedListener(new CommonPickerDialog.OnDataSelectedListener() {
                        // The dialog reports the chosen text, so its position is looked up again.
                        // With duplicate texts, indexOf returns the first match, and that reason's
                        // id is the one submitted.
                        @Override
                        public void onDataSelected(String order) {
                            //利用order获取index
                            reasonIndex = reasonStrs.indexOf(order);
                            tvReturnsReason.setText(order);
                        }
                    })
                    .create().show();
        }else{
            ToastUtil.showToast("无原因可选！");
        }
    }

    //服务类型选择器
    private void openServicePicker(){
        // Arrays.asList gives a fixed-size list view over serviceTypes, used for display and for
        // the index lookup.
        final List<String> serviceList = Arrays.asList(serviceTypes);
        new CommonPickerDialog.Builder(this)
                .setData(serviceList)
                .setSelection(serviceIndex)
                .setTitle("服务类型")
                .setOnDataSelectedListener(new CommonPickerDialog.OnDataSelectedListener() {
                    // The picked label is written to tvGoodsState, whose non-empty text is what
                    // submit checks as the service choice.
                    @Override
                    public void onDataSelected(String order) {
                        //利用order获取index
                        serviceIndex = serviceList.indexOf(order);
                        tvGoodsState.setText(order);
                    }
                })
                .create().show();
    }

    //提交申请
    private void submit() {
        // Both checks read the label texts, not the indexes, so a choice counts as made once its
        // picker has written text into the view.
        if(TextUtils.isEmpty(tvReturnsReason.getText().toString())){
            ToastUtil.showToast("请选择退换原因！");
            return;
        }
        if(TextUtils.isEmpty(tvGoodsState.getText().toString())){
            ToastUtil.showToast("请选择服务类型！");
            return;
        }
        List<JSONObject> jsonObjects = new ArrayList<>();
        try {
            // Images are read back from the RecyclerView's child views by index, so child i is
            // taken to show picture i. Each drawable is cast to RoundedDrawable to reach its
            // source bitmap.
            if (!picBeanList.isEmpty()){
                for (int i = 0; i < picBeanList.size(); i++) {
                    //从适配器获取图片
                    View view = recReturnsImg.getChildAt(i);
                    ImageView imgShow = (ImageView) view.findViewById(R.id.imgShow);
                    Bitmap btm = ((RoundedDrawable) imgShow.getDrawable()).getSourceBitmap();
                    JSONObject object = new JSONObject();
                    object.put("imagetype", Bitmap.CompressFormat.PNG);
                    // Each entry holds the PNG format constant under imagetype and the Base64 text
                    // of the bitmap under image.
                    object.put("image", Base64Utils.bitmapToBase64(btm, 60));
                    jsonObjects.add(object);
                }
            }
        } catch (JSONException e) {
            // On a JSON error the stack trace is printed and submission goes on with the entries
            // built so far.
            e.printStackTrace();
        }

        Map<String, Object> map = new WeakHashMap<>();
        map.put("orderId", orderId);
        // Index to server code: choosing the second label (index 1) sends serviceType 2.
        map.put("serviceType", serviceIndex + 1);
        // reasonIndex starts at 0 and is set by the reason picker; it indexes returnsReasonList,
        // which runs parallel to reasonStrs.
        map.put("reasonId", returnsReasonList.get(reasonIndex).getReasonId());
        map.put("placeId", placeId);
        map.put("goodsId", goodsId);
        map.put("content", etReturnsDescribe.getText().toString());
        map.put("picUriList", jsonObjects);

        // The presenter shows a progress indicator here and hides it when the result comes back.
        mPresenter.submitReturns(map);
    }

    /*============== MVP view返回 ==============*/

    @Override
    public void backReturnsInfo(ReturnsInfoBean returnsInfoBean) {
        // Kept for the goods detail click, which needs the goods id.
        this.returnsInfoBean = returnsInfoBean;
        //设置商品信息
        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + returnsInfoBean.getPicuri(), imgLeasebackThumb);
        tvLeasebackPrice.setText(ConvertHelper.convertMoney(returnsInfoBean.getMoney(), true));
        tvLeasebackName.setText(returnsInfoBean.getGoodsName());
        tvLeasebackNum.setText("" + returnsInfoBean.getOrderSum());
        //设置联系人信息
        tvNameForContact.setText(returnsInfoBean.getUserName());//姓名
        // Masks the middle of the phone number by keeping characters 0 to 2 and everything from
        // index 7, with four asterisks between. For example, 12345678901 becomes 123****8901. The
        // number needs at least seven characters for substring(7, ...).
        String maskPhone = returnsInfoBean.getTel().substring(0, 3) + "****" + returnsInfoBean.getTel().substring(7, returnsInfoBean.getTel().length());
        tvMobileForContact.setText(maskPhone);//电话
        tvAddressForContact.setText(returnsInfoBean.getPlace());//地点
        // Both ids are stored for submit; a later address choice may replace placeId but not
        // goodsId.
        placeId = returnsInfoBean.getPlaceId();
        goodsId = returnsInfoBean.getGoodsId();
    }

    @Override
    public void backReturnsReasons(List<ReturnsReason> returnsReasonList) {
        // Stored as given so submit can map reasonIndex to a reasonId.
        this.returnsReasonList = returnsReasonList;
        // The text list is created once and cleared before refilling, so a repeated callback
        // replaces entries instead of appending to them.
        if(reasonStrs == null){
            reasonStrs = new ArrayList<>();
        }
        reasonStrs.clear();
        for(ReturnsReason reason : returnsReasonList){
            reasonStrs.add(reason.getReason());
        }
    }

    @Override
    public void backSubmitReturns() {
        // Success is reported by a toast and the screen closes; failures reach showError through
        // the presenter instead.
        ToastUtil.showToast("申请成功！");
        finish();//关闭界面
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_apply_returns;
    }

    /**
     * 弹出选择照片来源（相册或拍照）的对话框
     */
    public void getPhoto() {
        // The keyboard is hidden before the bottom dialog with the gallery and camera options is
        // shown.
        KeyboardUtils.HideKeyboard(getWindow().getDecorView());
        new BottomDialog.Builder(this)
                .addOption("从相册选择", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        // Opens the photo chooser route, asking for at most the remaining slots;
                        // the result returns to onActivityResult under REQUEST_CODE_PICS.
                        Postcard postcard = ARouter.getInstance().build("/g04/01/ChoosePhotoActivity");
                        postcard.withInt("maxPhotoCount", MAX_PIC - picBeanList.size());
                        postcard.navigation(ApplyReturnsActivity.this, REQUEST_CODE_PICS);
                    }
                }
                ).addOption("拍照", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        // The camera helper is created once and reused; onDestroy releases it.
                        if (mStartCamera == null) {
                            mStartCamera = StartCameraUtil.init(ApplyReturnsActivity.this);
                        }
                        mStartCamera.start(REQUEST_CODE_CAMERA);
                    }
                }).create().show();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = (TitleBarView) findViewById(R.id.titleBar);
        flJumpDetails = (FrameLayout) findViewById(R.id.flJumpDetails);
        recReturnsImg = (RecyclerView) findViewById(R.id.recReturnsImg);
        imgLeasebackThumb = (ImageView) findViewById(R.id.imgLeasebackThumb);
        tvLeasebackName = (TextView) findViewById(R.id.tvLeasebackName);
        tvLeasebackNum = (TextView) findViewById(R.id.tvLeasebackNum);
        tvLeasebackPrice = (TextView) findViewById(R.id.tvLeasebackPrice);
        rlChooseGoodsState = (RelativeLayout) findViewById(R.id.rlChooseGoodsState);
        tvGoodsState = (TextView) findViewById(R.id.tvGoodsState);
        rlChooseReturnsReason = (RelativeLayout) findViewById(R.id.rlChooseReturnsReason);
        tvReturnsReason = (TextView) findViewById(R.id.tvReturnsReason);
        etReturnsDescribe = (EditText) findViewById(R.id.etReturnsDescribe);
        tvTextNum = (TextView) findViewById(R.id.tvTextNum);
        rlJumpContact = (RelativeLayout) findViewById(R.id.rlJumpContact);
        tvNameForContact = (TextView) findViewById(R.id.tvNameForContact);
        tvMobileForContact = (TextView) findViewById(R.id.tvMobileForContact);
        tvAddressForContact = (TextView) findViewById(R.id.tvAddressForContact);
        btnApplyReturns = (TextView) findViewById(R.id.btnApplyReturns);
        // Every clickable row and the submit button share this activity's onClick, which branches
        // on the view id.
        flJumpDetails.setOnClickListener(this);
        rlChooseGoodsState.setOnClickListener(this);
        rlChooseReturnsReason.setOnClickListener(this);
        rlJumpContact.setOnClickListener(this);
        btnApplyReturns.setOnClickListener(this);
        // initData runs last because it uses the views bound above.
        initData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Gallery and camera results arrive with RESULT_OK, while the address list answers with
        // its own RESULT_CODE, so the result code is checked before the request code.
        if (resultCode == RESULT_OK){
            if (requestCode == REQUEST_CODE_PICS) {
                // Selected paths are appended as local pictures (isServer false) after those
                // already attached, and the adapter is refreshed once with the whole list.
                List<String> selectedList = data.getStringArrayListExtra("selectedList");
                if (!selectedList.isEmpty()){
                    for (String path : selectedList){
                        ShopPicBean bean = new ShopPicBean();
                        bean.url = path;
                        bean.isServer = false;
                        picBeanList.add(bean);
                    }
                    returnsImgAdapter.setData(picBeanList);
                }
            }else if(requestCode == REQUEST_CODE_CAMERA){
                // The camera helper is created lazily in getPhoto; it is null if the activity was
                // recreated while the camera was open, and then the result is skipped.
                if (mStartCamera == null) {
                    return;
                }
                // The helper reports the path of the captured image; an empty path adds nothing.
                String imgPath = mStartCamera.getPath();
                if (!TextUtils.isEmpty(imgPath)){
                    ShopPicBean bean = new ShopPicBean();
                    bean.url = imgPath;
                    bean.isServer = false;
                    picBeanList.add(bean);
                    returnsImgAdapter.setData(picBeanList);
                }
            }
        }else if(resultCode == AddressManagerActivity.RESULT_CODE){
            //地址列表选中联系人后的返回码
            if(requestCode == REQUEST_CODE_CONTACT){
                // A chosen address replaces the shown contact and placeId, with the phone masked
                // as in backReturnsInfo; a null extra leaves everything unchanged.
                AddressBean addressBean = (AddressBean) data.getSerializableExtra("addressInfo");
                if(addressBean != null){
                    tvNameForContact.setText(addressBean.getTakeName());//姓名
                    String maskPhone = addressBean.getTel().substring(0, 3) + "****" + addressBean.getTel().substring(7, addressBean.getTel().length());
                    tvMobileForContact.setText(maskPhone);//电话
                    tvAddressForContact.setText(addressBean.getPlace());//地点
                    placeId = addressBean.getPlaceId();
                }
            }
        }
    }

    @Override
    public void onBtnClick(View view, int deletePosition) {
        // deletePosition comes from the adapter and must index picBeanList; removal shifts later
        // pictures down one place before the adapter is reset.
        picBeanList.remove(deletePosition);
        returnsImgAdapter.setData(picBeanList);
    }

    @Override
    public void onClick(View view) {
        // Clicks that MultiClickUtil flags as repeated are ignored before any branch runs.
        if(MultiClickUtil.isMultiClick()){
            return;
        }
        int id = view.getId();
        if(id == R.id.rlChooseReturnsReason){
            //选择退货原因
            openReasonPicker();
        }else if(id == R.id.rlChooseGoodsState){
            //选择服务类型
            openServicePicker();
        }else if(id == R.id.rlJumpContact){
            // Opens the address list; the chosen address comes back in onActivityResult under
            // REQUEST_CODE_CONTACT.
            ARouter.getInstance().build("/g10/01/addressList").navigation(this, REQUEST_CODE_CONTACT);
        }else if(id == R.id.flJumpDetails){
            //跳转商品详情
            if(returnsInfoBean == null){
                return;
            }
            // The detail route gets the goodsId from the loaded info, hence the null check above.
            Postcard postcard = ARouter.getInstance().build("/c03/02/goodsDetail");
            postcard.withString("goodsId", returnsInfoBean.getGoodsId());
            postcard.navigation();
        }else if(id == R.id.btnApplyReturns){
            submit();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the camera helper only if getPhoto ever created it.
        if (mStartCamera != null) {
            mStartCamera.onDestory();
        }
    }

    @Override
    public void onItemClick(View view, boolean isAdd, int position) {
        // The photo source dialog opens only for a click the adapter marks as the add tile at
        // position picBeanList.size() - 1.
        if (isAdd && position == picBeanList.size() - 1){
            getPhoto();
        }
    }

    @Override
    public ApplyReturnsPresenter initPresenter() {
        // Returns a new presenter on each call; that presenter builds its own model in its
        // constructor.
        return new ApplyReturnsPresenter();
    }
}
