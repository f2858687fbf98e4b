/*
 * Deprecated paged response listing discussion groups: retCode and retMsg give the result, and
 * DataBean holds a page count, a total count and the groups on the page. Each TalkGroupListBean
 * describes one group with its id, title, image, participant count, end time and status. It nests
 * an InitiatorInfoBean with the initiator's id, nickname, head image and floor. The classes only
 * store values through getters and setters.
 */
package com.fenvovio.im.g03_groupchat.g03_06_discuss.bean;

import java.util.List;

@Deprecated
public class DiscussDataBean {

    private DataBean data;
    private int retCode;
    private String retMsg;

    public DataBean getData() {
        return data;
    }

    public int getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setRetCode(int retCode) {
        this.retCode = retCode;
    }

    public void setRetMsg(String retMsg) {
        this.retMsg = retMsg;
    }

    public static class DataBean {

        /**
         * pageCount is an int but totalCount a String, so callers that need a number must parse
         * totalCount themselves.
         */
        private int pageCount;
        private String totalCount;
        /**
         * Null when never set; the getter returns the stored list itself.
         */
        private List<TalkGroupListBean> talkGroupList;


        public int getPageCount() {
            return pageCount;
        }

        public List<TalkGroupListBean> getTalkGroupList() {
            return talkGroupList;
        }

        public String getTotalCount() {
            return totalCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public void setTalkGroupList(List<TalkGroupListBean> talkGroupList) {
            this.talkGroupList = talkGroupList;
        }

        public void setTotalCount(String totalCount) {
            this.totalCount = totalCount;
        }

        /**
         * One group entry; it stores its state as status, where DiscussDetailBean.DataBean uses
         * the field actStatus.
         */
        public static class TalkGroupListBean {
            private InitiatorInfoBean initiatorInfo;
            /**
             * Held as a long that defaults to 0 when never set.
             */
            private long endTime;
            /**
             * A count held on its own; nothing here ties it to any member list.
             */
            private int participantCount;
            private String talkGroupId;
            private String talkGroupImage;
            private String talkTitle;
            /**
             * No check keeps it to 0 or 1.
             */
            private int status;//1表示话题正在进行，0表示话题结束。

            public long getEndTime() {
                return endTime;
            }

            public InitiatorInfoBean getInitiatorInfo() {
                return initiatorInfo;
            }

            public int getParticipantCount() {
                return participantCount;
            }

            public int getStatus() {
                return status;
            }

            public String getTalkGroupId() {
                return talkGroupId;
            }

            public String getTalkGroupImage() {
                return talkGroupImage;
            }

            public String getTalkTitle() {
                return talkTitle;
            }

            public void setEndTime(long endTime) {
                this.endTime = endTime;
            }

            public void setInitiatorInfo(InitiatorInfoBean initiatorInfo) {
                this.initiatorInfo = initiatorInfo;
            }

            public void setParticipantCount(int participantCount) {
                this.participantCount = participantCount;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public void setTalkGroupId(String talkGroupId) {
                this.talkGroupId = talkGroupId;
            }

            public void setTalkGroupImage(String talkGroupImage) {
                this.talkGroupImage = talkGroupImage;
            }

            public void setTalkTitle(String talkTitle) {
                this.talkTitle = talkTitle;
            }

            /**
             * Unlike DiscussDetailBean.DataBean.Initiator, which holds only the id, this also
             * carries the initiator's floor, head image URL and nickname.
             */
            public static class InitiatorInfoBean {
                private String floor;
                private String headImgurl;
                private String initiatorId;
                private String nickname;

                public String getFloor() {
                    return floor;
                }

                public String getHeadImgurl() {
                    return headImgurl;
                }

                public String getInitiatorId() {
                    return initiatorId;
                }

                public String getNickname() {
                    return nickname;
                }

                public void setFloor(String floor) {
                    this.floor = floor;
                }

                public void setHeadImgurl(String headImgurl) {
                    this.headImgurl = headImgurl;
                }

                public void setInitiatorId(String initiatorId) {
                    this.initiatorId = initiatorId;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }
            }
        }
    }
}
