/*
 * Declares the two interfaces of the circle home screen: CircleHomeView receives results and
 * CircleHomePresenter accepts requests. Each presenter method has a view method of the same name
 * that gets the parsed result. Each view result method also has a companion that takes an error
 * code and a message. The data types match what CircleHomeModel hands to its listener callbacks.
 * setPoint and focusCricle deliver no data on success, matching the model's data-less callbacks.
 * The class is marked deprecated and holds no state.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.AttentionStatus;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.CircleBean;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.CircleHome;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.CirclePost;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.KeyChat;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.PostResult;

import java.util.List;

@Deprecated
public class CircleHomeContract {

    public interface CircleHomeView extends IView {

        /**
         * getCircleList
         */
        void getCircleList(List<CircleHome> data);

        void getCircleListError(int code, String msg);


        /**
         * getCircleTopicListAll
         */
        void getCircleTopicListAll(CirclePost data);

        void getCircleTopicListAllError(int code, String msg);


        /**
         * setMyView
         */
        void setMyView(PostResult data);

        void setMyViewError(int code, String msg);


        /**
         * setPoint
         */
        void setPoint();

        void setPointError(int code, String msg);


        /**
         * selectKeyChatCircleList
         */
        void selectKeyChatCircleList(List<KeyChat> data);

        void selectKeyChatCircleListError(int code, String msg);


        /**
         * 邻区-全部圈子列表中
         */
        void getCircleAllList(CircleBean data);

        void getCircleAllListError(int code, String msg);


        /**
         * 邻区-全部圈子列表中  关注圈子
         */
        void focusCricle();

        /**
         * This error counterpart reuses the name focusCricle and differs only in its (int, String)
         * parameters, so an implementer overrides two methods with the same name.
         */
        void focusCricle(int code, String msg);


        /**
         * 邻区-全部圈子列表中  查询是否关注
         */
        void isAttention(AttentionStatus data);

        void isAttentionError(int code, String msg);

    }


    /**
     * Its parameters are plain strings and ints, whereas CircleHomeModel's methods take a Map of
     * request parameters.
     */
    public interface CircleHomePresenter {

        void getCircleList(String typeDirectiry);


        void getCircleTopicListAll(String typeDirectiry, int num);


        void setMyView(String totalDirectiry, int num);


        void setPoint(String daretIon, String totalDirectiry, int num);


        void selectKeyChatCircleList(String typeDirectiry, int type);


        void getCircleAllList(String userId);


        void focusCricle(String circleId);


        void isAttention(String circleId);


    }

}
