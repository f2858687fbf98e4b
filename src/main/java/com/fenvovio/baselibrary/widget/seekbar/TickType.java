/*
 * Integer codes for the shape drawn at each tick, or none.
 */
package com.fenvovio.baselibrary.widget.seekbar;

/**
 * Description:  SeekBar的刻度类型 rectangle/oval
 */
public interface TickType {
    int NONE = 0;
    int REC = 1;
    int OVAL = 2;
}
