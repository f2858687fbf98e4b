/*
 * Fetches the applicable shops for a card over the network and hands the result back through a
 * listener. getApplicationStore sends the given parameters through apiService. On success it
 * parses the reply text into an ApplicationStoreBean; on error it passes the ApiException straight
 * on.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_12_application_store.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_12_application_store.bean.ApplicationStoreBean;

import java.util.Map;

public class ApplicationStoreModel extends BaseModel{
    /**
     * Receiver of every result. It is set once in the constructor and has no setter, so each model
     * reports only to the presenter that created it.
     */
    private ApplicationStoreModelListener applicationStoreModelListener;

    public ApplicationStoreModel(ApplicationStoreModelListener applicationStoreModelListener) {
        this.applicationStoreModelListener = applicationStoreModelListener;
    }

    interface ApplicationStoreModelListener{
        void canUseShopSuccess(ApplicationStoreBean bean);

        void canUseShopFailure(ApiException e);

    }


    /**
     * paramsMap goes to getCanUseShop unchanged; the presenter fills it with vipCardOrderId and
     * vipCardId.
     */
    public void getApplicationStore(Map<String,Object> paramsMap){

        apiService.getCanUseShop(paramsMap)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String jsonString) {
                        ApplicationStoreBean applicationInfo = GsonUtils.parserJsonToObject(jsonString, ApplicationStoreBean.class);

                        applicationStoreModelListener.canUseShopSuccess(applicationInfo);
                    }

                    @Override
                    public void error(ApiException e) {
                        applicationStoreModelListener.canUseShopFailure(e);
                    }


                }));
    }
}
