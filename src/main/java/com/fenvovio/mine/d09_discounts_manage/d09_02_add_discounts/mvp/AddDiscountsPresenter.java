/*
 * Passes coupon requests from the add-discounts screen to a model it creates with itself as
 * listener, adding the stored shop id first, and routes the model's result back to the attached
 * view.
 */
package com.fenvovio.mine.d09_discounts_manage.d09_02_add_discounts.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.mine.d09_discounts_manage.d09_02_add_discounts.ui.AddDiscountsActivity;

import java.util.Map;

public class AddDiscountsPresenter extends BasePresenter<AddDiscountsActivity> implements AddDiscountsModel.OnAddDiscountsModelListener, AddDiscountsContract.AddDiscountsPresenter {

    private AddDiscountsModel addDiscountsModel;

    public AddDiscountsPresenter() {
        if (null == addDiscountsModel) {
            addDiscountsModel = new AddDiscountsModel(this);
        }
    }

    @Override
    public void createCouponListener(int flag, ApiException e) {
        // Results that arrive while no view is attached are dropped.
        if (getIView() != null) {
            switch (flag) {
                case 1:// 折扣活动创建成功
                    getIView().backCreateCoupon();
                    break;
                default:// 折扣活动创建失败
                    // Flags other than 1 come with the model's ApiException, whose message is
                    // shown.
                    getIView().showError(e.getMessage());
                    break;
            }
        }
    }

    @Override
    public void createCoupon(Map<String, Object> map) {
        // Overwrites any shopId the caller put in the map, and uses an empty string if none is
        // stored.
        map.put("shopId", SpUtils.get("shopId", ""));
        addDiscountsModel.createCoupon(map);
    }
}
