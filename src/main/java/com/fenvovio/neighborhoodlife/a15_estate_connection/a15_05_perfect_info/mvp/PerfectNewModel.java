/*
 * Holds both network calls of this flow: fetching categories into a PerfectBean, and submitting
 * relation info. Each call goes through CommonTransformer and BaseObserver and reports to the one
 * listener passed to the constructor. That listener must therefore implement both callbacks;
 * PerfectNewPresenter passes itself.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.bean.PerfectBean;

import java.util.Map;

public class PerfectNewModel extends BaseModel {
    private PerFectModelListener perFectModelListener;

    public PerfectNewModel(PerFectModelListener perFectModelListener) {
        this.perFectModelListener = perFectModelListener;
    }

    /**
     * 获取职业分类数据
     */
    public void getWorkAndHot(Map<String, Object> map) {
        // Failure reports the exception's code with a null bean; success parses the body and
        // reports code 0. Callers check the code to know whether the bean or the exception is set.
        apiService.getWorkAndHot(map).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException apiException) {
                        perFectModelListener.getWorkAndHotCallBack(apiException.getCode(), null, apiException);
                    }

                    @Override
                    public void success(String result) {
                        PerfectBean perfectBean = GsonUtils.parserJsonToObject(result, PerfectBean.class);
                        perFectModelListener.getWorkAndHotCallBack(0, perfectBean, null);
                    }
                }));
    }
    /**
     * 提交关系信息 接口
     */
    public void submitConne(Map<String, Object> map) {
        // The response body is not read; the listener only learns whether the call succeeded, as
        // code 0 or as the exception's code.
        apiService.submitConne(map).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException apiException) {
                        perFectModelListener.submitConneCallBack(apiException.getCode(), apiException);
                    }

                    @Override
                    public void success(String result) {
                        perFectModelListener.submitConneCallBack(0, null);
                    }
                }));

    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface PerFectModelListener {
        void getWorkAndHotCallBack(int code, PerfectBean perfectBean, ApiException apiException);

        void submitConneCallBack(int code, ApiException apiException);
    }
}
