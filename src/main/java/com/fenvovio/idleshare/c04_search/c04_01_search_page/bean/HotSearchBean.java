/*
 * Holds one hot-search entry: a second-level kind id and its display name, both plain strings with
 * getters and setters. toString prints both in a fixed HotSearchBean{...} form, showing null for
 * unset fields.
 */
package com.fenvovio.idleshare.c04_search.c04_01_search_page.bean;

/**
 * 热搜 bean
 *
 */
@Deprecated
public class HotSearchBean {
    private String goodsKinds2Id;
    private String kindsName;

    public String getGoodsKinds2Id() {
        return goodsKinds2Id;
    }

    public void setGoodsKinds2Id(String goodsKinds2Id) {
        this.goodsKinds2Id = goodsKinds2Id;
    }

    public String getKindsName() {
        return kindsName;
    }

    public void setKindsName(String kindsName) {
        this.kindsName = kindsName;
    }

    @Override
    public String toString() {
        return "HotSearchBean{" +
                "goodsKinds2Id='" + goodsKinds2Id + '\'' +
                ", kindsName='" + kindsName + '\'' +
                '}';
    }
}
