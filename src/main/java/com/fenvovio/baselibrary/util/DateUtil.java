/*
 * Turns millisecond timestamps into text, whether they come as numbers or as numeric strings.
 * getPattern maps a two-digit code to a SimpleDateFormat pattern, and formatQuickly applies that
 * pattern with the China locale. Relative-time text is delegated to DateFormatUtil.
 */
package com.fenvovio.baselibrary.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 按格式或格式码把毫秒时间转成文字。
 * 格式码：十位是日期写法（1 "-"，2 "年月日"，3 "."），个位是显示部分（0 日期+时分秒，1 日期+时分，
 * 2 日期，3 月日，4 时分，5 月日+时分）。例如 12 → "yyyy-MM-dd"，23 → "MM月dd日"，35 → "MM.dd HH:mm"。
 */
public class DateUtil {

    /**
     * Rows are picked by the tens digit minus one; column 0 holds the full date, column 1 only
     * month and day.
     */
    private static final String[][] DATE = {
            {"yyyy-MM-dd", "MM-dd"},
            {"yyyy年MM月dd日", "MM月dd日"},
            {"yyyy.MM.dd", "MM.dd"}};

    public static String getPattern(int code) {
        // Out-of-range codes fall back instead of throwing. For 47, style 3 is reset to 0 and part
        // 7 hits default, giving "yyyy-MM-dd HH:mm:ss". For 5, style -1 is also reset, giving
        // "MM-dd HH:mm".
        int style = code / 10 - 1;
        int part = code % 10;
        if (style < 0 || style >= DATE.length) style = 0;
        String date = DATE[style][0];
        String monthDay = DATE[style][1];
        switch (part) {
            case 0: return date + " HH:mm:ss";
            case 1: return date + " HH:mm";
            case 2: return date;
            case 3: return monthDay;
            case 4: return "HH:mm";
            case 5: return monthDay + " HH:mm";
            default: return date + " HH:mm:ss";
        }
    }

    public static String getTimeString(long time, int code) {
        return formatQuickly(getPattern(code), time);
    }

    public static String getTimeString(String time, int code) {
        return formatQuickly(getPattern(code), time);
    }

    public static String formatQuickly(String pattern, long time) {
        // A new formatter is built on each call, so no formatter state is shared between calling
        // threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String formatQuickly(String pattern, String time) {
        // Null or blank input yields an empty string, and text that is not a whole number, such as
        // "abc", comes back unchanged.
        if (time == null || time.trim().isEmpty()) return "";
        try {
            return formatQuickly(pattern, Long.parseLong(time.trim()));
        } catch (NumberFormatException e) {
            return time;
        }
    }

    /** 相对时间（"刚刚"、"N分钟前"…），与 DateFormatUtil.parse 相同。 */
    public static String formatCustomTime(long time) {
        return DateFormatUtil.parse(time);
    }

    public static String formatCustomTime(String time) {
        return DateFormatUtil.parse(time);
    }
}
