/*
 * Stores an image path and a flag that marks whether the path is local.
 */
package com.fenvovio.im.util.message;

/**
 * 图片消息：本地文件（先上传）或网络地址。
 */
public class ImageMessageContent extends IDevoteMessageContent {

    private String path;
    /**
     * local defaults to false, so it stays false unless setLocal(true) is called.
     */
    private boolean local;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isLocal() {
        return local;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }
}
