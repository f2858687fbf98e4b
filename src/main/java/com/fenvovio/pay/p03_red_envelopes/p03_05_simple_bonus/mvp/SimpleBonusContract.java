/*
 * Pairs the view callbacks (wallet info, password check, send result) with the presenter requests
 * that trigger them, one callback per request.
 */
package com.fenvovio.pay.p03_red_envelopes.p03_05_simple_bonus.mvp;

import com.fenvovio.pay.p03_red_envelopes.p03_05_simple_bonus.bean.WalletInfoBean;

import org.json.JSONObject;

public class SimpleBonusContract {

    public interface SimpleBonusView {
        void backWalletInfo(WalletInfoBean mBean);
        void backCheckPwd(JSONObject mBean);
        void backSendBonus(JSONObject mBean);
    }

    public interface SimpleBonusPresenter {
        void getWalletInfo();
        void checkPwd(String payPwd);
        void sendBonus(int type,double redBagSum, String text,String toUserId);
    }
}
