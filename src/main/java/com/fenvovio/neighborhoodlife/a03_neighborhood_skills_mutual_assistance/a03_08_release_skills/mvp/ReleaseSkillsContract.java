/*
 * Declares the skill-release screen's view callbacks: a success notice and an error display; the
 * presenter side declares no methods.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_08_release_skills.mvp;

import com.fenvovio.baselibrary.mvp.IView;

public interface ReleaseSkillsContract {
    interface ReleaseSkillsView extends IView {
        void showText();

        void showError(String errorMsg);
    }

    interface ReleaseSkillsPresenter {

    }
}
