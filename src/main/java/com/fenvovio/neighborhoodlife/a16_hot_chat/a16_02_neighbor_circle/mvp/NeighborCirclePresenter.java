/*
 * Turns screen requests into model calls and routes each outcome back to the attached view. A
 * request is dropped at once when no view is attached. Otherwise it shows progress before calling
 * the model. In the callback it hides progress and then calls either the success or the Error
 * method. Because the view is checked again in the callback, a response that arrives after the
 * view is gone is discarded without touching it, including hideProgress.
 */
package com.fenvovio.neighborhoodlife.a16_hot_chat.a16_02_neighbor_circle.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_02_neighbor_circle.bean.NeighborCircleBean;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_02_neighbor_circle.bean.NeighborTopicBean;

public class NeighborCirclePresenter extends BasePresenter<NeighborCircleContract.NeighborCircleView> implements NeighborCircleContract.NeighborCirclePresenter {

    /**
     * One model instance is created with the presenter and shared by all three requests.
     */
    private NeighborCircleModel neighborCircleModel;

    public NeighborCirclePresenter() {
        if (neighborCircleModel == null) {
            neighborCircleModel = new NeighborCircleModel();
        }
    }

    @Override
    public void changeInterestGroup(String circleId, int meGroupId, int meGroupDesc) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        neighborCircleModel.changeInterestGroup(circleId, meGroupId, meGroupDesc, new NeighborCircleContract.NeighborCircleModle.ChangeInterestGroupCall() {
            @Override
            public void next(boolean b, String msg, int code) {
                // Checked again because the response can come back after the view has detached,
                // and a detached view must not be called.
                if (getIView() == null) {
                    return;
                }
                // Progress is hidden on both success and failure, balancing the showProgress made
                // before the request.
                getIView().hideProgress();
                if (b) {
                    getIView().changeInterestGroup();
                } else {
                    getIView().changeInterestGroupError(code, msg);
                }
            }
        });
    }

    @Override
    public void getCircleTopicList(String circleId, final int page) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        neighborCircleModel.getCircleList(circleId, page, new NeighborCircleContract.NeighborCircleModle.CircleListCall() {
            @Override
            public void next(boolean b, String msg, int code, NeighborTopicBean data) {
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();
                if (b) {
                    // 1 为第一页
                    getIView().getCircleList(data, page == 1);
                } else {
                    getIView().getCircleListError(code, msg);
                }
            }
        });
    }

    @Override
    public void getPeopleInfo(String circleId) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        neighborCircleModel.getPeopleInfo(circleId, new NeighborCircleContract.NeighborCircleModle.PeopleInfoCall() {
            @Override
            public void next(boolean b, String msg, int code, NeighborCircleBean data) {
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();
                // On success data goes to the view as parsed, without a null check.
                if (b) {
                    getIView().getPeopleInfo(data);
                } else {
                    getIView().getPeopleInfoError(code, msg);
                }
            }
        });
    }
}
