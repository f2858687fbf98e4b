/*
 * Holds a single int follow status, filled by Gson from the attention-check response in
 * SpellDetailsModel.isAttention.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_08_neighbor_spell.bean;

/**
 * @Describe 关注状态实体类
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
