/*
 * Pairs the view callback that receives a parsed sent red-bag detail with the presenter call that
 * requests it by id.
 */
package com.fenvovio.pay.p03_red_envelopes.p03_06_bonus_details_send.mvp;

import com.fenvovio.pay.p03_red_envelopes.p03_06_bonus_details_send.bean.BonusInfo;

public class BonusDetailsSendContract {

    public interface BonusDetailsSendView {

        void backBonusDetails(BonusInfo info);
    }

    public interface BonusDetailsSendPresenter {

        void getBonusDetails(String redBagId) ;
    }
}
