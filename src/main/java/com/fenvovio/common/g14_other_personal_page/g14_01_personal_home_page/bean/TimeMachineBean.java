/*
 * Holds one page of another user's posts as parsed from the server: the paging numbers, and for
 * each post its type and its content in NewsInfoBean. The fields have getters only, so their
 * values come from parsing alone.
 */
package com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.bean;

import java.util.List;

/**
 * 时光机: one page of another user's posts.
 */
public class TimeMachineBean {
    /**
     * totalCount and pageSize are stored as sent; nothing here derives them from newsList.
     */
    private int totalCount;
    private int pageSize;
    /**
     * Stays null when the page has no list, so check it before iterating.
     */
    private List<NewsListBean> newsList;

    public int getTotalCount() {
        return totalCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<NewsListBean> getNewsList() {
        return newsList;
    }

    /**
     * One post: newsType says what kind (2 group buy, 3 idle goods, 5 reward, 12 recommendation ...).
     */
    public static class NewsListBean {
        private String icon;
        private int newsType;
        /**
         * May be null when a post has no content object.
         */
        private NewsInfoBean newsInfo;

        public String getIcon() {
            return icon;
        }

        public int getNewsType() {
            return newsType;
        }

        public NewsInfoBean getNewsInfo() {
            return newsInfo;
        }
    }

    /**
     * The post's content.
     */
    public static class NewsInfoBean {
        private String newsId;
        private String title;
        private String text;
        private String from;
        private long createTime;
        private int viewType;
        /**
         * picUri and bigPicUri are separate lists; no code here ties their sizes or order
         * together.
         */
        private List<String> picUri;
        private List<String> bigPicUri;
        /**
         * ext1 and ext2 keep the server's names and types: ext1 is a string and ext2 is an int.
         */
        private String ext1;
        private int ext2;
        /**
         * An int flag, not a boolean; when absent from the answer it stays 0.
         */
        private int isHaveGoods;
        private String shopId;

        public String getNewsId() {
            return newsId;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public String getFrom() {
            return from;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getViewType() {
            return viewType;
        }

        public List<String> getPicUri() {
            return picUri;
        }

        public List<String> getBigPicUri() {
            return bigPicUri;
        }

        public String getExt1() {
            return ext1;
        }

        public int getExt2() {
            return ext2;
        }

        public int getIsHaveGoods() {
            return isHaveGoods;
        }

        public String getShopId() {
            return shopId;
        }
    }
}
