/*
 * Declares what the goods detail view receives: details with the first comments, more comment
 * pages, an error code for empty cases, and a comment rating result.
 */
package com.fenvovio.idleshare.c02_city_share.c02_05_city_goods.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.ShareGoodsDetailBean;
import com.fenvovio.idleshare.c01_composite.c01_07_share_will.bean.GoodsCommentBean;

public interface CityGoodsContract {
    interface Presenter {

    }

    interface View extends IView {
        void finishData(ShareGoodsDetailBean bean, GoodsCommentBean commentBean);

        void finishComment(GoodsCommentBean commentBean);

        void finishEmpty(int errCode);

        void finishEvaluation(int value);
    }

}
