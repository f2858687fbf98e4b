/*
 * Pairs the presenter calls for adding or editing a goods category with the view callbacks that
 * report each call's success, or its error code and message.
 */
package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_01_goods_management.mvp;

import com.fenvovio.baselibrary.mvp.IView;

public class GoodsCategoryContract {

    public interface GoodsCategoryView extends IView {
        void addCategoryError(int code,String message);

        void addCategorySuccess();

        void editCategoryError(int code,String message);

        void editCategorySuccess();
    }
    public interface GoodsCategoryPresenter {

        void addCategory(String categoryName,String shopId);

        void editCategory(String categoryName,String categoryId,String shopId);
    }
}
