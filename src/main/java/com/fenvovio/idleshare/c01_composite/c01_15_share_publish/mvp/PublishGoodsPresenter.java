/*
 * Connects the publish screen view to PublishGoodsModel. Each of its three operations checks that
 * a view is attached, shows progress and calls the model. In the callback it hides progress and
 * routes the result to the matching view method, or to errorMsg with the message. The view is
 * looked up again in the callback because the request completes later and the view may have been
 * detached in between.
 */
package com.fenvovio.idleshare.c01_composite.c01_15_share_publish.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.idleshare.c01_composite.c01_15_share_publish.bean.MyShareGoodsBean;
import com.fenvovio.idleshare.c01_composite.c01_15_share_publish.bean.ShareGoodsTypeBean;

import java.util.List;
import java.util.Map;

/**
 * 共享发布
 */
public class PublishGoodsPresenter extends BasePresenter<PublishGoodsContract.IPublishGoodsView>
        implements PublishGoodsContract.IPublishGoodsPresenter {

    /**
     * Created once in the constructor and shared by all three requests.
     */
    private PublishGoodsModel publishGoodsModel;

    public PublishGoodsPresenter() {
        if (publishGoodsModel == null) {
            publishGoodsModel = new PublishGoodsModel();
        }
    }

    @Override
    public void getDegreeOption() {
        // Without an attached view nothing is requested, so no progress indicator is left showing.
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        publishGoodsModel.getDegreeOption(new PublishGoodsContract.IPublishGoodsModel.DegreeOptionCall() {
            @Override
            public void next(boolean isSuccess, int code, String msg, List<ShareGoodsTypeBean> data) {
                if (getIView() == null) {
                    return;
                }
                // Progress is hidden before branching, so it is cleared on both success and
                // failure.
                getIView().hideProgress();
                if (isSuccess) {
                    getIView().getDegreeOption(data);
                } else {
                    // Only the message reaches the view; the error code is dropped.
                    getIView().errorMsg(msg);
                }
            }
        });
    }

    @Override
    public void getMyGoodsDetail(String shareId) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        publishGoodsModel.getMyGoodsDetail(shareId, new PublishGoodsContract.IPublishGoodsModel.GetMyGoodsDetailCall() {
            @Override
            public void next(boolean isSuccess, int code, String msg, MyShareGoodsBean data) {
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();
                if (isSuccess) {
                    getIView().getShareGoodsInfo(data);
                } else {
                    getIView().errorMsg(msg);
                }
            }
        });
    }

    @Override
    public void issueShareGoods(Map<String, Object> params) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        publishGoodsModel.issueShareGoods(params, new PublishGoodsContract.IPublishGoodsModel.IssueShareGoodsCall() {
            @Override
            public void next(boolean isSuccess, int code, String msg) {
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();
                if (isSuccess) {
                    // Publishing yields no data; the view is only told it succeeded.
                    getIView().issueShareGoods();
                } else {
                    getIView().errorMsg(msg);
                }
            }
        });
    }

}
