package com.videogo.openapi;

import android.app.Application;

/**
 * Stand-in for the camera-video SDK's entry point (the shop cameras and their cloud are devices
 * and a remote service that aren't here): it keeps the app key and access token and makes players
 * for stream URLs.
 */
public class EZOpenSDK {
    private static final EZOpenSDK INSTANCE = new EZOpenSDK();
    private static String sAppKey;
    private String mAccessToken;

    private EZOpenSDK() {
    }

    public static boolean initLib(Application application, String appKey, String loadLibraryAbsPath) {
        sAppKey = appKey;
        return true;
    }

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    public void setAccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    public EZPlayer createPlayerWithUrl(String url) {
        return new EZPlayer(url);
    }
}
