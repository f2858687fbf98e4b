package com.fenvovio.neighborhoodlife.a08_interest_group.a08_02_more.bean;

/**
 * 更多频道: one channel the user has not joined yet.
 */
public class InterestMoreBean {

    private String channelId;
    private String channelName;
    private String iconPic;

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getIconPic() {
        return iconPic;
    }
}
