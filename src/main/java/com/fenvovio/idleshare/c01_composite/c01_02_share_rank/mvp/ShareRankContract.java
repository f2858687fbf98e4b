/*
 * Defines the two sides of the ranking screen. The view gets one success callback and one error
 * callback for each request, census and ranking. The presenter starts those two requests.
 */
package com.fenvovio.idleshare.c01_composite.c01_02_share_rank.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.idleshare.c01_composite.c01_02_share_rank.bean.ShareCountBean;
import com.fenvovio.idleshare.c01_composite.c01_02_share_rank.bean.ShareRankBean;

public class ShareRankContract {


    public interface ShareRankView extends IView {

        void getCensus(ShareCountBean bean);

        void getCensusError(int code, String errorInfo);

        void getShareRank(ShareRankBean bean);

        void getShareRankError(int code, String errorInfo);
    }

    public interface ShareRankPresenter {

        void getCensus();

        void getShareRank();


    }

}
