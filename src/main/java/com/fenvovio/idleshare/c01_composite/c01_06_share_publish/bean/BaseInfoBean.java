/*
 * Mutable holder for a share item's rent and deposit, a kind id and name pair, a degree id and
 * name pair, and two int settings named range and deliverType. It has no logic: values go in
 * through the full constructor or the setters and come out through the getters unchecked, so
 * anything never set stays at its Java default of 0 or null.
 */
package com.fenvovio.idleshare.c01_composite.c01_06_share_publish.bean;

public class BaseInfoBean {

    private double rent;
    private double deposit;
    private String oneKindsId;
    private String oneKindsName;
    private String degreeId;
    private String degreeName;
    private int range;
    private int deliverType;

    /**
     * Leaves every field at its default (0, 0.0 or null) until the setters run.
     */
    public BaseInfoBean() {
    }

    public String getDegreeId() {
        return degreeId;
    }

    public String getDegreeName() {
        return degreeName;
    }

    public int getDeliverType() {
        return deliverType;
    }

    public double getDeposit() {
        return deposit;
    }

    public String getOneKindsId() {
        return oneKindsId;
    }

    public String getOneKindsName() {
        return oneKindsName;
    }

    public int getRange() {
        return range;
    }

    public double getRent() {
        return rent;
    }

    public void setDegreeId(String degreeId) {
        this.degreeId = degreeId;
    }

    public void setDegreeName(String degreeName) {
        this.degreeName = degreeName;
    }

    public void setDeliverType(int deliverType) {
        this.deliverType = deliverType;
    }

    public void setDeposit(double deposit) {
        this.deposit = deposit;
    }

    public void setOneKindsId(String oneKindsId) {
        this.oneKindsId = oneKindsId;
    }

    public void setOneKindsName(String oneKindsName) {
        this.oneKindsName = oneKindsName;
    }

    public void setRange(int range) {
        this.range = range;
    }

    public void setRent(double rent) {
        this.rent = rent;
    }

    /**
     * Argument order matters: rent comes before deposit, and each id comes before its name.
     * Swapping rent with deposit, or range with deliverType, still compiles because the types
     * match, and the values land silently in the wrong fields.
     */
    public BaseInfoBean(double rent, double deposit, String oneKindsId, String oneKindsName, String degreeId, String degreeName, int range, int deliverType) {
        this.rent = rent;
        this.deposit = deposit;
        this.oneKindsId = oneKindsId;
        this.oneKindsName = oneKindsName;
        this.degreeId = degreeId;
        this.degreeName = degreeName;
        this.range = range;
        this.deliverType = deliverType;
    }
}
