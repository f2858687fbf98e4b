/*
 * Built in code through its constructor rather than parsed; with no setters, each entry stays
 * fixed after creation.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.bean;

/** 店铺类型字典项（筛选列表里的一行）：id、字典编码、显示名、排序、上级。 */
public class ShopTypeBean {
    private String id;
    private String ddKey;
    private String ddValue;
    private int sort;
    /**
     * parentId is an int while id is a String, so matching a child to its parent needs a
     * conversion.
     */
    private int parentId;

    public ShopTypeBean(String id, String ddKey, String ddValue, int sort, int parentId) {
        this.id = id;
        this.ddKey = ddKey;
        this.ddValue = ddValue;
        this.sort = sort;
        this.parentId = parentId;
    }

    public String getId() {
        return id;
    }

    public String getDdKey() {
        return ddKey;
    }

    public String getDdValue() {
        return ddValue;
    }

    public int getSort() {
        return sort;
    }

    public int getParentId() {
        return parentId;
    }
}
