/*
 * Holds the single int attentionStatus parsed from the isAttention response and handed to the
 * view's getData(AttentionBean); it stays 0 until set.
 */
package com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.bean;

public class AttentionBean {

    private int attentionStatus;

    public int getAttentionStatus() {
        return attentionStatus;
    }

    public void setAttentionStatus(int attentionStatus) {
        this.attentionStatus = attentionStatus;
    }

    @Override
    public String toString() {
        return "AttentionBean{" +
                "attentionStatus=" + attentionStatus +
                '}';
    }
}
