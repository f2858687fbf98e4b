package com.fenvovio.common.g06_message.g06_20_scan_add_friend.mvp;

/**
 * Contract between the scan-to-add-friend view and its presenter.
 */
public class ScanAddContract {

    public interface ScanAddView {
        /**
         * <pre>
         *   @desc   :
         *       描述      添加好友成功
         * </pre>
         */
        void backScanAdd();
    }

    /**
     * scanAdd takes the decoded QR text unchanged; the view's backScanAdd is called only when the
     * request succeeds.
     */
    public interface ScanAddPresenter {

        /**
         * <pre>
         *   @desc   :
         *       描述      扫码添加好友
         *   @param
         *       QRcodeStr 二维码字符
         * </pre>
         */
        void scanAdd(String QRcodeStr);
    }
}
