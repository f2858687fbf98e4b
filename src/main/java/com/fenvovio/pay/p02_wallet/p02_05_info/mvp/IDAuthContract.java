/*
 * Declares the ID-card check request and the view callback that receives its JSON result.
 */
package com.fenvovio.pay.p02_wallet.p02_05_info.mvp;

import org.json.JSONObject;

public class IDAuthContract {

    public interface IDAuthView {
        void backVerityID(JSONObject result);
    }

    public interface IDAuthPresenter {
        void verityID(String idcard);
    }
}
