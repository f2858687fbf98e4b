/*
 * Declares the two sides of the channel-list screen: the view methods a presenter calls back with
 * results or with an error code and message, and the presenter methods the view calls to load
 * channels or to follow them.
 */
package com.fenvovio.neighborhoodlife.a08_interest_group.a08_02_more.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a08_interest_group.a08_02_more.bean.InterestMoreBean;

import java.util.List;

public class InterestMoreContract {

    public interface InterestMoreView extends IView {
        /**
         * 关注频道
         */
        void focusChannelGroup();
        void focusChannelGroupError(int code, String message);

        /**
         * 获取关注频道
         */
        void getMoreChannelGroup(List<InterestMoreBean> interestMoreBeanList);
        void getMoreChannelGroupError(int code, String message);

    }

    public interface InterestMorePresenter {
        /**
         * 关注频道
         */
        void focusChannelGroup(String jsonString);

        /**
         * 获取关注频道
         */
        void getMoreChannelGroup();

    }

}
