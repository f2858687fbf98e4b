/*
 * Carries a recipient name and an int count beside the inherited conversation fields.
 */
package com.fenvovio.im.util.message;

/**
 * 小红花。
 */
public class RedFlowerMessageContent extends IDevoteMessageContent {

    private String receivUserName;
    /**
     * count is a primitive int, so it reads as 0 when never set.
     */
    private int count;

    public String getReceivUserName() {
        return receivUserName;
    }

    public void setReceivUserName(String receivUserName) {
        this.receivUserName = receivUserName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
