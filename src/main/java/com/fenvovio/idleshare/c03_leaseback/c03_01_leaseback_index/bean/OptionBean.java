/*
 * Holds one category option from the options request (display text, id and sort number); the
 * presenter hands a list of these to the view's `finishTypes`.
 */
package com.fenvovio.idleshare.c03_leaseback.c03_01_leaseback_index.bean;

public class OptionBean {

    private String option;
    private String optionId;
    private int sortNum;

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
