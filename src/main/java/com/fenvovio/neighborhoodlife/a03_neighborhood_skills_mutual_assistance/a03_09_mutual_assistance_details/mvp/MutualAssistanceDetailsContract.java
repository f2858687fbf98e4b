/*
 * Declares the callbacks the details presenter drives. They cover detail data, the follow-check
 * number and signals after inviting, deleting or collecting, along with error text. The presenter
 * side declares no methods.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_09_mutual_assistance_details.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_09_mutual_assistance_details.bean.MutualHelpDetailBean;

public interface MutualAssistanceDetailsContract {
    interface MutualAssistanceDetailsView extends IView {

        void getData(MutualHelpDetailBean mutualHelpDetailBean);

        void showText();

        void showResult();

        /**
         * Receives the number reported by the follow check.
         */
        void getData(int data);

        void getshow();
        /**
         * 显示错误信息
         *
         * @param errorMsg
         */
        void showError(String errorMsg);
    }

    interface MutualAssistanceDetailsPresenter {
    }
}
