/*
 * Fetches one red bag's details through the same apiService.queryRedBagDetail call as the sent
 * screen, but parses the reply into this package's BonusInfo. The outcome goes to the single
 * listener given at construction. It passes through one listener method, whose int code separates
 * success from failure.
 */
package com.fenvovio.pay.p03_red_envelopes.p03_08_bonus_details_received.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.pay.p03_red_envelopes.p03_08_bonus_details_received.bean.BonusInfo;

import java.util.Map;

public class BonusDetailsReceivedModel extends BaseModel {
    private OnBonusDetailsReceivedModelListener onBonusDetailsReceivedModelListener;

    BonusDetailsReceivedModel(OnBonusDetailsReceivedModelListener onBonusDetailsReceivedModelListener) {
        this.onBonusDetailsReceivedModelListener = onBonusDetailsReceivedModelListener;
    }

    /**
     * The map is passed unchanged to the API call. The presenter builds it with the single key
     * "redBagId".
     */
    void getBonusDetails(Map<String,Object> map){
        apiService.queryRedBagDetail(map)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException apiException) {
                        // Code 0 marks failure: the BonusInfo slot is null and the ApiException
                        // carries the detail.
                        onBonusDetailsReceivedModelListener.getBonusDetailsListener(0,null,apiException);
                    }

                    @Override
                    public void success(String response) {
                        BonusInfo bonusInfo = GsonUtils.parserJsonToObject(response,BonusInfo.class);
                        // Code 1 marks success: the parsed bean is passed and the exception is
                        // null.
                        onBonusDetailsReceivedModelListener.getBonusDetailsListener(1,bonusInfo,null);
                    }
                }));
    }

    interface OnBonusDetailsReceivedModelListener {
        void getBonusDetailsListener(int code,BonusInfo bonusInfo,ApiException apiException);
    }
}
