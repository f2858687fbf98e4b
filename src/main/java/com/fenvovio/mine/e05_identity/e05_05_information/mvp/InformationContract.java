/*
 * Contract between the information screen and its presenter: the presenter loads an application's
 * attest data or submits an auditing type, and reports back through finishData or finishAttest.
 */
package com.fenvovio.mine.e05_identity.e05_05_information.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.mine.e05_identity.e05_05_information.bean.AttestBean;

/**
 * <p>描述：信息协议</p>
 */
public interface InformationContract {


    interface InformationView extends IView {

        void finishData(AttestBean mBean);

        void finishAttest();
    }

    interface InformationPresenter {


        void getAttest(String applyId);


        void setAttest(int type);
    }
}
