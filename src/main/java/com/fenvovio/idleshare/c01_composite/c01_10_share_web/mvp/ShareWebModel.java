/*
 * Makes one network request that fetches a web page URL from a parameter map, and reports the
 * result to the single listener given at construction. The request goes from apiService through
 * CommonTransformer into a BaseObserver. On success the listener gets tag 0 and the reply string
 * with its first and last characters removed. On error it gets the exception's code as the tag, a
 * null string and the exception itself.
 */
package com.fenvovio.idleshare.c01_composite.c01_10_share_web.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;

import java.util.HashMap;

public class ShareWebModel extends BaseModel {

    private ShareWebListener shareWebListener;

    public ShareWebModel(ShareWebListener tShareListener) {
        this.shareWebListener = tShareListener;
    }

    /**
     * 根据类型获取网页URL
     *
     * @param map
     */
    public void getCommonWebViewUrlByType(HashMap<String, Object> map) {
        apiService
                .getCommonWebViewUrlByType(map)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver<String>(new OnBaseCallback<String>() {
                    // Tag 0 is what the presenter reads as success; cutting one character from
                    // each end turns a quoted reply such as "abc" into abc.
                    @Override
                    public void success(String s) {
                        // 去除url里包含的引号 ""
                        shareWebListener.ShareWebCallBack(0, s.substring(1, s.length() - 1), null);
                    }

                    @Override
                    public void error(ApiException e) {
                        // The error code travels as the tag, and the string slot is null.
                        shareWebListener.ShareWebCallBack(e.getCode(), null, e);
                    }
                }));
    }

    /**
     * Package-private, so only classes in this package, such as the presenter, can receive the
     * result.
     */
    interface ShareWebListener {
        void ShareWebCallBack(int tag, String str, ApiException e);
    }
}
