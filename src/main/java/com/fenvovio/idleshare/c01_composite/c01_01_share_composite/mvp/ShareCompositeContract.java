/*
 * Declares the share market carousel contract: the presenter requests the carousel images, and the
 * view receives either a list of ShareBinnerBean or an error code and message.
 */
package com.fenvovio.idleshare.c01_composite.c01_01_share_composite.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.bean.ShareBinnerBean;

import java.util.List;

public class ShareCompositeContract {

    //控制类
    public interface ShareCompositePresenter {
        //   获取分享市场轮播图
        void getCarouselImage();

    }

    //视图类
    public interface ShareCompositeView extends IView {

        //   获取首页轮播图
        void getCarouselImage(List<ShareBinnerBean> shareBinnerBeanList);

        //   获取首页轮播图 error
        void getCarouselImageError(int errCode, String errMessage);


    }

}
