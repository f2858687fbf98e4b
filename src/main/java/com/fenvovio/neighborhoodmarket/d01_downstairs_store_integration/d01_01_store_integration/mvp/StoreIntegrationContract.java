/*
 * Defines the three layers of the downstairs-store screen. The view receives finished data or a
 * toast message, and the presenter exposes four loads. The model reports each load through its own
 * single-method callback, and every callback carries an isFinish flag, a message and a payload, so
 * the presenter can pick between a finish method and a toast.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.binner.BannerBean;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.bean.DownStairsStoreDataBean;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.bean.ShopTypeBean;

import java.util.List;

/**
 * 楼下店铺集成-契约模式接口
 */
public interface StoreIntegrationContract {
    /**
     * 楼下店铺集成-View层
     */
    interface IStoreIntegrationView extends IView {
        //展示吐丝
        void toast(String msg);

        //完成数据字典数据
        void finishShopType(List<ShopTypeBean> dictData);

        //完成轮播图
        void finishBannerData(List<BannerBean> bannerData);

        //展示楼下店铺资源数据
        void finishDownStairsStoreData(DownStairsStoreDataBean bean, boolean isInit);

        //特色专区数据
        void finishPreferenceData(List<Object> preferenceData, boolean isInit);
    }

    /**
     * 楼下店铺集成-Presenter层
     */
    interface IStoreIntegrationPresenter {

        //获取轮播图
        void getBannerData(String carousel, String plate);

        //获取数据字典-店铺类型数据
        void getDataDict(String ddCode, String plate);

        //获取楼下店铺数据
        void getDownStairsStoreData(double lat, double lng, String id, int page);

        //获取特色专区数据
        void getPreferenceAreaData(int page);
    }

    /**
     * 楼下店铺集成-Model层
     */
    interface IStoreIntegrationModel {
        interface BannerCall {
            /**
             * In StoreIntegrationModel, isFinish true comes with the parsed list and an empty
             * message; false comes with the error text and a null list.
             */
            void next(boolean isFinish, String msg, List<BannerBean> bannerData);
        }

        void getBannerData(String carousel, String plate, BannerCall call);

        interface DictCall {
            void next(boolean isFinish, String msg, List<ShopTypeBean> dictData);
        }

        void getDataDictData(String ddCode, String plate, DictCall call);

        interface DownStairsStoreCall {
            void next(boolean isFinish, String msg, DownStairsStoreDataBean bean);
        }

        /**
         * page goes to the request as a string; the presenter treats page 1 as the initial load.
         */
        void getDownStairsStoreData(double lat, double lng, String id, int page, DownStairsStoreCall call);

        interface PreferenceAreaCall {
            /**
             * On the first page the list mixes TitleBean, VipCardBean, EmptyBean and goods
             * entries, which is why its element type is Object.
             */
            void next(boolean isFinish, String msg, List<Object> bean);
        }

        void getPreferenceAreaData(int page, PreferenceAreaCall call);
    }
}
