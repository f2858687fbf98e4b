/*
 * Response wrapper for a discussion's detail: retCode and retMsg hold the result status, and data
 * holds the discussion itself. DataBean carries the title, content, the initiator as a nested
 * Initiator object, the member list and two int flags. All classes are plain getter/setter holders
 * with no validation, so any field left unset reads as null or 0.
 */
package com.fenvovio.im.g03_groupchat.g03_02_groupdetail.bean;

import java.util.List;

public class DiscussDetailBean {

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
         * Kept alongside initiator, and nothing here links the two, so setting one leaves the
         * other unchanged.
         */
        @Deprecated
        private String initiatorId; // 管理员id，已弃用，改用initiator
        private Initiator initiator; // 对象里面包含管理员initiatorId
        private String talkTitle;
        private String talkContent;
        private List<MemberListBean> memberList;
        /**
         * Plain int with no range check; a never-set value is also 0, so it reads the same as not
         * saved.
         */
        private int isSavedAddressBook; // 0-话题参与者未保存到通讯录中，1-已更新至当前用户通讯录中  // 标识此话题对应的群聊是否在当前用户通讯录中
        /**
         * Exposed through getStatus/setStatus, so code working from accessor names sees a property
         * called status while the field is named actStatus.
         */
        private int actStatus;//1-正在进行，0-已结束


        public Initiator getInitiator() {
            return initiator;
        }

        @Deprecated
        public String getInitiatorId() {
            return initiatorId;
        }

        public int getIsSavedAddressBook() {
            return isSavedAddressBook;
        }

        /**
         * Returns the stored list itself, which is null when never set.
         */
        public List<MemberListBean> getMemberList() {
            return memberList;
        }

        public int getStatus() {
            return actStatus;
        }

        public String getTalkContent() {
            return talkContent;
        }

        public String getTalkTitle() {
            return talkTitle;
        }

        public void setInitiator(Initiator initiator) {
            this.initiator = initiator;
        }

        @Deprecated
        public void setInitiatorId(String initiatorId) {
            this.initiatorId = initiatorId;
        }

        public void setIsSavedAddressBook(int isSavedAddressBook) {
            this.isSavedAddressBook = isSavedAddressBook;
        }

        public void setMemberList(List<MemberListBean> memberList) {
            this.memberList = memberList;
        }

        public void setStatus(int actStatus) {
            this.actStatus = actStatus;
        }

        public void setTalkContent(String talkContent) {
            this.talkContent = talkContent;
        }

        public void setTalkTitle(String talkTitle) {
            this.talkTitle = talkTitle;
        }

        /**
         * Wraps only the initiator's id.
         */
        public static class Initiator {
            private String initiatorId;

            public String getInitiatorId() {
                return initiatorId;
            }

            public void setInitiatorId(String initiatorId) {
                this.initiatorId = initiatorId;
            }
        }

        /**
         * Same simple name as GroupMemberBean.MemberListBean but a different, smaller shape: head
         * image URL, neighbourId and nickname only, so imports must pick the right one.
         */
        public static class MemberListBean {
            private String headImgurl;
            private String neighbourId;
            private String nickname;

            public String getHeadImgurl() {
                return headImgurl;
            }

            public String getNeighbourId() {
                return neighbourId;
            }

            public String getNickname() {
                return nickname;
            }

            public void setHeadImgurl(String headImgurl) {
                this.headImgurl = headImgurl;
            }

            public void setNeighbourId(String neighbourId) {
                this.neighbourId = neighbourId;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }
    }
}
