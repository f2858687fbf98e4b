/*
 * Integer codes for the seek bar layout, continuous or with discrete ticks, optionally with text
 * labels.
 */
package com.fenvovio.baselibrary.widget.seekbar;

/**
 * Description:  SeekBar的类型（continuous连续、discrete_ticks离散）
 */
public interface IndicatorSeekBarType {
    int CONTINUOUS = 0;//连续
    int CONTINUOUS_TEXTS_ENDS = 1;
    int DISCRETE_TICKS = 2;
    int DISCRETE_TICKS_TEXTS = 3;
    int DISCRETE_TICKS_TEXTS_ENDS = 4;
}
