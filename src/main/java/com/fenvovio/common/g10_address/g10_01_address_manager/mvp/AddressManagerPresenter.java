/*
 * Connects the address screen to its model. Each request first shows progress on the attached view
 * and lets the model run. On the callback it hides progress and forwards either the result or the
 * error message to the view. Nothing happens when no view is attached.
 */
package com.fenvovio.common.g10_address.g10_01_address_manager.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.common.g10_address.g10_01_address_manager.bean.AddressBean;

import java.util.List;

public class AddressManagerPresenter extends BasePresenter<AddressManagerContract.IAddressManagerView>
        implements AddressManagerContract.IAddressManagerPresenter {

    private AddressManagerModel model = new AddressManagerModel();

    @Override
    public void getAddressList(String userId, String tokenId) {
        if (getIView() == null) return;
        getIView().showProgress();
        model.getAddressList(userId, tokenId, new AddressManagerContract.IAddressManagerModel.AddressCallBack() {
            @Override
            public void next(boolean b, String msg, List<AddressBean> beans) {
                // Checked again because the view can detach while the request is in flight. In
                // that case progress is not hidden and the result is dropped.
                if (getIView() == null) return;
                getIView().hideProgress();
                if (b) {
                    getIView().finishAddress(beans);
                } else {
                    getIView().error(msg);
                }
            }
        });

    }

    @Override
    public void delAddress(String userId, String tokenId, String deliverAddressId, final AddressBean addressBean) {
        if (getIView() == null) return;
        getIView().showProgress();
        model.delAddress(userId, tokenId, deliverAddressId, new AddressManagerContract.IAddressManagerModel.DelAddressCallBack() {
            @Override
            public void next(boolean b, String msg) {
                if (getIView() == null) return;
                getIView().hideProgress();
                if (b) {
                    // The caller's own bean is handed back so the view knows which row to remove.
                    getIView().finishDel(addressBean);
                } else {
                    getIView().error(msg);
                }
            }
        });
    }
}
