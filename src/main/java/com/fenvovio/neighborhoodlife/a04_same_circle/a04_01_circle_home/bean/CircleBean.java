/*
 * A response holder with one list of circle entries, each carrying an id, a name and a cover
 * picture path. CircleHomeModel.getCircleAllList builds it from the success JSON through GsonUtils
 * and passes it on to its listener. The class is marked deprecated.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean;

import java.util.List;

@Deprecated
public class CircleBean{
    /**
     * Starts null; getCircleList returns whatever was last set.
     */
    private List<CircleListBean> circleList;

    public List<CircleListBean> getCircleList() {
        return circleList;
    }

    public void setCircleList(List<CircleListBean> circleList) {
        this.circleList = circleList;
    }

    public static class CircleListBean {

        private String circleId;
        private String circleName;
        private String coverPic;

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
    }
}
