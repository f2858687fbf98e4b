/*
 * Defines the two roles of the nearby screen: the presenter sends scanned Wi-Fi entries to ask for
 * a red packet, and the view displays the bean that comes back.
 */
package com.fenvovio.mine.e12_near.e12_01_near_info.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.mine.e12_near.e12_01_near_info.bean.WifiInfoBean;

import java.util.List;

import org.json.JSONObject;

public class NearbyFragmentContract {

    public interface NearbyFragmentView extends IView {

        //展示显示wifi红包
        void showWifiRedBag(WifiInfoBean wifiInfoBean);
    }

    public interface NearbyFragmentPresenter {

        //申请wifi红包
        void getWifiRedBag(List<JSONObject> wifiList);
    }
}
