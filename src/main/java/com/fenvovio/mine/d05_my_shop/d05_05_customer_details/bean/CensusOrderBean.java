/*
 * Holds the three order counts that CustomerDetailsModel parses from the order census response.
 */
package com.fenvovio.mine.d05_my_shop.d05_05_customer_details.bean;

public class CensusOrderBean {

    public int orderNum;
    public int onlineOrderNum;
    public int speedOrderNum;

}
