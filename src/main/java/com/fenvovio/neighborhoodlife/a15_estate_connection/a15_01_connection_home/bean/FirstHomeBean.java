/*
 * Holds one category entry parsed from JSON: a kind1 value and its kind1Name, exposed through
 * plain getters and setters.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_01_connection_home.bean;

public class FirstHomeBean {

    private String kind1;
    private String kind1Name;

    public String getKind1() {
        return kind1;
    }

    public void setKind1(String kind1) {
        this.kind1 = kind1;
    }

    public String getKind1Name() {
        return kind1Name;
    }

    public void setKind1Name(String kind1Name) {
        this.kind1Name = kind1Name;
    }
}
