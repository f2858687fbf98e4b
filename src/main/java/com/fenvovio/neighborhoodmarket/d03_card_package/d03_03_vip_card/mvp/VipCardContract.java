/*
 * Pairs a presenter that requests VIP cards for a longitude and latitude with a view that receives
 * the parsed bean or an error code and message.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_03_vip_card.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_03_vip_card.bean.VipCardBean;

public class VipCardContract {
    public interface VipCardPresenter {
        void getVIPCard(double lon, double lat);
    }

    public interface VipCardView extends IView {
        void vipCard(VipCardBean vipCardBean);
        void vipCardError(int code, String msg);
    }
}
