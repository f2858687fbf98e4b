/*
 * Declares what the presenter may call on the record screen: the monthly summary, one page of
 * records, or an error message; the presenter side declares no methods.
 */
package com.fenvovio.mine.d05_my_shop.d05_03_check_stock_record.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.mine.d05_my_shop.d05_03_check_stock_record.bean.CheckBean;
import com.fenvovio.mine.d05_my_shop.d05_03_check_stock_record.bean.ItemInfoBean;

public interface CheckStockRecordContract {

    // View
    interface CheckStockRecordView extends IView {

        void showError(String data);

        void showText(CheckBean checkBean);

        void displayList(ItemInfoBean itemInfoBean);
    }

    // Presenter
    interface CheckStockRecordPresenter {

    }

}
