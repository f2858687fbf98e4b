/*
 * Declares the VIP card project screen's MVP roles. The presenter loads a card by id, the model
 * fetches it and answers through VipProjectCall, and the view then shows the card, handles a
 * terminal error or shows a toast message.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_05_vipcard_details.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_05_vipcard_details.bean.VipCardProjectBean;

public interface VipProjectContract {

    interface IVipProjectView extends IView {

        void finishError();

        void finishVipCardProject(VipCardProjectBean projectBean);

        void toast(String msg);
    }


    interface IVipProjectPresenter {
        void getVipCardDetail(String id);
    }


    interface IVipProjectModel {

        interface VipProjectCall {
            /**
             * When isSuccess is false, code and msg carry the failure and projectBean is null; on
             * success, code is 0 and msg is empty.
             */
            void next(boolean isSuccess, int code, String msg, VipCardProjectBean projectBean);
        }

        void getVipCardDetail(String id, VipProjectCall call);
    }


}
