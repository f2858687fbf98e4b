/*
 * Holds the data for sharing to an outside platform: text, a link with its title and description,
 * an image given as a URL, a drawable resource or a pair of Bitmaps, and flags saying which form
 * applies. The five-argument constructors fill the text, link fields and one image source, setting
 * resImage true for a resource id and false for a URL. isBitmap and isShareImage start false and
 * change only through their setters. No setter adjusts a flag when its value changes, so callers
 * must set the matching flag themselves.
 */
package com.fenvovio.share.bean;

import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;

/**
 * @desc: 平台分享 第三方分享
 */
public class PlatformShare {
    private String platformText;
    private String platformUrl;
    private String platformUrlTitle;
    private String platformUrlDes;
    private String platformImageUrl;
    private int platformImageRes;
    /**
     * Exposed as isLocalImage and setLocalImage; true selects platformImageRes, false selects
     * platformImageUrl.
     */
    private boolean resImage = false;

    /**
     * Set only by setIsBitmap; when true, readers use bitmap and bitmapThumb rather than the URL
     * or resource.
     */
    private boolean isBitmap = false;
    /**
     * Starts false and changes only through setShareImage; nothing in this class reads it.
     */
    private boolean isShareImage = false;

    private Bitmap bitmap;
    /**
     * Second Bitmap slot beside bitmap; both stay null until their setters run.
     */
    private Bitmap bitmapThumb;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Bitmap getBitmapThumb() {
        return bitmapThumb;
    }

    public int getPlatformImageRes() {
        return platformImageRes;
    }

    public String getPlatformImageUrl() {
        return platformImageUrl;
    }

    public String getPlatformText() {
        return platformText;
    }

    public String getPlatformUrl() {
        return platformUrl;
    }

    public String getPlatformUrlDes() {
        return platformUrlDes;
    }

    public String getPlatformUrlTitle() {
        return platformUrlTitle;
    }

    public boolean isBitmap() {
        return isBitmap;
    }

    /**
     * Returns resImage, so the method name differs from the field it reads.
     */
    public boolean isLocalImage() {
        return resImage;
    }

    public boolean isShareImage() {
        return isShareImage;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setBitmapThumb(Bitmap bitmapThumb) {
        this.bitmapThumb = bitmapThumb;
    }

    public void setIsBitmap(boolean isBitmap) {
        this.isBitmap = isBitmap;
    }

    public void setLocalImage(@NonNull boolean resImage) {
        this.resImage = resImage;
    }

    public void setPlatformImageRes(@DrawableRes int platformImageRes) {
        this.platformImageRes = platformImageRes;
    }

    public void setPlatformImageUrl(@NonNull String platformImageUrl) {
        this.platformImageUrl = platformImageUrl;
    }

    public void setPlatformText(@NonNull String platformText) {
        this.platformText = platformText;
    }

    public void setPlatformUrl(@NonNull String platformUrl) {
        this.platformUrl = platformUrl;
    }

    public void setPlatformUrlDes(@NonNull String platformUrlDes) {
        this.platformUrlDes = platformUrlDes;
    }

    public void setPlatformUrlTitle(@NonNull String platformUrlTitle) {
        this.platformUrlTitle = platformUrlTitle;
    }

    public void setShareImage(boolean shareImage) {
        isShareImage = shareImage;
    }

    /**
     * All strings stay null, platformImageRes 0 and all three flags false.
     */
    public PlatformShare() {
    }

    public PlatformShare(@NonNull String platformText,
                         @NonNull String platformUrl,
                         @NonNull String platformUrlTitle,
                         @NonNull String platformUrlDes,
                         @NonNull String platformImageUrl) {
        this.platformText = platformText;
        this.platformUrl = platformUrl;
        this.platformUrlTitle = platformUrlTitle;
        this.platformUrlDes = platformUrlDes;
        this.platformImageUrl = platformImageUrl;
        // URL path: platformImageRes stays 0 and the Bitmap fields stay null.
        resImage = false;
    }

    public PlatformShare(@NonNull String platformText,
                         @NonNull String platformUrl,
                         @NonNull String platformUrlTitle,
                         @NonNull String platformUrlDes,
                         @DrawableRes int platformImageRes) {
        this.platformText = platformText;
        this.platformUrl = platformUrl;
        this.platformUrlTitle = platformUrlTitle;
        this.platformUrlDes = platformUrlDes;
        this.platformImageRes = platformImageRes;
        // Resource path: platformImageUrl stays null, and isBitmap stays false.
        resImage = true;
    }
}
