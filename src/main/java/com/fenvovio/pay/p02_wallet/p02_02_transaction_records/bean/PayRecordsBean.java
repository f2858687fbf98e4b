/*
 * Holds one page of payment records as parsed from the server reply by the model's GsonUtils call,
 * with paging figures alongside the record list. The activity reads totalCount to decide whether
 * to show the empty hint and pageSize to decide whether to stop loading more. It hands
 * payRecordList to the adapter, which renders each nested PayRecordListBean as one row.
 */
package com.fenvovio.pay.p02_wallet.p02_02_transaction_records.bean;

import java.util.List;

public class PayRecordsBean {

    /**
     * Compared against 20 by the activity: any value below it turns load-more off.
     */
    private int pageSize;
    /**
     * Zero makes the activity show its empty-state image and text and skip the list.
     */
    private int totalCount;
    private List<PayRecordListBean> payRecordList;

    @Override
    public String toString() {
        return "PayRecordsBean{" +
                "pageSize=" + pageSize +
                ", totalCount=" + totalCount +
                ", payRecordList=" + payRecordList +
                '}';
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<PayRecordListBean> getPayRecordList() {
        return payRecordList;
    }

    public void setPayRecordList(List<PayRecordListBean> payRecordList) {
        this.payRecordList = payRecordList;
    }

    public static class PayRecordListBean {

        /**
         * Path relative to AppConfig.SERVER_RESOURCE_URL; null makes the adapter show the default
         * header icon for types without a fixed icon.
         */
        private String converPic;
        private String ext1;
        /**
         * 1 renders both amounts with a plus sign; every other value renders them with a minus.
         */
        private int inOutFlag;
        /**
         * Kept as text and shown verbatim after the sign and currency symbol; payCoin is likewise
         * shown after its sign.
         */
        private String payAmount;
        private long payTime;
        private int payType;
        private String text;
        private String payCoin;

        public String getConverPic() {
            return converPic;
        }

        public void setConverPic(String converPic) {
            this.converPic = converPic;
        }

        public String getExt1() {
            return ext1;
        }

        public void setExt1(String ext1) {
            this.ext1 = ext1;
        }

        public int getInOutFlag() {
            return inOutFlag;
        }

        public void setInOutFlag(int inOutFlag) {
            this.inOutFlag = inOutFlag;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public String getPayCoin() {
            return payCoin;
        }

        public void setPayCoin(String payCoin) {
            this.payCoin = payCoin;
        }

        public long getPayTime() {
            return payTime;
        }

        public void setPayTime(long payTime) {
            this.payTime = payTime;
        }

        public int getPayType() {
            return payType;
        }

        public void setPayType(int payType) {
            this.payType = payType;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }
    }
}
