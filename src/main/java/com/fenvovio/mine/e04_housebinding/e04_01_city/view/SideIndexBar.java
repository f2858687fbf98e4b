/*
 * Draws the INDEX labels top to bottom in equal slots and turns a touch's y position into a slot.
 * While a finger is down or moving, each change of slot shows that label in the optional overlay
 * and reports label and slot to the listener. Lifting or cancelling hides the overlay and clears
 * the current slot. Both setters return this so they can be chained.
 */
package com.fenvovio.mine.e04_housebinding.e04_01_city.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * The letter bar at the list's side: touching a letter reports it (and shows it in the overlay).
 */
public class SideIndexBar extends View {
    /**
     * Twenty-eight labels; the slot height and the touch-to-slot mapping both divide by this
     * length, so adding a label reflows both.
     */
    public static final String[] INDEX = {"热", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The slot last reported, or -1 when no finger is down.
     */
    private int current = -1;
    private TextView overlay;
    private OnIndexTouchedChangedListener listener;

    public SideIndexBar(Context context) {
        this(context, null);
    }

    public SideIndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public SideIndexBar setOverlayTextView(TextView overlay) {
        this.overlay = overlay;
        return this;
    }

    public SideIndexBar setOnIndexChangedListener(OnIndexTouchedChangedListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each label's baseline sits three quarters down its slot; with 560px and 28 labels each
        // slot is 20px, so slot 1 has its baseline at 35px.
        float h = getHeight() / (float) INDEX.length;
        for (int i = 0; i < INDEX.length; i++) {
            canvas.drawText(INDEX[i], getWidth() / 2f, h * i + h * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Maps y to a slot; with a 560px height a touch at y=100 gives 100/560*28 = 5, the "E"
        // label.
        int i = (int) (event.getY() / getHeight() * INDEX.length);
        // Clamps drags beyond the ends: y=-30 gives -1.5, truncated to -1 and raised to 0, and y
        // past the bottom becomes 27.
        i = Math.max(0, Math.min(INDEX.length - 1, i));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Reports only on a slot change, so a drag inside one letter fires once.
                if (i != current) {
                    current = i;
                    if (overlay != null) {
                        overlay.setVisibility(VISIBLE);
                        overlay.setText(INDEX[i]);
                    }
                    if (listener != null) {
                        listener.onIndexChanged(INDEX[i], i);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Resetting to -1 lets a new press on the same letter report again.
                current = -1;
                if (overlay != null) {
                    overlay.setVisibility(GONE);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    public interface OnIndexTouchedChangedListener {
        void onIndexChanged(String index, int position);
    }
}
