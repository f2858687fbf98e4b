/*
 * Presenter for the skills screen, turning model callbacks into view calls. getHisSkills wraps its
 * request in the view's progress indicator and delivers the skills bean or an error. isAttention
 * sends its request without showing progress and delivers the attention bean or an error through
 * the other getData overload. Each callback does nothing if the view has detached.
 */
package com.fenvovio.common.g14_other_personal_page.g14_03_his_skills.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.bean.AttentionBean;
import com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.bean.HisSkillsBean;
import com.fenvovio.common.g14_other_personal_page.g14_03_his_skills.ui.HisSkillsActivity;

public class HisSkillsPresenter extends BasePresenter<HisSkillsActivity> implements HisSkillsContract.HisSkillsPresenter {

    private HisSkillsModel model = new HisSkillsModel();

    public void getHisSkills(String otherId) {
        if (getIView() == null) {
            return;
        }
        // The indicator shown here is hidden in the callback before either result branch runs.
        getIView().showProgress();

        model.getHisSkills(otherId, new HisSkillsModel.OnGetHisSkillsCallBack() {
            @Override
            public void next(boolean isSuccess, String msg, HisSkillsBean data) {
                // Rechecked because the view may detach while the request is in flight.
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();
                if (isSuccess) {
                    getIView().getData(data);
                } else {
                    getIView().showError(msg);
                }
            }
        });
    }
    public void isAttention(String neighbourId){

        // Unlike getHisSkills, there is no view check before sending and no progress indicator, so
        // only the callback guards the view.
        model.isAttention(neighbourId, new HisSkillsModel.OnGetIsAttentionCallBack() {
            @Override
            public void next(boolean isSuccess, String msg, AttentionBean data) {
                if (getIView() == null) {
                    return;
                }

                if (isSuccess) {
                    getIView().getData(data);
                } else {
                    getIView().showError(msg);
                }

            }
        });
    }
}
