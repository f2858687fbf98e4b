/*
 * Defines the two sides of the shared-goods list screen: a view that receives either a parsed page
 * of goods or an error code with message, and a presenter that requests one page by type.
 */
package com.fenvovio.idleshare.c01_composite.c01_11_share_goods_list.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.idleshare.c01_composite.c01_11_share_goods_list.bean.GoodsShareBean;

public class ShareGoodsContract {

    public interface ShareGoodsView extends IView {

        /**
         * 获取分享闲置信息成功时的回调
         */
        void showGetPoolGoodsByKinds(GoodsShareBean shareGoodsBean);

        /**
         * 数据加载失败时的回调
         */
        void showGetPoolGoodsByKindsError(int code, String data);
    }

    public interface ShareGoodsPresenter {

        /**
         * 按类型分页获取分享闲置信息
         */
        void getPoolGoodsByKinds(int type, int page);
    }



}
