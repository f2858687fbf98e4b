/*
 * Defines the roles of the voucher screen: the presenter fetches a shop's voucher list by shop id,
 * and the view receives either the parsed list or an error code and message.
 */
package com.fenvovio.mine.e12_near.e12_02_near_red_packet.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.mine.e12_near.e12_02_near_red_packet.bean.RedVoucherBean;

public class RedPacketVoucherContract {

    public interface RedPacketVoucherView extends IView {

        //展示抵用券列表
        void showRedBagList(RedVoucherBean redVoucherBean);

        //展示抵用券列表获取失败
        void showRedBagListError(int errorCode, String errorMsg);

    }

    public interface RedPacketVoucherPresenter {

        //获取抵用券列表
        void getRedBagList(String shopId);
    }
}
