/*
 * Turns view requests into parameter maps for the model and turns the model's results back into
 * view calls. A request shows progress, builds a map keyed "cityId" (plus "searchContent" for a
 * search) and starts the model call. The result callbacks hide progress, then pass the list on
 * when the code is 0, or pass the exception's code and message to the matching error method. Each
 * step is skipped when getIView() returns null, so no view call is made once the view has gone.
 */
package com.fenvovio.mine.e04_housebinding.e04_02_village.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.mine.e04_housebinding.e04_02_village.bean.VillageBean;
import com.fenvovio.mine.e04_housebinding.e04_02_village.ui.ChoiceVillageActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * presenter
 */
public class ChoiceVillagePresenter extends BasePresenter<ChoiceVillageActivity> implements ChoiceVillageContract.ChoiceVillagePersenter, ChoiceVillageModel.ChoiceVillageModelListener {
    /**
     * Built in the constructor with this presenter as its listener, so both results come back
     * through villageList and villageSearListch.
     */
    private ChoiceVillageModel choiceVillageModel;

    public ChoiceVillagePresenter() {
        if (choiceVillageModel == null) {
            choiceVillageModel = new ChoiceVillageModel(this);
        }
    }

    @Override
    public void getVillageList(String cityId) {
        // With no view there is nowhere to show progress or results, so the request is not sent.
        if (getIView() == null) {
            return;
        }
        // Progress is shown before the call and hidden in the result callback on both the success
        // and the error path.
        getIView().showProgress();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("cityId", cityId);
        choiceVillageModel.getVillageListModel(params);
    }

    @Override
    public void getSearchVillageList(String cityId,String searchContent) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("cityId", cityId);
        // The search sends the city id together with the raw text the view passes in.
        params.put("searchContent", searchContent);
        choiceVillageModel.getSearchVillageListModel(params);
    }

    @Override
    public void villageList(int code, List<VillageBean> villageList, ApiException apiException) {
        if (getIView() == null) {
            return;
        }
        // The model sends 0 only on success; any other code comes with a non-null exception, which
        // supplies the code and message shown.
        if (code == 0) {
            getIView().hideProgress();
            getIView().getVillageList(villageList);
        } else {
            getIView().hideProgress();
            getIView().getVillageListError(apiException.getCode(), apiException.getMessage());
        }
    }

    @Override
    public void villageSearListch(int code, List<VillageBean> searchVillageList, ApiException apiException) {
        if (getIView() == null) {
            return;
        }
        if (code == 0) {
            getIView().hideProgress();
            getIView().getSearChVillageList(searchVillageList);
        } else {
            getIView().hideProgress();
            getIView().getSearChVillageListError(apiException.getCode(), apiException.getMessage());
        }
    }
}
