/*
 * Holds the server's reply to the identity questions, parsed by Gson into a single nested
 * Attestation that is null when the key is absent.
 */
package com.fenvovio.mine.e05_identity.e05_03_problem.bean;

/**
 * The answer to the identity questions (e05_03 getUploadInfo): the user's new attestation.
 */
public class HoldQuestionBean {
    private Attestation attestation;

    public Attestation getAttestation() {
        return attestation;
    }

    public static class Attestation {
        /**
         * Primitive, so a missing state key reads as 0.
         */
        private int state;
        private String estateId;
        private String estateName;

        public int getState() {
            return state;
        }

        public String getEstateId() {
            return estateId;
        }

        public String getEstateName() {
            return estateName;
        }
    }
}
