/*
 * Declares the two sides of the QR code screen. The presenter takes code and wallet requests. The
 * view receives the code, a code error or the wallet result.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.bean.NearByConcessionCodeBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.bean.WalletBean;

public class ScanCodeContract {

    public interface ScanCodeView extends IView {

        /**
         * 显示二维码
         */
        void showVipQrCode(NearByConcessionCodeBean nearByConcessionCodeBean);

        void showVipQrCodeError(int code, String msg);

        /**
         * code is 0 on success, when walletBean carries the data; otherwise msg holds the error
         * text.
         */
        void showMyWallet(int code, WalletBean walletBean, String msg);
    }

    public interface ScanCodePresenter {

        void getCode(int codeType, String someId);

        void getMyWallet();
    }

}
