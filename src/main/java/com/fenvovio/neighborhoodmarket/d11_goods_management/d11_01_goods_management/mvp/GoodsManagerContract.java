/*
 * Pairs the presenter calls for the goods management screen, which delete a category or fetch a
 * shop's CategoryDelNumBean or CategoryListNumBean data, with the view callbacks that receive
 * those beans or the delete result or error message.
 */
package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_01_goods_management.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_01_goods_management.bean.CategoryDelNumBean;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_01_goods_management.bean.CategoryListNumBean;

public class GoodsManagerContract {
    public interface GoodsManagerView extends IView {

        void delCategoryError(String msg);

        void delCategorySuccess(String result);

        void showCategoryDel(CategoryDelNumBean categoryDelNumBean);

        void showCategoryListNum(CategoryListNumBean categoryListNumBean);

    }

    public interface GoodsManagerPresenter {
        void delCategory(String shopId, String categoryId);

        void getCategoryDelNum(String shopId);

        void getCategoryListNum(String shopId);
    }
}
