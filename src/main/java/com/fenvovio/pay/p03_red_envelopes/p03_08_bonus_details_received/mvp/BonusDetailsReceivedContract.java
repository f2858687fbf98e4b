/*
 * Pairs the view callback that receives a parsed received red-bag detail with the presenter call
 * that requests it by id.
 */
package com.fenvovio.pay.p03_red_envelopes.p03_08_bonus_details_received.mvp;

import com.fenvovio.pay.p03_red_envelopes.p03_08_bonus_details_received.bean.BonusInfo;

public class BonusDetailsReceivedContract {

    public interface BonusDetailsReceivedView {

        void backBonusDetails(BonusInfo info);
    }

    public interface BonusDetailsReceivedPresenter {

        void getBonusDetails(String redBagId) ;
    }
}
