/*
 * Declares the MVP contract for the red-envelope records screen. The view receives either a
 * received-list bean through getData or a sent-list bean through getSendData. The presenter
 * interface declares no methods.
 */
package com.fenvovio.pay.p03_red_envelopes.p03_03_received_red_envelopes.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.pay.p03_red_envelopes.p03_03_received_red_envelopes.bean.ReceivedRedEnvelopesBean;
import com.fenvovio.pay.p03_red_envelopes.p03_04_issued_red_envelopes.bean.IssuedRedEnvelopesBean;

public interface ReceivedRedEnvelopesContract {
    interface ReceivedRedEnvelopesView extends IView {
        /**
         * 获取接收的红包列表
         *
         * @param bean bean
         */
        void getData(ReceivedRedEnvelopesBean bean);

        /**
         * 获取发送的红包列表
         *
         * @param bean bean
         */
        void getSendData(IssuedRedEnvelopesBean bean);
    }

    interface ReceivedRedEnvelopesPresenter {

    }
}
