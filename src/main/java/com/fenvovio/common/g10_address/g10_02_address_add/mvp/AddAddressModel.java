/*
 * Sends one add-or-edit address request through the inherited apiService and turns the outcome
 * into a PutCall answer. Every request field, including the userId and tokenId set by the
 * constructor, lives in one map. Each call fills that map again before sending, so a later call
 * overwrites the earlier values key by key.
 */
package com.fenvovio.common.g10_address.g10_02_address_add.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;

import java.util.HashMap;

public class AddAddressModel extends BaseModel implements AddAddressContract.IAddAddressModel {

    /**
     * Kept for the model's lifetime, so the credentials from the constructor go out with every
     * request.
     */
    private HashMap<String, String> table = new HashMap<>();

    public AddAddressModel(String userId, String tokenId) {
        table.put("userId", userId);
        table.put("tokenId", tokenId);
    }

    @Override
    public void putAddress(String takeName, String tel, String place, final String place2, boolean flag, String deliverAddressId, final PutCall call) {
        table.put("deliverAddressId", deliverAddressId);
        table.put("takeName", takeName);
        table.put("tel", tel);
        table.put("place", place);
        table.put("place2", place2);
        if (flag) {
            table.put("defaultFlag", "1");
        } else {
            table.put("defaultFlag", "0");
        }
        // Failures report the exception message with an empty id, and successes report an empty
        // error, so the caller reads only the argument that matches isSucess.
        apiService.setAddress(table).compose(new CommonTransformer<String>()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                call.next(false, e.getMessage(), "");
            }

            @Override
            public void success(String o) {
                // strip the surrounding quotes from the returned id
                call.next(true, "", o.substring(1, o.length() - 1));
            }
        }));

    }

}
