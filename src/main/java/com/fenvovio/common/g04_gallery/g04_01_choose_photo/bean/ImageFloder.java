package com.fenvovio.common.g04_gallery.g04_01_choose_photo.bean;

import java.io.File;
import java.io.Serializable;

/**
 * One folder of images on the device: its path, first image and picture count. Handed between
 * the album and the photo screens as an intent extra.
 */
public class ImageFloder implements Serializable {
    private String dir;
    private String firstImagePath;
    /**
     * The last part of dir with its leading "/", e.g. "/Camera".
     */
    private String name;
    private int count;

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
        this.name = dir.substring(dir.lastIndexOf('/'));
    }

    public File getParentFile() {
        return new File(dir);
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
