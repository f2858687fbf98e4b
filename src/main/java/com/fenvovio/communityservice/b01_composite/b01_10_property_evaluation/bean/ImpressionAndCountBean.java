/*
 * Plain data holder for a total comment count and a list of label tabs, each tab giving a label
 * ID, display text and a count.
 */
package com.fenvovio.communityservice.b01_composite.b01_10_property_evaluation.bean;

import java.util.List;

public class ImpressionAndCountBean {

    private int commentNum;
    /**
     * Null until set; nothing here supplies a default list.
     */
    private List<TabListBean> tabList;

    public int getCommentNum() {
        return commentNum;
    }

    public List<TabListBean> getTabList() {
        return tabList;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setTabList(List<TabListBean> tabList) {
        this.tabList = tabList;
    }

    /**
     * One label tab: its ID, its shown text and its count.
     */
    public static class TabListBean {

        private String lableId;
        private String lableText;
        /**
         * Count for this one label, separate from the total commentNum above.
         */
        private int num;

        public String getLableId() {
            return lableId;
        }

        public String getLableText() {
            return lableText;
        }

        public int getNum() {
            return num;
        }

        public void setLableId(String lableId) {
            this.lableId = lableId;
        }

        public void setLableText(String lableText) {
            this.lableText = lableText;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
