/*
 * Pairs the presenter requests for the publicity screen with the view methods that receive their
 * results. Each request takes no data beyond the banner's carousel type, and each success comes
 * back through the matching back* method. Errors are not part of this contract.
 */
package com.fenvovio.mine.d12_publicity.d12_01_publicity.mvp;

import com.fenvovio.binner.BannerBean;
import com.fenvovio.mine.d12_publicity.d12_01_publicity.bean.AdDataBean;

import java.util.List;

import org.json.JSONObject;

public class PublicityContract {

    /**
     * 控制器的基本功能
     */
    public interface PublicityPresenter {
        /**
         * 广告数据
         */
        void getAdData();

        /**
         * WiFi相关广告数据
         */
        void getWifiData();
        /**
         * 获取轮播图
         */
        void getBannerList(int carouselType);

        /**
         * 获取WiFi开通状态
         */
        void getWifiState();

    }

    /**
     * 视图的基本功能
     */
    public interface PublicityView {

        void backAdData(AdDataBean adDataBean);

        void backBannerList(List<BannerBean> bannerBeanList);

        void backWifiData(AdDataBean adDataBean);
        /**
         * Receives the raw status object; the activity reads its openState field to choose a page.
         */
        void backWifiState( JSONObject jsonObject);


    }

}
