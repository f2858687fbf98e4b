/*
 * Pairs the two sides of this screen's single request: the presenter takes an other-user id, and
 * the view gets back either a ConnectBean or an error code with its message.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_02_my_connection.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_02_my_connection.bean.ConnectBean;

public class MyConnectionContract {
    public interface MyConnectionView extends IView {
        void getConneShow(ConnectBean data);

        void getConneShowError(int code, String string);
    }

    public interface MyConnectionPresenter {
        void getConneShow(String otherUserId);
    }
}
