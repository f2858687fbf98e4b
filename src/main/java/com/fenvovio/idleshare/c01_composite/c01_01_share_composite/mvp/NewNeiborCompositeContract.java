/*
 * Defines the neighbour share screen in three parts. Presenter requests cover the platform pool,
 * the paged neighbour share list and the share ranking. View methods receive each result or an
 * error. A model interface reports back through one-method callbacks, whose next carries a success
 * flag, a code, a message and the parsed data.
 */
package com.fenvovio.idleshare.c01_composite.c01_01_share_composite.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.bean.ShareBeanList;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.bean.SharePoolBean;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.bean.ShareRankBean;

import java.util.List;

public interface NewNeiborCompositeContract {

    //控制类
    interface NewNeiborCompositePresenter {
        //平台拼盘
        void getPlatPool(String communityId);

        //邻里分享
        void newGetNeighbourShare(int communityId, int page);

        //邻里排行
        void newGetShareExample(String communityId);
    }

    //视图类
    interface NewNeiborCompositeView extends IView {

        //平台拼盘
        void getPlatPool(List<SharePoolBean> sharePoolBean);

        //平台拼盘
        void getPlatPoolError(int errCode, String errMessage);

        //邻里分享
        void newGetNeighbourShare(ShareBeanList sharePoolBean, boolean isRefresh);

        //邻里分享
        void newGetNeighbourShareError(int errCode, String errMessage);

        //邻里排行
        void newGetShareExample(ShareRankBean sharePoolBean);

        //邻里排行
        void newGetShareExampleError(int errCode, String errMessage);
    }

    /**
     * Each model request takes its own callback type, so a result goes to the caller that started
     * it rather than to a shared listener.
     */
    interface NewNeiborCompositeModel {
        interface PlatPoolCall {
            void next(boolean success, int code, String message, List<SharePoolBean> data);
        }

        void getPlatPool(String userCommunityId, PlatPoolCall platPoolCall);

        interface GetNeighbourShareCall {
            void next(boolean success, int code, String message, ShareBeanList data);
        }

        /**
         * The page number is handed on to the request as given.
         */
        void newGetNeighbourShare(int communityId, int page, GetNeighbourShareCall call);

        interface GetShareExampleCall {
            void next(boolean success, int code, String message, ShareRankBean data);
        }

        void newGetShareExample(String communityId, GetShareExampleCall call);
    }

}
