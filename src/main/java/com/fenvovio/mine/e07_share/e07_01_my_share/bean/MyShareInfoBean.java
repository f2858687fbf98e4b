/*
 * Holds a user's sharing summary as public int counters plus one double, named after the sample
 * keys above. Fields keep Java defaults (0 and 0.0) until set.
 */
package com.fenvovio.mine.e07_share.e07_01_my_share.bean;

public class MyShareInfoBean {

    /**
     * shareOrderNum : 3
     * retOrderNum : 2
     * pendingNum : 5
     * debitNum : 7
     * accountNum : 5
     * mysharedbenefits : 5.0
     * helpNum : 4
     * viewCount : 42
     * paymentNum : 0
     * userFaith : 5
     * myShareCount : 3
     * historyBorrowingNum : 20
     */

    public int shareOrderNum;
    public int retOrderNum;
    public int pendingNum;
    public int debitNum;
    public int accountNum;
    /**
     * This is the only non-integer value in the sample, so it is a double.
     */
    public double mysharedbenefits;
    public int helpNum;
    public int viewCount;
    public int paymentNum;
    public int userFaith;
    public int myShareCount;
    public int historyBorrowingNum;

}
