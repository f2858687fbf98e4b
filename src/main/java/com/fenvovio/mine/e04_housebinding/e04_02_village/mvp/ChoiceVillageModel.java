/*
 * Runs the two community network requests through the inherited apiService, each piped through
 * CommonTransformer and a BaseObserver. On success the JSON string is parsed with GsonUtils into a
 * VillageBean list and handed to the single listener with code 0 and no exception. On failure the
 * listener gets the exception's code, a null list and the exception itself. The listener passed to
 * the constructor receives the results of both requests, and the presenter uses the code to tell
 * the two outcomes apart.
 */
package com.fenvovio.mine.e04_housebinding.e04_02_village.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.e04_housebinding.e04_02_village.bean.VillageBean;

import java.util.List;
import java.util.Map;

/**
 * model
 */
public class ChoiceVillageModel extends BaseModel {

    /**
     * Receives every result of both requests; it is set once in the constructor and is the
     * presenter in practice.
     */
    private ChoiceVillageModelListener choiceVillageModelListener;

    public ChoiceVillageModel(ChoiceVillageModelListener choiceVillageModelListener) {
        this.choiceVillageModelListener = choiceVillageModelListener;
    }

    public void getVillageListModel(Map<String, Object> params ) {
        apiService.getListCommunity(params).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String data) {
                List<VillageBean> villageList = GsonUtils.parserJsonToListObjects(data, VillageBean.class);
                // Code 0 marks success, so the listener must not read the exception on this path.
                choiceVillageModelListener.villageList(0, villageList, null);
            }

            @Override
            public void error(ApiException apiException) {
                // The list is null here, so the listener has to branch on the code before it uses
                // the list.
                choiceVillageModelListener.villageList(apiException.getCode(), null, apiException);
            }
        }));
    }

    public void getSearchVillageListModel(Map<String, Object> params ) {
        apiService.getSearchCommunity(params).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String data) {
                List<VillageBean> searChVillageList = GsonUtils.parserJsonToListObjects(data, VillageBean.class);
                choiceVillageModelListener.villageSearListch(0, searChVillageList, null);
            }

            @Override
            public void error(ApiException apiException) {
                choiceVillageModelListener.villageSearListch(apiException.getCode(), null, apiException);
            }
        }));
    }

    /**
     * Package-private, so only classes in this package, such as the presenter, can take the
     * results.
     */
    interface ChoiceVillageModelListener {
        void villageList(int code, List<VillageBean> villageList, ApiException apiException);

        void villageSearListch(int code, List<VillageBean> searchVillageList, ApiException apiException);
    }
}
