package com.fenvovio.mine.e08_borrow_manage.e08_02_borrow_order.mvp;

import com.fenvovio.mine.e08_borrow_manage.e08_02_borrow_order.bean.BorrowOrderBean;
import com.fenvovio.mine.e08_borrow_manage.e08_02_borrow_order.bean.InformOrderBean;
import com.fenvovio.mine.e08_borrow_manage.e08_02_borrow_order.bean.OrderDetailsBean;

/**
 * MVP 约定接口
 */
public class BorrowOrderContract {

    /**
     * View
     */
    public interface BorrowWaitPayView {
        // 获取我的客户订单列表返回
        void getMyBorrowingListBack(BorrowOrderBean orderBean);

        // 获取订单详情数据返回
        void backOrderDetails(OrderDetailsBean orderDetailsBean);

        // 取消订单返回
        void cancelOrderBack();

        // 借用人确认归还返回
        void returnBorrowOrderBack();

        // 借用人告知延期返回
        void informBorrowOrderBack(InformOrderBean informBean);

        // 借用人告知还机返回
        void warnBorrowOrderBack();
    }

    /**
     * Presenter
     */
    public interface BorrowWaitPayPresenter {
        // 获取我的客户订单列表
        void getMyBorrowingList(int page);

        // 获取订单详情
        void getOrderDetails(String orderId);

        // 取消订单
        void cancelOrder(String orderId);

        // 借用人确认归还
        void returnBorrowOrder(String orderId);

        // 借用人告知延期
        void informBorrowOrder(String orderId);

        // 借用人告知还机
        void warnBorrowOrder(String orderId);
    }
}
