/*
 * Fetches skills and pages of mutual-help posts through the inherited apiService, parses each JSON
 * string response with GsonUtils and hands the result to a caller callback. Both requests go
 * through CommonTransformer and BaseObserver. On success the callback gets ok=true, an empty
 * message and the parsed bean; on failure it gets ok=false, the exception message and null. The
 * two requests share one parameter map.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_01_neighborhood_skills_mutual_assistance.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_01_neighborhood_skills_mutual_assistance.bean.MutualAssistanceBean;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_01_neighborhood_skills_mutual_assistance.bean.SkillsBean;

import java.util.HashMap;
import java.util.List;

public class NeighborhoodSkillsMutualAssistanceCompositeModel extends BaseModel {

    /**
     * Request parameters reused across calls; entries put by getMutualHelpList stay in it, so a
     * later getSkills call sends the last estateId and page as well.
     */
    private HashMap<String, Object> table = new HashMap<>();

    public void getSkills(final OnGetSkillsCallBack callBack) {

        apiService.getSkills(table)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver<>(new OnBaseCallback<String>() {
                    @Override
                    public void success(String s) {
                        // The body is parsed as a JSON array of SkillsBean rather than as a single
                        // object.
                        List<SkillsBean> bean = GsonUtils.parserJsonToListObjects(s, SkillsBean.class);
                        callBack.next(true, "", bean);
                    }

                    @Override
                    public void error(ApiException e) {
                        callBack.next(false, e.getMessage(), null);
                    }
                }));

    }
    interface OnGetSkillsCallBack {
        void next(boolean ok, String errorMsg, List<SkillsBean> bean);
    }

    public void getMutualHelpList(String estateId, int page, final OnGetMutualHelpListCallBack callBack) {
        // The same keys are overwritten each time, so only the latest estateId and page are sent;
        // for example, a load-more call replaces page 1 with 2.
        table.put("estateId", estateId);
        table.put("page",page);
        apiService.getMutualHelpList(table)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver<>(new OnBaseCallback<String>() {
                    @Override
                    public void success(String s) {
                        MutualAssistanceBean bean = GsonUtils.parserJsonToObject(s, MutualAssistanceBean.class);
                        callBack.next(true, "", bean);
                    }

                    @Override
                    public void error(ApiException e) {
                        callBack.next(false, e.getMessage(), null);
                    }
                }));
    }
    interface OnGetMutualHelpListCallBack {
        void next(boolean ok, String errorMsg, MutualAssistanceBean bean);
    }

}
