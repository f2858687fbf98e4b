package com.fenvovio.pay.p02_wallet.p02_12_topup.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.pay.p03_red_envelopes.p03_01_group_send_red_package.bean.PayParamsBean;

/**
 * 充值接口协议列表
 */

public interface TopUpContract {

    /**
     * P层行为
     */
    public interface ITopUpPresenter{
        /**
         * 获取支付参数
         * @param money
         * @param type
         */
        void getPayParams(String money, int type);

    }

    /**
     * V层行为
     */
    public interface TopUpView extends IView {
        /**
         * 拿到服务器返回的参数后，进行本地调起支付部分
         * @param data
         * @param money
         * @param type
         */
        void finishPayParams(PayParamsBean data, double money, int type);
    }
}
