/*
 * Declares the search-results screen. A search returns one CircleBean rather than a list. Acting
 * on a circle reports either success without data or an error code and message.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.bean.CircleBean;

public class SearchCircleResultContract {

    public interface SearchCircleResultView extends IView {
        void showSearchCircleResult(CircleBean data);

        void showSearchCircleResultError(int code, String message);

        void showOperateCircle();

        void showOperateCircleError(int code, String message);
    }


    public interface SearchCircleResultPresenter {
        /**
         * The search text comes first, then the estate id, then the page to load.
         */
        void searchCircle(String searchInfo, String estateId, int page);

        /**
         * Takes the same estate and circle pair as the more-circles screen's operateCircle.
         */
        void operateCircle(String estateId, String circleId);
    }
}
