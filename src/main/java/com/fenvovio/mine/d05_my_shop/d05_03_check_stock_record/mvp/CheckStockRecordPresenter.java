/*
 * Links the record screen to the model. Each method starts a model request and routes its result
 * to showText, displayList or showError on the attached activity. Results that arrive after the
 * view is gone are dropped by the getIView null checks.
 */
package com.fenvovio.mine.d05_my_shop.d05_03_check_stock_record.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.mine.d05_my_shop.d05_03_check_stock_record.bean.CheckBean;
import com.fenvovio.mine.d05_my_shop.d05_03_check_stock_record.bean.ItemInfoBean;
import com.fenvovio.mine.d05_my_shop.d05_03_check_stock_record.ui.CheckStockRecordActivity;

public class CheckStockRecordPresenter extends BasePresenter<CheckStockRecordActivity>
        implements CheckStockRecordContract.CheckStockRecordPresenter {

    private CheckStockRecordModel mModel;

    public CheckStockRecordPresenter() {
        mModel = new CheckStockRecordModel();
    }

    /**
     * Runs without a progress dialog; the list request started next to it in initNet shows and
     * hides the only one.
     */
    public void getAnnalStatistic(String filterTime,String shopId) {
        mModel.getRecord(filterTime, shopId, new CheckStockRecordModel.OnRecordCallback() {
            @Override
            public void next(boolean isSuccess, String errorMsg, CheckBean data) {
                if (getIView() == null) {
                    return;
                }
                if (isSuccess) {
                    getIView().showText(data);
                } else {
                    getIView().showError(errorMsg);
                }
            }
        });

    }

    public void getValidateAnnallist(int page,String shopId,String filterTime){
        if (getIView() == null) {
            return;
        }
        // Progress is shown before the request and hidden in the callback before the result is
        // handled, so displayList and showError run with the dialog closed.
        getIView().showProgress();
        mModel.getValidateAnnallist(page, shopId, filterTime, new CheckStockRecordModel.OnValidateAnnallistCallback() {
            @Override
            public void next(boolean isSuccess, String errorMsg, ItemInfoBean data) {
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();
                if (isSuccess) {
                    getIView().displayList(data);
                } else {
                    getIView().showError(errorMsg);
                }
            }
        });
    }

}
