/*
 * Declares the view callback that receives a fetched change-detail page; the presenter side
 * declares no methods.
 */
package com.fenvovio.pay.p02_wallet.p02_11_change_in_detail.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.pay.p02_wallet.p02_11_change_in_detail.bean.ChangeInDetailBean;

/**
 * Description：零钱明细契约
 */
public interface ChangeInDetailContract {

    public interface ChangeInDetailView extends IView {
        /**
         * 获取数据
         *
         * @param bean -
         */
        void getData(ChangeInDetailBean bean);
    }

    /**
     * Empty; the implementing presenter adds its request method itself.
     */
    public interface ChangeInDetailPresenter {

    }
}
