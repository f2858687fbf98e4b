/*
 * Forwards the view's requests to `LeasebackModel` and passes results back to the attached view.
 * Each callback first checks `getIView()` and drops the result if no view is attached. Goods
 * failures go to the view's `showError`, while option failures are shown as a toast.
 */
package com.fenvovio.idleshare.c03_leaseback.c03_01_leaseback_index.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.idleshare.c03_leaseback.c03_01_leaseback_index.bean.GoodsBean;
import com.fenvovio.idleshare.c03_leaseback.c03_01_leaseback_index.bean.OptionBean;

import java.util.List;

public class LeasebackPresenter extends BasePresenter<LeasebackContract.View> implements LeasebackContract.Presenter {

    private LeasebackModel model = new LeasebackModel();

    @Override
    public void getGoodsList(String categoryId, final int page, final int position) {
        model.getGoodsList(categoryId, page, new LeasebackModel.GoodsListCallBack() {
            @Override
            public void next(boolean isSuccess, String error, GoodsBean retGoods) {
                // Response arrived after the view detached; the page is dropped.
                if (getIView() == null) {
                    return;
                }
                if (isSuccess) {
                    // Page 1 gives `isFirst` true, page 2 gives false; `position` is passed back
                    // unchanged.
                    getIView().finishGoods(retGoods, page == 1, position);
                } else {
                    getIView().showError(error);
                }
            }
        });
    }

    @Override
    public void getTypes() {
        // Without a view, no progress is shown and no request is made.
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        model.getTypes(new LeasebackModel.TypesCallBack() {
            @Override
            public void next(boolean isSuccess, String error, List<OptionBean> options) {
                if (getIView() == null) {
                    return;
                }
                // Progress is hidden before branching so it closes on both success and failure.
                getIView().hideProgress();
                if (isSuccess) {
                    getIView().finishTypes(options);
                } else {
                    ToastUtil.showToast(error);
                }
            }
        });
    }
}
