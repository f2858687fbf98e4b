/*
 * Fetches one page of expired cards through apiService.getAbateVIP with the given parameter map
 * and reports back through LoseCardModelListener. A successful response string is parsed into a
 * LoseCardBean before it is passed on. A failure arrives as an ApiException and is forwarded
 * unchanged.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_07_lose_card.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_07_lose_card.bean.LoseCardBean;

import java.util.Map;

public class LoseCardModel  extends BaseModel{

    /**
     * Set once in the constructor; the presenter passes itself, so both callbacks land in the
     * presenter.
     */
    private LoseCardModelListener loseCardModelListener;

    public LoseCardModel(LoseCardModelListener loseCardModelListener) {
        this.loseCardModelListener = loseCardModelListener;
    }



    public void  getLoseCardModel(Map<String,Object> parameter){
        apiService.getAbateVIP(parameter)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        loseCardModelListener.loseCardFailure(e);
                    }

                    @Override
                    public void success(String response) {
                        // The raw response string is parsed here, so the listener gets a
                        // LoseCardBean rather than JSON text.
                        LoseCardBean  loseCard = GsonUtils.parserJsonToObject(response, LoseCardBean.class);
                        loseCardModelListener.loseCardSuccess(loseCard);
                    }
                }));
    }

    interface  LoseCardModelListener{
        void  loseCardSuccess( LoseCardBean loseCard);
        void  loseCardFailure( ApiException e);
    }
}
