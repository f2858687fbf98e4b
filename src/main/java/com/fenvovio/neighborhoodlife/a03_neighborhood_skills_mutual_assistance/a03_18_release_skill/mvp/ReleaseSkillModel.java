/*
 * Sends the two release-skill requests through apiService, runs each one through CommonTransformer
 * and a BaseObserver, and turns the outcome into a call on the ModelListener given at
 * construction. On success the result string is parsed with Gson into the matching bean and passed
 * with code 1 and a null exception. On failure the listener gets code 0, a null bean and the
 * ApiException. Callers branch on the code, so these values must stay in step with the listener's
 * checks.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_18_release_skill.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_18_release_skill.bean.SkillBean;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_18_release_skill.bean.SkillInfo;

import java.util.Map;

public class ReleaseSkillModel extends BaseModel {
    /**
     * 回调
     */
    private ModelListener modelListener;

    // 定义接口
    interface ModelListener {

        /**
         * Receives the outcome of the detail request: code 1 with a parsed SkillBean, or code 0
         * with the exception.
         */
        void backSkillDetail(int code, SkillBean skillBean, ApiException apiException);

        void backReleaseSkill(int code, SkillInfo skillInfo, ApiException apiException);
    }

    ReleaseSkillModel(ModelListener modelListener) {
        this.modelListener = modelListener;
    }

    /**
     * 获取技能详情
     *
     * @param map
     */
    void getSkillDetail(final Map<String, Object> map) {
        // The map is sent as given; the presenter fills it with whichever of skillId and kind2Id
        // are non-empty.
        apiService.getSkillDetail(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {

                    @Override
                    public void error(ApiException apiException) {
                        modelListener.backSkillDetail(0, null, apiException);
                    }

                    @Override
                    public void success(String result) {
                        SkillBean skillBean = GsonUtils.parserJsonToObject(result, SkillBean.class);
                        modelListener.backSkillDetail(1, skillBean, null);
                    }
                }));
    }

    /**
     * 发布技能
     *
     * @param map
     */
    void releaseSkill(final Map<String, Object> map) {
        apiService.releaseSkill(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {

                    @Override
                    public void error(ApiException apiException) {
                        modelListener.backReleaseSkill(0, null, apiException);
                    }

                    @Override
                    public void success(String result) {
                        // The reply is read as a SkillInfo, which holds only the skillId.
                        SkillInfo skillInfo = GsonUtils.parserJsonToObject(result, SkillInfo.class);
                        modelListener.backReleaseSkill(1, skillInfo, null);
                    }
                }));
    }
}
