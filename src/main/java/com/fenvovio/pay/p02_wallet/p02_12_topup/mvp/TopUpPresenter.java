/*
 * Links the top-up view to TopUpModel. It shows progress and asks the model for pay parameters.
 * When the reply arrives it hides progress, then either gives the parameters and the parsed amount
 * to the view or toasts the failure message.
 */
package com.fenvovio.pay.p02_wallet.p02_12_topup.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.pay.p03_red_envelopes.p03_01_group_send_red_package.bean.PayParamsBean;

/**
 * 充值P层
 */

public class TopUpPresenter extends BasePresenter<TopUpContract.TopUpView> implements TopUpContract.ITopUpPresenter{

    private TopUpModel model;
    public TopUpPresenter() {
        model = new TopUpModel();
    }

    @Override
    public void getPayParams(final String money, final int type) {
        if(getIView() == null)
            return;

        getIView().showProgress();
        model.getPayParams(money, type, new TopUpModel.ParamsCallBack() {
            @Override
            public void next(boolean status, PayParamsBean data, String msg) {
                // Checked again because the reply comes later, and by then the view may have
                // become null.
                if(getIView() == null)
                    return;

                getIView().hideProgress();
                if(status){
                    // The amount string is parsed here so the view gets a double with the same
                    // type the request was made for.
                    getIView().finishPayParams(data,Double.parseDouble(money),type);
                }else{
                    ToastUtil.showToast(msg);
                }
            }
        });
    }

}
