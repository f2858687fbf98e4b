/*
 * Defines the request side and the reply side of the search-result screen. Each of the five
 * presenter requests has a success callback and an error callback on the view, and the error
 * callback takes a code and a message. The presenter in this package calls one of the two after
 * hiding progress, and only while a view is attached.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_11_search_result.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_11_search_result.bean.CircleBean;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_11_search_result.bean.PointBean;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_11_search_result.bean.PostResult;

public class SearchResultContract {

    public interface SearchResultPresenter{
        void searchTopicAndView(String searchInfo, String estateId, int page);
        void searchCircle(String searchInfo, String estateId, int page);
        void operateCircle(String estateId, String circleId);
        /**
         * voteVal goes into the request unchanged, and the reply comes back as a PostResult.
         */
        void setMyView(String viewId,int voteVal );
        void setPoint(String topicId,String circleId,int postType);

    }

    public interface SearchResultView extends IView {
        void searchTopicAndView(PointBean pointBean);
        void searchTopicAndViewError(int code, String msg);
        void searchCircle(CircleBean circleBean);
        void searchCircleError(int code, String msg);
        void operateCircle();//操作成功
        void operateCircleError(int code, String msg);
        void setMyView(PostResult postResult);//操作成功
        void setMyViewError(int code, String msg);
        void setPoint();//操作成功
        void setPointError(int code, String msg);
    }

}
