/*
 * Holds a cooperation template's templateId, title and picUri; templateId can be set, while title
 * and picUri are only readable here.
 */
package com.fenvovio.imlibrary.conversation.communitygroupchat.bean;

/**
 * 小区群底部的合作模板：模板 id、标题与图片。
 */
public class TemplateCooperateBean {
    private String templateId;
    private String title;
    private String picUri;

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public String getTitle() {
        return title;
    }

    public String getPicUri() {
        return picUri;
    }
}
