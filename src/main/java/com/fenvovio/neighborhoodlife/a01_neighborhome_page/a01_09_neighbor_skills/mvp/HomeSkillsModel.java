/*
 * Runs the two skill-test requests through apiService and reports each outcome to the listener
 * given at construction, which HomeSkillsPresenter implements. Each request passes the parameter
 * map to apiService, applies CommonTransformer to the String response, and subscribes a
 * BaseObserver. Its callback either parses the JSON string with GsonUtils into the matching bean
 * or passes on the ApiException. Success is reported with code 0 and a null exception; failure
 * gets the exception's code and a null bean, so listeners branch on the code.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_09_neighbor_skills.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_09_neighbor_skills.bean.HomeSkillsBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_09_neighbor_skills.bean.TestSkillsBean;

import java.util.HashMap;

/**
 * <p>Description: 技能测试</p>
 */
public class HomeSkillsModel extends BaseModel {

    // MVP P 层回调
    private HomeSkillsModelListener homeSkillsModelListener;

    /**
     * Both request callbacks call this listener without a null check, so it must not be null.
     */
    public HomeSkillsModel(HomeSkillsModelListener homeSkillsModelListener){
        this.homeSkillsModelListener = homeSkillsModelListener;
    }
    /**
     * 获取测试页面数据请求
     * @param mapParams
     */
    public void getStillTest(HashMap<String, Object> mapParams) {
        apiService.getStillTest(mapParams)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String data) {
                        HomeSkillsBean bean = GsonUtils.parserJsonToObject(data,HomeSkillsBean.class);
                        // Code 0 marks success; HomeSkillsPresenter checks for 0 to choose the
                        // success path.
                        homeSkillsModelListener.getStillTestCallBack(0, bean,null);
                    }

                    @Override
                    public void error(ApiException e) {
                        // Error path: the bean is null, and the listener reads the code and
                        // message from e.
                        homeSkillsModelListener.getStillTestCallBack(e.getCode(), null,e);
                    }
                }));
    }

    /**
     * 获得测试结果
     * @param mapParams
     */
    public void reckonSkill(HashMap<String, Object> mapParams) {
        apiService.reckonSkill(mapParams)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String data) {
                        // Same shape as getStillTest, but the response string is parsed into
                        // TestSkillsBean.
                        TestSkillsBean bean = GsonUtils.parserJsonToObject(data,TestSkillsBean.class);
                        homeSkillsModelListener.reckonSkillCallBack(0, bean,null);
                    }

                    @Override
                    public void error(ApiException e) {
                        homeSkillsModelListener.reckonSkillCallBack(e.getCode(), null,e);
                    }
                }));
    }

    // 技能测试 Model回调接口
    interface HomeSkillsModelListener {
        /**
         * Package-private and implemented by HomeSkillsPresenter in this package; as called here,
         * e is null on success and data is null on failure.
         */
        void getStillTestCallBack(int code, HomeSkillsBean data, ApiException e);
        void reckonSkillCallBack(int code, TestSkillsBean data, ApiException e);
    }


}
