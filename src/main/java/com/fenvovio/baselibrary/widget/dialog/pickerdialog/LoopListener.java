/*
 * Callback through which a wheel reports its newly selected item index.
 */
package com.fenvovio.baselibrary.widget.dialog.pickerdialog;

/**
 * 选择监听
 */
public interface LoopListener {
    void onItemSelect(int item);
}
