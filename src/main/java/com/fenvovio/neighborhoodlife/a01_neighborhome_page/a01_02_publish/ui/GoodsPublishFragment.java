/*
 * Collects a goods title, price, description and up to six photos, then submits them through
 * GoodsPresenter. Text watchers keep the publish button's colours in step with the title and price
 * fields. Photos come back from the album picker or the camera through onActivityResult into
 * picBeanList, which is the single list the grid adapter shows. Tapping publish validates the
 * form, then GoodsUploadTask turns every photo path into an encoded image off the main thread and
 * onPostExecute hands the field values and images to the presenter, whose outcome arrives in
 * setTopicBusiness or setTopicBusinessError.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.ui;

import android.app.Activity;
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
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.Base64Utils;
import com.fenvovio.baselibrary.util.CommonInputFilterMoney;
import com.fenvovio.baselibrary.util.EditTextUtils;
import com.fenvovio.baselibrary.util.FullyGridLayoutManager;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.ClearEditText;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.adapter.HomeGoodsPicAdapter;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.mvp.GoodsContract;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.mvp.GoodsPresenter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * 物品发布
 */


public class GoodsPublishFragment extends BaseMvpFragment<GoodsPresenter> implements GoodsContract.GoodsView {
    //相机请求码
    private static final int REQUEST_CODE_CAMERA = 0x555;
    //多图请求码
    private static final int REQUEST_CODE_PICS = 0x52;
    //图片最大数量
    private static final int MAX_PIC = 6;

    private TitleBarView toolbar_goods_publish;
    private Button btn_save;
    private RelativeLayout rl_goods;
    private ClearEditText et_goods_view;
    private EditText et_goods_price;
    private EditText edit_goods_info;
    private StartCameraUtil mStartCamera;
    private LinkedList<String> imageUrls;
    private RecyclerView rv_goods_pic;
    private HomeGoodsPicAdapter homeGoodsPicAdapter;
    /**
     * Holds the status bar mode read from the title bar in initTitleBar; zero or below means the
     * default alpha was applied.
     */
    protected int type = 0;
    /**
     * Community id sent with the post as "estateId"; empty when nothing was stored.
     */
    private String estateId = "";
    /**
     * Encoded image objects built by GoodsUploadTask and sent as "businessPicList"; rebuilt from
     * scratch on every upload attempt.
     */
    private List<JSONObject> picList = new ArrayList<>();
    /**
     * Local file paths of the chosen photos in display order; both the adapter and the upload task
     * read from this list.
     */
    private List<String> picBeanList = new ArrayList<>();

    @Override
    public GoodsPresenter initPresenter() {
        return new GoodsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_fragment_a01_02_goods;
    }

    /**
     * 初始化界面控件
     */
    @Override
    public void initView(View view, Bundle savedInstanceState) {
        estateId = (String) SpUtils.get("estateId", "");
        toolbar_goods_publish = view.findViewById(R.id.toolbar_goods_publish);
        // Must run before initListener and initData because it creates btn_save, which
        // changeBtnStatus touches from the text watchers and at the end of initData.
        initTitleBar();

        rl_goods = view.findViewById(R.id.rl_goods);
        et_goods_view = view.findViewById(R.id.et_goods_view);
        et_goods_price = view.findViewById(R.id.et_goods_price);
        edit_goods_info = view.findViewById(R.id.edit_goods_info);
        rv_goods_pic = view.findViewById(R.id.rv_goods_pic);
        // Keeps the view from restoring its own text on state restore, so the price field is not
        // refilled behind the watchers' backs.
        et_goods_price.setSaveEnabled(false);
        // Passes 99999.99 to the money input filter as the price ceiling for this field.
        et_goods_price.setFilters(new InputFilter[]{new CommonInputFilterMoney(99999.99)});
        initListener();
        //初始化图片
        initData();
    }

