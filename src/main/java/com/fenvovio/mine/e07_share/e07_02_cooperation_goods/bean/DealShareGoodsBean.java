/*
 * Holds one entry of the share-goods list. The model fills it with Gson from a JSON array, and the
 * activity reads its id, picture and name when it opens the share-record screen.
 */
package com.fenvovio.mine.e07_share.e07_02_cooperation_goods.bean;

public class DealShareGoodsBean {
    /**
     * The counts are ints with no initializer, so they read 0 when the JSON lacks them.
     */
    private int browseNum;
    private String goodsId;
    private String goodsName;
    private int lendNum;
    private String pic;

    public int getBrowseNum() {
        return browseNum;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getLendNum() {
        return lendNum;
    }

    public String getPic() {
        return pic;
    }

    public void setBrowseNum(int browseNum) {
        this.browseNum = browseNum;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setLendNum(int lendNum) {
        this.lendNum = lendNum;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
