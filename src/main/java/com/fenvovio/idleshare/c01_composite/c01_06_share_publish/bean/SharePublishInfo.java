/*
 * Public fields that carry the chosen degree name and id with the goods name and kind id; there
 * are no getters, and unset fields stay null.
 */
package com.fenvovio.idleshare.c01_composite.c01_06_share_publish.bean;

/**
 * 发布共享时基础信息页选中的成色和物品类型，发布页读取。
 */
public class SharePublishInfo {
    public String degreeName;
    public String degreeId;
    public String goodsName;
    public String oneKindsId;
}
