/*
 * Pairs the request side, getMyCircle, with the view callbacks that receive either the parsed
 * MyCircle or an error code and message.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_07_my_circle.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_07_my_circle.bean.MyCircle;

public class MyCircleContract {

    public interface MyCirclePresenter {

        void getMyCircle();
    }

    public interface MyCircleView extends IView {

        void showMyCircle(MyCircle myCircle);


        void showMyCircleError(int Code, String errMsg);
    }
}
