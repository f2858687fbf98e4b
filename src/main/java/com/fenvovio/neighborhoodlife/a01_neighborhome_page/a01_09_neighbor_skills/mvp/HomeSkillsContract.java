/*
 * Pairs the view and presenter interfaces of the skill-test screen. The presenter loads the test
 * options and submits one chosen skill, extent and work time. The view receives each result, or an
 * error code and message.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_09_neighbor_skills.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_09_neighbor_skills.bean.HomeSkillsBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_09_neighbor_skills.bean.TestSkillsBean;

/**
 * @des Home
 */
public class HomeSkillsContract {
    public interface HomeSkillsView extends IView {
        //获取测试
        void getStillTest(HomeSkillsBean home);

        /**
         * Gets the ApiException code and message when loading the options fails.
         */
        void getStillTestError(int code, String error);
        //获得测试结果
        void reckonSkill(TestSkillsBean bean);

        void reckonSkillError(int code, String error);
    }

    /**
     * Implemented by HomeSkillsPresenter, which starts each request.
     */
    public interface HomeSkillsPresenter {
        //获取测试
        void getStillTest();

        //获得测试结果
        void reckonSkill(String skillId, String extentId, String workTimeId);
    }
}
