/*
 * Links the house activity to the model. getVerifiedHouseList starts a request with an empty
 * parameter map. The model's result comes back through getVerifiedHouseListListener, which hands
 * either the list or the error message to the view.
 */
package com.fenvovio.mine.e06_main.e06_07_house_certificate.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.mine.e06_main.e06_07_house_certificate.bean.HouseCertBean;
import com.fenvovio.mine.e06_main.e06_07_house_certificate.ui.HouseCertificateActivity;

import java.util.List;
import java.util.WeakHashMap;

public class HouseCertificatePresenter extends BasePresenter<HouseCertificateActivity>
        implements HouseCertificateContract.HouseCertificatePresenter,
        HouseCertificateModel.OnHouseCertificateModelListener {


    private HouseCertificateModel houseCertificateModel;

    /**
     * Registers this presenter as the model's listener, so results arrive in
     * getVerifiedHouseListListener.
     */
    public HouseCertificatePresenter() {
        if (houseCertificateModel == null) {
            houseCertificateModel = new HouseCertificateModel(this);
        }
    }


    @Override
    public void getVerifiedHouseList() {
        WeakHashMap<String, Object> parameter = new WeakHashMap<>();
        houseCertificateModel.getVerifiedHouseListModel(parameter);
    }

    @Override
    public void getVerifiedHouseListListener(int success, List<HouseCertBean> houseCertBeanList, ApiException e) {
        // With no view attached, the result is dropped rather than shown.
        if (getIView() == null) {
            return;
        }

        if (success == 1) {
            getIView().backVerifiedHouseList(houseCertBeanList);
        } else {
            // Reached for any flag other than 1; the model sends 0 only together with its
            // ApiException.
            getIView().showError(e.getMessage());
        }
    }
}
