/*
 * Lets the user type a goods code on the app's own keypad, looks it up through the presenter, and
 * then opens the goods-add screen with the result. The OK key trims the text and shows a toast for
 * an empty code or a missing network; otherwise it calls inputbarCode. The presenter answers on
 * backInputbarCode or backInputError. On success, the shopId, categoryId and categoryName extras
 * go to the add screen along with the result as JSON and fromAddType 2, the same values the scan
 * screen sends after a lookup.
 */
package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_03_goods_inputcode_add.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.utils.TextUtils;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.keyboard.CommonKeyBoardView;
import com.fenvovio.baselibrary.widget.keyboard.KeyboardUtil;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_03_goods_inputcode_add.bean.InputCodeAddGoodBean;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_03_goods_inputcode_add.mvp.InputCodeAddGoodContract;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_03_goods_inputcode_add.mvp.InputCodeAddGoodPresenter;

/**
 * Comments：手动输入添加商品
 */
@Route(path = "/d11/03/ui/InputCodeAddGoodActivity")
public class InputCodeAddGoodActivity extends BaseMvpActivity<InputCodeAddGoodPresenter> implements InputCodeAddGoodContract.InputCodeAddGoodView {

    private EditText et_inputcode;
    private ImageView iv_back;
    private KeyboardUtil keyboardUtil;
    private CommonKeyBoardView commonKeyBoardView;
    private String shopId = "";
    private String categoryId = "";
    private String categoryName = "";

    /**
     * Trimmed text from the last OK press, which is the code sent to the presenter.
     */
    private String inputCode;
    private FrameLayout fl_frame;

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodmarket_activity_d11_03_goods_inputcode_add;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initUI();
        initListener();
        initData();
    }

    @Override
    public InputCodeAddGoodPresenter initPresenter() {
        return new InputCodeAddGoodPresenter();
    }


    private void initUI() {
        et_inputcode = findViewById(R.id.et_inputcode);
        commonKeyBoardView = findViewById(R.id.keyboard_view);
        fl_frame = (FrameLayout) findViewById(R.id.fl_frame);
        iv_back = (ImageView) findViewById(R.id.iv_back);
    }

    private void initListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        shopId = getIntent().getStringExtra("shopId");
        categoryId = getIntent().getStringExtra("categoryId");
        categoryName = getIntent().getStringExtra("categoryName");
        keyboardUtil = new KeyboardUtil(this);
        // The keypad container is shown and the system keyboard is suppressed for this field, so
        // only the custom keypad types into it.
        fl_frame.setVisibility(View.VISIBLE);
        keyboardUtil.attachTo(et_inputcode);
        KeyboardUtil.hideSystemSofeKeyboard(this, et_inputcode);
        keyboardUtil.showKeyboard();
        keyboardUtil.setOnOkClick(new KeyboardUtil.OnOkClick() {
            @Override
            public void onOkClick() {
                // Because the text is trimmed, input made only of spaces counts as empty and is
                // rejected.
                inputCode = et_inputcode.getText().toString().trim();

                if (TextUtils.isEmpty(inputCode)) {
                    ToastUtil.showToast("商品编码不能为空！");
                    return;
                }
                if (!NetUtils.isConnected(InputCodeAddGoodActivity.this)) {
                    ToastUtil.showToast("网络不可用");
                    return;
                }
                mPresenter.inputbarCode(inputCode);
            }
        });
        // Tapping the field brings the custom keypad back after it has been hidden.
        et_inputcode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                keyboardUtil.showKeyboard();
            }
        });
    }

    @Override
    public void backInputError(int states, String msg) {
        // On failure only a toast is shown; the typed code stays in the field so it can be
        // corrected and sent again.
        ToastUtil.showToast(msg);
    }


    @Override
    public void backInputbarCode(InputCodeAddGoodBean result) {
        Postcard postcard = ARouter.getInstance().build("/d11/04/ui/GoodsAddActivity");
        postcard.withString("shopId", shopId);
        postcard.withString("categoryId", categoryId);
        postcard.withString("categoryName", categoryName);
        postcard.withInt("fromAddType", 2);
        postcard.withString("codeGoodsBean", GsonUtils.toJsonString(result));
        postcard.navigation();
        // Any scan screen still tracked by AppManager is closed by class before this one finishes,
        // so neither entry screen stays behind the add screen.
        AppManager.getAppManager().finishActivity(GoodsScanActivity.class);
        finish();
    }
}
