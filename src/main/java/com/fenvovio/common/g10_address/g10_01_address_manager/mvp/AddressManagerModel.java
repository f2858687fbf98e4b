/*
 * Sends the address list and delete requests through the inherited apiService, passing userId,
 * tokenId and, for delete, the address id in a map. Each response becomes one callback call. Both
 * requests go through CommonTransformer and a BaseObserver, whose error hook maps to next(false,
 * message) and whose success hook maps to next(true, ""). List responses are parsed from JSON into
 * AddressBean objects.
 */
package com.fenvovio.common.g10_address.g10_01_address_manager.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.common.g10_address.g10_01_address_manager.bean.AddressBean;

import java.util.HashMap;
import java.util.Map;

public class AddressManagerModel extends BaseModel implements AddressManagerContract.IAddressManagerModel {

    /**
     * One map shared by both requests for the model's lifetime. Keys put by one call stay in it,
     * so after a delete the deliverAddressId entry is still in the map passed to the next list
     * request.
     */
    private Map<String, String> table = new HashMap<>();

    @Override
    public void getAddressList(String userId, String tokenId, final AddressCallBack callBack) {
        table.put("userId", userId);
        table.put("tokenId", tokenId);
        apiService.getAddressList(table)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        callBack.next(false, e.getMessage(),null);
                    }

                    @Override
                    public void success(String s) {
                        callBack.next(true, "", GsonUtils.parserJsonToListObjects(s,AddressBean.class));
                    }
                }));
    }

    @Override
    public void delAddress(String userId, String tokenId, String deliverAddressId, final DelAddressCallBack callBack) {
        table.put("userId", userId);
        table.put("tokenId", tokenId);
        table.put("deliverAddressId", deliverAddressId);
        apiService.delAddress(table)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        callBack.next(false, e.getMessage());
                    }

                    @Override
                    public void success(String s) {
                        callBack.next(true, "");
                    }
                }));
    }

}
