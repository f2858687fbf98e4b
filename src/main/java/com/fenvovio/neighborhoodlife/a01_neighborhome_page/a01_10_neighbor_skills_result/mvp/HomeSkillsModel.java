/*
 * Runs the two skill-test network calls and hands each outcome to the listener given at
 * construction. Each request goes through apiService from BaseModel, is composed with
 * CommonTransformer and is subscribed with a BaseObserver. That observer's callback either parses
 * the JSON into a bean or forwards the ApiException. The listener always receives a code, a bean
 * and an exception: code 0 with a bean on success, or the exception's own code with a null bean on
 * failure.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_10_neighbor_skills_result.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_09_neighbor_skills.bean.HomeSkillsBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_09_neighbor_skills.bean.TestSkillsBean;

import java.util.HashMap;

public class HomeSkillsModel extends BaseModel {
    /**
     * Receives every result; the presenter passes itself here.
     */
    private HomeSkillsModelListener homeSkillsModelListener;

    public HomeSkillsModel(HomeSkillsModelListener homeSkillsModelListener) {
        this.homeSkillsModelListener = homeSkillsModelListener;
    }

    public void getStillTest(HashMap<String, Object> mapParams) {
        apiService.getStillTest(mapParams)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        HomeSkillsBean homeSkillsBean = GsonUtils.parserJsonToObject(json, HomeSkillsBean.class);
                        homeSkillsModelListener.getStillTestCallBack(0, homeSkillsBean, null);
                    }

                    @Override
                    public void error(ApiException ex) {
                        // On failure the listener gets the exception's code and the exception
                        // itself with no bean, so it can read both the code and the message.
                        homeSkillsModelListener.getStillTestCallBack(ex.getCode(), null, ex);
                    }
                }));
    }

    public void reckonSkill(HashMap<String, Object> mapParams) {
        apiService.reckonSkill(mapParams)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        TestSkillsBean testSkillsBean = GsonUtils.parserJsonToObject(json, TestSkillsBean.class);
                        homeSkillsModelListener.reckonSkillCallBack(0, testSkillsBean, null);
                    }

                    @Override
                    public void error(ApiException ex) {
                        homeSkillsModelListener.reckonSkillCallBack(ex.getCode(), null, ex);
                    }
                }));
    }


    /**
     * This interface is package-private, so only classes in this mvp package, such as the
     * presenter, can implement it.
     */
    interface HomeSkillsModelListener {
        void getStillTestCallBack(int code, HomeSkillsBean homeSkillsBean, ApiException ex);

        void reckonSkillCallBack(int code, TestSkillsBean testSkillsBean, ApiException ex);
    }
}
