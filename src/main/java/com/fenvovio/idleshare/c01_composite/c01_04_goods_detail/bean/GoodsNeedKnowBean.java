/*
 * Holds a block of notice text and a comment count as an int. The count defaults to 0 when unset,
 * and content stays null.
 */
package com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean;

/**
 * Parsed from the server's answer with GsonUtils.
 */
public class GoodsNeedKnowBean {
    private String content;
    private int commentCount;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }
}
