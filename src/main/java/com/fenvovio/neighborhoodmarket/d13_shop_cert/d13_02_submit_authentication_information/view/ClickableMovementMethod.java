/*
 * One lazily created instance serves every TextView. On finger lift it maps the touch to a
 * character offset and runs the first ClickableImageSpan found there. Every other case goes to
 * LinkMovementMethod.
 */
package com.fenvovio.neighborhoodmarket.d13_shop_cert.d13_02_submit_authentication_information.view;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/** 把文字上的点击交给落点处的 ClickableImageSpan，其余照 LinkMovementMethod 处理。 */
public class ClickableMovementMethod extends LinkMovementMethod {

    private static ClickableMovementMethod sInstance;

    public static ClickableMovementMethod getInstance() {
        if (sInstance == null) {
            sInstance = new ClickableMovementMethod();
        }
        return sInstance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Moves from view to text coordinates by removing padding and adding scroll: a tap at
            // x 120 with 16 px padding and scrollX 0 gives 104.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout != null) {
                int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
                ClickableImageSpan[] spans = buffer.getSpans(off, off, ClickableImageSpan.class);
                if (spans.length > 0) {
                    // Returning true consumes the lift, so LinkMovementMethod never sees this tap.
                    spans[0].onClick(widget, spans[0]);
                    return true;
                }
            }
        }
        return super.onTouchEvent(widget, buffer, event);
    }
}
