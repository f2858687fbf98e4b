package com.fenvovio.mine.e07_share.e07_01_my_share.bean;

/**
 * Full detail of one share order; times are longs while the listed fields are strings in the
 * sample text.
 */
public class OrderDetailsBean {

    /**
     * shareOrderCode : 订单编号
     * nickName : 昵称
     * place : 场景名称
     * orderState : 1
     * beginTime : 时间
     * endTime : 时间
     * day : int
     * range : 信誉值
     * rent : double 租金
     * deposit : double 押金
     * platGoods : 是否为平台商品，1表示是，0表示否
     * retDepState : 0退还中，1已退还
     * tel : 手机号
     * ownerUserId : 出租人id
     * noticeBak : 提醒
     * planBeginDay : 计划开始时间
     * planEndDay : 计划结束时间
     * planDay : 计划租借天数
     * leaMessage : 备注： 留言
     * freeDays : int 免费天数
     */

    public String shareOrderCode;
    public String nickName;
    public String place;
    public int orderState;
    /**
     * The unit of these long times is not fixed here; formatting code must agree with what the
     * server sends.
     */
    public long beginTime;
    public long endTime;
    public int day;
    public int range;
    public double rent;
    public double deposit;
    /**
     * Per the header, 1 means a platform item and 0 means not.
     */
    public int platGoods;
    /**
     * Per the header, 0 means refund in progress and 1 means refunded.
     */
    public int retDepState;
    public String tel;
    public String ownerUserId;
    public String noticeBak;
    public long planBeginDay;
    public long planEndDay;
    public int planDay;
    public String leaMessage;
    public int freeDays;
}
