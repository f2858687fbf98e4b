package com.fenvovio.common.g02_complaint.g02_01complaint.bean;

/**
 * One complaint reason of the data dictionary.
 */
public class ComplaintReasonBean {
    private String id;
    private String ddValue;

    public String getId() {
        return id;
    }

    public String getDdValue() {
        return ddValue;
    }
}
