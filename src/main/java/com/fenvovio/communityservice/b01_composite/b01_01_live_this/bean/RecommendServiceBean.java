package com.fenvovio.communityservice.b01_composite.b01_01_live_this.bean;

/**
 * <pre>
 *     desc   : 推荐服务 实体
 * </pre>
 */

public class RecommendServiceBean {

    /*资源地址*/
    public String picUrlMax;

    /*工种id*/
    public String serviceKindId2;

    /*排序*/
    public String sortNum;

    /*服务名字*/
    public String asName;


    /*服务说明*/
    public String remarks;

    /*小图资源地址*/
    public String picUrlMin;
}
