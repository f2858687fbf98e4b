/*
 * Collects a wish to publish: an item name, a category picked from a server-supplied list, a
 * minimum and maximum rent, an optional description and a photo, then hands them to the presenter.
 * The edit watchers and the picker callback call changeBtn, which keeps the publish button enabled
 * only while the name, category id and both rents are filled. Categories flow from a tv_choice
 * click to mPresenter.getOption, back into getOption(List), then into the picker dialog that sets
 * shareKindsId. Photos return through onActivityResult under request code 18 for the album and 273
 * for the camera. The presenter reports the outcome through wishPublishSuccess or
 * wishPublishError.
 */
package com.fenvovio.idleshare.c06_wishingwell.c06_02_wish_publish.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.CommonInputFilterMoney;
import com.fenvovio.baselibrary.util.FullyGridLayoutManager;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.dialog.pickerdialog.CommonPickerDialog;
import com.fenvovio.idleshare.R;
import com.fenvovio.mine.d08_evaluation_management.d08_01_evaluation_management.view.StatusBarUtils;
import com.fenvovio.idleshare.c06_wishingwell.c06_02_wish_publish.adapter.WishPublishPicAdapter;
import com.fenvovio.idleshare.c06_wishingwell.c06_02_wish_publish.bean.WishGoodsCategory;
import com.fenvovio.idleshare.c06_wishingwell.c06_02_wish_publish.mvp.WishPublishContract;
import com.fenvovio.idleshare.c06_wishingwell.c06_02_wish_publish.mvp.WishPublishPresenter;
import com.fenvovio.idleshare.c06_wishingwell.c06_02_wish_publish.view.WishRecyclerViewDriver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 许愿发布
 */
