package com.fenvovio.paysdk.util;

/** Stand-in for the pay SDK's Alipay auth answer: the authorized Alipay user id. */
public class AuthBean {
    public String userId;
}
