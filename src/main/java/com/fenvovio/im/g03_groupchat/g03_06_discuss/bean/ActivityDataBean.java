/*
 * Holds activity list data: a wrapper with a list of DataBean plus a return code and message. Each
 * DataBean describes one activity and nests its initiator's avatar path, nickname and floor. The
 * model builds DataBean lists by parsing JSON into this class, and the adapter reads them through
 * getters to fill activity rows.
 */
package com.fenvovio.im.g03_groupchat.g03_06_discuss.bean;

import java.util.List;

public class ActivityDataBean {

    /**
     * Top-level response envelope. The shown model code parses DataBean items straight from the
     * payload rather than filling this wrapper.
     */
    private List<DataBean> data;
    private String            retMsg;
    private int               retCode;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public int getRetCode() {
        return retCode;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public static class DataBean {

        private String           actId;
        private String           actTitle;
        /**
         * Start and end are longs passed to DateFormatUtil.parse when the adapter builds the
         * activity's time line.
         */
        private long             actTimeStart;
        private long             actTimeEnd;
        private String           actPlace;
        /**
         * Number shown on the row, followed by the participants suffix.
         */
        private int              wantGo;
        /**
         * Relative path; the adapter prefixes it with the server resource address before loading
         * it.
         */
        private String           titleImage;
        private String           content;
        /**
         * The adapter reads avatar, nickname and floor from this object without a null check, so
         * it must be present for a row to bind.
         */
        private InitiatorInfoBean initiatorInfo;
        private long             createTime;
        /**
         * Stored as a String, but the adapter parses it with Integer.parseInt, so it must hold a
         * decimal integer; "0" hides the row's end marker.
         */
        private String           actStatus;

        public String getActId() {
            return actId;
        }

        public void setActId(String actId) {
            this.actId = actId;
        }

        public String getActTitle() {
            return actTitle;
        }

        public void setActTitle(String actTitle) {
            this.actTitle = actTitle;
        }

        public long getActTimeStart() {
            return actTimeStart;
        }

        public void setActTimeStart(long actTimeStart) {
            this.actTimeStart = actTimeStart;
        }

        public long getActTimeEnd() {
            return actTimeEnd;
        }

        public void setActTimeEnd(long actTimeEnd) {
            this.actTimeEnd = actTimeEnd;
        }

        public String getActPlace() {
            return actPlace;
        }

        public void setActPlace(String actPlace) {
            this.actPlace = actPlace;
        }

        public int getWantGo() {
            return wantGo;
        }

        public void setWantGo(int wantGo) {
            this.wantGo = wantGo;
        }

        public String getTitleImage() {
            return titleImage;
        }

        public void setTitleImage(String titleImage) {
            this.titleImage = titleImage;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public InitiatorInfoBean getInitiatorInfo() {
            return initiatorInfo;
        }

        public void setInitiatorInfo(InitiatorInfoBean initiatorInfo) {
            this.initiatorInfo = initiatorInfo;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getActStatus() {
            return actStatus;
        }

        public void setActStatus(String actStatus) {
            this.actStatus = actStatus;
        }

        /**
         * Initiator shown on each row. headImgurl is a relative avatar path joined to the resource
         * address, and nickname and floor are rendered as "nickname / floor".
         */
        public static class InitiatorInfoBean {

            private String headImgurl;
            private String nickname;
            private String floor;

            public String getHeadImgurl() {
                return headImgurl;
            }

            public void setHeadImgurl(String headImgurl) {
                this.headImgurl = headImgurl;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public String getFloor() {
                return floor;
            }

            public void setFloor(String floor) {
                this.floor = floor;
            }
        }
    }
}
