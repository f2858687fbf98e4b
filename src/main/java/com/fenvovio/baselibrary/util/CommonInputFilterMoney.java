/*
 * Limits a money input to at most MAX_PRICE and two decimal places. It builds the text as it would
 * look after each edit and refuses the edit, by returning "", when that text breaks a rule;
 * returning null accepts the edit.
 */
package com.fenvovio.baselibrary.util;

import android.text.InputFilter;
import android.text.Spanned;

public class CommonInputFilterMoney implements InputFilter {

    public CommonInputFilterMoney() {
    }

    /**
     * Only the upper bound can be set; the number of decimal places stays at 2.
     */
    public CommonInputFilterMoney(double MAX_PRICE) {
        this.MAX_PRICE = MAX_PRICE;
    }

    /**
     * 小数点后的位数
     */
    private int DECIMAL_DIGITS = 2;
    /**
     * 最大价格
     */
    private double MAX_PRICE = 9999.99;

    private String pattern = "^[0-9]$";

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The pattern matches exactly one digit, so multi-character input such as a pasted
        // "12.345" returns null here and skips every check below.
        if (!source.toString().matches(pattern) && !source.equals(".")) {
            //未匹配正则且不为空时，不做处理直接接受输入
            if (!source.equals("")) {
                return null;
            }
        }

        //第一个字符为小数点时
        if (dest.length() == 0 && source.equals(".")) {
            return "";
        }

        //在dest的光标处插入source后的StringBuilder对象
        StringBuilder temp = new StringBuilder(dest.toString());
        // The dstart..dend range is replaced, so a replacement is checked as the text it leaves.
        temp.replace(dstart, dend, source.toString());

        try {
            //判断是否超出最大浮点数
            double tempVal = Double.parseDouble(temp.toString());
            // Example with the default maximum: dest "9999" plus a typed "9" gives 99999, which is
            // greater than 9999.99, so the digit is refused.
            if (tempVal > MAX_PRICE) {
                return "";
            }

            //判断是否有输入小数点，没有的话，直接返回
            int pointIndex = temp.indexOf(".");
            if (pointIndex == -1) {
                return null;
            }

            //判断小数点后是否超出限定位数
            int decimalNum = temp.length() - pointIndex - 1;
            if (decimalNum > DECIMAL_DIGITS) {
                return "";
            }
        } catch (Exception e) {
            // Text that does not parse is refused. For example, a second point typed after "1.2"
            // gives "1.2.", which throws.
            return "";
        }
        return null;
    }

}
