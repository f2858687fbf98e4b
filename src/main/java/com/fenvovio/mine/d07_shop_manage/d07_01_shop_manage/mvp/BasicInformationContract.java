/*
 * Declares both sides of the shop basic-information screen. Each presenter request has a matching
 * view callback, which BasicInformationPresenter invokes once the model reports back.
 */
package com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.mvp;

import com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.bean.ShopInfoBean;
import com.fenvovio.mine.d07_shop_manage.d07_01_shop_manage.bean.ShopTypeBean;

import java.util.Map;

/**
 * BasicInformationFragment
 */
public class BasicInformationContract {
    public interface BasicInformationView {
        void backShopIndustryType(ShopTypeBean shopTypeBean); //后台获取当前店铺类型返回

        void backShopInfo(ShopInfoBean shopInfoBean); //后台店铺具体信息返回

        /**
         * BasicInformationPresenter always passes null here, so success carries no data.
         */
        void backUpdateShop(Object object); //店铺信息更新返回
    }

    public interface BasicInformationPresenter {
        void getShopIndustryType(); //后台获取当前店铺类型

        void getShopInfo(); //后台获取店铺具体信息

        void updateShop(Map<String, Object> map); //更新店铺信息
    }
}
