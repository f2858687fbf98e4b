/*
 * Runs the screen's three loads. Each request method returns early if no view is attached, shows
 * progress, builds a parameter map and hands it to its own NHPJModel. The model answers through
 * the listener methods here, which again skip work when the view is gone and hide progress. They
 * then forward the data to the view on code 1, or show the exception's message otherwise.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_15_nhpj.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_15_nhpj.bean.Kind1;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_15_nhpj.bean.Reward8Dy;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_15_nhpj.bean.SkillBeanList;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_15_nhpj.ui.NHPJActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NHPJPresenter extends BasePresenter<NHPJActivity> implements NHPJContract.NHPJPresenter, NHPJModel.OnNHPJModelListener {

    private NHPJModel nmpjModel;

    /**
     * The model is built with this presenter as its listener, so every reply comes back to the
     * callback methods below.
     */
    public NHPJPresenter() {
        if (nmpjModel == null) {
            nmpjModel = new NHPJModel(this);
        }
    }

    @Override
    public void getKind1List() {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        // The Kind1 and reward requests send an empty map; only getSkills adds parameters.
        Map<String, Object> doPresenterMap = new HashMap<>();
        nmpjModel.getKind1List(doPresenterMap);
    }

    @Override
    public void getRewardAndDy() {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> doPresenterMap = new HashMap<>();
        nmpjModel.getRewardAndDy(doPresenterMap);
    }

    @Override
    public void getSkills(int page, String kind1Id) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> doPresenterMap = new HashMap<>();
        // The values are sent under the keys "kind1Id" and "page". A null kind1Id is still stored,
        // since HashMap accepts null values, and page is boxed as an Integer.
        doPresenterMap.put("kind1Id", kind1Id);
        doPresenterMap.put("page", page);
        nmpjModel.getSkills(doPresenterMap);
    }

    @Override
    public void getKind1List(int code, List<Kind1> skillBeanList, ApiException e) {
        // A reply may arrive after the view has detached, and this check keeps the callback from
        // touching a screen that is gone.
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (code == 1) {
            getIView().backKind1List(skillBeanList);
        } else {
            // Any code other than 1 counts as failure. The model pairs code 0 with a non-null
            // ApiException, so e can be read on this path.
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void getRewardAndDy(int code, Reward8Dy reward8Dy, ApiException e) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (code == 1) {
            getIView().backRewardAndDy(reward8Dy);
        } else {
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void getSkills(int code, SkillBeanList skillBeanList, ApiException e) {
        if (getIView() == null) {
            return;
        }
        // Progress is hidden before branching, so each reply, success or error, closes the
        // indicator shown by the matching request.
        getIView().hideProgress();
        if (code == 1) {
            getIView().backSkills(skillBeanList);
        } else {
            getIView().showError(e.getMessage());
        }
    }
}
