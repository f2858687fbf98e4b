/*
 * Pairs the calls for loading second-level categories: the presenter takes a first-level id, and
 * the view receives either the parsed category list or an error code and message.
 */
package com.fenvovio.idleshare.c02_city_share.c02_04_life_details.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.idleshare.c02_city_share.c02_04_life_details.bean.LikeCategoryBean;

import java.util.List;

public class LifeDetailsContract {


    public interface LifeDetailsPresenter {
        void getLikeLifeTwo(String useKinds1Id);

    }

    public interface LifeDetailsView extends IView{

        void getLikeLifeTwo(List<LikeCategoryBean> likeCategoryBean);
        void getLikeLifeTwoError(int code, String message);
    }
}
