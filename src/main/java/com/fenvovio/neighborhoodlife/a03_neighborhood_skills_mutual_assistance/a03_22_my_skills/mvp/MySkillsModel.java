/*
 * Sends the two skill requests through apiService and reports each result to the listener given at
 * construction. Code 1 means success and code 0 means failure. Every response passes through
 * CommonTransformer and then a BaseObserver, which sends it to success or error.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_22_my_skills.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_22_my_skills.bean.MySkillsBean;

import java.util.Map;

import org.json.JSONObject;

/**
 * A03_22 我的技能
 */
public class MySkillsModel extends BaseModel {
    /**
     * This is the presenter, which passes itself in from its constructor.
     */
    private ModelListener modelListener;

    MySkillsModel(ModelListener listener) {
        this.modelListener = listener;
    }

    /**
     * 查看我的技能
     */
    void getMySkills(Map<String, Object> map){
        apiService.getMySkillsA11(map)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver<String>(new OnBaseCallback() {
                    @Override
                    public void success(String data) {
                        // The response string is parsed into a MySkillsBean through GsonUtils
                        // before being handed on with code 1.
                        MySkillsBean bean = GsonUtils.parserJsonToObject(data, MySkillsBean.class);
                        modelListener.backMySkills(1, bean, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        modelListener.backMySkills(0, null, e);
                    }
                }));
    }

    /**
     * 处理技能悬浮球(开启/关闭)
     */
    void handleSkill(Map<String, Object> map){
        apiService.handleSkill(map)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver<String>(new OnBaseCallback() {
                    @Override
                    public void success(String data) {
                        // The response body is ignored: success only signals that the server
                        // accepted the change, so the JSONObject is null.
                        modelListener.backHandleSkill(1, null, null);

                    }

                    @Override
                    public void error(ApiException e) {
                        // On failure the ApiException is passed on, because the presenter reads
                        // its message.
                        modelListener.backHandleSkill(0, null, e);
                    }
                }));
    }

    /**
     * 定义model层回调
     */
    interface ModelListener {
        void backMySkills(int code, MySkillsBean uploadBean, ApiException e);
        void backHandleSkill(int code, JSONObject jsonObject, ApiException e);
    }

}
