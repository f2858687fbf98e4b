/*
 * Declares the MVP contract for the card list. The presenter's getVipList drives the model's
 * getVipCardList, the model reports back through VipCardCall, and the view then gets either the
 * list or a message.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_04_vipcard_list.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.bean.VipCardBean;

import java.util.List;

public interface VipCardListContract {

    interface IVipCardListView extends IView {
        void finishVipList(List<VipCardBean> list);

        void toast(String msg);
    }

    interface IVipCardListPresenter {
        void getVipList();
    }

    interface IVipCardListModel {
        void getVipCardList(VipCardCall call);

        public interface VipCardCall {
            /**
             * In VipCardListModel a failure gives isSuccess false and a null list, and a success
             * gives an empty msg.
             */
            void next(boolean isSuccess, String msg, List<VipCardBean> list);
        }
    }
}
