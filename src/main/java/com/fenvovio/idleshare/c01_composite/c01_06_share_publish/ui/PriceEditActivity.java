/*
 * A full-width panel pinned to the bottom of the screen where the user enters a rent and a deposit
 * on a custom keyboard, and the two values go back to the caller. initViews sizes the window,
 * initUI binds the views, and initData reads the intent, fills both fields in edit mode and wires
 * the keyboard's OK and cancel callbacks. OK runs validate, then either returns the trimmed
 * strings under "price" and "marketPrice" with RESULT_ONE, or opens priceDialog when both values
 * are zero or less. Cancel, the back key and the dialog's negative button close the screen through
 * AppManager without calling setResult.
 */
package com.fenvovio.idleshare.c01_composite.c01_06_share_publish.ui;

import android.app.Dialog;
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

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.CommonInputFilterMoney;
import com.fenvovio.baselibrary.util.EditTextUtils;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.keyboard.KeyboardUtil;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.idleshare.R;

/**
 * 价格输入框
 */
@Route(path = "/c01/06/ui/PriceEditActivity")
public class PriceEditActivity extends BaseMvpActivity {

    //结果
    public static final int RESULT_ONE = 0x1001;
    /**
     * Panel hidden just before every close path in this class.
     */
    private LinearLayout ll_bottom;
    private EditText et_rent;
    private EditText et_deposit;
    private KeyboardUtil keyboardUtil;
    /**
     * Read from the "isType" extra, defaulting to 0; only the value 1 makes initData pre-fill the
     * fields from the "price" and "marketPrice" extras.
     */
    private int isType = 0; //0 新建 1 编辑
    /**
     * Filled only in edit mode. The intent must then carry a numeric string, because it is parsed
     * with Double.valueOf before display.
     */
    private String price = "";
    private String marketPrice = "";


    @Override
    public int getLayoutId() {
        return R.layout.idleshare_activity_c01_06_price_bottom;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Full width, wrap-content height and bottom gravity together make the window sit as a
        // bottom panel.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        // initUI has to run first, because initData uses et_rent and et_deposit straight away.
        initUI();
        initData();
    }

    private void initUI() {
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        et_rent = (EditText) findViewById(R.id.et_rent);
        et_deposit = (EditText) findViewById(R.id.et_deposit);
        // Minimum widths of 30dp and 375dp, converted to pixels.
        et_rent.setMinWidth(ScreenUtils.dip2px(30));
        et_deposit.setMinWidth(ScreenUtils.dip2px(375));
    }

