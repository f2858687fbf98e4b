/*
 * Holds one family status entry as parsed from the server list.
 */
package com.fenvovio.mine.e06_main.e06_04_family_status.bean;

public class FamilyStatusBean {
    public String id;
    public String ddValue;
    public int isOptField;

}
