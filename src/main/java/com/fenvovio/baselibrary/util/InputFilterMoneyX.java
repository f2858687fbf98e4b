/*
 * Limits a money field to values of at most 999999.99 with no more than two decimal places. The
 * filter splices the incoming text into the current text and checks the result; returning null
 * keeps the edit as typed, and returning an empty string drops it.
 */
package com.fenvovio.baselibrary.util;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMoneyX implements InputFilter {
    private static final int DECIMAL_DIGITS = 2;
    private static final double MAX_PRICE = 999999.99;
    private String pattern = "^[0-9]$";
    private String digitOrDotPattern = "^[0-9]|\\.$";

    public InputFilterMoneyX() {
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        if (!source.toString().matches(pattern) && (!source.equals(".")) && (!source.equals(""))) {
            return null;
        }
        //第一位不能是.
        if (dest.length() == 0 && source.equals(".")) {
            return "";
        }

        // Example: with "12.34" and "5" inserted at the end, value is "12.345". The dot is at
        // index 2, so 6 - 2 - 1 = 3 decimals, which exceeds two, and the key is dropped.
        String value = new StringBuilder(dest.toString()).replace(dstart, dend, source.toString()).toString();
        try {
            double price = Double.parseDouble(value);
            if (price > MAX_PRICE) {
                return "";
            }

            int index = value.indexOf(".");
            if (index == -1) {
                return null;
            }

            int length = value.length();
            if (length - index - 1 > DECIMAL_DIGITS) {
                return "";
            }

        } catch (Exception e) {
            // A result that does not parse as a number is dropped.
            return "";
        }
        return null;
    }
}
