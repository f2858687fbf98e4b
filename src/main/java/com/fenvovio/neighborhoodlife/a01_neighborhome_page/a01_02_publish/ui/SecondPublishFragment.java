/*
 * Drives a form for publishing a second-hand item: a title, a price pair, condition and age
 * options, a description and up to six photos, which it then sends through the presenter.
 * Condition and age option lists are fetched when their rows are tapped, and the presenter's
 * callbacks store the list and open a picker. The price comes back from a separate price-edit
 * screen, and photos come from an album picker or the camera, all through onActivityResult into
 * picBeanList and the grid adapter. Tapping publish checks the network and each field in order,
 * then an AsyncTask Base64-encodes every photo into picList and passes all fields to the
 * presenter's releaseUnused. Success finishes the host activity with RESULT_OK, and errors are
 * shown as toasts.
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
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.Base64Utils;
import com.fenvovio.baselibrary.util.EditTextUtils;
import com.fenvovio.baselibrary.util.FullyGridLayoutManager;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.ClearEditText;
import com.fenvovio.baselibrary.widget.ScrolleView4RecyclerView;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.dialog.pickerdialog.CommonPickerDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.adapter.HomeSecondPicAdapter;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.bean.PublicGoodsTypeBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.mvp.SecondContract;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.mvp.SecondPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * Implements SecondView so the presenter can call back with option lists and publish results, and
 * OnClickListener for the price, condition and age rows.
 */
public class SecondPublishFragment extends BaseMvpFragment<SecondPresenter> implements SecondContract.SecondView, View.OnClickListener {
    private TitleBarView toolbar_second_publish;
    /**
     * Holds the status bar mode read from the title bar in initTitleBar; a value of zero or below
     * gets status alpha 102.
     */
    protected int type = 0;
    private Button btn_save;
    /**
     * 整体布局
     */
    private RelativeLayout rl_second;
    private ScrolleView4RecyclerView sr_second_root;
    /**
     * 商品名称
     */
    private ClearEditText et_second_view;
    /**
     * 商品价格
     */
    private TextView tv_second_price;
    /**
     * Both price fields stay empty until the price editor returns RESULT_TWO; saveBtn needs both,
     * and onClick uses their presence to open the editor pre-filled (isType 1) or blank (isType
     * 0).
     */
    private String price = "";
    private String marketPrice = "";
    /**
     * 商品成色
     */
    private TextView tv_second_degree;
    /**
     * 购买年限
     */
    private TextView tv_second_year;
    /**
     * 商品描述
     */
    private EditText edit_second_info;

    private HomeSecondPicAdapter homeSecondPicAdapter;
    private RecyclerView rv_second_pic;
    /**
     * Shared by both pickers: each fetch replaces it with the latest response, so it holds
     * condition options after a condition fetch and age options after an age fetch, and picker
     * indices map into whichever list is current.
     */
    private List<PublicGoodsTypeBean> publicGoodsTypeList = new ArrayList<>();
    /**
     * 成色
     */
    private int degreePosition = 0;
    /**
     * 年限
     */
    private int yearPosition = 0;
    /**
     * Option ids sent as "degree" and "ageLimit"; an empty value means nothing was chosen and
     * blocks saving.
     */
    private String degreeId = "";
    private String yearId = "";

    /**
     * 照片
     */
    private StartCameraUtil mStartCamera;
    /**
     * 相机启动标志
     */
    private static final int REQUEST_CODE_CAMERA = 0x333;
    /**
     * 照片最多6个
     */
    private static final int MAX_PIC = 6;
    /**
     * Request code for the album picker result, handled in onActivityResult.
     */
    private static final int REQUEST_CODE_PICS = 0x32;
    /**
     * Filled by the upload task with one JSON object per photo path, and cleared at the start of
     * each run so a retry does not duplicate entries.
     */
    private List<JSONObject> picList = new ArrayList<>();
            /**简单图片地址*/
    private List<String> picBeanList = new ArrayList<>();

