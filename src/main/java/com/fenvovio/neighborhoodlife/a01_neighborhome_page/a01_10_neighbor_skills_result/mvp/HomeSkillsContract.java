/*
 * Defines the MVP pair for the skill test: the presenter starts a fetch or a skill calculation,
 * and the view gets either the parsed result or an error code with its message.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_10_neighbor_skills_result.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_09_neighbor_skills.bean.HomeSkillsBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_09_neighbor_skills.bean.TestSkillsBean;

public class HomeSkillsContract {
    public interface HomeSkillsView extends IView {
        void getStillTest(HomeSkillsBean homeSkillsBean);

        void getStillTestError(int errorCode, String msg);

        void reckonSkill(TestSkillsBean homeSkillsBean);

        void reckonSkillError(int errorCode, String msg);
    }

    public interface HomeSkillsPresenter {

        void getStillTest();

        /**
         * Two of the argument names differ from the keys the presenter sends: extent goes under
         * extentId and workId goes under workTimeId.
         */
        void reckonSkill(String skillId, String extent, String workId);
    }
}
