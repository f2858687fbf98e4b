/*
 * Serializable holder for a content string and a list of strings; each setter stores the given
 * reference as is and each getter returns it.
 */
package com.fenvovio.im.g03_groupchat.g03_08_creatediscussandactivity.bean;

import java.io.Serializable;
import java.util.List;

public class IntroduceBean implements Serializable {
    private String content;
    private List<String> bitmapList;
    /**
     * Fixed serial version, so serialized instances keep matching this class.
     */
    private static final long serialVersionUID = -5822856816070758949L;

    public List<String> getBitmapList() {
        return bitmapList;
    }

    public String getContent() {
        return content;
    }

    public void setBitmapList(List<String> bitmapList) {
        this.bitmapList = bitmapList;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
