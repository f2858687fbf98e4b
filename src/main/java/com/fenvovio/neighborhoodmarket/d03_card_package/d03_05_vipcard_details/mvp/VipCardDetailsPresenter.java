/*
 * Drives the card details screen: it turns view requests into parameter maps and passes them to
 * VipCardDetailsModel, then routes the model's callbacks back to the attached
 * VipCardDetailsActivity. The model is created with this presenter as its listener, so each
 * response comes back here. Every callback first checks getIView, so results that arrive after the
 * view is gone are dropped. Only the QR code request shows and hides progress.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_05_vipcard_details.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_05_vipcard_details.bean.VipCardCodeBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_05_vipcard_details.bean.VipCardHtmlBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_05_vipcard_details.ui.VipCardDetailsActivity;

import java.util.HashMap;
import java.util.Map;

public class VipCardDetailsPresenter extends BasePresenter<VipCardDetailsActivity> implements VipCardDetailsContract.VipCardDetailsPresenter, VipCardDetailsModel.VipCardDetailsModelListener {
    private VipCardDetailsModel vipCardDetailsModel;

    public VipCardDetailsPresenter() {
        if (vipCardDetailsModel == null) {
            // Passing this links the model's callbacks back to this presenter.
            vipCardDetailsModel = new VipCardDetailsModel(this);
        }
    }

    @Override
    public void getCode(int codeType, String someId) {
        // Without a view, no request is sent and no progress is shown.
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("codeType", codeType);
        map.put("someId", someId);
        vipCardDetailsModel.getVipCardDetailsModel(map);
    }

    @Override
    public void getVipNoteUrl(String vipCardId) {
        Map<String, Object> map = new HashMap<>();
        map.put("vipCardId", vipCardId);
        vipCardDetailsModel.getVipNoteUrlModel(map);
    }

    @Override
    public void getVipNoteUrlCallBack(int type, VipCardHtmlBean htmlBean, ApiException e) {
        if (getIView() == null) {
            return;
        }
        // Type 0 is the model's success marker; any other value is the error code.
        if (type == 0) {
            getIView().getVipNoteUrl(htmlBean);
        } else {
            // On the error path the model always passes a non-null exception, so e is safe to
            // dereference here.
            getIView().getVipNoteUrlError(e.getCode(), e.getMessage());
        }

    }

    @Override
    public void vipCardDetailsFailure(ApiException e) {
        if (getIView() == null) {
            return;
        }
        // Progress is hidden on both QR outcomes, which balances the showProgress in getCode.
        getIView().hideProgress();
        getIView().showVipQrCodeError(e.getCode(), e.getMessage());
    }

    @Override
    public void vipCardDetailsSuccess(VipCardCodeBean bean) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        getIView().showVipQrCode(bean);
    }
}
