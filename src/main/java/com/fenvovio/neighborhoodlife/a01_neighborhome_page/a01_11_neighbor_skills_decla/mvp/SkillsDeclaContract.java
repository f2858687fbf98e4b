/*
 * Declares the skill-declaration MVP pair: the presenter sends one request with four strings, and
 * the view learns only of success, or of an error code with its message.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_11_neighbor_skills_decla.mvp;

import com.fenvovio.baselibrary.mvp.IView;

public class SkillsDeclaContract {

    public interface SkillsDeclaView extends IView {

        void drawSkill();

        void drawSkillError(int errorCode, String msg);

    }

    public interface SkillsDeclaPresenter {

        void drawSkill(String skillId, String decla, String extentId, String workTimeId);

    }
}
