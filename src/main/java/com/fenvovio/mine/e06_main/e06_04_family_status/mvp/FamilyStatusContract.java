/*
 * Declares the family status flow: the view receives the parsed list and a save confirmation,
 * while the presenter fetches the list and saves a choice.
 */
package com.fenvovio.mine.e06_main.e06_04_family_status.mvp;

import com.fenvovio.mine.e06_main.e06_04_family_status.bean.FamilyStatusBean;

import java.util.List;

public class FamilyStatusContract {

    public interface FamilyStatusView {
        void backFamilyStatus();

        void backFamilyStatusList(List<FamilyStatusBean> list);
    }

    interface FamilyStatusPresenter {

        void getFamilyStatusList();

        void setFamilyStatus(String status);
    }
}
