/*
 * Runs the three network requests for the skill details screen through apiService and reports each
 * result to one ModelListener. Every request passes through CommonTransformer and a BaseObserver.
 * Success or failure is then turned into a listener call carrying a respond code, an optional
 * payload and an optional exception. The listener is fixed at construction and is called once per
 * finished request, except when a follow response cannot be parsed.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_20_skill_details.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_20_skill_details.bean.SkillBean;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SkillDetailsModel extends BaseModel {

    private ModelListener modelListener;

    SkillDetailsModel(ModelListener modelListener) {
        this.modelListener = modelListener;
    }

    /**
     * The map carries the request parameters built by the presenter, here "skillId".
     */
    void getSkillDetail(Map<String, Object> map) {
        apiService.getSkillDetail(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // On error the payload is null and the exception carries the message that
                        // the presenter shows.
                        modelListener.backSkillDetail(0, null, e);
                    }

                    @Override
                    public void success(String response) {
                        // The raw response string is mapped onto SkillBean's public fields by
                        // name.
                        SkillBean skillBean = GsonUtils.parserJsonToObject(response, SkillBean.class);
                        modelListener.backSkillDetail(1, skillBean, null);
                    }
                }));
    }

    void follow(Map<String, Object> map) {
        apiService.setAttetionStatus(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        modelListener.followListener(0, null, e);
                    }

                    @Override
                    public void success(String response) {
                        // If the body is not valid JSON, the stack trace is printed and
                        // followListener is never called for this request.
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            modelListener.followListener(1, jsonObject, null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }));
    }

    /**
     * Only the outcome matters for this request: a success ignores the response text.
     */
    void handleSkill(Map<String, Object> map) {
        apiService.handleSkill(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        modelListener.backHandleSkill(0, null, e);
                    }

                    @Override
                    public void success(String response) {
                        // Both the payload and the exception are null on success.
                        modelListener.backHandleSkill(1, null, null);
                    }
                }));
    }

    // respond: 1 on success, 0 on failure
    interface ModelListener {
        void backSkillDetail(int respond, SkillBean skillBean, ApiException e);
        void followListener(int respond, JSONObject jsonObject, ApiException e);

        /**
         * The JSONObject parameter exists for symmetry; the model passes null here on both paths.
         */
        void backHandleSkill(int respond, JSONObject jsonObject, ApiException e);
    }
}
