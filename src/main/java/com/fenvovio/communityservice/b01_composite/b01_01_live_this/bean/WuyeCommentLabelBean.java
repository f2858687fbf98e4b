package com.fenvovio.communityservice.b01_composite.b01_01_live_this.bean;

/**
 * <pre>
 *     desc   : 物业评论标签
 * </pre>
 */

public class WuyeCommentLabelBean {

    /**
     * Label text returned by the server.
     */
    public String commentTab;
    // 标签评语
    public String commentValue;
    // 是否是空白标签
    public boolean isServer = true;
}
