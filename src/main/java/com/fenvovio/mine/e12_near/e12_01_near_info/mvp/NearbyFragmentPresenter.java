/*
 * Connects the nearby fragment to NearbyFragmentModel. getWifiRedBag packs the scanned Wi-Fi list
 * into a request parameter and hands it to the model. The presenter registers itself as the
 * model's listener at construction, so the reply returns through its callback methods, and a
 * successful reply is forwarded to the attached view.
 */
package com.fenvovio.mine.e12_near.e12_01_near_info.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.mine.e12_near.e12_01_near_info.bean.WifiInfoBean;
import com.fenvovio.mine.e12_near.e12_01_near_info.ui.NearbyFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NearbyFragmentPresenter extends BasePresenter<NearbyFragment>
        implements NearbyFragmentContract.NearbyFragmentPresenter, NearbyFragmentModel.NearbyFragmentModelListener {

    private NearbyFragmentModel nearbyFragmentModel;

    public NearbyFragmentPresenter() {
        if (nearbyFragmentModel == null) {
            nearbyFragmentModel = new NearbyFragmentModel(this);
        }
    }

    @Override
    public void getWifiRedBag(List<JSONObject> wifiList) {
        Map<String, Object> params = new HashMap<>();
        // List.toString writes each JSONObject as JSON inside brackets, so two entries become text
        // like [{...}, {...}] under the key wifiList.
        params.put("wifiList", wifiList.toString());
        nearbyFragmentModel.getWifiRedBag(params);
    }

    @Override
    public void getWifiRedBagSuccess(WifiInfoBean wifiInfoBean) {
        // The view may have detached while the request was running; returning here avoids calling
        // into a missing view.
        if (getIView() == null) {
            return;
        }
        getIView().showWifiRedBag(wifiInfoBean);
    }

    @Override
    public void getWifiRedBagFailure(ApiException err) {

    }
}
