/*
 * Groups the view and presenter interfaces for a dialog that loads the circles and channels of an
 * estate and follows the ones the user picks. Each presenter request has a matching success method
 * and error method on the view.
 */
package com.fenvovio.neighborhoodlife.a14_commmon_dalog.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a14_commmon_dalog.bean.CircleBean;
import com.fenvovio.neighborhoodlife.a14_commmon_dalog.bean.InterestGroupBean;

public class CommonDialogContract {

    public interface CircleHomeView extends IView {
        void getCircleAllList(CircleBean circleBean);
        void getCircleAllListError(int code, String msg);
        void focusCricle();
        /**
         * Error counterpart of focusCricle; it is told apart from the success method only by its
         * code and message parameters.
         */
        void focusCricle(int code, String msg);

        void getChannelList(InterestGroupBean interestGroupBean);
        void getChannelListError(int code, String msg);
        void focusChannelGroup();
        void focusChannelGroupError(int code, String msg);
    }

    public interface CommonDialogPresenter {
        void getCircleAllList(String estateId);
        void focusCricle(String cricleList);

        void getChannelList(String estateId);
        /**
         * Takes the chosen ids already joined into one string; the presenter sends the string
         * unchanged.
         */
        void focusChannelGroup(String channelIdList);
    }
}
