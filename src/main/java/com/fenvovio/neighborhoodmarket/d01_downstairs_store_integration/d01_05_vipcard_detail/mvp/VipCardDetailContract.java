/*
 * Fixes the three roles of the VIP card detail screen and the two callbacks linking them: the
 * presenter calls the model, the model answers through VipCardDetailCall or VipCardToPackageCall,
 * and the presenter turns each answer into a view call.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_05_vipcard_detail.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_05_vipcard_detail.bean.VipCardDetailBean;

public interface VipCardDetailContract {
    interface IVipCardDetailPresenter {
        void getVipCardDetail();

        void postCardToCardPackage(String orderPoice);
    }

    interface IVipCardDetailView extends IView {
        void finishVipCardDetail(VipCardDetailBean beans);

        void finishError();

        void finishPostCardToPackage(String orderId);

        void toast(String toast);
    }

    interface IVipCardDetailModel {
        void getVipCardDetail(VipCardDetailCall call);

        void postCardToPackage(String orderPoice, VipCardToPackageCall cardToPackageCall);

        interface VipCardDetailCall {

            void next(VipCardDetailBean beans);

            /**
             * Receives the failure message and numeric code; the presenter handles code 1005 apart
             * from all others.
             */
            void failer(String msg, int code);
        }

        interface VipCardToPackageCall {
            void next(String orderId);

            void failer(String msg);

        }
    }
}
