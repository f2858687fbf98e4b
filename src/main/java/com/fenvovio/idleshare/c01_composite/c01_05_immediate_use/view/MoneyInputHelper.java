/*
 * Prepares money EditTexts: each one's filters are replaced with a single InputMoney filter, and a
 * focus listener is attached. When a field loses focus, its trimmed text is padded to a two-place
 * decimal. When it gains focus, the cursor moves to the end of the text.
 */
package com.fenvovio.idleshare.c01_composite.c01_05_immediate_use.view;

import com.fenvovio.common.g12_scanpay.g12_01_payment.view.InputMoney;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;

/**
 * @Description: 金额输入框帮助对象
 **/

public class MoneyInputHelper {

    public static void attached(final EditText... edList) {
        for (final EditText editText : edList) {
            //添加过滤器
            editText.setFilters(new InputFilter[]{new InputMoney(editText)});

            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (!hasFocus) {
                        //失去焦点,添加小数点以及数字
                        String text = editText.getText().toString().trim();
                        // A trailing dot gets "00" added, so "12." becomes "12.00".
                        if (!text.isEmpty() && text.substring(text.length() - 1, text.length()).contains(".")) {
                            text += "00";
                        }
                        // A whole number gets ".00" added, so "12" becomes "12.00". Text that
                        // already has a decimal part, such as "12.5", is left as it is, and empty
                        // text stays empty.
                        if (!text.isEmpty() && !text.contains(".")) {
                            text = text + ".00";
                        }
                        editText.setText(text);
                    } else {
                        //获取焦点
                        editText.setSelection(editText.getText().length());
                    }
                }
            });
        }
    }
}
