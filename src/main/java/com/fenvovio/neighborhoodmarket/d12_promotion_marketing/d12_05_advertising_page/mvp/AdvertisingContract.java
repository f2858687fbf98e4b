/*
 * Declares the presenter and view roles for the ad booth price screen: the presenter starts a
 * price request, and the view receives the parsed result.
 */
package com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_05_advertising_page.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_05_advertising_page.bean.AdvertisingBean;

public class AdvertisingContract {

    public interface AdvertisingPresenter {

        void getAdPrice();

    }

    public interface AdvertisingView extends IView {

        void showAdPrice(AdvertisingBean advertisingBean);

    }
}
