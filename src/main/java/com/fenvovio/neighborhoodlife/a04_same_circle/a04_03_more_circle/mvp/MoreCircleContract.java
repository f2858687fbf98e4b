/*
 * Defines both sides of the more-circles screen: four presenter requests, each keyed by an estate
 * id. For each request, the view has a success method and an error method that takes a code and a
 * message.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.bean.NeighborLike;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.bean.NewCircleBean;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.bean.SuperCircle;

import java.util.List;

public class MoreCircleContract {
    /**
     * view层
     */
    public interface MoreCircleView extends IView {
        /**
         * 显示超级圈
         */
        void showSuperCircle(List<SuperCircle> data);

        void showSuperCircleError(int code, String message);

        /**
         * 显示社区达人
         */
        void showNeighborLikes(List<NeighborLike> data);

        void showNeighborLikesError(int code, String message);

        /**
         * 添加圈子成功
         */
        void showOperateCircle();

        void showOperateCircleError(int code, String message);

        /**
         * 显示最新发布
         */
        void newMyCircle(List<NewCircleBean> data);

        void newMyCircleError(int code, String message);
    }

    /**
     * presenter层接口
     */
    public interface MoreCirclePresenter {
        void getNeighborLikes(String estateId);

        void getSuperCircle(String estateId);

        /**
         * Acts on one circle within an estate. Success arrives through showOperateCircle, which
         * carries no data.
         */
        void operateCircle(String estateId, String circleId);

        void newMyCircle(String estateId);
    }
}
