package com.fenvovio.mine.d02_order.d02_01_my_order.bean;

/**
 * 功能: 我的线上订单详情 数据源
 */
public class MyOnlineOrderDetailBean {

    public long createTime;//下单时间
    public String shopOrderCode;//订单号
    public String shopId;//店铺id
    public String shopName;//店铺名称
    public String tel;//联系电话
    /**
     * Province, city and district; place2 holds the street-level part.
     */
    public String place;//省 市 区
    public String place2;//详细地址
    public int shopTab;//店铺标记
}
