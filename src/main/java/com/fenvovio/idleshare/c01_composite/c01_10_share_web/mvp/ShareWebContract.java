/*
 * Declares the two interfaces of the share web screen: the presenter takes a type string, and the
 * view gets back a URL or an error code and message.
 */
package com.fenvovio.idleshare.c01_composite.c01_10_share_web.mvp;

import com.fenvovio.baselibrary.mvp.IView;

public class ShareWebContract {

    public interface ShareWebView extends IView {

        void getCommonWebViewUrlByType(String url);
        void getCommonWebViewUrlByTypeError(int code, String msg);

    }

    public interface ShareWebPresenter {

        void getCommonWebViewUrlByType(String type);

    }

}
