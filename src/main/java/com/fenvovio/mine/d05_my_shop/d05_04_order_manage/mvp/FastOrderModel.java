/*
 * Issues the fast-order network requests and hands each outcome to the single listener given to
 * the constructor, which is FastOrderPresenter. Each request goes through apiService, is composed
 * with CommonTransformer and subscribed with a BaseObserver whose callback gets the reply as a
 * String. On success the string is parsed with GsonUtils, and the listener gets code 1 with the
 * data and a null exception. On error it gets code 0, null data and the ApiException.
 */
package com.fenvovio.mine.d05_my_shop.d05_04_order_manage.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.d05_my_shop.d05_04_order_manage.bean.FastOrderBean;

import java.util.List;
import java.util.Map;

public class FastOrderModel extends BaseModel {

    private static final String TAG = "FastOrderModel";
    private OnFastOrderModelListener onFastOrderModelListener;

    /**
     * Results use code 1 for success and 0 for failure, and the presenter branches on that code to
     * choose between delivering data and showing an error.
     */
    interface OnFastOrderModelListener {
        void getTodayOrderListListener(int code, List<FastOrderBean.FastOrder> fastOrderBean, ApiException e);

        void getBeforeOrderListListener(int code, FastOrderBean fastOrderBean, ApiException e);
    }

    FastOrderModel(OnFastOrderModelListener onFastOrderModelListener) {
        this.onFastOrderModelListener = onFastOrderModelListener;
    }

    /**
     * Today's order list
     *
     * @param options
     */
    void getTodayOrderList(Map<String, Object> options) {
        apiService.getTodayOrderList(options).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String data) {
                // Today's reply is parsed as a JSON array straight into FastOrder items, so no
                // paging counts reach the view for this list.
                List<FastOrderBean.FastOrder> fastOrder = GsonUtils.parserJsonToListObjects(data, FastOrderBean.FastOrder.class);
                onFastOrderModelListener.getTodayOrderListListener(1, fastOrder, null);
            }

            @Override
            public void error(ApiException ex) {
                onFastOrderModelListener.getTodayOrderListListener(0, null, ex);
            }
        }));
    }

    /**
     * Before order list.
     *
     * @param options
     */
    void getBeforeOrderList(Map<String, Object> options) {
        apiService.getBeforeOrderList(options).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String data) {
                // Earlier orders are parsed into the whole FastOrderBean so that totalCount and
                // pageSize reach the view along with lastDayList.
                FastOrderBean fastOrder = GsonUtils.parserJsonToObject(data, FastOrderBean.class);
                onFastOrderModelListener.getBeforeOrderListListener(1, fastOrder, null);
            }

            @Override
            public void error(ApiException ex) {
                onFastOrderModelListener.getBeforeOrderListListener(0, null, ex);
            }
        }));
    }

}
