/*
 * Declares the two sides of the red record screen. The presenter starts a lookup by user id, and
 * the view receives either the parsed record or an error code with its message.
 */
package com.fenvovio.neighborhoodlife.a07_red_rank.a07_02_red_details.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a07_red_rank.a07_02_red_details.bean.RedFlower;

public class RedRecordContract {

    public interface RedRecordView extends IView {
        void showRedRecord(RedFlower redFlower);

        void showRedRecordError(int code, String message);
    }

    public interface RedRecordPresenter {
        void getRedRecord(String usrId);
    }

}
