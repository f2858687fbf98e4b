/*
 * Pairs the presenter call that asks for a page by number with the view callbacks that get the
 * parsed page or an error code and message.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_07_lose_card.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_07_lose_card.bean.LoseCardBean;

public class LoseCardContract {

    public interface  LoseCardPresenter{
      void   getLoseCard(int  page);
    }

    public interface LoseCardView extends IView{
        void   loseCardList( LoseCardBean loseCardBean);
        void  loseCardListError(int code ,  String msg);
    }
}
