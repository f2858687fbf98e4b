/*
 * Checks the length of the detail address, shows progress on the attached view, and forwards the
 * form to an AddAddressModel built from the stored credentials. It then routes the model's answer
 * to finishPut or error.
 */
package com.fenvovio.common.g10_address.g10_02_address_add.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.ToastUtil;

public class AddAddressPresenter extends BasePresenter<AddAddressContract.IAddAddressView> implements AddAddressContract.IAddAddressPresenter {

    private AddAddressModel model;

    public AddAddressPresenter(String userId, String tokenId) {
        model = new AddAddressModel(userId, tokenId);
    }

    @Override
    public void putAddress(String takeName, String tel, String place, final String place2, boolean flag, String deliverAddressId) {
        // Counts raw characters, spaces included. "abcd" stops here with a toast and sends no
        // request, while "abcde" passes. The toast needs no view, so this check runs before the
        // view check.
        if (place2.length() < 5) {
            ToastUtil.showToast("详细地址不能少于5个字");
            return;
        }
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        model.putAddress(takeName, tel, place, place2, flag, deliverAddressId, new AddAddressContract.IAddAddressModel.PutCall() {
            @Override
            public void next(boolean isSucess, String error, String id) {
                // If the view was detached while the request ran, the result is dropped and
                // progress is left as it was.
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();
                if (isSucess) {
                    getIView().finishPut(id);
                } else {
                    getIView().error(error);
                }

            }
        });

    }
}
