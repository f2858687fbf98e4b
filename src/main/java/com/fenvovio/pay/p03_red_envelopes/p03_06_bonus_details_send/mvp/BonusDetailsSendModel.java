/*
 * Fetches one red bag's details through apiService.queryRedBagDetail and reports the outcome to
 * the single listener given at construction. The reply string is parsed with Gson into this
 * package's BonusInfo. Failures arrive as an ApiException. Both outcomes go back through one
 * listener method, whose int code tells them apart.
 */
package com.fenvovio.pay.p03_red_envelopes.p03_06_bonus_details_send.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.pay.p03_red_envelopes.p03_06_bonus_details_send.bean.BonusInfo;

import java.util.Map;

public class BonusDetailsSendModel extends BaseModel {
    private OnBonusDetailsSendModelListener onBonusDetailsSendModelListener;

    BonusDetailsSendModel(OnBonusDetailsSendModelListener onBonusDetailsSendModelListener) {
        this.onBonusDetailsSendModelListener = onBonusDetailsSendModelListener;
    }

    void getBonusDetails(Map<String,Object> map){
        apiService.queryRedBagDetail(map)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException apiException) {
                        // Code 0 marks failure: the BonusInfo slot is null and the exception
                        // carries the detail.
                        onBonusDetailsSendModelListener.getBonusDetailsListener(0,null,apiException);
                    }

                    @Override
                    public void success(String response) {
                        BonusInfo bonusInfo = GsonUtils.parserJsonToObject(response,BonusInfo.class);
                        // Code 1 marks success: the parsed bean is passed and the exception slot
                        // is null.
                        onBonusDetailsSendModelListener.getBonusDetailsListener(1,bonusInfo,null);
                    }
                }));
    }

    interface OnBonusDetailsSendModelListener {
        void getBonusDetailsListener(int code,BonusInfo bonusInfo,ApiException apiException);
    }
}
