/*
 * Issues the two available-amount API calls and reports each outcome to the one listener supplied
 * at construction. Both methods follow the same path. The call goes through CommonTransformer and
 * a BaseObserver. A success string is parsed with GsonUtils into that method's bean type and
 * passed on with code 0 and a null exception. An ApiException is passed on with its own code and a
 * null bean. The two calls share nothing but the listener, so their results come back through
 * separate callback methods and can be told apart in any order.
 */
package com.fenvovio.pay.p02_wallet.p02_08_unconsumption.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.pay.p02_wallet.p02_08_unconsumption.bean.Unconsumption;
import com.fenvovio.pay.p02_wallet.p02_08_unconsumption.bean.UnconsumptionBean;

import java.util.Map;

public class UnconsumptionModel extends BaseModel {
    private UnconsumptionModelListener unconsumptionModelListener;

    public UnconsumptionModel(UnconsumptionModelListener unconsumptionModelListener) {
        this.unconsumptionModelListener = unconsumptionModelListener;
    }

    /**
     * 获取可用金额明细列表
     */
    public void getMyIceCoinList(Map<String,Object> map) {
        // The map carries the page number that the presenter put in and is handed to the API
        // service unchanged.
        apiService.getMyIceCoinList(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String data) {
                        UnconsumptionBean bean = GsonUtils.parserJsonToObject(data,UnconsumptionBean.class);
                        unconsumptionModelListener.getMyIceCoinListCallBack(0,bean, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        unconsumptionModelListener.getMyIceCoinListCallBack(e.getCode(), null, e);
                    }
                }));
    }

    /**
     * 获取可用金额
     */
    public void getMyIceCoinNum(Map<String,Object> map) {
        // Unlike the list call, this request goes out with the empty map built by the presenter.
        apiService.getMyIceCoinNum(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String data) {
                        Unconsumption bean = GsonUtils.parserJsonToObject(data,Unconsumption.class);
                        unconsumptionModelListener.getMyIceCoinNumCallBack(0,bean, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        unconsumptionModelListener.getMyIceCoinNumCallBack(e.getCode(), null, e);
                    }
                }));
    }

    /**
     * Implemented by UnconsumptionPresenter. In each method the exception argument is null exactly
     * when the call succeeded.
     */
    interface UnconsumptionModelListener {
        void getMyIceCoinListCallBack(int code, UnconsumptionBean bean, ApiException e);//获取可用金额明细列表
        void getMyIceCoinNumCallBack(int code, Unconsumption bean, ApiException e);//获取可用金额
    }

}
