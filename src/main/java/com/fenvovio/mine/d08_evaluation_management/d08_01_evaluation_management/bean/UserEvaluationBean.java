/*
 * Holds one page of user evaluations as returned by the evaluation-list request. The model builds
 * it from the response string with GsonUtils.parserJsonToObject, and the presenter hands it to the
 * view's showList. Each ShowListBean in showList carries one evaluation with its counts, flags,
 * text and picture addresses. Both classes are plain holders with no checks, so values arrive
 * exactly as parsed.
 */
package com.fenvovio.mine.d08_evaluation_management.d08_01_evaluation_management.bean;

import java.util.List;

public class UserEvaluationBean {

    /**
     * pageSize : 0
     * showList : [{"anonym":1,"avatarUri":"string","buildingNo":"string","content":"string","createTime":0,"isApply":0,"ngSum":0,"nickName":"string","okSum":0,"picSum":0,"picUriList":["string"],"rank":0,"repContent":"string","replyFlag":0,"showId":"string","starLevel":0,"userId":"string"}]
     * totalCount : 0
     */

    private int pageSize;
    private int totalCount;
    /**
     * A payload with no showList leaves this null rather than empty. getShowList returns this same
     * list object, so callers see and share the stored reference.
     */
    private List<ShowListBean> showList;

    public int getPageSize() {
        return pageSize;
    }

    public List<ShowListBean> getShowList() {
        return showList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setShowList(List<ShowListBean> showList) {
        this.showList = showList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public String toString() {
        // Prints showList through List.toString. ShowListBean defines no toString, so each element
        // prints in Object's default class-and-hash form rather than showing its fields.
        return "UserEvaluationBean{" +
                "pageSize=" + pageSize +
                ", totalCount=" + totalCount +
                ", showList=" + showList +
                '}';
    }


    /**
     * One evaluation entry inside showList. Its fields mirror the per-item keys of the sample
     * below, and the getters and setters read and write them with no conversion.
     */
    public static class ShowListBean {
        /**
         * anonym : 1
         * avatarUri : string
         * buildingNo : string
         * content : string
         * createTime : 0
         * isApply : 0
         * ngSum : 0
         * nickName : string
         * okSum : 0
         * picSum : 0
         * picUriList : ["string"]
         * rank : 0
         * repContent : string
         * replyFlag : 0
         * showId : string
         * starLevel : 0
         * userId : string
         */

        private int anonym;
        private String avatarUri;
        private String buildingNo;
        private String content;
        /**
         * Kept as long so values past the int limit of 2147483647 still fit.
         */
        private long createTime;//评论时间
        private int isApply;
        private int ngSum;
        private String nickName;
        private int okSum;
        /**
         * Stored apart from picUriList; nothing here keeps it equal to that list's size, so the
         * two can disagree if the payload says so.
         */
        private int picSum;
        private int rank;
        private String repContent;
        private int replyFlag;
        private String showId;
        private int starLevel;//星级
        private String userId;
        /**
         * Null when the payload omits picUriList. setPicUriList stores the reference passed in, so
         * later changes to that list show through getPicUriList.
         */
        private List<String> picUriList;// 图片地址

        public int getAnonym() {
            return anonym;
        }

        public String getAvatarUri() {
            return avatarUri;
        }

        public String getBuildingNo() {
            return buildingNo;
        }

        public String getContent() {
            return content;
        }

        public long getCreateTime() {
            return createTime;
        }

        public int getIsApply() {
            return isApply;
        }

        public int getNgSum() {
            return ngSum;
        }

        public String getNickName() {
            return nickName;
        }

        public int getOkSum() {
            return okSum;
        }

        public int getPicSum() {
            return picSum;
        }

        public List<String> getPicUriList() {
            return picUriList;
        }

        public int getRank() {
            return rank;
        }

        public String getRepContent() {
            return repContent;
        }

        public int getReplyFlag() {
            return replyFlag;
        }

        public String getShowId() {
            return showId;
        }

        public int getStarLevel() {
            return starLevel;
        }

        public String getUserId() {
            return userId;
        }

        public void setAnonym(int anonym) {
            this.anonym = anonym;
        }

        public void setAvatarUri(String avatarUri) {
            this.avatarUri = avatarUri;
        }

        public void setBuildingNo(String buildingNo) {
            this.buildingNo = buildingNo;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setIsApply(int isApply) {
            this.isApply = isApply;
        }

        public void setNgSum(int ngSum) {
            this.ngSum = ngSum;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setOkSum(int okSum) {
            this.okSum = okSum;
        }

        public void setPicSum(int picSum) {
            this.picSum = picSum;
        }

        public void setPicUriList(List<String> picUriList) {
            this.picUriList = picUriList;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setRepContent(String repContent) {
            this.repContent = repContent;
        }

        public void setReplyFlag(int replyFlag) {
            this.replyFlag = replyFlag;
        }

        public void setShowId(String showId) {
            this.showId = showId;
        }

        public void setStarLevel(int starLevel) {
            this.starLevel = starLevel;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
