/*
 * Draws a vertical wheel of strings with the chosen row centred between two lines. The position is
 * kept as a base item index (positon) plus a pixel offset (totalScrollY). Touches go to a
 * GestureDetector: drags change the offset directly, flings and taps on other rows start timer
 * tasks, and a release nothing consumed snaps the offset to the nearest whole row. Only one Timer
 * is live at a time, replaced through newTimer. In non-looping mode the offset is clamped so the
 * centre row never leaves the list.
 */
package com.fenvovio.baselibrary.widget.dialog.pickerdialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 滚轮选择器：竖直滚动的文字列表，中间一行为选中项；可循环，支持拖动、惯性滚动(LoopTimerTask)、
 * 点击上下行平滑滚动(MyTimerTask)，停止后对齐到整行并通过 LoopListener 回调选中位置。
 */
public class LoopView extends View {

    private static final int VISIBLE_ROWS = 5;

    /** 相对 positon 的滚动距离(px)，正值向后面的条目滚动 */
    int totalScrollY;
    /**
     * Starts in looping mode; setNotLoop switches to bounded mode.
     */
    boolean isLoop = true;
    /** 行高 = spacingMultiplier * itemHeight */
    float spacingMultiplier = 2.2F;
    /** 文字高度(px) */
    int itemHeight;
    /** 滚动起点的条目下标 */
    int positon;
    /**
     * Holds the list passed to setArrayList itself, not a copy, so later changes to that list show
     * on the next draw.
     */
    List<String> arrayList = new ArrayList<>();
    final Handler handler = new MessageHandler(this);

