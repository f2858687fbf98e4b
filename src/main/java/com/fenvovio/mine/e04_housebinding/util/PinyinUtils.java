/*
 * Turns a string into a one-character index label for a lettered list. An ASCII first letter comes
 * back upper-cased, a leading "1" maps to the 热门 label, and everything else maps to the 定位 label,
 * including empty or null input, a leading "0" and any other character.
 */
package com.fenvovio.mine.e04_housebinding.util;

import android.text.TextUtils;

import java.util.regex.Pattern;

@SuppressWarnings("ALL")
public class PinyinUtils {

    public static String getFirstLetter(String str) {
        if (TextUtils.isEmpty(str)) {
            return "定位";
        }

        // Only the first character is tested, so "beijing" gives "B" and "1abc" gives 热门.
        // substring(0, 1) is safe here because the empty and null cases returned above.
        String first = str.substring(0, 1);
        // The test string is always one character long, so the + in this pattern can only ever
        // match a single A–Z or a–z letter; digits and Chinese characters fail it.
        Pattern letters = Pattern.compile("^[A-Za-z]+$");

        if (letters.matcher(first).matches()) {
            return first.toUpperCase();
        } else if ("0".equals(first)) {
            return "定位";
        } else if ("1".equals(first)) {
            return "热门";
        } else {
            return "定位";
        }
    }
}
