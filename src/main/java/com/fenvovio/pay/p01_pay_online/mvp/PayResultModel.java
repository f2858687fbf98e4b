/*
 * Fetches the payment result and goods detail for one order through apiService and reports them to
 * a single PayResultModelListener. The request is composed with CommonTransformer. On success the
 * text is parsed into PayResultBean and sent with errorCode 0; on failure the exception's code and
 * the exception itself are sent with a null bean.
 */
package com.fenvovio.pay.p01_pay_online.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.pay.p01_pay_online.bean.PayResultBean;

import java.util.Map;

public class PayResultModel extends BaseModel {

    //M与P的接口（M）
    interface PayResultModelListener {

        /**
         * 获取支付结果和商品详情回调
         *
         * @param errorCode      -1 内部错误 0和200 接口成功
         * @param payResultBean  信息实体
         * @param outerException 失败异常信息
         */
        void getPayDetailCallBack(int errorCode, PayResultBean payResultBean, ApiException outerException);


    }

    private PayResultModelListener payResultModelListener;

    //传递引用
    public PayResultModel(PayResultModelListener payResultModelListener) {
        // Set once; PayResultPresenter passes itself here.
        this.payResultModelListener = payResultModelListener;
    }

    /**
     * 获取支付结果和商品详情
     */
    public  void getPayDetail(Map<String, Object> map) {
        apiService.getPayDetail(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException outerException) {
                        payResultModelListener.getPayDetailCallBack(outerException.getCode(), null, outerException);
                    }

                    @Override
                    public void success(String data) {
                        PayResultBean payResultBean = GsonUtils.parserJsonToObject(data, PayResultBean.class);
                        // 0 is the only success value that PayResultPresenter checks for.
                        payResultModelListener.getPayDetailCallBack(0, payResultBean, null);
                    }
                }));
    }

}
