/*
 * Pairs the presenter and view interfaces of the WiFi red-packet details screen. Each presenter
 * call starts one request keyed by a shop id or a red-packet id, and the view receives the result.
 * Add and delete report the server's message string or an error text. The three queries deliver
 * parsed beans and have no error method on the view.
 */
package com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_10_near_wifi_open.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_10_near_wifi_open.bean.RecordVoucherBean;
import com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_10_near_wifi_open.bean.RedVoucherBean;
import com.fenvovio.neighborhoodmarket.d12_promotion_marketing.d12_10_near_wifi_open.bean.WifiCountBean;

import java.util.List;

public class WifiOpneDetailsContract {

    public interface WifiOpneDetailsPresenter {
        //添加红包
        void addRedVoucher(String shopId,int amount,int useMinMoney,String remarks);
        //删除红包
        void delRedVoucher(String wifiRedBagId);
        //获取wifi统计数
        void getWifiCount(String shopId);
        //查询wifi领取红包记录
        void getWifiRecord(String shopId);
        //查询已添加的红包
        void getWifiRedBag(String shopId);
    }

    public interface WifiOpneDetailsView extends IView{
        //添加红包
        void showAddRedVoucher(String bean);
        /**
         * Gets the ApiException message of a failed add.
         */
        void showAddError(String msg);
        //删除红包
        void showDelRedVoucher(String bean);
        void showDelError(String msg);
        //统计
        void showWifiCount(WifiCountBean bean);
        //查询领取记录
        void showWifiRecord(List<RecordVoucherBean> recordVoucherBeans);
        //查询红包
        void showWifiRedBag(List<RedVoucherBean> redVoucherBeans);
    }
}
