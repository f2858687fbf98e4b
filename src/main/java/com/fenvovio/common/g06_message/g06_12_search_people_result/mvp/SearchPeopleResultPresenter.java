/*
 * Builds the request bodies for the search screen, hands them to its own model, and routes the
 * model's replies back to the attached activity. It serves as the model's listener, so each reply
 * arrives here with a type code. A code of 1 passes the value on, and any other code shows the
 * error message. A reply that arrives after the view is gone, when getIView is null, is dropped.
 */
package com.fenvovio.common.g06_message.g06_12_search_people_result.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.common.g06_message.g06_12_search_people_result.bean.PeopleBean;
import com.fenvovio.common.g06_message.g06_12_search_people_result.ui.SearchPeopleResultActivity;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

public class SearchPeopleResultPresenter extends BasePresenter<SearchPeopleResultActivity> implements SearchPeopleResultContract.SearchPeopleResultPresenter, SearchPeopleResultModel.OnSearchPeopleResultModelListener {

    private SearchPeopleResultModel searchPeopleResultModel;

    public SearchPeopleResultPresenter() {
        if (searchPeopleResultModel == null) {
            searchPeopleResultModel = new SearchPeopleResultModel(this);
        }
    }

    @Override
    public void follow(String neighbourId) {
        // The body holds one entry, neighbourId, which is the user id of the row acted on.
        Map<String, Object> postBody = new WeakHashMap<>();
        postBody.put("neighbourId", neighbourId);
        searchPeopleResultModel.follow(postBody);
    }

    @Override
    public void followListener(int type, JSONObject focusStatusBean, ApiException error) {
        if (getIView() == null) {
            return;
        }
        if (type == 1) {
            getIView().backFollow(focusStatusBean);
        } else {
            // A null reply drops the failed request from the activity's pending follows.
            getIView().backFollow(null);
            getIView().showError(error.getMessage());
        }
    }

    @Override
    public void getSearchPeopleList(String searchName) {
        Map<String, Object> postBody = new WeakHashMap<>();
        // The search text goes under the key searchInfo. When it comes from the activity it has
        // already been trimmed and checked as non-empty.
        postBody.put("searchInfo", searchName);
        searchPeopleResultModel.getSearchPeopleList(postBody);
    }

    @Override
    public void getSearchPeopleListListener(int type, List<PeopleBean> peopleBeanList, ApiException error) {
        if (getIView() == null) {
            return;
        }
        if (type == 1) {
            getIView().backSearchPeopleList(peopleBeanList);
        } else {
            getIView().showError(error.getMessage());
        }
    }
}
