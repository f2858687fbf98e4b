/*
 * Carries the monthly summary parsed from the statistic response: total income and number of
 * verified vouchers.
 */
package com.fenvovio.mine.d05_my_shop.d05_03_check_stock_record.bean;

public class CheckBean {

    //收入总额
    private double moneySum;
    //总条数
    private int validateNum;

    /**
     * The accessors box the primitive double, so passing null to setMoneySum throws on unboxing.
     */
    public Double getMoneySum() {
        return moneySum;
    }

    public int getValidateNum() {
        return validateNum;
    }

    public void setMoneySum(Double moneySum) {
        this.moneySum = moneySum;
    }

    public void setValidateNum(int validateNum) {
        this.validateNum = validateNum;
    }

    @Override
    public String toString() {
        return "CheckBean{" +
                "moneySum=" + moneySum +
                ", validateNum=" + validateNum +
                '}';
    }
}
