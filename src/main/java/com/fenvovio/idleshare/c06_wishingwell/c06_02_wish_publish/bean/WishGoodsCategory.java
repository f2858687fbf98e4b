/*
 * Holds a label and an id string for one category. It has the same two fields as the wishing-well
 * list's category bean but is a separate type, so one cannot stand in for the other.
 */
package com.fenvovio.idleshare.c06_wishingwell.c06_02_wish_publish.bean;

/**
 * Parsed from the server's answer with GsonUtils.
 */
public class WishGoodsCategory {
    private String option;
    private String optionId;

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }
}
