/*
 * Holds a census start and end plus per-entry order count, money sum and time, parsed from the
 * weekly census response by CustomerDetailsModel.
 */
package com.fenvovio.mine.d05_my_shop.d05_05_customer_details.bean;

import java.util.List;

public class CensusWeekOrderBean {

    public long censusEnd;
    public long censusStart;
    public List<CensusInfo> censusInfo;

    public class CensusInfo {

        public int orderNum;
        public double moneySum;
        public long time;
    }


}
