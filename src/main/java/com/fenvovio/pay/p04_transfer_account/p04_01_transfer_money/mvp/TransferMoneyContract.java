/*
 * Pairs the transfer screen's view and presenter interfaces. Each presenter request has a matching
 * success method and error method on the view, and the presenter calls one of the two when the
 * model's answer arrives.
 */
package com.fenvovio.pay.p04_transfer_account.p04_01_transfer_money.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.pay.p04_transfer_account.p04_01_transfer_money.bean.ToTransferInfoBean;
import com.fenvovio.pay.p04_transfer_account.p04_01_transfer_money.bean.TransferInfoBean;

public class TransferMoneyContract {

    public interface TransferMoneyView extends IView {
        // 查询是否实名认证
        void affirmRealName(ToTransferInfoBean transferInfoBean);
        /**
         * Error methods carry the code and message taken from the ApiException.
         */
        void affirmRealNameError(int code, String errorMsg);

        // 支付订单后台回调
        void payOrderBackCall();
        void payOrderBackCallError(int code, String errorMsg);

        // 转账所需参数和用户零钱信息
        void queryMyBalanceRecord(TransferInfoBean transferInfoBean);
        void queryMyBalanceRecordError(int code, String errorMsg);

        // 请求对方接收转账
        void setTransRedBag(String bagId);
        void setTransRedBagError(int code, String errorMsg);

    }

    public interface TransferMoneyPresenter {
        void affirmRealName(String toUserId);

        void payOrderBackCall(String orderId);

        void queryMyBalanceRecord();

        /**
         * type is sent as an int request parameter alongside the amount, note, password and
         * recipient id.
         */
        void setTransRedBag(String bagMoney, String text, String pwd, String toUserId, int type);
    }
}
