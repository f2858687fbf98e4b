/*
 * Public fields that InputCodeModel fills from the validation response using Gson. ConsumeItem has
 * the same fields as ConsumeVIPBean.
 */
package com.fenvovio.mine.d05_my_shop.d05_02_scan_4_verify.bean;

import java.util.List;

/**
 * 扫码 / 输入编码的校验结果：codeType 1 为会员卡消费码；isCanUse 为 1 时不可用；itemList 为可消费的项目。
 */
public class ScanResultBean {
    public int isCanUse;
    public int codeType;
    public String vipCardOrderId;
    public List<ConsumeItem> itemList;

    /** 可消费的项目 */
    public static class ConsumeItem {
        public String consumeCode;
        public String itemName;
        public int surplusNum;
    }
}
