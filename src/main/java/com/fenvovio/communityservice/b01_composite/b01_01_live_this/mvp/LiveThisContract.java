/*
 * Pairs the requests that the home page presenter offers with the callbacks its view receives.
 * Each presenter request has a matching back… callback on the view that delivers the result: a
 * bean list, a raw JSONObject, a plain Object, or for the door request nothing at all.
 */
package com.fenvovio.communityservice.b01_composite.b01_01_live_this.mvp;

import com.fenvovio.binner.BannerBean;
import com.fenvovio.communityservice.b01_composite.b01_01_live_this.bean.HandpickServeBean;
import com.fenvovio.communityservice.b01_composite.b01_01_live_this.bean.RecommendServiceBean;
import com.fenvovio.communityservice.b01_composite.b01_01_live_this.bean.SignUserBean;
import com.fenvovio.communityservice.b01_composite.b01_01_live_this.bean.VIPCardBean;
import com.fenvovio.communityservice.b01_composite.b01_01_live_this.bean.WuyeCommentLabelBean;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class LiveThisContract {

    public interface LiveThisView {

        void backBannerList(List<BannerBean> data);

        void backHandpickServe(List<HandpickServeBean> data);

        void backPropertyCensus(JSONObject data);

        void backIsComment(JSONObject data);

        void backPutPropertyComment(Object data);

        void backRecommendService(List<RecommendServiceBean> data);

        void backSignUser(List<SignUserBean> data);

        void backWuyeCommentLabel(List<WuyeCommentLabelBean> data);

        void backVIPList(List<VIPCardBean> data);

        /**
         * Takes no argument: only the fact that the door request succeeded is reported.
         */
        void backOpenDoor();

    }

    public interface LiveThisPresenter {

        void getBannerList(int carouselType);

        void getHandpickServe();

        void getPropertyCensus(String estateId);

        void getIsComment();

        /**
         * The parameter map is forwarded as built by the caller. No fields are added on the way.
         */
        void putPropertyComment(Map<String, Object> param);

        void getRecommendService();

        void getSignUser();

        void getWuyeCommentLabel();

        /**
         * vipType is sent to the server under the key vipType.
         */
        void getVIPList(int vipType);

        void openDoor();
    }

}
