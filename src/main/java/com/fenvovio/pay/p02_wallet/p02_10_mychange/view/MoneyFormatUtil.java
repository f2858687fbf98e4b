/*
 * Formats money as a two-decimal string with a dot separator and splits it into integer and
 * fractional parts.
 */
package com.fenvovio.pay.p02_wallet.p02_10_mychange.view;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MoneyFormatUtil {

    /**
     * 格式化金额类型
     *
     * @param money 金额
     * @return 0.00
     */
    public static String formatMoney(Double money) {
        if (money == null) {
            return "0.00";
        }
        // US symbols keep the separator a dot for splitStrings to split on; ##0.00 turns 1234.5
        // into "1234.50", which splits into ["1234", "50"].
        DecimalFormat df = new DecimalFormat("", DecimalFormatSymbols.getInstance(Locale.US));
        String style = "##0.00";//double  类型格式
        df.applyPattern(style);// 将格式应用于格式化器
        return df.format(money);
    }

    /**
     * 拆分小数点
     *
     * @param money 金额
     * @return 整数部分与小数部分
     */
    public static String[] splitStrings(double money) {
        String susMoney = formatMoney(money);
        return susMoney.split("\\.");
    }
}
