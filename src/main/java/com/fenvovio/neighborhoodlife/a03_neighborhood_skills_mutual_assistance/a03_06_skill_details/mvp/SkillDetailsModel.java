/*
 * Sends skill-details network requests through apiService: fetching a skill, hiring it, and
 * listing or delisting it. Each method builds its parameters into a new map and runs the request
 * through CommonTransformer and a BaseObserver. It then reports to its callback with an ok flag
 * and an error message, plus the parsed bean in the detail case.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_06_skill_details.mvp;

import com.alibaba.android.arouter.utils.TextUtils;
import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_06_skill_details.bean.SkillDetailBean;

import java.util.HashMap;

public class SkillDetailsModel extends BaseModel {

    /**
     * Each request starts with a fresh map, so keys from an earlier call are not sent again.
     */
    private HashMap<String, Object> table = new HashMap<>();

    /**
     * 技能详情
     *
     * @param skillId
     * @param callBack
     */
    public void getSkillDetail(String skillId, final OnSkillDetailCallBack callBack) {
        table = new HashMap<>();
        table.put("skillId", skillId);
        // Request parameters go in a map keyed by the server field names, here only "skillId".
        apiService.getSkillDetail(table).compose(new CommonTransformer<>()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String json) {

                // The JSON from a successful response is parsed into SkillDetailBean and passed on
                // with ok set to true and an empty message.
                SkillDetailBean bean = GsonUtils.parserJsonToObject(json, SkillDetailBean.class);
                callBack.next(true, "",bean);
            }

            @Override
            public void error(ApiException e) {

                // On failure the ApiException message is forwarded with a null bean, so callers
                // must check ok before using the bean.
                callBack.next(false, e.getMessage(), null);
            }
        }));
    }

    /**
     * 聘用技能
     *
     * @param skillId
     * @param callBack
     */
    public void drawSkill(String skillId, String decla, String extentId, String workTimeId,final OnDrawSkillCallBack callBack) {

        // skillId and decla are always put in the map. extentId and workTimeId are added only when
        // they are non-empty, so an empty value is left out of the request instead of being sent.
        table = new HashMap<>();
        table.put("skillId", skillId);
        table.put("decla", decla);

        if (!TextUtils.isEmpty(decla)) {
            table.put("decla", decla);
        }
        if (!TextUtils.isEmpty(extentId)) {
            table.put("extentId", extentId);
        }
        if (!TextUtils.isEmpty(workTimeId)) {
            table.put("workTimeId", workTimeId);
        }

        apiService.drawSkill(table).compose(new CommonTransformer<>()).subscribe(new BaseObserver(new OnBaseCallback() {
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

    /**
     * 上架/下架
     *
     * @param skillId
     * @param actionType
     * @param callBack
     */
    public void updateMySkill(String skillId, int actionType, final OnUpdateMySkillCallBack callBack) {

        table = new HashMap<>();
        table.put("skillId", skillId);
        // actionType is boxed into the Object-valued map. Its meaning is decided by the server.
        table.put("actionType", actionType);

        apiService.updateMySkill(table).compose(new CommonTransformer<>()).subscribe(new BaseObserver(new OnBaseCallback() {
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

    /**
     * Package-private, so only classes in this mvp package, such as the presenter, can implement
     * these callbacks.
     */
    interface OnSkillDetailCallBack {
        void next(boolean ok, String errorMsg, SkillDetailBean bean);
    }

    interface OnDrawSkillCallBack {
        void next(boolean ok, String errorMsg);
    }

    interface OnUpdateMySkillCallBack {
        void next(boolean ok,String errorMsg);
    }

}
