/*
 * Drives the leaseback order screen by forwarding view requests to the model and sending the
 * results back to the view. Both calls follow the same pattern. Each one checks that a view is
 * attached, shows progress, and starts the async model call. The callback then re-fetches the
 * view, hides progress, and either hands over the data or toasts the error message.
 */
package com.fenvovio.idleshare.c03_leaseback.c03_03_order_detail.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.common.g10_address.g10_01_address_manager.bean.AddressBean;

import java.util.HashMap;

public class LeasebackOrderDetailPresenter extends BasePresenter<LeasebackOrderDetailContract.View> implements LeasebackOrderDetailContract.Presenter {

    private LeasebackOrderDetailModel model = new LeasebackOrderDetailModel();

    @Override
    public void getAddress() {
        final LeasebackOrderDetailContract.View iView = getIView();
        if (iView == null) {
            return;
        }

        // The view's progress indicator must be hidden by the callback, so each showProgress here
        // is paired with the hideProgress in next.
        iView.showProgress();
        model.getAddress(new LeasebackOrderDetailModel.AddressCallBack() {
            @Override
            public void next(boolean success, String message, AddressBean addressBean) {

                // The view may be detached while the request runs, so it is fetched again here
                // instead of using the captured iView; when it is gone, the result is dropped
                // silently.
                if (getIView() == null) {
                    return;
                }

                getIView().hideProgress();
                if (success) {
                    getIView().finishAddress(addressBean);
                } else {
                    ToastUtil.showToast(message);
                }
            }
        });
    }

    @Override
    public void postOrder(HashMap<String, String> param) {
        final LeasebackOrderDetailContract.View iView = getIView();
        if (iView == null) {
            return;
        }



        iView.showProgress();
        model.postOrder(param, new LeasebackOrderDetailModel.PostOrderCallBack() {
            @Override
            public void next(boolean success, String message, String orderid) {

                if (getIView() == null) {
                    return;
                }

                getIView().hideProgress();
                if (success) {
                    getIView().finishOrder(orderid);
                } else {
                    ToastUtil.showToast(message);
                }
            }
        });
    }
}