    /**
     * Request code for the price editor, also passed to it as the "from" extra.
     */
    private static final int REQUEST_CODE = 0x02;

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_fragment_a01_02_second;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        toolbar_second_publish = view.findViewById(R.id.toolbar_second_publish);
        // initTitleBar creates btn_save, so it must run before initData, whose changeBtnStatus
        // call uses that button.
        initTitleBar();
        rl_second = view.findViewById(R.id.rl_second);
        sr_second_root = view.findViewById(R.id.sr_second_root);
        et_second_view = view.findViewById(R.id.et_second_view);
        tv_second_price = view.findViewById(R.id.tv_second_price);
        edit_second_info = view.findViewById(R.id.edit_second_info);
        rv_second_pic = view.findViewById(R.id.rv_second_pic);
        tv_second_degree = view.findViewById(R.id.tv_second_degree);
        tv_second_year = view.findViewById(R.id.tv_second_year);
        // All three rows route to onClick, which dispatches on the view id.
        tv_second_price.setOnClickListener(this);
        tv_second_degree.setOnClickListener(this);
        tv_second_year.setOnClickListener(this);
        initListener();
        initData();

    }

    /**
     * 判断editText是否全部输入，完成更改按钮状态
     */
    private void changeBtnStatus() {
        // A blank trimmed title gives grey text and the first background, otherwise white text and
        // the second background; the button is enabled either way, so taps always reach saveBtn,
        // whose checks report what is missing.
        if (et_second_view.getText().toString().trim().length() < 1) {
            btn_save.setEnabled(true);
            btn_save.setTextColor(Color.parseColor("#bcbcbc"));
            btn_save.setBackgroundResource(R.drawable.neighborhoodlife_btn_shape_pubish);
        } else {
            btn_save.setEnabled(true);
            btn_save.setTextColor(Color.parseColor("#ffffff"));
            btn_save.setBackgroundResource(R.drawable.neighborhoodlife_btn_shape_pubish_2);
        }
    }


    private void initData() {
        // Three photo thumbnails per row.
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(getActivity(), 3);
        rv_second_pic.setLayoutManager(gridLayoutManager);
        homeSecondPicAdapter = new HomeSecondPicAdapter(mContext);
        rv_second_pic.setAdapter(homeSecondPicAdapter);
        homeSecondPicAdapter.setOnItemClickListener(new HomeSecondPicAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, boolean enabled, int position) {
                // Only a click reported as enabled at index picBeanList.size() - 1 opens the photo
                // source dialog; for example, with three paths, only position 2 qualifies.
                if (enabled && position == picBeanList.size() - 1) {
                    getPhoto();
                }
            }
        });

        homeSecondPicAdapter.setOnBtnClickListener(new HomeSecondPicAdapter.OnItemBtnClickListener() {
            @Override
            public void onBtnClick(View view, int position) {
                // Removes the path by position and pushes the whole list back to the adapter so
                // the grid redraws.
                picBeanList.remove(position);
                homeSecondPicAdapter.setData(picBeanList);
            }
        });
        EditTextUtils.editChange(et_second_view);
        // Sets the initial button look for the still-empty title.
        changeBtnStatus();
    }

    private void initListener() {
        et_second_view.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluates the button look on every edit of the title.
                changeBtnStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 导航栏
     */
    private void initTitleBar() {
        if (toolbar_second_publish == null) {
            return;
        }
        type = toolbar_second_publish.getStatusBarModeType();
        if (type <= 0) {
            toolbar_second_publish.setStatusAlpha(102);
        }

        // Inflated without a parent; the toolbar attaches it as a right-hand action through
        // ViewAction.
        LinearLayout rightLayout = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.neighborhoodlife_action_a04_06_publish, null, false);
        btn_save = rightLayout.findViewById(R.id.btn_save);
        btn_save.setText("发布");
        btn_save.setTextColor(Color.parseColor("#bcbcbc"));
        toolbar_second_publish
                .setTitleMainText("发布二手闲置")
                .setTitleMainTextColor(ContextCompat.getColor(mContext, R.color.color_333333))
                .setLeftTextDrawable(R.drawable.common_mine_close)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((HomePulishActivity) mContext).finish();
                    }
                })
                .addRightAction(toolbar_second_publish.new ViewAction(rightLayout));

        /*保存按钮*/
        btn_save.setOnClickListener(new NoDoubleClickListener(3000) {
            @Override
            protected void onNoDoubleClick(View v) {
                saveBtn();
            }
        });
    }


    private void saveBtn() {
        // Checks run in a fixed order: network, title, both prices, condition, age, description,
        // and at least one photo. The first failure toasts, turns that field's hint red where it
        // has one, and stops.
        if (!NetUtils.isConnected(mContext)) {
            ToastUtil.showToast("网络不可用");
            return;
        }
        if (TextUtils.isEmpty(et_second_view.getText().toString().trim())) {
            ToastUtil.showToast("二手闲置标题不能为空");
            et_second_view.setHintTextColor(Color.RED);
            return;
        }

        // Both prices are set together from the price editor, so either being empty means it was
        // never completed.
        if (TextUtils.isEmpty(price) || TextUtils.isEmpty(marketPrice)) {
            ToastUtil.showToast("价格不能为空");
            tv_second_price.setHintTextColor(Color.RED);
            return;
        }
        if (TextUtils.isEmpty(degreeId)) {
            ToastUtil.showToast("发布闲置成色不能为空");
            tv_second_degree.setHintTextColor(Color.RED);
            return;
        }
        if (TextUtils.isEmpty(yearId)) {
            ToastUtil.showToast("发布闲置年限不能为空");
            tv_second_year.setHintTextColor(Color.RED);
            return;
        }
        if (TextUtils.isEmpty(edit_second_info.getText().toString().trim())) {
            ToastUtil.showToast("发布闲置内容不能为空");
            edit_second_info.setHintTextColor(Color.RED);
            return;
        }
        // The photo grid has no hint to highlight, so only a toast is shown.
        if (picBeanList.isEmpty()) {
            ToastUtil.showToast("发布闲置商品图片不能为空");
            return;
        }

        // Photo encoding runs off the main thread; a new task is built each time because an
        // AsyncTask instance can execute only once.
        SecondUploadTask secondUploadTask = new SecondUploadTask();
        secondUploadTask.execute();
    }

    /**
     * 选择成色弹窗
     */
    public void choiceDegreeTypeDialog() {
        // Called from getDegreeOption right after publicGoodsTypeList is replaced, so the labels
        // come from the condition options just fetched.
        CommonPickerDialog.Builder builder = new CommonPickerDialog.Builder(mContext);
        List<String> arrayList = new ArrayList<>();
        for (PublicGoodsTypeBean typeBean : publicGoodsTypeList) {
            arrayList.add(typeBean.getOption());
        }
        // Reopens at the last chosen index, which refers to the list as it is now.
        builder.setData(arrayList)
                .setSelection(degreePosition)
                .setTitle("成色")
                .setOnItemSelectedListener(new CommonPickerDialog.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(String result, int position) {
                        tv_second_degree.setText(result);
                        degreePosition = position;
                        // Labels were built in the same order as publicGoodsTypeList, so the
                        // picker position indexes straight into it for the option id.
                        degreeId = publicGoodsTypeList.get(position).getOptionId();

                    }
                }).create().show();

    }

    /**
     * 选择购买年限弹窗
     */
    public void choiceYearDialog() {
        // Same pattern as the condition picker, but reads the age options just stored by
        // getYearOption.
        CommonPickerDialog.Builder builder = new CommonPickerDialog.Builder(mContext);
        List<String> arrayList = new ArrayList<>();
        for (PublicGoodsTypeBean typeBean : publicGoodsTypeList) {
            arrayList.add(typeBean.getOption());
        }
        builder.setData(arrayList)
                .setSelection(yearPosition)
                .setTitle("年限")
                .setOnItemSelectedListener(new CommonPickerDialog.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(String result, int position) {
                        tv_second_year.setText(result);
                        yearPosition = position;
                        yearId = publicGoodsTypeList.get(position).getOptionId();
                    }
                }).create().show();
    }

    /**
     * 判断从哪里获取图片
     */
    public void getPhoto() {
        KeyboardUtils.HideKeyboard(getActivity().getWindow().getDecorView()); // 隐藏键盘
        new BottomDialog.Builder(mContext)
                .addOption("从相册选择", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        Postcard postcard = ARouter.getInstance().build("/g04/01/ChoosePhotoActivity");
                        // Allows only the remaining slots; for example, with 4 photos already
                        // added, the picker may return at most 6 - 4 = 2.
                        postcard.withInt("maxPhotoCount", MAX_PIC - picBeanList.size());
                        postcard.navigation(getActivity(), REQUEST_CODE_PICS);
                    }
                })
                .addOption("拍照", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        // The camera helper is created once and reused, then released and nulled
                        // in onDestroy.
                        if (mStartCamera == null) {
                            mStartCamera = StartCameraUtil.init(((HomePulishActivity) mContext));
                        }
                        // The shot comes back in onActivityResult under REQUEST_CODE_CAMERA, where
                        // the helper supplies the file path.
                        mStartCamera.start(REQUEST_CODE_CAMERA);
                    }
                }).create().show();
    }


    @Override
    public void getDegreeOption(List<PublicGoodsTypeBean> getDegreeOption) {
        // A null or empty response is ignored: no picker opens and the previous list is kept.
        if (getDegreeOption == null || getDegreeOption.isEmpty()) {
            return;
        }
        if (publicGoodsTypeList.size() > 0) {
            publicGoodsTypeList.clear();
        }
        // The old list is cleared first, then the reference switches to the new response.
        publicGoodsTypeList = getDegreeOption;
        choiceDegreeTypeDialog();
    }

    @Override
    public void getDegreeOptionError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void getYearOption(List<PublicGoodsTypeBean> getYearOption) {
        if (getYearOption == null || getYearOption.isEmpty()) {
            return;
        }
        if (publicGoodsTypeList.size() > 0) {
            publicGoodsTypeList.clear();
        }
        publicGoodsTypeList = getYearOption;
        choiceYearDialog();
    }

    @Override
    public void getYearOptionError(int code, String msg) {
        ToastUtil.showToast(msg);
    }


    /**
     * 拉取选项列表Net
     */
    public void initNet(int type) {
        if (!NetUtils.isConnected(mContext)) {
            ToastUtil.showToast("网络不可用");
            return;
        }
        // Type 1 fetches condition options and type 2 fetches age options; any other value does
        // nothing.
        switch (type) {
            case 1:
                mPresenter.getDegreeOption();
                break;
            case 2:
                mPresenter.getYearOption();
                break;
        }
    }


    @Override
    public void onClick(View v) {
//        避免快速点击
        if (MultiClickUtil.isMultiClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.tv_second_price) {
            // If both prices already exist, they are passed along so the editor opens with them.
            if (!TextUtils.isEmpty(price) && !TextUtils.isEmpty(marketPrice)) {
                Postcard postcard = ARouter.getInstance().build("/a01/02/ui/PriceEditActivity");
                postcard.withInt("from", REQUEST_CODE);
                postcard.withInt("isType", 1);
                postcard.withString("price", price);
                postcard.withString("marketPrice", marketPrice);
                postcard.navigation(getActivity(), REQUEST_CODE);
            } else {
                Postcard postcard = ARouter.getInstance().build("/a01/02/ui/PriceEditActivity");
                postcard.withInt("from", REQUEST_CODE);
                postcard.withInt("isType", 0);
                postcard.navigation(getActivity(), REQUEST_CODE);
            }
        } else if (id == R.id.tv_second_degree) {
            // Only starts the fetch; the picker opens later in the presenter callback.
            initNet(1);
        } else if (id == R.id.tv_second_year) {
            initNet(2);
        }
    }

    /**
     * Takes no real input; returns "success" after all photos are encoded, or null if any step
     * throws.
     */
    private class SecondUploadTask extends AsyncTask<String, Integer, String> {

        /**
         * 执行线程任务前的操作
         */
        @Override
        protected void onPreExecute() {
            showProgress();
        }


        /**
         * 接收输入参数、执行任务中的耗时操作、返回线程任务执行的结果
         */
        @Override
        protected String doInBackground(String... params) {
            try {
                if (!picList.isEmpty()) {
                    picList.clear();
                }
//                转图片
                if (!picBeanList.isEmpty()) {
                    for (int i = 0; i < picBeanList.size(); i++) {
                        JSONObject jsonObject = new JSONObject();
                        // Each path is decoded in full and Base64-encoded, giving one object with
                        // "image" and "imagetype" keys.
                        Bitmap bitmap = BitmapFactory.decodeFile(picBeanList.get(i));
                        String photo = Base64Utils.toBase64(bitmap);
                        jsonObject.put("image", photo);
                        jsonObject.put("imagetype", Bitmap.CompressFormat.PNG);
                        picList.add(jsonObject);
                    }
                }
                // Any exception while decoding, encoding or building JSON falls through to return
                // null, which onPostExecute reports as a failure.
                return "success";
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


        /**
         * 更新进度
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        /**
         * 任务执行后的操作
         */
        @Override
        protected void onPostExecute(String s) {
            // A null result hides the progress, toasts a failure and sends nothing.
            if (TextUtils.isEmpty(s)) {
                hideProgress();
                ToastUtil.showToast("图片处理失败");
                return;
            }
            // Runs on the main thread, so the text fields are read here rather than in the
            // background step.
            WeakHashMap<String, Object> params = new WeakHashMap<>();
            params.put("title", et_second_view.getText().toString().trim());
            params.put("text", edit_second_info.getText().toString().trim());
            params.put("price", price);
            params.put("marketPrice", marketPrice);
            params.put("degree", degreeId);
            params.put("ageLimit", yearId);
            // The encoded photo objects built in doInBackground go out as a single list.
            params.put("picUriList", picList);
            mPresenter.releaseUnused(params);
        }
    }

    /**
     * 发布二手闲置
     */
    @Override
    public void releaseUnused() {
        // Reports RESULT_OK to the activity that opened the publish screen, then closes the host
        // through AppManager.
        ToastUtil.showToast("发布成功");
        getActivity().setResult(Activity.RESULT_OK);
        AppManager.getAppManager().finishActivity((HomePulishActivity) mContext);
    }

    @Override
    public void releaseUnusedError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public SecondPresenter initPresenter() {
        return new SecondPresenter();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera result with an empty path is ignored, leaving the list and grid unchanged.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            String photoPath = mStartCamera.getPath();
            if (TextUtils.isEmpty(photoPath)) {
                return;
            }
            picBeanList.add(photoPath);
            //   修改图片显示
            homeSecondPicAdapter.setData(picBeanList);
        } else if (requestCode == REQUEST_CODE_PICS && resultCode == Activity.RESULT_OK) {
            // Selected paths are appended in the order returned, after any existing photos.
            ArrayList<String> dataList = data.getStringArrayListExtra("selectedList");
            if (dataList.isEmpty()) {
                return;
            }
            for (String s : dataList) {
                picBeanList.add(s);
            }
            //   修改图片显示
            homeSecondPicAdapter.setData(picBeanList);
        } else if (requestCode == REQUEST_CODE && resultCode == PriceEditActivity.RESULT_TWO) {
            price = data.getExtras().getString("price");
            marketPrice = data.getExtras().getString("marketPrice");
            // Both values must parse as doubles, and their formatted forms must contain a '.'; the
            // text is rebuilt from the parts before and after the first dot, for example "12.50"
            // splits into "12" and "50" and rejoins as "12.50".
            String[] markPrice = ConfirmMoneyView.formatMoney(Double.valueOf(price)).split("\\.");
            String mprice = markPrice[0] + "." + markPrice[1];
            String[] newPrice = ConfirmMoneyView.formatMoney(Double.valueOf(marketPrice)).split("\\.");
            String nprice = newPrice[0] + "." + newPrice[1];
            // Shows the current price first, then the original price.
            tv_second_price.setText("现价" + mprice + "  原价" + nprice);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the lazily created camera helper so a later fragment instance starts fresh.
        if (mStartCamera != null) {
            mStartCamera.onDestory();
            mStartCamera = null;
        }
    }
}
