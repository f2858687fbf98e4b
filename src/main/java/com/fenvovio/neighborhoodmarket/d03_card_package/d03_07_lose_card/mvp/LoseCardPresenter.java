/*
 * Turns a page number into a request and relays the outcome to the activity. getLoseCard shows the
 * progress dialog and asks the model for the page. The model then calls loseCardSuccess or
 * loseCardFailure, and each one hides the dialog before passing on the data or the error code and
 * message.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_07_lose_card.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_07_lose_card.bean.LoseCardBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_07_lose_card.ui.LoseCardActivity;

import java.util.HashMap;
import java.util.Map;

public class LoseCardPresenter extends BasePresenter<LoseCardActivity> implements LoseCardContract.LoseCardPresenter,LoseCardModel.LoseCardModelListener {
    private LoseCardModel  loseCardModel;


    public LoseCardPresenter() {
        if (loseCardModel == null) {
            loseCardModel = new LoseCardModel(this);
        }
    }


    @Override
    public void getLoseCard( int  page) {
        // With no view attached, no progress is shown and no request is sent.
        if( getIView() == null) {
            return;
        }
        getIView().showProgress();
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("page" , page);
        loseCardModel.getLoseCardModel( parameter);

    }

    @Override
    public void loseCardSuccess(LoseCardBean loseCard) {
        // The view may have gone while the request ran, so each callback checks again before
        // touching it.
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        getIView().loseCardList(loseCard);
    }


    @Override
    public void loseCardFailure(ApiException e) {
        if (getIView() == null) {
            return;
        }
        getIView().hideProgress();
        getIView().loseCardListError(e.getCode() , e.getMessage());
    }
}
