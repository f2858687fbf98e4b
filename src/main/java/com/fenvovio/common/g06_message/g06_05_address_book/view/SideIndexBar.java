/*
 * The letter bar of the address book. It draws its index letters in equal vertical slots and maps
 * a touch's y to a slot. Across DOWN and MOVE it reports a slot only when it changes, to the
 * listener and the optional overlay TextView. UP or CANCEL hides the overlay and forgets the slot.
 * current is the state shared between touch events.
 */
package com.fenvovio.common.g06_message.g06_05_address_book.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The address book's letter bar: it shows the index letters of the friends in the list; touching
 * one reports it (and shows it in the overlay).
 */
public class SideIndexBar extends View {
    /**
     * Owned copy of the letters; setmIndexItems refills it rather than keeping the caller's list.
     */
    private final List<String> mIndexItems = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Slot last reported in the ongoing touch, or -1 between touches, so the next touch always
     * reports even the same letter.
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

    /**
     * items must not be null, since addAll needs a collection; later changes to the caller's list
     * do not reach the bar.
     */
    public void setmIndexItems(List<String> items) {
        mIndexItems.clear();
        mIndexItems.addAll(items);
        invalidate();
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
        if (mIndexItems.isEmpty()) {
            return;
        }
        // Each letter gets an equal slot h and its baseline is three quarters down that slot. With
        // a height of 520px and 26 letters, h is 20 and letter 3's baseline is at y 75.
        float h = getHeight() / (float) mIndexItems.size();
        for (int i = 0; i < mIndexItems.size(); i++) {
            canvas.drawText(mIndexItems.get(i), getWidth() / 2f, h * i + h * 0.75f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no letters the touch goes to View's handling and no letter is reported.
        if (mIndexItems.isEmpty()) {
            return super.onTouchEvent(event);
        }
        // Scales y to a slot: with y 130, height 520 and 26 letters this gives 6.5, truncated to
        // 6.
        int i = (int) (event.getY() / getHeight() * mIndexItems.size());
        // Clamps drags above or below the bar to the first or last letter, so y -10 gives 0.
        i = Math.max(0, Math.min(mIndexItems.size() - 1, i));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (i != current) {
                    current = i;
                    if (overlay != null) {
                        overlay.setVisibility(VISIBLE);
                        overlay.setText(mIndexItems.get(i));
                    }
                    if (listener != null) {
                        listener.onIndexChanged(mIndexItems.get(i), i);
                    }
                }
                // Returning true on DOWN keeps the following MOVE and UP events coming to this
                // view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reset so the next touch reports its first slot even if it is the letter last
                // shown.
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
