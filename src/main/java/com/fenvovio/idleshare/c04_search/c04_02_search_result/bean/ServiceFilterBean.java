/*
 * Holds one filter choice that is fixed at construction. There are no setters, and the no-argument
 * constructor leaves both strings null and sortNum at 0.
 */
package com.fenvovio.idleshare.c04_search.c04_02_search_result.bean;

/**
 * 搜索结果的服务筛选项; an empty id stands for all.
 */
public class ServiceFilterBean {
    private String optionId;
    private String option;
    private int sortNum;

    public ServiceFilterBean() {
    }

    public ServiceFilterBean(String optionId, String option, int sortNum) {
        this.optionId = optionId;
        this.option = option;
        this.sortNum = sortNum;
    }

    public String getOptionId() {
        return optionId;
    }

    public String getOption() {
        return option;
    }

    public int getSortNum() {
        return sortNum;
    }
}
