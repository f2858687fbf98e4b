/*
 * Plain mutable holder for one folder's cover image path, name and photo count, with a getter and
 * setter for each.
 */
package com.fenvovio.common.g04_gallery.g04_02_photo_album.bean;

public class PhotoFolderBean {
    private String folderImg;
    private String folderName;
    /**
     * Stays 0 until setFolderPhotoCount is called.
     */
    private int folderPhotoCount;

    public String getFolderImg() {
        return folderImg;
    }

    public String getFolderName() {
        return folderName;
    }

    public int getFolderPhotoCount() {
        return folderPhotoCount;
    }

    public void setFolderImg(String folderImg) {
        this.folderImg = folderImg;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public void setFolderPhotoCount(int folderPhotoCount) {
        this.folderPhotoCount = folderPhotoCount;
    }
}