    private void initData() {
        isType = getIntent().getIntExtra("isType", 0);
        // With state saving off, Android does not restore the view's own text after recreation, so
        // the field shows only what initData puts there.
        et_rent.setSaveEnabled(false);
        // setFilters replaces any filters already on the field, so this array is the field's
        // complete filter list until it is replaced again.
        et_rent.setFilters(new InputFilter[]{new CommonInputFilterMoney(99999.99)});

        et_deposit.setSaveEnabled(false);
        et_deposit.setFilters(new InputFilter[]{new CommonInputFilterMoney(99999.99)});

        //编辑状态 数据回显
        if (isType == 1) {
            price = getIntent().getStringExtra("price");
            marketPrice = getIntent().getStringExtra("marketPrice");

            //处理字符串显示
            String[] splitRent = ConfirmMoneyView.formatMoney(Double.valueOf(price)).split("\\.");
            String[] splitDeposit = ConfirmMoneyView.formatMoney(Double.valueOf(marketPrice)).split("\\.");
            et_rent.setText(splitRent[0] + "." + splitRent[1]);
            et_deposit.setText(splitDeposit[0] + "." + splitDeposit[1]);
        }

        et_rent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Moves the caret to the end after every change, so keyboard input always appends.
                et_rent.setSelection(et_rent.getText().length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_deposit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                et_deposit.setSelection(et_deposit.getText().length());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The keyboard starts on the rent field, and that field also takes focus, so rent is the
        // active field when the panel opens.
        keyboardUtil = new KeyboardUtil(PriceEditActivity.this);
        keyboardUtil.attachTo(et_rent);
        et_rent.setFocusable(true);
        et_rent.setFocusableInTouchMode(true);
        et_rent.requestFocus();
        //触摸时绑定自定义键盘
        et_rent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching a field retargets the shared keyboard to it. Returning false leaves the
                // EditText's own touch handling, such as focus, in place.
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

        //输入框处理只能输入小数点后两位
        EditTextUtils.setPriceEditText(et_rent);
        EditTextUtils.setPriceEditText(et_deposit);
        //确认按钮
        keyboardUtil.setOnOkClick(new KeyboardUtil.OnOkClick() {
            @Override
            public void onOkClick() {
                // Empty fields stop here with a toast, so both Double.valueOf calls below receive
                // non-empty text.
                if (validate()) {
                    ll_bottom.setVisibility(View.GONE);
                    String rentPrice = et_rent.getText().toString().trim();
                    String depositPrice = et_deposit.getText().toString().trim();
                    //租金、押金是否都为0 都为0 提示用户信息
                    if (Double.valueOf(rentPrice) <= 0 &&
                            Double.valueOf(depositPrice) <= 0) {
                        priceDialog();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("price", et_rent.getText().toString().trim());
                        intent.putExtra("marketPrice", et_deposit.getText().toString().trim());
                        setResult(RESULT_ONE, intent);
                        // Closes the screen through AppManager by class, not through finish().
                        AppManager.getAppManager().finishActivity(PriceEditActivity.this.getClass());
                    }
                }
            }
        });
        //取消按钮
        keyboardUtil.setOnCancelClick(new KeyboardUtil.onCancelClick() {
            @Override
            public void onCancellClick() {
                ll_bottom.setVisibility(View.GONE);
                AppManager.getAppManager().finishActivity(PriceEditActivity.this.getClass());
            }
        });

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so it only closes the screen and never reaches the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ll_bottom.setVisibility(View.GONE);
            AppManager.getAppManager().finishActivity(PriceEditActivity.this.getClass());
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter; all logic lives in this activity.
        return null;
    }

    /**
     * Reached only from OK, after ll_bottom is already hidden. Confirm returns the zero prices
     * exactly as OK would; cancel closes the whole screen, not just the dialog, and the entered
     * values are discarded.
     */
    public void priceDialog() {
        CommomDialog dialog = new CommomDialog(PriceEditActivity.this, 0, "租金、押金均为0，" +
                "将视为免费赠送，您确定要这么做吗？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    dialog.dismiss();
                    Intent intent = new Intent();
                    intent.putExtra("price", et_rent.getText().toString().trim());
                    intent.putExtra("marketPrice", et_deposit.getText().toString().trim());
                    setResult(RESULT_ONE, intent);
                    AppManager.getAppManager().finishActivity(PriceEditActivity.this.getClass());
                } else {
                    dialog.dismiss();
                    AppManager.getAppManager().finishActivity(PriceEditActivity.this.getClass());
                }
            }
        });
        dialog.setPositiveButton("确认");
        dialog.setNegativeButton("取消");
        dialog.setTitle("免费赠送").show();
    }

    /**
     * Checks rent before deposit, so at most one toast appears. Text made only of spaces counts as
     * empty because it is trimmed first.
     */
    public boolean validate() {
        String rentPrice = et_rent.getText().toString().trim();
        String depositPrice = et_deposit.getText().toString().trim();
        if (TextUtils.isEmpty(rentPrice)) {
            ToastUtil.showToast("租金不能为空");
            return false;
        } else if (TextUtils.isEmpty(depositPrice)) {
            ToastUtil.showToast("押金不能为空");
            return false;
        } else {
            return true;
        }
    }
}
