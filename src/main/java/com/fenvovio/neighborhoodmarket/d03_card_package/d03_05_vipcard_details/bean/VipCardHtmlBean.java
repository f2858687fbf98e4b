/*
 * Carries the content and notice URLs parsed from the note URL response; VipCardDetailsPresenter
 * hands it unchanged to the view's getVipNoteUrl on success.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_05_vipcard_details.bean;

public class VipCardHtmlBean {

    private String contentUrl;
    private String noticeUrl;

    public String getContentUrl() {
        return contentUrl;
    }

    public String getNoticeUrl() {
        return noticeUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setNoticeUrl(String noticeUrl) {
        this.noticeUrl = noticeUrl;
    }
}
