/*
 * Declares the more-skills contract: the presenter side has no methods, and the view receives
 * either parsed skill data through getData or an error message through showError.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_07_skillsList.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_07_skillsList.bean.MoreSkillBean;

public interface MoreSKillsContract  {
    interface MoreSKillsPresenter{

    }

    /**
     * 所有view的接口
     */
    interface MoreSKillsView extends IView{
         /**
          * 更多技能接口
          */
        void getData(MoreSkillBean bean);

        /**
         * 错误接口
         */
        void showError(String errorMsg);
    }
}
