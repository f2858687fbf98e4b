/*
 * Runs the screen for publishing a shared item or editing one: an empty or absent goodsId extra
 * means a new item, otherwise the presenter loads the item and getShareGoodsInfo fills the form
 * and the req* fields of mMyShareGoodsBean. Rent, deposit, a condition option picked from a list
 * fetched through getDegreeOption, and pictures gathered from the album picker or camera in
 * onActivityResult all feed changeBtn, which enables the publish button. Publishing runs
 * UploadShareTask, which parses the prices and Base64-encodes each picture off the UI thread.
 * onPostExecute then builds the request map for the presenter, and the presenter's issueShareGoods
 * callback closes the screen with RESULT_OK.
 */
package com.fenvovio.idleshare.c01_composite.c01_15_share_publish.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.Base64Utils;
import com.fenvovio.baselibrary.util.CommonInputFilterMoney;
import com.fenvovio.baselibrary.util.ConvertHelper;
import com.fenvovio.baselibrary.util.FullyGridLayoutManager;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.dialog.pickerdialog.CommonPickerDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c01_composite.c01_15_share_publish.adapter.GoodsImgAdapter;
import com.fenvovio.idleshare.c01_composite.c01_15_share_publish.bean.MyShareGoodsBean;
import com.fenvovio.idleshare.c01_composite.c01_15_share_publish.bean.ShareGoodsPicBean;
import com.fenvovio.idleshare.c01_composite.c01_15_share_publish.bean.ShareGoodsTypeBean;
import com.fenvovio.idleshare.c01_composite.c01_15_share_publish.mvp.PublishGoodsContract;
import com.fenvovio.idleshare.c01_composite.c01_15_share_publish.mvp.PublishGoodsPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布物品
 */
