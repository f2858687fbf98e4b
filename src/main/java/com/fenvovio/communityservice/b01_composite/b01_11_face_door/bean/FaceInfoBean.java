/*
 * Holds one room's face-access data: the user's avatar and nickname, the room id and text, the
 * isMain role flag and a list of face records. Each field is private behind a plain getter and
 * setter with no checks. The face records are the row type FaceDoorAdapter binds.
 */
package com.fenvovio.communityservice.b01_composite.b01_11_face_door.bean;

import java.util.List;

public class FaceInfoBean {

    /**
     * isMain : Y：户主可以操作 N：成员不能操作
     */

    private String avatarUri;              //头像路径
    private String nickName;               //名字
    private String roomId;                 //房间ID
    private String roomText;               //房间地址
    private String isMain;
    /**
     * Here FaceBean resolves to the inner FaceInfoBean.FaceBean declared below, which shadows the
     * package-level FaceBean class. The list therefore holds records with faceId and createTime,
     * not picUrl and roomId.
     */
    private List<FaceBean> faceList;

    public String getAvatarUri() {
        return avatarUri;
    }

    public List<FaceBean> getFaceList() {
        return faceList;
    }

    public String getIsMain() {
        return isMain;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomText() {
        return roomText;
    }

    public void setAvatarUri(String avatarUri) {
        this.avatarUri = avatarUri;
    }

    public void setFaceList(List<FaceBean> faceList) {
        this.faceList = faceList;
    }

    public void setIsMain(String isMain) {
        this.isMain = isMain;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRoomText(String roomText) {
        this.roomText = roomText;
    }

    /**
     * An inner, non-static class, so each instance belongs to an enclosing FaceInfoBean instance;
     * FaceDoorAdapter passes its faceId to the click callbacks.
     */
    public class FaceBean {

        /**
         * FaceDoorAdapter formats this value through DateUtil with the pattern yyyy-MM-dd HH:mm.
         */
        private long createTime;      //（时间戳）创建时间
        private String faceId;        //人脸ID
        private String idCard;        //身份证号
        private String mobile;        //手机号
        private String name;          //姓名
        private String sfType;        //人员类型

        public long getCreateTime() {
            return createTime;
        }

        public String getFaceId() {
            return faceId;
        }

        public String getIdCard() {
            return idCard;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }

        public String getSfType() {
            return sfType;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public void setFaceId(String faceId) {
            this.faceId = faceId;
        }

        public void setIdCard(String idCard) {
            this.idCard = idCard;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSfType(String sfType) {
            this.sfType = sfType;
        }
    }
}
