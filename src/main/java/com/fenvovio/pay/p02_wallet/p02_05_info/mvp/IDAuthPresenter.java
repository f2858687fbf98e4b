/*
 * Wraps the ID-card number in a parameter map for IDAuthModel and forwards the result to the
 * attached IDAuthActivity: the JSON object on status 1, or the error message otherwise.
 */
package com.fenvovio.pay.p02_wallet.p02_05_info.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.pay.p02_wallet.p02_05_info.ui.IDAuthActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class IDAuthPresenter extends BasePresenter<IDAuthActivity> implements IDAuthContract.IDAuthPresenter, IDAuthModel.OnIDAuthModelListener {

    private IDAuthModel idAuthModel;

    public IDAuthPresenter() {
        if (idAuthModel == null) {
            idAuthModel = new IDAuthModel(this);
        }
    }

    @Override
    public void verityID(String idcard) {
        Map<String, Object> params = new HashMap<>();
        params.put("idcard", idcard);
        idAuthModel.verityID(params);
    }

    @Override
    public void verityIDListener(int status, JSONObject dataObject, ApiException e) {
        // A reply arriving after the view is detached is dropped.
        if (getIView() == null) return;
        if (status == 1) {
            getIView().backVerityID(dataObject);
        } else {
            // Status 0 always comes with a non-null ApiException from the model.
            getIView().showError(e.getMessage());
        }
    }
}
