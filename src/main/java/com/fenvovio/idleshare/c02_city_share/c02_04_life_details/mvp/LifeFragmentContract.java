/*
 * Pairs the calls for a paged goods list: the presenter takes a second-level category id and a
 * page number, and the view receives the parsed LikeLifeBean or an error code and message.
 */
package com.fenvovio.idleshare.c02_city_share.c02_04_life_details.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.idleshare.c02_city_share.c02_04_life_details.bean.LikeLifeBean;

public class LifeFragmentContract {


    public interface LifeFragmentPresenter {
        void getLikeLifeTwoGoods(String twoKindsId, int page);

    }

    public interface LifeFragmentView extends IView{

        void getLikeLifeTwoGoods(LikeLifeBean likeLifeBean);
        void getLikeLifeTwoGoodsError(int code, String message);
    }
}
