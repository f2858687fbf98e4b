/*
 * Sends the four customer-details requests through the inherited apiService and reports each
 * outcome to the one listener passed to the constructor. Every method composes its call with
 * CommonTransformer and subscribes a BaseObserver. On error the listener gets status 0 with the
 * exception; on success it gets status 1 with the parsed result and a null exception. The census
 * results are parsed from the result string with GsonUtils, while updateRemark ignores the result
 * body. The presenter builds the parameter maps and acts as the listener, so the model keeps no
 * state besides that reference.
 */
package com.fenvovio.mine.d05_my_shop.d05_05_customer_details.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.d05_my_shop.d05_05_customer_details.bean.CensusOrderBean;
import com.fenvovio.mine.d05_my_shop.d05_05_customer_details.bean.CensusWeekOrderBean;
import com.fenvovio.mine.d05_my_shop.d05_05_customer_details.bean.ConsumeCensusBean;

import java.util.List;
import java.util.Map;

public class CustomerDetailsModel extends BaseModel {
    private static final String TAG = "AddDiscountsModel";
    private OnCustomerDetailsModelListener onCustomerDetailsModelListener;


    /**
     * Status 1 means the data argument holds the parsed result and the exception is null; status 0
     * means data is null and the exception is set. Receivers should branch on status.
     */
    interface OnCustomerDetailsModelListener {

        void censusOrderListener(int status, CensusOrderBean censusOrderBean, ApiException exception);

        void censusWeekOrderListener(int status, CensusWeekOrderBean censusWeekOrderBean, ApiException exception);

        void consumeCensusListener(int status, List<ConsumeCensusBean> consumeCensusBeans, ApiException exception);

        void updateRemarkListener(int status, ApiException exception);
    }

    /**
     * The listener must be non-null, because every success and error path calls it.
     */
    CustomerDetailsModel(OnCustomerDetailsModelListener onCustomerDetailsModelListener) {
        this.onCustomerDetailsModelListener = onCustomerDetailsModelListener;
    }


    /**
     * 订单统计
     */
    void censusOrder(Map<String, Object> map) {
        // The map comes from the presenter with buyerId and shopId.
        apiService.censusOrder(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onCustomerDetailsModelListener.censusOrderListener(0, null, e);
                    }

                    @Override
                    public void success(String result) {
                        // A single JSON object becomes one CensusOrderBean.
                        CensusOrderBean data = GsonUtils.parserJsonToObject(result, CensusOrderBean.class);
                        onCustomerDetailsModelListener.censusOrderListener(1, data, null);
                    }
                }));
    }


    /**
     * 近一周消费情况
     */
    void censusWeekOrder(Map<String, Object> map) {
        apiService.censusWeekOrder(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onCustomerDetailsModelListener.censusWeekOrderListener(0, null, e);
                    }

                    @Override
                    public void success(String result) {
                        // A single JSON object becomes one CensusWeekOrderBean with its nested
                        // CensusInfo list.
                        CensusWeekOrderBean data = GsonUtils.parserJsonToObject(result, CensusWeekOrderBean.class);
                        onCustomerDetailsModelListener.censusWeekOrderListener(1, data, null);
                    }
                }));
    }


    /**
     * 消费习惯
     */
    void consumeCensus(Map<String, Object> map) {
        apiService.consumeCensus(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onCustomerDetailsModelListener.consumeCensusListener(0, null, e);
                    }

                    @Override
                    public void success(String result) {
                        // The result is parsed as a list, one ConsumeCensusBean per goods entry.
                        List<ConsumeCensusBean> data = GsonUtils.parserJsonToListObjects(result, ConsumeCensusBean.class);
                        onCustomerDetailsModelListener.consumeCensusListener(1, data, null);
                    }
                }));
    }


    /**
     * 修改备注
     */
    void updateRemark(Map<String, Object> map) {
        apiService.updateRemark(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onCustomerDetailsModelListener.updateRemarkListener(0, e);
                    }

                    @Override
                    public void success(String result) {
                        // The response body is not read; only success itself is reported.
                        onCustomerDetailsModelListener.updateRemarkListener(1, null);
                    }
                }));
    }


}
