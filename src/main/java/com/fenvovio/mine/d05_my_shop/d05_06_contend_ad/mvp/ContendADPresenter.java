/*
 * Presenter that connects ContendADActivity to ContendADModel and acts as the model's listener.
 * Each request first checks that a view is attached, shows progress, and then hands the work to
 * the model. Each callback checks the view again, hides progress, and then passes the data to the
 * view or shows the exception's message. A request made with no view attached does nothing.
 */
package com.fenvovio.mine.d05_my_shop.d05_06_contend_ad.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.mine.d05_my_shop.d05_06_contend_ad.bean.DrawInfo;
import com.fenvovio.mine.d05_my_shop.d05_06_contend_ad.ui.ContendADActivity;

import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

public class ContendADPresenter extends BasePresenter<ContendADActivity>
        implements ContendADContract.ContendADPresenter,
        ContendADModel.OnContendADModelListener {

    private ContendADModel contendADModel;

    public ContendADPresenter() {
        // In the constructor the field is still null, so exactly one model is created per
        // presenter, with this presenter as its listener.
        if (contendADModel == null) {
            contendADModel = new ContendADModel(this);
        }
    }

    @Override
    public void drawAdvertisement(Map<String, Object> map) {

        // Without a view, no progress is shown and no request is sent.
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        contendADModel.drawAdvertisement(map);

    }

    @Override
    public void drawAdvertisementListener(int status, JSONObject jsonObject, ApiException e) {

        // The view may have been detached while the request was running; in that case the result
        // is dropped without hiding progress.
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        if (status == 1) {
            getIView().backAdvertisement(jsonObject);
        } else {
            // Status 0 always arrives with an ApiException from the model, so e is not null here.
            getIView().showError(e.getMessage());
        }

    }

    @Override
    public void getDrawInfo(String shopId) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> map = new WeakHashMap<>();
        // The shopId sent to the server is read from SpUtils under the key "shopId", with an empty
        // string as the default; the method's argument is not put in the map.
        map.put("shopId", SpUtils.get("shopId", ""));
        contendADModel.getDrawInfo(map);
    }


    @Override
    public void getDrawInfoListener(int status, DrawInfo drawInfo, ApiException e) {

        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();

        if (status == 1) {
            // Status 1 passes the parsed DrawInfo straight to the view; any other status shows the
            // error message.
            getIView().backDrawInfo(drawInfo);
        } else {
            getIView().showError(e.getMessage());
        }

    }

}
