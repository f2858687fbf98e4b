/*
 * Holds the parsed channel list response. An InterestGroupBean wraps a list of ChannelListBean
 * entries, each with a name, an icon path, an id and a local isChecked tick. InterestGroupAdapter
 * draws and flips isChecked, and collects the ids of ticked entries through getChannelId.
 */
package com.fenvovio.neighborhoodlife.a14_commmon_dalog.bean;

import java.util.List;

public class InterestGroupBean {

    private List<ChannelListBean> channelList;

    public List<ChannelListBean> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<ChannelListBean> channelList) {
        this.channelList = channelList;
    }

    public static class ChannelListBean {

        private String channelName;
        private String iconPic;
        private String channelId;
        /**
         * Defaults to false as a Java boolean field; it is the only per-channel state that the
         * adapter changes.
         */
        private boolean isChecked;

        public String getChannelName() {
            return channelName;
        }

        public void setChannelName(String channelName) {
            this.channelName = channelName;
        }

        public String getIconPic() {
            return iconPic;
        }

        public void setIconPic(String iconPic) {
            this.iconPic = iconPic;
        }

        public String getChannelId() {
            return channelId;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }
}
