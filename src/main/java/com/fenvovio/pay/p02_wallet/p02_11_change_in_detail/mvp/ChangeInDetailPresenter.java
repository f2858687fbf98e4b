/*
 * Connects the change-detail screen to the model: it shows progress, asks the model for a page,
 * then hides progress and routes the result to getData or showError on the attached activity.
 */
package com.fenvovio.pay.p02_wallet.p02_11_change_in_detail.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.pay.p02_wallet.p02_11_change_in_detail.bean.ChangeInDetailBean;
import com.fenvovio.pay.p02_wallet.p02_11_change_in_detail.ui.ChangeInDetailActivity;

/**
 * Description：零钱明细 presenter
 */
public class ChangeInDetailPresenter extends BasePresenter<ChangeInDetailActivity> implements ChangeInDetailContract.ChangeInDetailPresenter {

    private ChangeInDetailModel model;

    public ChangeInDetailPresenter() {
        model = new ChangeInDetailModel();
    }

    /**
     * 获取零钱明细列表
     *
     * @param page -
     */
    public void getMyBalanceList(int page) {
        // With no view attached, nothing is requested and no progress is shown.
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        model.getMyBalanceList(page, new ChangeInDetailModel.OnGetMyBalanceListCallBack() {
            @Override
            public void next(boolean isSuccess, String errorMsg, ChangeInDetailBean bean) {
                // Checked again because the view may be detached while the request is in flight;
                // in that case the result is dropped.
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();
                if (isSuccess) {
                    getIView().getData(bean);
                } else {
                    getIView().showError(errorMsg);
                }
            }
        });
    }
}
