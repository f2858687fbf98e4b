/*
 * Requests hot search words from the API for one hotType and reports the outcome through a
 * callback. The shared parameter map is filled in, the call goes through CommonTransformer to
 * yield a JSON string, and GsonUtils parses that string into a list of strings. OnGetHotCallBack
 * then gets either success with the list and an empty message, or failure with the exception
 * message and a null list.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_02_search.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchFragmentModel extends BaseModel {

    /**
     * Reused across calls; each getHotWords overwrites the single hotType entry before the request
     * is built.
     */
    private Map<String, Object> table = new HashMap<>();

    public void getHotWords(int hotType, final OnGetHotCallBack callBack) {
        table.put("hotType", hotType);
        apiService.getHotWord(table).compose(new CommonTransformer<String>()).subscribe(new BaseObserver(
                new OnBaseCallback() {
                    @Override
                    public void success(String result) {
                        List<String> wordsList = GsonUtils.parserJsonToListObjects(result, String.class);
                        callBack.next(true, "", wordsList);
                    }
                    @Override
                    public void error(ApiException e) {
                        callBack.next(false, e.getMessage(), null);
                    }
                }
        ));
    }


    interface OnGetHotCallBack {
        void next(boolean success, String errorMsg, List<String> list);
    }
}
