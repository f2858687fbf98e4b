/*
 * Holds one page of customers: the page size, the total count and the list of customer entries,
 * each with an id, an avatar path, a rank, a nickname, an order count and a mobile number.
 */
package com.fenvovio.mine.d05_my_shop.d05_06_contend_ad.bean;

import java.util.ArrayList;

/**
 * 客户数据实体
 */
public class CustomerBean {

    public int pageSize;
    public int totalCount;
    public ArrayList<CustomerItem> userList;

    public class CustomerItem {

        public String userId;
        public String avatarUri;
        public int rank;
        public String nickName;
        public int buyNum;
        public String mobile;
    }
}
