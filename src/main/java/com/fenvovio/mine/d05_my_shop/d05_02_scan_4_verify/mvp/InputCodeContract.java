/*
 * Declares the presenter's two requests, code validation and consumption, and the view's two
 * callbacks that receive their parsed results.
 */
package com.fenvovio.mine.d05_my_shop.d05_02_scan_4_verify.mvp;

import com.fenvovio.mine.d05_my_shop.d05_02_scan_4_verify.bean.ConsumeVIPBean;
import com.fenvovio.mine.d05_my_shop.d05_02_scan_4_verify.bean.ScanResultBean;

import java.util.List;

/**
 * 扫码验券 - 输入编码
 */
public class InputCodeContract {

    public interface InputCodePresenter {
        /** 校验编码 */
        void sweepValidateCode(String code);

        /** 核销会员卡项目，consumeCodes 为逗号分隔的项目编码 */
        void consumeVIP(String code, String vipCardOrderId, String consumeCodes);
    }

    public interface InputCodeView {
        void backSweepValidateCode(ScanResultBean scanResultBean);

        /**
         * Gets the consumed items parsed from the consume response.
         */
        void backConsumeVIP(List<ConsumeVIPBean> consumeVIPBeanList);
    }
}
