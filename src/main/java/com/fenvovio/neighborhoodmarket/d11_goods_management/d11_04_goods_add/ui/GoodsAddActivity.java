/*
 * Collects a new product's name, two prices, category, description and up to six photos, then
 * submits them through the presenter. Setup runs in a fixed order: views are bound, then listeners
 * are attached, then intent extras and adapters are read. When a scanned product is passed in, its
 * name, reference price, photos and properties prefill the form. Saving validates the form first.
 * A background task then turns every photo into Base64 JSON, and the main thread builds the
 * request map. The presenter's callbacks either show the category picker, or re-enable the save
 * button and close the screen.
 */
package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.ui;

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

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.Base64Utils;
import com.fenvovio.baselibrary.util.CommonInputFilterMoney;
import com.fenvovio.baselibrary.util.FullyGridLayoutManager;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.dialog.pickerdialog.CommonPickerDialog;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.mine.d08_evaluation_management.d08_01_evaluation_management.view.StatusBarUtils;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_03_goods_inputcode_add.bean.InputCodeAddGoodBean;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.adapter.GoodsImgAdapter;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.adapter.GoodsParameterAdapter;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.bean.CategoryBean;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.bean.GoodsInfoBean;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.bean.GoodsPicBean;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.mvp.AddGoodsContract;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.mvp.AddGoodsPresenter;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.view.GoodAddRecyclerViewDriver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 》》》添加商品界面
 */

public class GoodsAddActivity extends BaseMvpActivity<AddGoodsPresenter> implements AddGoodsContract.AddGoodsView {

    private Toolbar toolbar_goods_add;
    private TextView tv_title;
    private RecyclerView rv_show_pic;
    private EditText et_goods_name;
    private EditText et_neighborhood_price;
    private EditText et_goods_price;
    private TextView tv_choice;
    private EditText et_add_goods_content;
    private TextView tv_text_count;
    private TextView btn_save;
    private GoodsImgAdapter goodsImgAdapter;

    private LinearLayout ll_scan_goodsinfo;
    private RecyclerView rv_goods;
    private GoodsParameterAdapter goodsParameterAdapter;

    /**
     * Camera helper created in initData and released in onDestroy; it also supplies the photo path
     * read back in onActivityResult.
     */
    private StartCameraUtil mStartCamera;
    private String shopId = "";//店铺id
    private String categoryId = "";//分类id
    private String categoryName = "";//分类
    /**
     * Category names shown in the picker, kept in the same order as categoryLists so a picked name
     * can be mapped back to its id.
     */
    private List<String> categoryList = new ArrayList<>();
    private List<CategoryBean> categoryLists = new ArrayList<>();
    private static final int REQUEST_CODE_PICS_CAMERA = 104;//拍照

    /**
     * Photos shown in the image grid and uploaded on save. Entries from a scan or from the server
     * have isServer true and hold a relative URL; album and camera entries hold a local file path.
     */
    private List<GoodsPicBean> picBeanList = new ArrayList<>();
    /**
     * Properties copied from a scanned product; they are sent as propJson only when fromAddType is
     * 2.
     */
    private List<GoodsInfoBean.PropJsonBean> propJsonList = new ArrayList<>();
    private GoodsInfoBean goodsInfoBean = new GoodsInfoBean();

