package com.fenvovio.communityservice.b01_composite.b01_01_live_this.bean;

/**
 * <pre>
 *     desc   : 精选服务 实体
 * </pre>
 */

public class HandpickServeBean {

    /*店铺用户id*/
    public String shopUserId;

    /*图片地址*/
    public String picUrl;

    /*shopId*/
    public String shopId;

    /*服务说明*/
    public String remarks;

    /*背景颜色*/
    public String bgColor;

    /*服务类型名称*/
    public String serviceTypeName;

    /*排序*/
    public String sortNum;

    /*是否是美家优选商品 0:否 1:是*/
    public int haveGoods;
}
