/*
 * Holds the VIP card response that VipCardModel parses from JSON with
 * GsonUtils.parserJsonToObject, split into two lists of card entries. NearListBean entries feed
 * VipCardAdapter, which shows their cover and distance. OddListBean entries feed
 * MoreVipCardAdapter, which shows only the cover. Both nested classes carry the same seven fields,
 * and each adapter hands the same five string fields to its click listener. Every field is a plain
 * getter and setter pair with no checks, so a value the parse leaves out stays null, or 0 for
 * distance.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_03_vip_card.bean;

import java.util.List;

public class VipCardBean {


    /**
     * Stays null until set, so a caller passing it to VipCardAdapter.setData must check it first;
     * the getter returns this same list object.
     */
    private List<NearListBean> nearList;
    /**
     * Also null until set; it is the list meant for MoreVipCardAdapter.setData, which likewise
     * needs a non-null list.
     */
    private List<OddListBean> oddList;

    public List<NearListBean> getNearList() {
        return nearList;
    }

    public void setNearList(List<NearListBean> nearList) {
        this.nearList = nearList;
    }

    public List<OddListBean> getOddList() {
        return oddList;
    }

    public void setOddList(List<OddListBean> oddList) {
        this.oddList = oddList;
    }

    /**
     * One card entry in nearList, rendered by VipCardAdapter with its cover image and a distance
     * label.
     */
    public static class NearListBean {


        private String contentUrl;
        private String coverPic;
        /**
         * Defaults to 0 when the response omits it, which VipCardAdapter renders as 附近0m; values
         * above 1000 are shown as whole km.
         */
        private int distance;
        private String noticeUrl;
        private String vipCarName;
        private String vipCardId;
        private String vipCardOrderId;

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public String getCoverPic() {
            return coverPic;
        }

        public void setCoverPic(String coverPic) {
            this.coverPic = coverPic;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public String getNoticeUrl() {
            return noticeUrl;
        }

        public void setNoticeUrl(String noticeUrl) {
            this.noticeUrl = noticeUrl;
        }

        public String getVipCarName() {
            return vipCarName;
        }

        public void setVipCarName(String vipCarName) {
            this.vipCarName = vipCarName;
        }

        public String getVipCardId() {
            return vipCardId;
        }

        public void setVipCardId(String vipCardId) {
            this.vipCardId = vipCardId;
        }

        public String getVipCardOrderId() {
            return vipCardOrderId;
        }

        public void setVipCardOrderId(String vipCardOrderId) {
            this.vipCardOrderId = vipCardOrderId;
        }
    }

    /**
     * Carries the same fields as NearListBean but is a separate type for the entries
     * MoreVipCardAdapter shows; that adapter hides the distance text, so distance is not displayed
     * for these.
     */
    public static class OddListBean {
        private String contentUrl;
        private String coverPic;
        private int distance;
        private String noticeUrl;
        private String vipCarName;
        /**
         * vipCardId and vipCardOrderId go unchanged, possibly null, to
         * MoreVipCardItemClickListener when the row is tapped.
         */
        private String vipCardId;
        private String vipCardOrderId;

        public String getContentUrl() {
            return contentUrl;
        }

        public void setContentUrl(String contentUrl) {
            this.contentUrl = contentUrl;
        }

        public String getCoverPic() {
            return coverPic;
        }

        public void setCoverPic(String coverPic) {
            this.coverPic = coverPic;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public String getNoticeUrl() {
            return noticeUrl;
        }

        public void setNoticeUrl(String noticeUrl) {
            this.noticeUrl = noticeUrl;
        }

        public String getVipCarName() {
            return vipCarName;
        }

        public void setVipCarName(String vipCarName) {
            this.vipCarName = vipCarName;
        }

        public String getVipCardId() {
            return vipCardId;
        }

        public void setVipCardId(String vipCardId) {
            this.vipCardId = vipCardId;
        }

        public String getVipCardOrderId() {
            return vipCardOrderId;
        }

        public void setVipCardOrderId(String vipCardOrderId) {
            this.vipCardOrderId = vipCardOrderId;
        }
    }


}
