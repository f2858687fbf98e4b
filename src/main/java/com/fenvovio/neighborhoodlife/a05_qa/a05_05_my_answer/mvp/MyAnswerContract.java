/*
 * Pairs the presenter call that starts loading the user's answers with the view callback that
 * receives the loaded list.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_05_my_answer.mvp;

import com.fenvovio.neighborhoodlife.a05_qa.a05_05_my_answer.bean.MyAnswerBean;

import java.util.List;

public class MyAnswerContract {

    public interface MyAnswerView {
        void backMyAnswerList(List<MyAnswerBean> answerBeanList);
    }

    public interface MyAnswerPresenter {
        void getMyAnswerList();
    }

}
