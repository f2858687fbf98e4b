/*
 * Gson target for the set-attention response. The presenter hands it to the view's
 * showSetAttetionStatus method.
 */
package com.fenvovio.neighborhoodlife.a16_hot_chat.a16_03_neighbor_people_list.bean;

public class AttentionStatus {

    /**
     * 关注状态 (=1是已经关注 =0是未关注, =2:相互关注)
     */
    private int attentionStatus;

    public int getAttentionStatus() {
        return attentionStatus;
    }

    public void setAttentionStatus(int attentionStatus) {
        this.attentionStatus = attentionStatus;
    }

}
