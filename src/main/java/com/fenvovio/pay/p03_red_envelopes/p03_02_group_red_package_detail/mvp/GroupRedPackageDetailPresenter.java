/*
 * Drives the detail load: shows progress on the attached view and asks the model for data. It then
 * hides progress and either passes the bean to finishData or shows the error message as a toast.
 */
package com.fenvovio.pay.p03_red_envelopes.p03_02_group_red_package_detail.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.pay.p03_red_envelopes.p03_02_group_red_package_detail.bean.GroupRedBackageDetailBean;

public class GroupRedPackageDetailPresenter extends BasePresenter<GroupRedPackageDetailContract.GroupRedPackageDetailView>
        implements GroupRedPackageDetailContract.GroupRedPackageDetailPresenter {

    private GroupRedPackageDetailModel model=new GroupRedPackageDetailModel();
    /**
     * 加载群红包数据
     */
    public void initData(String redBagId) {
        // Nothing is requested when no view is attached.
        if (getIView() == null)
            return;
        getIView().showProgress();
        model.initData(redBagId, new GroupRedPackageDetailModel.DetailCallBack() {
            @Override
            public void next(boolean isSuccess, GroupRedBackageDetailBean data, String errMsg) {
                // Checked again because the view can detach while the request is pending.
                if (getIView()==null)
                    return;
                getIView().hideProgress();
                if (isSuccess){
                    getIView().finishData(data);
                }else {
                    ToastUtil.showToast(errMsg);
                }
            }
        });
    }



}
