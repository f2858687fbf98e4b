/*
 * Callback for a tap on one image, given its group and item positions.
 */
package com.fenvovio.mine.e06_main.e06_01_main_home.view;

public interface ImageItemClickListener {
    void onImageItemClick(int groupPosition, int itemPosition);
}
