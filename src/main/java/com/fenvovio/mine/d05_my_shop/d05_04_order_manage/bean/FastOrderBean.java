/*
 * Holds the parsed server reply for fast orders. It carries paging counts plus a list of per-order
 * entries, which FastOrderModel fills from JSON and FastOrderView receives.
 */
package com.fenvovio.mine.d05_my_shop.d05_04_order_manage.bean;

import java.util.List;

public class FastOrderBean {
    public int totalCount;
    public int pageSize;
    public List<FastOrder> lastDayList;

    public class FastOrder {
        public int isManage;
        public String shopId;
        public String shopName;
        public String userId;
        public String nickName;
        public String avatarUri;
        public int rank;
        public String building;
        public int isLive;
        public long time;
        public String coverPic;
    }
}
