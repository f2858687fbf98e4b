/*
 * Holds the single integer attention status returned by the follow request; the activity copies it
 * into the focus type of the clicked row.
 */
package com.fenvovio.common.g06_message.g06_04_new_friends.bean;

/**
 * 	                    关注状态
 *
 */
public class AttentionStatusBean {

    private int attentionStatus;

    public int getAttentionStatus() {
        return attentionStatus;
    }

    public void setAttentionStatus(int attentionStatus) {
        this.attentionStatus = attentionStatus;
    }

    @Override
    public String toString() {
        return "AttentionStatusBean{" +
                "attentionStatus=" + attentionStatus +
                '}';
    }
}
