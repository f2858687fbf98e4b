/*
 * Holds the id for a group welcome message as a single property on IDevoteMessageContent.
 */
package com.fenvovio.im.util.message;

/**
 * 入群欢迎。
 */
public class WelcomeMessageContent extends IDevoteMessageContent {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
