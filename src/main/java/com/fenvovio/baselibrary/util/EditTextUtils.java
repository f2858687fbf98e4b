/*
 * Attaches input handling to EditText fields. editChange appends an InputFilterEmoji to the
 * existing filters and strips leading whitespace after each change. setPriceEditText rewrites the
 * text through fixPrice. Both edit the Editable inside afterTextChanged, which fires the watcher
 * again; the second pass finds nothing to change, so it stops.
 */
package com.fenvovio.baselibrary.util;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 输入框处理：去掉表情与首部空格；价格框只能输入两位小数。
 */
public class EditTextUtils {

    /** 输入时去掉表情，且不能以空格开头。 */
    public static void editChange(final EditText editText) {
        // Filters already set, such as a length limit, are kept by copying them into an array one
        // longer before adding the emoji filter.
        InputFilter[] old = editText.getFilters();
        InputFilter[] filters = new InputFilter[old.length + 1];
        System.arraycopy(old, 0, filters, 0, old.length);
        filters[old.length] = new InputFilterEmoji();
        editText.setFilters(filters);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int n = 0;
                while (n < s.length() && Character.isWhitespace(s.charAt(n))) n++;
                // All leading whitespace goes in one delete, so "  ab" becomes "ab".
                if (n > 0) s.delete(0, n);
            }
        });
    }

    /** 价格输入：小数点后两位，首位是小数点时补 0，不能以多个 0 开头。 */
    public static void setPriceEditText(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                String fixed = fixPrice(text);
                // Replacing only when the text differs keeps the re-entrant call from editing
                // again.
                if (!fixed.equals(text)) {
                    s.replace(0, s.length(), fixed);
                }
            }
        });
    }

    /**
     * Package-private so it can be checked without a view. "3.456" becomes "3.45", ".5" becomes
     * "0.5", "05" becomes "5", and "0.5" stays. One leading zero is removed per call: "005"
     * becomes "05", and the replace's own afterTextChanged then makes it "5".
     */
    static String fixPrice(String text) {
        String t = text;
        int dot = t.indexOf('.');
        if (dot >= 0 && t.length() - dot - 1 > 2) t = t.substring(0, dot + 3);
        if (t.startsWith(".")) t = "0" + t;
        if (t.length() > 1 && t.startsWith("0") && t.charAt(1) != '.') t = t.substring(1);
        return t;
    }
}
