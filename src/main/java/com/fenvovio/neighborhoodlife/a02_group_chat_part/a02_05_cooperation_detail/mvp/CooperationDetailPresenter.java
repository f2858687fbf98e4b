/*
 * Connects the detail screen to CooperationDetailModel. Each request shows progress on the view
 * and calls the matching model method. On reply it hides progress and forwards the result to the
 * view. Failures become toasts, except a detail failure with code 1005, which goes to
 * finishDetailError.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_05_cooperation_detail.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_05_cooperation_detail.bean.CooperateDetailBean;

public class CooperationDetailPresenter extends BasePresenter<CooperationDetailContract.CooperationDetailView>
        implements CooperationDetailContract.CooperationDetailPresenter {

    private CooperationDetailModel model = new CooperationDetailModel();

    @Override
    public void getCooperationDetail(String id) {
        // No request is sent while no view is attached.
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        model.getDetail(id, new CooperationDetailModel.CooperateDetailCallBack() {
            @Override
            public void next(boolean success, String des, CooperateDetailBean bean, int code) {
                // The view is checked again because it can detach before the network reply
                // arrives; in that case the result is dropped.
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();
                if (success) {
                    getIView().finishDetail(bean);
                } else {
                    // Code 1005 is the only failure that switches the screen to its error layout.
                    // For any other code only a toast shows, and the content stays hidden.
                    if (code == 1005) {
                        getIView().finishDetailError(des);
                    }else{
                        ToastUtil.showToast(des);
                    }
                }
            }
        });
    }

    @Override
    public void delete(String id) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        model.delete(id, new CooperationDetailModel.DelCallBack() {
            @Override
            public void next(boolean success, String des) {
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();
                if (success) {
                    getIView().delFinish();
                } else {
                    ToastUtil.showToast(des);
                }
            }
        });
    }

    @Override
    public void updateStatus(String to) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        model.updateStatus(to, new CooperationDetailModel.UpdateStatusCallBack() {
            @Override
            public void next(boolean success, String des, int newStatus) {
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();
                if (success) {
                    getIView().showNewStatus(newStatus);
                } else {
                    ToastUtil.showToast(des);
                }
            }
        });
    }
}
