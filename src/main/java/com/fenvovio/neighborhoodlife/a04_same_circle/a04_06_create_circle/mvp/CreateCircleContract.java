/*
 * Pairs the presenter call that submits a new circle (name, picture paths, authority, estate id)
 * with the view callbacks that receive the created circle or an error code and message.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_06_create_circle.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_06_create_circle.bean.CreateCircle;

import java.util.LinkedList;

public class CreateCircleContract {

    public interface CreateCirclePresenter {
        void setCircle(String file, LinkedList<String> mLocalPath, int authority,String estateId);
    }

    public interface CreateCircleView extends IView {
        void showCreateCircle(CreateCircle createCircle);

        void showCreateCircleError(int code, String msg);
    }
}
