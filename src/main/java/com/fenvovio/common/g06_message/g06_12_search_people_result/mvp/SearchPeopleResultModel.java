/*
 * Sends the follow and search requests through the shared api service and turns each reply into a
 * call on the one listener passed at construction. Both requests go through CommonTransformer and
 * a BaseObserver, whose callback reports either success with a result string or failure with an
 * ApiException. The listener receives a type code: 1 on success with the parsed value, or 0 on
 * failure with the error and a null value.
 */
package com.fenvovio.common.g06_message.g06_12_search_people_result.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.common.g06_message.g06_12_search_people_result.bean.PeopleBean;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchPeopleResultModel extends BaseModel {

    private OnSearchPeopleResultModelListener onSearchPeopleResultModelListener;

    SearchPeopleResultModel(OnSearchPeopleResultModelListener onSearchPeopleResultModelListener) {
        this.onSearchPeopleResultModelListener = onSearchPeopleResultModelListener;
    }


    /**
     * postBody is passed unchanged to setAttetionStatus; the presenter fills it with neighbourId.
     */
    void follow(Map<String, Object> postBody) {
        apiService.setAttetionStatus(postBody)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver<>(new OnBaseCallback() {
                    @Override
                    public void error(ApiException error) {
                        onSearchPeopleResultModelListener.followListener(0, null, error);
                    }

                    @Override
                    public void success(String result) {
                        JSONObject jsonObject = null;
                        // If the reply text is not valid JSON, the stack trace is printed and the
                        // listener is not called at all.
                        try {
                            jsonObject = new JSONObject(result);
                            onSearchPeopleResultModelListener.followListener(1, jsonObject, null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }));
    }

    void getSearchPeopleList(Map<String, Object> postBody) {
        apiService.searchInfo(postBody)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver<>(new OnBaseCallback() {
                    @Override
                    public void error(ApiException error) {
                        onSearchPeopleResultModelListener.getSearchPeopleListListener(0, null, error);
                    }

                    @Override
                    public void success(String result) {
                        // GsonUtils parses the reply string into a list of PeopleBean objects.
                        List<PeopleBean> datas = GsonUtils.parserJsonToListObjects(result, PeopleBean.class);
                        onSearchPeopleResultModelListener.getSearchPeopleListListener(1, datas, null);
                    }
                }));
    }

     interface OnSearchPeopleResultModelListener {

         void followListener(int type, JSONObject focusStatusBean, ApiException error);

         void getSearchPeopleListListener(int type, List<PeopleBean> peopleBeanList, ApiException error);
    }
}
