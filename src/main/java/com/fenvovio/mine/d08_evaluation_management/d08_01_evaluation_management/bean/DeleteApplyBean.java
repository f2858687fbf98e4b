/*
 * Holds the state of a request to delete an evaluation and the given reason, as two plain fields
 * with getters and setters.
 */
package com.fenvovio.mine.d08_evaluation_management.d08_01_evaluation_management.bean;

/**
 * 删除评价申请的状态
 */
public class DeleteApplyBean {

    /**
     * Reads 0 when unset; no value is checked here.
     */
    private int applyState;
    private String reason;

    public int getApplyState() {
        return applyState;
    }

    public void setApplyState(int applyState) {
        this.applyState = applyState;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
