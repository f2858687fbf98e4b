/*
 * Screen for bidding on an advertising board slot for the shop: the user picks or takes one photo,
 * has it cropped, writes a short description and submits it. On entry, photo and text editing are
 * locked and getDrawInfo is requested. backDrawInfo then decides whether the submit button is
 * enabled and editing unlocked, and shows any image and text already saved. Photos go from
 * getPhoto to either the gallery route or the camera helper, then to a crop in onActivityResult,
 * and the crop result is decoded into imgPhoto. contend reads that bitmap back, Base64-encodes it
 * with the shop id and text, and hands it to the presenter, whose reply reaches backAdvertisement
 * and opens a result dialog that closes the screen.
 */
package com.fenvovio.mine.d05_my_shop.d05_06_contend_ad.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.Base64Utils;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.baselibrary.util.TakePhotoUtil;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedDrawable;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedImageView;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.BaseDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.OrderDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewConvertListener;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewHolder;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g04_gallery.g04_01_choose_photo.ui.ChoosePhotoActivity;
import com.fenvovio.mine.R;
import com.fenvovio.mine.d05_my_shop.d05_06_contend_ad.bean.DrawInfo;
import com.fenvovio.mine.d05_my_shop.d05_06_contend_ad.mvp.ContendADContract;
import com.fenvovio.mine.d05_my_shop.d05_06_contend_ad.mvp.ContendADPresenter;
import com.fenvovio.mine.e04_housebinding.util.ToastUtils;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 抢广告牌页面
 *
 */
public class ContendADActivity extends BaseMvpActivity<ContendADPresenter> implements ContendADContract.ContendADView {
    /**
     * Request codes that tell the three results apart in onActivityResult; the crop code is handed
     * to cropRawPhoto so the crop result comes back under it.
     */
    private static final int REQUEST_CODE_A = 102;
    private static final int REQUEST_CODE_CAMERA = 103;
    private static final int REQUEST_CODE_CROP   = 20003;
    /**
     * Created lazily on the first camera choice and reused, because the same instance must later
     * report the image URI for the camera result.
     */
    private StartCameraUtil mStartCamera;
    /**
     * Crop output location, set when a crop is started and read when REQUEST_CODE_CROP returns; it
     * must survive between those two callbacks.
     */
    private Uri             tempUri;

