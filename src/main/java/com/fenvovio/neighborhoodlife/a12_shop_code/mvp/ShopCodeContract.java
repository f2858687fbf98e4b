/*
 * Declares both sides of the receipt QR code exchange: ShopCodeActivity implements the view, with
 * one callback for success and one for failure, and ShopCodePresenter implements the single
 * request method that triggers them.
 */
package com.fenvovio.neighborhoodlife.a12_shop_code.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a12_shop_code.bean.QRCodeBean;

public class ShopCodeContract {

    public interface ShopCodeView extends IView {

        /**
         * * 获取收款码成功
         *
         * @param data
         */
        void createReMoneyQRcode(QRCodeBean data);

        /**
         * 失败的回调
         * @param code
         * @param msg
         */
        void createReMoneyQRcodeError(int code, String msg);
    }

    public interface ShopCodePresenter {

        /**
         * 获取收款码
         */
        void createReMoneyQRcode();

    }
}
