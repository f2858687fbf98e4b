/*
 * Runs both search requests through apiService and CommonTransformer, parses the JSON body with
 * GsonUtils and reports each outcome through a one-method callback. On success the callback gets
 * true, an empty message and the parsed data; on an ApiException it gets false, the exception's
 * message and null. Both requests fill the same parameter map.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_03_skills_search_result.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_03_skills_search_result.bean.SkillHelpSearchBean;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_03_skills_search_result.bean.SkillSearchBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SkillsSearchResultFragmentModel extends BaseModel {

    /**
     * Shared and never cleared, so keys from earlier calls are sent again: after a mutual-help
     * search, a skill search also carries the last estateId and page.
     */
    private Map<String, Object> table = new HashMap<>();

    /**
     * 技能搜索
     */
    public void getSkillSearch(String search, final OnGetSkillSearchCallBack callBack) {
        table.put("search", search);
        apiService.getSkillSearch(table)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {


                    @Override
                    public void success(String json) {
                        // The skill search body becomes a list of SkillSearchBean.
                        List<SkillSearchBean> bean = GsonUtils.parserJsonToListObjects(json, SkillSearchBean.class);
                        callBack.next(true, "", bean);
                    }

                    @Override
                    public void error(ApiException e) {
                        callBack.next(false, e.getMessage(), null);
                    }

                }));
    }

    interface OnGetSkillSearchCallBack {
        void next(boolean isSuccess, String errorMsg, List<SkillSearchBean> bean);
    }



    /**
     * 互助搜索
     */
    public void getMutualHelpSearch(String searchContent,String estateId,int page, final OnGetMutualHelpSearchCallBack callBack) {
        table.put("search", searchContent);
        table.put("estateId", estateId);
        // page is stored as an Integer beside the String values, and each call overwrites all
        // three keys with its new arguments.
        table.put("page", page);
        apiService.getMutualHelpSearch(table)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {

                    @Override
                    public void success(String json) {
                        // Unlike the skill search, this body is parsed as a single object that
                        // holds the help list.
                        SkillHelpSearchBean bean = GsonUtils.parserJsonToObject(json,SkillHelpSearchBean.class);
                        callBack.next(true, "", bean);
                    }

                    @Override
                    public void error(ApiException e) {
                        callBack.next(false, e.getMessage(), null);
                    }

                }));

    }

    interface OnGetMutualHelpSearchCallBack {
        void next(boolean isSuccess, String errorMsg, SkillHelpSearchBean bean);
    }


}
