package com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.bean;

import java.util.ArrayList;

/**
 * 我的借入出的JSON格式解析
 */
public class BorrowOrderBean {

    public int pageSize;
    public int totalCount;
    /**
     * Filled from the JSON list; stays null if the response has no such key.
     */
    public ArrayList<BorrowOrder> ordersList;

    /**
     * One order row; a non-static inner class, so each instance belongs to a BorrowOrderBean, and
     * the JSON parser fills it as a member of ordersList.
     */
    public class BorrowOrder {

        public String shareOrderCode;//商户的订单编号
        public String orderId;//订单id
        public String goodsId;//商品唯一id
        public String goodsName;//商品名称
        public String degree;//成色
        public int orderState;//订单状态
        public int deliverType;//配送方式
        public String picUri;//图片
        public String nickName;//借入者昵称
        public String ownerUserId;//被借方的环信id
        public double deposit;//押金
        public double payabledeposit;//实付押金
        public int orderSum;//总交易码
        public double rent;//租金
        public ArrayList<String> serviceExtList;//附加服务
        public double payRent;//实付租金

    }
}
