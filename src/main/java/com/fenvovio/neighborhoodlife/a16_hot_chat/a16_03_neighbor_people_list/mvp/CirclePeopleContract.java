/*
 * Declares both sides of the neighbour-people MVP pair. The view receives a people list or an
 * error code and message, and a new attention status or its error. The presenter loads the people
 * of a circle by id and sets attention for one neighbour by id.
 */
package com.fenvovio.neighborhoodlife.a16_hot_chat.a16_03_neighbor_people_list.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_03_neighbor_people_list.bean.AttentionStatus;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_06_villager_people.bean.CirclePeople;

import java.util.List;

public class CirclePeopleContract {

    public interface CirclePeopleView extends IView {

        /**
         * 附近人列表
         *
         * @param list
         */
        void showCirclePeople(List<CirclePeople> list);

        void showCirclePeopleError(int code, String msg);

        void showSetAttetionStatus(AttentionStatus attentionStatus);

        void showSetAttetionStatusError(int code, String msg);

    }

    public interface CirclePeoplePresenter {
        /**
         * 附近人列表
         *
         * @param circleId
         */
        void circlePeople(String circleId);

        void setAttetionStatus(String neighbourId);
    }

}
