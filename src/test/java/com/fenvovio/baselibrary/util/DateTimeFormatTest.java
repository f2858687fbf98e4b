/*
 * Pins down the text DateFormatUtil and DateUtil produce for lists, pickers and the start/end
 * check. Every instant is built from a full yyyy-MM-dd HH:mm:ss text through at, and the relative
 * list times take an explicit now, so the expected strings never depend on the clock. The picker
 * test reads the two parallel lists that getDateRes returns: Date values at index 0 and their
 * labels at index 1.
 */
package com.fenvovio.baselibrary.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Date;
import java.util.List;

/**
 * The time texts the lists and pickers show, and the start/end check the publish screens rest on.
 */
public class DateTimeFormatTest {

    /**
     * Parses the text with the util under test. getTimeStamp answers a string, and "0" for text it
     * cannot read, so a malformed argument here would quietly become the epoch.
     */
    private static long at(String full) {
        return Long.parseLong(DateFormatUtil.getTimeStamp(full));
    }

    @Test
    public void listTimesReadRelativeToNow() {
        long now = at("2024-05-10 12:00:00");
        // Thirty seconds before now is the shortest gap. The following rows widen it through
        // minutes, hours, the day before, an earlier day this year and an earlier year, each with
        // its own shape.
        assertEquals("刚刚", DateFormatUtil.parse(now - 30_000, now));
        assertEquals("5分钟前", DateFormatUtil.parse(at("2024-05-10 11:55:00"), now));
        assertEquals("3小时前", DateFormatUtil.parse(at("2024-05-10 09:00:00"), now));
        assertEquals("昨天 23:10", DateFormatUtil.parse(at("2024-05-09 23:10:00"), now));
        assertEquals("03-01 08:05", DateFormatUtil.parse(at("2024-03-01 08:05:00"), now));
        assertEquals("2023-12-31", DateFormatUtil.parse(at("2023-12-31 08:00:00"), now));
        // Empty input comes back as empty text rather than failing.
        assertEquals("", DateFormatUtil.parse(""));
    }

    @Test
    public void patternsAndFormatCodes() {
        long t = at("2024-05-01 09:30:05");
        assertEquals("2024-05-01 09:30", DateFormatUtil.getDateFormat("yyyy-MM-dd HH:mm", t));
        // The integer picks an output pattern; each assertion records the one its code maps to.
        assertEquals("2024-05-01 09:30:05", DateUtil.getTimeString(t, 10));
        // This overload takes the millisecond value as text.
        assertEquals("2024-05-01", DateUtil.getTimeString(String.valueOf(t), 12));
        assertEquals("09:30", DateUtil.getTimeString(t, 14));
        assertEquals("05月01日", DateUtil.getTimeString(t, 23));
        assertEquals("05.01 09:30", DateUtil.getTimeString(t, 35));
        assertEquals("2024-05-01", DateUtil.formatQuickly("yyyy-MM-dd", t));
    }

    @Test
    public void startEndOrderAcceptsPickerText() {
        // The pickers' hour and minute entries carry trailing spaces.
        assertEquals("2024-05-01 09:30:00", DateFormatUtil.getDateFormat("2024-05-01 09  :30  :00"));
        // The result is 1 when begin is later, 2 when the two are equal, 3 when begin is earlier,
        // and 0 when begin is empty. The padded picker text is normalised first, so 09:30:00 and
        // "09  :30  :00" compare equal.
        assertEquals(1, DateFormatUtil.isBeginBeforeEnd("2024-05-01 10:00:00", "2024-05-01 09  :30  :00"));
        assertEquals(2, DateFormatUtil.isBeginBeforeEnd("2024-05-01 09:30:00", "2024-05-01 09  :30  :00"));
        assertEquals(3, DateFormatUtil.isBeginBeforeEnd("2024-05-01 09:00:00", "2024-05-01 09:30:00"));
        assertEquals(0, DateFormatUtil.isBeginBeforeEnd("", "2024-05-01 09:30:00"));
        assertEquals("0", DateFormatUtil.getTimeStamp("not a time"));
    }

    @SuppressWarnings("unchecked")
    @Test
    public void pickerDaysStartToday() {
        Object[] res = DateFormatUtil.getDateRes(at("2024-05-10 12:00:00"));
        List<Date> days = (List<Date>) res[0];
        List<String> shows = (List<String>) res[1];
        // Entry 0 is labelled 今天 and entry 1 明天. Later entries show the month, day and weekday,
        // for example 2024-05-12 as 05月12日 周日.
        assertEquals(DateFormatUtil.DAYS, days.size());
        assertEquals("今天", shows.get(0));
        assertEquals("明天", shows.get(1));
        assertEquals("05月12日 周日", shows.get(2));
        // Each listed Date is at midnight of its day.
        assertEquals("2024-05-12 00:00:00", DateFormatUtil.getDateFormat(DateFormatUtil.FULL, days.get(2).getTime()));
        // The first entry in the first list of remind choices is "0".
        assertEquals("0", ((List<String>) DateFormatUtil.getRemindRes()[0]).get(0));
    }
}
