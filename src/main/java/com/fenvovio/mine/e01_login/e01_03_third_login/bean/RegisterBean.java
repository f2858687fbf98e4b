/*
 * Holds the result of registering or binding after a third-party login, as plain fields that Gson
 * fills by matching JSON keys to field names. Besides the session token and ids it nests two
 * objects: AttestationBean for the bound estate and its state, and UserBaseBean for the nickname,
 * avatar and phone. Either nested object stays null when its key is absent, so callers check both
 * before reading through them.
 */
package com.fenvovio.mine.e01_login.e01_03_third_login.bean;

/**
 * 三方登录注册/绑定的返回数据, parsed from JSON by Gson: session, optional attestation and user base info.
 */
public class RegisterBean {

    private AttestationBean attestation;
    private String token;
    private String tokenId;
    /**
     * Null when the response has no userBase key; nothing here supplies a default object.
     */
    private UserBaseBean userBase;
    private String userId;

    public AttestationBean getAttestation() {
        return attestation;
    }

    public void setAttestation(AttestationBean attestation) {
        this.attestation = attestation;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public UserBaseBean getUserBase() {
        return userBase;
    }

    public void setUserBase(UserBaseBean userBase) {
        this.userBase = userBase;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * 认证信息; may be null when the user has no house bound.
     */
    public static class AttestationBean {

        private String estateId;
        private String estateName;
        /**
         * Appears only in this attestation and the register screen's, not in the two login beans;
         * it is read as a string and never parsed here.
         */
        private String shopId;
        /**
         * Primitive, so a missing state key reads as 0.
         */
        private int state;

        public String getEstateId() {
            return estateId;
        }

        public void setEstateId(String estateId) {
            this.estateId = estateId;
        }

        public String getEstateName() {
            return estateName;
        }

        public void setEstateName(String estateName) {
            this.estateName = estateName;
        }

        public String getShopId() {
            return shopId;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }

    /**
     * 用户基本信息.
     */
    public static class UserBaseBean {

        /**
         * Kept as the string the server sends; no URI parsing or validation happens here.
         */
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
