/*
 * Holds the order message response. OrderMessageAdapter shows each item's orderText and treats an
 * isDeal of 0 as pending.
 */
package com.fenvovio.mine.d05_my_shop.d05_01_my_shop.bean;

import java.util.ArrayList;

public class OrderMessageBean {

    public int isSetBase;
    public int msgNum;

    public ArrayList<OrderMessageItem> orderList;

    public class OrderMessageItem{

        public String orderText;
        public int isDeal;
        public int orderType;
    }
}
