/*
 * Callback that ListenerManager invokes to close an implementer's window.
 */
package com.fenvovio.pay.p01_pay_online.view;

/**
 * 关闭窗口的监听接口
 */
public interface IFinishListener {
    void finishWindow();
}