    //添加来源，为2时提交扫码带来的商品参数
    private int fromAddType = 1;

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodmarket_activity_d11_04_goods_add;
    }

    @Override
    public AddGoodsPresenter initPresenter() {
        return new AddGoodsPresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // initUI must run first because every later step dereferences the view fields it binds.
        initUI();
        initStatusBar();
        initListener();
        initData();
    }

    private void initUI() {
        toolbar_goods_add = (Toolbar) findViewById(R.id.toolbar_goods_add);
        tv_title = (TextView) findViewById(R.id.tv_title);
        rv_show_pic = (RecyclerView) findViewById(R.id.rv_show_pic);
        et_goods_name = (EditText) findViewById(R.id.et_goods_name);
        et_neighborhood_price = (EditText) findViewById(R.id.et_neighborhood_price);
        et_goods_price = (EditText) findViewById(R.id.et_goods_price);
        tv_choice = (TextView) findViewById(R.id.tv_choice);
        et_add_goods_content = (EditText) findViewById(R.id.et_add_goods_content);
        tv_text_count = (TextView) findViewById(R.id.tv_text_count);
        btn_save = (TextView) findViewById(R.id.btn_save);
        ll_scan_goodsinfo = (LinearLayout) findViewById(R.id.ll_scan_goodsinfo);
        rv_goods = (RecyclerView) findViewById(R.id.rv_goods);

    }

    private void initStatusBar() {
        toolbar_goods_add.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen through the shared activity stack rather than calling finish
                // directly.
                AppManager.getAppManager().finishActivity(GoodsAddActivity.class);
            }
        });

        tv_title.setText("添加商品");
        StatusBarUtils.setStatusBar(new WeakReference<>(GoodsAddActivity.this));
    }

    private void initListener() {
        //保存
        btn_save.setOnClickListener(new NoDoubleClickListener(2000) {
            @Override
            protected void onNoDoubleClick(View v) {
                // checkInfo shows its own toast on failure, so only a valid form hides the
                // keyboard and starts the upload; the 2000 ms guard blocks rapid repeat taps.
                if (checkInfo()) {
                    KeyboardUtils.HideKeyboard(v);
                    btnSave();
                }
            }
        });

        //选择商品分类
        tv_choice.setOnClickListener(new NoDoubleClickListener(500) {
            @Override
            protected void onNoDoubleClick(View v) {
                if (!NetUtils.isConnected(GoodsAddActivity.this)) {
                    ToastUtil.showToast("当网络不可用");
                    return;
                }
                // Only sends the request; the picker opens later from CategoryListSuccess, and
                // only if that list is non-empty.
                mPresenter.getCategory(shopId);
            }
        });

        //点击来管理键盘
        et_add_goods_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Focus is granted on tap so the keyboard opens for this multi-line field only
                // when the user asks for it.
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
                // Counts trimmed characters, so leading and trailing spaces are ignored: "  ab "
                // shows "2/500", and whitespace alone shows "0/500".
                if (s.toString().trim().isEmpty()) {
                    tv_text_count.setText("0/500");
                } else {
                    tv_text_count.setText(String.format("%s/500", s.toString().trim().length()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //光标保持在末尾
        et_neighborhood_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Moves the cursor to the end after each edit, including text set by
                // codeGoodsInfo, so typing always appends.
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
                et_goods_price.setSelection(et_goods_price.getText().length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initData() {
        mStartCamera = StartCameraUtil.init(this);
        // shopId is later passed to getCategory and sent with the product; categoryId and
        // categoryName arrive preselected from the caller.
        shopId = getIntent().getStringExtra("shopId");
        categoryId = getIntent().getStringExtra("categoryId");
        categoryName = getIntent().getStringExtra("categoryName");
        // Defaults to 1 when the caller omits the extra, which means the submitted propJson is an
        // empty list.
        fromAddType = getIntent().getIntExtra("fromAddType", 1);

        tv_choice.setText(categoryName);

        // 不保存输入框数据
        et_neighborhood_price.setSaveEnabled(false);
        // Both price fields share one money filter built with a 99999.99 upper bound.
        et_neighborhood_price.setFilters(new InputFilter[]{new CommonInputFilterMoney(99999.99)});
        // With saving disabled, the framework does not restore these fields' text when the
        // activity is recreated.
        et_goods_price.setSaveEnabled(false);
        et_goods_price.setFilters(new InputFilter[]{new CommonInputFilterMoney(99999.99)});

        // Three-column grid for the photos, with 2 passed to the item divider.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3);
        rv_show_pic.setLayoutManager(manager);
        rv_show_pic.setItemAnimator(new DefaultItemAnimator());
        rv_show_pic.addItemDecoration(new GoodAddRecyclerViewDriver(2));
        goodsImgAdapter = new GoodsImgAdapter(this);
        rv_show_pic.setAdapter(goodsImgAdapter);
        //添加图片
        goodsImgAdapter.setOnItemClickListener(new GoodsImgAdapter.OnTItemClickListener() {
            @Override
            public void onTItemClick(View onItemView, boolean isGoodsPic, int pos) {
                // Opens the source chooser only for a goods-picture tap whose position equals the
                // last index of picBeanList; any other tap does nothing.
                if (isGoodsPic && pos == picBeanList.size() - 1) {
                    new BottomDialog.Builder(GoodsAddActivity.this)
                            .addOption("从相册选择", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                                @Override
                                public void onOptionClick() {
                                    // The album picker may return at most 6 minus the current
                                    // photo count, so with 2 photos it allows 4. Its result comes
                                    // back to onActivityResult under request code 18.
                                    ARouter.getInstance()
                                            .build("/g04/01/ChoosePhotoActivity")
                                            .withInt("maxPhotoCount", 6 - picBeanList.size())
                                            .navigation(GoodsAddActivity.this, 18);
                                }
                            })
                            .addOption("拍照", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                                @Override
                                public void onOptionClick() {
                                    mStartCamera.start(REQUEST_CODE_PICS_CAMERA);
                                }
                            })
                            .create().show();
                }
            }
        });

        //删除图片
        goodsImgAdapter.setOnBtnClickListener(new GoodsImgAdapter.OnItemBtnClickListener() {
            @Override
            public void onBtnClick(View onView, int pos) {
                // Removes by adapter position, then hands the whole list to the adapter again so
                // the grid redraws.
                picBeanList.remove(pos);
                goodsImgAdapter.setData(picBeanList);
            }
        });

        //商品扫码添加界面
        if (getIntent().hasExtra("codeGoodsBean") && getIntent().getStringExtra("codeGoodsBean") != null) {
            // Only a non-null codeGoodsBean string reaches this point. It is parsed with Gson into
            // the scan result bean, whose properties are then copied one by one into GoodsInfoBean
            // property objects.
            InputCodeAddGoodBean addGoodBean = GsonUtils.parserJsonToObject(getIntent().getStringExtra("codeGoodsBean"), InputCodeAddGoodBean.class);
            List<GoodsInfoBean.PropJsonBean> list = new ArrayList<>();//自定义属性

            if (addGoodBean.getPropJson().size() != 0) {
                for (int i = 0; i < addGoodBean.getPropJson().size(); i++) {
                    GoodsInfoBean.PropJsonBean propJsonBean = new GoodsInfoBean.PropJsonBean();
                    propJsonBean.setName(addGoodBean.getPropJson().get(i).getName());
                    propJsonBean.setValue(addGoodBean.getPropJson().get(i).getValue());
                    list.add(propJsonBean);
                }
            }
            List<String> urlList = addGoodBean.getPicUriList();

            // The category comes from the intent, not from the scan. The extProp and prePrice set
            // here are not read back, because codeGoodsInfo clears those two fields.
            goodsInfoBean.setCategory(categoryName);
            goodsInfoBean.setCategoryId(categoryId);
            goodsInfoBean.setExtProp("");
            goodsInfoBean.setPrePrice(0.0);
            goodsInfoBean.setGoodsName(addGoodBean.getGoodsName());
            goodsInfoBean.setMarketPrice(addGoodBean.getRefPrice());
            goodsInfoBean.setPropJson(list);
            goodsInfoBean.setGoodPiclist(urlList);
            codeGoodsInfo(goodsInfoBean);
        }
    }

    /**
     * 赋值
     */
    public void codeGoodsInfo(GoodsInfoBean bean) {
        // Prefills the form from a scanned product. The current price and description are left
        // blank for the user, and the market price is shown with two decimals, so 12.5 becomes
        // "12.50".
        et_goods_name.setText(bean.getGoodsName());
        et_neighborhood_price.setText("");
        et_goods_price.setText(String.format("%.2f", Double.valueOf(bean.getMarketPrice())));
        et_add_goods_content.setText("");
        // Appends rather than replaces, so the properties accumulate in propJsonList for later
        // submission.
        propJsonList.addAll(bean.getPropJson());
        if (!bean.getGoodPiclist().isEmpty()) {
            for (String url : bean.getGoodPiclist()) {
                GoodsPicBean goodsPicBean = new GoodsPicBean();
                goodsPicBean.url = url;
                // Scanned photos are flagged as server images, so UploadTask downloads them by URL
                // instead of reading a local file.
                goodsPicBean.isServer = true;
                picBeanList.add(goodsPicBean);
            }
            goodsImgAdapter.setData(picBeanList);
        }

        // The property list section is shown only when the scan supplied at least one name/value
        // pair; otherwise the whole block is hidden.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 18 matches the album navigation started from the image dialog. Each
        // returned path is added as a local, non-server photo.
        if (18 == requestCode && resultCode == RESULT_OK) {//本地相册上传
            List<String> mResultList = data.getStringArrayListExtra("selectedList");
            if (!mResultList.isEmpty()) {
                for (String element : mResultList) {
                    GoodsPicBean goodsPicBean = new GoodsPicBean();
                    goodsPicBean.url = element;
                    goodsPicBean.isServer = false;
                    picBeanList.add(goodsPicBean);
                }
                goodsImgAdapter.setData(picBeanList);
            }
        } else if (REQUEST_CODE_PICS_CAMERA == requestCode && resultCode == RESULT_OK) {//相机拍照
            // The camera helper remembers the path of the photo it started; an empty path means
            // nothing usable was captured, so the list is left unchanged.
            String path = mStartCamera.getPath();
            if (TextUtils.isEmpty(path)) {
                return;
            }
            //刷新
            GoodsPicBean goodsPicBean = new GoodsPicBean();
            goodsPicBean.url = path;
            goodsPicBean.isServer = false;
            picBeanList.add(goodsPicBean);
            goodsImgAdapter.setData(picBeanList);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mStartCamera != null) {
            // Releases the camera helper and drops the reference so it is not used after the
            // activity is gone.
            mStartCamera.onDestory();
            mStartCamera = null;
        }
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Shows the "uploading" dialog on top of whatever the base class displays.
        createLoadingDialog("上传数据中...");
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    /**
     * 商品图片、GoodsPicBean
     */
    private List<JSONObject> picList = new ArrayList<>();

    /**
     * Photo encoding runs off the main thread. onPreExecute disables save and shows progress;
     * doInBackground refills picList from picBeanList; onPostExecute reads the form and hands
     * everything to the presenter. picList is cleared at the start of each run, so a repeated save
     * does not send duplicates.
     */
    private class UploadTask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            btn_save.setClickable(false);
            showProgress();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                picList.clear();
                if (!picBeanList.isEmpty()) {
                    for (int i = 0; i < picBeanList.size(); i++) {
                        JSONObject param = new JSONObject();
                        if (picBeanList.get(i).isServer) {
                            // Server photos are fetched from the resource base URL joined with the
                            // stored relative path and encoded to Base64; local photos are decoded
                            // from disk and then encoded.
                            param.put("image", Base64Utils.getUrlBakeBase64(AppConfig.SERVER_RESOURCE_URL + picBeanList.get(i).url));
                        } else {
                            Bitmap bitmap = BitmapFactory.decodeFile(picBeanList.get(i).url);
                            param.put("image", Base64Utils.toBase64(bitmap));
                        }
                        // Every image entry carries the PNG format constant as its type, whatever
                        // its source.
                        param.put("imagetype", Bitmap.CompressFormat.PNG);
                        picList.add(param);
                    }
                }
                // The "success" marker tells onPostExecute to continue. A JSON error returns null
                // instead, and then nothing is submitted.
                return "success";
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);

        }

        @Override
        protected void onPostExecute(String s) {
            // An empty or null result stops here, so no request map is built.
            if (TextUtils.isEmpty(s)) {
                return;
            }
            // The form is read again on the main thread at submit time, so edits made while
            // encoding ran are included.
            String goodsName = et_goods_name.getText().toString().trim();
            String prePrice = et_neighborhood_price.getText().toString().trim();
            String marketPrice = et_goods_price.getText().toString().trim();
            String extProp = et_add_goods_content.getText().toString().trim();

            // The keys are string literals. Prices are sent as the trimmed text typed by the user,
            // not as parsed numbers.
            Map<String, Object> map = new WeakHashMap<>();
            map.put("shopId", shopId);
            map.put("categoryId", categoryId);
            map.put("goodsName", goodsName);
            map.put("prePrice", prePrice);
            map.put("marketPrice", marketPrice);
            map.put("extProp", extProp);
            map.put("goodPiclist", picList);

            List<JSONObject> list = new ArrayList<>();
            // Type 1 sends an empty property list. Type 2 converts each scanned property into a
            // name/value JSON object. Any other type leaves propJson out of the map.
            if (fromAddType == 1) {
                map.put("propJson", list);
            } else if (fromAddType == 2) {
                try {
                    if (!propJsonList.isEmpty()) {
                        for (int i = 0; i < propJsonList.size(); i++) {
                            JSONObject param = new JSONObject();
                            param.put("name", propJsonList.get(i).getName());
                            param.put("value", propJsonList.get(i).getValue());
                            list.add(param);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                map.put("propJson", list);
            }
            // The presenter reports the outcome through addGoodsSuccess or addGoodsError; both
            // re-enable the save button.
            mPresenter.setAddGoodsInfo(map);
        }
    }


    /**
     * 保存数据
     */
    private void btnSave() {
        new UploadTask().execute();
    }

    /**
     * 显示商品类目
     */
    private void showCategory() {
        // Opens the picker with the name at index 1 preselected; categoryList must already be
        // filled by CategoryListSuccess.
        new CommonPickerDialog.Builder(this)
                .setData(categoryList)
                .setSelection(1)
                .setTitle("商品分类")
                .setOnDataSelectedListener(new CommonPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String data) {
                        // Matches the picked name against each category. If two categories share a
                        // name, the last one wins; if none matches, the previous categoryId is
                        // kept.
                        for (int i = 0; i < categoryLists.size(); i++) {
                            tv_choice.setText(data);
                            if (data.equals(categoryLists.get(i).getCategoryName())) {
                                categoryId = categoryLists.get(i).getCategoryId();
                            }
                        }
                    }
                })
                .create()
                .show();
    }


    /**
     * 验证
     */
    private boolean checkInfo() {
        // Checks run in a fixed order and only the first failure is toasted: name, category text,
        // current price present and above zero, market price present, current price not above
        // market, then at least one photo.
        String goodsName = et_goods_name.getText().toString().trim();
        String neighborhoodPrice = et_neighborhood_price.getText().toString().trim();
        String marketPrice = et_goods_price.getText().toString().trim();

        String choice = tv_choice.getText().toString().trim();

        if (TextUtils.isEmpty(goodsName)) {
            ToastUtil.showToast("商品名称不能为空");
            return false;
        } else if (TextUtils.isEmpty(choice)) {
            ToastUtil.showToast("商品类型不能为空");
            return false;
        } else if (TextUtils.isEmpty(neighborhoodPrice)) {
            ToastUtil.showToast("商品现价不能为空");
            return false;
        } else if (Double.valueOf(neighborhoodPrice) <= 0) {
            ToastUtil.showToast("请输入正确的商品现价");
            return false;
        } else if (TextUtils.isEmpty(marketPrice)) {
            ToastUtil.showToast("商品市场价不能为空");
            return false;
        } else if (Double.valueOf(neighborhoodPrice) > Double.valueOf(marketPrice)) {
            ToastUtil.showToast("商品现价不能大于市场价");
            return false;
        } else if (picBeanList.isEmpty()) {
            ToastUtil.showToast("商品图片不能为空");
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void CategoryListSuccess(List<CategoryBean> data) {
        // A null or empty result returns early without opening the picker.
        if (data != null && !data.isEmpty()) {
            categoryList.clear();
            categoryLists.clear();
            // The old list is cleared, then the reference is replaced with the presenter's list,
            // so categoryLists and categoryList stay index-aligned for the name-to-id lookup.
            categoryLists = data;
            for (int i = 0; i < data.size(); i++) {
                CategoryBean bean = data.get(i);
                categoryList.add(bean.getCategoryName());
            }
        } else {
            return;
        }
        showCategory();
    }

    @Override
    public void CategoryListError(int code, String msgInfo) {
        // Only the server message is shown; the category state keeps whatever the last successful
        // load left.
        ToastUtil.showToast(msgInfo);
    }

    @Override
    public void addGoodsSuccess() {
        // Undoes the lock set in UploadTask.onPreExecute before the screen closes.
        btn_save.setClickable(true);
        ToastUtil.showToast("添加商品成功");
        AppManager.getAppManager().finishActivity(GoodsAddActivity.class);
    }

    @Override
    public void addGoodsError(int errCode, String msgInfo) {
        // Re-enables save so the user can retry; the form contents and photos are kept.
        btn_save.setClickable(true);
        ToastUtil.showToast(msgInfo);
    }

}
