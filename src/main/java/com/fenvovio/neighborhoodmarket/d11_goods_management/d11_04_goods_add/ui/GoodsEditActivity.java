/*
 * Lets a shop owner edit an existing goods listing: name, two prices, category, description,
 * pictures and read-only parameters. initViews binds the views, wires listeners and sets up the
 * picture grid, then asks the presenter for the shop's categories and, when a goodId was passed,
 * for the goods details. The presenter reports back through the EditGoodsView callbacks, which
 * fill the form and the shared lists picBeanList, propJsonList and categoryLists. On save, the
 * form is checked, then UploadTask turns every picture into Base64 JSON off the main thread and
 * hands a parameter map to updateGoodsInfo; eidtGoodsSuccess or eidtGoodsError ends the round
 * trip.
 */
package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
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
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.Base64Utils;
import com.fenvovio.baselibrary.util.CommonInputFilterMoney;
import com.fenvovio.baselibrary.util.FullyGridLayoutManager;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.dialog.pickerdialog.CommonPickerDialog;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.mine.d08_evaluation_management.d08_01_evaluation_management.view.StatusBarUtils;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.adapter.GoodsImgAdapter;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.adapter.GoodsParameterAdapter;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.bean.CategoryBean;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.bean.GoodsInfoBean;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.bean.GoodsPicBean;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.mvp.EditGoodsContract;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.mvp.EditGoodsPresenter;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.view.GoodAddRecyclerViewDriver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     desc   : 编辑商品页面
 * </pre>
 */
public class GoodsEditActivity extends BaseMvpActivity<EditGoodsPresenter> implements EditGoodsContract.EditGoodsView {
    /**
     * Request code for the camera capture started by mStartCamera, matched in onActivityResult;
     * the album picker uses the literal 18 instead.
     */
    private static final int REQUEST_CODE_PICS_CAMERA = 0x68;

    private Toolbar toolbar_goods_add;
    private TextView tv_title;
    private RecyclerView rv_show_pic;//录入商品图片
    private EditText et_goods_name;//商品名称
    private EditText et_neighborhood_price;//街坊价
    private EditText et_goods_price;//市场价
    private TextView tv_choice;//商品类型
    private EditText et_add_goods_content;//商品描述
    private TextView tv_text_count;//已录入数量
    private TextView btn_save;//提交
    private LinearLayout ll_scan_goodsinfo;
    private RecyclerView rv_goods;
    private GoodsParameterAdapter goodsParameterAdapter;
    private GoodsImgAdapter goodsImgAdapter;
    private StartCameraUtil mStartCamera;


    /**
     * The four ids and name below are filled from the launching Intent in initData, and categoryId
     * is replaced when the user picks a new category.
     */
    private String shopId = "";
    private String categoryId = "";
    private String categoryName = "";
    private String goodId = "";
    /**
     * Category names in server order, handed to the picker dialog; categoryLists holds the
     * matching beans so a picked name can be mapped back to its id.
     */
    private List<String> categoryList = new ArrayList<>();
    private List<CategoryBean> categoryLists = new ArrayList<>();

    /**
     * Pictures shown in the grid, mixing server pictures (isServer true, url relative to
     * AppConfig.SERVER_RESOURCE_URL) and local files (isServer false, url is a file path); this
     * list is the adapter's data source.
     */
    private List<GoodsPicBean> picBeanList = new ArrayList<>();
    /**
     * Goods parameters loaded with the details; they are sent back unchanged as propJson on save.
     */
    private List<GoodsInfoBean.PropJsonBean> propJsonList = new ArrayList<>();
    /**
     * Filled by UploadTask with one JSON object per picture and cleared at the start of each
     * upload.
     */
    List<JSONObject> picList = new ArrayList<>();

    /**
     * 设置layout
     *
     * @return 布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodmarket_activity_d11_04_goods_add;
    }

    /**
     * 设置presenter
     *
     * @return P
     */
    @Override
    public EditGoodsPresenter initPresenter() {
        return new EditGoodsPresenter();
    }

