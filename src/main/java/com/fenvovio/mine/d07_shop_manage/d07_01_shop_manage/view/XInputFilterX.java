package com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.view;

import android.text.InputFilter;
import android.text.Spanned;

import com.fenvovio.baselibrary.util.RegexUtils;

/**
 * InputFilter 过滤电话号码：
 * 首位字符为0时按固话格式校验，否则按手机号格式校验。
 */
public class XInputFilterX implements InputFilter {

    private String regMobile = "^((13?[0-9]?)|(14?[5,7]?)|(15?[0-3,5-9]?)|(17?[0,1,3,5-8]?)|(18?[0-9]?)|(14?7?))([0-9]?){8}$";
    private String regTel = "^0([0-9]?){2,3}-?([0-9]?){7,8}$";
    private String regFirst = "^[0-1]$";

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Builds the candidate text with the dstart..dend range replaced by source, so a replacement
        // or deletion is checked as the text that would result.
        StringBuilder sb = new StringBuilder(dest.toString());
        sb.replace(dstart, dend, source.subSequence(start, end).toString());
        // Returning null accepts the edit and returning "" rejects it. Empty text, for example
        // after deleting everything, is always accepted.
        if (sb.length() == 0) {
            return null;
        }
        String firstChar = sb.subSequence(0, 1).toString();
        // The patterns make most digits optional so that partly typed numbers can pass while the
        // user is still typing.
        if (firstChar.equals("0")) {
            if (RegexUtils.isMatch(regTel, sb.toString())) {
                return null;
            } else {
                return "";
            }
        } else {
            if (RegexUtils.isMatch(regMobile, sb.toString())) {
                return null;
            } else {
                return "";
            }
        }
    }
}
