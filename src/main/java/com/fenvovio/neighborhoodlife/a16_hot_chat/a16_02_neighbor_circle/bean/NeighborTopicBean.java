/*
 * A count of all posts plus one batch of posts; each post has a title, text, a creation time kept
 * as a string, picture addresses, a topic id and a showType number. Values stay as parsed.
 */
package com.fenvovio.neighborhoodlife.a16_hot_chat.a16_02_neighbor_circle.bean;

import java.util.List;

/**
 * NeighborTopicBean: parsed from the server's answer with GsonUtils.
 */
public class NeighborTopicBean {
    private int totalCount;
    private List<PostListBean> postList;

    public int getTotalCount() {
        return totalCount;
    }

    public List<PostListBean> getPostList() {
        return postList;
    }


    public static class PostListBean {
        private int showType;
        private String title;
        private String createTime;
        private String srcText;
        /**
         * Left null, not empty, when nothing fills it, so callers must check it before counting
         * pictures.
         */
        private List<String> picList;
        private String topicId;

        public int getShowType() {
            return showType;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getSrcText() {
            return srcText;
        }

        public List<String> getPicList() {
            return picList;
        }

        public String getTopicId() {
            return topicId;
        }

    }
}
