/*
 * Declares the view callback that receives the QR payload and the presenter call that requests it.
 */
package com.fenvovio.mine.e06_main.e06_10_my_qr.mvp;

import org.json.JSONObject;

/**
 * 创建二维码 契约类
 *
 */
public class MyQRContract {

    public interface MyQRView {
        // 返回二维码
        void backMyQR(JSONObject data);
    }

    public interface MyQRPresenter {
        // 创建我的二维码
        void getMyQR();
    }
}
