/*
 * Requests shop categories from the API service and hands the outcome to the listener given at
 * construction. getShopCategoryModel subscribes to the request. On success, the result JSON is
 * parsed into a list of NearByConcessionBean and passed to shopCategorySuccess; on error, the
 * ApiException goes to shopCategoryFailure unchanged.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.bean.NearByConcessionBean;

import java.util.List;
import java.util.Map;

public class NearByConcessionModel extends BaseModel {

    /**
     * Must not be null: both callbacks call it without a check.
     */
    private NearByConcessionModelListener nearByConcessionModelListener;


    public NearByConcessionModel(NearByConcessionModelListener nearByConcessionModelListener) {
        this.nearByConcessionModelListener = nearByConcessionModelListener;
    }


    interface NearByConcessionModelListener {
        void shopCategorySuccess(List<NearByConcessionBean> shopCategoryBeans);

        void shopCategoryFailure(ApiException apiException);
    }

    public void getShopCategoryModel(Map<String, Object> params) {
        apiService.getShopCategory(params).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                nearByConcessionModelListener.shopCategoryFailure(e);
            }

            @Override
            public void success(String resultJson) {
                // The result string is parsed as a JSON list of NearByConcessionBean, matching the
                // list type the listener expects.
                List<NearByConcessionBean> shopCategoryBeans = GsonUtils.parserJsonToListObjects(resultJson, NearByConcessionBean.class);
                nearByConcessionModelListener.shopCategorySuccess(shopCategoryBeans);
            }
        }));


    }
}
