/*
 * Pairs the request for one page of invalid coupons with the view callbacks that receive either
 * the parsed page or an error code and message.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_08_lose_vaucher.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_08_lose_vaucher.bean.LoseVaucherBean;

public class LoseVoucherContract {


    public interface LoseVoucherPresenter {

        /**
         * @Explain: 获取失效优惠券
         */
        void getLoseVoucher(int page);

    }

    public interface LoseVoucherView extends IView {
         /**
         * @Explain: 获取失效优惠券回调
         */
        void loseVoucher(LoseVaucherBean loseVaucherBean);

        /**
         * @Explain: 获取失效优惠券 error返回
         */
        void loseVoucherError(int errorCode, String msg);

    }

}
