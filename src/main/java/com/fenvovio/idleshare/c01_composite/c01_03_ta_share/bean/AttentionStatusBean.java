/*
 * Holds the single integer attentionStatus parsed by Gson from the attention request's result.
 */
package com.fenvovio.idleshare.c01_composite.c01_03_ta_share.bean;

public class AttentionStatusBean {
    private int attentionStatus;

    public int getAttentionStatus() {
        return attentionStatus;
    }

    public void setAttentionStatus(int attentionStatus) {
        this.attentionStatus = attentionStatus;
    }
}
