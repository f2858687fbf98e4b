/*
 * Pairs the screen and the presenter for the interest channel feature. The presenter offers three
 * requests: the channels of an estate, following channels given as a JSON string, and the joined
 * groups. The view has a success callback and an error callback for each, and each error callback
 * gets a code and a description.
 */
package com.fenvovio.neighborhoodlife.a08_interest_group.a08_01_home.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a08_interest_group.a08_01_home.bean.InterestHomeBean;
import com.fenvovio.neighborhoodlife.a14_commmon_dalog.bean.InterestGroupBean;

import java.util.List;

/**
 * 兴趣调频: the channels of an estate to pick from, joining them, and the joined groups.
 */
public class InterestContract {

    public interface InterestView extends IView {
        void getChannelList(InterestGroupBean data);

        void getChannelListError(int error, String desc);

        void getChannelGroupList(List<InterestHomeBean> data);

        void getChannelGroupListError(int error, String desc);

        void focusChannelGroup();

        void focusChannelGroupError(int error, String desc);
    }

    public interface InterestPresenter {
        void getChannelList(String estateId);

        void focusChannelGroup(String jsonString);

        void getChannelGroupList();
    }
}
