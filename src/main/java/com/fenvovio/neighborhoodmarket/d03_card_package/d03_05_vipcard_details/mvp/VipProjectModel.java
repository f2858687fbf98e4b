/*
 * Fetches one VIP card's details by id through BaseModel's apiService, parses a successful
 * response into VipCardProjectBean with GsonUtils, and reports either outcome through the given
 * VipProjectCall.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_05_vipcard_details.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_05_vipcard_details.bean.VipCardProjectBean;

import java.util.HashMap;

public class VipProjectModel extends BaseModel implements VipProjectContract.IVipProjectModel {
    @Override
    public void getVipCardDetail(String id, VipProjectCall call) {
        HashMap<String, Object> mapParams = new HashMap<>();
        // The id is sent under the vipCardId parameter name.
        mapParams.put("vipCardId", id);
        apiService.getVipCardDetail(mapParams)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // Failures pass the exception's code and message and a null bean, so
                        // callers branch on isSuccess before reading the bean.
                        call.next(false, e.getCode(), e.getMessage(), null);

                    }

                    @Override
                    public void success(String successStr) {
                        VipCardProjectBean cardProjectBean = GsonUtils.parserJsonToObject(successStr, VipCardProjectBean.class);
                        // Success reports code 0 and an empty message along with the parsed bean.
                        call.next(true, 0, "", cardProjectBean);
                    }
                }));
    }
}
