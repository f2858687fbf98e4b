/*
 * Defines the three roles of the neighbor-circle screen: the model runs the requests and reports
 * through one-shot callbacks, the presenter takes calls from the screen, and the view receives
 * results. Each presenter method pairs with one model method. The outcome of that method reaches
 * either the matching view success method or its Error variant, which carries the failure code and
 * message.
 */
package com.fenvovio.neighborhoodlife.a16_hot_chat.a16_02_neighbor_circle.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_02_neighbor_circle.bean.NeighborCircleBean;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_02_neighbor_circle.bean.NeighborTopicBean;

public interface NeighborCircleContract {
    interface NeighborCircleModle {
        void changeInterestGroup(String circleId, int executeType, int groupType, ChangeInterestGroupCall call);

        void getCircleList(String circleId, int page, NeighborCircleContract.NeighborCircleModle.CircleListCall call);

        void getPeopleInfo(String circleId, NeighborCircleContract.NeighborCircleModle.PeopleInfoCall call);

        /**
         * Each callback gets a success flag first; msg and code describe a failure, and data
         * carries the parsed response.
         */
        interface CircleListCall {
            void next(boolean b, String msg, int code, NeighborTopicBean data);
        }

        interface PeopleInfoCall {
            void next(boolean b, String msg, int code, NeighborCircleBean data);
        }

        interface ChangeInterestGroupCall {
            void next(boolean b, String msg, int code);
        }
    }

    interface NeighborCirclePresenter {
        void changeInterestGroup(String circleId, int executeType, int groupType);

        void getCircleTopicList(String circleId, int page);

        void getPeopleInfo(String circleId);
    }

    interface NeighborCircleView extends IView {
        void changeInterestGroup();

        void changeInterestGroupError(int code, String msg);

        /**
         * isFirstPager tells the view whether this list came from the first page rather than a
         * later one.
         */
        void getCircleList(NeighborTopicBean data, boolean isFirstPager);

        void getCircleListError(int code, String msg);

        void getPeopleInfo(NeighborCircleBean data);

        void getPeopleInfoError(int code, String msg);
    }
}
