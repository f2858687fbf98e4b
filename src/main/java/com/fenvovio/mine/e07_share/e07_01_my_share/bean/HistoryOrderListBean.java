/*
 * Public-field data holder for one page of history orders, laid out like the JSON sample kept
 * above its fields: paging counts at the top level and a list of order entries.
 * HistoryOrderItemBean, GoodsInfo and ServiceSys are inner (non-static) classes, so each of their
 * instances belongs to an enclosing HistoryOrderListBean. There are no methods, so whoever fills
 * the fields decides their contents.
 */
package com.fenvovio.mine.e07_share.e07_01_my_share.bean;

import java.util.ArrayList;

public class HistoryOrderListBean {

    /**
     * ordersList : [{"orderId":"aaaa","orderSum":3,"goodsId":"bbbb","picUri":"ccc","rent":5.0,"deposit":100.0,"orderState":1,"degree":"九成新","deliverType":1,"serviceExtList":["bbb","ccc"],"earnings":0.2,"ownerUserId":"dddd","shareOrderCode":"sssss","goodsName":"商品名称"},{"orderId":"aaaa","orderSum":3,"goodsId":"bbbb","picUri":"ccc","rent":5.0,"deposit":100.0,"orderState":1,"degree":"九成新","deliverType":1,"serviceExtList":["bbb","ccc"],"earnings":0.2,"ownerUserId":"dddd","shareOrderCode":"sssss","goodsName":"商品名称"}]
     * pageSize : 10
     * orderCount : 5
     */

    public int pageSize;
    public int orderCount;
    /**
     * totalCount is not in the sample above and keeps Java's default 0 until it is set.
     */
    public int totalCount;

    /**
     * Stays null until assigned, so code that iterates it must handle that case.
     */
    public ArrayList<HistoryOrderItemBean> ordersList;

    public class HistoryOrderItemBean {
        /**
         * orderId : aaaa
         * orderSum : 3
         * goodsId : bbbb
         * picUri : ccc
         * rent : 5.0
         * deposit : 100.0
         * orderState : 1
         * degree : 九成新
         * deliverType : 1
         * serviceExtList : ["bbb","ccc"]
         * earnings : 0.2
         * ownerUserId : dddd
         * shareOrderCode : sssss
         * goodsName : 商品名称
         */

        public String orderId;
        public int orderSum;
        public String goodsId;
        public String picUri;
        public double rent;
        public double deposit;
        public int orderState;
        public String degree;
        public int deliverType;
        public double earnings;
        public String ownerUserId;
        public String shareOrderCode;
        public String goodsName;

        /**
         * Holds plain strings, as in the sample's ["bbb","ccc"].
         */
        public ArrayList<String> serviceExtList;

    }

    /**
     * GoodsInfo pairs a goods id with a list of ServiceSys entries, each holding an id and a name.
     */
    public class GoodsInfo {
        public String goodsId;
        public ArrayList<ServiceSys> serviceSysList;
    }

    public class ServiceSys{
        public String serviceSysId;
        public String serviceSysName;
    }
}
