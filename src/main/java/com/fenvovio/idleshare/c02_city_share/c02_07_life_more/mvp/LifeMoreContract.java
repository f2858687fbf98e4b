/*
 * Declares the presenter's one request method and the two view callbacks it drives: one with the
 * loaded list, one with an error code and message.
 */
package com.fenvovio.idleshare.c02_city_share.c02_07_life_more.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.idleshare.c02_city_share.c02_07_life_more.bean.LifeMoreBean;

import java.util.List;

/**
 * 爱生活契约
 */
public class LifeMoreContract {

    public interface LifeMoreView extends IView {
        void getLikeLifeOne(List<LifeMoreBean> data);

        void getLikeLifeOneError(int code, String msg);
    }

    public interface LifeMorePresenter {
        void getLikeLifeOne();
    }
}
