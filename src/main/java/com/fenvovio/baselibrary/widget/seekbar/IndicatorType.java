package com.fenvovio.baselibrary.widget.seekbar;

/**
 * Description:  SeekBar上部的进度提示类型
 */
public interface IndicatorType {
    /**
     * Indicator shape codes kept as plain ints, so any int compiles and callers must pass one of
     * these.
     */
    int RECTANGLE = 0;//默认
    int RECTANGLE_ROUNDED_CORNER = 1; //圆角矩形
    int CIRCULAR_BUBBLE = 2; //圆形气泡
    int CUSTOM = 3; //自定义
}
