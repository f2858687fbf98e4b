package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Stand-in for the share SDK's share request. Sharing to WeChat or QQ is a remote service whose
 * apps are not installed here, so those shares fail; an SMS share opens the device's SMS composer
 * with the text (and link), as the SDK's SMS handler does.
 */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private UMImage image;
    private UMWeb web;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        if (callback != null) {
            callback.onStart(platform);
        }
        if (platform != SHARE_MEDIA.SMS) {
            if (callback != null) {
                callback.onError(platform, new IllegalStateException(platform + " is not installed"));
            }
            return;
        }
        StringBuilder body = new StringBuilder(text == null ? "" : text);
        if (web != null) {
            if (web.getTitle() != null) {
                body.append(body.length() > 0 ? "\n" : "").append(web.getTitle());
            }
            body.append(body.length() > 0 ? "\n" : "").append(web.toUrl());
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", body.toString());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        if (callback != null) {
            callback.onResult(platform);
        }
    }
}
