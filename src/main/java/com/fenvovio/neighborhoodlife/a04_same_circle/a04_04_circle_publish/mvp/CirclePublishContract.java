/*
 * Declares the contract for the circle publish screen. It has a presenter interface with three
 * requests. The view interface gets one success method and one error method for each request, and
 * each error method carries a code and a message.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_04_circle_publish.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_04_circle_publish.bean.CircleTopic;

import java.util.LinkedList;
import java.util.List;

/**
 * 圈子发布
 */
public class CirclePublishContract {

    /**
     * Implemented by CirclePublishPresenter. The imageurls list for publishTopic holds local image
     * paths and may contain the placeholder entry "sample".
     */
    public interface CirclePublishPresenter {
        // 版块话题发布
        void publishTopic(String title, String content, LinkedList<String> imageurls, String circleId);

        //讨论话题发布
        void publishView(String circleId, String content);

        // 我的圈子列表
        void getMyCircleList();

    }

    public interface CirclePublishView extends IView {

        //版块话题发布成功
        void publishTopic();

        //版块话题发布失败
        void publishTopicError(int code, String msg);

        //讨论话题发布成功
        void publishView();

        //讨论话题发布失败
        void publishViewError(int code, String msg);

        // 我的圈子列表
        void getMyCircleList(List<CircleTopic> topicList);

        // 我的圈子列表获取失败
        void getMyCircleListError(int code, String msg);

    }

}
