package com.fenvovio.idleshare.c01_composite.c01_06_share_publish.bean;

/**
 * 增值服务选项; id -1 is the add button and -2 a service the user typed in.
 */
public class ServiceSysBean {
    private String optionId;
    private String option;
    private int sortNum;

    public ServiceSysBean() {
    }

    public ServiceSysBean(String optionId, String option, int sortNum) {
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
