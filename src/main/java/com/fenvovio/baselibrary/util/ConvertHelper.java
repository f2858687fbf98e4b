/*
 * Static helpers that turn raw values into display text for Android views. They cover amounts,
 * distances, lists, status codes, member levels, playback times and gender. No state is shared:
 * each call builds its result only from its arguments. The money helpers format with DecimalFormat
 * to two decimals, then place ForegroundColorSpan and AbsoluteSizeSpan over index ranges computed
 * from the formatted text. Those ranges rely on the text ending in a dot and two digits. The
 * code-mapping helpers return fixed labels, Roman numerals, "V" tags or drawable ids, and fall
 * back to a default for codes they do not list.
 */
package com.fenvovio.baselibrary.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import com.fenvovio.baselibrary.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 金额，人民币转换
 */

public class ConvertHelper {
    /**
     * 如果时间或日期小于2 前面加0
     *
     * @return 例如：01
     */
    public static String convert2LengthDate(String s) {
        // Only strings shorter than two characters are padded: "5" becomes "05", while "12" and
        // "123" pass through unchanged, and an empty string becomes "0"; a null argument throws
        // NullPointerException here.
        if (s.length() < 2) {
            return "0" + s;
        } else {
            return s;
        }

    }
    /**
     * 附加服务转换
     */
    public static String convertAdditionServer(ArrayList<String> strings) {
        String serverTxt = "附加服务：";
        for (String s : strings) {
            serverTxt += s + " ";
        }
        // The prefix itself is five characters and every item adds at least a trailing space, so
        // this test is true only for an empty list; ["a","b"] yields "附加服务：a b " with the trailing
        // space kept.
        if (serverTxt.length() < 6) {
            serverTxt = "附加服务：暂无";
        }
        return serverTxt;
    }

