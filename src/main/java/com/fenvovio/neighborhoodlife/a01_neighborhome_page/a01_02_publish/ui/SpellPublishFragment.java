/*
 * Builds the form for publishing a neighbourhood group-buy order: one cover image, an item name,
 * an end time, a current and original price, a minimum order count and optional details. The cover
 * comes from the album or the camera and then goes through a crop step. The end time comes from a
 * picker whose day column is loaded from the network, and the price and details come back from
 * separate screens through onActivityResult. Publishing validates the fields in a fixed order,
 * encodes the images to Base64 in SpellUploadTask, and hands a parameter map to the presenter. The
 * presenter's success or error callback then finishes the host activity or shows a toast.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.Base64Utils;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.util.EditTextUtils;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.baselibrary.util.TakePhotoUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.ClearEditText;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.dialog.pickerdialog.CNDataPickerDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.bean.SpellIntroduceBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.mvp.SpellContract;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.mvp.SpellPresenter;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布邻里拼单
 */
public class SpellPublishFragment extends BaseMvpFragment<SpellPresenter> implements SpellContract.SpellView, View.OnClickListener {
    /**
     * Each request code tells onActivityResult which screen is returning; the album and camera
     * results both start a crop under REQUEST_CODE_CROP, so that code has to stay distinct from
     * the others.
     */
    private static final int REQUEST_CODE_PICS = 34;
    private static final int REQUEST_CODE_CAMERA = 546;
    //裁剪图片
    private static final int REQUEST_CODE_CROP = 8738;
    //价格
    private static final int REQUEST_CODE_ONE = 273;
    //详细信息
    private static final int REQUEST_CODE_TWO = 274;

    private Button btn_save;
    private NestedScrollView sr_root;
    /**
     * Holds the status bar mode read from the title bar; initTitleBar sets the status bar alpha
     * only when it is zero or less.
     */
    protected int type = 0;
    private RelativeLayout rl_home_spell, rl_home_spell_sample, rl_home_spell_pic;
    private ImageView rv_image;
    private ClearEditText et_spell_view;

    private TextView tv_spell_time, tv_spell_price, tv_spell_info;
    private TitleBarView toolbar_spell_publish;
    //价格
    private String price = "";
    private String marketPrice = "";
    ///照相工具相
    private StartCameraUtil mStartCamera;

    private ImageView iv_capture;
    private TextView tv_pic_desc;
    /**
     * Path of the accepted, cropped cover image. It is empty until a crop succeeds, saveBtn
     * refuses to publish while it is empty, and SpellUploadTask encodes it as the cover.
     */
    private String mPicPath = "";
    /**
     * Crop output path, recorded when the crop is launched and copied into mPicPath only once the
     * crop result comes back OK.
     */
    private String mCropPath = "";
    private EditText edit_spell_num;
    /**
     * Replaced wholesale by the details screen result; its bitmap list supplies the secondary
     * images and its content supplies the text parameter.
     */
    private SpellIntroduceBean editInfo = new SpellIntroduceBean();
    //结束时间
    private String dateInfo = "";
    //时间控件
    private List<Date> dateSource = new ArrayList<>();
    private List<String> dateShow = new ArrayList<>();
    /**
     * Twenty-four hour labels and sixty minute labels, two digits each and padded with two
     * trailing spaces, built once in initView.
     */
    private List<String> hourList = new ArrayList<>();

