/*
 * Defines the two sides of the applicable-store screen. The presenter takes the card order id and
 * card id, and the view gets each shop list back separately, or an error code and message for
 * each.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_12_application_store.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_12_application_store.bean.ApplicationStoreBean;

import java.util.List;

/**
 * @Description:适用门店协议类
 */

public class ApplicationStoreContract {
    public interface ApplicationStoreView extends IView {
        void canUseList(List<ApplicationStoreBean.CanUseBean> list);
        void canUseListError(int code, String msg);
        void noUseList(List<ApplicationStoreBean.NoUseBean> list);
        void noUseListError(int code, String msg);
    }

    public interface ApplicationStorePresenter {
        void getApplicationStore(String vipCardOrderId,String vipCardId);
    }
}
