/*
 * Holds the body of a text message as one string property on IDevoteMessageContent, null until
 * set.
 */
package com.fenvovio.im.util.message;

/**
 * 文本消息。
 */
public class TextMessageContent extends IDevoteMessageContent {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
