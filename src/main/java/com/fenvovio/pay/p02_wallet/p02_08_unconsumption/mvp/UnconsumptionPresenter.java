/*
 * Connects UnconsumptionActivity to UnconsumptionModel for the paged detail list and the available
 * amount. The list request shows progress before calling the model, and its callback hides
 * progress before forwarding the result. The amount request and its callback never touch progress.
 * Every callback returns quietly when no view is attached, so late results are dropped.
 */
package com.fenvovio.pay.p02_wallet.p02_08_unconsumption.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.pay.p02_wallet.p02_08_unconsumption.bean.Unconsumption;
import com.fenvovio.pay.p02_wallet.p02_08_unconsumption.bean.UnconsumptionBean;
import com.fenvovio.pay.p02_wallet.p02_08_unconsumption.ui.UnconsumptionActivity;

import java.util.Map;
import java.util.WeakHashMap;

public class UnconsumptionPresenter extends BasePresenter<UnconsumptionActivity> implements UnconsumptionContract.UnconsumptionPresenter, UnconsumptionModel.UnconsumptionModelListener {

    private UnconsumptionModel unconsumptionModel;

    public UnconsumptionPresenter() {
        if (unconsumptionModel == null) {
            unconsumptionModel = new UnconsumptionModel(this);
        }
    }

    @Override
    public void getMyIceCoinList(int page) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new WeakHashMap<>();
        // The page number is the only parameter sent; for example, page 2 goes out as a single
        // entry keyed page.
        map.put("page", page);
        unconsumptionModel.getMyIceCoinList(map);
    }

    @Override
    public void getMyIceCoinListCallBack(int code, UnconsumptionBean bean, ApiException e) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (code == 0) {
            getIView().getMyIceCoinList(bean);
        } else {
            // The error code and message come from the exception, not from the code argument.
            getIView().getMyIceCoinListError(e.getCode(), e.getMessage());
        }
    }

    @Override
    public void getMyIceCoinNum() {
        // There is no view check here, unlike getMyIceCoinList, because nothing is shown before
        // the call; the callback still checks before using the view.
        Map<String, Object> map = new WeakHashMap<>();
        unconsumptionModel.getMyIceCoinNum(map);
    }

    @Override
    public void getMyIceCoinNumCallBack(int code, Unconsumption bean, ApiException e) {
        if (getIView() == null) {
            return;
        }
        if (code == 0) {
            getIView().getMyIceCoinNum(bean);
        } else {
            getIView().getMyIceCoinNumError(e.getCode(), e.getMessage());
        }
    }
}