    /**
     * 初始化数据
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        // initUI must run first because every later step reads the bound view fields; initData
        // runs last since it starts the presenter requests whose callbacks write into those views.
        initUI();
        initStatusBar();
        initListener();
        initData();
    }

    private void initUI() {
        toolbar_goods_add = findViewById(R.id.toolbar_goods_add);
        tv_title = findViewById(R.id.tv_title);
        rv_show_pic = findViewById(R.id.rv_show_pic);
        et_goods_name = findViewById(R.id.et_goods_name);
        et_neighborhood_price = findViewById(R.id.et_neighborhood_price);
        et_goods_price = findViewById(R.id.et_goods_price);
        tv_choice = findViewById(R.id.tv_choice);
        et_add_goods_content = findViewById(R.id.et_add_goods_content);
        tv_text_count = findViewById(R.id.tv_text_count);
        btn_save = findViewById(R.id.btn_save);
        ll_scan_goodsinfo = findViewById(R.id.ll_scan_goodsinfo);
        rv_goods = findViewById(R.id.rv_goods);

    }

    private void initStatusBar() {
        // Closes this screen through AppManager rather than calling finish directly.
        toolbar_goods_add.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity(GoodsEditActivity.class);
            }
        });
        //设置标题
        tv_title.setText("编辑商品");
        StatusBarUtils.setStatusBar(new WeakReference<Activity>(GoodsEditActivity.this));

    }

    private void initListener() {
        // The listener is built with an interval argument of 2000; saving goes ahead only when
        // checkInfo passes, after hiding the keyboard.
        btn_save.setOnClickListener(new NoDoubleClickListener(2000) {
            @Override
            protected void onNoDoubleClick(View v) {
                if (checkInfo()) {
                    KeyboardUtils.HideKeyboard(v);
                    btnSave();
                }

            }
        });
        tv_choice.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // The picker opens only after CategoryListSuccess has delivered a non-empty list;
                // before that, taps on the category field do nothing.
                if (!categoryLists.isEmpty() && !categoryList.isEmpty()) {
                    showCategory();
                }
            }
        });
        et_add_goods_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The description field is made focusable on tap and then given focus, so the
                // keyboard can be shown for it.
                et_add_goods_content.setFocusable(true);
                et_add_goods_content.setFocusableInTouchMode(true);
                et_add_goods_content.requestFocus();
                KeyboardUtils.ShowKeyboard(et_add_goods_content);
            }
        });
        et_add_goods_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the trimmed length, so "  abc  " displays 3/500 and whitespace
                // alone displays 0/500.
                if (s.toString().trim().isEmpty()) {
                    tv_text_count.setText("0" + "/500");
                } else {
                    tv_text_count.setText(String.format("%s/500", s.toString().trim().length()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_neighborhood_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入框中设置光标的位置到到文字的最后
                et_neighborhood_price.setSelection(et_neighborhood_price.getText().length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_goods_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入框中设置光标的位置到到文字的最后
                et_goods_price.setSelection(et_goods_price.getText().length());

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 初始化
     */
    private void initData() {
        mStartCamera = StartCameraUtil.init(this);
        // Any of these extras may be absent, in which case the field becomes null rather than
        // keeping its empty-string default.
        shopId = getIntent().getStringExtra("shopId");
        categoryId = getIntent().getStringExtra("categoryId");
        categoryName = getIntent().getStringExtra("categoryName");
        goodId = getIntent().getStringExtra("goodId");
        tv_choice.setText(categoryName);
        // With saving disabled, Android does not restore these fields' text from saved instance
        // state; both price fields also get a CommonInputFilterMoney built with 99999.99.
        et_neighborhood_price.setSaveEnabled(false);
        et_neighborhood_price.setFilters(new InputFilter[]{new CommonInputFilterMoney(99999.99)});
        et_goods_price.setSaveEnabled(false);
        et_goods_price.setFilters(new InputFilter[]{new CommonInputFilterMoney(99999.99)});
        //录入商品图片展示
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3);
        rv_show_pic.setLayoutManager(manager);
        rv_show_pic.setItemAnimator(new DefaultItemAnimator());
        rv_show_pic.addItemDecoration(new GoodAddRecyclerViewDriver(2));
        goodsImgAdapter = new GoodsImgAdapter(this);
        rv_show_pic.setAdapter(goodsImgAdapter);
        goodsImgAdapter.setOnItemClickListener(new GoodsImgAdapter.OnTItemClickListener() {
            @Override
            public void onTItemClick(View view, boolean isCameraOrAdd, int position) {
                // The photo source sheet opens only when the adapter reports the tapped cell as
                // the camera/add cell and its position equals picBeanList.size() - 1.
                if (isCameraOrAdd && position == picBeanList.size() - 1) {
                    new BottomDialog.Builder(GoodsEditActivity.this)
                            .addOption("从相册选择", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                                @Override
                                public void onOptionClick() {
                                    Postcard postcard = ARouter.getInstance().build("/g04/01/ChoosePhotoActivity");
                                    // The picker is limited to the remaining slots out of six:
                                    // with 2 pictures already in the list, up to 4 more may be
                                    // chosen; the result arrives in onActivityResult with request
                                    // code 18.
                                    postcard.withInt("maxPhotoCount", 6 - picBeanList.size());
                                    postcard.navigation(GoodsEditActivity.this, 18);
                                }
                            }).addOption("拍照", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                        @Override
                        public void onOptionClick() {
                            //开始拍照
                            mStartCamera.start(REQUEST_CODE_PICS_CAMERA);
                        }
                    }).create().show();
                }
            }
        });
        // 删除上传图片
        goodsImgAdapter.setOnBtnClickListener(new GoodsImgAdapter.OnItemBtnClickListener() {
            @Override
            public void onBtnClick(View view, int position) {
                // Removes by adapter position, which assumes positions line up one-to-one with
                // picBeanList indexes, then hands the whole list back to the adapter.
                picBeanList.remove(position);
                goodsImgAdapter.setData(picBeanList);
            }
        });
        // Category loading always runs; goods details load only when a goodId was supplied,
        // otherwise the form starts empty.
        mPresenter.getCategory(shopId);
        if (!TextUtils.isEmpty(goodId)) {
            mPresenter.getGoodsInfo(goodId);
        }
    }


    /**
     * Checks run in a fixed order and stop at the first failure, showing one toast and returning
     * false; save proceeds only on true.
     */
    private boolean checkInfo() {
        String goodName = et_goods_name.getText().toString().trim();
        String currentPrice = et_neighborhood_price.getText().toString().trim();
        String originalPrice = et_goods_price.getText().toString().trim();
        String instructions = et_add_goods_content.getText().toString().trim();
        String goodsChoice = tv_choice.getText().toString().trim();
        if (TextUtils.isEmpty(goodName)) {
            ToastUtil.showToast("商品名称不能为空");
            return false;
        }
        // The category check reads the displayed text, so a name from the Intent or from the
        // loaded details satisfies it even if categoryId was never picked here.
        if (TextUtils.isEmpty(goodsChoice)) {
            ToastUtil.showToast("商品类型不能为空");
            return false;
        }

        if (TextUtils.isEmpty(currentPrice)) {
            ToastUtil.showToast("商品现价不能为空");
            return false;
        }
        // Parsed as a double; zero or negative prices are rejected, so "0.00" fails while "0.01"
        // passes.
        double current = Double.valueOf(currentPrice);
        if (current <= 0) {
            ToastUtil.showToast("请输入正确的商品现价");
            return false;
        }
        if (TextUtils.isEmpty(originalPrice)) {
            ToastUtil.showToast("商品市场价不能为空");
            return false;
        }

        // Both sides of this comparison come from the fields: the neighbour price on the left and
        // the market price on the right, so 12.00 against 10.00 is rejected and 10.00 against
        // 10.00 passes.
        double original = Double.valueOf(currentPrice);
        if (original > Double.valueOf(originalPrice)) {
            ToastUtil.showToast("商品现价不能大于市场价");
            return false;
        }
        // At least one picture, from the server or local, is required.
        if (picBeanList.isEmpty()) {
            ToastUtil.showToast("商品图片不能为空");
            return false;
        }
        return true;
    }

    //分类选择
    private void showCategory() {
        // The picker lists categoryList names; when one is picked, the displayed text becomes that
        // name and categoryId is set from the bean whose name matches it.
        new CommonPickerDialog.Builder(GoodsEditActivity.this)
                .setData(categoryList)
                .setSelection(1)
                .setTitle("商品分类")
                .setOnDataSelectedListener(new CommonPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String data) {
                        for (int i = 0; i < categoryLists.size(); i++) {
                            tv_choice.setText(data);
                            if (data.equals(categoryLists.get(i).getCategoryName())) {
                                categoryId = categoryLists.get(i).getCategoryId();
                            }
                        }
                    }
                }).create().show();
    }

    @Override
    public void CategoryListError(int code, String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void CategoryListSuccess(List<CategoryBean> bean) {
        // categoryLists is replaced, but names are appended to categoryList, so the two lists
        // match index by index only after a single delivery.
        if (bean != null && !bean.isEmpty()) {
            categoryLists = bean;
            for (int i = 0; i < bean.size(); i++) {
                CategoryBean categoryBean = bean.get(i);
                categoryList.add(categoryBean.getCategoryName());
            }

        }
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Shows the shared loading dialog used while the upload is being prepared and sent.
        createLoadingDialog("上传数据中...");

    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    //提交
    private void btnSave() {
        // Base64 work on pictures runs on a background thread through UploadTask; the network call
        // itself starts from onPostExecute.
        new UploadTask().execute();
    }

    private class UploadTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            // The save button stays unclickable until eidtGoodsSuccess or eidtGoodsError
            // re-enables it.
            btn_save.setClickable(false);
            // Runs on the main thread before doInBackground, so the button is locked and the
            // dialog shown before encoding starts.
            showProgress();
        }

        /**
         * 这里的Integer参数对应AsyncTask中的第二个参数
         * 在doInBackground方法当中，每次调用publishProgress方法都会触发onProgressUpdate执行
         * onProgressUpdate是在UI线程中执行，所有可以对UI空间进行操作
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                picList.clear();
                if (!picBeanList.isEmpty()) {
                    for (int i = 0; i < picBeanList.size(); i++) {
                        JSONObject jsonObject = new JSONObject();
                        // Every picture is re-encoded on each save: server pictures are fetched
                        // from AppConfig.SERVER_RESOURCE_URL plus their relative url and converted
                        // to Base64, local ones are decoded from their file path into a Bitmap
                        // first.
                        if (picBeanList.get(i).isServer) {
                            jsonObject.put("image", Base64Utils.getUrlBakeBase64(AppConfig.SERVER_RESOURCE_URL + picBeanList.get(i).url));
                        } else {
                            jsonObject.put("image", Base64Utils.toBase64(BitmapFactory.decodeFile(picBeanList.get(i).url)));
                        }
                        // The image type is set to the PNG enum constant for every entry, whatever
                        // the source file format.
                        jsonObject.put("imagetype", Bitmap.CompressFormat.PNG);
                        picList.add(jsonObject);
                    }
                }
            } catch (JSONException e) {
                // A JSONException is only logged; the method still returns "success", so the
                // request goes out with the entries added before the failure.
                e.printStackTrace();
            }
            return "success";
        }

        @Override
        protected void onPostExecute(String result) {
            //相当于Handler 处理UI的方式，在这里面可以使用在doInBackground 得到的结果处理操作UI
            //此方法在主线程执行，任务执行的结果作为此方法的参数返回
            if (TextUtils.isEmpty(result)) {
                return;
            }

            // Form values are read again here, on the main thread, after encoding finishes, so
            // edits made during encoding are the ones sent.
            String goodName = et_goods_name.getText().toString().trim();
            String prePrice = et_neighborhood_price.getText().toString().trim();
            String marketPrice = et_goods_price.getText().toString().trim();
            String extProp = et_add_goods_content.getText().toString().trim();
            WeakHashMap<String, Object> paramsMap = new WeakHashMap<>();
            paramsMap.put("shopId", shopId);
            paramsMap.put("categoryId", categoryId);
            paramsMap.put("goodId", goodId);
            paramsMap.put("goodsName", goodName);
            paramsMap.put("prePrice", prePrice);
            paramsMap.put("marketPrice", marketPrice);
            // propJson is put as the list object itself, while goodPiclist is sent as text:
            // ArrayList.toString joins each JSONObject's JSON with ", " inside brackets, giving a
            // JSON array string.
            paramsMap.put("propJson", propJsonList);
            paramsMap.put("extProp", extProp);
            paramsMap.put("goodPiclist", picList.toString());
            mPresenter.updateGoodsInfo(paramsMap);


        }
    }


    /**
     * 编辑返回
     */
    @Override
    public void eidtGoodsSuccess() {
        // Re-enables the button locked in onPreExecute, then closes the screen through AppManager.
        btn_save.setClickable(true);
        ToastUtil.showToast("修改成功");
        AppManager.getAppManager().finishActivity(GoodsEditActivity.class);
    }

    @Override
    public void eidtGoodsError(int code, String message) {
        // Unlocks the save button so the user can correct and retry; the screen stays open with
        // the form intact.
        btn_save.setClickable(true);
        ToastUtil.showToast(message);
    }

    /**
     * 设置回显商品信息
     */
    @Override
    public void showGoodsInfoSuccess(GoodsInfoBean bean) {
        et_goods_name.setText(bean.getGoodsName());
        // Prices are shown with two decimals in the default locale, so 12.5 becomes "12.50".
        et_neighborhood_price.setText(String.format("%.2f", bean.getPrePrice()));
        et_goods_price.setText(String.format("%.2f", bean.getMarketPrice()));
        tv_choice.setText(bean.getCategory());
        et_add_goods_content.setText(bean.getExtProp());
        if (bean.getPropJson() != null && bean.getPropJson().size() > 0) {
            // Parameters are appended, not replaced, so a second delivery of details would send
            // them twice on save.
            propJsonList.addAll(bean.getPropJson());
        }
        // Server pictures are flagged isServer so UploadTask later fetches them by URL instead of
        // reading a local file.
        if (!bean.getGoodPiclist().isEmpty()) {
            for (String string : bean.getGoodPiclist()) {
                GoodsPicBean pic = new GoodsPicBean();
                pic.url = string;
                pic.isServer = true;
                picBeanList.add(pic);
            }
            goodsImgAdapter.setData(picBeanList);

        }
        // The parameter section is shown with a vertical list only when the details carry
        // parameters; otherwise it is hidden entirely.
        if (bean.getPropJson() != null && bean.getPropJson().size() > 0) {
            ll_scan_goodsinfo.setVisibility(View.VISIBLE);
            goodsParameterAdapter = new GoodsParameterAdapter(this);
            rv_goods.setLayoutManager(new LinearLayoutManager(rv_goods.getContext()));
            rv_goods.setAdapter(goodsParameterAdapter);
            goodsParameterAdapter.setData(bean.getPropJson());
            goodsParameterAdapter.notifyDataSetChanged();

        } else {
            ll_scan_goodsinfo.setVisibility(View.GONE);


        }
    }

    @Override
    public void showGoodsInfoError(int code, String message) {
        ToastUtil.showToast(message);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Album results are added as local pictures in the order the picker returned them, after
        // any pictures already in the grid.
        if (18 == requestCode && resultCode == Activity.RESULT_OK) {
            List<String> list = data.getStringArrayListExtra("selectedList");
            if (!list.isEmpty()) {
                for (String string : list) {
                    GoodsPicBean bean = new GoodsPicBean();
                    bean.url = string;
                    bean.isServer = false;

                    picBeanList.add(bean);
                }
                goodsImgAdapter.setData(picBeanList);
            }
        } else if (REQUEST_CODE_PICS_CAMERA == requestCode && resultCode == Activity.RESULT_OK) {
            // The camera helper supplies the path of the photo it captured; an empty path means
            // nothing was saved, so the grid is left unchanged.
            String picPath = mStartCamera.getPath();
            if (TextUtils.isEmpty(picPath)) {
                return;
            }
            GoodsPicBean bean = new GoodsPicBean();
            bean.url = picPath;
            bean.isServer = false;
            picBeanList.add(bean);
            goodsImgAdapter.setData(picBeanList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the camera helper and clears the field so it is not reused after the Activity
        // is destroyed.
        if (mStartCamera != null) {
            mStartCamera.onDestory();
            mStartCamera = null;
        }
    }
}