public class WishPublishActivity extends BaseMvpActivity<WishPublishPresenter>
        implements WishPublishContract.WishPublishView, View.OnClickListener {
    private Toolbar toolbar_wish_publish;
    private TextView tv_title;

    private EditText et_wupin;
    private EditText et_wish_content;
    private EditText et_rent_min;
    private EditText et_rent_max;
    private TextView btn_wish_publish;
    private TextView tv_choice;
    private RecyclerView rv_show_pic;
    private TextView tv_text_count;

    private WishPublishPicAdapter mAdapter;
    private StartCameraUtil mStartCamera;

    /**
     * Categories from the latest getOption result; the picker maps a chosen label back to its id
     * through this list.
     */
    private List<WishGoodsCategory> shareGoodsTypeList = new ArrayList<>();
    /**
     * Labels shown by the picker, rebuilt from shareGoodsTypeList each time the dialog opens and
     * cleared after a selection so they are not appended twice.
     */
    private List<String> shareGoodsList = new ArrayList<>();
    /**
     * Picker position of the last choice, reused as the initial selection when the dialog opens
     * again.
     */
    private int typeSelectedPosition = 0;
    /**
     * Id of the chosen category; while it is empty changeBtn keeps the publish button disabled.
     */
    private String shareKindsId = "";

    /**
     * EditText竖直方向是否可以滚动
     *
     * @param editText 输入框
     * @return true：可以滚动
     */
    public static boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDiff = scrollRange - scrollExtent;

        // A difference of zero means the content exactly fills the visible area, so there is
        // nothing to scroll.
        if (scrollDiff == 0) {
            return false;
        }
        // Example: content 500 px, visible 400 px gives a difference of 100; at scrollY 0 the
        // check 0 < 99 holds, so it can still scroll down. If the content is shorter, the
        // difference is negative and both tests fail at scrollY 0.
        return scrollY > 0 || scrollY < scrollDiff - 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.idleshare_activity_c06_02_wish;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // initUI must run first because the other steps use the bound views, and initData comes
        // last because it calls changeBtn, which reads those views.
        initUI();
        initStatusBar();
        initListener();
        initData();
    }

    private void initData() {
        mStartCamera = StartCameraUtil.init(this);
        // Three columns per row for the photo grid.
        FullyGridLayoutManager mLayoutManager = new FullyGridLayoutManager(this, 3);
        rv_show_pic.setLayoutManager(mLayoutManager);
        rv_show_pic.setItemAnimator(new DefaultItemAnimator());
        rv_show_pic.addItemDecoration(new WishRecyclerViewDriver(20));
        mAdapter = new WishPublishPicAdapter();
        rv_show_pic.setAdapter(mAdapter);

        imageUrls = new LinkedList<>();
        //添加选择图片
        imageUrls.add("sample");
        mAdapter.setData(imageUrls);
        mAdapter.setClick(new WishPublishPicAdapter.Click() {
            @Override
            public void onClick(int position) {
                // When the only entry is a real photo, the placeholder is appended before removal
                // so the add tile comes back, e.g. ["a.jpg"] becomes ["a.jpg","sample"], then
                // removing index 0 leaves ["sample"].
                if (mAdapter.getData().size() == 1 && !mAdapter.getData().contains("sample")) {
                    mAdapter.getData().addLast("sample");
                }
                mAdapter.getData().remove(position);
                mAdapter.notifyDataSetChanged();
            }

            //点击图片时调用
            //相机拍照与相册选择
            @Override
            public void startCamera() {
                KeyboardUtils.HideKeyboard(getWindow().getDecorView());
                new BottomDialog.Builder(WishPublishActivity.this)
                        .addOption("从相册选择", -16777216,
                                new BottomDialog.OnOptionClickListener() {
                                    @Override
                                    public void onOptionClick() {
                                        // A single entry counts as no picture; otherwise one entry
                                        // is the placeholder and is not counted.
                                        int picCount;
                                        if (mAdapter.getData().size() == 1) {
                                            picCount = 0;
                                        } else {
                                            picCount = mAdapter.getData().size() - 1;
                                        }
                                        //用户可选的图片数量
                                        Postcard postcard = ARouter.getInstance().build("/g04/01/ChoosePhotoActivity");
                                        // The allowed selection is one minus the photos already
                                        // chosen, so with only the placeholder present the album
                                        // allows one photo.
                                        postcard.withInt("maxPhotoCount", 1 - picCount);
                                        // Request code 18 is matched in onActivityResult to read
                                        // the selectedList extra.
                                        postcard.navigation(WishPublishActivity.this, 18);
                                    }
                                })
                        .addOption("拍照", -16777216,
                                new BottomDialog.OnOptionClickListener() {
                                    @Override
                                    public void onOptionClick() {
                                        // Request code 273 is matched in onActivityResult, which
                                        // then reads the captured file path from mStartCamera.
                                        mStartCamera.start(273);
                                    }
                                }).create().show();
            }
        });
        //修改btn
        changeBtn();
    }

    private void initListener() {
        et_wish_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Focus is requested explicitly before showing the keyboard so the keyboard is
                // attached to this field.
                et_wish_content.setFocusable(true);
                et_wish_content.setFocusableInTouchMode(true);
                et_wish_content.requestFocus();
                KeyboardUtils.ShowKeyboard(et_wish_content);
            }
        });

        et_wupin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Re-evaluates the publish button on every change to the item name.
                changeBtn();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        et_rent_min.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keeps the cursor at the end of the text after each change.
                et_rent_min.setSelection(et_rent_min.getText().toString().length());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Editable et_rent_min_E = et_rent_min.getText();
                String et_input = editable.toString();
                // Drops a leading zero not followed by a dot, e.g. "05" becomes "5" and "007"
                // becomes "07" then "7", while "0.6" is kept. Editing the Editable fires this
                // watcher again, so a re-entered pass handles the next zero.
                if (editable.length() > 1 && editable.charAt(0) == '0' && editable.charAt(1) != '.') {
                    //删除前面没用的0,0.6这样会保留
                    et_rent_min_E.delete(0, 1);
                } else if (et_input.equals(".")) {
                    //.自动补位
                    et_rent_min_E.insert(0, "0");
                } else {
                    // changeBtn runs only in this branch because the two edits above re-trigger
                    // the watcher, and the pass on the normalized text reaches here.
                    changeBtn();
                }
            }
        });

        et_rent_max.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keeps the cursor at the end of the maximum rent text after each change.
                et_rent_max.setSelection(et_rent_max.getText().toString().length());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                Editable et_rent_max_E = et_rent_max.getText();
                String et_input = editable.toString();
                // Same leading-zero and lone-dot normalization as the minimum rent field, with
                // changeBtn again left to the re-entered pass.
                if (editable.length() > 1 && editable.charAt(0) == '0' && editable.charAt(1) != '.') {
                    //删除前面没用的0,0.6这样会保留
                    et_rent_max_E.delete(0, 1);
                } else if (et_input.equals(".")) {
                    //.自动补位
                    et_rent_max_E.insert(0, "0");
                } else {
                    changeBtn();
                }
            }
        });

        et_wish_content.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == R.id.et_wish_content) {
                    if (canVerticalScroll(et_wish_content)) {
                        // While the description can scroll, the parent is asked not to steal the
                        // gesture, so the field scrolls inside its scrolling container.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                        // On finger up the parent may intercept again, so later gestures scroll
                        // the page normally.
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                // Returning false lets the EditText still process the touch itself for cursor
                // placement and scrolling.
                return false;
            }
        });

        et_wish_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Whitespace-only text counts as zero characters.
                if (charSequence.toString().trim().isEmpty()) {
                    tv_text_count.setText("0/300");
                } else {
                    // The count uses the trimmed length, e.g. "  ab " shows "2/300"; this watcher
                    // only displays the count and does not limit input.
                    tv_text_count.setText(String.format("%s/300", charSequence.toString().trim().length()));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initStatusBar() {
        toolbar_wish_publish.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyboardUtils.HideKeyboard(view);
                // Hides the keyboard first so it does not stay open after the screen closes.
                AppManager.getAppManager().finishActivity(WishPublishActivity.class);
            }
        });
        tv_title.setText("许愿");
        // The weak reference lets the status bar helper reach the activity without holding it
        // strongly.
        StatusBarUtils.setStatusBar(new WeakReference<>(this));
    }

    private void initUI() {
        toolbar_wish_publish = (Toolbar) findViewById(R.id.toolbar_wish_publish);
        tv_title = (TextView) findViewById(R.id.tv_title);
        et_wupin = (EditText) findViewById(R.id.et_wupin);
        tv_choice = (TextView) findViewById(R.id.tv_choice);
        et_rent_min = (EditText) findViewById(R.id.et_rent_min);
        et_rent_max = (EditText) findViewById(R.id.et_rent_max);
        rv_show_pic = (RecyclerView) findViewById(R.id.rv_show_pic);
        et_wish_content = (EditText) findViewById(R.id.et_wish_content);
        tv_text_count = (TextView) findViewById(R.id.tv_text_count);
        btn_wish_publish = (TextView) findViewById(R.id.btn_wish_publish);
        //输入框属性的设置
        et_rent_min.setSaveEnabled(false);
        et_rent_min.setFilters(new InputFilter[]{new CommonInputFilterMoney(99999.99)});
        // setSaveEnabled(false) on both rent fields stops the framework from restoring their typed
        // text when the activity is recreated.
        et_rent_max.setSaveEnabled(false);
        et_rent_max.setFilters(new InputFilter[]{new CommonInputFilterMoney(99999.99)});
        // Both clicks are dispatched through onClick(View) by view id.
        tv_choice.setOnClickListener(this);
        btn_wish_publish.setOnClickListener(this);
    }

    public static final int MAX_LENGTH = 8;

    /**
     * Backing list for the photo grid, starting with only the placeholder entry.
     */
    private LinkedList<String> imageUrls;

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //拍照返回
        if (requestCode == 273 && resultCode == RESULT_OK) {
            // Adds the captured photo's file path to the grid.
            mAdapter.add(mStartCamera.getPath());
            //用户选择图像的数量
            if (mAdapter.getData().size() == 2) {
                // The list is trimmed whenever an addition brings it to two entries.
                mAdapter.getData().removeLast();
            }
            //选中图片
        } else if (requestCode == 18 && resultCode == RESULT_OK) {
            // Paths chosen in the album screen, returned under the selectedList key.
            List<String> list = data.getStringArrayListExtra("selectedList");
            for (String path : list) {
                // Null or empty paths are skipped, and the two-entry trim is applied after each
                // addition.
                if (path != null && !path.isEmpty()) {
                    mAdapter.add(path);
                    //用户选择图像的数量
                    if (mAdapter.getData().size() == 2) {
                        mAdapter.getData().removeLast();
                    }
                }
            }
        }
    }

    //根据输入内容更新发布按钮状态
    public boolean changeBtn() {
        // The button starts disabled and each failed check returns early, so only a fully filled
        // form reaches the enabling lines.
        btn_wish_publish.setEnabled(false);
        btn_wish_publish.setBackgroundResource(R.drawable.idleshare_wish_orange_btn_2);
        if (TextUtils.isEmpty(et_wupin.getText().toString().trim())) {
            return false;
        }
        if (TextUtils.isEmpty(shareKindsId)) {
            return false;
        }
        if (TextUtils.isEmpty(et_rent_min.getText().toString().trim())) {
            return false;
        }
        if (TextUtils.isEmpty(et_rent_max.getText().toString().trim())) {
            return false;
        }
        // Photos and the description are not required for the button to be enabled.
        btn_wish_publish.setEnabled(true);
        btn_wish_publish.setBackgroundResource(R.drawable.idleshare_wish_orange_btn);
        return true;
    }

    @Override
    public void onClick(View view) {
        //避免重复点击
        if (MultiClickUtil.isMultiClick()) {
            return;
        }
        // The keyboard is hidden before either action so toasts and dialogs are not covered.
        int id = view.getId();
        KeyboardUtils.HideKeyboard(view);
        if (id == R.id.tv_choice) {
            // The category list is requested only when online; the result arrives in
            // getOption(List), which opens the picker.
            if (NetUtils.isConnected(this)) {
                //选择物品条目请求接口
                mPresenter.getOption();
            } else {
                ToastUtil.showToast("网络不可用");
            }
        } else if (id == R.id.btn_wish_publish) {
            if (NetUtils.isConnected(this)) {
                String wupin = et_wupin.getText().toString().trim();
                String type = tv_choice.getText().toString().trim();
                String wishDec = et_wish_content.getText().toString().trim();
                String minAmount = et_rent_min.getText().toString().trim();
                String maxAmount = et_rent_max.getText().toString().trim();
                if (TextUtils.isEmpty(wupin)) {
                    ToastUtil.showToast("物品名称不能为空");
                    return;
                }
                // This check reads the displayed category label, while changeBtn checks
                // shareKindsId.
                if (TextUtils.isEmpty(type)) {
                    ToastUtil.showToast("物品类型不能为空");
                    return;
                }
                if (TextUtils.isEmpty(minAmount)) {
                    ToastUtil.showToast("最小租金不能为空");
                    return;
                }
                if (TextUtils.isEmpty(maxAmount)) {
                    ToastUtil.showToast("最大租金不能为空");
                    return;
                }
                // Rents are compared as numbers, not strings: "5" and "10" as text would put "5"
                // after "10", but 5.0 < 10.0 passes; min "50" with max "20" is rejected.
                if (Double.valueOf(minAmount) > Double.valueOf(maxAmount)) {
                    ToastUtil.showToast("最大租金不能小于最小租金");
                    return;
                }
                //点击发送后按钮不可用
                btn_wish_publish.setEnabled(false);
                // The button stays disabled until the presenter reports back; wishPublishSuccess
                // and wishPublishError restore it.
                btn_wish_publish.setBackgroundResource(R.drawable.idleshare_wish_orange_btn_2);
                // The argument order passes the maximum rent before the minimum, followed by the
                // category id, description and grid entries.
                mPresenter.setWishPublishInfo(wupin, maxAmount, minAmount, shareKindsId, wishDec, mAdapter.getData());
            } else {
                ToastUtil.showToast("网络不可用");
            }
        }
    }

    /**
     * 物品类型选择对话框
     */
    public void choiceGoodsTypeDialog() {

        CommonPickerDialog.Builder commonPickerDialog = new CommonPickerDialog.Builder(this);
        // Builds the picker labels in the same order as shareGoodsTypeList, so picker positions
        // match list indexes.
        for (int i = 0; i < shareGoodsTypeList.size(); i++) {
            shareGoodsList.add(shareGoodsTypeList.get(i).getOption());
        }
        commonPickerDialog
                .setData(shareGoodsList)
                //物品类型
                .setSelection(typeSelectedPosition)
                .setTitle("物品类型")
                //选择物品类型
                .setOnItemSelectedListener(new CommonPickerDialog.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(String data, int position) {
                        // Stores the label, position and id, and then rechecks the button.
                        tv_choice.setText(data);
                        typeSelectedPosition = position;
                        // The id is found by matching the label text; with duplicate labels the
                        // loop does not stop, so the last match wins.
                        for (int flag = 0; flag < shareGoodsTypeList.size(); flag++) {
                            if (data.equals(shareGoodsTypeList.get(flag).getOption())) {
                                shareKindsId = shareGoodsTypeList.get(flag).getOptionId();
                            }
                        }
                        // Cleared so the next opening of the dialog does not duplicate labels.
                        shareGoodsList.clear();
                        changeBtn();
                    }

                })
                .create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes teardown to the camera helper created in initData.
        mStartCamera.onDestory();
    }

    //-----------------接口回调-----------------

    @Override
    public void wishPublishSuccess() {
        // Re-enables the button disabled in onClick before closing the screen.
        btn_wish_publish.setEnabled(true);
        btn_wish_publish.setBackgroundResource(R.drawable.idleshare_wish_orange_btn);
        ToastUtil.showToast("许愿成功");
        AppManager.getAppManager().finishActivity(WishPublishActivity.class);
    }

    @Override
    public void wishPublishError(int code, String msg) {
        // Re-enables the button through the usual form checks so the user can retry.
        changeBtn();
        ToastUtil.showToast(msg);
    }

    @Override
    public void getOption(List<WishGoodsCategory> optionResult) {
        // A null or empty result is ignored and no dialog is shown.
        if (optionResult != null && !optionResult.isEmpty()) {
            if (shareGoodsTypeList.size() > 0) {
                shareGoodsTypeList.clear();
            }
            if (shareGoodsList.size() > 0) {
                shareGoodsList.clear();
            }
            // Both lists are emptied before the new result replaces the category list, so
            // choiceGoodsTypeDialog builds labels from scratch even if an earlier picker closed
            // without a selection.
            shareGoodsTypeList = optionResult;
            //物品类型
            choiceGoodsTypeDialog();
        }
    }

    @Override
    public void getOptionError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Shows a loading dialog with an upload message alongside the base progress handling;
        // hideProgress closes it.
        createLoadingDialog("上传数据中...");
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public WishPublishPresenter initPresenter() {
        return new WishPublishPresenter();
    }

}
