/*
 * Static helpers that convert dp to pixels with the app context's display density, format a count
 * of seconds as clock text, and format epoch milliseconds with a date pattern.
 */
package com.fenvovio.imlibrary.chatroom.utils;

import com.fenvovio.imlibrary.chatroom.ChatroomApp;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 公共Utils
 */
public class CommonUtils {

    /**
     * 根据手机分辨率从 dp 转成 px
     */
    public static int dip2px(float dpValue) {
        final float scale = ChatroomApp.getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel: 10.3 dp at
        // density 2.0 gives 20.6 + 0.5 = 21.1, so 21.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 秒数转成 00:00 或 00:00:00 格式
     */
    public static String getTime(int second) {
        StringBuffer sb = new StringBuffer();
        if (second < 10) {
            sb.append("00:0").append(second);
        } else if (second < 60) {
            sb.append("00:").append(second);
        } else if (second < 60 * 60) {
            int min = second / 60;
            int sec = second - min * 60;
            // Minutes and seconds are each zero-padded to two digits: 75 gives min 1 and sec 15,
            // so "01:15".
            sb.append(min < 10 ? (sec < 10 ? "0" + min + ":0" + sec : "0" + min + ":" + sec) : (sec < 10 ? min + ":0" + sec : min + ":" + sec));
        } else {
            // From one hour on, an hour field is added: 3725 gives hour 1, min 2, sec 5, so
            // "01:02:05". Hours above 99 print with more digits.
            int hour = second / (60 * 60);
            int min = (second - hour * 60 * 60) / 60;
            int sec = second - hour * 60 * 60 - min * 60;
            sb.append(hour < 10 ? (min < 10 ? (sec < 10 ? "0" + hour + ":0" + min + ":0" + sec : "0" + hour + ":0" + min + ":" + sec) : (sec < 10 ? "0" + hour + ":" + min + ":0" + sec : "0" + hour + ":" + min + ":" + sec)) : (min < 10 ? (sec < 10 ? hour + ":0" + min + ":0" + sec : hour + ":0" + min + ":" + sec) : (sec < 10 ? hour + ":" + min + ":0" + sec : hour + ":" + min + ":" + sec)));
        }
        return sb.toString();
    }
    /**
     * 时间转为String
     *
     * @param pattern   时间格式 "yyyy-MM-dd"
     */
    public static String getDateToString(long milSecond, String pattern) {
        Date date = new Date(milSecond);
        // A new formatter is built on each call and uses the default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }
}
