/*
 * Pairs the screen and presenter roles for a membership card's rights. The view receives either
 * the usage record list or the card's item set, each with its own error callback carrying a code
 * and message. The presenter exposes two loads, each keyed by the card order id.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_10_membership_rights.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_10_membership_rights.bean.UseVipRecordBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_10_membership_rights.bean.VipItemsBean;

import java.util.List;

public class MemberShipContract {

    public interface MemberShipView extends IView {

        void useRecordList(List<UseVipRecordBean> list);

        void useRecordListError(int code, String message);

        void vipProjectList(VipItemsBean bean);

        void vipProjectListError(int code, String message);

    }

    public interface MemberShipPresenter {

        void getUseRecord(String vipCardOrderId);

        void getVipProject(String vipCardOrderId);
    }

}
