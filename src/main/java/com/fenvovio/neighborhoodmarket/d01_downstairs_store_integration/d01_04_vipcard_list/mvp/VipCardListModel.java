/*
 * Fetches the card list through apiService with a fixed parameter map and turns the JSON reply
 * into VipCardBean objects. The outcome goes to a VipCardCall on both success and error.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_04_vipcard_list.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.bean.VipCardBean;

import java.util.HashMap;
import java.util.List;

public class VipCardListModel extends BaseModel implements VipCardListContract.IVipCardListModel {

    /**
     * Request parameters are fixed once in the constructor, and the same map is sent on every
     * call.
     */
    private HashMap<String, Object> table = new HashMap<>();

    VipCardListModel(String userId, String tokenId) {
        table.put("userId", userId);
        table.put("tokenId", tokenId);
        // vipType is sent as the integer 2, not as a string.
        table.put("vipType", 2);
    }

    @Override
    public void getVipCardList(VipCardListContract.IVipCardListModel.VipCardCall call) {
        apiService.getVipList(table)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // Errors pass the exception message and a null list, so receivers must
                        // check isSuccess before touching the list.
                        call.next(false, e.getMessage(), null);
                    }

                    @Override
                    public void success(String jsonData) {
                        // The success payload is parsed as a JSON array of VipCardBean, and the
                        // message is left empty.
                        List<VipCardBean> vipCardDetailBeanList = GsonUtils.parserJsonToListObjects(jsonData, VipCardBean.class);
                        call.next(true, "", vipCardDetailBeanList);
                    }
                }));
    }
}
