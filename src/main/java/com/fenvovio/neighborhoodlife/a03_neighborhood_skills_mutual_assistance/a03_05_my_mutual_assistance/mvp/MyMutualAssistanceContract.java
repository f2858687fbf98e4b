/*
 * Declares the view callbacks the presenter drives: list data, error text, and showText after a
 * delete succeeds. The presenter side declares no methods.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_05_my_mutual_assistance.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_05_my_mutual_assistance.bean.MyMutualAssistanceBean;

import java.util.List;

public interface MyMutualAssistanceContract {
    interface MyMutualAssistanceView extends IView {
        void getData(List<MyMutualAssistanceBean> bean);
        void showError(String errorMsg);
        void showText();
    }

    interface MyMutualAssistancePresenter {

    }
}
