package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_03_goods_inputcode_add.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_03_goods_inputcode_add.bean.InputCodeAddGoodBean;

/**
 * @desction: 新建条码发布商品
 */
public class InputCodeAddGoodContract {

    /**
     * 手动输入条码新建商品 View层
     */
    public interface InputCodeAddGoodView extends IView {

        /**
         * 返回输入条码查找到的商品
         *
         * @param goods
         */
        void backInputbarCode(InputCodeAddGoodBean goods);

        /**
         * 输入错误
         * @param code
         *  @param message
         */
        void backInputError(int code, String message);
    }

    /**
     * View持有Presenter接口
     */
    public interface InputCodeAddGoodPresenter {

        /**
         * 手动输入条码新建商品
         *
         * @param barCode
         */
        void inputbarCode(String barCode);

    }
}
