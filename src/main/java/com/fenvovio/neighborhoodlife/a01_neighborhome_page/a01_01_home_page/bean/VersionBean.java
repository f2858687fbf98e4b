/*
 * Holds the result of the version check: whether an update exists, the version name and notes,
 * publish time, download link, forced-update flag and platform. NewHomeFragmentModel.getAppVersion
 * fills it by parsing the response text with GsonUtils. Acting on the flags is left to callers.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.bean;

public class VersionBean {

    /**
     * appVersion : 2.3.0 string
     * versionDesc : 超大更新 string
     * publicTime : 1524536457021 long
     * downLoadUrl : http://www.baidu.com string
     * isMust : 2 int  2为强制更新
     * os : 0 int   0:Android, 1:iOS
     */

    /**
     * 是否需要更新
     */
    private int isNew;
    /**
     * 版本名称
     */
    private String appVersion;
    /**
     * 版本描述
     */
    private String versionDesc;
    /**
     * 创建时间
     */
    private long publicTime;
    /**
     * apk下载地址
     */
    private String downLoadUrl;
    /**
     * 是否强制更新
     */
    private int isMust;
    /**
     * 终端类型(0:Android, 1:iOS)
     */
    private int os;

    public String getAppVersion() {
        return appVersion;
    }

    public String getDownLoadUrl() {
        return downLoadUrl;
    }

    /**
     * Reads 0 when unset, which differs from the value 2 that the comment above gives for a forced
     * update.
     */
    public int getIsMust() {
        return isMust;
    }

    /**
     * Reads 0 when unset; the field's own comment gives no other codes to compare with.
     */
    public int getIsNew() {
        return isNew;
    }

    /**
     * An unset value reads 0, which the field comment maps to Android.
     */
    public int getOs() {
        return os;
    }

    /**
     * Kept as a long because a value like the sample 1524536457021 is far beyond an int's limit of
     * 2147483647.
     */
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
