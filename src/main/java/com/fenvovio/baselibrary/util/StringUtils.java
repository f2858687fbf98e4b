/*
 * Blank-string check that also treats the text "null", in any case, as empty.
 */
package com.fenvovio.baselibrary.util;

/**
 * 字符串判空。
 */
public class StringUtils {

    /** null、空串、纯空白或字面 "null" 都算空。 */
    public static boolean isNullAndEmpty(String s) {
        return s == null || s.trim().length() == 0 || "null".equalsIgnoreCase(s.trim());
    }
}
