/*
 * Screen for publishing a new simple goods item or, when an id comes in the intent, editing an
 * existing one. initViews binds the views and calls initData, which wires the image grid, the
 * price filter and the text watchers. Each input or image change reruns checkCanSubmit, which
 * greys out or enables the publish button in the title bar. In edit mode the presenter loads the
 * details, and backGetGoodsInfo fills the fields and seeds request values on the shared
 * simpleGoodsInfoBean. Pressing publish runs UploadTask: it copies and checks the input, turns the
 * images into JSON objects, then calls the presenter's add or update, whose callbacks show a toast
 * and finish.
 */
package com.fenvovio.neighborhoodlife.a06_simple_goods.a06_05_publish.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.Base64Utils;
import com.fenvovio.baselibrary.util.ConvertHelper;
import com.fenvovio.baselibrary.util.EditTextUtils;
import com.fenvovio.baselibrary.util.FullyGridLayoutManager;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_05_publish.adapter.GoodsImgAdapter;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_05_publish.bean.ShopPicBean;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_05_publish.bean.SimpleGoodsInfoBean;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_05_publish.mvp.PublishGoodsContract;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_05_publish.mvp.PublishGoodsPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布/修改简单物品
 *
 */
public class PublishGoodsActivity extends BaseMvpActivity<PublishGoodsPresenter> implements PublishGoodsContract.PublishGoodsView, GoodsImgAdapter.OnItemBtnClickListener, GoodsImgAdapter.OnItemClickListener, View.OnTouchListener {
    // 标题栏控件
    private TitleBarView titleBar;
    // 发布控件
    private TextView tvPublish;
    // 物品图片控件
    private RecyclerView recGoodsImg;
    // 适配器
    private GoodsImgAdapter goodsImgAdapter;
    // 状态栏模式类型
    private int type = 0;
    public static final int RESULT_CODE_COMPLETED = 20001;
    /**
     * The two request codes tell album results from camera results in onActivityResult, so they
     * must stay different.
     */
    private static final int REQUEST_CODE_PICS = 0x00000066;
    private static final int REQUEST_CODE_CAMERA = 103;
    // 相机工具类
    private StartCameraUtil mStartCamera;
    // 图片存储集合
    private List<ShopPicBean> picBeanList = new ArrayList<>();
    // 输入的价格
    private String strPrice = "";
    // 价格限制输入控件
    private EditText etGoodsPrice;
    // 物品标题
    private EditText etGoodsTitle;
    // 物品描述
    private EditText etGoodsDescribe;
    // 价格显示
    private TextView tvGoodsPrice;
    // 限制图片个数
    private static final int MAX_PIC = 6;
    // 传递过来的id
    private String simpleGoodsId;

    // 限制价格
    private static final double MAX_PRICE = 99999.99;

    // 简单的物品集合对象
    private SimpleGoodsInfoBean simpleGoodsInfoBean = new SimpleGoodsInfoBean();

    // 发布是否完成
    private boolean isCompleted = false;

    @Override
    public PublishGoodsPresenter initPresenter() {
        return new PublishGoodsPresenter();
    }

    /**
     * 设置控件可用不可用
     *
     * @return
     */
    private boolean checkCanSubmit() {

        // The button is first put in its disabled look and only restored once every check below
        // passes, so any early return leaves it disabled.
        tvPublish.setClickable(false);
        tvPublish.setBackgroundResource(R.drawable.bg_tran_line_dcdcdc_r2);
        tvPublish.setTextColor(ContextCompat.getColor(this, R.color.color_bcbcbc));

        // Each field is trimmed before the emptiness test, so input that is only spaces counts as
        // empty.
        if (TextUtils.isEmpty(etGoodsTitle.getText().toString().trim())) {
            return false;
        }
        if (TextUtils.isEmpty(etGoodsPrice.getText().toString().trim())) {
            return false;
        }
        if (TextUtils.isEmpty(etGoodsDescribe.getText().toString().trim())) {
            return false;
        }

        // At least one picture is needed; picBeanList is the same list handed to the adapter, so
        // it matches what the grid shows.
        if (picBeanList.isEmpty()) {
            return false;
        }

        tvPublish.setClickable(true);
        tvPublish.setBackgroundResource(R.drawable.common_orange_btn_r2);
        tvPublish.setTextColor(ContextCompat.getColor(this, R.color.white));

        return true;
    }

