/*
 * Bridges the immediate-use view and its model. Each request shows a progress indicator and hands
 * the work to the model. The callback then hides the progress and forwards either the result or
 * the error message to the view.
 */
package com.fenvovio.idleshare.c01_composite.c01_05_immediate_use.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.common.g10_address.g10_01_address_manager.bean.AddressBean;

import java.util.HashMap;
import java.util.List;

public class ImmediateUsePresenter extends BasePresenter<ImmediateUseContract.IImmediateUseView> implements ImmediateUseContract.IImmediateUsePresenter {

    /**
     * One model per presenter; it owns the address request map.
     */
    private ImmediateUseModel model = new ImmediateUseModel();

    @Override
    public void getAddressList(String userId, String token) {
        // With no view attached, no request is started at all.
        if (getIView() == null) return;
        getIView().showProgress();

        model.getAddressList(userId, token, new ImmediateUseContract.IImmediateUseModel.AddressCallBack() {
            @Override
            public void next(boolean flag, String msg, List<AddressBean> list) {
                // The view may have detached while the request was in flight, so it is checked
                // again before use.
                if (getIView() == null) return;
                getIView().hideProgress();
                if (flag) {
                    getIView().finishAddressList(list);
                } else {
                    getIView().error(msg);
                }
            }
        });
    }

    @Override
    public void putOrder(HashMap<String, String> table) {
        if (getIView() == null) return;
        getIView().showProgress();
        model.putOrder(table, new ImmediateUseContract.IImmediateUseModel.PutOrderCallBack() {
            @Override
            public void next(boolean flag, String msg, String orderId, String behoveMoney) {
                // Same detach check as for addresses; hideProgress runs before either outcome, so
                // the indicator is cleared on both success and failure.
                if (getIView() == null) return;
                getIView().hideProgress();
                if (flag) {
                    getIView().finishPutOrder(orderId, behoveMoney);
                } else {
                    getIView().error(msg);
                }
            }
        });
    }
}
