/*
 * An InputFilter that drops the characters isEmoji flags from typed or pasted text and keeps all
 * others.
 */
package com.fenvovio.baselibrary.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 拒绝输入表情（代理对与常见符号区的字符）。
 */
public class InputFilterEmoji implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // sb stays null until the first flagged char; it then gets the text before that char, and
        // later kept chars are appended. Returning null leaves the input unchanged.
        StringBuilder sb = null;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (isEmoji(c)) {
                if (sb == null) sb = new StringBuilder(source.subSequence(start, i));
            } else if (sb != null) {
                sb.append(c);
            }
        }
        return sb == null ? null : sb.toString();
    }

    static boolean isEmoji(char c) {
        // Works per char, so both halves of any surrogate pair are dropped, which removes every
        // character outside the Basic Multilingual Plane.
        return Character.isSurrogate(c) || (c >= 0x2600 && c <= 0x27BF) || c == 0xFE0F || c == 0x200D
                || (c >= 0x2B00 && c <= 0x2BFF);
    }
}
