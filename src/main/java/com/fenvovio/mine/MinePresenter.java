/*
 * Connects the view to MineModel. getShopIdByUserId sends an empty parameter map to the model. The
 * model's callback is then routed to the attached MineActivity: backShopId on code 1, or showError
 * with the exception message for any other code.
 */
package com.fenvovio.mine;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;

import java.util.Map;
import java.util.WeakHashMap;

public class MinePresenter extends BasePresenter<MineActivity> implements MineContract.MinePresenter, MineModel.OnMineModelListener {

    private MineModel mineModel;

    public MinePresenter() {
        if (mineModel == null) {
            mineModel = new MineModel(this);
        }
    }

    @Override
    public void getShopIdByUserId() {
        Map<String, Object> map = new WeakHashMap<>();
        mineModel.getShopIdByUserId(map);
    }

    @Override
    public void getShopIdByUserIdListener(int code, ShopApplyBean shopApplyBean, ApiException e) {
        // A result that arrives after the view has detached is dropped.
        if (getIView() == null) return;
        if (code == 1)
            getIView().backShopId(shopApplyBean);
        else
            getIView().showError(e.getMessage());
    }
}
