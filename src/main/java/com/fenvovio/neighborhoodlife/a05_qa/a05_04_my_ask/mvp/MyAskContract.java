/*
 * Pairs the view callback that receives the loaded question list with the presenter call that
 * starts loading it.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_04_my_ask.mvp;

import com.fenvovio.neighborhoodlife.a05_qa.a05_04_my_ask.bean.MyAskBean;

import java.util.List;

public class MyAskContract {
    public interface MyAskView {
        void backMyQuestionList(List<MyAskBean> list);
    }

    public interface MyAskPresenter {

        void getMyQuestionList();

    }
}
