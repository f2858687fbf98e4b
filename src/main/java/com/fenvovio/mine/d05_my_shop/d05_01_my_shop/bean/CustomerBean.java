/*
 * Holds one page of the customer list parsed from JSON: paging numbers plus each customer's id,
 * avatar path, nickname, phone, order count and rank.
 */
package com.fenvovio.mine.d05_my_shop.d05_01_my_shop.bean;

import java.util.ArrayList;

public class CustomerBean {

    public int pageSize;
    public int totalCount;

    public ArrayList<CustomerItem> userList;

    public class CustomerItem{

        public String userId;
        public String avatarUri;
        public String nickName;
        public String mobile;
        public int buyNum;
        public int rank;
    }
}
