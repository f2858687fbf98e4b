/*
 * Connects SkillTypeListActivity to SkillTypeListModel. getSkillTypeList shows progress and starts
 * the load. The model's callback then hides progress and either hands the list to the view or
 * shows the error message. Both paths return early when no view is attached.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_17_skill_type_list.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_17_skill_type_list.bean.SkillTypeBean;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_17_skill_type_list.ui.SkillTypeListActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkillTypeListPresenter extends BasePresenter<SkillTypeListActivity> implements SkillTypeListContract.MVPPresenter,
        SkillTypeListModel.ModelListener {

    private SkillTypeListModel model;

    public SkillTypeListPresenter() {
        if (model == null) {
            model = new SkillTypeListModel(this);
        }
    }

    @Override
    public void backSkillTypeList(int resultCode, List<SkillTypeBean> skillTypes, ApiException e) {
        // The view may have gone while the request was running, so the UI calls are skipped.
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        // Any code other than 1 is an error, and its message is read from e.
        if (resultCode == 1) {
            getIView().backSkillTypeList(skillTypes);

        } else {
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void getSkillTypeList() {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        // No parameters are added, so the model receives an empty map.
        Map<String, Object> params = new HashMap<>();
        model.getSkillTypeList(params);
    }
}