    /**
     * 地址后面加距离
     *
     * @param distance //距离
     * @return 地址+距离
     */
    public static SpannableString convertAddress(String address, int distance) {
        String text = address;
        String distanceTxt = "";
        // Distances of 1000 m or more are shown in kilometres with one decimal, e.g. 1540 becomes
        // 1.54 and formats as "(距我1.5km)"; smaller values, including negatives, are shown in whole
        // metres, e.g. "(距我850m)".
        if (distance >= 1000) {
            float kmDistance = distance / 1000.0f;
            DecimalFormat df = new DecimalFormat("0.0");
            distanceTxt = "(距我" + df.format(kmDistance) + "km)";
        } else {
            distanceTxt = "(距我" + distance + "m)";
        }
        String txt = text + distanceTxt;
        SpannableString styledText =
                new SpannableString(txt);
        // Both spans start at address.length(), so only the appended distance is styled, grey and
        // 12 dip, while the address keeps the view's own style.
        styledText.setSpan(new ForegroundColorSpan(Color.parseColor("#999999")), address.length(), txt.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new AbsoluteSizeSpan(12, true), address.length(), txt.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return styledText;
    }

    /**
     * 金额格式转换
     * @param txt //金额
     * @param textColor //金额颜色
     * @param textSize //金额字体大小
     */
    public static SpannableString convertEditMoney(String txt, String textColor, int textSize){
        //金额是否为空
        String resultMoney=TextUtils.isEmpty(txt)?"0":txt;
        DecimalFormat df = new DecimalFormat("0.00");
        // Null or empty input has become "0" above, so it formats as "0.00"; "12.5" gives "12.50",
        // and text that is not a number throws NumberFormatException from parseDouble.
        String sMoney = df.format(Double.parseDouble(resultMoney) * 1.0);
        String[] split = sMoney.split("\\.");
        // length counts the dot plus the decimals, so both spans cover only the integer part:
        // "12.50" gives length 3 and spans over [0,2). If the formatted text has no dot, for
        // example under a locale whose decimal separator is a comma, length stays 0 and the whole
        // string is styled.
        int length =0;
        if(split.length>1)
            length= split[1].length()+1;
        SpannableString styledText =
                new SpannableString(sMoney);
        styledText.setSpan(new ForegroundColorSpan(Color.parseColor(textColor)), 0, styledText.length() - length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new AbsoluteSizeSpan(textSize, true), 0, styledText.length() -length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return styledText;
    }

    /**
     * 字符串List转String
     * @param strings strings
     * @return String
     */
    public static String convertList2String(List<String> strings) {
        // Null and empty lists both give an empty string, which also keeps the substring below
        // from running on an empty string.
        if (null == strings || strings.isEmpty()) {
            return "";
        }
        String str = "";
        for (String s : strings) {
            str += s + ",";
        }
        // Drops the comma added after the last item: ["a","b"] builds "a,b," and returns "a,b".
        return str.substring(0, str.length() - 1);
    }

    /***************************************** 人民币转化 *********************************************************/
    public static SpannableString convertMoney(double money,
                                               String startColor,
                                               String endColor,
                                               int startSize,
                                               int endSize) {

        // For 3.5 this gives "¥3.50". The start spans cover index 0, the yuan sign, and the end
        // spans cover the last three characters ".50", so the integer digits keep the view
        // defaults.
        DecimalFormat df = new DecimalFormat("¥0.00");
        String sMoney = df.format(money * 1.0);
        SpannableString styledText =
                new SpannableString(sMoney);
        styledText.setSpan(new ForegroundColorSpan(Color.parseColor(startColor)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new ForegroundColorSpan(Color.parseColor(endColor)), styledText.length() - 3, styledText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new AbsoluteSizeSpan(startSize, true), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new AbsoluteSizeSpan(endSize, true), styledText.length() - 3, styledText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return styledText;
    }

    public static SpannableString convertMoney(double money, String textColor, int textSize) {

        DecimalFormat df = new DecimalFormat("¥0.00");
        String sMoney = df.format(money * 1.0);
        SpannableString styledText =
                new SpannableString(sMoney);
        // Here only the integer digits between the sign and the ".xx" tail are styled: "¥12.50"
        // gets spans over [1,3).
        styledText.setSpan(new ForegroundColorSpan(Color.parseColor(textColor)), 1, styledText.length() - 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new AbsoluteSizeSpan(textSize, true), 1, styledText.length() - 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return styledText;
    }

    /**
     * The text is not reformatted, so money must already end in a dot and two digits for the
     * ranges to fit. For example, "8.00" becomes "¥8.00" with spans over [1,2).
     */
    public static SpannableString convertMoney(String money, String textColor, int textSize) {
        SpannableString styledText =
                new SpannableString("¥" + money);
        styledText.setSpan(new ForegroundColorSpan(Color.parseColor(textColor)), 1, styledText.length() - 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        styledText.setSpan(new AbsoluteSizeSpan(textSize, true), 1, styledText.length() - 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return styledText;
    }

    public static String convertMoney(double money, boolean hasTag) {
        DecimalFormat df;
        // hasTag only decides whether the "¥" prefix is included: 2 gives "¥2.00" with it, "2.00"
        // without.
        if (hasTag) {
            df = new DecimalFormat("¥0.00");
        } else {
            df = new DecimalFormat("0.00");
        }
        return df.format(money * 1.0);
    }

    /**
     * 派送方式 0 自提 1 配送
     */
    public static String convertDeliveryFromIntToString(int delivery) {
        String text = "";
        // Codes other than 0 and 1 leave the empty string.
        if (delivery == 0) {
            text = "自提";
        } else if (delivery == 1) {
            text = "配送";
        }
        return text;
    }

    /**
     * 会员等级转换成罗马数字
     *
     * @param level 会员等级
     */
    public static String levelStr(int level) {
        // The initial "Ⅰ" serves level 1 and also any value outside 2–8, including 0 and
        // negatives.
        String levelStr = "Ⅰ";
        switch (level) {
            case 2:
                levelStr = "Ⅱ";
                break;
            case 3:
                levelStr = "Ⅲ";
                break;
            case 4:
                levelStr = "Ⅳ";
                break;
            case 5:
                levelStr = "Ⅴ";
                break;
            case 6:
                levelStr = "Ⅵ";
                break;
            case 7:
                levelStr = "Ⅶ";
                break;
            case 8:
                levelStr = "Ⅷ";
                break;
        }
        return levelStr;
    }

    /**
     * 会员等级转换成数字
     *
     * @param level 会员等级
     */
    public static String levelNum(int level) {
        // As in levelStr, "V1" is returned for level 1 and for every value outside 2–8.
        String levelStr = "V1";
        switch (level) {
            case 2:
                levelStr = "V2";
                break;
            case 3:
                levelStr = "V3";
                break;
            case 4:
                levelStr = "V4";
                break;
            case 5:
                levelStr = "V5";
                break;
            case 6:
                levelStr = "V6";
                break;
            case 7:
                levelStr = "V7";
                break;
            case 8:
                levelStr = "V8";
                break;
        }
        return levelStr;
    }

    /**
     * 返回共享订单状态值
     *
     */
    public static String convertShareOrderStatusFromIntToString(int status) {
        switch (status) {
            // Codes 0, 1 and 2 all map to the same label, and unlisted codes return an empty
            // string.
            case 0:
                return "待确认";
            case 1:
                return "待确认";
            case 2:
                return "待确认";
            case 3:
                return "待发货";
            case 4:
                return "共享中";
            case 5:
                return "待回收";
            case 6:
                return "待结算";
            case 7:
                return "待评价";
            case 8:
                return "已取消";
            case 9:
                return "已完成";
            default:
                return "";
        }
    }
    /************************ 時間戳 ******************************************************************/

    private static String getMovieString(int n) {
        String temp = "00";
        // Values of zero or below give "00", 1–9 are zero-padded, and 10 or more are printed as
        // is, so a field can exceed two digits, e.g. 100 hours.
        if (n > 0) {
            if (n < 10) {
                temp = "0" + n;
            } else {
                temp = "" + n;
            }
        }
        return temp;
    }
    /**
     * 时间转换
     * @param time 视频播放的进度
     */
    public static String toMovieTime(int time) {
        String totalTime;
        // time is in milliseconds. Under a minute gives "00:ss": 45000 gives "00:45". Under an
        // hour gives "mm:ss": 125000 gives "02:05". From an hour up gives "hh:mm:ss": 3725000
        // gives "01:02:05". Negative times take the first branch and give "00:00".
        if (time < (60 * 1000)) {
            totalTime = "00:" + getMovieString(time % (60 * 1000) / 1000);
        } else if (time >= (60 * 1000) && time < (60 * 60 * 1000)) {
            totalTime = getMovieString(time % (60 * 60 * 1000) / (60 * 1000)) + ":" + getMovieString(time % (60 * 1000) / 1000);
        } else {
            totalTime = getMovieString(time / (60 * 60 * 1000)) + ":" + getMovieString(time % (60 * 60 * 1000) / (60 * 1000)) + ":" + getMovieString(time % (60 * 1000) / 1000);
        }
        return totalTime;
    }

    /******************* 性別 **********************************************************************/

    /**
     * 性別
     *
     */
    public static String sexMapping(int sex) {
        String sexTag="";
        // Codes other than 0 and 1 leave the empty string.
        switch (sex) {
            case 0:
                sexTag="女";
                break;
            case 1:
                sexTag="男";
                break;
        }
        return sexTag;
    }

    /**
     * 设置外边距 or 间距
     *
     */
    public static void setMargins(View v, int l, int t, int r, int b) {
        // Views whose layout params do not carry margins, including null params, are left
        // untouched. requestLayout makes the new margins take effect on the next layout pass.
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) v.getLayoutParams()).setMargins(l, t, r, b);
            v.requestLayout();
        }
    }


    /**
     * 等级转换 param:type (0 使用 max 图标)
     */
    public static int getLevelRes(int type,int level) {
        // type 0 picks the "_max" drawable variant and any other type picks the plain one. Levels
        // outside 1–8 keep the level-1 max icon whatever the type.
        int res = R.drawable.commmon_icon_level_1_max;
        switch (level) {
            case 1:
                res = (type == 0) ? R.drawable.commmon_icon_level_1_max : R.drawable.commmon_icon_level_1;
                break;
            case 2:
                res = (type == 0) ? R.drawable.commmon_icon_level_2_max : R.drawable.commmon_icon_level_2;
                break;
            case 3:
                res = (type == 0) ? R.drawable.commmon_icon_level_3_max : R.drawable.commmon_icon_level_3;
                break;
            case 4:
                res = (type == 0) ? R.drawable.commmon_icon_level_4_max : R.drawable.commmon_icon_level_4;
                break;
            case 5:
                res = (type == 0) ? R.drawable.commmon_icon_level_5_max : R.drawable.commmon_icon_level_5;
                break;
            case 6:
                res = (type == 0) ? R.drawable.commmon_icon_level_6_max : R.drawable.commmon_icon_level_6;
                break;
            case 7:
                res = (type == 0) ? R.drawable.commmon_icon_level_7_max : R.drawable.commmon_icon_level_7;
                break;
            case 8:
                res = (type == 0) ? R.drawable.commmon_icon_level_8_max : R.drawable.commmon_icon_level_8;
                break;

        }
        return res;
    }

}
