/*
 * Holds one order's detail record (shop name, place, phone, order code and state, seller id,
 * time), which the leaseback models build from a response string with GsonUtils.parserJsonToObject
 * and hand to their getOrderDetails callbacks. It has no logic: each getter returns its field and
 * each setter overwrites it. A field missing from the response keeps Java's default, null for the
 * strings and 0 for orderState and time.
 */
package com.fenvovio.mine.c09_leaseback.c09_01_leaseback_order.bean;

/**
 * <p>描述：方便归还 订单详情物流信息<p>
 *
 *{
        shopName: '示例门店'，
        place: '地址',
        tel: '00000000000',
        orderState: 1,
        retOrderCode: "1234567890",
        saleUserId: 3456,
        time: 12345678
    }
 */
public class OrderDetailsBean {
    private String place;
    private String shopName;
    private String retOrderCode;
    private String saleUserId;
    private String tel;
    private int orderState;
    private long time;

    public String getPlace() {
        return place;
    }

    public String getShopName() {
        return shopName;
    }

    public String getRetOrderCode() {
        return retOrderCode;
    }

    public String getSaleUserId() {
        return saleUserId;
    }

    public String getTel() {
        return tel;
    }

    public int getOrderState() {
        return orderState;
    }

    public long getTime() {
        return time;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setRetOrderCode(String retOrderCode) {
        this.retOrderCode = retOrderCode;
    }

    public void setSaleUserId(String saleUserId) {
        this.saleUserId = saleUserId;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setOrderState(int orderState) {
        this.orderState = orderState;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
