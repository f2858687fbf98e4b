/*
 * Holds one red flower count, parsed by RedRankModel from the flower count reply.
 */
package com.fenvovio.neighborhoodlife.a07_red_rank.a07_01_red_rank.bean;

public class FlowersNum {



    private int redFlowerNum;

    public int getRedFlowersNum() {
        return redFlowerNum;
    }

    public void setRedFlowersNum(int redFlowersNum) {
        this.redFlowerNum = redFlowersNum;
    }
}
