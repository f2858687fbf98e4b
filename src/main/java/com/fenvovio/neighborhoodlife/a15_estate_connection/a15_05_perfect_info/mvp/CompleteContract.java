/*
 * Pairs the submit request with the two view callbacks it can end in: submitConne on success, or
 * submitConneError with the code and message on failure.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_05_perfect_info.mvp;

import com.fenvovio.baselibrary.mvp.IView;

@Deprecated
public class CompleteContract {

    public interface CompletePresenter {
        void submitConne(String workId, String describe);
    }

    public interface CompleteView extends IView {
        void submitConne();

        void submitConneError(int code, String msg);
    }
}
