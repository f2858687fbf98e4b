/*
 * Plain holder for the lender shown in the manager and address row: avatar, level, nickname,
 * building number, credit text, check-in time, id, a show flag and a place. Getters return exactly
 * what the setters stored, and nothing is checked or converted on the way.
 */
package com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean;

/**
 * @描述 管理员信息
 */

public class GoodsManagerInfoBean {


    /**
     * 管理员头像
     */
    private String managerIcon;
    /**
     * 管理员等级
     */
    private int managerLevel;
    /**
     * 管理员昵称
     */
    private String managerNickName;
    /**
     * 管理员楼栋号
     */
    private String managerBuildNo;
    /**
     * 管理员信用分
     */
    private String managerStatus;
    /**
     * 管理员入住时间
     */
    private long createTime;

    /**
     * 管理员 id
     */
    private String managerId;
    /**
     * 是否显示出借者信息
     */
    private int lenderInfoShow;

    /**
     * 楼栋号
     */
    private String place;

    /**
     * createTime is a long that defaults to 0 when never set, and this class fixes no unit for it.
     */
    public long getCreateTime() {
        return createTime;
    }

    /**
     * An int flag that is 0 when unset. The values it takes, and how they map to visibility, are
     * decided where it is read.
     */
    public int getLenderInfoShow() {
        return lenderInfoShow;
    }

    public String getManagerBuildNo() {
        return managerBuildNo;
    }

    public String getManagerIcon() {
        return managerIcon;
    }

    public String getManagerId() {
        return managerId;
    }

    public int getManagerLevel() {
        return managerLevel;
    }

    public String getManagerNickName() {
        return managerNickName;
    }

    public String getManagerStatus() {
        return managerStatus;
    }

    /**
     * place is a separate field from managerBuildNo, and the two are stored and returned
     * independently.
     */
    public String getPlace() {
        return place;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setLenderInfoShow(int lenderInfoShow) {
        this.lenderInfoShow = lenderInfoShow;
    }

    public void setManagerBuildNo(String managerBuildNo) {
        this.managerBuildNo = managerBuildNo;
    }

    public void setManagerIcon(String managerIcon) {
        this.managerIcon = managerIcon;
    }

    public void setManagerId(String managerId) {
        this.managerId = managerId;
    }

    public void setManagerLevel(int managerLevel) {
        this.managerLevel = managerLevel;
    }

    public void setManagerNickName(String managerNickName) {
        this.managerNickName = managerNickName;
    }

    public void setManagerStatus(String managerStatus) {
        this.managerStatus = managerStatus;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    /**
     * Lists every field in declaration order.
     */
    @Override
    public String toString() {
        return "GoodsManagerInfoBean{" +
                "managerIcon='" + managerIcon + '\'' +
                ", managerLevel=" + managerLevel +
                ", managerNickName='" + managerNickName + '\'' +
                ", managerBuildNo='" + managerBuildNo + '\'' +
                ", managerStatus='" + managerStatus + '\'' +
                ", createTime=" + createTime +
                ", managerId='" + managerId + '\'' +
                ", lenderInfoShow=" + lenderInfoShow +
                ", place='" + place + '\'' +
                '}';
    }
}