    /**
     * Status bar mode reported by the title bar, used only to decide whether to dim the status
     * area.
     */
    private int         type;
    private TitleBarView titleBar;
    private FrameLayout flAddPhoto;
    private FrameLayout flShowImg;
    private EditText    etActiveDescribe;
    private TextView    tvTextNum;
    private TextView    tvContend;
    private RoundedImageView imgPhoto;
    private TextView tvChangePhoto;

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_contend_ad;
    }

    @Override
    public ContendADPresenter initPresenter() {
        return new ContendADPresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        flAddPhoto = findViewById(R.id.flAddPhoto);
        flShowImg = findViewById(R.id.flShowImg);
        etActiveDescribe = findViewById(R.id.etActiveDescribe);
        tvTextNum = findViewById(R.id.tvTextNum);
        tvContend = findViewById(R.id.tvContend);
        imgPhoto = findViewById(R.id.imgPhoto);
        tvChangePhoto = findViewById(R.id.tvChangePhoto);
        initData();
    }

    private void initData() {
        initTitleBar();
        // Both frames open the same chooser; flShowImg stays non-clickable until backDrawInfo
        // reports that drawing is allowed.
        flAddPhoto.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getPhoto();
            }
        });

        flShowImg.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                getPhoto();
            }
        });

        tvContend.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                contend();
            }
        });

        etActiveDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only shows the count against 20, e.g. 7 characters gives "7/20".
                int length = s.length();
                tvTextNum.setText(length + "/20");
            }
        });

        //刚进来不可修改图片和描述
        flShowImg.setClickable(false);
        etActiveDescribe.setFocusableInTouchMode(false);
        tvChangePhoto.setVisibility(View.GONE);
        // The reply arrives in backDrawInfo, which is the only place that re-enables editing and
        // the submit button.
        mPresenter.getDrawInfo("");
    }

    /**
     * Checks run in order (image frame visible, drawable present, trimmed description non-empty),
     * and the first failure shows a toast and stops without calling the presenter.
     */
    private void contend() {
        if (flShowImg.getVisibility()==View.GONE){
            ToastUtils.showToast(this,"请添加图片");
            return;
        }
        RoundedDrawable drawable = (RoundedDrawable) imgPhoto.getDrawable();
        if (drawable==null){
            ToastUtils.showToast(this,"请添加图片");
            return;
        }
        String strDescribe = etActiveDescribe.getText().toString().trim();
        if (TextUtils.isEmpty(strDescribe)){
            ToastUtils.showToast(this,"请填写描述信息");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // The bitmap comes from whatever imgPhoto shows, so it is either the cropped local photo
        // or the image loaded from the server; it is encoded at quality 100.
        Bitmap bitmap = drawable.getSourceBitmap();
        List<JSONObject> picUriList = new ArrayList<>();
        // If building the JSON fails, the trace is printed and the request is still sent, just
        // without the picUriList key.
        try {
            JSONObject object = new JSONObject();
            object.put("imagetype",Bitmap.CompressFormat.JPEG);
            object.put("image", Base64Utils.bitmapToBase64(bitmap,100));
            picUriList.add(object);
            map.put("picUriList",picUriList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Shop id is read from shared preferences, defaulting to an empty string.
        map.put("shopId",SpUtils.get("shopId",""));
        map.put("text",strDescribe);
        mPresenter.drawAdvertisement(map);
    }

    private void initTitleBar() {
        if (titleBar == null) {
            return;
        }
        type = titleBar.getStatusBarModeType();
        // When the mode type is zero or negative, the status bar alpha is set to 102.
        if (type<=0){
            titleBar.setStatusAlpha(102);
        }
        titleBar.setOnLeftTextClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                finish();
            }
        });
    }



    public void getPhoto() {
        // The keyboard is hidden first so it does not stay over the bottom dialog.
        KeyboardUtils.HideKeyboard(getWindow().getDecorView());
        new BottomDialog.Builder(this)
                .addOption("从相册选择", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override public void onOptionClick() {
                        // Opens the gallery through ARouter, limited to one photo, with the result
                        // delivered under REQUEST_CODE_A.
                        Postcard postcard = ARouter.getInstance().build("/g04/01/ChoosePhotoActivity");
                        postcard.withInt("maxPhotoCount",1);
                        postcard.navigation(ContendADActivity.this,REQUEST_CODE_A);
                    }
                })
                .addOption("拍照", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override public void onOptionClick() {
                        if (mStartCamera==null){
                            mStartCamera = StartCameraUtil.init(ContendADActivity.this);
                        }
                        mStartCamera.start(REQUEST_CODE_CAMERA);
                    }
                })
                .create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_A:
                    ArrayList<String> selectedList = data.getStringArrayListExtra("selectedList");
                    // Only the first selected path is used; it is cropped to screen width by 160
                    // dp with 720 passed as the last size argument, and the crop's output URI is
                    // stored in the field.
                    if (!selectedList.isEmpty()) {
                        Uri photoUri = TakePhotoUtil.getMediaUriFromPath(this,ChoosePhotoActivity.selectedList.get(0));
                        tempUri = TakePhotoUtil.cropRawPhoto(this, photoUri, ScreenUtils.getScreenWidth(this),
                                ScreenUtils.dip2px(this,160), 720, REQUEST_CODE_CROP);
                    }
                    break;
                case REQUEST_CODE_CAMERA:
                    // The camera helper is created lazily in getPhoto; it is null if the activity
                    // was recreated while the camera was open, and then the result is skipped.
                    if (mStartCamera == null) {
                        return;
                    }
                    // This local variable shadows the field; the field is then overwritten with
                    // the crop output for the camera image.
                    Uri tempUri = mStartCamera.getImageUri();
                    if (tempUri==null){
                        return;
                    }
                    this.tempUri = TakePhotoUtil.cropRawPhoto(this,tempUri, ScreenUtils.getScreenWidth(this),
                            ScreenUtils.dip2px(this,160), 720, REQUEST_CODE_CROP);
                    break;
                case REQUEST_CODE_CROP:

                    try {
                        // Without a stored crop target there is nothing to decode; returning here
                        // has the same effect as break, since nothing follows the switch.
                        if (this.tempUri==null){
                            return;
                        }
                        // The stored URI string is turned into a File so it can be decoded from
                        // its path and deleted afterwards.
                        File file = new File(new URI(this.tempUri.toString()));

                        Bitmap bit = BitmapFactory.decodeFile(file.getAbsolutePath());

                        // The add frame is swapped for the preview only when decoding succeeds,
                        // but the temporary file is deleted in both cases.
                        if (bit != null) {
                            flShowImg.setVisibility(View.VISIBLE);
                            flAddPhoto.setVisibility(View.GONE);
                            imgPhoto.setImageBitmap(bit);
                        }
                        file.delete();//删除裁剪生成的临时图片
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A type of 0 shows the success image and text; any other value shows the failure variant. The
     * OK button dismisses the dialog and finishes the activity, so either outcome leaves the
     * screen, and setOutCancel(false) is passed so the dialog is not cancelled from outside.
     */
    private void openDialog(final int type){
        OrderDialog.init()
                .setLayoutId(R.layout.mine_dialog_contend)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseDialog dialog) {
                        View view = holder.getConvertView();
                        imgContendOK = view.findViewById(R.id.imgContendOK);
                        tvType = view.findViewById(R.id.tvType);
                        tvType1 = view.findViewById(R.id.tvType1);
                        tvDescribe = view.findViewById(R.id.tvDescribe);
                        tvSure = view.findViewById(R.id.tvSure);
                        if (type==0){
                            imgContendOK.setImageResource(R.drawable.mine_contend_ok);
                            tvType.setText("恭喜您！");
                            tvType1.setText("抢牌成功！");
                            tvDescribe.setText("手气好到爆棚，您的广告牌将于明日进行轮播");

                        }else {
                            imgContendOK.setImageResource(R.drawable.mine_contend_no);
                            tvType.setText("很遗憾！");
                            tvType1.setText("抢牌失败！");
                            tvDescribe.setText("你离成功只差一丢丢，明日再试哦！");
                        }

                        tvSure.setOnClickListener(new NoDoubleClickListener() {
                            @Override
                            protected void onNoDoubleClick(View v) {
                                dialog.dismiss();
                                finish();
                            }
                        });
                    }
                })
                .setWidth(300)
                .setHeight(290)
                .setOutCancel(false)
                .show(getSupportFragmentManager(),"ContendDialog");

    }

    /**
     * Dialog views are looked up again each time convertView builds the dialog.
     */
    private ImageView imgContendOK;
    private TextView tvType;
    private TextView tvType1;
    private TextView tvDescribe;
    private TextView tvSure;

    @Override
    public void backAdvertisement(JSONObject data) {
        try {
            // If the reply has no integer isSuccess, the JSONException is printed and no dialog
            // opens.
            int isSuccess = data.getInt("isSuccess");
            openDialog(isSuccess);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void backDrawInfo(DrawInfo drawInfo) {
        // There are three states. isNowDay 1 means disabled with a success label; otherwise
        // isCanDraw 0 means disabled with a sold-out-for-today label; otherwise the button is
        // enabled and photo and text editing are unlocked. For example, isNowDay 0 with isCanDraw
        // 1 unlocks editing.
        if (drawInfo.getIsNowDay()==1){
            tvContend.setEnabled(false);
            tvContend.setText("抢牌成功");
        }else {
            if (drawInfo.getIsCanDraw()==0){
                tvContend.setEnabled(false);
                tvContend.setText("今日已抢完");

            }else {
                tvContend.setEnabled(true);
                tvContend.setText("马上抢");
                flShowImg.setClickable(true);
                etActiveDescribe.setFocusableInTouchMode(true);
                tvChangePhoto.setVisibility(View.VISIBLE);
            }
        }
        // The image section is set regardless of state: an empty path shows the add frame.
        // Otherwise the server resource URL is prefixed to the path, and the saved text is filled
        // in only in this branch.
        if (TextUtils.isEmpty(drawInfo.getImg())){
            flShowImg.setVisibility(View.GONE);
            flAddPhoto.setVisibility(View.VISIBLE);
        }else {
            flShowImg.setVisibility(View.VISIBLE);
            flAddPhoto.setVisibility(View.GONE);
            ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL+drawInfo.getImg(),imgPhoto);
            etActiveDescribe.setText(drawInfo.getText());
        }

    }
}
