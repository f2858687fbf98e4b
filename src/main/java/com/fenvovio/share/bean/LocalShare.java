/*
 * Holds the data for an in-app share: a description, an image given as either a URL or a drawable
 * resource, a message type and content, and an optional target FriendBean. Each full constructor
 * fills one image form and sets resImage to record which, so readers check isResImage before
 * choosing getImageUrl or getImageIdRes. No setter updates resImage, so callers who switch the
 * image form through setters must also call setResImage.
 */
package com.fenvovio.share.bean;

import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.util.message.IDevoteMessageContent;

/**
 * 内部分享
 */
public class LocalShare {

    /**
     * Leaves every field at its default: null references, imageIdRes 0, resImage false.
     */
    public LocalShare() {
    }

    public LocalShare(@NonNull String des, @NonNull String imageUrl, @NonNull MessageEvent.MessageType messageType, @NonNull IDevoteMessageContent messageContent) {
        this.des = des;
        this.imageUrl = imageUrl;
        this.messageType = messageType;
        this.messageContent = messageContent;
        // URL path: imageIdRes stays 0.
        resImage = false;
    }

    public LocalShare(@NonNull String des,
                      @DrawableRes int imageIdRes,
                      @NonNull MessageEvent.MessageType messageType,
                      @NonNull IDevoteMessageContent messageContent) {
        this.des = des;
        this.imageIdRes = imageIdRes;
        this.messageType = messageType;
        this.messageContent = messageContent;
        // Resource path: imageUrl stays null.
        resImage = true;
    }

    private String des;
    private String imageUrl;
    private int imageIdRes;
    private boolean resImage = false;
    /**
     * No constructor sets this; it stays null until setFriendBean is called.
     */
    private FriendBean mFriendBean;
    private MessageEvent.MessageType messageType;
    private IDevoteMessageContent messageContent;

    public String getDes() {
        return des;
    }

    public FriendBean getFriendBean() {
        return mFriendBean;
    }

    public int getImageIdRes() {
        return imageIdRes;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public IDevoteMessageContent getMessageContent() {
        return messageContent;
    }

    public MessageEvent.MessageType getMessageType() {
        return messageType;
    }

    public boolean isResImage() {
        return resImage;
    }

    public void setDes(@NonNull String des) {
        this.des = des;
    }

    public void setFriendBean(@NonNull FriendBean friendBean) {
        this.mFriendBean = friendBean;
    }

    public void setImageIdRes(@DrawableRes int imageIdRes) {
        this.imageIdRes = imageIdRes;
    }

    public void setImageUrl(@NonNull String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setMessageContent(@NonNull IDevoteMessageContent messageContent) {
        this.messageContent = messageContent;
    }

    public void setMessageType(@NonNull MessageEvent.MessageType messageType) {
        this.messageType = messageType;
    }

    public void setResImage(@NonNull boolean resImage) {
        this.resImage = resImage;
    }
}
