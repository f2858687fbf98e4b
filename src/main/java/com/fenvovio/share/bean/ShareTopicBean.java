package com.fenvovio.share.bean;

/**
 * What a share of a hot-chat topic carries, parsed from the share JSON.
 */
public class ShareTopicBean {

    private String topicId;
    private String topicType;

    public String getTopicId() {
        return topicId;
    }

    public String getTopicType() {
        return topicType;
    }
}
