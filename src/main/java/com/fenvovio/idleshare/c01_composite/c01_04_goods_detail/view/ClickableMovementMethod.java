/*
 * Routes a finger lift inside a TextView: the touch point is turned into a character offset, and a
 * ClickableImageSpan at that offset gets the tap through onClick. Every other event, and any lift
 * that hits no such span, goes to LinkMovementMethod. Use the shared instance from getInstance.
 */
package com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.view;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * 点击处理: hands a tap on a ClickableImageSpan to its onClick, other taps to LinkMovementMethod.
 */
public class ClickableMovementMethod extends LinkMovementMethod {

    /**
     * Created on first call to getInstance and reused afterwards.
     */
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
            // Turns view coordinates into layout coordinates by removing padding and adding
            // scroll; e.g. a touch at x=120 with left padding 20 and scrollX 0 gives x=100.
            int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
            int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
            Layout layout = widget.getLayout();
            if (layout != null) {
                // Finds the line under y, then the character offset nearest x on that line.
                int off = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
                // A zero-length range returns the spans that cover that one offset.
                ClickableImageSpan[] spans = buffer.getSpans(off, off, ClickableImageSpan.class);
                if (spans.length > 0) {
                    // Only the first span found gets the click; returning true keeps the parent
                    // from handling this lift as well.
                    spans[0].onClick(widget, spans[0]);
                    return true;
                }
            }
        }
        // Down, move and cancel events, and lifts with no image span, keep the link behaviour of
        // LinkMovementMethod.
        return super.onTouchEvent(widget, buffer, event);
    }
}
