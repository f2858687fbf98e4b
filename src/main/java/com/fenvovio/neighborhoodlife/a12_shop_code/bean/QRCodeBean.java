/*
 * Holds the receipt code string that ShopCodeModel parses from the server response and
 * ShopCodeActivity renders as a QR image.
 */
package com.fenvovio.neighborhoodlife.a12_shop_code.bean;

/**
 * @des  二维码描述
 */
public class QRCodeBean {
    private String QRcodeStr;

    public String getQRcodeStr() {
        return QRcodeStr;
    }

    public void setQRcodeStr(String QRcodeStr) {
        this.QRcodeStr = QRcodeStr;
    }
}
