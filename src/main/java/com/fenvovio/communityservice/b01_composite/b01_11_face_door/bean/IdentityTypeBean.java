/*
 * Holds one text and value pair as two public strings with no logic.
 */
package com.fenvovio.communityservice.b01_composite.b01_11_face_door.bean;

public class IdentityTypeBean {
    public String text;
    public String value;
}
