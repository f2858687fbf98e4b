/*
 * Declares the callbacks the presenter drives on the screen: getData with the loaded skills, show
 * after a status change, showText after a description edit, and showError on failure.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_04_my_skills.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_04_my_skills.bean.MySkillsBean;

import java.util.List;

public interface MySkillsContract {
    interface MySkillsPresenter {
    }

    interface MySkillsView extends IView {
        void showText();

        void show();

        @Override
        void showError(String errorMsg);

        void getData(List<MySkillsBean.SkillListBean> bean);
    }
}
