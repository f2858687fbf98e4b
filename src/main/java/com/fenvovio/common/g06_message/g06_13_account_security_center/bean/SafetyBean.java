/*
 * Holds one security message: id, title, content, a time string and three int codes (source, type,
 * ext) that this class does not interpret.
 */
package com.fenvovio.common.g06_message.g06_13_account_security_center.bean;

/**
 * One account security message; type says what it asks for, isRead 0 unread, 1 read.
 */
public class SafetyBean {
    private String id;
    private String title;
    private String content;
    private String time;
    private int source;
    private int type;
    private int ext;
    private int isRead;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }

    public int getSource() {
        return source;
    }

    public int getType() {
        return type;
    }

    public int getExt() {
        return ext;
    }

    public int getIsRead() {
        return isRead;
    }

    /**
     * AccountSafetyCenterActivity calls this with 1 after the presenter reports the read as done,
     * then redraws that row.
     */
    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
