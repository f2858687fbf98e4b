/*
 * Mutable holder that groups a token, a token id and a user id with a nested profile (avatar URI,
 * nick name and telephone) and a nested attestation record (apply code, estate and shop ids,
 * estate name and an int state). The two static nested classes are the types of the attestation
 * and userBase fields. No value is checked or derived: the setters store references as given, the
 * getters return them unchanged, and fields that are never set stay null, or 0 for state.
 */
package com.fenvovio.common;

public class LoginNewBean {

    /**
     * Null until setAttestation is called, so callers of getAttestation must handle null.
     */
    private AttestationBean attestation;
    private String token;
    private String tokenId;
    /**
     * Null until setUserBase is called; the profile fields inside it may each be null as well.
     */
    private UserBaseBean userBase;
    private String userId;

    /**
     * None of these accessors copies a value or checks it, so the nested objects are shared with
     * the caller.
     */
    public AttestationBean getAttestation() {
        return attestation;
    }

    public String getToken() {
        return token;
    }

    public String getTokenId() {
        return tokenId;
    }

    public UserBaseBean getUserBase() {
        return userBase;
    }

    public String getUserId() {
        return userId;
    }

    public void setAttestation(AttestationBean attestation) {
        this.attestation = attestation;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setUserBase(UserBaseBean userBase) {
        this.userBase = userBase;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Nested record held by the attestation field, with the same plain accessors and no
     * validation.
     */
    public static class AttestationBean {

        private String applyCode;
        private String estateId;
        private String estateName;
        private String shopId;
        /**
         * An int that defaults to 0, so a state that was never set cannot be told apart from an
         * explicit 0.
         */
        private int state;

        public String getApplyCode() {
            return applyCode;
        }

        public String getEstateId() {
            return estateId;
        }

        public String getEstateName() {
            return estateName;
        }

        public String getShopId() {
            return shopId;
        }

        public int getState() {
            return state;
        }

        public void setApplyCode(String applyCode) {
            this.applyCode = applyCode;
        }

        public void setEstateId(String estateId) {
            this.estateId = estateId;
        }

        public void setEstateName(String estateName) {
            this.estateName = estateName;
        }

        public void setShopId(String shopId) {
            this.shopId = shopId;
        }

        public void setState(int state) {
            this.state = state;
        }
    }

    /**
     * Nested profile held by the userBase field; avatarUri is kept as a raw String and is not
     * parsed.
     */
    public static class UserBaseBean {

        private String avatarUri;
        private String nickName;
        private String telephone;

        public String getAvatarUri() {
            return avatarUri;
        }

        public String getNickName() {
            return nickName;
        }

        public String getTelephone() {
            return telephone;
        }

        public void setAvatarUri(String avatarUri) {
            this.avatarUri = avatarUri;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setTelephone(String telephone) {
            this.telephone = telephone;
        }
    }
}
