/*
 * Plain data holder for the red-packet pop-up. InfoBean carries public fields with getters, while
 * the single-chat and group subclasses add no fields and serve only as distinct types.
 */
package com.fenvovio.baselibrary.widget.redpackagepop;

/**
 * 红包弹窗信息：发红包人的头像、昵称、等级，红包状态 type 和对应文字。
 * type：1 可拆（显示 text），2 已派完，3 直接看详情，其他显示 extText。
 */
public class RedPackageBean {

    /** 两种红包信息共有的字段 */
    public static class InfoBean {
        public String avatarUri;
        public String nickName;
        public int rank;
        public int type;
        public String text;
        public String extText;

        public String getAvatarUri() {
            return avatarUri;
        }

        public String getNickName() {
            return nickName;
        }

        public int getRank() {
            return rank;
        }

        public int getType() {
            return type;
        }

        public String getText() {
            return text;
        }

        public String getExtText() {
            return extText;
        }
    }

    /** 单聊红包信息 */
    public static class SingleInfoBean extends InfoBean {
    }

    /** 群红包信息 */
    public static class GroupInfoBean extends InfoBean {
    }
}
