/*
 * Declares the request that fetches work categories, and the view side that receives either the
 * parsed PerfectBean or an error code with its message.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.bean.PerfectBean;

@Deprecated
public class PerfectContract {

    public interface PerfectPresenter {
        void getWorkAndHot();
    }

    public interface PerfectView extends IView {
        void getWorkAndHot(PerfectBean perfectBean);

        void getWorkAndHotError(int code, String msg);
    }
}
