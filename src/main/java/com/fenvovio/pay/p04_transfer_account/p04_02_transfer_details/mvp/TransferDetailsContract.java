/*
 * Defines the transfer details screen contract. The view side has a success and an error method
 * for each of three order actions: confirm receipt, return transfer and fetch details. The
 * presenter side takes each of those requests by order id.
 */
package com.fenvovio.pay.p04_transfer_account.p04_02_transfer_details.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.pay.p04_transfer_account.p04_02_transfer_details.bean.TransferDetailsBean;

public class TransferDetailsContract {

    public interface TransferDetailsView extends IView {

        void confirmReceipt();

        void confirmReceiptError(int code, String error);

        void returnTrans();

        void returnTransError(int code, String error);

        void getTransferDetail(TransferDetailsBean transferDetailsBean);

        void getTransferDetailError(int code, String error);



    }



    public interface TransferDetailsPresenter {

        void confirmReceipt(String orderId);

        void returnTrans(String orderId);

        void getTransferDetail(String orderId);


    }

}
