/*
 * Declares both sides of the yellow pages screen: the presenter's request to load the categories
 * and the view's callback that receives the loaded list.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_08_yellow_pages.mvp;

import com.fenvovio.neighborhoodlife.a05_qa.a05_08_yellow_pages.bean.YellowPagesBean;

import java.util.List;

public class YellowPagesContract {
    public interface YellowPagesView {
        void backYellowPages(List<YellowPagesBean> yellowPagesBeans);
    }

    public interface YellowPagesPresenter {
        void getYellowPages();
    }
}
