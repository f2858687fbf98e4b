/*
 * Requests the skills list from the API service and turns the outcome into one callback. On
 * success the JSON string is parsed into a MoreSkillBean; on failure the ApiException becomes its
 * message.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_07_skillsList.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_07_skillsList.bean.MoreSkillBean;

import java.util.HashMap;

public class MoreSKillsModel extends BaseModel {
    /**
     * Request parameters sent with the query; the map is empty as constructed.
     */
    private HashMap<String, Object> table = new HashMap<>();

    public MoreSKillsModel() {
    }

    /**
     * 更多技能列表
     */
    public void querySkillsList(final OnGetMoreSkillCallBack callBack) {
        apiService.querySkillsList(table)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        MoreSkillBean bean = GsonUtils.parserJsonToObject(json, MoreSkillBean.class);
                        // An empty string as the message goes with ok being true on success.
                        callBack.next(true, "", bean);
                    }
                    @Override
                    public void error(ApiException e) {
                        // On failure the bean is null, so callers must check ok before using it.
                        callBack.next(false, e.getMessage(), null);
                    }
                }));
    }

    /**
     * Single-method callback carrying either a parsed bean or an error message, told apart by ok.
     */
    interface OnGetMoreSkillCallBack {
        void next(boolean ok, String errorMsg, MoreSkillBean bean);
    }

}
