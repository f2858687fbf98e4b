/*
 * Holds the full detail of one shared item as the goods-detail request returns it.
 * SharePublishModel.getGoodsDetail turns the response body into this class with
 * GsonUtils.parserJsonToObject. SharePublishPresenter then passes the object unchanged to the
 * view's getGoodsDetail. Any field the parser does not set keeps its Java default, 0 or null. The
 * class only stores values and has no validation.
 */
package com.fenvovio.idleshare.c01_composite.c01_06_share_publish.bean;

import java.util.List;

/**
 * Unlike BaseInfoBean, the degree label here is named degree rather than degreeName. The kind pair
 * is named shareKindsId and shareKindsName rather than oneKindsId and oneKindsName.
 */
public class ShareEditInfo {

    private String content;
    private String degree;
    private String degreeId;
    private int deliverType;
    private double deposit;
    private String goodsName;
    /**
     * lat and lon are primitive doubles, so a missing location reads as 0.0. That value cannot be
     * told apart from a real zero coordinate.
     */
    private double lat;
    private double lon;
    private String notice;
    private String place;
    /**
     * rangeV is a primitive int and defaults to 0 when it is not set.
     */
    private int rangeV;
    private double rent;
    private String shareKindsId;
    private String shareKindsName;
    /**
     * The two list fields stay null, not empty, unless something sets them, so callers must check
     * for null before iterating.
     */
    private List<String> picuri;
    private List<ServiceExtBean> serviceExt;

    public String getContent() {
        return content;
    }

    public String getDegree() {
        return degree;
    }

    public String getDegreeId() {
        return degreeId;
    }

    public int getDeliverType() {
        return deliverType;
    }

    public double getDeposit() {
        return deposit;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getNotice() {
        return notice;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it also changes this
     * object.
     */
    public List<String> getPicuri() {
        return picuri;
    }

    public String getPlace() {
        return place;
    }

    public int getRangeV() {
        return rangeV;
    }

    public double getRent() {
        return rent;
    }

    public List<ServiceExtBean> getServiceExt() {
        return serviceExt;
    }

    public String getShareKindsId() {
        return shareKindsId;
    }

    public String getShareKindsName() {
        return shareKindsName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public void setDegreeId(String degreeId) {
        this.degreeId = degreeId;
    }

    public void setDeliverType(int deliverType) {
        this.deliverType = deliverType;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    /**
     * Stores the caller's list reference directly, and later changes to that list show through
     * getPicuri.
     */
    public void setPicuri(List<String> picuri) {
        this.picuri = picuri;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setRangeV(int rangeV) {
        this.rangeV = rangeV;
    }

    public void setRent(double rent) {
        this.rent = rent;
    }

    /**
     * Keeps the given reference, which may be null.
     */
    public void setServiceExt(List<ServiceExtBean> serviceExt) {
        this.serviceExt = serviceExt;
    }

    public void setShareKindsId(String shareKindsId) {
        this.shareKindsId = shareKindsId;
    }

    public void setShareKindsName(String shareKindsName) {
        this.shareKindsName = shareKindsName;
    }

    /**
     * Describes one entry of serviceExt: a service id, a service system id and name, and an int
     * lableSource. Being static, it can be created without an enclosing ShareEditInfo instance.
     */
    public static class ServiceExtBean {

        private int lableSource;
        private String serviceId;
        private String serviceSysId;
        private String serviceSysName;

        public int getLableSource() {
            return lableSource;
        }

        public String getServiceId() {
            return serviceId;
        }

        public String getServiceSysId() {
            return serviceSysId;
        }

        public String getServiceSysName() {
            return serviceSysName;
        }

        public void setLableSource(int lableSource) {
            this.lableSource = lableSource;
        }

        public void setServiceId(String serviceId) {
            this.serviceId = serviceId;
        }

        public void setServiceSysId(String serviceSysId) {
            this.serviceSysId = serviceSysId;
        }

        public void setServiceSysName(String serviceSysName) {
            this.serviceSysName = serviceSysName;
        }


    }
}
