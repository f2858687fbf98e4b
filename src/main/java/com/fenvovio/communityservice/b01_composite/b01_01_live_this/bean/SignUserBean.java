package com.fenvovio.communityservice.b01_composite.b01_01_live_this.bean;

/**
 * <pre>
 *     desc   : 现扫人员
 * </pre>
 */

public class SignUserBean {

    /*工种名称*/
    public String workTypeName;

    /*用户id*/
    public String userId;

    /*排序*/
    public String sortNum;

    /*头像*/
    public String picUrl;

    /*使用说明*/
    public String remarks;
}
