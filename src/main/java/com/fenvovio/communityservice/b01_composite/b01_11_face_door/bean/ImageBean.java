/*
 * Carries one upload result flag as a private string behind a getter and setter.
 */
package com.fenvovio.communityservice.b01_composite.b01_11_face_door.bean;

public class ImageBean{
    /**
     * isOK: 上传成功Y，失败N
     */
    private String isOK;
    public String getIsOK() {
        return isOK;
    }
    public void setIsOK(String isOK) {
        this.isOK = isOK;
    }
}
