/*
 * Requests all skill categories from apiService and parses the JSON string response into
 * SkillTypeBean objects with GsonUtils. It then reports to its ModelListener: code 1 with the list
 * on success, or code 0 with the ApiException on error. The presenter passes itself in as that
 * listener.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_17_skill_type_list.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_17_skill_type_list.bean.SkillTypeBean;

import java.util.List;
import java.util.Map;

public class SkillTypeListModel extends BaseModel {

    interface ModelListener {
        void backSkillTypeList(int resultCode, List<SkillTypeBean> skillTypes, ApiException e);
    }

    private ModelListener modelListener;

    SkillTypeListModel(ModelListener modelListener) {
        this.modelListener = modelListener;
    }

    void getSkillTypeList(Map<String, Object> params) {
        apiService.getAllSkillTypeList(params)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String response) {
                        // The response is parsed as a JSON array, and each element becomes one
                        // SkillTypeBean.
                        List<SkillTypeBean> skillTypeBeans = GsonUtils.parserJsonToListObjects(response, SkillTypeBean.class);
                        modelListener.backSkillTypeList(1, skillTypeBeans, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        // The list is null on failure, so a listener must check resultCode before
                        // using it.
                        modelListener.backSkillTypeList(0, null, e);
                    }
                }));
    }
}
