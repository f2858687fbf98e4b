/*
 * Declares the paired interfaces for the city share screen. The presenter side requests the goods
 * list by category and page, the carousel set and the category options. The view side receives
 * each result, or an error code with a message, and every request has one success and one error
 * method on the view.
 */
package com.fenvovio.idleshare.c01_composite.c01_01_share_composite.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.bean.ShareCityBean;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.bean.ShareCityListBean;
import com.fenvovio.idleshare.c01_composite.c01_15_share_publish.bean.ShareGoodsTypeBean;

import java.util.List;

/**
 * Holds only the two nested interfaces and has no state of its own.
 */
public class CityCompositeContract {

    //控制类
    public interface CityCompositePresenter {
        //    城市模块分享商品列表
        void getAssignAllGoods(String oneKindsId, int page);

        //   获取城市模块轮播图
        void getIndexIconSet();
        
        //    获取分类列表
        void getOption();

    }

    //视图类
    public interface CityCompositeView extends IView {

        //    城市模块分享商品列表
        void getAssignAllGoods(ShareCityListBean shareCityListBean);

        //    城市模块分享商品列表 error
        void getAssignAllGoodsError(int errCode, String errMessage);

        //   获取城市模块轮播图
        void getIndexIconSet(ShareCityBean shareCityBean);

        //   获取城市模块轮播图 error
        void getIndexIconSetError(int errCode, String errMessage);
        
        //    获取分类列表
        void getOption(List<ShareGoodsTypeBean> shareGoodsTypeBeanList);

        //    获取分类列表 error
        void getOptionError(int errCode, String errMessage);

    }

}
