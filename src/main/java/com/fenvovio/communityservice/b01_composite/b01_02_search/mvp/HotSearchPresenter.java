/*
 * Connects the search screen to the hot-search model and registers itself as the model's listener.
 * A request shows progress on the view and then starts the model. On either outcome it hides
 * progress and forwards the keywords, or the error code and message, to the view. Each entry point
 * returns early when no view is attached, so a response that arrives after detach is dropped.
 */
package com.fenvovio.communityservice.b01_composite.b01_02_search.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.communityservice.b01_composite.b01_02_search.ui.ServiceSearchActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * @描述 服务页面
 */
public class HotSearchPresenter extends BasePresenter<ServiceSearchActivity> implements HotSearchContract.HotSearchPresenter, HotSearchModel.HotSearchModelListener {
    private HotSearchModel hotSearchModel;



    @Override
    public void getHotSearch() {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();

        Map<String, Object> map = new HashMap<>();
        // Category 2 is the only filter sent, and the model hands this map to the API as is.
        map.put("wordsCategory", 2);

        hotSearchModel.getSearchKeywords(map);
    }

    /**
     * The field is always null at this point, so exactly one model is created per presenter.
     */
    public HotSearchPresenter() {
        if (hotSearchModel == null) {
            hotSearchModel = new HotSearchModel(this);
        }
    }


    @Override
    public void HotSearchFailure(ApiException e) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        getIView().showHotSearchError(e.getCode(), e.getMessage());
    }

    @Override
    public void HotSearchSuccess(List<String> data) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        getIView().showHotSearch(data);
    }
}
