package com.fenvovio.mine.d02_order.d02_01_my_order.bean;

import java.util.ArrayList;

/**
 * 功能: 我的线上订单 数据源
 */
public class MyOnlineOrderBean {

    /**
     * Null when the response has no order list, so check it before iterating.
     */
    public ArrayList<MyOnlineOrder> orderList;
    public int pageSize;//总页数
    public int totalCount;//总条数

    /**
     * One order as shown in the list. Its goods are nested in goodList.
     */
    public class MyOnlineOrder {

        public long createTime;//下单时间
        public String orderId;//订单id
        public String shopOrderCode;//订单号
        public String shopId;//店铺id
        public String coverPic;//封面图片
        public String shopName;//店铺名
        public int isLive;//是否直播
        public double priceA;
        public double priceB;
        public int orderState;//订单状态

        public String sellUserId;//卖家id
        public String sellName;//卖家姓名
        /**
         * Null when the response has no goods for this order.
         */
        public ArrayList<MyOrderGoods> goodList;//商品数据
        /**
         * Sent back unchanged as the isSpecialGoods parameter when validating or cancelling this
         * order.
         */
        public int isSpecialGoods;//是否为特殊商品
    }

    /**
     * Declared on the outer bean rather than inside MyOnlineOrder, but used only as the element
     * type of goodList.
     */
    public class MyOrderGoods {
        public String picUri;//商品图片
        public String goodsName;//商品名称
        public double price;//商品单价
        public int buySum;//商品件数
        public String goodsId;//商品id
    }
}
