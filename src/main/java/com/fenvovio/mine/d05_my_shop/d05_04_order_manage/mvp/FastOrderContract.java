/*
 * Declares the fast-order view and presenter contracts. Today's orders come back to the view as a
 * bare list, while earlier orders arrive as the whole bean with its paging counts.
 */
package com.fenvovio.mine.d05_my_shop.d05_04_order_manage.mvp;

import com.fenvovio.mine.d05_my_shop.d05_04_order_manage.bean.FastOrderBean;

import java.util.List;

public class FastOrderContract {

    public interface FastOrderView {
        void backTodayOrderList(List<FastOrderBean.FastOrder> fastOrderBean);

        void backBeforeOrderList(FastOrderBean fastOrderBean);
    }

    public interface FastOrderPresenter {

        void getBeforeOrderList(int page);

        void getTodayOrderList();
    }

}
