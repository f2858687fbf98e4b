/*
 * Connects PayResultActivity to PayResultModel. getPayDetail shows progress and sends the order
 * id, and the model's callback hides progress and calls the view's success or error method. Both
 * steps do nothing when no view is attached.
 */
package com.fenvovio.pay.p01_pay_online.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.pay.p01_pay_online.bean.PayResultBean;
import com.fenvovio.pay.p01_pay_online.ui.PayResultActivity;

import java.util.WeakHashMap;

public class PayResultPresenter extends BasePresenter<PayResultActivity> implements PayResultContract.PayResultPresenter, PayResultModel.PayResultModelListener {

    private PayResultModel payResultModel;

    //初始化model层以及绑定view层（订阅）
    public PayResultPresenter() {
        // Runs once per presenter, so each presenter has its own model.
        if (payResultModel == null) {
            payResultModel = new PayResultModel(this);
        }
    }

    /**
     * 获取支付结果和商品详情
     */
    @Override
    public  void getPayDetail(String orderId) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();

        WeakHashMap<String, Object> map = new WeakHashMap<>();
        map.put("orderId", orderId);
        payResultModel.getPayDetail(map);
    }

    /**
     * 获取支付结果和商品详情
     *
     * @param errorCode     -1 内部错误 0和200 接口成功
     * @param payResultBean 成功bean类型
     * @param outerException 失败异常信息
     */
    @Override
    public void getPayDetailCallBack(int errorCode,  PayResultBean payResultBean, ApiException outerException) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        // errorCode 0 means success. Any other code arrives with the exception, whose code and
        // message are passed to the view.
        if (errorCode == 0) {
            getIView().getPayDetail(payResultBean);
        } else {
            getIView().getPayDetailError(outerException.getCode(), outerException.getMessage());
        }
    }

}
