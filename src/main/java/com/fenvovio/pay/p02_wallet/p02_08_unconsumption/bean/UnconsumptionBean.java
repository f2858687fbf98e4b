/*
 * Read-only holder for one page of frozen-amount records: the page counts, plus a list of
 * IceCoinList entries that each carry a type, a cover picture, text, an amount, two counts and a
 * time.
 */
package com.fenvovio.pay.p02_wallet.p02_08_unconsumption.bean;

import java.util.List;

/**
 * 待解冻金额明细的一页: 总条数、本页条数和明细列表.
 */
public class UnconsumptionBean {

    private int totalCount;
    private int pageSize;
    /**
     * Has no initializer, so it stays null until something sets it; check it before iterating.
     */
    private List<IceCoinList> payRecordList;

    public int getTotalCount() {
        return totalCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<IceCoinList> getPayRecordList() {
        return payRecordList;
    }

    /** 一条待解冻记录: 类型 1 租房 2 传福生意 3 用卡 4 其他(封面图). */
    public static class IceCoinList {

        private int iceCoinType;
        private String converPic;
        private String text;
        /**
         * The amount is kept as the String it arrives as, so no rounding or parsing happens here;
         * convert it wherever arithmetic is needed.
         */
        private String money;
        /**
         * allSum and overSum are plain ints, and nothing in this class ties one to the other.
         */
        private int allSum;
        private int overSum;
        private long time;

        public int getIceCoinType() {
            return iceCoinType;
        }

        public String getConverPic() {
            return converPic;
        }

        public String getText() {
            return text;
        }

        public String getMoney() {
            return money;
        }

        public int getAllSum() {
            return allSum;
        }

        public int getOverSum() {
            return overSum;
        }

        public long getTime() {
            return time;
        }
    }
}
