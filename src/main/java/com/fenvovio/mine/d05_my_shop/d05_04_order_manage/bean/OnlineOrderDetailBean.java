/*
 * Holds one order's detail reply, parsed by OnlineOrderModel: the ordering user, order code,
 * creation time and delivery contact fields.
 */
package com.fenvovio.mine.d05_my_shop.d05_04_order_manage.bean;

public class OnlineOrderDetailBean {
    public String userId;
    public long createTime;
    public String shopOrderCode;
    public String deliverAddressId;
    public String takeName;
    public String place;
    public String place2;
    public String tel;
    public String leaMessage;
    public int isDevote;
}
