/*
 * Holds one first-level category with its id, its name and a list of second-level entries, each
 * carrying an id, a name, an icon path and a description. Both classes are plain holders: setters
 * store the given value or reference as is, and getters hand it back with no checks or copies.
 */
package com.fenvovio.communityservice.b01_composite.b01_06_moreservice.bean;

import java.util.List;

/**
 * 更多服务：一级服务类目及其二级类目（getHomemakingRange 的一项）
 */
public class MoreServiceBean {

    private String id;
    private String kindsName;
    /**
     * Stays null until setTwoRangesList is called, so readers must handle a missing list as well
     * as an empty one.
     */
    private List<TwoRangesListBean> twoRangesList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getKindsName() {
        return kindsName;
    }

    public void setKindsName(String kindsName) {
        this.kindsName = kindsName;
    }

    public List<TwoRangesListBean> getTwoRangesList() {
        return twoRangesList;
    }

    public void setTwoRangesList(List<TwoRangesListBean> twoRangesList) {
        this.twoRangesList = twoRangesList;
    }

    /**
     * 二级类目：id、名称、图标路径、描述
     */
    public static class TwoRangesListBean {
        private String id;
        private String kindsName;
        /**
         * A path string only; nothing in this class loads or checks it.
         */
        private String icon;
        private String remarks;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getKindsName() {
            return kindsName;
        }

        public void setKindsName(String kindsName) {
            this.kindsName = kindsName;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }
    }
}
