/*
 * Turns a nickname string into a request and relays the model's answer to the bound activity.
 * updateNickName shows the progress indicator, puts the name under the key newNickname and hands
 * the map to the model. The model's callback then hides the indicator and either confirms to the
 * view or shows the error message.
 */
package com.fenvovio.mine.e06_main.e06_03_amend_nick.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.mine.e06_main.e06_03_amend_nick.ui.AmendNickActivity;

import java.util.HashMap;
import java.util.Map;

public class AmendNickPresenter extends BasePresenter<AmendNickActivity> implements AmendNickContract.AmendNickPresenter,
        AmendNickModel.OnAmendNickModelListener {
    private AmendNickModel amendNickModel;

    public AmendNickPresenter() {
        if (amendNickModel == null) {
            amendNickModel = new AmendNickModel(this);
        }
    }

    @Override
    public void updateNickName(String nickName) {
        getIView().showProgress();
        Map<String, Object> request = new HashMap<>();
        request.put("newNickname", nickName);
        amendNickModel.updateNicknameModel(request);
    }

    @Override
    public void updateNicknameListener(int type, Object data, ApiException error) {
        // The view may be gone by the time the network answers, so the reply is dropped in that
        // case.
        if (getIView() == null) return;
        getIView().hideProgress();
        if (type == 1) {
            getIView().backNickName();
        } else {
            getIView().showError(error.getMessage());
        }
    }
}
