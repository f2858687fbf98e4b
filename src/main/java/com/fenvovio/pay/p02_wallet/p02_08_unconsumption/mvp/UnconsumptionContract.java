/*
 * Declares two independent requests for the available-amount screen: a paged detail list and a
 * single amount. Each has its own success and error callback on the view, so either one can fail
 * without affecting the other.
 */
package com.fenvovio.pay.p02_wallet.p02_08_unconsumption.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.pay.p02_wallet.p02_08_unconsumption.bean.Unconsumption;
import com.fenvovio.pay.p02_wallet.p02_08_unconsumption.bean.UnconsumptionBean;

public class UnconsumptionContract {

    public interface UnconsumptionView extends IView {

        void getMyIceCoinList(UnconsumptionBean bean);//获取可用金额明细列表回调
        void getMyIceCoinListError(int errCode, String errMsg);//获取可用金额明细列表错误回调

        void getMyIceCoinNum(Unconsumption bean);//获取可用金额回调
        void getMyIceCoinNumError(int errCode, String errMsg);//获取可用金额错误回调
    }

    public interface UnconsumptionPresenter {
        void getMyIceCoinList(int page);//获取可用金额明细列表
        void getMyIceCoinNum();//获取可用金额
    }
}
