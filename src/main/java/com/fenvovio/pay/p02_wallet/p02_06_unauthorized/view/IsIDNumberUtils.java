/*
 * Trims and upper-cases the input first. Fifteen digits get only a birth-date check, with 19 put
 * before the year. Seventeen digits plus a digit or X get the birth-date check and then the
 * weighted checksum.
 */
package com.fenvovio.pay.p02_wallet.p02_06_unauthorized.view;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 身份证号校验: 18 位(出生日期 + 校验码, GB 11643) 或 15 位旧号(出生日期).
 */
public class IsIDNumberUtils {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public static boolean isIDNumber(String idNumber) {
        if (idNumber == null) {
            return false;
        }
        String id = idNumber.trim().toUpperCase(Locale.ROOT);
        if (id.matches("\\d{15}")) {
            return isBirthday("19" + id.substring(6, 12));
        }
        if (!id.matches("\\d{17}[\\dX]") || !isBirthday(id.substring(6, 14))) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // For example, a sum of 189 gives 189 % 11 = 2, so the last character must be X.
        return CHECK_CODES[sum % 11] == id.charAt(17);
    }

    private static boolean isBirthday(String yyyyMMdd) {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        // Non-lenient parsing rejects dates such as 19990231 instead of rolling them into March.
        format.setLenient(false);
        try {
            Date date = format.parse(yyyyMMdd);
            // The comparison is textual: "19000101" is greater than "1900", so 1 Jan 1900 passes,
            // while "18991231" and dates after today fail.
            return date.getTime() <= System.currentTimeMillis() && yyyyMMdd.compareTo("1900") > 0;
        } catch (ParseException e) {
            return false;
        }
    }
}
