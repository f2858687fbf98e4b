package com.fenvovio.share.bean;

/**
 * 分享平台: name and icon shown in the platform list, and the tag handed to the click listener.
 */
public class PlatformBean {
    private String name;
    private Object tag;
    private int idRes;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public int getIdRes() {
        return idRes;
    }

    public void setIdRes(int idRes) {
        this.idRes = idRes;
    }
}
