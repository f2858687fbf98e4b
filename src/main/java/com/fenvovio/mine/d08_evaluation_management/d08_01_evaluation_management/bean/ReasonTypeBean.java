/*
 * Holds one entry of the deletion reason types as a key and value pair of strings, with plain
 * getters and setters.
 */
package com.fenvovio.mine.d08_evaluation_management.d08_01_evaluation_management.bean;

/**
 * 删除评价申请的原因类型（字典项）
 */
public class ReasonTypeBean {

    private String ddKey;
    private String ddValue;

    public String getDdKey() {
        return ddKey;
    }

    public void setDdKey(String ddKey) {
        this.ddKey = ddKey;
    }

    public String getDdValue() {
        return ddValue;
    }

    public void setDdValue(String ddValue) {
        this.ddValue = ddValue;
    }
}