    private void initData() {

        //添加图片布局
        FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(getActivity(), 3);
        // Three columns, so the six allowed photos fill two rows.
        rv_goods_pic.setLayoutManager(fullyGridLayoutManager);
        homeGoodsPicAdapter = new HomeGoodsPicAdapter(mContext);
        rv_goods_pic.setAdapter(homeGoodsPicAdapter);
        homeGoodsPicAdapter.setOnItemClickListener(new HomeGoodsPicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, boolean isEmpty, int position) {
                // Only the empty "add" cell opens the photo chooser, and only when the tapped
                // position equals the last index of picBeanList.
                if (isEmpty) {
                    if (position == picBeanList.size() - 1) {
                        getPhoto();
                    }
                }
            }
        });
        homeGoodsPicAdapter.setOnBtnClickListener(new HomeGoodsPicAdapter.OnItemBtnClickListener() {
            @Override
            public void onBtnClick(View v, int pos) {
                // Removing by position works because the adapter is always given picBeanList
                // itself, so grid positions match list indexes.
                picBeanList.remove(pos);
                homeGoodsPicAdapter.setData(picBeanList);
            }
        });
        EditTextUtils.editChange(et_goods_view);
        EditTextUtils.editChange(edit_goods_info);
        // Sets the button's initial look; both fields are empty at this point, so it starts grey.
        changeBtnStatus();
    }

    /**
     * 监听事件
     */
    private void initListener() {
        // Every title change re-evaluates the button style, since that style depends on both title
        // and price.
        et_goods_view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                changeBtnStatus();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        et_goods_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the cursor at the end, so digits typed after a leading zero is stripped
                // still land after the last character.
                et_goods_price.setSelection(et_goods_price.getText().length());
                changeBtnStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {
                Editable editable = et_goods_price.getText();
                String index = s.toString();
                // Strips a leading zero that is not followed by a dot, e.g. "05" becomes "5" while
                // "0.5" stays; the edit re-enters this watcher, so return at once and let that
                // pass finish.
                if (s.length() > 1 && s.charAt(0) == '0' && s.charAt(1) != '.') {
                    editable.delete(0, 1);
                    return;
                }
                // A lone "." becomes "0.", so the price never starts with a bare decimal point.
                if (index.equals(".")) {
                    editable.insert(0, "0");
                    return;
                }
            }
        });
    }

    /**
     * 改变底部按钮的样式
     */
    private void changeBtnStatus() {
        String str_view = et_goods_view.getText().toString().trim();
        String str_price = et_goods_price.getText().toString().trim();
        // Active styling needs both a non-blank title and a non-blank price; the description and
        // the photos are checked only in saveBtn.
        if (!TextUtils.isEmpty(str_view) && !TextUtils.isEmpty(str_price)) {
            btn_save.setEnabled(true);
            btn_save.setTextColor(Color.parseColor("#ffffff"));
            btn_save.setBackgroundResource(R.drawable.neighborhoodlife_btn_shape_pubish_2);
        } else {
            btn_save.setEnabled(true);
            btn_save.setTextColor(Color.parseColor("#bcbcbc"));
            btn_save.setBackgroundResource(R.drawable.neighborhoodlife_btn_shape_pubish);
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {

        if (toolbar_goods_publish == null) {
            return;
        }
        //如果小于0 等于0的情况都指定为默认值
        if ((type = toolbar_goods_publish.getStatusBarModeType()) <= 0) {
            // A status bar mode of zero or below gets the default status alpha of 102.
            toolbar_goods_publish.setStatusAlpha(102);
        }
        // The publish button lives in its own inflated layout that is added to the title bar as a
        // right-side action.
        LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.neighborhoodlife_action_a04_06_publish, null, false);
        btn_save = linearLayout.findViewById(R.id.btn_save);
        btn_save.setText("发布");
        btn_save.setTextColor(Color.parseColor("#bcbcbc"));
        toolbar_goods_publish.setTitleMainText("发布邻里微商").setTitleMainTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
                .setLeftTextDrawable(R.drawable.common_mine_close)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((HomePulishActivity) mContext).finish();
                    }
                }).addRightAction(toolbar_goods_publish.new ViewAction(linearLayout));
        // Goes through NoDoubleClickListener with 3000, so rapid repeat taps on publish pass
        // through that listener's filter before reaching saveBtn.
        btn_save.setOnClickListener(new NoDoubleClickListener(3000) {
            @Override
            protected void onNoDoubleClick(View v) {
                saveBtn();
            }
        });

    }

    /**
     * Topic发布点击事件
     */
    private void saveBtn() {
        // Checks run in a fixed order (network, title, price, description, photos); the first one
        // that fails shows a toast, turns that field's hint red where there is a field, and stops.
        if (!NetUtils.isConnected(mContext)) {
            ToastUtil.showToast("网络不可用");
            return;
        }
        if (TextUtils.isEmpty(et_goods_view.getText().toString().trim())) {
            ToastUtil.showToast("物品名称不能为空");
            et_goods_view.setHintTextColor(Color.RED);
            return;
        }
        if (TextUtils.isEmpty(et_goods_price.getText().toString().trim())) {
            ToastUtil.showToast("价格不能为空");
            et_goods_price.setHintTextColor(Color.RED);
            return;
        }
        if (TextUtils.isEmpty(edit_goods_info.getText().toString().trim())) {
            ToastUtil.showToast("发布邻里微商内容不能为空");
            edit_goods_info.setHintTextColor(Color.RED);
            return;
        }

        // At least one photo is required before anything is encoded or sent.
        if (picBeanList.isEmpty()) {
            ToastUtil.showToast("发布邻里微商图片不能为空");
            return;
        }
        // Encoding runs in the background task; the request itself is sent from its onPostExecute.
        new GoodsUploadTask().execute();
    }

    /**
     * 获取图片
     */
    public void getPhoto() {
        // Hides the soft keyboard first so it does not sit over the bottom dialog.
        KeyboardUtils.HideKeyboard(getActivity().getWindow().getDecorView());
        new BottomDialog.Builder(mContext)
                .addOption("从相册选择", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        Postcard postcard = ARouter.getInstance().build("/g04/01/ChoosePhotoActivity");
                        // Limits the album picker to the free slots, e.g. with 2 photos already
                        // chosen it may return at most 6 - 2 = 4.
                        postcard.withInt("maxPhotoCount", MAX_PIC - picBeanList.size());
                        postcard.navigation(getActivity(), REQUEST_CODE_PICS);
                    }
                })
                .addOption("拍照", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        if (mStartCamera == null) {
                            // Created lazily on the first camera tap and reused, because
                            // onActivityResult reads the captured file path back from this same
                            // instance.
                            mStartCamera = StartCameraUtil.init((HomePulishActivity) mContext);
                        }
                        mStartCamera.start(REQUEST_CODE_CAMERA);

                    }
                })
                .create().show();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            // An empty path means no usable capture, so the list and the grid are left unchanged.
            String path = mStartCamera.getPath();
            if (TextUtils.isEmpty(path)) {
                return;
            }
            picBeanList.add(path);
            homeGoodsPicAdapter.setData(picBeanList);
        } else if (requestCode == REQUEST_CODE_PICS && resultCode == Activity.RESULT_OK) {
            // The picker returns its chosen paths under "selectedList"; they are appended after
            // the existing photos.
            ArrayList<String> list = data.getStringArrayListExtra("selectedList");
            if (!list.isEmpty()) {
                for (String vo : list) {
                    picBeanList.add(vo);
                }
                homeGoodsPicAdapter.setData(picBeanList);
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mStartCamera != null) {
            // Releases the camera helper and drops the reference when the fragment is destroyed.
            mStartCamera.onDestory();
            mStartCamera = null;
        }
    }

    /**
     * 发布成功
     */
    @Override
    public void setTopicBusiness() {
        ToastUtil.showToast("发布成功");
        // Marks the host activity's result as OK before closing it, so whatever opened it can see
        // the post went through.
        getActivity().setResult(Activity.RESULT_OK);
        AppManager.getAppManager().finishActivity((HomePulishActivity) mContext);
    }

    @Override
    public void setTopicBusinessError(int code, String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }


    /**
     * Decodes and encodes the photos off the main thread, then builds and sends the request back
     * on the main thread.
     */
    private class GoodsUploadTask extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            showProgress();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // Cleared first so a retry after a failed attempt does not send the same images
                // twice.
                picList.clear();
                if (!picBeanList.isEmpty()) {
                    for (int i = 0; i < picBeanList.size(); i++) {
                        JSONObject map = new JSONObject();
                        // Each path is decoded into a Bitmap and encoded by Base64Utils.toBase64;
                        // an exception on any photo drops into the catch and fails the whole
                        // batch.
                        map.put("image", Base64Utils.toBase64(BitmapFactory.decodeFile(picBeanList.get(i))));
                        map.put("imagetype", Bitmap.CompressFormat.PNG);
                        picList.add(map);
                    }
                }
                return "success";
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A null result tells onPostExecute that image processing failed.
            return null;
        }


        @Override
        protected void onPostExecute(String s) {
            // On failure the progress indicator is hidden here and no request is sent.
            if (TextUtils.isEmpty(s)) {
                hideProgress();
                ToastUtil.showToast("图片处理失败");
                return;
            }
            // The request keys are estateId, title, text, price and businessPicList, each text
            // value trimmed.
            Map<String, Object> paramMap = new WeakHashMap<>();
            paramMap.put("estateId", estateId);
            paramMap.put("title", et_goods_view.getText().toString().trim());
            paramMap.put("text", edit_goods_info.getText().toString().trim());
            paramMap.put("price", et_goods_price.getText().toString().trim());
            paramMap.put("businessPicList", picList);
            mPresenter.setTopicBusiness(paramMap);
        }


        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }

}