    private List<String> minList = new ArrayList<>();
    /**
     * Stays false until the network date callback has filled dateSource and dateShow;
     * openDayPicker shows a toast instead of opening while it is false.
     */
    private boolean mFinishData = false;
    /**
     * picList receives the cover image entry and picUriList the detail image entries;
     * SpellUploadTask clears and rebuilds both on every run.
     */
    private List<JSONObject> picList = new ArrayList<>();
    private List<JSONObject> picUriList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_fragment_a01_02_spell;
    }


    /**
     * 控制保存按钮颜色和状态
     */
    private void changeBtnStatus() {

        // Only the text colour and background depend on the trimmed name. The button is enabled in
        // both branches, so blocking an empty name is left to saveBtn.
        if (et_spell_view.getText().toString().trim().length() < 1) {
            btn_save.setEnabled(true);
            btn_save.setTextColor(Color.parseColor("#bcbcbc"));
            btn_save.setBackgroundResource(R.drawable.neighborhoodlife_btn_shape_pubish);

        } else {
            btn_save.setEnabled(true);
            btn_save.setTextColor(Color.parseColor("#ffffff"));
            btn_save.setBackgroundResource(R.drawable.neighborhoodlife_btn_shape_pubish_2);
        }
    }

    /**
     * Runs after initListener in initView. EditTextUtils is applied to the name field, and the
     * button gets its first look before any text is typed.
     */
    private void initData() {
        EditTextUtils.editChange(et_spell_view);
        changeBtnStatus();


    }

    private void initListener() {
        //注册监听
        et_spell_view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeBtnStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The sample placeholder and the capture icon both open the same photo chooser; the icon
        // goes through NoDoubleClickListener so repeated taps are ignored.
        rl_home_spell_sample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPhoto();

            }
        });
        iv_capture.setOnClickListener(new NoDoubleClickListener() {

            @Override
            protected void onNoDoubleClick(View v) {
                getPhoto();
            }
        });

    }

    /**
     * Creates btn_save from an inflated action layout and adds it as the title bar's right action.
     * Because initView calls this before initData, btn_save exists by the time changeBtnStatus
     * runs. When the title bar is missing it returns at once and btn_save is left unset.
     */
    private void initTitleBar() {
        if (toolbar_spell_publish == null) {
            return;
        }
        type = toolbar_spell_publish.getStatusBarModeType();
        if (type <= 0) {
            toolbar_spell_publish.setStatusAlpha(102);
        }
        LinearLayout view = (LinearLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.neighborhoodlife_action_a04_06_publish, null, false);
        btn_save = view.findViewById(R.id.btn_save);
        btn_save.setText("发布");

        btn_save.setTextColor(Color.parseColor("#bcbcbc"));
        //设置标题
        toolbar_spell_publish.setTitleMainText("发布邻里拼单")
                .setTitleMainTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
                //左边图片按钮点击事件
                .setLeftTextDrawable(R.drawable.common_mine_close)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The close action casts the host to HomePulishActivity, so this fragment
                        // relies on being hosted there.
                        HomePulishActivity ac = (HomePulishActivity) mContext;
                        ac.finish();
                    }
                })
                .addRightAction(toolbar_spell_publish.new ViewAction(view));


        // Publish taps go through NoDoubleClickListener built with 3000, so a burst of taps does
        // not start several uploads.
        btn_save.setOnClickListener(new NoDoubleClickListener(3000) {
            @Override
            protected void onNoDoubleClick(View v) {
                saveBtn();
            }
        });

    }

    /**
     * The view passed in is the tapped time label; both the select path and the cancel path set it
     * enabled again.
     */
    private void openDayPicker(final View view) {
        if (!mFinishData) {
            ToastUtil.showToast("请稍后再试");
            return;
        }

        CNDataPickerDialog dialog = new CNDataPickerDialog.Builder(mContext)
                .setData(dateShow, hourList, minList)//设置数据
                .setTitle("结束时间")
                .setOnDataSelectedListener(new CNDataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(CNDataPickerDialog dialog, int[] selectPosition, String[] selectValue) {
                        // The first column selects a Date from dateSource and keeps only its day;
                        // hour and minute come from the selected strings of the other two columns.
                        String s = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(dateSource.get(selectPosition[0]));
                        // The picker hands back hour and minute without the spaces that pad
                        // hourList and minList for display, e.g. "2024-05-01 09:30".
                        s = s + " " + selectValue[1] + ":" + selectValue[2];
                        // Compares the current time with the chosen time plus ":00" seconds. A
                        // result of 1 or 2 from DateFormatUtil.isBeginBeforeEnd shows a toast and
                        // returns without dismissing, so the dialog stays open for another choice.
                        String timeNow = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
                        if (!TextUtils.isEmpty(timeNow)) {
                            int beginBeforeEnd = DateFormatUtil.isBeginBeforeEnd(timeNow, s + ":00");
                            if (beginBeforeEnd == 1) {
                                ToastUtil.showToast("结束时间不能在当前之前");
                                return;
                            } else if (beginBeforeEnd == 2) {
                                ToastUtil.showToast("结束时间不能等于当前时间");
                                return;
                            }
                        }
                        // The label shows the time without seconds, while dateInfo keeps the
                        // seconds for the request.
                        tv_spell_time.setText(s);
                        dateInfo = s + ":00";
                        dialog.dismiss();
                        view.setEnabled(true);
                    }
                })
                .setCancleListener(new CNDataPickerDialog.OnCancelListener() {
                    @Override
                    public void onCancel() {
                        view.setEnabled(true);
                    }
                }).create();
        dialog.show();

    }


    /**
     * Runs its checks in this order: network, picture, name, end time, both prices, then minimum
     * count. The first failure shows a toast, usually tints that field's hint (or the picture
     * caption) red, and returns, so only one problem is reported per tap.
     */
    private void saveBtn() {


        //网络判断
        boolean b = NetUtils.isConnected(mContext);
        if (!b) {
            ToastUtil.showToast("网络不可用");
            return;
        }

        //图片
        if (TextUtils.isEmpty(mPicPath)) {
            ToastUtil.showToast("拼单图片不能为空");
            tv_pic_desc.setTextColor(Color.RED);
            return;
        }
        //物品名称
        if (TextUtils.isEmpty(et_spell_view.getText().toString().trim())) {
            ToastUtil.showToast("物品名称不能为空");
            et_spell_view.setHintTextColor(Color.RED);
            return;
        }
        //结束时间
        if (TextUtils.isEmpty(dateInfo)) {
            ToastUtil.showToast("结束时间不能为空");
            tv_spell_time.setHintTextColor(Color.RED);
            return;
        }

        //价格
        if (TextUtils.isEmpty(price) || TextUtils.isEmpty(marketPrice)) {
            ToastUtil.showToast("价格不能为空");
            tv_spell_price.setHintTextColor(Color.RED);
            return;
        }

        //最低成单数
        String num = edit_spell_num.getText().toString().trim();
        if (TextUtils.isEmpty(num)) {
            ToastUtil.showToast("最低成单数不能为空");
            edit_spell_num.setHintTextColor(Color.RED);
            return;
        }

        // Parses the trimmed text; the value must be at least 2, so "1" is rejected and "2" goes
        // on to upload.
        if (Integer.valueOf(num) <= 1) {
            ToastUtil.showToast("邻里拼单最小拼单数为2");
            return;
        }

        // An AsyncTask can run only once, so each tap that passes validation creates a new task to
        // do the image encoding off the main thread.
        SpellUploadTask spellUploadTask = new SpellUploadTask();
        spellUploadTask.execute();
    }

    /**
     * onPreExecute shows progress on the UI thread, doInBackground builds the image lists, and
     * onPostExecute, back on the UI thread, reads the form fields and calls the presenter. A null
     * result from doInBackground skips the request.
     */
    private class SpellUploadTask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            showProgress();
        }

        @Override
        protected String doInBackground(String... strings) {
            // 重新发布时不重复提交上一次的图片
            picList.clear();
            picUriList.clear();
            try {
                if (!TextUtils.isEmpty(mPicPath)) {

                    JSONObject json = new JSONObject();
                    // The cover entry stores the CompressFormat constant itself as imagetype,
                    // while detail entries below store the string "png"; JSONObject.put accepts
                    // any object.
                    json.put("imagetype", Bitmap.CompressFormat.PNG);
                    json.put("image", Base64Utils.toBase64(BitmapFactory.decodeFile(mPicPath)));
                    picList.add(json);
                }

                // Entries equal to "sample" are skipped, so only real file paths in the details
                // list are decoded and sent.
                if (editInfo.getBitmapList() != null && !editInfo.getBitmapList().isEmpty()) {
                    for (String selectedImage : editInfo.getBitmapList()) {
                        if (selectedImage.equals("sample")) {
                            continue;
                        }
                        Bitmap bitmap = BitmapFactory.decodeFile(new File(selectedImage).getPath());
                        JSONObject json = new JSONObject();
                        // Detail images go through bitmapToBase64 with the argument 70, while the
                        // cover goes through toBase64 of the whole decoded file.
                        json.put("image", Base64Utils.bitmapToBase64(bitmap, 70));
                        json.put("imagetype", "png");
                        picUriList.add(json);
                    }
                }
                return "success";
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String info) {
            // A null result means a JSONException was caught while building the lists, and no
            // request is sent.
            if (TextUtils.isEmpty(info)) {
                return;
            }
            // The presenter receives this map through releasePutOrder and answers through
            // releasePutOrder() or releasePutOrderError(), both shown below.
            Map<String, Object> params = new HashMap<>();
            //主题
            params.put("title", et_spell_view.getText().toString().trim());
            //结束时间
            params.put("endTime", dateInfo);
            //现价
            params.put("price", price);
            //原价
            params.put("marketPrice", marketPrice);
            //最低成单数
            params.put("minSum", edit_spell_num.getText().toString().trim());
            params.put("picUriList", picList);
            params.put("minorUriList", picUriList);
            // Falls back to an empty string when editInfo is null or its content is null or empty.
            params.put("text", editInfo != null && editInfo.getContent() != null && !TextUtils.isEmpty(editInfo.getContent().toString()) ? editInfo.getContent().toString() : "");
            mPresenter.releasePutOrder(params);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }

    /**
     * The order of steps matters. The time lists are built, then the title bar creates btn_save,
     * the views are bound, click listeners are set and the date fetch is started. initListener and
     * initData run last because they need et_spell_view and btn_save.
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        //小时
        for (int i = 0; i < 24; i++) {
            if (i < 10) {
                hourList.add("0" + i + "  ");
            } else {
                hourList.add(i + "  ");
            }

        }
        for (int i = 0; i < 60; i++) {
            if (i < 10) {
                minList.add("0" + i + "  ");
            } else {
                minList.add(i + "  ");
            }
        }
        toolbar_spell_publish = view.findViewById(R.id.toolbar_spell_publish);
        initTitleBar();

        sr_root = view.findViewById(R.id.sr_root);
        rl_home_spell = view.findViewById(R.id.rl_home_spell);
        rl_home_spell_sample = view.findViewById(R.id.rl_home_spell_sample);
        rl_home_spell_pic = view.findViewById(R.id.rl_home_spell_pic);

        rv_image = view.findViewById(R.id.rv_image);

        iv_capture = view.findViewById(R.id.iv_capture);
        et_spell_view = view.findViewById(R.id.et_spell_view);
        tv_spell_time = view.findViewById(R.id.tv_spell_time);
        tv_spell_price = view.findViewById(R.id.tv_spell_price);
        edit_spell_num = view.findViewById(R.id.edit_spell_num);
        tv_spell_info = view.findViewById(R.id.tv_spell_info);
        tv_pic_desc = view.findViewById(R.id.tv_pic_desc);





        tv_spell_time.setOnClickListener(this);
        tv_spell_price.setOnClickListener(this);
        tv_spell_info.setOnClickListener(this);

        // The date lists arrive asynchronously through this callback. They are appended to the
        // fields, and mFinishData turns true so the end-time picker can open.
        DateFormatUtil.getNetDateRes(new DateFormatUtil.DataResCallBack() {
            @Override
            public void next(List<Date> dateSource, List<String> dateShow) {
                super.next(dateSource, dateShow);
                SpellPublishFragment.this.dateSource.addAll(dateSource);
                SpellPublishFragment.this.dateShow.addAll(dateShow);
                mFinishData = true;
            }
        });

        initListener();
        initData();

    }

    /**
     * The first chain of branches is keyed on request code and result code together; the crop
     * result is handled by a separate if after the chain.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_PICS && resultCode == Activity.RESULT_OK) {
            // Only the first selected path is used, which matches the chooser being opened with
            // maxPhotoCount 1; the path is turned into a media Uri and cropped.
            List<String> selectedList = data.getStringArrayListExtra("selectedList");
            if (!selectedList.isEmpty()) {
                Uri uri = TakePhotoUtil.getMediaUriFromPath(mContext, selectedList.get(0));
                Uri file = TakePhotoUtil.cropRawPhoto((HomePulishActivity) mContext, uri,
                        360, 210, 720, REQUEST_CODE_CROP);
                // The crop output path is kept until the crop result returns below, where mPicPath
                // and the preview are set.
                mCropPath = file.getPath();
            }
        } else if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            // 拍照
            Uri imageUri = mStartCamera.getImageUri();
            // The camera's output Uri comes from StartCameraUtil; if it is null, handling stops
            // and no crop is started.
            if (imageUri == null) {
                return;
            }
            Uri path = TakePhotoUtil.cropRawPhoto((HomePulishActivity) mContext, imageUri,
                    360, 210, 720, REQUEST_CODE_CROP);
            mCropPath = path.getPath();
        } else if (requestCode == REQUEST_CODE_ONE && resultCode == PriceEditActivity.RESULT_ONE) {
            price = data.getExtras().getString("price");
            marketPrice = data.getExtras().getString("marketPrice");

            //现在价格
            String p = ConfirmMoneyView.formatMoney(Double.valueOf(price));
            p = p.split("\\.")[0] + "." + p.split("\\.")[1];

            //原始价格
            String pm = ConfirmMoneyView.formatMoney(Double.valueOf(marketPrice));
            pm = pm.split("\\.")[0] + "." + pm.split("\\.")[1];

            tv_spell_price.setText("现价" + p + "  原价" + pm);


        } else if (requestCode == REQUEST_CODE_TWO && resultCode == Activity.RESULT_OK) {
            // The returned bean replaces editInfo entirely, and the details label shows its
            // content.
            editInfo = (SpellIntroduceBean) data.getSerializableExtra("data");
            tv_spell_info.setText(editInfo.getContent());
        }

        // Kept outside the chain above so it is checked on its own. An empty mCropPath is ignored;
        // otherwise the crop becomes the cover, the sample placeholder is hidden and the preview
        // is shown.
        if (requestCode == REQUEST_CODE_CROP && resultCode == Activity.RESULT_OK) {
            if (TextUtils.isEmpty(mCropPath)) {
                return;
            }
            mPicPath = mCropPath;
            rl_home_spell_sample.setVisibility(View.GONE);
            rl_home_spell_pic.setVisibility(View.VISIBLE);
            //设置图片
            ImageLoader.loadImageView(mContext, mPicPath, rv_image);
        }
    }

    /**
     * Hides the keyboard through the host window first, then offers album or camera in a bottom
     * sheet.
     */
    public void getPhoto() {

        //隐藏
        KeyboardUtils.HideKeyboard(((HomePulishActivity) mContext).getWindow().getDecorView());
        new BottomDialog.Builder(mContext)
                .addOption("从相册选择", Color.BLACK,
                        new BottomDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionClick() {
                                // The chooser route is opened with room for one photo, and its
                                // result comes back under REQUEST_CODE_PICS through the host
                                // activity.
                                Postcard postcard = ARouter.getInstance().build("/g04/01/ChoosePhotoActivity");
                                postcard.withInt("maxPhotoCount", 1);
                                postcard.navigation((HomePulishActivity) mContext, REQUEST_CODE_PICS);
                            }
                        })
                .addOption("拍照", Color.BLACK,
                        new BottomDialog.OnOptionClickListener() {
                            @Override
                            public void onOptionClick() {
                                // StartCameraUtil is created on the first camera use, reused
                                // afterwards, and released in onDestroy.
                                if (mStartCamera == null) {
                                    mStartCamera = StartCameraUtil.init((HomePulishActivity) mContext);
                                }
                                mStartCamera.start(REQUEST_CODE_CAMERA);
                            }
                        })
                .create().show();
    }

    @Override
    public void onClick(View v) {
        // MultiClickUtil drops rapid repeat taps across all three labels handled here.
        if (MultiClickUtil.isMultiClick()) return;
        int id = v.getId();
        if (id == R.id.tv_spell_time) {
            //网络判断
            boolean b = NetUtils.isConnected(mContext);
            if (!b) {
                ToastUtil.showToast("网络不可用");
                return;
            }
            openDayPicker(v);
        } else if (id == R.id.tv_spell_price) {
            // When both prices are already set, the price screen opens with isType 1 and the
            // current values to edit; otherwise it opens with isType 0 and no values.
            if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(marketPrice)) {
                Postcard postcard = ARouter.getInstance().build("/a01/02/ui/PriceEditActivity");
                postcard.withInt("from", 1);
                postcard.withInt("isType", 1);
                postcard.withString("price", price);
                postcard.withString("marketPrice", marketPrice);
                postcard.navigation(getActivity(), REQUEST_CODE_ONE);

            } else {

                Postcard postcard = ARouter.getInstance().build("/a01/02/ui/PriceEditActivity");
                postcard.withInt("from", 1);
                postcard.withInt("isType", 0);
                postcard.navigation(getActivity(), REQUEST_CODE_ONE);
            }
        } else if (id == R.id.tv_spell_info) {
            // iType 1 opens the details screen empty, while iType 2 passes the current editInfo so
            // it can be edited.
            if (TextUtils.isEmpty(tv_spell_info.getText().toString().trim()) && (editInfo == null && editInfo.getBitmapList().size() <= 0)) {
                Postcard postcard = ARouter.getInstance().build("/a01/02/ui/EditInfoActivity");
                postcard.withInt("iType", 1);
                postcard.navigation(getActivity(), REQUEST_CODE_TWO);
            } else {
                Postcard postcard = ARouter.getInstance().build("/a01/02/ui/EditInfoActivity");
                postcard.withInt("iType", 2);
                postcard.withSerializable("editInfo", editInfo);
                postcard.navigation(getActivity(), REQUEST_CODE_TWO);
            }
        }
    }

    /**
     * Releases the camera helper and clears the reference, so a later getPhoto would create a new
     * one.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mStartCamera != null) {
            mStartCamera.onDestory();
            mStartCamera = null;
        }
    }


    /**
     * On success, a toast is shown and RESULT_OK is set on the host activity so its caller can
     * react; the host is then finished through AppManager.
     */
    @Override
    public void releasePutOrder() {
        ToastUtil.showToast("发布成功");
        getActivity().setResult(Activity.RESULT_OK);
        AppManager.getAppManager().finishActivity((HomePulishActivity) mContext);

    }

    /**
     * On failure, the server message is shown as a toast and the form is left as it is, so the
     * user can publish again.
     */
    @Override
    public void releasePutOrderError(int code, String message) {
        ToastUtil.showToast(message);

    }

    /**
     * Supplies a new SpellPresenter, the presenter type this fragment is declared with and the one
     * SpellUploadTask calls.
     */
    @Override
    public SpellPresenter initPresenter() {
        return new SpellPresenter();
    }
}
