/*
 * Holds the single QRcodeStr value parsed from the invite-code response body.
 */
package com.fenvovio.neighborhoodlife.a09_invite_info.bean;

public class QRCodeBean {
    private String QRcodeStr;

    public String getQRcodeStr() {
        return QRcodeStr;
    }

    public void setQRcodeStr(String QRcodeStr) {
        this.QRcodeStr = QRcodeStr;
    }
}
