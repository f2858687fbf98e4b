/*
 * Limits what can be typed into a money field. Each keystroke that is one digit, a dot or a
 * deletion is applied to a copy of the current text. The change is rejected by returning "" if
 * that text would exceed the maximum, have more than two decimals or fail to parse. Any other
 * input returns null, which keeps it as typed.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_08_release_skills.view;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * <p>描述：金额格式限制（键盘输入）</p>
 */
public class InputFilterMoneyM implements InputFilter {
    private static final int DECIMAL_DIGITS = 2;//小数的位数
    private static final double MAX_PRICE = 9999999.99;//最大金额
    /**
     * Matches exactly one digit, so a multi-character source does not match.
     */
    private String pattern = "^[0-9]$";//输入字符限制
    private String digitOrDotPattern = "^[0-9]|\\.$";

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source.toString().matches(pattern) || source.equals(".") || source.equals("")) {
            // A dot typed into an empty field is refused, so the text cannot start with ".".
            if (dest.length() == 0 && source.equals(".")) {
                return "";
            } else {
                StringBuilder sb = new StringBuilder(dest.toString());//已输入的字符=原有+新增
                // Splices the new text over the replaced range to get the text as it would look
                // after the edit.
                sb.replace(dstart, dend, source.toString());
                try {
                    //设置最大金额
                    if (Double.parseDouble(sb.toString()) > MAX_PRICE) {
                        return "";
                    }
                    //小数位数
                    int indexDot = sb.indexOf(".");
                    if (indexDot != -1) {
                        // Counts the digits after the dot: for "12.345", length 6 minus index 2
                        // minus 1 gives 3, which is over 2, so the keystroke is dropped.
                        if (sb.length() - indexDot - 1 > DECIMAL_DIGITS) {//保留2位小数
                            return "";
                        }
                    }

                } catch (Exception e) {//格式转换异常
                    // Also covers text that cannot be parsed, such as an empty string left after
                    // deleting everything.
                    return "";
                }
            }
        }
        return null;
    }
}
