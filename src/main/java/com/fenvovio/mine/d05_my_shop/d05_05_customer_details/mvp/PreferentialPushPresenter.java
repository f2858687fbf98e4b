/*
 * Builds the buyerId and content map for PreferentialPushModel. When the model reports back, it
 * calls backPushCoupon on success or showError with the exception message on failure, and skips
 * both if no PreferentialPushActivity is attached.
 */
package com.fenvovio.mine.d05_my_shop.d05_05_customer_details.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.mine.d05_my_shop.d05_05_customer_details.ui.PreferentialPushActivity;

import java.util.Map;
import java.util.WeakHashMap;

public class PreferentialPushPresenter extends BasePresenter<PreferentialPushActivity> implements PreferentialPushContract.PreferentialPushPresenter, PreferentialPushModel.OnPreferentialPushModelListener {

    private PreferentialPushModel preferentialPushModel;

    public PreferentialPushPresenter() {
        // Always null at this point, so the model is created with this presenter as its listener.
        if (preferentialPushModel == null) {
            preferentialPushModel = new PreferentialPushModel(this);
        }
    }

    /**
     * 推送优惠劵
     */
    @Override
    public void pushCoupon(String buyerId, String content) {
        Map<String, Object> map = new WeakHashMap<>();
        map.put("buyerId", buyerId);
        map.put("content", content);
        preferentialPushModel.pushCoupon(map);
    }

    @Override
    public void pushCouponListener(int status, ApiException exception) {
        // The response can arrive after the view detaches; returning avoids calling a missing
        // view.
        if (getIView() == null) {
            return;
        }

        if (status == 1) {
            getIView().backPushCoupon();
        } else {
            getIView().showError(exception.getMessage());
        }
    }


}
