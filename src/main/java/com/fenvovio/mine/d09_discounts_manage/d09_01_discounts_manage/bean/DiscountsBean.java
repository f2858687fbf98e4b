/*
 * Gson target for the coupon-list response: a page of coupons with a total count and page size.
 * The inner Discounts class holds one coupon's amount, type, threshold, counts, last date and
 * state.
 */
package com.fenvovio.mine.d09_discounts_manage.d09_01_discounts_manage.bean;

import java.util.ArrayList;

public class DiscountsBean {

    public int totalCount;
    public int pageSize;
    public ArrayList<Discounts> couponList;

    public class Discounts {
        public String couponId;
        public float amount;
        public int couponType;//优惠券类型(1:打折券，2:满减券，3:代金券)
        public int useMinMoney;//使用条件
        public int couponSum;//发行量
        public int spareNum;//剩余量
        public int outNum;//使用量
        public long takeLastDate;//最后领取日期
        public int cardState;//生效状态(1：生效，9：失效)
    }

}
