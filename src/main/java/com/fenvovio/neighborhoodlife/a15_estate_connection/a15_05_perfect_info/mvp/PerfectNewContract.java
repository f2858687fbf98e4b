/*
 * Combines both steps of the flow in one presenter and one view: fetching categories, then
 * submitting a chosen workId and description. Each step has its own success callback and error
 * callback.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.bean.PerfectBean;

public class PerfectNewContract {

    public interface PerfectNewPresenter {
        void getWorkAndHot();
        void submitConne(String workId, String describe);
    }

    public interface PerfectNewView extends IView {
        void getWorkAndHot(PerfectBean perfectNewBean);

        void getWorkAndHotError(int code, String msg);

        void submitConne();

        void submitConneError(int code, String msg);
    }
}
