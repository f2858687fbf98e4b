/*
 * Declares the MVP contract for the ranking screen's tabs: the view shows a list of TabBean tabs,
 * and the presenter role has no methods.
 */
package com.fenvovio.idleshare.c02_city_share.c02_02_top_ranking.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.idleshare.c02_city_share.c02_02_top_ranking.bean.TabBean;

import java.util.List;

public interface TopRankingContract {


    interface TopRankingView extends IView {
        /**
         * 展示标签布局
         */
        void showTab(List<TabBean> tabBeanList);
    }

    interface TopRankingPresenter {

    }

}
