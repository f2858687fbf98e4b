/*
 * Declares the two sides of the share screen's MVP pairing. The presenter starts the category load
 * and the goods load, and the view receives, for each load, either the result or an error code and
 * message.
 */
package com.fenvovio.idleshare.c01_composite.c01_09_share_more.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.idleshare.c01_composite.c01_09_share_more.bean.MoreGoodsBean;
import com.fenvovio.idleshare.c01_composite.c01_09_share_more.bean.MoreGoodsCategory;

import java.util.List;

/**
 * 间壁共享会
 */
public class ShareMoreContract {
    public interface ShareMorePresenter {
        void getOption();

        void getPoolAllGoods();
    }

    public interface ShareMoreView extends IView {
        void getOption(List<MoreGoodsCategory> optionList);

        void getOptionError(int errorCode, String errorMsg);

        void getPoolAllGoods(MoreGoodsBean poolAllGoodsBean);

        void getPoolAllGoodsError(int errorCode, String errorMsg);
    }
}
