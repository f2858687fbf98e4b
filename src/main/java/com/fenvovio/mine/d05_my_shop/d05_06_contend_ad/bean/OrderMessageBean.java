/*
 * Holds a count of order messages and the list of those messages. Each message has a type code, an
 * isDeal flag and its display text.
 */
package com.fenvovio.mine.d05_my_shop.d05_06_contend_ad.bean;

import java.util.ArrayList;

/**
 * 订单消息数据实体
 */
public class OrderMessageBean {

    /**
     * msgNum : 9
     * orderList : [{"orderType":0,"isDeal":0,"orderText":"PT201906201742463540在15:50有1-7个订单被接单。"},{"orderType":1,"isDeal":0,"orderText":"PT2019061239062932在18:00有1-2个订单被接单。"},{"orderType":2,"isDeal":0,"orderText":"PT201906126803532815在17:50有1-2个订单待接单。"},{"orderType":3,"isDeal":0,"orderText":"PT201906126803532815在18:50有1-1个订单待接单。"}]
     */

    public int msgNum;
    /**
     * Each entry is an inner class instance, so it belongs to an instance of the enclosing bean.
     */
    public ArrayList<OrderMessageItem> orderList;

    public class OrderMessageItem {
        /**
         * orderType : 0
         * isDeal : 0
         * orderText : PT201906201742463540在15:50有1-7个订单被接单。
         */

        public int orderType;
        public int isDeal;
        public String orderText;
    }
}
