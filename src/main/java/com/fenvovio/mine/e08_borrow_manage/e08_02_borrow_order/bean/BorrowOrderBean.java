/*
 * Holds one page of the borrowed-order list. BorrowOrderModel.getMyBorrowingList parses the
 * server's success string into this object, and the presenter passes it to the view unchanged,
 * with one BorrowOrder per entry in ordersList.
 */
package com.fenvovio.mine.e08_borrow_manage.e08_02_borrow_order.bean;

import java.util.ArrayList;

/**
 * 订单 Bean
 */
public class BorrowOrderBean {

    public int pageSize;
    public int totalCount;
    public ArrayList<BorrowOrder> ordersList;

    /**
     * 订单信息模型
     */
    public class BorrowOrder {
        public String degree;
        public int deliverType;
        public double deposit;
        public String goodsId;
        public String goodsName;
        public String nickName;
        public String orderId;
        public int orderState;
        public int orderSum;
        public String ownerUserId;
        public double payRent;
        public double payabledeposit;
        public String picUri;
        public double rent;
        public String shareOrderCode;
        public ArrayList<String> serviceExtList;
    }
}
