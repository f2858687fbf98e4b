/*
 * View contract that adds an error callback receiving a message string.
 */
package com.fenvovio.im.util.basemvp;

import com.fenvovio.baselibrary.mvp.IView;

public interface IMBaseView extends IView {
    void error(String message);
}
