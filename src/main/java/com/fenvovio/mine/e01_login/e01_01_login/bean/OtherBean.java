package com.fenvovio.mine.e01_login.e01_01_login.bean;

/**
 * Data carried by a 1002 login failure (number not registered yet): the user's base info only.
 */
public class OtherBean {

    private UserBaseBean userBase;

    public UserBaseBean getUserBase() {
        return userBase;
    }

    public void setUserBase(UserBaseBean userBase) {
        this.userBase = userBase;
    }

    /**
     * 用户基本信息; any field may be null.
     */
    public static class UserBaseBean {

        private String avatarUri;
        private String nickName;
        private String telephone;

        public String getAvatarUri() {
            return avatarUri;
        }

        public void setAvatarUri(String avatarUri) {
            this.avatarUri = avatarUri;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }
    }
}