    private void initData() {
        // initTitleBar must run first because it creates tvPublish, which checkCanSubmit writes to
        // at the end of this method and from every watcher.
        initTitleBar();

        // A null or empty id means add mode; any other value switches the screen to edit mode
        // further down.
        simpleGoodsId = getIntent().getStringExtra("simpleGoodsId");

        // 添加图片
        FullyGridLayoutManager mLayout = new FullyGridLayoutManager(this, 3);
        // Images are laid out in a grid three columns wide.
        recGoodsImg.setLayoutManager(mLayout);
        goodsImgAdapter = new GoodsImgAdapter(this);
        goodsImgAdapter.setOnItemClickListener(this);
        goodsImgAdapter.setOnBtnClickListener(this);
        recGoodsImg.setAdapter(goodsImgAdapter);

        // 自定义输入框内容，不要恢复先前输入内容
        etGoodsPrice.setSaveEnabled(false);
        // 设置价格输入框输入规则
        etGoodsPrice.setFilters(new InputFilter[]{new XXXInputFilter()});
        // 设置监听改变按钮状态
        etGoodsPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Keeps the cursor at the end after every change, including the deletions and
                // insertions that afterTextChanged makes below.
                etGoodsPrice.setSelection(etGoodsPrice.getText().length());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Editing the Editable here fires this watcher again, so after each correction the
                // method returns and the re-entered call does the button check. Example: "05" has
                // '0' first and '5' second, the leading zero is deleted, and the new pass sees
                // "5".
                Editable editable = etGoodsPrice.getText();
                String newvalue = s.toString();
                // [0]开头，[1]不为小数点第一位的处理
                if (s.length() > 1) {
                    char[] chars = newvalue.toCharArray();
                    if (chars[0] == '0' && chars[1] != '.') {
                        editable.delete(0, 1);
                        return;
                    }
                }

                // The filter blocks a leading dot, but deleting digits can still leave one; for
                // example, removing the 5 from "5." leaves ".", which becomes "0.".
                if (newvalue.equals(".")) {
                    editable.insert(0, "0");
                    return;
                }

                checkCanSubmit();
            }
        });

        // The title and description watchers only refresh the button state.
        etGoodsTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                checkCanSubmit();
            }
        });

        etGoodsDescribe.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                checkCanSubmit();
            }
        });

        // Both multi-line fields use onTouch below so the parent view does not take a drag that
        // starts inside them.
        etGoodsDescribe.setOnTouchListener(this);
        etGoodsTitle.setOnTouchListener(this);

        EditTextUtils.editChange(etGoodsTitle);
        EditTextUtils.editChange(etGoodsDescribe);

        // With all fields empty and no pictures, this first call leaves the button disabled.
        checkCanSubmit();

        if (TextUtils.isEmpty(simpleGoodsId)) {
            // 添加
            return;
        }
        // 修改
        titleBar.getTextView(17).setText("编辑物品");
        // In edit mode the fields are filled later, when the presenter answers through
        // backGetGoodsInfo.
        tvPublish.setText("完成");

        // 获取简单物品详情
        mPresenter.getGoodsInfo(simpleGoodsId);
    }

    /**
     * 初始化bar
     */
    private void initTitleBar() {

        // Without a title bar in the layout no publish button is created.
        if (titleBar == null) return;

        type = titleBar.getStatusBarModeType();
        // A status bar alpha is applied only when the bar reports a mode type of zero or less.
        if (type <= 0) {
            titleBar.setStatusAlpha(0x66);
        }

        // 右上角添加发布按钮
        LinearLayout inflate1 = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.action_g04_01, null, false);

        // The tvPhotoCount view of the inflated action layout is reused as the publish button and
        // resized and restyled here.
        tvPublish = inflate1.findViewById(R.id.tvPhotoCount);
        tvPublish.setWidth(ScreenUtils.dip2px(60));
        tvPublish.setHeight(ScreenUtils.dip2px(25));
        tvPublish.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvPublish.setText("发布");
        tvPublish.setBackgroundResource(R.drawable.common_orange_btn_r2);
        tvPublish.setTextColor(ContextCompat.getColor(this, R.color.white));
        tvPublish.setOnClickListener(new NoDoubleClickListener(5000) {
            @Override
            protected void onNoDoubleClick(View view) {
                // backGetGoodsInfo replaces the bean with whatever the presenter returns, so it is
                // checked before submitting.
                if (simpleGoodsInfoBean == null) return;
                submitSimpleGoods();
            }
        });

        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PublishGoodsActivity.this.finish();
            }
        });

        titleBar.addRightAction(titleBar.new ViewAction(inflate1));
    }

    /**
     * 根据获取的信息，设置初始化数据
     */
    private void setInitializeData() {
        // Pictures loaded from the server are marked isServer, so UploadTask sends their URL as it
        // is instead of decoding a local file.
        if (!simpleGoodsInfoBean.picList.isEmpty()) {
            for (String url : simpleGoodsInfoBean.picList) {
                ShopPicBean shopPicBean = new ShopPicBean();
                shopPicBean.url = url;
                shopPicBean.isServer = true;
                picBeanList.add(shopPicBean);
            }

            goodsImgAdapter.setData(picBeanList);
        }

        if (!simpleGoodsInfoBean.title.isEmpty()) {
            etGoodsTitle.setText(simpleGoodsInfoBean.title);
            etGoodsTitle.setSelection(simpleGoodsInfoBean.title.length());
        }

        // A price of zero is still shown; only negative values are skipped.
        if (simpleGoodsInfoBean.price >= 0) {
            String strPrice = ConvertHelper.convertMoney(simpleGoodsInfoBean.price, false);
            etGoodsPrice.setText(strPrice);
            etGoodsPrice.setSelection(strPrice.length());
        }

        if (!simpleGoodsInfoBean.text.isEmpty()) {
            etGoodsDescribe.setText(simpleGoodsInfoBean.text);
        }

        //  设置请求参数
        simpleGoodsInfoBean.reqBusinessId = simpleGoodsId;

        simpleGoodsInfoBean.reqTitle = simpleGoodsInfoBean.title;

        simpleGoodsInfoBean.reqPrice = simpleGoodsInfoBean.price;

        simpleGoodsInfoBean.reqText = simpleGoodsInfoBean.text;
    }

    @Override
    public void backAddGoods() {

        isCompleted = true;

        ToastUtil.showToast("发布成功！");
        finish();
    }

    @Override
    public void backGetGoodsInfo(SimpleGoodsInfoBean simpleGoodsInfoBean) {
        // 设置初始化信息
        this.simpleGoodsInfoBean = simpleGoodsInfoBean;

        // The fields are filled before the check so the button reflects the loaded data.
        setInitializeData();

        checkCanSubmit();
    }

    @Override
    public void backUpdateGoods() {

        isCompleted = true;

        ToastUtil.showToast("修改成功！");
        finish();
    }

    @Override
    public void finish() {

        super.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_publish_goods;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // All views must be found before initData, which uses each of them.
        titleBar = findViewById(R.id.titleBar);
        recGoodsImg = findViewById(R.id.recGoodsImg);
        etGoodsPrice = findViewById(R.id.etGoodsPrice);
        etGoodsTitle = findViewById(R.id.etGoodsTitle);
        etGoodsDescribe = findViewById(R.id.etGoodsDescribe);
        tvGoodsPrice = findViewById(R.id.tvGoodsPrice);

        initData();
    }

    /**
     * 选择图片：从相册选择或拍照
     */
    public void getPhoto() {
        // The keyboard is hidden so it does not cover the bottom sheet.
        KeyboardUtils.HideKeyboard(getWindow().getDecorView());
        new BottomDialog.Builder(this)
                .addOption("从相册选择", Color.BLACK, new BottomDialog.OnOptionClickListener() {

                    @Override
                    public void onOptionClick() {
                        Postcard postcard = ARouter.getInstance().build("/g04/01/ChoosePhotoActivity");
                        // The picker is limited to the remaining slots; for example, with 4 images
                        // already added, 6 - 4 lets it return at most 2.
                        postcard.withInt("maxPhotoCount", MAX_PIC - picBeanList.size());
                        postcard.navigation(PublishGoodsActivity.this, REQUEST_CODE_PICS);
                    }
                })
                .addOption("拍照", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        // The camera helper is created once, reused for later shots, and released
                        // in onDestroy.
                        if (mStartCamera == null) {
                            mStartCamera = StartCameraUtil.init(PublishGoodsActivity.this);
                        }
                        mStartCamera.start(REQUEST_CODE_CAMERA);
                    }
                })
                .create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled, so a cancelled picker or camera leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            // 发布的上传图片请求
            if (requestCode == REQUEST_CODE_PICS) {
                // 返回相册中选择的图片
                List<String> photos = data.getStringArrayListExtra("selectedList");

                // Album photos are local files, so isServer is false and UploadTask encodes them
                // as Base64.
                if (!photos.isEmpty()) {

                    for (String url : photos) {
                        ShopPicBean shopPicBean = new ShopPicBean();

                        shopPicBean.url = url;
                        shopPicBean.isServer = false;

                        picBeanList.add(shopPicBean);
                    }

                    goodsImgAdapter.setData(picBeanList);
                }
            } else if (requestCode == REQUEST_CODE_CAMERA) {
                // 发布相机获取图片
                // The camera helper is created lazily in getPhoto; it is null if the activity was
                // recreated while the camera was open, and then the result is skipped.
                if (mStartCamera == null) return;
                // The helper supplies the path of the photo just taken; an empty path adds
                // nothing.
                String path = mStartCamera.getPath();
                if (TextUtils.isEmpty(path)) return;
                ShopPicBean shopPicBean = new ShopPicBean();
                shopPicBean.url = path;
                shopPicBean.isServer = false;
                picBeanList.add(shopPicBean);

                goodsImgAdapter.setData(picBeanList);
            }

            // Runs after either source so that the first picture added can enable the button.
            checkCanSubmit();
        }
    }

    @Override
    public void onBtnClick(View v, int position) {
        // The removal uses the adapter position directly as an index into picBeanList, then hands
        // the list back to the adapter.
        picBeanList.remove(position);

        goodsImgAdapter.setData(picBeanList);

        checkCanSubmit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The camera helper exists only if the user chose to take a photo.
        if (mStartCamera != null){
            mStartCamera.onDestory();
        }
    }

    @Override
    public void onItemClick(View v, boolean isShowIcon, int position) {
        // The photo source sheet opens only when the adapter reports isShowIcon and the tapped
        // position equals picBeanList.size() - 1; other taps do nothing.
        if (isShowIcon && position == picBeanList.size() - 1) {
                getPhoto();
        }
    }

    /**
     * 价格输入限制类
     */
    private class XXXInputFilter implements InputFilter {

        /**
         * An InputFilter that returns null accepts the typed text as it is, and one that returns
         * "" rejects it.
         */
        private String pattern = "^[0-9]*$";
        private static final int DECIMAL_DIGITS = 2;

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // 得到新字符串
            if (source.toString().matches(pattern) || source.equals(".") || source.equals("")) {
                // A dot is refused as the first character and when the field already holds a dot,
                // so there is at most one dot and never a leading one.
                if (dest.length() == 0 && source.equals(".")) {
                    return "";
                } else if (dest.toString().contains(".") && source.equals(".")) {
                    return "";
                }
            } else {
                return null;
            }

            // Deletions have an empty source and pass straight through.
            if (!source.equals("")) {
                String dValue = dest.toString();
                // Example: dest "12.34" splits into "12" and "34". Typing at dstart 5 is after the
                // dot at index 2, so it is refused, while typing at dstart 0 in the integer part
                // is still allowed.
                String[] splitArray = dValue.split("\\.");
                if (splitArray.length > 1) {
                    String dotValue = splitArray[1];
                    // 小数已满两位时不准在小数部分继续输入
                    if (dotValue.length() == DECIMAL_DIGITS && dstart > dValue.indexOf(".")) {
                        return "";
                    }
                }

                // The text that would result is built and parsed. For example, "99999" with "1"
                // appended gives 999991, which is over MAX_PRICE and refused, while "99999.9" with
                // "9" gives 99999.99, which is allowed.
                if (dest.length() > 0) {
                    StringBuilder stringBuilder = new StringBuilder(dest.toString());

                    stringBuilder.insert(dstart, source.toString());

                    double value = Double.parseDouble(stringBuilder.toString());
                    if (value > MAX_PRICE) {
                        return "";
                    }
                }
            }

            return null;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // DOWN stops the parent from intercepting the gesture, and UP or CANCEL hands control
        // back. Returning false lets the EditText still handle the touch for focus and the cursor.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            v.getParent().requestDisallowInterceptTouchEvent(false);
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            v.getParent().requestDisallowInterceptTouchEvent(false);
        }

        return false;
    }

    public void submitSimpleGoods() {

        // Each call starts a new UploadTask.
        new UploadTask().execute();
    }

    /**
     * 执行基本上传操作
     * 1、转码
     * 2、去后台保存
     */
    private class UploadTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {

            // onPreExecute runs on the main thread before doInBackground, so the views are read
            // here and the bean carries the values to the background step.
            showProgress();

            simpleGoodsInfoBean.reqTitle = etGoodsTitle.getText().toString().trim();

            simpleGoodsInfoBean.reqText = etGoodsDescribe.getText().toString().trim();

            // The price stays a string in priceTemp until doInBackground parses it.
            simpleGoodsInfoBean.priceTemp = etGoodsPrice.getText().toString().trim();
        }

        @Override
        protected String doInBackground(String... strings) {
            // 效验数据
            if (TextUtils.isEmpty(simpleGoodsInfoBean.reqTitle)) {
                ToastUtil.showToast("标题不能为空！");
                return null;
            }

            if (TextUtils.isEmpty(simpleGoodsInfoBean.priceTemp)) {
                ToastUtil.showToast("请输入价格！");
                return null;
            }

            try {
                // For example, "12.5" parses to 12.5, while text that cannot be parsed throws and
                // ends in the error toast.
                simpleGoodsInfoBean.reqPrice = Double.parseDouble(simpleGoodsInfoBean.priceTemp);
            } catch (Exception exception) {
                ToastUtil.showToast("价格输入有误！");
                return null;
            }

            if (simpleGoodsInfoBean.reqPrice < 0) {
                ToastUtil.showToast("价格输入有误！");
                return null;
            }

            if (TextUtils.isEmpty(simpleGoodsInfoBean.reqText)) {
                ToastUtil.showToast("邻里微商内容不能为空");
                return null;
            }

            // List BusinessPicList
            try {
                List<JSONObject> jsonObjects = new ArrayList<>();

                if (!picBeanList.isEmpty()){
                    // Each picture becomes one JSON object. Server pictures send their URL with
                    // isBase64 1, and local files are decoded and sent as Base64 with isBase64 0.
                    for (int i = 0; i < picBeanList.size(); i++) {

                        JSONObject bean = new JSONObject();

                        if (picBeanList.get(i).isServer){
                            bean.put("image", picBeanList.get(i).url);
                            bean.put("isBase64", 1);
                        } else {
                            Bitmap bitmap = BitmapFactory.decodeFile(picBeanList.get(i).url);

                            bean.put("image", Base64Utils.toBase64(bitmap));
                            bean.put("isBase64", 0);
                        }

                        // sortNum is the list index, so the server receives the pictures in the
                        // order the grid shows them.
                        bean.put("imagetype", Bitmap.CompressFormat.PNG);
                        bean.put("sortNum", i);

                        jsonObjects.add(bean);
                    }
                }

                // An empty list sends no request.
                if (jsonObjects.isEmpty()){
                    ToastUtil.showToast("最少需要一张微商图片！");
                    return null;
                }

                simpleGoodsInfoBean.reqBusinessPicList = jsonObjects;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }

            return "success";
        }

        @Override
        protected void onPostExecute(String result) {

            // A null result, meaning failed validation, sends nothing.
            if (TextUtils.isEmpty(result)) return;

            Map<String, Object> reqMap = new WeakHashMap<>();

            // The estate id is read from stored preferences, and the other values come from the
            // bean filled in the two earlier steps.
            reqMap.put("estateId", SpUtils.get("estateId", ""));
            reqMap.put("title", simpleGoodsInfoBean.reqTitle);
            reqMap.put("price", simpleGoodsInfoBean.reqPrice);
            reqMap.put("text", simpleGoodsInfoBean.reqText);
            reqMap.put("businessPicList", simpleGoodsInfoBean.reqBusinessPicList);

            // businessId is sent only when setInitializeData seeded it in edit mode.
            if (!TextUtils.isEmpty(simpleGoodsInfoBean.reqBusinessId))
            reqMap.put("businessId", simpleGoodsInfoBean.reqBusinessId);

            // Add or update is chosen from the intent's id, not from the bean, matching the mode
            // picked in initData.
            if (TextUtils.isEmpty(simpleGoodsId)){
                // 执行添加
                mPresenter.addGoods(reqMap);
            } else {
                //  执行编辑
                mPresenter.updateGoods(reqMap);
            }
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }
}
