/*
 * Sends a coupon message to one customer, whose buyerId arrives as an intent extra. The push
 * button starts disabled; a TextWatcher enables it only while the trimmed text is non-empty and
 * shows the trimmed length. A click that MultiClickUtil does not reject sends the trimmed text to
 * pushCoupon. backPushCoupon then shows a toast and closes the screen.
 */
package com.fenvovio.mine.d05_my_shop.d05_05_customer_details.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.d05_my_shop.d05_05_customer_details.mvp.PreferentialPushContract;
import com.fenvovio.mine.d05_my_shop.d05_05_customer_details.mvp.PreferentialPushPresenter;
import com.fenvovio.mine.e04_housebinding.util.ToastUtils;

/**
 * Description:优惠推广，给指定客户推送一张优惠券
 */

@Route(path = "/d05/05/preferential_push_activity")
public class PreferentialPushActivity extends BaseMvpActivity<PreferentialPushPresenter>
        implements PreferentialPushContract.PreferentialPushView, View.OnClickListener {

    private TitleBarView titleBar;
    private int type = 0;
    /**
     * Empty only until initData replaces it with the intent extra.
     */
    private String buyerId = "";
    private EditText etPushContent;
    private TextView tvTextNum, btnPush;

    @Override
    public PreferentialPushPresenter initPresenter() {
        return new PreferentialPushPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_preferential_push;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        btnPush = findViewById(R.id.btnPush);
        tvTextNum = findViewById(R.id.tvTextNum);
        etPushContent = findViewById(R.id.etPushContent);

        btnPush.setOnClickListener(this);
        // Stays disabled until afterTextChanged sees non-blank text.
        btnPush.setEnabled(false);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        initTitleBar();
        buyerId = getIntent().getStringExtra("buyerId");

        etPushContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Whitespace-only input keeps the button disabled. For example, "  hi " enables it
                // and shows a count of 2, because both checks use the trimmed text.
                if (editable.toString().trim().isEmpty()) {
                    btnPush.setEnabled(false);
                } else {
                    btnPush.setEnabled(true);
                }
                tvTextNum.setText(editable.toString().trim().length() + "");
            }
        });
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        if (titleBar == null) {
            return;
        }
        // 获取状态类型
        type = titleBar.getStatusBarModeType();
        if (type <= 0) { // 默认设置为半透明
            titleBar.setStatusAlpha(102);
        }
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void backPushCoupon() {
        // Called only after the presenter reports success; finishing returns to the previous
        // screen.
        ToastUtils.showToast(this,"推送成功！");
        finish();
    }

    @Override
    public void onClick(View view) {

        // Rapid repeat clicks are dropped, so one tap cannot send the same coupon twice.
        if (MultiClickUtil.isMultiClick()){
            return;
        }

        if (view.getId() == R.id.btnPush) {
            String couponInfo = etPushContent.getText().toString().trim();
            mPresenter.pushCoupon(buyerId, couponInfo);
        }
    }
}
