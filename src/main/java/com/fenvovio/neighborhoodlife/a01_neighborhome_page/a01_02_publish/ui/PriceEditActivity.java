/*
 * Opens as a window docked to the bottom of the screen where the user enters a deal price and an
 * original price on a custom keyboard. The "from" extra picks the labels (1 for a group-buy price
 * against the original price, 2 for a resale price against the original purchase price), and an
 * "isType" extra of 1 pre-fills both fields for editing. Both fields share the same input filters
 * and watcher rules, and the keyboard is attached to whichever field is touched. Its OK key runs
 * validate and, on success, returns "price" and "marketPrice" with RESULT_ONE or RESULT_TWO;
 * cancel and the back key close the window without setting a result.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.CommonInputFilterMoney;
import com.fenvovio.baselibrary.util.EditTextUtils;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.keyboard.KeyboardUtil;
import com.fenvovio.neighborhoodlife.R;

public class PriceEditActivity extends BaseMvpActivity {
    private LinearLayout ll_bottom;
    private KeyboardUtil keyboardUtil;
    private EditText et_rent;
    private EditText et_deposit;
    private TextView tv_top_title;
    private TextView tv_money_text_type;

    /**
     * Highest price either field accepts; used by the input filter and by the clamp in both
     * watchers.
     */
    public static final double MAX_PRICE = 99999.99;
    /**
     * Eight characters, exactly the length of "99999.99".
     */
    public static final int MAX_LENGTH = 8;
    //事件返回结果
    public static final int RESULT_ONE = 0x1001;
    /**
     * Result code for every caller whose "from" is not 1.
     */
    public static final int RESULT_TWO = 0x1002;
    /**
     * Replaced in initData by the "from" extra, which becomes -1 when the extra is missing.
     */
    private int from = 1;
    private int isType = 0;
    private String price = "";
    private String marketPrice = "";


    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a01_02_price_bottom;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        // Full width, content height and bottom gravity make the activity sit as a bottom panel.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // initUI must run first because initData uses the views it looks up.
        initUI();
        initData();
    }

    private void initData() {
        from = getIntent().getIntExtra("from", -1);
        isType = getIntent().getIntExtra("isType", 0);

        if (from == 1) {
            //拼单
            tv_top_title.setText("拼单价");
            tv_money_text_type.setText("原价");
        } else if (from == 2) {
            //转手
            tv_top_title.setText("出手价");
            tv_money_text_type.setText("购买原价");
        }
        et_rent.setSaveEnabled(false);
        et_rent.setFilters(new InputFilter[]{new CommonInputFilterMoney(MAX_PRICE), new InputFilter.LengthFilter(MAX_LENGTH)});

        et_deposit.setSaveEnabled(false);
        et_deposit.setFilters(new InputFilter[]{new CommonInputFilterMoney(MAX_PRICE), new InputFilter.LengthFilter(MAX_LENGTH)});
        // In edit mode both fields are filled from the extras with the cursor placed at the end,
        // before the watchers are attached, so the pre-fill is not passed through the watcher
        // rules.
        if (isType == 1) {
            //修改数据
            price = getIntent().getStringExtra("price");
            marketPrice = getIntent().getStringExtra("marketPrice");
            et_rent.setText(price);
            et_rent.setSelection(et_rent.getText().length());
            et_deposit.setText(marketPrice);
            et_deposit.setSelection(et_deposit.getText().length());
        }
        et_rent.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Editable editable = et_rent.getText();
                String vaule = s.toString();
                // Same leading-zero rule as the price field in GoodsPublishFragment: "05" becomes
                // "5" and the re-entered watcher handles the rest.
                if (s.length() > 1 && s.charAt(0) == '0' && s.charAt(1) != '.') {
                    editable.delete(0, 1);
                    return;
                }
                if (vaule.equals(".")) {
                    editable.insert(0, "0");
                    return;
                }
                // Clamps values above the ceiling, e.g. "123456" becomes "99999.99"; the setText
                // call re-enters this watcher, where 99999.99 is not above MAX_PRICE, so it stops.
                if (!TextUtils.isEmpty(editable.toString()) && Double.valueOf(editable.toString()) > MAX_PRICE) {
                    et_rent.setText(String.format("%s", MAX_PRICE));
                    et_rent.setSelection(et_rent.getText().length());
                }
            }
        });
        et_deposit.addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Editable editable = et_deposit.getText();
                String index = s.toString();
                if (s.length() > 1 && s.charAt(0) == '0' && s.charAt(1) != '.') {
                    editable.delete(0, 1);
                    return;
                }
                if (index.equals(".")) {
                    editable.insert(0, "0");
                    return;
                }
                // Same clamp as the deal price field, applied to the original price.
                if (!TextUtils.isEmpty(editable.toString()) && Double.valueOf(editable.toString()) > MAX_PRICE) {
                    et_deposit.setText(String.format("%s", MAX_PRICE));
                    et_deposit.setSelection(et_deposit.getText().length());
                }

            }
        });

        keyboardUtil = new KeyboardUtil(this);
        //把键盘应用到et_rent文本框上
        keyboardUtil.attachTo(et_rent);

        et_rent.setFocusable(true);
        et_rent.setFocusableInTouchMode(true);
        et_rent.requestFocus();

        et_rent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the touch carry on to the field's normal handling, so the
                // field still gains focus and places its cursor after the keyboard is moved to it.
                keyboardUtil.attachTo(et_rent);
                return false;
            }
        });
        et_deposit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                keyboardUtil.attachTo(et_deposit);
                return false;
            }
        });

        EditTextUtils.setPriceEditText(et_rent);
        EditTextUtils.setPriceEditText(et_deposit);

        keyboardUtil.setOnOkClick(new KeyboardUtil.OnOkClick() {
            @Override
            public void onOkClick() {
                if (validate()) {
                    ll_bottom.setVisibility(View.GONE);
                    Intent intent = new Intent();
                    intent.putExtra("price", et_rent.getText().toString().trim());
                    intent.putExtra("marketPrice", et_deposit.getText().toString().trim());
                    // from 1 returns RESULT_ONE; every other value, including the -1 used when
                    // "from" is missing, returns RESULT_TWO.
                    if (from == 1) {
                        setResult(RESULT_ONE, intent);
                    } else {
                        setResult(RESULT_TWO, intent);
                    }
                    AppManager.getAppManager().finishActivity(PriceEditActivity.class);
                }
            }
        });
        keyboardUtil.setOnCancelClick(new KeyboardUtil.onCancelClick() {
            @Override
            public void onCancellClick() {
                // Closes without calling setResult.
                ll_bottom.setVisibility(View.GONE);
                AppManager.getAppManager().finishActivity(PriceEditActivity.class);
            }
        });

    }

    private void initUI() {
        ll_bottom = findViewById(R.id.ll_bottom);
        et_rent = findViewById(R.id.et_rent);
        et_deposit = findViewById(R.id.et_deposit);
        tv_top_title = findViewById(R.id.tv_top_title);
        tv_money_text_type = findViewById(R.id.tv_money_text_type);
        et_rent.setMinWidth(ScreenUtils.dip2px(300));
        et_deposit.setMinWidth(ScreenUtils.dip2px(300));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back hides the panel and closes the activity itself instead of passing the key to
            // the default handling.
            ll_bottom.setVisibility(View.GONE);
            AppManager.getAppManager().finishActivity(PriceEditActivity.class);
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public boolean validate() {
        String stEt_rent = et_rent.getText().toString().trim();
        String stEt_deposit = et_deposit.getText().toString().trim();

        // For "from" 1 or 2 both fields must be non-blank and the deal price may not exceed the
        // original price, e.g. 80 against 100 passes and equal prices pass, while 120 against 100
        // fails; any other "from" value skips every check and returns true.
        if (from == 1) {

            if (TextUtils.isEmpty(stEt_rent)) {
                ToastUtil.showToast("拼单价不能为空");
                return false;
            } else if (TextUtils.isEmpty(stEt_deposit)) {
                ToastUtil.showToast("原价不能为空");
                return false;
            } else if (Double.valueOf(stEt_rent) > Double.valueOf(stEt_deposit)) {
                ToastUtil.showToast("拼单价不能大于原价");
                return false;
            }
        } else if (from == 2) {
            if (TextUtils.isEmpty(stEt_rent)) {
                ToastUtil.showToast("出手价不能为空");
                return false;
            } else if (TextUtils.isEmpty(stEt_deposit)) {
                ToastUtil.showToast("购买原价不能为空");
                return false;
            } else if (Double.valueOf(stEt_rent) > Double.valueOf(stEt_deposit)) {
                ToastUtil.showToast("出手价不能大于购买原价");
                return false;
            }
        }

        return true;
    }
}
