/*
 * Holds a tel string and a kinds list; each kind holds audiencesPageNum, audiencesTimeNum and a
 * price.
 */
package com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_05_advertising_page.bean;

import java.util.List;

/** Server answer, parsed with GsonUtils; field names are those of the JSON. */
public class AdvertisingBean {
    private String tel;
    /**
     * The list is null until set, and its order is kept exactly as given.
     */
    private List<KindsBean> kinds;

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public List<KindsBean> getKinds() {
        return kinds;
    }

    public void setKinds(List<KindsBean> kinds) {
        this.kinds = kinds;
    }

    public static class KindsBean {
        private int audiencesPageNum;
        private int audiencesTimeNum;
        /**
         * The price is kept as set; nothing here multiplies it by either count or rounds it.
         */
        private double price;

        public int getAudiencesPageNum() {
            return audiencesPageNum;
        }

        public void setAudiencesPageNum(int audiencesPageNum) {
            this.audiencesPageNum = audiencesPageNum;
        }

        public int getAudiencesTimeNum() {
            return audiencesTimeNum;
        }

        public void setAudiencesTimeNum(int audiencesTimeNum) {
            this.audiencesTimeNum = audiencesTimeNum;
        }

        public double getPrice() {
            return price;
        }

        public void setPrice(double price) {
            this.price = price;
        }
    }
}
