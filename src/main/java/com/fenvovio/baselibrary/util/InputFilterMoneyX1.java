/*
 * Limits a money field to values of at most 9.9 with no more than one decimal place. The filter
 * splices the incoming text into the current text and checks the result; returning null keeps the
 * edit, and returning an empty string drops it.
 */
package com.fenvovio.baselibrary.util;

import android.text.InputFilter;
import android.text.Spanned;

public class InputFilterMoneyX1 implements InputFilter {
    private static final int DECIMAL_DIGITS = 1;
    private static final double MAX_PRICE = 9.9;
    private String pattern = "^[0-9]$";
    private String digitOrDotPattern = "^[0-9]|\\.$";

    public InputFilterMoneyX1() {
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

        // Example: with "1.2" and "3" appended, value is "1.23", which passes the 9.9 cap. The dot
        // is at index 1, so 4 - 1 - 1 = 2 decimals, which exceeds one, and the key is dropped.
        // Typing "10" fails the cap instead.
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
