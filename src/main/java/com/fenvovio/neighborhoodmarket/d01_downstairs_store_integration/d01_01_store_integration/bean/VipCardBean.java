/*
 * Carries one VIP card's cover, name, intro, audience text, id and two prices. The adapter splits
 * prePrice into integer and fraction parts and shows marketPrice as the old price.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.bean;

/**
 * desc:会员卡
 */

public class VipCardBean {

    /**
     * 封面图
     */
    private String coverPic;
    /**
     * Shown as the card's description text.
     */
    private String itemIntro;
    /**
     * 市场价
     */
    private double marketPrice;
    /**
     * prePrice and marketPrice are doubles; formatting happens in the adapter, not here.
     */
    private double prePrice;
    /**
     * Inserted into the 推荐人群 label.
     */
    private String recommend;
    /**
     * 会员卡名称
     */
    private String vipCarName;
    /**
     * Passed as the vipCardId extra when the card detail route opens.
     */
    private String vipCardId;

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public String getItemIntro() {
        return itemIntro;
    }

    public void setItemIntro(String itemIntro) {
        this.itemIntro = itemIntro;
    }

    public double getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        this.marketPrice = marketPrice;
    }

    public double getPrePrice() {
        return prePrice;
    }

    public void setPrePrice(double prePrice) {
        this.prePrice = prePrice;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getVipCarName() {
        return vipCarName;
    }

    public void setVipCarName(String vipCarName) {
        this.vipCarName = vipCarName;
    }

    public String getVipCardId() {
        return vipCardId;
    }

    public void setVipCardId(String vipCardId) {
        this.vipCardId = vipCardId;
    }
}
