package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.bean.CategoryBean;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_04_goods_add.bean.GoodsInfoBean;

import java.util.List;
import java.util.Map;

/**
 * Contract for the edit-goods screen: load the goods item, load categories, and submit changes.
 */
public class EditGoodsContract {

    /**
     * The "eidt" spelling is part of the method names; implementing classes must match it exactly.
     */
    public interface EditGoodsView extends IView {
        /**
         * 获取商品信息
         * @param goodsInfoBean
         */
        void showGoodsInfoSuccess(GoodsInfoBean goodsInfoBean);
        /**
         * 商品信息请求失败
         * @param errno
         * @param errmsg
         */
        void showGoodsInfoError(int errno, String errmsg);
        /**
         * 请求商家品类列表成功
         * @param list
         */
        void CategoryListSuccess(List<CategoryBean> list);
        /**
         * 请求商家品类列表失败
         * @param errno
         * @param errmsg
         */
        void CategoryListError(int errno, String errmsg);
        /**
         * 更新商品信息
         */
        void eidtGoodsSuccess();
        /**
         * 更新商品请求失败
         * @param errno
         * @param errmsg
         */
        void eidtGoodsError(int errno, String errmsg);
    }

    /**
     * getGoodsInfo takes the goods id, sent as "goodId"; updateGoodsInfo sends the map unchanged.
     */
    public interface EditGoodsPresenter{
        /**
         * 获取商品信息
         * @param goodId
         */
        void getGoodsInfo(String goodId);

        /**
         * 获取商品品类信息
         * @param shopId
         */
        void getCategory(String shopId);

        /**
         * 更新商品信息
         * @param map
         */
        void updateGoodsInfo(Map<String, Object> map);
    }
}
