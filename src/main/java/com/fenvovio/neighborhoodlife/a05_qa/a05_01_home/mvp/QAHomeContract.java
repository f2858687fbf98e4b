/*
 * Pairs the requests the Q&A home screen sends to its presenter with the view callbacks that
 * return the parsed results. Presenter methods take request arguments, and view methods receive
 * lists and beans.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_01_home.mvp;

import com.fenvovio.binner.BannerBean;
import com.fenvovio.neighborhoodlife.a05_qa.a05_01_home.bean.AskListBean;
import com.fenvovio.neighborhoodlife.a05_qa.a05_08_yellow_pages.bean.YellowPagesBean;

import java.util.ArrayList;
import java.util.List;

public class QAHomeContract {

    public interface QAHomePresenter {
        void getBannerList(int type);

        void getIndexYellowPageList();

        void getQAList(int page);

        void getYellowPages();
    }

    /**
     * The shown presenter calls these only after it has checked that its view is non-null.
     */
    public interface QAHomeView {
        void backBannerList(List<BannerBean> bannerBeanList);

        void getIndexYellowPageList(ArrayList<String> yellPagesIndexList);

        void backYellowPages(List<YellowPagesBean> yellowPagesBeanList);

        void backQAList(AskListBean askListBean);
    }

}
