/*
 * Wraps the TextView's text itself by inserting hard line breaks. The caller's text is kept in
 * rawText. Whenever text is set while the width is known, or the width changes, autoSplit measures
 * each char with the view's paint and inserts a newline before any char that would overflow the
 * padded width. It then sets the result back, with the splitting flag set so that this internal
 * setText neither overwrites rawText nor starts another split.
 */
package com.fenvovio.baselibrary.widget;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 自动换行的 TextView：按字符逐个测量，每行排满可用宽度再换行（中英文混排时不留大片空白）。
 */
public class AutoTextView extends AppCompatTextView {

    private CharSequence rawText = "";
    private boolean splitting;

    public AutoTextView(Context context) {
        super(context);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (!splitting) {
            rawText = text == null ? "" : text;
        }
        super.setText(text, type);
        if (!splitting && getWidth() > 0) {
            autoSplit(getWidth());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            autoSplit(w);
        }
    }

    private void autoSplit(int viewWidth) {
        float available = viewWidth - getPaddingLeft() - getPaddingRight();
        if (available <= 0 || TextUtils.isEmpty(rawText)) {
            return;
        }
        Paint paint = getPaint();
        // A limit of -1 keeps trailing empty strings, so "a\n" yields two lines and the final
        // newline survives the rebuild.
        String[] lines = rawText.toString().replaceAll("\r", "").split("\n", -1);
        StringBuilder sb = new StringBuilder();
        for (int l = 0; l < lines.length; l++) {
            String line = lines[l];
            float lineWidth = 0;
            for (int i = 0; i < line.length(); i++) {
                char c = line.charAt(i);
                float cw = paint.measureText(String.valueOf(c));
                // The lineWidth > 0 check puts at least one char on every line, so a char wider
                // than the whole space gets a line of its own instead of an empty line before it.
                if (lineWidth + cw > available && lineWidth > 0) {
                    sb.append('\n');
                    lineWidth = 0;
                }
                sb.append(c);
                lineWidth += cw;
            }
            if (l < lines.length - 1) {
                sb.append('\n');
            }
        }
        splitting = true;
        setText(sb.toString());
        splitting = false;
    }
}
