package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.bean;

import java.util.List;

/**
 * Models the home page's circle section: a list of circle cards plus a list of popup entries, each
 * element a static nested bean. NewHomeFragmentModel.getIndexChatRoom turns the response text into
 * this class through GsonUtils.parserJsonToObject. The field names here match the keys of the
 * sample JSON below, so renaming a field breaks that match.
 */
public class ChatRoomNewBean {


    /**
     * circleList : [{"groupId":"1","groupName":"海贼王","hotNum":1000,"bgColor":"#FF5454","hotColor":"#FF5959","joinPicList":["https://xxx/5713.jpg","https://xxx/181.jpg","https://xxx/1333.jpg"],"groupType":1},{"groupId":"2","groupName":"北京-灯光音乐酒馆","hotNum":530,"bgColor":"#7B5AFB","hotColor":"#7F62F9","joinPicList":["https://xxx/5713.jpg","https://xxx/181.jpg"],"groupType":0},{"groupId":"3","groupName":"北京-中英文漫画","hotNum":3680,"bgColor":"#FF804C","hotColor":"#FF814C","joinPicList":["https://xxx/1333.jpg","https://xxx/14807.jpg","https://xxx/17607.jpg","https://xxx/5592.jpg"],"groupType":0},{"groupId":"4","groupName":"群聊窗口名称","hotNum":999999,"bgColor":"#20C07F","hotColor":"#20C08A","joinPicList":["https://xxxx/1833797845.jpg"],"groupType":0},{"groupId":"5","groupName":"嗨翻全场，嗨翻全场群聊 聊天窗口群聊","hotNum":100000,"bgColor":"#007AFF","hotColor":"#0081FF","joinPicList":["https://xxxx/toux2@3x.png"],"groupType":0},{"groupId":"6","groupName":"Android开发交流群","hotNum":10000,"bgColor":"#520496","hotColor":"#522B97","joinPicList":["https://xxxx/toux2@3x.png"],"groupType":0}]
     * popupDataArr : [{"groupId":"1","groupName":"", "pic":"",  "hot":0}]
     */

    private List<CircleListBean> circleList;

    /**
     * The sample shows a single entry whose groupName and pic are empty and whose hot is 0.
     */
    private List<PopupDataArrBean> popupDataArr;




    /**
     * Returns the held list reference, so changes made to it by a caller alter this bean's
     * contents.
     */
    public List<CircleListBean> getCircleList() {
        return circleList;
    }

    public List<PopupDataArrBean> getPopupDataArr() {
        return popupDataArr;
    }


    public void setCircleList(List<CircleListBean> circleList) {
        this.circleList = circleList;
    }


    public void setPopupDataArr(List<PopupDataArrBean> popupDataArr) {
        this.popupDataArr = popupDataArr;
    }

    public static class CircleListBean {
        /**
         * Must be declared because the seven-argument constructor below removes Java's implicit
         * no-argument one. Without it, an empty instance could not be created and filled through
         * the setters.
         */
        public CircleListBean() {
        }

        /**
         * groupId : 1
         * groupName : 海贼王
         * hotNum : 1000
         * bgColor : #FF5454
         * hotColor : #FF5959
         * joinPicList : ["https://xxx/5713.jpg","https://xxx/181.jpg","https://xxx/1333.jpg"]
         * groupType : 1
         */

        private String groupId;
        private String groupName;
        /**
         * Held as a long; the sample's values run from 530 up to 999999.
         */
        private long hotNum;
        /**
         * Both colour fields are kept as raw text such as "#FF5454" in the sample. Nothing here
         * checks or parses them.
         */
        private String bgColor;
        private String hotColor;
        /**
         * The sample gives 1 for the first group and 0 for all the others. An instance built with
         * the no-arg constructor reads 0.
         */
        private int groupType;
        private List<String> joinPicList;

        public String getBgColor() {
            return bgColor;
        }

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public int getGroupType() {
            return groupType;
        }

        public String getHotColor() {
            return hotColor;
        }

        public long getHotNum() {
            return hotNum;
        }

        public List<String> getJoinPicList() {
            return joinPicList;
        }

        public void setBgColor(String bgColor) {
            this.bgColor = bgColor;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setGroupType(int groupType) {
            this.groupType = groupType;
        }

        public void setHotColor(String hotColor) {
            this.hotColor = hotColor;
        }

        public void setHotNum(long hotNum) {
            this.hotNum = hotNum;
        }

        public void setJoinPicList(List<String> joinPicList) {
            this.joinPicList = joinPicList;
        }

        /**
         * The parameter order puts joinPicList before groupType, unlike the field order, so
         * positional calls must follow this signature. The list is stored by reference, not
         * copied.
         */
        public CircleListBean(String groupId, String groupName, long hotNum, String bgColor, String hotColor, List<String> joinPicList, int groupType) {
            this.groupId = groupId;
            this.groupName = groupName;
            this.hotNum = hotNum;
            this.bgColor = bgColor;
            this.hotColor = hotColor;
            this.joinPicList = joinPicList;
            this.groupType = groupType;
        }
    }

    /**
     * Only the implicit no-arg constructor exists, so instances get their values through setters
     * or through the parser.
     */
    public static class PopupDataArrBean {
        /**
         * groupId : 1
         * groupName :
         * pic :
         * hot : 0
         */

        private String groupId;
        private String groupName;
        private String pic;
        /**
         * A long like hotNum; the sample value is 0, which is also what an unset instance reads.
         */
        private long hot;

        public String getGroupId() {
            return groupId;
        }

        public String getGroupName() {
            return groupName;
        }

        public long getHot() {
            return hot;
        }

        public String getPic() {
            return pic;
        }

        public void setGroupId(String groupId) {
            this.groupId = groupId;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public void setHot(long hot) {
            this.hot = hot;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }


}
