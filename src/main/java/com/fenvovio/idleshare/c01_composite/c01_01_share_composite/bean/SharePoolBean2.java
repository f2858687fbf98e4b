/*
 * A plain data holder for one entry with an id, an int sort number, a name and an icon string,
 * reached only through getters and setters.
 */
package com.fenvovio.idleshare.c01_composite.c01_01_share_composite.bean;

@Deprecated
public class SharePoolBean2 {

    private String goodsKinds2Id;
    /**
     * This defaults to 0 when never set.
     */
    private int sortNum;
    private String kindsName;
    private String icon;

    public String getGoodsKinds2Id() {
        return goodsKinds2Id;
    }

    public void setGoodsKinds2Id(String goodsKinds2Id) {
        this.goodsKinds2Id = goodsKinds2Id;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public String getKindsName() {
        return kindsName;
    }

    public void setKindsName(String kindsName) {
        this.kindsName = kindsName;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
