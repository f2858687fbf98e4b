/*
 * Pairs the presenter and view interfaces for the scan screen: the presenter takes a scanned
 * string for each of two request kinds, and the view gets one success and one error callback for
 * each kind.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_13_scan.mvp;

import com.fenvovio.baselibrary.mvp.IView;

public class ScanCodeContract {

    public interface ScanCodePresenter{

        void scanVIPCard(String str);

        void scanVoucher(String str);
    }

    public interface ScanCodeView extends IView{

        void scanVIPCard();

        void scanVoucher();

        /**
         * code and msg come from the ApiException the request failed with.
         */
        void scanVIPCardError(int code,String msg);

        void scanVoucherError(int code,String msg);
    }
}
