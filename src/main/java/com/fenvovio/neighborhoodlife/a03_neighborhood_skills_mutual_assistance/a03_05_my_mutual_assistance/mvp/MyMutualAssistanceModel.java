/*
 * Sends the fetch and delete requests for the user's mutual-help records through apiService and
 * parses fetched JSON into MyMutualAssistanceBean objects. Each outcome is reported through a
 * one-method callback as an ok flag plus an error message.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_05_my_mutual_assistance.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_05_my_mutual_assistance.bean.MyMutualAssistanceBean;

import java.util.HashMap;
import java.util.List;

public class MyMutualAssistanceModel extends BaseModel {
    /**
     * Request parameters shared by both calls and never cleared. Once delMyMutualHelp stores a
     * helpId, that entry is also sent with every later fetch from the same model instance.
     */
    private HashMap<String, String> table = new HashMap<>();

    public void getMyMutualHelp(OnMyMutualHelpCallBack callBack) {
        apiService.getMyMutualHelp(table)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        // The success body is parsed into a list of beans, and the error message
                        // passed back is empty.
                        List<MyMutualAssistanceBean> bean = GsonUtils.parserJsonToListObjects(json, MyMutualAssistanceBean.class);
                        callBack.next(true, "", bean);
                    }

                    @Override
                    public void error(ApiException e) {
                        // On failure the list is null, so callers must read it only when ok is
                        // true.
                        callBack.next(false, e.getMessage(), null);
                    }
                }));
    }

    public void delMyMutualHelp(String helpId, OnDealHelpCallBack callBack) {
        table.put("helpId", helpId);
        apiService.delMyMutualHelp(table)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        callBack.next(true, "");
                    }

                    @Override
                    public void error(ApiException e) {
                        callBack.next(false, e.getMessage());
                    }
                }));
    }

    interface OnDealHelpCallBack {
        void next(boolean ok, String errorMsg);
    }

    interface OnMyMutualHelpCallBack {
        void next(boolean ok, String errorMsg, List<MyMutualAssistanceBean> bean);
    }
}
