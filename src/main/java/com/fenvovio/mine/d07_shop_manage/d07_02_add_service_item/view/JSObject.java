/*
 * Exposes two methods to the WebView's script: one passes editor content to
 * ServiceItemIntroduceActivity and the other opens the photo chooser for a single picture.
 */
package com.fenvovio.mine.d07_shop_manage.d07_02_add_service_item.view;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.mine.d07_shop_manage.d07_02_add_service_item.ui.ServiceItemIntroduceActivity;

public class JSObject {

    /**
     * Must be a ServiceItemIntroduceActivity, since getContent casts it to that type.
     */
    public Activity activity;
    private String jsMsg;

    //注入js函数监听
    public JSObject(Activity mActivity) {
        this.activity = mActivity;
    }

    @JavascriptInterface
    public void getContent(String content) {
        ((ServiceItemIntroduceActivity) activity).getContentText(content);
    }

    @JavascriptInterface
    public void getImage(String content) {
        Postcard postcard = ARouter.getInstance().build("/g04/01/ChoosePhotoActivity").withInt("maxPhotoCount", 1);
        // Equals ServiceItemIntroduceActivity.REQUEST_CODE_PHOTO, so the chosen photo is delivered
        // to that activity's onActivityResult. The content argument is not read.
        int REQUEST_CODE_PHOTO = 0x66;
        postcard.navigation(activity, REQUEST_CODE_PHOTO);
    }

    public String getJsMsg() {
        return jsMsg;
    }
}
