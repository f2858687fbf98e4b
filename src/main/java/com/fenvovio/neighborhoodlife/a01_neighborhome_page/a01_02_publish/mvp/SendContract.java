/*
 * Declares the view callbacks for the outcome of submitting a key-value map, and the presenter
 * method that starts it.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.mvp;

import com.fenvovio.baselibrary.mvp.IView;

import java.util.Map;

public class SendContract {
    public interface SendView extends IView {
        void releaseState();
        void releaseStateError(int code,String msg);
    }

    public interface SendPresenter {
        void releaseState(Map<String,Object> map);
    }
}
