/*
 * Pairs a return reason's id with its text, through plain getters and setters.
 */
package com.fenvovio.mine.c09_leaseback.c09_02_apply_returns.bean;

/**
 * 退货原因
 */
public class ReturnsReason {

    private String reasonId;
    private String reason;

    public String getReasonId() {
        return reasonId;
    }

    public void setReasonId(String reasonId) {
        this.reasonId = reasonId;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
