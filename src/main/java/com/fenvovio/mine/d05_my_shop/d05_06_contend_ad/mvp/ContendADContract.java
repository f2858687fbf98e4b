/*
 * Pairs each presenter request with its view callback: drawAdvertisement(map) answers through
 * backAdvertisement with a JSONObject, and getDrawInfo(shopId) answers through backDrawInfo with a
 * DrawInfo.
 */
package com.fenvovio.mine.d05_my_shop.d05_06_contend_ad.mvp;

import com.fenvovio.mine.d05_my_shop.d05_06_contend_ad.bean.DrawInfo;

import java.util.Map;

import org.json.JSONObject;

public class ContendADContract {

    public interface ContendADPresenter {

        void drawAdvertisement(Map<String, Object> map);

        void getDrawInfo(String shopId);

    }

    public interface ContendADView {

        void backAdvertisement(JSONObject jsonObject);

        void backDrawInfo(DrawInfo drawInfo);

    }

}
