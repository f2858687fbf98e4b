/*
 * Pairs the presenter calls for loading usable flowers and publishing a question with the view
 * callbacks that receive each result.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_07_publish.mvp;

import java.util.Map;

import org.json.JSONObject;

public class PublishAskContract {

    public interface PublishAskPresenter {

        void getMyUsableFlower();

        void publishAsk(Map<String,Object> params);

    }

    public interface PublishAskView {
        void backMyUsableFlower(JSONObject data);

        void backPublishAsk();


    }
}
