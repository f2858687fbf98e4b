/*
 * Holds one page of payment messages as parsed from the response string in MessagePayModel: paging
 * counts plus the message entries. The presenter hands the whole object to the view, and
 * MessagePayAdapter binds each PayMsgListBean to a row.
 */
package com.fenvovio.common.g06_message.g06_15_pay_assistant.bean;

import java.util.List;

public class PayAssistantBean {

    private int pageSize;
    private int totalCount;
    /**
     * Stays null unless set or filled by parsing. Passing null on to the adapter's addData or
     * setData throws.
     */
    private List<PayMsgListBean> payMsgList;

    public int getPageSize() {
        return pageSize;
    }

    public List<PayMsgListBean> getPayMsgList() {
        return payMsgList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPayMsgList(List<PayMsgListBean> payMsgList) {
        this.payMsgList = payMsgList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * One message. The adapter reads title, content, payInCome, otherName and time; id and isRead
     * are only carried.
     */
    public static class PayMsgListBean {

        /**
         * Amount as text; the adapter parses it with Double.valueOf, so it must be numeric.
         */
        private String content;
        private String id;
        private int isRead;
        private String otherName;
        /**
         * 0 and non-zero select the two counterparty labels in the adapter.
         */
        private int payInCome;
        /**
         * Passed to DateUtil.formatQuickly with the pattern yyyy-MM-dd HH:mm.
         */
        private long time;
        private String title;

        public String getContent() {
            return content;
        }

        public String getId() {
            return id;
        }

        public int getIsRead() {
            return isRead;
        }

        public String getOtherName() {
            return otherName;
        }

        public int getPayInCome() {
            return payInCome;
        }

        public long getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsRead(int isRead) {
            this.isRead = isRead;
        }

        public void setOtherName(String otherName) {
            this.otherName = otherName;
        }

        public void setPayInCome(int payInCome) {
            this.payInCome = payInCome;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
