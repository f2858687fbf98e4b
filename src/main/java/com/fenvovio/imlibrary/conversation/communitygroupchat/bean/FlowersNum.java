/*
 * Carries one red flower count, filled from the server's JSON reply and read back through
 * getRedFlowersNum.
 */
package com.fenvovio.imlibrary.conversation.communitygroupchat.bean;

public class FlowersNum {
    private int redFlowerNum;

    public int getRedFlowersNum() {
        return redFlowerNum;
    }

    public void setRedFlowersNum(int redFlowersNum) {
        this.redFlowerNum = redFlowersNum;
    }
}
