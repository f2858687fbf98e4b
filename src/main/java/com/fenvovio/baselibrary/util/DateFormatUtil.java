/*
 * Formats timestamps for lists and builds the option lists for the time pickers. Relative times
 * compare an item's millis with now in the device's default time zone. Full date-time strings all
 * go through one strict parser, parseFull, which is shared by reformatting, timestamp conversion
 * and comparison. The picker lists come back as Object arrays of two index-aligned lists, and the
 * date list is also delivered on the main thread through a callback.
 */
package com.fenvovio.baselibrary.util;

import android.os.Handler;
import android.os.Looper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 时间显示与时间选择用的数据：毫秒转文字、"yyyy-MM-dd HH:mm:ss" 与毫秒互转、先后比较、日期与提醒列表。
 */
public class DateFormatUtil {

    public static final String FULL = "yyyy-MM-dd HH:mm:ss";
    /** 日期选择列表的天数（含今天）。 */
    public static final int DAYS = 30;

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 列表里的相对时间：1 分钟内"刚刚"，1 小时内"N分钟前"，今天"N小时前"，昨天"昨天 HH:mm"，
     * 今年"MM-dd HH:mm"，更早"yyyy-MM-dd"。将来的时间按"yyyy-MM-dd HH:mm"显示。
     */
    public static String parse(long time) {
        return parse(time, System.currentTimeMillis());
    }

    public static String parse(String time) {
        if (time == null || time.trim().isEmpty()) return "";
        try {
            return parse(Long.parseLong(time.trim()));
        } catch (NumberFormatException e) {
            // A string that is not a number is shown as given.
            return time;
        }
    }

    /**
     * With now at 10:30: an item at 10:29:30 is 30 s old and gives "刚刚"; one at 10:05 gives
     * "25分钟前"; one at 02:00 is 8.5 h old, and integer division gives "8小时前". One at 23:00 the day
     * before is below startOfToday but not below it minus a day, so it gives "昨天 23:00".
     */
    static String parse(long time, long now) {
        long diff = now - time;
        if (diff < 0) return getDateFormat("yyyy-MM-dd HH:mm", time);
        if (diff < MINUTE) return "刚刚";
        if (diff < HOUR) return diff / MINUTE + "分钟前";
        // t and n are used only for the same-year check below.
        Calendar t = Calendar.getInstance();
        t.setTimeInMillis(time);
        Calendar n = Calendar.getInstance();
        n.setTimeInMillis(now);
        long startOfToday = startOfDay(now);
        if (time >= startOfToday) return diff / HOUR + "小时前";
        // Yesterday is taken as the 24 h before today's midnight.
        if (time >= startOfToday - DAY) return "昨天 " + getDateFormat("HH:mm", time);
        if (t.get(Calendar.YEAR) == n.get(Calendar.YEAR)) return getDateFormat("MM-dd HH:mm", time);
        return getDateFormat("yyyy-MM-dd", time);
    }

    private static long startOfDay(long time) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    public static String getDateFormat(String pattern, long time) {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe, so a
        // shared one could not serve callers on different threads.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    public static String getDateFormat(String pattern, String time) {
        if (time == null || time.trim().isEmpty()) return "";
        try {
            return getDateFormat(pattern, Long.parseLong(time.trim()));
        } catch (NumberFormatException e) {
            // A string that is not a number is returned as given, as in parse(String).
            return time;
        }
    }

    /** 把拼出的 "yyyy-MM-dd HH:mm:ss"（冒号两边可带空格）整理成标准写法；解析不了原样返回。 */
    public static String getDateFormat(String dateTime) {
        Date d = parseFull(dateTime);
        // Parsing accepts unpadded numbers and formatting pads them, so a month written as 5 comes
        // back as 05.
        return d == null ? dateTime : new SimpleDateFormat(FULL, Locale.CHINA).format(d);
    }

    /** "yyyy-MM-dd HH:mm:ss" 转毫秒字符串；解析不了返回 "0"。 */
    public static String getTimeStamp(String dateTime) {
        Date d = parseFull(dateTime);
        return String.valueOf(d == null ? 0L : d.getTime());
    }

