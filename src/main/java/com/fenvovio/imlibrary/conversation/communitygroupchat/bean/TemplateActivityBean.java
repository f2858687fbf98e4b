/*
 * Holds an activity template's actTemplateId, title and picUri; only actTemplateId has a setter,
 * while title and picUri are read-only here.
 */
package com.fenvovio.imlibrary.conversation.communitygroupchat.bean;

/**
 * 小区群底部的活动模板：模板 id、标题与图片。
 */
public class TemplateActivityBean {
    private String actTemplateId;
    private String title;
    private String picUri;

    public String getActTemplateId() {
        return actTemplateId;
    }

    public void setActTemplateId(String actTemplateId) {
        this.actTemplateId = actTemplateId;
    }

    public String getTitle() {
        return title;
    }

    public String getPicUri() {
        return picUri;
    }
}
