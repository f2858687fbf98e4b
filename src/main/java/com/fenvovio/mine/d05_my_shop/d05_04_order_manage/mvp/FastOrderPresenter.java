/*
 * Connects the fast-order fragment to FastOrderModel in both directions. The two request methods
 * build a parameter map and call the model, and the model calls back the two listener methods,
 * which forward the result to the attached view or show the error. The shop id in every request is
 * read from stored preferences.
 */
package com.fenvovio.mine.d05_my_shop.d05_04_order_manage.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.mine.d05_my_shop.d05_04_order_manage.bean.FastOrderBean;
import com.fenvovio.mine.d05_my_shop.d05_04_order_manage.ui.FastOrderFragment;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class FastOrderPresenter extends BasePresenter<FastOrderFragment> implements FastOrderContract.FastOrderPresenter, FastOrderModel.OnFastOrderModelListener {

    private FastOrderModel fastOrderModel;

    public FastOrderPresenter() {
        // The field is still null when the constructor runs, so each presenter creates its own
        // model and registers itself as that model's listener.
        if (fastOrderModel == null) fastOrderModel = new FastOrderModel(this);
    }

    /**
     * Today's order list
     */
    @Override
    public void getTodayOrderList() {
        Map<String, Object> options = new WeakHashMap<>();
        options.put("shopId", SpUtils.get("shopId", ""));
        fastOrderModel.getTodayOrderList(options);
    }

    @Override
    public void getTodayOrderListListener(int code, List<FastOrderBean.FastOrder> fastOrderBean, ApiException e) {
        // A reply may come back when getIView() returns null, and in that case the result is
        // dropped instead of touching a missing view.
        if (null == getIView()) return;
        if (code == 1) {
            getIView().backTodayOrderList(fastOrderBean);
        } else {
            getIView().showError(e.getMessage());
        }
    }

    /**
     * Before order list
     *
     * @param page
     */
    @Override
    public void getBeforeOrderList(int page) {
        Map<String, Object> options = new WeakHashMap<>();
        options.put("shopId", SpUtils.get("shopId", ""));
        // Only the earlier-orders request is paged, and the page number is passed through
        // unchanged.
        options.put("page", page);
        fastOrderModel.getBeforeOrderList(options);
    }

    @Override
    public void getBeforeOrderListListener(int code, FastOrderBean fastOrderBean, ApiException e) {
        if (null == getIView()) return;
        if (code == 1) {
            getIView().backBeforeOrderList(fastOrderBean);
        } else {
            getIView().showError(e.getMessage());
        }
    }

}
