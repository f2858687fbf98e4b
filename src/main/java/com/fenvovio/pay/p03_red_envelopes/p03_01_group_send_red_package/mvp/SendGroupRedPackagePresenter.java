/*
 * Drives the group red packet screen by calling PwdModel and SendGroupRedPackageModel and
 * forwarding their results to the view. Each public method returns early when no view is attached
 * and shows progress. In its callback it checks the view again before hiding progress, since the
 * view may have detached while the request ran. Successes go to the matching finish callback and
 * failures become toasts, except a send failure with code 1042, which is reported as insufficient
 * balance through finishNoMoreMoney.
 */
package com.fenvovio.pay.p03_red_envelopes.p03_01_group_send_red_package.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.pay.p02_wallet.p02_03_setting_pwd.mvp.PwdModel;
import com.fenvovio.pay.p02_wallet.p02_13_withdrawal.bean.WithdrawalBean;
import com.fenvovio.pay.p03_red_envelopes.p03_01_group_send_red_package.bean.GroupRedPackageInfoBean;

import java.util.HashMap;

public class SendGroupRedPackagePresenter extends BasePresenter<SendGroupRedPackageContract.SendGroupRedPackageView> {
    private SendGroupRedPackageModel model = new SendGroupRedPackageModel();
    private PwdModel pwdModel = new PwdModel();

    /**
     * 支付密码的校验
     */
    public void checkPwd(String payPwd, final double money) {
        if (getIView() == null) return;
        getIView().showProgress();
        // money is not sent with the check; it is captured and handed back with the result so the
        // view continues with the same amount.
        pwdModel.checkPwd(payPwd, new PwdModel.CheckCallBack() {
            @Override
            public void next(boolean isSuccess, WithdrawalBean bean, String message) {
                if (getIView() == null) return;
                getIView().hideProgress();
                if (isSuccess) {
                    getIView().finishCheckPwd(bean, money);
                } else {
                    ToastUtil.showToast(message);
                }
            }
        });

    }

    /**
     * 初始化界面数据请求
     */
    public void initData(String groupId,final int groupType) {
        if (getIView() == null) return;
        getIView().showProgress();
        model.initData(groupId,groupType, new SendGroupRedPackageModel.InitCallBack() {
            @Override
            public void next(boolean isSuccess, GroupRedPackageInfoBean groupRedPackageInfoBean, String message) {
                if (getIView() == null) return;
                getIView().hideProgress();
                if (isSuccess) {
                    getIView().finishInit(groupRedPackageInfoBean);
                } else {
                    ToastUtil.showToast(message);
                }
            }
        });
    }

    /**
     * 发送群红包
     */
    public void sendGroupRedPackage(final int groupType,double money, int payType, int redBagType, String redBagNum, String groupId, String text) {
        if (getIView() == null) return;
        getIView().showProgress();
        // groupType is put as a string, while payType, bagMoney and redBagType go into the Object
        // map as boxed numbers and redBagNum as the given string.
        HashMap<String, Object> table = new HashMap<>();
        table.put("payType", payType);
        table.put("payType", payType);
        table.put("bagMoney", money);
        table.put("redBagType", redBagType);
        table.put("redBagNum", redBagNum);
        table.put("groupId", groupId);
        table.put("text", text);
        table.put("groupType",String.valueOf(groupType));
        model.sendGroupRedPackage(table, new SendGroupRedPackageModel.SendCallBack() {
            @Override
            public void next(boolean isSuccess, String payBeanJson, ApiException message) {
                if (getIView() == null) return;
                getIView().hideProgress();
                if (isSuccess) {
                    // payType comes from the method argument, so the view learns which channel to
                    // pay with alongside the payload JSON.
                    getIView().finishSend(payBeanJson,payType);
                } else {
                    // message is not null here, because the model passes the exception on every
                    // failure; only code 1042 takes the insufficient-balance path.
                    if(message.code == 1042){
                        getIView().finishNoMoreMoney();
                    }else{
                        ToastUtil.showToast(message.message);
                    }
                }
            }
        });
    }
}
