package com.fenvovio.communityservice.b01_composite.b01_01_live_this.bean;

/**
 * <pre>
 *     desc   : VIP卡实体
 * </pre>
 */

public class VIPCardBean {

    /**
     * Returned by the server with the card. It is not shown by the adapter.
     */
    public String vipCardId;
    /*  VIP卡名称*/
    public String vipCarName;


    public String coverPic;

    /*VIP卡说明 */
    public String itemIntro;

    /**
     * Parsed from the server response. It is not read in the adapter.
     */
    public String recommend;

    /* 市场价格 */
    public double marketPrice;

    /* VIP卡会员价 */
    public double prePrice;

}
