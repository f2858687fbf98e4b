/*
 * Declares both sides of the apply-returns screen. The presenter takes three requests: order info
 * by id and state, the reason list, and a submission map. Each result goes to one matching view
 * callback.
 */
package com.fenvovio.mine.c09_leaseback.c09_02_apply_returns.mvp;

import com.fenvovio.mine.c09_leaseback.c09_02_apply_returns.bean.ReturnsInfoBean;
import com.fenvovio.mine.c09_leaseback.c09_02_apply_returns.bean.ReturnsReason;

import java.util.List;
import java.util.Map;

public class ApplyReturnsContract {

    public interface ApplyReturnsView{

        void backReturnsInfo(ReturnsInfoBean returnsInfoBean);

        void backReturnsReasons(List<ReturnsReason> reasonList);

        void backSubmitReturns();
    }

    public interface ApplyReturnsPresenter{

        void getReturnsInfo(String orderId, int orderState);

        void getReturnsReasons();

        void submitReturns(Map<String, Object> map);
    }

}
