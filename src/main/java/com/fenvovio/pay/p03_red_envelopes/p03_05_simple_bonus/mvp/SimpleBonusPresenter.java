/*
 * Turns view requests into parameter maps, hands them to SimpleBonusModel, and routes the model's
 * replies back to the SimpleBonusActivity view. The presenter is its own model listener, so each
 * request has a matching *Listener method. Each of those returns at once when getIView() is null,
 * so a reply that comes after the view is detached is dropped. On code 1 the matching back*
 * callback gets the result; otherwise showError gets the exception's message.
 */
package com.fenvovio.pay.p03_red_envelopes.p03_05_simple_bonus.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.pay.p03_red_envelopes.p03_05_simple_bonus.bean.WalletInfoBean;
import com.fenvovio.pay.p03_red_envelopes.p03_05_simple_bonus.ui.SimpleBonusActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class SimpleBonusPresenter extends BasePresenter<SimpleBonusActivity> implements SimpleBonusContract.SimpleBonusPresenter, SimpleBonusModel.OnSimpleBonusModelListener {
    private SimpleBonusModel simpleBonusModel;

    public SimpleBonusPresenter() {
        if (simpleBonusModel == null)
            simpleBonusModel = new SimpleBonusModel(this);
    }

    @Override
    public void checkPwd(String payPwd) {
        Map<String, Object> mMap = new HashMap<>();
        // The password is sent as given, under the key payPwd.
        mMap.put("payPwd", payPwd);
        simpleBonusModel.checkPwd(mMap);
    }

    @Override
    public void checkPwdListener(int code, JSONObject jsonObject, ApiException mException) {
        if (getIView() == null)
            return;
        if (code == 1)
            getIView().backCheckPwd(jsonObject);
        else
            getIView().showError(mException.getMessage());
    }

    @Override
    public void getWalletInfo() {
        Map<String, Object> mMap = new HashMap<>();
        // The wallet query takes no parameters, so the map stays empty.
        simpleBonusModel.getWalletInfo(mMap);
    }

    @Override
    public void getWalletInfoListener(int code, WalletInfoBean walletInfoBean, ApiException mException) {
        if (getIView() == null)
            return;
        if (code == 1)
            getIView().backWalletInfo(walletInfoBean);
        else
            getIView().showError(mException.getMessage());
    }

    @Override
    public void sendBonus(int type,double redBagSum, String text,String toUserId) {
        Map<String, Object> mMap = new HashMap<>();
        // The four arguments go out under the keys type, redBagsum, text and toUserId; the server
        // reads these exact names.
        mMap.put("type", type);
        mMap.put("redBagsum", redBagSum);
        mMap.put("text", text);
        mMap.put("toUserId", toUserId);
        simpleBonusModel.sendBonus(mMap);
    }

    @Override
    public void sendBonusListener(int code, JSONObject jsonObject, ApiException mException) {
        if (getIView() == null)
            return;
        if (code == 1)
            getIView().backSendBonus(jsonObject);
        else
            getIView().showError(mException.getMessage());
    }
}
