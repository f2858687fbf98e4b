/*
 * Declares what the circle member screen and its presenter owe each other: the view gets a member
 * list or an attention-status result, each with an error counterpart, and the presenter offers one
 * request for each.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_06_villager_people.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_06_villager_people.bean.AttentionStatus;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_06_villager_people.bean.CirclePeople;

import java.util.List;

public class CirclePeopleContract {

    public interface CirclePeopleView extends IView{

        void showCirclePeople(List<CirclePeople> mList);

        void showCirclePeopleError(int code, String msg);

        void showSetAttetionStatus(AttentionStatus mAttentionStatus);

        void showSetAttetionStatusError(int code, String msg);

    }

    public interface CirclePeoplePresenter{

        void circlePeople(String circleId);

        void setAttetionStatus(String neighbourId);
    }
}
