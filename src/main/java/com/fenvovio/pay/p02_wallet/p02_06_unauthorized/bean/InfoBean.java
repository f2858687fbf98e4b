package com.fenvovio.pay.p02_wallet.p02_06_unauthorized.bean;

/**
 * 实名信息核对的回答 (核对通过时无内容).
 */
public class InfoBean {
}
