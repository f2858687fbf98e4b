/*
 * Runs the two quick-view order requests through apiService, each passed through CommonTransformer
 * and subscribed with a BaseObserver, and reports every outcome to the single listener given at
 * construction. Each result goes back as a code (1 on success, 0 on error) plus either the parsed
 * data or the ApiException, with the other slot null. The previous-day call parses the reply as a
 * MyFastOrderBean wrapper, while the current call parses it as a bare list of MyFastOrder.
 */
package com.fenvovio.mine.d02_order.d02_01_my_order.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.d02_order.d02_01_my_order.bean.MyFastOrderBean;

import java.util.List;
import java.util.Map;

/**
 * 功能:我的 快速查看 Model
 */
public class MyFastOrderModel extends BaseModel {
    private static final String TAG = "MyFastOrderModel";
    private OnMyFastOrderModelListener onMyFastOrderModelListener;

    /**
     * 构造函数
     *
     * @param onMyFastOrderModelListener 调用此model类的监听类(Presenter)
     */
    MyFastOrderModel(OnMyFastOrderModelListener onMyFastOrderModelListener) {
        this.onMyFastOrderModelListener = onMyFastOrderModelListener;
    }


    void getLastDaySpeedOrders(Map<String, Object> params) {
        apiService.getLastDaySpeedOrders(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // The presenter calls e.getMessage() whenever the code is not 1, so this
                        // path must pass the exception.
                        onMyFastOrderModelListener.getLastDaySpeedOrdersListener(0, null, e);
                    }

                    @Override
                    public void success(String result) {
                        MyFastOrderBean mOrderBean = GsonUtils.parserJsonToObject(result, MyFastOrderBean.class);
                        onMyFastOrderModelListener.getLastDaySpeedOrdersListener(1, mOrderBean, null);
                    }
                }));
    }

    void getNowSpeedOrders(Map<String, Object> params) {
        apiService.getNowSpeedOrders(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onMyFastOrderModelListener.getNowSpeedOrdersListener(0, null, e);
                    }

                    @Override
                    public void success(String result) {
                        // The reply body is a JSON array, not the paged wrapper, so pageSize and
                        // totalCount are not available for this call.
                        List<MyFastOrderBean.MyFastOrder> lastDayList = GsonUtils.parserJsonToListObjects(result, MyFastOrderBean.MyFastOrder.class);
                        onMyFastOrderModelListener.getNowSpeedOrdersListener(1, lastDayList, null);
                    }
                }));
    }


    /**
     * 调用此model类的监听类(Presenter)
     */
    interface OnMyFastOrderModelListener {

        /**
         * modelStartCode is 1 for success and 0 for failure; callers test only for 1.
         */
        void getLastDaySpeedOrdersListener(int modelStartCode, MyFastOrderBean result, ApiException e);

        void getNowSpeedOrdersListener(int modelStartCode, List<MyFastOrderBean.MyFastOrder> lastDayList, ApiException e);
    }
}
