/*
 * Connects the search screen to HotSearchModel. getSearchKeywords sends an empty parameter map to
 * the model, and the model's callback is routed to the attached view. The presenter registers
 * itself as the model's listener, so it builds the model in its constructor.
 */
package com.fenvovio.idleshare.c04_search.c04_01_search_page.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.idleshare.c04_search.c04_01_search_page.ui.ShareSearchActivity;

import java.util.HashMap;
import java.util.List;

public class HotSearchPresenter extends BasePresenter<ShareSearchActivity> implements HotSearchContract.HotSearchPresenter, HotSearchModel.HotSearchModelListener {


    private HotSearchModel hotSearchModel;

    public HotSearchPresenter() {

        if (hotSearchModel == null) {
            hotSearchModel = new HotSearchModel(this);
        }
    }

    @Override
    public void getSearchKeywords() {

        HashMap<String, Object> map = new HashMap<>();
        hotSearchModel.getSearchKeywords(map);
    }

    @Override
    public void HotSearchCallBack(int code, List<String> keywordsList, ApiException exception) {

        // With no view attached, the result is dropped.
        if (getIView() == null) {

            return;
        }

        if (code == 0) { //成功返回

            // A null or empty list on success shows nothing, leaving the hot-search area as it
            // was.
            if (keywordsList != null && keywordsList.size() > 0) {

                getIView().showHotSearch(keywordsList);
            }
        } else { //异常返回

            // A nonzero code only comes from the model's error path, which always passes the
            // exception, so its code and message are used here.
            getIView().showHotSearchError(exception.getCode(), exception.getMessage());
        }
    }

}
