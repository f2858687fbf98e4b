/*
 * Holds the response of the work-and-hot request after EditConnectionModel parses its JSON text
 * into this class. workList is a two-level tree. Each WorkListBean is a first-level category
 * (kind1, kind1Name) that owns a kind2List of entries, and each entry pairs a kind2Name with a
 * workId. EditConnectionActivity flattens this tree into a TwoLevelDialog and reads a workId back
 * by index. hotWork holds flat entries of the same name-and-id shape, and each list field stays
 * null until it is set, so readers check for null first.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_04_edit_info.bean;

import java.util.List;

public class EditBean {

    private List<HotWorkBean> hotWork;
    private List<WorkListBean> workList;

    public List<HotWorkBean> getHotWork() {
        return hotWork;
    }

    public List<WorkListBean> getWorkList() {
        return workList;
    }

    public void setHotWork(List<HotWorkBean> hotWork) {
        this.hotWork = hotWork;
    }

    public void setWorkList(List<WorkListBean> workList) {
        this.workList = workList;
    }

    public static class HotWorkBean {

        private String kind2Name;
        private String workId;

        public String getKind2Name() {
            return kind2Name;
        }

        public String getWorkId() {
            return workId;
        }

        public void setKind2Name(String kind2Name) {
            this.kind2Name = kind2Name;
        }

        public void setWorkId(String workId) {
            this.workId = workId;
        }
    }

    public static class WorkListBean {

        private String kind1;
        private String kind1Name;
        private List<Kind2ListBean> kind2List;

        public String getKind1() {
            return kind1;
        }

        public String getKind1Name() {
            return kind1Name;
        }

        public List<Kind2ListBean> getKind2List() {
            return kind2List;
        }

        public void setKind1(String kind1) {
            this.kind1 = kind1;
        }

        public void setKind1Name(String kind1Name) {
            this.kind1Name = kind1Name;
        }

        public void setKind2List(List<Kind2ListBean> kind2List) {
            this.kind2List = kind2List;
        }

        /**
         * Second-level entry: its workId is what the activity stores and later sends as workId
         * when operateType is 1, while kind2Name is only shown as the label.
         */
        public static class Kind2ListBean {

            private String kind2Name;
            private String workId;

            public String getKind2Name() {
                return kind2Name;
            }

            public String getWorkId() {
                return workId;
            }

            public void setKind2Name(String kind2Name) {
                this.kind2Name = kind2Name;
            }

            public void setWorkId(String workId) {
                this.workId = workId;
            }
        }
    }
}
