/*
 * Wraps the two network calls of the leaseback order screen and reduces each reply to a simple
 * callback. Each request goes through the shared API service and CommonTransformer. BaseObserver
 * then routes the outcome to error or success. Both paths end in exactly one call to the caller's
 * next, with a success flag, a message that is empty on success, and the payload.
 */
package com.fenvovio.idleshare.c03_leaseback.c03_03_order_detail.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.common.g10_address.g10_01_address_manager.bean.AddressBean;

import java.util.HashMap;
import java.util.List;

public class LeasebackOrderDetailModel extends BaseModel {


    public void getAddress(final AddressCallBack addressCallBack) {

        apiService.getAddressList(new HashMap<String, String>())
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback<String>() {
                    @Override
                    public void error(ApiException e) {
                        addressCallBack.next(false, e.getMessage(), null);
                    }

                    @Override
                    public void success(String o) {
                        // Picks the first address whose defaultFlag is 1 and falls back to index 0
                        // when none is flagged. For example, with flags [0, 1, 1] the entry at
                        // index 1 is returned. An empty list still reports success, but with a
                        // null address, so the view can show its no-address state.
                        List<AddressBean> addressBeans = GsonUtils.parserJsonToListObjects(o, AddressBean.class);
                        if (!addressBeans.isEmpty()) {
                            int index = 0;
                            for (int i = 0; i < addressBeans.size(); i++) {
                                if (addressBeans.get(i).getDefaultFlag() == 1) {
                                    index = i;
                                    break;
                                }
                            }
                            addressCallBack.next(true, "", addressBeans.get(index));
                        } else {
                            addressCallBack.next(true, "", null);
                        }
                    }
                }));
    }


    public void postOrder(HashMap<String, String> param, final PostOrderCallBack postOrderCallBack) {
        apiService.retGoodsOrderCreate(param)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback<String>() {
                    @Override
                    public void error(ApiException e) {
                        postOrderCallBack.next(false, e.getMessage(), "");
                    }

                    @Override
                    public void success(String o) {
                        // Drops the first and last character of the body, so a body of "A1"
                        // wrapped in double quotes yields A1 as the order id.
                        postOrderCallBack.next(true, "", o.substring(1, o.length() - 1));
                    }
                }));
    }


    /**
     * Receives the outcome of getAddress; addressBean is null on failure or when the account has
     * no addresses.
     */
    interface AddressCallBack {
        void next(boolean success, String message, AddressBean addressBean);
    }

    interface PostOrderCallBack {
        void next(boolean success, String message, String orderid);
    }
}
