package com.umeng.socialize.bean;

/**
 * Stand-in for the share SDK's platform names (the share and third-party sign-in SDK can't be
 * had here).
 */
public enum SHARE_MEDIA {
    WEIXIN, QQ, SMS
}
