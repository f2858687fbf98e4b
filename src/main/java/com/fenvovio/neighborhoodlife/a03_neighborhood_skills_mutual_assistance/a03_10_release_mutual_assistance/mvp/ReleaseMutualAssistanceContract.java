/*
 * Declares the screen's MVP contract: the view shows a success message, fills the form from a
 * MutualHelpDetailBean or shows an error string, while the presenter side declares no methods.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_10_release_mutual_assistance.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_09_mutual_assistance_details.bean.MutualHelpDetailBean;

public interface ReleaseMutualAssistanceContract {


    /*Presenter方法*/
    interface ReleaseMutualAssistancePresenter {

    }

    /*view回调View*/
    interface ReleaseMutualAssistanceView extends IView {

        void showText();

        void showData(MutualHelpDetailBean bean);

        void showError(String errorMsg);
    }


}
