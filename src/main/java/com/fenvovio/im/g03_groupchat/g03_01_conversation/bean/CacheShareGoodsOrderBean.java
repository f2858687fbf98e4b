/*
 * Holds a share-goods order summary parsed from the brief-order response, which
 * ConversationModelImpl.getBriefOrder reads field by field to build a
 * ShareGoodsIntroductionMessageContent. Prices and counts are numbers here and become strings in
 * that message, while the date lists and nowDay pass through as they are.
 */
package com.fenvovio.im.g03_groupchat.g03_01_conversation.bean;

import java.util.List;

public class CacheShareGoodsOrderBean {

    /**
     * Sent on as text through String.valueOf, so 30.0 becomes "30.0".
     */
    private double deposit;
    private String goodsId;
    private int maxSum;
    private String ownerUserId;
    private double rent;
    /**
     * Only each entry's serviceSysName is used; the names are appended after the serviceExtList
     * entries.
     */
    private List<ServiceSysListBean> serviceSysList;
    private String picUri;
    private String goodsName;
    private String degree;
    /**
     * getBriefOrder adds these to the extension list before any serviceSysList names, and it needs
     * the list to be present.
     */
    private List<String> serviceExtList;
    /**
     * An int code, passed on as text such as "1".
     */
    private int deliverType;
    private int isDevote;
    /**
     * Passed to setCurrentTime of the message content.
     */
    private long nowDay;
    private List<Long> loanDate;
    private List<Long> noLoanDate;

    public String getDegree() {
        return degree;
    }

    public int getDeliverType() {
        return deliverType;
    }

    public double getDeposit() {
        return deposit;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getIsDevote() {
        return isDevote;
    }

    public int getMaxSum() {
        return maxSum;
    }

    public String getOwnerUserId() {
        return ownerUserId;
    }

    public String getPicUri() {
        return picUri;
    }

    public long getNowDay() {
        return nowDay;
    }

    /** The days the calendar lets a user pick (the day's time in ms). */
    public List<Long> getLoanDate() {
        // getBriefOrder hands this list to setWithOutTimes.
        return loanDate;
    }

    /** The days the goods' orders hold. */
    public List<Long> getNoLoanDate() {
        // getBriefOrder hands this list to setWithTimes.
        return noLoanDate;
    }

    public double getRent() {
        return rent;
    }

    public List<String> getServiceExtList() {
        return serviceExtList;
    }

    public List<ServiceSysListBean> getServiceSysList() {
        return serviceSysList;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public void setDeliverType(int deliverType) {
        this.deliverType = deliverType;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setIsDevote(int isDevote) {
        this.isDevote = isDevote;
    }

    public void setMaxSum(int maxSum) {
        this.maxSum = maxSum;
    }

    public void setOwnerUserId(String ownerUserId) {
        this.ownerUserId = ownerUserId;
    }

    public void setPicUri(String picUri) {
        this.picUri = picUri;
    }

    public void setRent(double rent) {
        this.rent = rent;
    }

    public void setServiceExtList(List<String> serviceExtList) {
        this.serviceExtList = serviceExtList;
    }

    public void setServiceSysList(List<ServiceSysListBean> serviceSysList) {
        this.serviceSysList = serviceSysList;
    }

    /**
     * One entry of serviceSysList; getBriefOrder reads only its name, not serviceSysId.
     */
    public static class ServiceSysListBean {

        private String serviceSysId;
        private String serviceSysName;

        public String getServiceSysId() {
            return serviceSysId;
        }

        public String getServiceSysName() {
            return serviceSysName;
        }

        public void setServiceSysId(String serviceSysId) {
            this.serviceSysId = serviceSysId;
        }

        public void setServiceSysName(String serviceSysName) {
            this.serviceSysName = serviceSysName;
        }
    }
}
