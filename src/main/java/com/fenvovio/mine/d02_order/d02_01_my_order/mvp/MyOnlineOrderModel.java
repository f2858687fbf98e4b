/*
 * Issues the four online-order requests through apiService, each passed through CommonTransformer
 * and subscribed with a BaseObserver, and reports each outcome to the listener given at
 * construction. Every callback carries a code, 1 on success and 0 on error, together with either
 * parsed data or the ApiException. The list and detail replies are parsed with GsonUtils into
 * MyOnlineOrderBean and MyOnlineOrderDetailBean. The cancel and validate replies are ignored, and
 * only their success is reported.
 */
package com.fenvovio.mine.d02_order.d02_01_my_order.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.d02_order.d02_01_my_order.bean.MyOnlineOrderBean;
import com.fenvovio.mine.d02_order.d02_01_my_order.bean.MyOnlineOrderDetailBean;

import java.util.Map;

/**
 * 功能:我的线上订单 Model
 */
public class MyOnlineOrderModel extends BaseModel {
    private static final String TAG = "MyOnlineOrderModel";
    /**
     * Set once in the constructor; every success and error callback below goes to this listener,
     * so it must be non-null before any request runs.
     */
    private OnMyOnlineOrderModelListener onMyOnlineOrderModelListener;

    /**
     * 构造函数
     *
     * @param onMyOnlineOrderModelListener 调用此model类的监听类(Presenter)
     */
    MyOnlineOrderModel(OnMyOnlineOrderModelListener onMyOnlineOrderModelListener) {
        this.onMyOnlineOrderModelListener = onMyOnlineOrderModelListener;
    }


    /**
     * 取消订单
     */
    void cancelOrder(Map<String, Object> params) {
        apiService.cancelOrder(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // The presenter reads e.getMessage() whenever the code is not 1, so the
                        // exception is the only payload here.
                        onMyOnlineOrderModelListener.cancelOrderListener(0, null, e);
                    }

                    @Override
                    public void success(String s) {
                        // The response body is not read; a successful cancel reports only code 1
                        // with null data.
                        onMyOnlineOrderModelListener.cancelOrderListener(1, null, null);
                    }
                }));
    }

    /**
     * 我的订单详情
     */
    void getMyOrderDetail(Map<String, Object> params) {
        apiService.getMyOrderDetail(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onMyOnlineOrderModelListener.getMyOrderDetailListener(0, null, e);
                    }

                    @Override
                    public void success(String result) {
                        // The detail body is a single object holding order code, shop and address
                        // fields, parsed straight into MyOnlineOrderDetailBean.
                        MyOnlineOrderDetailBean mOrderBean = GsonUtils.parserJsonToObject(result, MyOnlineOrderDetailBean.class);
                        onMyOnlineOrderModelListener.getMyOrderDetailListener(1, mOrderBean, null);
                    }
                }));
    }


    /**
     * 我的订单
     */
    void getMyOrders(Map<String, Object> params) {
        apiService.getMyOrders(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onMyOnlineOrderModelListener.getMyOrdersListener(0, null, e);
                    }

                    @Override
                    public void success(String s) {
                        // The list reply is the paged wrapper, so the presenter gets orderList
                        // together with pageSize and totalCount.
                        MyOnlineOrderBean curOrder = GsonUtils.parserJsonToObject(s, MyOnlineOrderBean.class);
                        onMyOnlineOrderModelListener.getMyOrdersListener(1, curOrder, null);
                    }
                }));
    }

    /**
     * 验证商品
     */
    void validateGoods(Map<String, Object> params) {
        apiService.validateGoods(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onMyOnlineOrderModelListener.validateGoodsListener(0, null, e);
                    }

                    @Override
                    public void success(String s) {
                        // As with cancel, only success is signalled; the body s is discarded.
                        onMyOnlineOrderModelListener.validateGoodsListener(1, null, null);
                    }
                }));
    }

    /**
     * 调用此model类的监听类(Presenter)
     */
    interface OnMyOnlineOrderModelListener {

        /**
         * modelStartCode is 1 on success and 0 on failure; on failure data is null and e holds the
         * error.
         */
        void getMyOrdersListener(int modelStartCode, MyOnlineOrderBean result, ApiException e);

        void getMyOrderDetailListener(int modelStartCode, MyOnlineOrderDetailBean data, ApiException e);

        /**
         * data is typed Object, but the model passes null here for both validate and cancel.
         */
        void validateGoodsListener(int modelStartCode, Object data, ApiException e);

        void cancelOrderListener(int modelStartCode, Object data, ApiException e);
    }
}
