/*
 * Holds the result of a code login as plain fields that Gson fills by matching JSON keys to field
 * names, so a key the server renames leaves its field null rather than failing. Callers read the
 * session and ids through the getters and must null-check getAttestation before reading the estate
 * from it.
 */
package com.fenvovio.mine.e01_login.e01_01_login_code.bean;

/**
 * 验证码登录的返回数据, parsed from JSON by Gson: session token and user ids, plus the optional attestation.
 */
public class LoginBean {

    private AttestationBean attestation;
    private String token;
    private String tokenId;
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
         * A primitive int, so Gson leaves it at 0 when the JSON has no state key, and 0 cannot be
         * told apart from a missing value.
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

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
