/*
 * Pairs the sent red-bag view, which receives the parsed bean through getData, with a presenter
 * interface that declares no methods.
 */
package com.fenvovio.pay.p03_red_envelopes.p03_04_issued_red_envelopes.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.pay.p03_red_envelopes.p03_04_issued_red_envelopes.bean.IssuedRedEnvelopesBean;

public interface IssuedRedEnvelopesContract {
    interface IssuedRedEnvelopesView extends IView{
        void getData(IssuedRedEnvelopesBean bean);
    }

    interface IssuedRedEnvelopesPresenter{
    }
}
