/*
 * Read-only holder for the amount returned after a transfer, kept as a String.
 */
package com.fenvovio.pay.p04_transfer_account.p04_01_transfer_money.bean;

/**
 * 转账结果: 转账金额.
 */
public class TransferResultBean {

    private String orderAmount;

    public String getOrderAmount() {
        return orderAmount;
    }
}
