/*
 * Plain public-field record of a person for face access, with a picture name and room id.
 */
package com.fenvovio.communityservice.b01_composite.b01_11_face_door.bean;

public class FaceBean {
    public String name;       //名字
    public String sfType;     //人员类型
    public String mobile;     //手机号
    public String idCard;     //身份证号
    public String picUrl;     //图片名字
    public String roomId;

}
