/*
 * Defines the contract for the share-publish screen. The view asks the presenter, and the
 * presenter calls the model with a callback. Each model callback reports success plus an error
 * code and message, and two of them also carry a typed result. Three operations run through every
 * layer: loading degree options, loading one goods detail by share id, and submitting a publish
 * request as a key-value map.
 */
package com.fenvovio.idleshare.c01_composite.c01_15_share_publish.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.idleshare.c01_composite.c01_15_share_publish.bean.MyShareGoodsBean;
import com.fenvovio.idleshare.c01_composite.c01_15_share_publish.bean.ShareGoodsTypeBean;

import java.util.List;
import java.util.Map;

/**
 * 共享发布
 */
public interface PublishGoodsContract {

    interface IPublishGoodsModel {

        void getDegreeOption(DegreeOptionCall call);

        void getMyGoodsDetail(String shareId, GetMyGoodsDetailCall call);

        void issueShareGoods(Map<String, Object> map, IssueShareGoodsCall call);

        interface DegreeOptionCall {
            void next(boolean isSuccess, int code, String msg, List<ShareGoodsTypeBean> data);
        }

        interface GetMyGoodsDetailCall {
            void next(boolean isSuccess, int code, String msg, MyShareGoodsBean data);
        }

        interface IssueShareGoodsCall {
            void next(boolean isSuccess, int code, String msg);
        }
    }

    interface IPublishGoodsPresenter {

        void getDegreeOption();

        void getMyGoodsDetail(String shareId);

        void issueShareGoods(Map<String, Object> params);
    }

    interface IPublishGoodsView extends IView {
        void errorMsg(String msg);

        void getDegreeOption(List<ShareGoodsTypeBean> data);

        void getShareGoodsInfo(MyShareGoodsBean data);

        /**
         * Called with no data once a publish succeeds; failures go to errorMsg instead.
         */
        void issueShareGoods();
    }
}
