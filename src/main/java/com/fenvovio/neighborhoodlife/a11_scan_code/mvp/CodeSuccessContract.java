/*
 * Declares the two sides of the code-success screen: the requests the presenter accepts and the
 * results the view receives. Each request, consumeVIP and getCanUseItem, has a matching success
 * method and an error method that takes a numeric code and a message.
 */
package com.fenvovio.neighborhoodlife.a11_scan_code.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a11_scan_code.bean.CanVIPProjectBean;
import com.fenvovio.neighborhoodlife.a11_scan_code.bean.UseVIPBean;

public class CodeSuccessContract {

    public interface CodeSuccessPresenter {
        //使用乐充卡
        void consumeVIP(String shopId, String planarCode, String vipCardOrderId, String itemId);

        void getCanUseItem(String planarCode, String vipCardOrderId);
    }

    public interface CodeSuccessView extends IView {
        //使用乐充卡消费
        void consumeVIP(UseVIPBean useVIPBean);

        void consumeVIPError(int code, String errorMsg);

        //获取可消费的虚体项目
        void getCanUseItem(CanVIPProjectBean canVIPProjectBean);

        void getCanUseItemError(int code, String errorMsg);
    }
}
