/*
 * Defines the view callbacks for the result of submitting a key-value map, and the presenter
 * method that takes that map.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.mvp;

import com.fenvovio.baselibrary.mvp.IView;

import java.util.Map;

public class GoodsContract {
    public interface GoodsView extends IView {
        void setTopicBusiness();
        void setTopicBusinessError(int code,String msg);
    }

    public interface GoodsPresenter {
        void setTopicBusiness(Map<String, Object> map);
    }
}
