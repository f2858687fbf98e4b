/*
 * Read-only holder for one page of small-change records: the page counts, plus a list of entries
 * that each carry a type, a cover picture, text, a time, an amount and an income or spending flag.
 */
package com.fenvovio.pay.p02_wallet.p02_11_change_in_detail.bean;

import java.util.List;

/**
 * 零钱明细的一页.
 */
public class ChangeInDetailBean {

    private int totalCount;
    private int pageSize;
    /**
     * Has no initializer, so it stays null until set; check it before iterating.
     */
    private List<MyBalanceListBean> myBalanceList;

    public int getTotalCount() {
        return totalCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<MyBalanceListBean> getMyBalanceList() {
        return myBalanceList;
    }

    /** 一条零钱记录: type 11/12 零钱, 31-33 红包; inOutFlag 1 收入, 其他支出. */
    public static class MyBalanceListBean {

        private int type;
        private String converPic;
        private String text;
        private long time;
        /**
         * The amount is a String; whether it is income or spending comes from inOutFlag, not from
         * a sign in the text.
         */
        private String money;
        private int inOutFlag;

        public int getType() {
            return type;
        }

        public String getConverPic() {
            return converPic;
        }

        public String getText() {
            return text;
        }

        public long getTime() {
            return time;
        }

        public String getMoney() {
            return money;
        }

        public int getInOutFlag() {
            return inOutFlag;
        }
    }
}
