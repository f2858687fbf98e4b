package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Stand-in for the share SDK's entry point. Third-party sign-in is a remote service that is not
 * rebuilt: no platform app is installed here, so asking for an account's info fails. Only a
 * test's own call to answerNextAccount() makes the next answer that account.
 */
public class UMShareAPI {

    public static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private static Map<String, String> nextAccount;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    /** For tests only: the next sign-in answers this account's info (uid, name, gender, iconurl). */
    public static synchronized void answerNextAccount(Map<String, String> account) {
        nextAccount = account;
    }

    private static synchronized Map<String, String> takeAccount() {
        Map<String, String> account = nextAccount;
        nextAccount = null;
        return account;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA media, UMAuthListener listener) {
        Map<String, String> account = takeAccount();
        listener.onStart(media);
        if (account != null) {
            listener.onComplete(media, ACTION_GET_PROFILE, account);
        } else {
            listener.onError(media, ACTION_GET_PROFILE, new IllegalStateException(media + " is not installed"));
        }
    }
}
