package com.fenvovio.mine;

public class ShopApplyBean {
    public String applyId;//商家申请id
    public String applyCode;//商家申请订单编号
    public String shopId;//商家门店id
    public String shopName;//商家门店名称
    public String coverPic;//商家门店证书
    /**
     * Stored as a long, which suits an epoch timestamp, but the unit is not fixed here.
     */
    public long planTime;//预计时间
    public int applyState;//申请单状态
}
