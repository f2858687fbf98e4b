/*
 * Gson-filled result of the follow-status request; the meaning of each int value comes from the
 * server.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_07_second_hand_deatils.bean;

/**
 * 类说明，关注状态验证 接口返回bean
 */

public class AttentionStatus {
    private int attentionStatus;

    public int getAttentionStatus() {
        return attentionStatus;
    }

    public void setAttentionStatus(int attentionStatus) {
        this.attentionStatus = attentionStatus;
    }
}
