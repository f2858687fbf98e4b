/*
 * Carries a red packet card: five strings (id, title, titleA, titleB, content) and two int codes,
 * on top of the inherited conversation fields. Each setter stores one field as given.
 */
package com.fenvovio.im.util.message;

/**
 * 电子红包。
 */
public class RedPackageMessageContent extends IDevoteMessageContent {

    private String id;
    private String title;
    /**
     * titleA and titleB are kept as separate fields from title; nothing in this class derives any
     * one of them from the others.
     */
    private String titleA;
    private String titleB;
    private String content;
    /**
     * redPackageType and openType are bare ints with no named constants in this class, so their
     * meanings are not fixed here; an unset value reads as 0.
     */
    private int redPackageType;
    private int openType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitleA() {
        return titleA;
    }

    public void setTitleA(String titleA) {
        this.titleA = titleA;
    }

    public String getTitleB() {
        return titleB;
    }

    public void setTitleB(String titleB) {
        this.titleB = titleB;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getRedPackageType() {
        return redPackageType;
    }

    public void setRedPackageType(int redPackageType) {
        this.redPackageType = redPackageType;
    }

    public int getOpenType() {
        return openType;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }
}
