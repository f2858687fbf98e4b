/*
 * Pairs the two sides of the my-QR-code screen: the presenter starts the request, and the view
 * receives either the parsed bean or an error code with its message.
 */
package com.fenvovio.neighborhoodlife.a13_my_code.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a13_my_code.bean.MyCodeBean;

public class MyCodeContract {

    public interface MyCodePresenter{
        void createMyQRcode();// 请求我的二维码
    }

    public interface MyCodeView extends IView {
        void createMyQRcode(MyCodeBean myCodeBean);
        void createMyQRcodeError(int errCode, String errTips);
    }

}
