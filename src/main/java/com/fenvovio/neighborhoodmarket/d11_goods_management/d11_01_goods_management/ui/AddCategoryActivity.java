/*
 * Screen for adding a goods category or renaming an existing one, chosen by the categoryType
 * extra: 0 adds, and 1 edits using the passed categoryId and categoryName. initViews builds the
 * toolbar with its save button, then finds the input, then hooks a text watcher, then reads the
 * extras, and each step uses views created by an earlier one. Saving goes through the presenter.
 * Its success callbacks close the screen, while its error callbacks only show the message.
 */
package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_01_goods_management.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.ClearEditText;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_01_goods_management.mvp.GoodsCategoryContract;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_01_goods_management.mvp.GoodsCategoryPresenter;

@Route(path = "/d11/01/ui/AddCategoryActivity")
public class AddCategoryActivity extends BaseMvpActivity<GoodsCategoryPresenter> implements GoodsCategoryContract.GoodsCategoryView {

    private ClearEditText et_clear;
    /**
     * Status bar mode read from the title bar in initTitleBar; it decides whether the status alpha
     * is set.
     */
    protected int type = 0;
    private TitleBarView toolbar_add_category;
    private Button btn_save;
    private int textType = 0; //0--添加  1--修改标签
    private String textCategory = ""; //修改标签名

    private String shopId = ""; //店铺Id
    private String categoryId = ""; //分类id
    private String title = "";

    @Override
    public GoodsCategoryPresenter initPresenter() {
        return new GoodsCategoryPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodmarket_activity_d11_01_add_category;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initTitleBar();
        initUI();
        initListener();
        initData();
    }

    private void initData() {
        // Defaults to -1 when the extra is missing. That value falls into the add-title branch
        // here, but the save click matches neither the add nor the edit branch, so nothing is
        // sent.
        textType = getIntent().getIntExtra("categoryType", -1);
        shopId = getIntent().getStringExtra("shopId");
        if (textType == 1) { //1--修改标签
            toolbar_add_category.setTitleMainText("编辑分类");
            textCategory = getIntent().getStringExtra("categoryName");
            categoryId = getIntent().getStringExtra("categoryId");
            et_clear.setText(textCategory);
            // Puts the cursor after the prefilled name, e.g. a 4-character name gives selection 4.
            et_clear.setSelection(textCategory.length());
        } else { //0--添加
            toolbar_add_category.setTitleMainText("添加分类");
        }
        // Runs after prefilling, so an edit opened with a non-empty name starts with save already
        // enabled.
        changeBtnStatus();
    }

    private void changeBtnStatus() {
        // Length is measured after trimming, so "   " keeps save disabled and any single visible
        // character enables it.
        if (et_clear.getText().toString().trim().length() < 1) {
            btn_save.setEnabled(false);
        } else {
            btn_save.setEnabled(true);
        }
    }

    private void initListener() {
        et_clear.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluated on every text change, so the button state always follows the
                // current input.
                changeBtnStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initUI() {
        et_clear = (ClearEditText) findViewById(R.id.et_clear);
    }

    @Override
    public void addCategorySuccess() {
        ToastUtil.showToast("添加成功");
        // Closes the screen on success; the error callbacks below leave it open so the user can
        // correct the name and retry.
        finish();
    }

    @Override
    public void addCategoryError(int errorCode, String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void editCategorySuccess() {
        ToastUtil.showToast("修改成功");
        finish();
    }


    @Override
    public void editCategoryError(int errorCode, String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Adds a loading dialog on top of the base progress hook; hideProgress closes it again.
        createLoadingDialog("提交数据中...");
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    private void initTitleBar() {
        toolbar_add_category = (TitleBarView) findViewById(R.id.toolbar_add_category);
        if (toolbar_add_category == null) {
            return;
        }
        type = toolbar_add_category.getStatusBarModeType();
        // The status alpha is only applied when the mode type is zero or less.
        if (type <= 0) {
            toolbar_add_category.setStatusAlpha(102);
        }
        // The save button lives in a separately inflated action view placed on the toolbar's right
        // side, so btn_save is only assigned here; changeBtnStatus and the click handler depend on
        // this running first.
        LinearLayout contentView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.neighborhoodmarket_action_d11_01, null, false);
        btn_save = (Button) contentView.findViewById(R.id.btn_save);
        btn_save.setText("保存");
        // Title starts from the empty title field; initData later replaces it with the add or edit
        // title.
        toolbar_add_category.setTitleMainText(title)
                .setTitleMainTextColor(Color.BLACK)//设置中心标题文字的颜色
                .setLeftTextDrawable(R.drawable.common_arrows_l) //设置左边图标
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).addRightAction(toolbar_add_category.new ViewAction(contentView));
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in order: network first, then non-empty trimmed text, then textType
                // picks add or edit; the trimmed text is what gets sent.
                if (!NetUtils.isConnected(AddCategoryActivity.this)) {
                    ToastUtil.showToast("网络不可用");
                    return;
                }
                if (TextUtils.isEmpty(et_clear.getText().toString().trim())) {
                    ToastUtil.showToast("分类内容不能为空");
                    return;
                }
                if (textType == 0) { //0--添加
                    mPresenter.addCategory(et_clear.getText().toString().trim(), shopId);
                } else if (textType == 1) { //1--修改标签
                    mPresenter.editCategory(et_clear.getText().toString().trim(),categoryId, shopId);
                }
            }
        });
    }


}
