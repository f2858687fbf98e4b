/*
 * Holds one page of post search results: totalCount and pageSize as given, plus the posts on that
 * page. Each PostListBean describes a post with ids, int type codes, a title, author details, a
 * time, a comment count as text, source text, a picture list and several int flags. No page count
 * is derived here. It must be worked out from totalCount and pageSize by rounding up, so 45 posts
 * at 20 per page make three pages.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_11_search_result.bean;

import java.util.List;

/**
 * 搜索到的帖子分页。
 */
public class PointBean {

    /**
     * Both counts are 0 when unset, so guard pageSize before dividing by it.
     */
    private int totalCount;
    private int pageSize;
    private List<PostListBean> postList;

    public int getTotalCount() {
        return totalCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public List<PostListBean> getPostList() {
        return postList;
    }

    /** 一条帖子。 */
    public static class PostListBean {

        private String topicId;
        private String circleId;
        /**
         * postType and showType are plain int codes. Only showType has a setter, so it can be
         * changed after parsing while postType cannot.
         */
        private int postType;
        private int showType;
        private String title;
        private String nickName;
        private String avatarUri;
        private int rank;
        private String building;
        private String createTime;
        private String commentNum;
        private String srcText;
        /**
         * isOperate, ng and ok have setters and can be updated in place on a displayed row.
         * isOperateVal has no setter and keeps its parsed value.
         */
        private int isOperate;
        private int isOperateVal;
        private int ng;
        private int ok;
        private List<String> picList;

        public String getTopicId() {
            return topicId;
        }

        public String getCircleId() {
            return circleId;
        }

        public int getPostType() {
            return postType;
        }

        public int getShowType() {
            return showType;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

        public String getTitle() {
            return title;
        }

        public String getNickName() {
            return nickName;
        }

        public String getAvatarUri() {
            return avatarUri;
        }

        public int getRank() {
            return rank;
        }

        public String getBuilding() {
            return building;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public String getSrcText() {
            return srcText;
        }

        public int getIsOperate() {
            return isOperate;
        }

        public void setIsOperate(int isOperate) {
            this.isOperate = isOperate;
        }

        public int getIsOperateVal() {
            return isOperateVal;
        }

        public int getNg() {
            return ng;
        }

        public void setNg(int ng) {
            this.ng = ng;
        }

        public int getOk() {
            return ok;
        }

        public void setOk(int ok) {
            this.ok = ok;
        }

        public List<String> getPicList() {
            return picList;
        }
    }
}
