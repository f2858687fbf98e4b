/*
 * Holds a single integer attention status; nothing here limits or explains its values.
 */
package com.fenvovio.im.g03_groupchat.g03_02_groupdetail.bean;

/**
 * 关注状态
 */
public class AttentionStatusBean {

    private int attentionStatus;

    public int getAttentionStatus () {
        return attentionStatus;
    }

    public void setAttentionStatus (int attentionStatus) {
        this.attentionStatus = attentionStatus;
    }
}
