/*
 * Declares the two sides of one screen's contract: each presenter request takes an otherUserId,
 * and the view has a matching success method and an error method for it.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_03_other_connection.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_02_my_connection.bean.ConnectBean;

public class OtherConnectionContract {
    //View
    public interface OtherConnectionView extends IView {
        void getConneShow(ConnectBean connectBean);//获取数据
        /**
         * Each error callback gets the failure code and message. The success callbacks for
         * setCollectConne and setLinkNum carry no data.
         */
        void getConneShowError(int code, String msg);

        void setCollectConne();//关注用户
        void setCollectConneError(int code, String msg);

        void setLinkNum();//点击次数
        void setLinkNumError(int code, String msg);

    }

    //p
    public interface OtherConnectionPresenter {
        void getConneShow(String otherUserId);//获取数据

        void setCollectConne(String otherUserId);//关注用户

        void setLinkNum(String otherUserId);//点击次数

    }

}