    private LoopListener loopListener;
    private Timer mTimer;
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintLine = new Paint();
    private final GestureDetector gestureDetector;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics());
        paintCenter.setTextSize(textSize);
        paintCenter.setColor(Color.parseColor("#333333"));
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintOuter.setTextSize(textSize);
        paintOuter.setColor(Color.parseColor("#AFAFAF"));
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintLine.setColor(Color.parseColor("#E0E0E0"));
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        // The ascent-to-descent span is rounded up. With the default multiplier, a 20 px text
        // height gives 44 px rows.
        itemHeight = (int) Math.ceil(fm.descent - fm.ascent);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Any touch stops a running fling, tap or snap animation, so the finger takes over
                // at the current offset.
                cancelTimer();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous y minus the current y, so dragging upward gives a
                // positive value and moves to later items.
                totalScrollY = clamp((int) (totalScrollY + distanceY));
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // newTimer runs first as the argument, cancelling the old timer and setting
                // mTimer. startTimer then schedules the task on it every 10 ms.
                startTimer(new LoopTimerTask(LoopView.this, velocityY, newTimer()));
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Counts whole rows from the centre to the tap. With height 220 and row 44, a tap
                // at y = 200 gives round(90 / 44) = 2, two items below the selection.
                int rows = Math.round((e.getY() - getHeight() / 2f) / rowHeight());
                int target = getSelectItem(LoopView.this) + rows;
                // A tap on the centre row, or past either end when not looping, only snaps to the
                // nearest row.
                if (rows != 0 && (isLoop || (target >= 0 && target < arrayList.size()))) {
                    startTimer(new MyTimerTask(LoopView.this, target, newTimer()));
                } else {
                    onScrollFinished(LoopView.this);
                }
                return true;
            }
        });
    }

    private float rowHeight() {
        return spacingMultiplier * itemHeight;
    }

    private int clamp(int scrollY) {
        if (isLoop || arrayList.isEmpty()) return scrollY;
        float row = rowHeight();
        // Keeps positon + offset / row within 0..size-1. For positon 2, five items and row 44, the
        // bounds are -88..88.
        return (int) Math.max(-positon * row, Math.min((arrayList.size() - 1 - positon) * row, scrollY));
    }

    private Timer newTimer() {
        cancelTimer();
        mTimer = new Timer();
        return mTimer;
    }

    private void startTimer(TimerTask task) {
        // Relies on newTimer having set mTimer beforehand. The task starts at once and repeats
        // every 10 ms.
        mTimer.schedule(task, 0L, 10L);
    }

    private void cancelTimer() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    /** 未对齐的行下标(可越界或为负) */
    private int rawIndex() {
        return positon + Math.round(totalScrollY / rowHeight());
    }

    private int wrap(int index) {
        int size = arrayList.size();
        if (size == 0) return 0;
        // The double modulo keeps negative indexes in range, so -1 with five items gives 4.
        if (isLoop) return ((index % size) + size) % size;
        return Math.max(0, Math.min(size - 1, index));
    }

    /** 当前选中的条目下标 */
    static int getSelectItem(LoopView loopView) {
        return loopView.wrap(loopView.rawIndex());
    }

    /** 滚动结束：对齐到最近的整行，对齐后回调选中 */
    static void onScrollFinished(final LoopView loopView) {
        final float row = loopView.rowHeight();
        // The target is the nearest whole-row offset, clamped in bounded mode. An offset of 100
        // with row 44 gives 88.
        final int target = loopView.clamp(Math.round(Math.round(loopView.totalScrollY / row) * row));
        // Already aligned, so it only posts 3000, the same message the animation posts when it
        // arrives.
        if (target == loopView.totalScrollY) {
            loopView.handler.sendEmptyMessage(3000);
            return;
        }
        final Timer timer = loopView.newTimer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                int diff = target - loopView.totalScrollY;
                if (diff == 0) {
                    timer.cancel();
                    loopView.handler.sendEmptyMessage(3000);
                    return;
                }
                // Moves at most 10 px per 10 ms tick. Going from 100 to 88 takes a step of -10,
                // then -2, and then the zero-diff tick finishes.
                loopView.totalScrollY += Math.max(-10, Math.min(10, diff));
                loopView.handler.sendEmptyMessage(1000);
            }
        }, 0L, 10L);
    }

    /** 回调当前选中位置 */
    void notifySelected() {
        if (loopListener != null) {
            loopListener.onItemSelect(getCurrentItem());
        }
    }

    public void setListener(LoopListener listener) {
        loopListener = listener;
    }

    /** 不循环滚动，首尾为边界 */
    public void setNotLoop() {
        isLoop = false;
        totalScrollY = clamp(totalScrollY);
        invalidate();
    }

    /** 设置数据，null 视为空列表；保留当前位置(超出范围时取最后一项) */
    public void setArrayList(List<String> list) {
        // Read before the swap, so the index is computed against the old list and then clamped to
        // the new last item. An empty list gives -1, which setCurrentItem turns into 0.
        int current = getCurrentItem();
        arrayList = list == null ? new ArrayList<String>() : list;
        setCurrentItem(Math.min(current, arrayList.size() - 1));
    }

    /** 直接定位到某一项(不回调) */
    public void setCurrentItem(int position) {
        // Cancels any animation first so it can't move the offset afterwards. The new index
        // becomes the base, and any partial scroll is dropped.
        cancelTimer();
        positon = arrayList.isEmpty() ? 0 : wrap(position);
        totalScrollY = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return getSelectItem(this);
    }

    /** 当前选中项的文字，无数据时为空串 */
    public String getCurrentItemValue() {
        return arrayList.isEmpty() ? "" : arrayList.get(getCurrentItem());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Asks for five full rows plus vertical padding, for example 5 × 44 = 220 px, and lets
        // resolveSize respect the parent's limit.
        int wanted = (int) (rowHeight() * VISIBLE_ROWS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        canvas.drawLine(0, centerY - row / 2, getWidth(), centerY - row / 2, paintLine);
        canvas.drawLine(0, centerY + row / 2, getWidth(), centerY + row / 2, paintLine);
        int size = arrayList.size();
        if (size == 0) return;
        // floor, unlike truncation, keeps offset within 0..row for negative scrolls. For example,
        // -10 with row 44 gives base -1 and offset 34.
        int base = (int) Math.floor(totalScrollY / row);
        float offset = totalScrollY - base * row;
        // Draws three rows on each side of the centre, one more than the visible five need, so
        // rows sliding in at the edges are painted.
        int half = VISIBLE_ROWS / 2 + 1;
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        // Shifts the baseline so the text's vertical middle sits on the row's y.
        float baseline = -(fm.ascent + fm.descent) / 2;
        for (int k = -half; k <= half; k++) {
            int index = positon + base + k;
            if (!isLoop && (index < 0 || index >= size)) continue;
            String text = arrayList.get(wrap(index));
            float y = centerY + k * row - offset;
            Paint paint = Math.abs(y - centerY) < row / 2 ? paintCenter : paintOuter;
            canvas.drawText(text == null ? "" : text, centerX, y + baseline, paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        getParent().requestDisallowInterceptTouchEvent(true);
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // A release or cancel the detector didn't consume, such as the end of a slow drag, still
        // has to be aligned to a row.
        if (!handled && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            onScrollFinished(this);
        }
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the timer so no task keeps changing the offset or posting messages once the view
        // is detached.
        cancelTimer();
        super.onDetachedFromWindow();
    }
}
