/*
 * Declares the add-goods screen's contract: the view callbacks for the category list and the add
 * result, each failure carrying an error number and message, and the presenter calls that start
 * those requests.
 */
package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.bean.CategoryBean;

import java.util.List;
import java.util.Map;

public class AddGoodsContract {
    public interface AddGoodsView extends IView {

        /**
         * 请求商家品类列表失败
         *
         * @param errno
         * @param errmsg
         */
        void CategoryListError(int errno, String errmsg);

        /**
         * 请求商家品类列表成功
         *
         * @param list
         */
        void CategoryListSuccess(List<CategoryBean> list);

        /**
         * 添加商品失败
         *
         * @param errno
         * @param errmsg
         */
        void addGoodsError( int errno, String errmsg);

        /**
         * 添加商品成功
         */
        void addGoodsSuccess();
    }

    /**
     * getCategory takes a shop id, and setAddGoodsInfo passes the form fields as a key-value map
     * that goes straight into the request.
     */
    public interface AddGoodsPresenter {
        void getCategory(String shopId);
        void setAddGoodsInfo(Map<String, Object> map);
    }
}
