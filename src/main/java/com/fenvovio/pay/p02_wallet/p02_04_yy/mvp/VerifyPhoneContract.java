/*
 * Declares the three requests the phone-verification presenter accepts and the three view
 * callbacks it answers with on success.
 */
package com.fenvovio.pay.p02_wallet.p02_04_yy.mvp;

import org.json.JSONObject;

public class VerifyPhoneContract {

    public interface VerifyPhoneView {
        void backCheckCode();

        void backVerityInfo(JSONObject result);

        void backVerityPhone();
    }

    public interface VerifyPhonePresenter {

        void getCheckCode(String telephone);

        void getVerityInfo();

        void verityPhone(String securityCode);
    }
}
