package com.fenvovio.neighborhoodmarket.d11_goods_management.d11_03_goods_inputcode_add.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodmarket.d11_goods_management.d11_03_goods_inputcode_add.bean.InputCodeAddGoodBean;

/**
 * @desction: 扫码新建条码发布商品
 */
public class ScanAddGoodContract {

    /**
     * 扫码输入条码新建商品 View层
     */
    public interface ScanAddGoodView extends IView {

        /**
         * 返回条码查找到的商品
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
    public interface ScanAddGoodPresenter {

        /**
         * 扫描商品条码
         *
         * @param barCode
         */
        void scanBarCode(String barCode);

    }
}
