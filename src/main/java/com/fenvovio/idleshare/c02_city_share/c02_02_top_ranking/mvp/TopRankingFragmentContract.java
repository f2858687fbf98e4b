/*
 * Declares the MVP contract for a ranking list page: the view receives a GoodsInfoBean to show,
 * and the presenter role has no methods.
 */
package com.fenvovio.idleshare.c02_city_share.c02_02_top_ranking.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.idleshare.c02_city_share.c02_02_top_ranking.bean.GoodsInfoBean;

public interface TopRankingFragmentContract {


    interface TopRankingView extends IView {
        void showGoosData(GoodsInfoBean bean);

    }

    interface TopRankingPresenter {

    }

}
