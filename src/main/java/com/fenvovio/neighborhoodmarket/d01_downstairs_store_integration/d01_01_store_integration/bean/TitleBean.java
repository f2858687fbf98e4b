/*
 * Holds one flag that picks the section header: true gives the VIP-card header with its view-all
 * link, false the special-goods header.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.bean;

/**
 * 优选区域标题
 */

public class TitleBean {
    //是否是 会员卡的标题
    private boolean isVipCardTop;

    public TitleBean(boolean isVipCardTop) {
        this.isVipCardTop = isVipCardTop;
    }

    public boolean isVipCardTop() {
        return isVipCardTop;
    }

    public void setVipCardTop(boolean vipCardTop) {
        isVipCardTop = vipCardTop;
    }
}
