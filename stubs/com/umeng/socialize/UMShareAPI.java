package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Stand-in for the share SDK's entry point. Third-party sign-in is a remote service that is not
 * rebuilt: no platform app is installed here, so asking for an account's info always fails.
 */
public class UMShareAPI {

    public static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        listener.onStart(media);
        listener.onError(media, ACTION_GET_PROFILE, new IllegalStateException(media + " is not installed"));
    }
}
