/*
 * Holds an option text with its id, both strings that stay null when unset.
 */
package com.fenvovio.idleshare.c02_city_share.c02_02_top_ranking.bean;

/**
 * Parsed from the server's answer with GsonUtils.
 */
public class TabBean {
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
