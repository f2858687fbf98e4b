/*
 * Performs the two network calls for the immediate-use screen through apiService and turns each
 * response into a callback with a success flag. Address results are re-serialised to JSON and
 * parsed as a list of AddressBean. Order results arrive as JSON text through BaseObserver and are
 * parsed into PutOrderBean. Both requests pass through CommonTransformer before subscription.
 */
package com.fenvovio.idleshare.c01_composite.c01_05_immediate_use.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.baselibrary.util.StringUtils;
import com.fenvovio.common.g10_address.g10_01_address_manager.bean.AddressBean;
import com.fenvovio.idleshare.c01_composite.c01_05_immediate_use.bean.PutOrderBean;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ImmediateUseModel extends BaseModel implements ImmediateUseContract.IImmediateUseModel {

    /**
     * Request map for the address call. It lives as long as the model, so keys put by one call
     * remain for the next, with tokenId and userId overwritten each time.
     */
    private Map<String, String> table = new HashMap<>();

    @Override
    public void getAddressList(String userId, String token, final AddressCallBack callBack) {
        table.put("tokenId", token);
        table.put("userId", userId);

        /**
         * 获取地址列表
         */
        apiService
                .getAddressList(table)
                .compose(new CommonTransformer())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {
                        // The emitted object is turned back into JSON so it can be parsed as a
                        // typed list; a null or empty string counts as failure.
                        String add = GsonUtils.toJsonString(o);
                        if (StringUtils.isNullAndEmpty(add)) {
                            callBack.next(false, "获取数据失败", null);
                            return;
                        }
                        List<AddressBean> addList = GsonUtils.parserJsonToListObjects(add, AddressBean.class);
                        callBack.next(true, "", addList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or transform errors reach the callback with the exception
                        // message and no list.
                        callBack.next(false, e.getMessage(), null);
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void putOrder(HashMap<String, String> table, final PutOrderCallBack callBack) {

        apiService.submitShareGoodsOrder(table)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String content) {
                        PutOrderBean bean = GsonUtils.parserJsonToObject(content, PutOrderBean.class);
                        // behoveMoney is converted with String.valueOf before it reaches the
                        // callback.
                        callBack.next(true, "", bean.getOrderId(), String.valueOf(bean.getBehoveMoney()));
                    }

                    @Override
                    public void error(ApiException exception) {
                        // Failure passes empty strings, not null, for the order id and amount.
                        callBack.next(false, exception.getMessage(), "", "");
                    }
                }));

    }


}
