/*
 * Bridges the complaint view and ComplaintModel: it shows progress, sends the fromType to the
 * model, then hides progress and hands the view either the value or the error message. A call made
 * while no view is attached does nothing.
 */
package com.fenvovio.common.g08_complaint_instruction.g08_01_complaint_instruction.mvp;

import android.support.annotation.NonNull;

import com.fenvovio.baselibrary.base.BasePresenter;

import java.util.HashMap;

public class ComplaintPresenter extends BasePresenter<ComplaintContract.IComplaintView> implements ComplaintContract.IComplaintPresenter {

    private ComplaintModel model;
    /**
     * Reused across calls; each call overwrites the fromType entry, so the map sent always holds
     * that one key.
     */
    private HashMap<String, Object> table = new HashMap<>();

    public ComplaintPresenter() {
        model = new ComplaintModel();
    }

    @Override
    public void getUrlTypeValue(@NonNull String fromType) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();

        table.put("fromType", fromType);
        model.getUrlTypeValue(table, new ComplaintModel.GetUrlTypeValueCall() {
            @Override
            public void next(boolean success, String errorMessage, String value) {
                // Checked again because the view can detach while the request is in flight, in
                // which case the result is dropped.
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();

                if (success) {
                    getIView().finishGetTypeValue(value);
                } else {
                    getIView().errorToast(errorMessage);
                }
            }
        });
    }
}
