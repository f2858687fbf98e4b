/*
 * Contract for the skills screen: the view gets two getData overloads, one for the skills list and
 * one for the attention state, and the presenter side declares nothing.
 */
package com.fenvovio.common.g14_other_personal_page.g14_03_his_skills.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.bean.AttentionBean;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.bean.HisSkillsBean;

public interface HisSkillsContract {
    interface HisSkillsPresenter {

    }

    interface HisSkillsView extends IView {
        void getData(HisSkillsBean data);
        void getData(AttentionBean data);
    }
}
