/*
 * Holds one app version check result, filled by GsonUtils from the response JSON and read by the
 * settings screen.
 */
package com.fenvovio.mine.e06_main.e06_09_system_setting.bean;

public class VersionBean {

    /**
     * APK address handed to the download manager when the user confirms an update.
     */
    private String downLoadUrl;
    /**
     * 0 makes the settings screen show its update dot and offer the update dialog; 1 makes it
     * report the app as current.
     */
    private int isNew;
    private String versionDesc;
    private int os;
    private int isMust;
    private long publicTime;
    /**
     * Version name, shown in the update dialog after a "V" prefix.
     */
    private String appVersion;

    public String getAppVersion() {
        return appVersion;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    public int getIsMust() {
        return isMust;
    }

    public int getIsNew() {
        return isNew;
    }

    public int getOs() {
        return os;
    }

    public long getPublicTime() {
        return publicTime;
    }

    public String getVersionDesc() {
        return versionDesc;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setDownLoadUrl(String downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public void setIsMust(int isMust) {
        this.isMust = isMust;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public void setPublicTime(long publicTime) {
        this.publicTime = publicTime;
    }

    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }
}