public class PublishGoodsActivity extends BaseMvpActivity<PublishGoodsPresenter> implements PublishGoodsContract.IPublishGoodsView {
    /**
     * Request codes that tell onActivityResult whether a result came from the album picker or the
     * camera.
     */
    private static final int REQUEST_CODE_PICS = 0x098;
    private static final int REQUEST_CODE_CAMERA = 0x099;
    /**
     * Limits the album picker to the remaining slots: with 2 pictures already chosen it may return
     * at most 6 - 2 = 4.
     */
    private static final int MAX_PIC = 6;//商品图片最多能上传的张数
    private TitleBarView titleBar;
    /**
     * Status bar mode read from the title bar; a value of 0 or less makes the status bar get alpha
     * 0x66.
     */
    protected int type = 0;
    private RecyclerView recGoodsImg;
    private EditText etRentPrice, etDepositPrice;
    private TextView tv_degree_choice, btn_share_publish;
    /**
     * Ordered pictures shown by the adapter. Entries with isServer true hold a path relative to
     * the server resource URL; the others hold local file paths.
     */
    private List<ShareGoodsPicBean> picBeanList = new ArrayList<>();
    private GoodsImgAdapter goodsImgAdapter;
    private StartCameraUtil mStartCamera;
    /**
     * Options from the latest getDegreeOption result; picker positions index into this list.
     */
    private List<ShareGoodsTypeBean> shareGoodsTypeList = new ArrayList<>();
    /**
     * Kept so that the condition picker reopens at the last chosen entry.
     */
    private int selectedDegreePosition = 0;
    /**
     * Holds both the values loaded in edit mode and the req* fields sent on publish;
     * getShareGoodsInfo replaces it with the loaded bean.
     */
    private MyShareGoodsBean mMyShareGoodsBean = new MyShareGoodsBean();
    private String mGoodsId = "";//重新编辑，传进的值
    private String mShareId = "";//共享id
    /**
     * A non-empty value is one of the three conditions changeBtn needs; it is set by the picker or
     * by the loaded goods.
     */
    private String degreeId = "";//选中成色id

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The view is attached before the rest of setup because initData may already ask the
        // presenter for goods details.
        mPresenter.attachView(this);
        initTitleBar();
        initUI();
        initListener();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.idleshare_activity_c01_15_publish_goods;
    }

    private void initTitleBar() {
        titleBar = findViewById(R.id.titleBar);
        if (titleBar == null) {
            return;
        }

        type = titleBar.getStatusBarModeType();
        if (type <= 0) {
            // Applied only when the mode read above is 0 or below.
            titleBar.setStatusAlpha(0x66);
        }
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.HideKeyboard(v);
                AppManager.getAppManager().finishActivity(PublishGoodsActivity.this);
            }
        });
    }

    private void initUI() {
        recGoodsImg = findViewById(R.id.recGoodsImg);
        etRentPrice = findViewById(R.id.etRentPrice);
        etDepositPrice = findViewById(R.id.etDepositPrice);
        tv_degree_choice = findViewById(R.id.tv_degree_choice);
        btn_share_publish = findViewById(R.id.btn_share_publish);

        // Turning off state saving stops Android restoring this field's text, so its content comes
        // only from the user or setInitializeData.
        etRentPrice.setSaveEnabled(false);
        // Money input is capped at 99999.99 by the filter.
        etRentPrice.setFilters(new InputFilter[]{new CommonInputFilterMoney(99999.99)});

        etDepositPrice.setSaveEnabled(false);
        etDepositPrice.setFilters(new InputFilter[]{new CommonInputFilterMoney(99999.99)});
    }

    private void initListener() {
        etRentPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keeps the caret at the end after every edit, including edits this watcher makes
                // itself.
                etRentPrice.setSelection(etRentPrice.getText().length());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Editable text = etRentPrice.getText();
                String s = editable.toString();
                // Normalises input. With "05" the leading zero is deleted, which fires the watcher
                // again with "5" and reaches changeBtn. A lone "." becomes "0." the same way.
                // "0.5" is left as it is.
                if (editable.length() > 1 && editable.charAt(0) == '0' && editable.charAt(1) != '.') {
                    text.delete(0, 1);
                } else if (s.equals(".")) {
                    text.insert(0, "0");
                } else {
                    changeBtn();
                }
            }
        });
        // Same normalisation and button update as the rent field.
        etDepositPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                etDepositPrice.setSelection(etDepositPrice.getText().length());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Editable text = etDepositPrice.getText();
                String s = editable.toString();
                if (editable.length() > 1 && editable.charAt(0) == '0' && editable.charAt(1) != '.') {
                    text.delete(0, 1);
                } else if (s.equals(".")) {
                    text.insert(0, "0");
                } else {
                    changeBtn();
                }
            }

        });
        btn_share_publish.setOnClickListener(new NoDoubleClickListener(3000) {
            @Override
            protected void onNoDoubleClick(View v) {
                if (mMyShareGoodsBean == null) {
                    return;
                }
                KeyboardUtils.HideKeyboard(v);
                submitShareGoods();
            }
        });

        tv_degree_choice.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // The picker is not opened here: each tap fetches the options, and the
                // getDegreeOption callback opens the dialog.
                initNet(1);
            }
        });
    }

    private void initData() {
        // Choosing the mode here sets the title. Edit mode also starts the details request whose
        // callback fills the form.
        mGoodsId = getIntent().getStringExtra("goodsId");
        mShareId = getIntent().getStringExtra("shareId");
        if (TextUtils.isEmpty(mGoodsId)) {
            titleBar.setTitleMainText("发布共享");
            mMyShareGoodsBean.reqShareId = mShareId;
        } else {
            titleBar.setTitleMainText("编辑共享");
            mMyShareGoodsBean.shareId = mShareId;
            initNet(2);
        }
        // Pictures are laid out in a three-column grid.
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(this, 3);
        recGoodsImg.setLayoutManager(gridLayoutManager);
        goodsImgAdapter = new GoodsImgAdapter(this);
        goodsImgAdapter.setOnItemClickListener(new GoodsImgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, boolean isAdd, int position) {
                if (isAdd) {
                    // Only a click on the last position of picBeanList opens the photo source
                    // dialog.
                    if (position == picBeanList.size() - 1) {
                        getPhoto();
                    }
                }
            }
        });
        goodsImgAdapter.setOnBtnClickListener(new GoodsImgAdapter.OnItemBtnClickListener() {
            @Override
            public void onBtnClick(View view, int position) {
                // Removes the picture at the tapped position, refreshes the grid and re-evaluates
                // the button.
                picBeanList.remove(position);
                goodsImgAdapter.setData(picBeanList);
                changeBtn();
            }
        });
        recGoodsImg.setAdapter(goodsImgAdapter);
        // Runs once at start, when degreeId is still empty, so the button begins disabled.
        changeBtn();
    }

    /**
     * 网络请求
     *
     * @param code 1：获取成色选项，2：获取物品详情
     */
    private void initNet(int code) {
        // Both requests are skipped with a toast when there is no network; any code other than 1
        // or 2 sends nothing.
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtil.showToast("当前网络不可用");
            return;
        }
        if (code == 1) {
            mPresenter.getDegreeOption();
        } else if (code == 2) {
            mPresenter.getMyGoodsDetail(mGoodsId);
        }
    }

    //发布共享物品
    private UploadShareTask uploadTask;

    private void submitShareGoods() {
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtil.showToast("当前网络不可用");
            return;
        }
        // A new task is created on every submit because an AsyncTask instance can be executed only
        // once.
        uploadTask = new UploadShareTask();
        uploadTask.execute();
    }

    private class UploadShareTask extends AsyncTask<String, Integer, String> {
        /**
         * Field text is read here, on the UI thread, before the background step parses it.
         */
        protected void onPreExecute() {
            showProgress();
            mMyShareGoodsBean.rentTemp = etRentPrice.getText().toString().trim();
            mMyShareGoodsBean.positTemp = etDepositPrice.getText().toString().trim();
        }

        /**
         * @param params The parameters of the task.
         * @return A result, defined by the subclass of this task.
         */
        @Override
        protected String doInBackground(String... params) {
            try {
                // Empty or non-numeric text makes parseDouble throw, and that is reported as an
                // empty rent; for example "12.5" gives 12.5. A null return makes onPostExecute
                // send nothing.
                mMyShareGoodsBean.reqRent = Double.parseDouble(mMyShareGoodsBean.rentTemp);
            } catch (Exception e) {
                hideProgress();
                ToastUtil.showToast("租金不能为空！");
                return null;
            }
            if (mMyShareGoodsBean.reqRent < 0) {
                hideProgress();
                ToastUtil.showToast("租金价格输入有误！");
                return null;
            }
            try {
                mMyShareGoodsBean.reqPosit = Double.parseDouble(mMyShareGoodsBean.positTemp);
            } catch (Exception e) {
                hideProgress();
                ToastUtil.showToast("押金不能为空！");
                return null;
            }
            // Negative amounts are rejected in the same way for the deposit as for the rent.
            if (mMyShareGoodsBean.reqPosit < 0) {
                hideProgress();
                ToastUtil.showToast("押金价格输入有误！");
                return null;
            }

            try {
                List<JSONObject> imagePaths = new ArrayList<>();
                // Server pictures are encoded from SERVER_RESOURCE_URL plus their relative path.
                // Local ones are decoded from the file and encoded. Every entry is tagged with the
                // PNG format constant.
                if (!picBeanList.isEmpty()) {
                    for (int i = 0; i < picBeanList.size(); i++) {
                        JSONObject pathJson = new JSONObject();
                        if (picBeanList.get(i).isServer) {
                            pathJson.put("image", Base64Utils.getUrlBakeBase64(AppConfig.SERVER_RESOURCE_URL + picBeanList.get(i).url));
                        } else {
                            pathJson.put("image", Base64Utils.toBase64(BitmapFactory.decodeFile(picBeanList.get(i).url)));
                        }

                        pathJson.put("imagetype", Bitmap.CompressFormat.PNG);
                        imagePaths.add(pathJson);
                    }
                }
                // Sending needs at least one picture; this is checked only here, not by changeBtn.
                if (imagePaths.isEmpty()) {
                    hideProgress();
                    ToastUtil.showToast("共享物品图片不能为空！");
                    return null;
                }
                mMyShareGoodsBean.reqPicList = imagePaths;
            } catch (JSONException e) {
                e.printStackTrace();
                // A JSON error also returns null, so nothing is sent.
                return null;
            }
            return "success";
        }

        /**
         * <p>Runs on the UI thread after {@link #doInBackground}. The
         * specified result is the value returned by {@link #doInBackground}.</p>
         *
         * <p>This method won't be invoked if the task was cancelled.</p>
         *
         * @param s The result of the operation computed by {@link #doInBackground}.
         * @see #onPreExecute
         * @see #doInBackground
         * @see #onCancelled(Object)
         */
        @Override
        protected void onPostExecute(String s) {
            // A null result from any failed check ends the publish here; those checks already hid
            // the progress dialog.
            if (TextUtils.isEmpty(s)) {
                return;
            }
            // Keys are the request field names. goodsId is an empty string for a new item and the
            // edited id otherwise, copied in setInitializeData.
            Map<String, Object> map = new WeakHashMap<>();
            map.put("shareId", mMyShareGoodsBean.reqShareId);
            map.put("rent", mMyShareGoodsBean.reqRent);
            map.put("deposit", mMyShareGoodsBean.reqPosit);
            map.put("degreeId", mMyShareGoodsBean.reqDegreeId);
            map.put("picUriList", mMyShareGoodsBean.reqPicList);
            if (TextUtils.isEmpty(mMyShareGoodsBean.reqGoodsId)) {
                map.put("goodsId", "");
            } else {
                map.put("goodsId", mMyShareGoodsBean.reqGoodsId);
            }
            mPresenter.issueShareGoods(map);
        }

        /**
         * <p>Runs on the UI thread after {@link #publishProgress} is invoked.
         * The specified values are the values passed to {@link #publishProgress}.</p>
         *
         * @param values The values indicating progress.
         * @see #publishProgress
         * @see #doInBackground
         */
        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }
    }

    @Override
    protected void onDestroy() {
        // A running upload is cancelled so its result is not posted after the screen is gone; the
        // camera helper is then released.
        if (uploadTask != null && uploadTask.getStatus() == AsyncTask.Status.RUNNING) {
            uploadTask.cancel(true);
            uploadTask = null;
        }
        super.onDestroy();

        if (mStartCamera != null) {
            mStartCamera.onDestory();
            mStartCamera = null;
        }
    }

    /**
     * 根据租金、押金和成色判断按钮是否可点
     */
    public void changeBtn() {
        // Only rent, deposit and condition are checked. Pictures are checked at submit, so an
        // enabled button can still lead to the empty-picture toast.
        if (TextUtils.isEmpty(etRentPrice.getText().toString().trim())
                || TextUtils.isEmpty(etDepositPrice.getText().toString().trim())
                || TextUtils.isEmpty(degreeId)
                ) {
            btn_share_publish.setBackgroundResource(R.drawable.idleshare_wish_orange_btn_2);
            btn_share_publish.setEnabled(false);
        } else {
            btn_share_publish.setBackgroundResource(R.drawable.idleshare_wish_orange_btn);
            btn_share_publish.setEnabled(true);
        }
    }

    /**
     * 选择成色
     */
    public void choiceDegreeTypeDialog() {
        final CommonPickerDialog.Builder builder = new CommonPickerDialog.Builder(this);
        List<String> cataData = new ArrayList<>();
        // Labels are built in list order, so the picker position maps straight back into
        // shareGoodsTypeList.
        for (ShareGoodsTypeBean cataBean : shareGoodsTypeList) {
            cataData.add(cataBean.getOption());
        }
        builder.setData(cataData)
                .setSelection(selectedDegreePosition)
                .setTitle("成色")
                .setOnItemSelectedListener(new CommonPickerDialog.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(String t, int position) {
                        // Updates the label, reqDegree, the remembered position, reqDegreeId and
                        // degreeId, then re-evaluates the button.
                        tv_degree_choice.setText(t);
                        mMyShareGoodsBean.reqDegree = t;
                        selectedDegreePosition = position;
                        mMyShareGoodsBean.reqDegreeId = shareGoodsTypeList.get(position).getOptionId();
                        degreeId = mMyShareGoodsBean.reqDegreeId = shareGoodsTypeList.get(position).getOptionId();
                        changeBtn();
                    }
                }).create().show();
    }

    /**
     * 调用照相机，相册
     */
    public void getPhoto() {
        // The keyboard is hidden before the bottom sheet opens.
        KeyboardUtils.HideKeyboard(getWindow().getDecorView());
        new BottomDialog.Builder(this)
                .addOption("从相册选择", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        Postcard postcard = ARouter.getInstance().build("/g04/01/ChoosePhotoActivity");
                        // Passes only the number of free slots, so the picker cannot push the
                        // total above MAX_PIC.
                        postcard.withInt("maxPhotoCount", MAX_PIC - picBeanList.size());
                        postcard.navigation(PublishGoodsActivity.this, REQUEST_CODE_PICS);
                    }
                })
                .addOption("拍照", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        // The camera helper is created lazily and kept in the field, so
                        // onActivityResult can read the path it recorded.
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
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_PICS) {
                // 选中的图片
                ArrayList<String> selectedList = data.getStringArrayListExtra("selectedList");
                // Picked paths are appended after the existing pictures as local files.
                if (!selectedList.isEmpty()) {
                    ShareGoodsPicBean shareGoodsPicBean;
                    for (String s : selectedList) {
                        shareGoodsPicBean = new ShareGoodsPicBean();
                        shareGoodsPicBean.url = s;
                        shareGoodsPicBean.isServer = false;
                        picBeanList.add(shareGoodsPicBean);
                    }
                    goodsImgAdapter.setData(picBeanList);
                }
            } else if (requestCode == REQUEST_CODE_CAMERA) {
                // The photo's path comes from the camera helper; a missing helper or an empty path
                // adds nothing.
                if (mStartCamera == null) {
                    return;
                }
                String path = mStartCamera.getPath();
                if (TextUtils.isEmpty(path)) {
                    return;
                }
                ShareGoodsPicBean shareGoodsPicBean;
                shareGoodsPicBean = new ShareGoodsPicBean();
                shareGoodsPicBean.url = path;
                shareGoodsPicBean.isServer = false;
                picBeanList.add(shareGoodsPicBean);
                goodsImgAdapter.setData(picBeanList);
            }
            // The button is re-evaluated after either source adds pictures.
            changeBtn();
        }
    }

    @Override
    public PublishGoodsPresenter initPresenter() {
        return new PublishGoodsPresenter();
    }

    @Override
    public void showProgress() {
        // The base progress state is paired with a loading dialog; hideProgress closes both.
        super.showProgress();
        createLoadingDialog(getResources().getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public void errorMsg(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void getDegreeOption(List<ShareGoodsTypeBean> result) {
        // An empty or null result keeps the previous options and shows no dialog.
        if (result == null || result.isEmpty()) {
            return;
        }
        if (shareGoodsTypeList.size() > 0) {
            shareGoodsTypeList.clear();
        }
        // The list reference is replaced by the presenter's list, which the picker then indexes.
        shareGoodsTypeList = result;
        choiceDegreeTypeDialog();
    }

    @Override
    public void getShareGoodsInfo(MyShareGoodsBean myShareGoodsBean) {
        if (myShareGoodsBean == null) {
            return;
        }
        // The loaded bean becomes the form state; its degreeId is copied so that changeBtn can
        // enable publishing in edit mode.
        mMyShareGoodsBean = myShareGoodsBean;
        degreeId = mMyShareGoodsBean.degreeId;
        setInitializeData();
        changeBtn();
    }

    /**
     * 给页面上面赋初始值
     */
    private void setInitializeData() {
        // Loaded pictures are flagged isServer so the upload fetches them by URL instead of
        // reading a file.
        if (!mMyShareGoodsBean.picUriList.isEmpty()) {
            ShareGoodsPicBean shareGoodsPicBean;
            for (String s : mMyShareGoodsBean.picUriList) {
                shareGoodsPicBean = new ShareGoodsPicBean();
                shareGoodsPicBean.url = s;
                shareGoodsPicBean.isServer = true;
                picBeanList.add(shareGoodsPicBean);
            }
            goodsImgAdapter.setData(picBeanList);
        }
        double rent = mMyShareGoodsBean.rent;
        // A negative amount leaves the field empty; otherwise the formatted amount is shown with
        // the caret at its end.
        if (rent >= 0) {
            String rentPrice = ConvertHelper.convertMoney(rent, false);
            etRentPrice.setText(rentPrice);
            etRentPrice.setSelection(rentPrice.length());
        }
        double deposit = mMyShareGoodsBean.deposit;
        if (deposit >= 0) {
            String depositPrice = ConvertHelper.convertMoney(deposit, false);
            etDepositPrice.setText(depositPrice);
            etDepositPrice.setSelection(depositPrice.length());
        }

        if (!mMyShareGoodsBean.degree.isEmpty()) {
            tv_degree_choice.setText(mMyShareGoodsBean.degree);
        }
        // Copies the loaded values into the req* fields, so the request carries them unless the
        // user changes them; rent and deposit are re-parsed from the fields at submit.
        mMyShareGoodsBean.reqGoodsId = mGoodsId;
        mMyShareGoodsBean.reqShareId = mMyShareGoodsBean.shareId;
        mMyShareGoodsBean.reqRent = mMyShareGoodsBean.rent;
        mMyShareGoodsBean.reqPosit = mMyShareGoodsBean.deposit;
        mMyShareGoodsBean.reqDegree = mMyShareGoodsBean.degree;
        mMyShareGoodsBean.reqDegreeId = mMyShareGoodsBean.degreeId;
    }

    /**
     * 发布共享成功
     */
    @Override
    public void issueShareGoods() {
        // The toast depends on the mode, and RESULT_OK tells the caller that the publish or edit
        // went through.
        String content = TextUtils.isEmpty(mGoodsId) ? "发布成功" : "编辑成功";
        ToastUtil.showToast(content);
        setResult(RESULT_OK);
        AppManager.getAppManager().finishActivity(PublishGoodsActivity.this);
    }


}
