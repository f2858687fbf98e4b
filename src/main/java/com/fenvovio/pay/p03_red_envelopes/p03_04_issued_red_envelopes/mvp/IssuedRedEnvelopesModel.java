/*
 * Requests one page of sent red bags through apiService and reports the outcome through
 * OnGetIssuedRedEnvelopesCallBack. On failure it passes false, the error message and a null bean;
 * on success it passes true, an empty message and the parsed bean.
 */
package com.fenvovio.pay.p03_red_envelopes.p03_04_issued_red_envelopes.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.pay.p03_red_envelopes.p03_04_issued_red_envelopes.bean.IssuedRedEnvelopesBean;

import java.util.HashMap;

public class IssuedRedEnvelopesModel extends BaseModel{
    interface OnGetIssuedRedEnvelopesCallBack{
        void next(boolean isSuccess,String message,IssuedRedEnvelopesBean bean);
    }

    /**
     * Every call reuses this one map, so each call overwrites the page key instead of adding a new
     * one.
     */
    private HashMap<String,Object> table = new HashMap<>();
    public void MySendRedBagList(int page, final OnGetIssuedRedEnvelopesCallBack callBack){
        table.put("page",page);
        apiService.MySendRedBagList(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                callBack.next(false,e.message,null);
            }

            @Override
            public void success(String result) {
                // The raw result string is parsed here, so callers receive only the bean.
                IssuedRedEnvelopesBean bean = GsonUtils.parserJsonToObject(result,IssuedRedEnvelopesBean.class);
                callBack.next(true,"",bean);
            }
        }));
    }
}
