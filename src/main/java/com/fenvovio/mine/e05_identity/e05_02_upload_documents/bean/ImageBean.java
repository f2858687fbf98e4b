/*
 * Mutable holder for an uploaded image's URL plus a nested attestation record that names the
 * estate and carries a numeric state.
 */
package com.fenvovio.mine.e05_identity.e05_02_upload_documents.bean;

public class ImageBean {


    /**
     * attestation : {"estateId":"394","estateName":"测试房子","state":0}
     */

    private AttestationBean attestation;
    private String imgeUrl;

    public AttestationBean getAttestation() {
        return attestation;
    }

    public String getImgeUrl() {
        return imgeUrl;
    }

    public void setAttestation(AttestationBean attestation) {
        this.attestation = attestation;
    }

    public void setImgeUrl(String imgeUrl) {
        this.imgeUrl = imgeUrl;
    }

    @Override
    public String toString() {
        // The attestation is printed with its own toString, which AttestationBean does not
        // override, so it shows as a class name and hash rather than its fields.
        return "ImageBean{" +
                "attestation=" + attestation +
                ", imgeUrl='" + imgeUrl + '\'' +
                '}';
    }

    /**
     * A static nested class, so it can be created without an ImageBean; state is an int and reads
     * 0 when unset, while the two strings stay null.
     */
    public static class AttestationBean {
        /**
         * estateId : 394
         * estateName : 测试房子
         * state : 0
         */

        private String estateId;
        private String estateName;
        private int state;

        public String getEstateId() {
            return estateId;
        }

        public String getEstateName() {
            return estateName;
        }

        public int getState() {
            return state;
        }

        public void setEstateId(String estateId) {
            this.estateId = estateId;
        }

        public void setEstateName(String estateName) {
            this.estateName = estateName;
        }

        public void setState(int state) {
            this.state = state;
        }
    }
}
