/*
 * Read-only holder for one page of spending records from the available amount: the page counts,
 * plus a list of entries that each carry a use type, a cover picture, a time, text and the amount
 * spent.
 */
package com.fenvovio.pay.p02_wallet.p02_09_usable_points_consumption_details.bean;

import java.util.List;

/**
 * 可用金额消费明细的一页.
 */
public class UseablePointsBean {

    private int totalCount;
    private int pageSize;
    /**
     * Has no initializer, so it stays null until set; check it before iterating.
     */
    private List<CanUseCoinListBean> canUseCoinList;

    public int getTotalCount() {
        return totalCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<CanUseCoinListBean> getCanUseCoinList() {
        return canUseCoinList;
    }

    /** 一条消费记录: 使用类型 1 回租 2 砍价 4 其他(封面图). */
    public static class CanUseCoinListBean {

        private int useType;
        private String converPic;
        private long time;
        private String text;
        /**
         * The amount spent is a String, not a number, so it must be parsed before any arithmetic.
         */
        private String useCoin;

        public int getUseType() {
            return useType;
        }

        public String getConverPic() {
            return converPic;
        }

        public long getTime() {
            return time;
        }

        public String getText() {
            return text;
        }

        public String getUseCoin() {
            return useCoin;
        }
    }
}
