/*
 * Models one page of posts: pageSize and totalCount describe the paging, and noteList holds the
 * posts, each a NoteListBean with author, text, images, admirers and comments. Two nested types
 * carry the lists inside each post. AdmireUsersBean entries feed VillagerLikeImageAdapter, which
 * loads each avatarUri under AppConfig.SERVER_RESOURCE_URL. CommentListBean entries feed
 * VillagerCommentAdapter, which formats nickName, content and the sub-user pair into one line.
 * Every member is a plain field with a getter and a setter, and nothing validates, defaults or
 * copies values, so unset lists stay null.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_01_villager_home.bean;

import java.util.List;

public class VillagerPost {


    private int pageSize;
    private int totalCount;
    /**
     * Null until set. setNoteList stores the given list itself and getNoteList returns it, so
     * changes through either reference are shared.
     */
    private List<NoteListBean> noteList;

    public List<NoteListBean> getNoteList() {
        return noteList;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setNoteList(List<NoteListBean> noteList) {
        this.noteList = noteList;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * One post. Its setters keep whatever the caller passes, and its int and long fields read 0
     * until they are set.
     */
    public static class NoteListBean {

        private int noteType;
        private String nickName;
        private String noteId;
        private String title;
        private String userId;
        private String avatarUri;
        /**
         * Stored as a raw long, with no unit or conversion applied here.
         */
        private long createTime;

        private String floor;
        private int isClick;
        private String text;
        private String src;
        /**
         * Two separate image URI lists that are set and read independently. Nothing here keeps
         * them the same length or in step.
         */
        private List<String> bigPicUri;
        private List<String> picUri;
        /**
         * If this list is handed to VillagerLikeImageAdapter, that adapter keeps this same list
         * object, so its clearData also empties this field's list.
         */
        private List<AdmireUsersBean> admireUsers;
        /**
         * If passed to VillagerCommentAdapter.setData, the item references are copied into that
         * adapter's own list. Adding or removing items here afterwards does not change the rows it
         * shows.
         */
        private List<CommentListBean> commentList;

        private int rank;
        private String noteHtmlUrl;

        public List<AdmireUsersBean> getAdmireUsers() {
            return admireUsers;
        }

        public String getAvatarUri() {
            return avatarUri;
        }

        public List<String> getBigPicUri() {
            return bigPicUri;
        }

        public List<CommentListBean> getCommentList() {
            return commentList;
        }

        public long getCreateTime() {
            return createTime;
        }

        public String getFloor() {
            return floor;
        }

        public int getIsClick() {
            return isClick;
        }

        public String getNickName() {
            return nickName;
        }

        public String getNoteHtmlUrl() {
            return noteHtmlUrl;
        }

        public String getNoteId() {
            return noteId;
        }

        public int getNoteType() {
            return noteType;
        }

        public List<String> getPicUri() {
            return picUri;
        }

        public int getRank() {
            return rank;
        }

        public String getSrc() {
            return src;
        }

        public String getText() {
            return text;
        }

        public String getTitle() {
            return title;
        }

        public String getUserId() {
            return userId;
        }

        public void setAdmireUsers(List<AdmireUsersBean> admireUsers) {
            this.admireUsers = admireUsers;
        }

        public void setAvatarUri(String avatarUri) {
            this.avatarUri = avatarUri;
        }

        public void setBigPicUri(List<String> bigPicUri) {
            this.bigPicUri = bigPicUri;
        }

        public void setCommentList(List<CommentListBean> commentList) {
            this.commentList = commentList;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setFloor(String floor) {
            this.floor = floor;
        }

        public void setIsClick(int isClick) {
            this.isClick = isClick;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setNoteHtmlUrl(String noteHtmlUrl) {
            this.noteHtmlUrl = noteHtmlUrl;
        }

        public void setNoteId(String noteId) {
            this.noteId = noteId;
        }

        public void setNoteType(int noteType) {
            this.noteType = noteType;
        }

        public void setPicUri(List<String> picUri) {
            this.picUri = picUri;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        /**
         * One admirer of a post. VillagerLikeImageAdapter uses only avatarUri, which it appends to
         * AppConfig.SERVER_RESOURCE_URL, so the value must hold the part of the address that
         * follows that prefix.
         */
        public static class AdmireUsersBean {

            private String nickName;
            private int isClick;
            private String userId;
            private String avatarUri;

            public String getAvatarUri() {
                return avatarUri;
            }

            public int getIsClick() {
                return isClick;
            }

            public String getNickName() {
                return nickName;
            }

            public String getUserId() {
                return userId;
            }

            public void setAvatarUri(String avatarUri) {
                this.avatarUri = avatarUri;
            }

            public void setIsClick(int isClick) {
                this.isClick = isClick;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }

        /**
         * One comment. VillagerCommentAdapter shows its nickName and content, and passes its
         * userId and nickName to that adapter's click listener.
         */
        public static class CommentListBean {

            private String content;
            private String nickName;
            private String userId;

            //被评论人的信息
            private String subUserId;
            /**
             * When this or subUserId is empty, VillagerCommentAdapter shows a plain
             * "nickName:content" line. When both are set and this differs from nickName, the line
             * becomes a reply addressed to this name.
             */
            private String subUserName;

            public String getContent() {
                return content;
            }

            public String getNickName() {
                return nickName;
            }

            public String getSubUserId() {
                return subUserId;
            }

            public String getSubUserName() {
                return subUserName;
            }

            public String getUserId() {
                return userId;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public void setSubUserId(String subUserId) {
                this.subUserId = subUserId;
            }

            public void setSubUserName(String subUserName) {
                this.subUserName = subUserName;
            }

            public void setUserId(String userId) {
                this.userId = userId;
            }
        }
    }
}
