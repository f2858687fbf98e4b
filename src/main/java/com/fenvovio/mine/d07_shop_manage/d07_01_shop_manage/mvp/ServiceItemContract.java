/*
 * Declares both sides of the service-item screen. Each of the three presenter requests has one
 * view callback, and the two update callbacks carry no data.
 */
package com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.mvp;

import com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.bean.ServiceItemBean;

/**
 * ServiceItemFragment
 */
public class ServiceItemContract {
    public interface ServiceItemView {
        void backShopProjectList(ServiceItemBean bean);

        void backDelServiceItem();

        void backUpdateService();
    }

    public interface ServiceItemPresenter {

        /**
         * The presenter sends this value as releaseState.
         */
        void getShopProjectList(int type);

        void updateServiceItem(int type, String goodsIdgroup);

        void delServiceItem(String goodsIdgroup);
    }
}
