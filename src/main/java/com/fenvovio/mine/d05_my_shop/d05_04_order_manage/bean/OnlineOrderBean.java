/*
 * Holds one page of a shop's online orders as parsed from JSON by OnlineOrderModel. It carries
 * paging counts, then each order with its state, shop, creation time and two prices. Each order
 * also lists its goods, with unit price and bought quantity.
 */
package com.fenvovio.mine.d05_my_shop.d05_04_order_manage.bean;

import java.util.ArrayList;

public class OnlineOrderBean {

    public int totalCount;
    public int pageSize;
    public ArrayList<OnlineOrder> orderList;

    public class OnlineOrder{
        public String orderId;
        public String coverPic;
        public String nickName;
        public String ownerUserId;
        public int orderState;
        public long createTime;
        public String shopOrderCode;
        public String shopId;
        public String shopName;
        public int isLive;
        public ArrayList<OrderGoods> goodsList;
        public double priceA;
        public double priceB;
    }

    public class OrderGoods {
        public String goodsId;
        public String goodsName;
        public String picUri;
        public double price;
        public int buySum;
    }
}
