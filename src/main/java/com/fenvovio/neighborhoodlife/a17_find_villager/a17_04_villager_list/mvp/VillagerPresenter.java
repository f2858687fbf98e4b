/*
 * Builds the request parameters for a page and shows progress while the model works. When the
 * model reports back, it hides progress and passes either the bean or the error message to the
 * attached list screen. Each step checks for a detached view first and stops if there is none.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_04_villager_list.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_04_villager_list.bean.VillagerListBean;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_04_villager_list.ui.VillagerListActivity;

import java.util.Map;
import java.util.WeakHashMap;

public class VillagerPresenter extends BasePresenter<VillagerListActivity> implements VillagerListContract.VillagerPresenter, VillagerListModel.OnModelListener {

    private VillagerListModel villagerListModel;

    @Override
    public void getVillagerList(int page, int noteType, String folksId) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new WeakHashMap<>();
        map.put("noteType", noteType);
        map.put("folksId", folksId);
        map.put("page", page);
        villagerListModel.getVillagerList(map);
    }

    @Override
    public void getVillagerListListener(int code, VillagerListBean villagerListBean, ApiException e) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if(code == 1) {
            getIView().getVillagerListBack(villagerListBean);
        } else {
            // e is non-null here because the model sends code 0 only together with an exception.
            getIView().showError(e.getMessage());
        }
    }

    public VillagerPresenter() {
        // The field is always null at this point, so one model bound to this presenter is created
        // per presenter.
        if (villagerListModel == null) {
            villagerListModel = new VillagerListModel(this);
        }
    }
}
