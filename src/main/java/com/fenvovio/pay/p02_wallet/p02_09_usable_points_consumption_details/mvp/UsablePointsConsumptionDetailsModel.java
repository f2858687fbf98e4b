/*
 * Requests one page of the usable-points list through apiService and passes the result back
 * through a callback. On success, the JSON string is parsed into a UseablePointsBean; on failure,
 * the exception message is passed with a null bean. The success flag tells the caller which case
 * applies.
 */
package com.fenvovio.pay.p02_wallet.p02_09_usable_points_consumption_details.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.pay.p02_wallet.p02_09_usable_points_consumption_details.bean.UseablePointsBean;

import java.util.HashMap;

public class UsablePointsConsumptionDetailsModel extends BaseModel {

    /**
     * The same map is reused for every call, so each request overwrites the "page" entry with the
     * latest value.
     */
    private HashMap<String, Object> table = new HashMap<>();

     public void getMyCanCoinList(int page, final OnGetMyCanCoinListCallBack callBack) {
         table.put("page", page);
         apiService.getMyCanCoinList(table)
                 .compose(new CommonTransformer())
                 .subscribe(new BaseObserver(new OnBaseCallback() {
                     @Override
                     public void success(String s) {
                         UseablePointsBean basicDataBean = GsonUtils.parserJsonToObject(s, UseablePointsBean.class);
                         // The message is empty on success, so callers should check isSuccess
                         // rather than msg.
                         callBack.next(true, "", basicDataBean);
                     }

                     @Override
                     public void error(ApiException ex) {
                         // Failure always delivers a null bean; only the message carries detail.
                         callBack.next(false, ex.getMessage(),  null);
                     }
                 }));
    }
     /**
      * The callback interface is package-private, so only classes in this package, such as the
      * presenter, can implement it.
      */
     interface OnGetMyCanCoinListCallBack {
         void next(boolean isSuccess, String msg, UseablePointsBean s);
     }
}
