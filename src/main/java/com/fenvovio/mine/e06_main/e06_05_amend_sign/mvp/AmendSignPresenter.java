/*
 * Connects the sign screen to the model. updateSign packs the text under the key signingMessages
 * and sends it. The model then calls back updateSignListener, which either reports completion to
 * the activity or shows the error message.
 */
package com.fenvovio.mine.e06_main.e06_05_amend_sign.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.mine.e06_main.e06_05_amend_sign.ui.AmendSignActivity;

import java.util.HashMap;
import java.util.Map;

public class AmendSignPresenter extends BasePresenter<AmendSignActivity> implements AmendSignContract.AmendSignPresenter, AmendSignModel.OnAmendSignModelListener {

    private AmendSignModel amendSignModel;

    public AmendSignPresenter() {
        if (amendSignModel == null) {
            amendSignModel = new AmendSignModel(this);
        }
    }

    @Override
    public void updateSign(String sging) {
        Map<String, Object> params = new HashMap<>();
        params.put("signingMessages",sging);//签名
        amendSignModel.updateSignModel(params);

    }

    @Override
    public void updateSignListener(int status, Object data, ApiException exception) {

        // Results that arrive while no view is attached are dropped.
        if (getIView() == null) {
            return;
        }

        if (status == 1) {
            getIView().backSign();
        } else {
            getIView().showError(exception.getMessage());
        }
    }
}
