/*
 * Holds the playback details of one live video source: a device code, device and audio switch
 * values, a play flag, a view token, the stream address and a cover image address. It is a plain
 * mutable bean with a getter and a setter for each field and no checks, so unset strings stay null
 * and unset int flags stay 0.
 */
package com.fenvovio.mine.d10_merchants_live.d10_02_merchants_live.bean;

/**
 * 实体类
 */

public class VideoBean {

    // 设备passcode
    private String equipmentCode;
    // 设备开关
    private int equipmentSwitch;
    // 音频开关
    private int wavSwitch;
    // 是否可以播放
    private int canPlay;
    // authorization
    private String viewToken;
    // 直播地址
    private String viewUrl;
    // 图片封面地址
    private String coverPic;


    /**
     * canPlay, equipmentSwitch and wavSwitch are plain ints; this class gives their values no
     * meaning of its own.
     */
    public int getCanPlay() {
        return canPlay;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public int getEquipmentSwitch() {
        return equipmentSwitch;
    }

    public String getViewToken() {
        return viewToken;
    }

    public String getViewUrl() {
        return viewUrl;
    }

    public int getWavSwitch() {
        return wavSwitch;
    }

    public void setCanPlay(int canPlay) {
        this.canPlay = canPlay;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }

    public void setEquipmentSwitch(int equipmentSwitch) {
        this.equipmentSwitch = equipmentSwitch;
    }

    public void setViewToken(String viewToken) {
        this.viewToken = viewToken;
    }

    public void setViewUrl(String viewUrl) {
        this.viewUrl = viewUrl;
    }

    public void setWavSwitch(int wavSwitch) {
        this.wavSwitch = wavSwitch;
    }

    @Override
    public String toString() {
        // Wraps the string fields in single quotes and prints any null one as null, the view token
        // included.
        return "VideoBean{" +
                "equipmentCode='" + equipmentCode + '\'' +
                ", equipmentSwitch=" + equipmentSwitch +
                ", wavSwitch=" + wavSwitch +
                ", canPlay=" + canPlay +
                ", viewToken='" + viewToken + '\'' +
                ", viewUrl='" + viewUrl + '\'' +
                ", coverPic='" + coverPic + '\'' +
                '}';
    }
}
