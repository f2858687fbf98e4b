/*
 * Holds the default title and text for a new cooperation; both stay null unless filled from
 * outside, since no code here sets them.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_10_create_cooperation.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 发起合作时的默认模板：标题与内容。
 */
public class TemplateCooperateBean implements Serializable {
    private String title;
    public String getTitle() {
        return title;
    }
    private String text;
    public String getText() {
        return text;
    }
}
