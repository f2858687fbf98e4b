package com.fenvovio.common.g12_scanpay.g12_01_payment.view;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * Money input for the scan-to-pay amount: digits with at most one point and two decimals, no
 * leading point; anything else typed is dropped.
 */
public class InputMoney implements InputFilter {
    private static final int DECIMAL_DIGITS = 2;
    private final EditText editText;

    public InputMoney(EditText editText) {
        this.editText = editText;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder temp = new StringBuilder(dest);
        temp.replace(dstart, dend, source.subSequence(start, end).toString());
        String text = temp.toString();
        if (text.isEmpty()) {
            return null;
        }
        if (!text.matches("\\d+(\\.\\d{0," + DECIMAL_DIGITS + "})?")) {
            return "";
        }
        return null;
    }
}
