/*
 * Getter and setter holder for one selectable option, made of its display text, id and sort
 * number, and filled by PublishGoodsModel from the option list response.
 */
package com.fenvovio.idleshare.c01_composite.c01_15_share_publish.bean;

/**
 * 物品共享条件
 */
public class ShareGoodsTypeBean {
    private String option;// 名称
    private String optionId;// id
    /**
     * Sort position of the option; 0 until set.
     */
    private int sortNum;//排序

    public String getOption() {
        return option;
    }

    public String getOptionId() {
        return optionId;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }
}
