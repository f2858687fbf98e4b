/*
 * Holds a text body and a list of image strings as a serializable value object, with plain getters
 * and setters and no checks, so either field stays null until it is set.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.bean;

import java.io.Serializable;
import java.util.List;

public class SpellIntroduceBean implements Serializable {

    /**
     * Kept fixed so that serialized instances stay readable while the field layout matches.
     */
    private static final long serialVersionUID = -1512225110105198880L;
    private List<String> bitmapList;
    private String content;


    public List<String> getBitmapList() {
        return bitmapList;
    }

    public void setBitmapList(List<String> bitmapList) {
        this.bitmapList = bitmapList;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
