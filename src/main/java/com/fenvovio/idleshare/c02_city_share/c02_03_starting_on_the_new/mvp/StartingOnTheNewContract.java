package com.fenvovio.idleshare.c02_city_share.c02_03_starting_on_the_new.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.idleshare.c02_city_share.c02_03_starting_on_the_new.bean.CarouselImageBean;
import com.fenvovio.idleshare.c02_city_share.c02_03_starting_on_the_new.bean.NewGoodsInfoBean;

import java.util.List;

/**
 * 首发上新页面的V和P接口
 */

public interface StartingOnTheNewContract {
    //V   负责UI呈现
    interface StartingOnTheNewView extends IView {
        //加载开头的商品列表
        void getData(NewGoodsInfoBean newGoodsInfoBean);

        //加载轮播图
        void showData(List<CarouselImageBean> list);
    }


    //P   负责连接V层和Model层,接收View的call,处理后发给M
    interface StartingOnTheNewPresenter {
    }
}