    /**
     * 比较两个 "yyyy-MM-dd HH:mm:ss"：结束在开始之前返回 1，相等返回 2，开始在结束之前返回 3；
     * 有一个解析不了返回 0。
     */
    public static int isBeginBeforeEnd(String begin, String end) {
        Date b = parseFull(begin);
        Date e = parseFull(end);
        if (b == null || e == null) return 0;
        // With begin at 10:00 and end at 09:00 on the same day, end is before begin and the result
        // is 1.
        if (e.before(b)) return 1;
        if (e.equals(b)) return 2;
        return 3;
    }

    private static Date parseFull(String s) {
        if (s == null) return null;
        // Spaces around colons are removed and other whitespace runs collapse to one, so "9 : 05 :
        // 07" becomes "9:05:07". Because parsing is strict, out-of-range fields such as minute 61
        // give null.
        String clean = s.trim().replaceAll("\\s*:\\s*", ":").replaceAll("\\s+", " ");
        SimpleDateFormat f = new SimpleDateFormat(FULL, Locale.CHINA);
        f.setLenient(false);
        try {
            return f.parse(clean);
        } catch (ParseException e) {
            return null;
        }
    }

    /** {List<Date> 从今天起 DAYS 天, List<String> 对应的显示文字（"今天"/"明天"/"MM月dd日 周X"）}。 */
    public static Object[] getDateRes() {
        return getDateRes(System.currentTimeMillis());
    }

    static Object[] getDateRes(long now) {
        List<Date> dates = new ArrayList<>();
        List<String> shows = new ArrayList<>();
        String[] week = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        Calendar c = Calendar.getInstance();
        // Starting from today's midnight makes every Date the midnight of its day.
        c.setTimeInMillis(startOfDay(now));
        for (int i = 0; i < DAYS; i++) {
            dates.add(c.getTime());
            // The first two days get fixed labels; later days show month, day and weekday, with
            // DAY_OF_WEEK 1 (Sunday) to 7 mapped to week index 0 to 6.
            if (i == 0) shows.add("今天");
            else if (i == 1) shows.add("明天");
            else shows.add(new SimpleDateFormat("MM月dd日", Locale.CHINA).format(c.getTime())
                    + " " + week[c.get(Calendar.DAY_OF_WEEK) - 1]);
            // Adding to DAY_OF_MONTH rolls over month and year ends.
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return new Object[]{dates, shows};
    }

    /** {List<String> 发给服务器的提前分钟数, List<String> 显示文字}，第 0 项"不提醒"为 "0"。 */
    public static Object[] getRemindRes() {
        List<String> source = new ArrayList<>();
        List<String> show = new ArrayList<>();
        String[][] items = {{"0", "不提醒"}, {"5", "提前5分钟"}, {"15", "提前15分钟"}, {"30", "提前30分钟"},
                {"60", "提前1小时"}, {"120", "提前2小时"}, {"1440", "提前1天"}};
        // Both lists are filled from the same pairs, so index i in one matches index i in the
        // other; for example, index 4 is "60", for one hour.
        for (String[] item : items) {
            source.add(item[0]);
            show.add(item[1]);
        }
        return new Object[]{source, show};
    }

    /** 日期列表在后台线程生成，在主线程交给回调。 */
    public static void getNetDateRes(final DataResCallBack callBack) {
        // The Handler is bound to the main Looper, so the caller may be on any thread; the list is
        // built on a new thread and the callback runs on the main thread.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Object[] res = getDateRes();
                main.post(new Runnable() {
                    @SuppressWarnings("unchecked")
                    @Override
                    public void run() {
                        callBack.next((List<Date>) res[0], (List<String>) res[1]);
                    }
                });
            }
        }).start();
    }

    /**
     * An abstract class with an empty next, so a subclass overrides next only if it needs the
     * lists.
     */
    public static abstract class DataResCallBack {
        public void next(List<Date> dateSource, List<String> dateShow) {
        }
    }
}
