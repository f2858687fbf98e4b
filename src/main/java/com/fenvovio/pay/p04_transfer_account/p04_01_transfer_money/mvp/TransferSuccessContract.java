/*
 * The payment-result screen's contract: the presenter's getPayDetail request ends either in
 * getPayDetail with the parsed result or in getPayDetailError with a code and message.
 */
package com.fenvovio.pay.p04_transfer_account.p04_01_transfer_money.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.pay.p04_transfer_account.p04_01_transfer_money.bean.TransferResultBean;

public class TransferSuccessContract {
    public interface TransferSuccessView extends IView {

        // 获取付款详情
        void getPayDetail(TransferResultBean transferResultBean);

        void getPayDetailError(int errorCode, String errorMsg);
    }

    public interface TransferSuccessPresenter {
        void getPayDetail(String orderId);
    }

}
