/*
 * An InputFilter that removes characters flagged by InputFilterEmoji.isEmoji or matched by
 * SPECIAL, keeping all others.
 */
package com.fenvovio.baselibrary.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * 拒绝输入特殊字符与表情，只留中英文、数字和常用标点。
 */
public class InputFilterSpecialChar implements InputFilter {

    /**
     * One character class matched against single characters, holding ASCII symbols and their
     * full-width forms.
     */
    private static final Pattern SPECIAL = Pattern.compile("[`~@#$%^&*+=|{}'\\[\\]<>/\\\\~＠＃￥％…＆＊＋＝｜｛｝【】‘’]");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder sb = new StringBuilder();
        boolean changed = false;
        for (int i = start; i < end; i++) {
            char c = source.charAt(i);
            if (InputFilterEmoji.isEmoji(c) || SPECIAL.matcher(String.valueOf(c)).matches()) {
                changed = true;
            } else {
                sb.append(c);
            }
        }
        // null keeps the source as typed; otherwise the kept chars replace it, so "a#b" becomes
        // "ab".
        return changed ? sb.toString() : null;
    }
}
