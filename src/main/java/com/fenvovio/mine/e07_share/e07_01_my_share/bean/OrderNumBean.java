/*
 * Holds four order counters with private int fields and plain accessors. ShareManageModel parses
 * the response of its order-count request into this type and passes it to the deprecated share
 * screen.
 */
package com.fenvovio.mine.e07_share.e07_01_my_share.bean;

public class OrderNumBean {

    /**
     * retNum : 70
     * borrowNum : 80
     * isCooperate : 0
     * lendNum : 20
     */

    private int retNum;   //待发货
    private int borrowNum;//待归还
    private int isCooperate;//是否合作 1是 0否
    private int lendNum; //待出借

    /**
     * The accessors are not in field order, but each one reads only its own field.
     */
    public int getBorrowNum() {
        return borrowNum;
    }

    public int getIsCooperate() {
        return isCooperate;
    }

    public int getLendNum() {
        return lendNum;
    }

    public int getRetNum() {
        return retNum;
    }

    public void setBorrowNum(int borrowNum) {
        this.borrowNum = borrowNum;
    }

    public void setIsCooperate(int isCooperate) {
        this.isCooperate = isCooperate;
    }

    public void setLendNum(int lendNum) {
        this.lendNum = lendNum;
    }

    public void setRetNum(int retNum) {
        this.retNum = retNum;
    }
}
