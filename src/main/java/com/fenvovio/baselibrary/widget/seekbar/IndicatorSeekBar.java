/*
 * Wraps SeekBar so callers work in isb_min..isb_max while the base bar stores 0..max-min: min is
 * added to every value passed out and subtracted in setProgress. One inner listener translates the
 * base callbacks, forwarding each progress change and reporting a section change when the section
 * differs from lastSection. In discrete mode, section changes are held back while the finger is
 * down and reported at release, after the thumb snaps to the nearest tick.
 */
package com.fenvovio.baselibrary.widget.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.AppCompatSeekBar;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.fenvovio.baselibrary.R;

/**
 * 分段拖动条：isb_min..isb_max 的进度；离散类型(isb_seek_bar_type)按 isb_tick_num 个刻度分段，
 * 松手时吸附到最近的刻度；进度、所在分段(及刻度下文字 isb_text_array)变化时回调 OnSeekBarChangeListener。
 */
public class IndicatorSeekBar extends AppCompatSeekBar {

    /**
     * Offset added to the base bar's 0-based progress.
     */
    private int min;
    private int tickNum;
    private int seekBarType;
    private CharSequence[] tickTexts;
    /**
     * Starts as the section of the initial progress, so a report happens only on an actual change.
     */
    private int lastSection = -1;
    /**
     * True between the start and end of a touch drag; blocks section reports in discrete mode.
     */
    private boolean touching;
    private OnSeekBarChangeListener listener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IndicatorSeekBar);
        // Values are read as floats and truncated, so 2.7 becomes 2.
        min = (int) a.getFloat(R.styleable.IndicatorSeekBar_isb_min, 0);
        int max = (int) a.getFloat(R.styleable.IndicatorSeekBar_isb_max, 100);
        int progress = (int) a.getFloat(R.styleable.IndicatorSeekBar_isb_progress, min);
        tickNum = a.getInt(R.styleable.IndicatorSeekBar_isb_tick_num, 0);
        seekBarType = a.getInt(R.styleable.IndicatorSeekBar_isb_seek_bar_type, IndicatorSeekBarType.CONTINUOUS);
        tickTexts = a.getTextArray(R.styleable.IndicatorSeekBar_isb_text_array);
        a.recycle();
        // The base range is max - min with a floor of 1: min 10 and max 50 gives 0..40, and max
        // equal to min still gives 0..1.
        setMax(Math.max(max - min, 1));
        // Calls super because the overridden setProgress would subtract min a second time.
        super.setProgress(progress - min);
        lastSection = section(getProgress());
        super.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                if (listener == null) {
                    return;
                }
                // The int and float progress arguments both receive the same shifted integer.
                listener.onProgressChanged(IndicatorSeekBar.this, value + min, value + min, fromUser);
                int s = section(value);
                // Continuous mode reports every change of value; discrete mode reports here only
                // when no drag is in progress, such as after a setProgress call.
                if (s != lastSection && (!touching || !isDiscrete())) {
                    lastSection = s;
                    listener.onSectionChanged(IndicatorSeekBar.this, s, textOf(s), fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                touching = true;
                if (listener != null) {
                    listener.onStartTrackingTouch(IndicatorSeekBar.this, section(getProgress()));
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (isDiscrete()) {
                    // With 5 ticks and max 40, progress 23 is section round(23 × 4 / 40) = 2 and
                    // snaps to round(2 × 40 / 4) = 20.
                    int s = section(getProgress());
                    // 吸附时仍算拖动中：吸附引起的进度回调不报分段变化，由下面以用户操作 (true) 报出
                    IndicatorSeekBar.super.setProgress(Math.round(s * getMax() / (float) (tickNum - 1)));
                    if (s != lastSection) {
                        lastSection = s;
                        if (listener != null) {
                            listener.onSectionChanged(IndicatorSeekBar.this, s, textOf(s), true);
                        }
                    }
                }
                touching = false;
                if (listener != null) {
                    listener.onStopTrackingTouch(IndicatorSeekBar.this);
                }
            }
        });
    }

    private boolean isDiscrete() {
        // Tick-based types at or above DISCRETE_TICKS need at least 2 ticks; with 0 or 1 they
        // behave as continuous, which also keeps tickNum - 1 non-zero in the divisions.
        return seekBarType >= IndicatorSeekBarType.DISCRETE_TICKS && tickNum > 1;
    }

    /** 进度所在的分段（离散时为最近刻度的下标，连续时为进度值） */
    private int section(int value) {
        if (!isDiscrete()) {
            return value + min;
        }
        // Maps progress to the nearest tick index: with max 40 and 5 ticks, progress 25 gives
        // round(2.5) = 3.
        return Math.round(value * (tickNum - 1) / (float) getMax());
    }

    private String textOf(int section) {
        // Falls back to the section number when there is no text array or the index lies outside
        // it.
        if (tickTexts != null && section >= 0 && section < tickTexts.length) {
            return String.valueOf(tickTexts[section]);
        }
        return String.valueOf(section);
    }

    /** 设置进度（isb_min..isb_max 内的值） */
    @Override
    public synchronized void setProgress(int progress) {
        // The base bar clamps a result outside 0..getMax().
        super.setProgress(progress - min);
    }

    public void setOnSeekChangeListener(OnSeekBarChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSeekBarChangeListener {
        void onProgressChanged(IndicatorSeekBar seekBar, int progress, float progressFloat, boolean fromUserTouch);

        void onSectionChanged(IndicatorSeekBar seekBar, int thumbPosOnTick, String textBelowTick, boolean fromUserTouch);

        void onStartTrackingTouch(IndicatorSeekBar seekBar, int thumbPosOnTick);

        void onStopTrackingTouch(IndicatorSeekBar seekBar);
    }
}
