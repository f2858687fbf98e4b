/*
 * Turns view requests into parameter maps for DiscountsManageModel and routes its results back to
 * the attached DiscountsManageActivity. Both requests add the shopId stored in SpUtils, which
 * defaults to an empty string. A result that arrives after the view is gone is dropped. Type 1
 * goes to the success callback, and any other type goes to showError with the exception's message.
 */
package com.fenvovio.mine.d09_discounts_manage.d09_01_discounts_manage.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.mine.d09_discounts_manage.d09_01_discounts_manage.bean.DiscountsBean;
import com.fenvovio.mine.d09_discounts_manage.d09_01_discounts_manage.ui.DiscountsManageActivity;

import java.util.Map;
import java.util.WeakHashMap;

public class DiscountsManagePresenter extends BasePresenter<DiscountsManageActivity> implements DiscountsManageContract.DiscountsManagePresenter,
        DiscountsManageModel.OnDiscountsManageModelListener {

    private DiscountsManageModel discountsManageModel;

    /**
     * The model gets this presenter as its listener, so every network result comes back through
     * the two listener methods below.
     */
    public DiscountsManagePresenter() {
        if (discountsManageModel == null) {
            discountsManageModel = new DiscountsManageModel(this);
        }
    }

    @Override
    public void delShopCouponListener(int type, ApiException e) {
        // The view can be detached before the response arrives; returning here keeps the call away
        // from a missing view.
        if (getIView() == null) {
            return;
        }
        if (type == 1) {
            getIView().backDel();
        } else {
            //错误
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void getShopCouponListListener(int type, DiscountsBean discountsBean, ApiException e) {
        if (getIView() == null) {
            return;
        }
        if (type == 1) {
            getIView().backShopCouponList(discountsBean);
        } else {
            //错误
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void delShopDiscounts(String couponId) {
        Map<String, Object> map = new WeakHashMap<>();
        map.put("couponId", couponId);
        map.put("shopId", SpUtils.get("shopId", ""));
        discountsManageModel.delShopDiscounts(map);
    }

    //获取优惠券列表
    @Override
    public void getShopCouponList(int stateType, int page) {
        Map<String, Object> map = new WeakHashMap<>();
        // page and stateType are sent exactly as given and boxed as Integer values in the map.
        map.put("page", page);
        map.put("stateType", stateType);
        map.put("shopId", SpUtils.get("shopId", ""));
        discountsManageModel.getShopCouponList(map);
    }

}
