/*
 * Holds the parsed circle list response. A CircleBean wraps a list of CircleListBean entries, each
 * with a name, a cover image path, an id, an isChoose flag and a local isChecked tick.
 * CircleAllAdapter reads isChoose to decide how isChecked is drawn, and flips isChecked on taps.
 */
package com.fenvovio.neighborhoodlife.a14_commmon_dalog.bean;

import java.util.List;

public class CircleBean {

    private List<CircleListBean> circleList;

    public List<CircleListBean> getCircleList() {
        return circleList;
    }

    public void setCircleList(List<CircleListBean> circleList) {
        this.circleList = circleList;
    }

    public static class CircleListBean {

        private String circleName;

        private String coverPic;

        private String circleId;

        /**
         * Local selection state; the adapter flips it on each tap.
         */
        private boolean isChecked = false;

        /**
         * CircleAllAdapter compares this with 1. A value of 1 inverts how isChecked is shown; any
         * other value shows isChecked as it is.
         */
        private int isChoose;

        public String getCircleName() {
            return circleName;
        }

        public void setCircleName(String circleName) {
            this.circleName = circleName;
        }

        public String getCoverPic() {
            return coverPic;
        }

        public void setCoverPic(String coverPic) {
            this.coverPic = coverPic;
        }

        public String getCircleId() {
            return circleId;
        }

        public void setCircleId(String circleId) {
            this.circleId = circleId;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public int getIsChoose() {
            return isChoose;
        }

        public void setIsChoose(int isChoose) {
            this.isChoose = isChoose;
        }
    }
}
