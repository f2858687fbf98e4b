/*
 * The presenter takes a scanned QR string, and the view receives the raw JSON reply or an error
 * code and message.
 */
package com.fenvovio.neighborhoodlife.a11_scan_code.mvp;

import com.fenvovio.baselibrary.mvp.IView;

public class ScanCodeContract {

    public interface ScanCodePresenter {
        void scanQRcode(String QRcodeStr);
    }

    public interface ScanCodeView extends IView {
        void scanQRcode(String json);

        void scanQRcodeError(int code, String errorMsg);

    }
}
