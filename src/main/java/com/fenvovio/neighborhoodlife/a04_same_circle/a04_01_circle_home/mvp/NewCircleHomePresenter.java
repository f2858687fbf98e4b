/*
 * Drives the circle home screen's requests through NewCircleHomeModel and relays each outcome to
 * the attached NewCircleHomeView. Each public method shows progress, then passes its arguments and
 * an anonymous callback to the model. The callback captures the method's arguments, so
 * getCircleTopicListAll still knows its page when the result comes back. In each callback the ok
 * flag alone picks between the view's success and error methods, and a missing view ends the
 * callback early.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.AttentionStatus;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.CircleHome;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.CirclePost;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.KeyChat;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_01_circle_home.bean.PostResult;

import java.util.List;

public class NewCircleHomePresenter extends BasePresenter<NewCircleHomeContract.NewCircleHomeView> implements NewCircleHomeContract.NewCircleHomePresenter {
    /**
     * One model instance serves all requests. It takes no listener because each call hands it its
     * own callback.
     */
    private NewCircleHomeModel newCircleHomeModle;

    public NewCircleHomePresenter() {
        if (newCircleHomeModle == null) {
            newCircleHomeModle = new NewCircleHomeModel();
        }
    }

    @Override
    public void getCircleList(String estateId) {
        // getIView() is used unchecked here, so the view must be attached before calling.
        getIView().showProgress();
        newCircleHomeModle.getCircleList(estateId, new NewCircleHomeContract.NewCircleHomeModle.CircleListCall() {
            @Override
            public void next(boolean ok, String msg, int code, List<CircleHome> result) {
                // A view detached before the response arrives gets nothing, and progress is not
                // hidden.
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();
                // Branches on ok, not on code; the model pairs ok true with code 0 and ok false
                // with the error's code.
                if (ok) {
                    getIView().getCircleList(result);
                } else {
                    getIView().getCircleListError(code, msg);
                }
            }
        });
    }

    @Override
    public void getCircleTopicListAll(String estateId, int page) {
        getIView().showProgress();
        newCircleHomeModle.getCircleTopicListAll(estateId, page, new NewCircleHomeContract.NewCircleHomeModle.CircleTopicListAllCall() {
            @Override
            public void next(boolean ok, String msg, int code, CirclePost result) {
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();
                if (ok) {
                    // The second argument flags the first page. Page 1 gives true, and page 2 or
                    // later gives false, so the view learns whether this result is the first page.
                    getIView().getCircleTopicListAll(result, page == 1 ? true : false);
                } else {
                    getIView().getCircleTopicListAllError(code, msg);
                }
            }
        });
    }

    @Override
    public void setMyView(String viewId, int voteVal) {
        getIView().showProgress();
        newCircleHomeModle.setMyView(viewId, voteVal, new NewCircleHomeContract.NewCircleHomeModle.MyViewCall() {
            @Override
            public void next(boolean ok, String msg, int code, PostResult result) {
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();
                if (ok) {
                    getIView().setMyView(result);
                } else {
                    // Errors pass the model's code and message straight through to the view.
                    getIView().setMyViewError(code, msg);
                }
            }
        });
    }

    @Override
    public void selectKeyChatCircleList(String estateId, int queryType) {
        getIView().showProgress();
        newCircleHomeModle.selectKeyChatCircleList(estateId, queryType, new NewCircleHomeContract.NewCircleHomeModle.ChatCircleListCall() {
            @Override
            public void next(boolean ok, String msg, int code, List<KeyChat> result) {
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();
                if (ok) {
                    getIView().selectKeyChatCircleList(result);
                } else {
                    getIView().selectKeyChatCircleListError(code, msg);
                }
            }
        });
    }

    @Override
    public void isAttention(String neighbourId) {
        getIView().showProgress();
        newCircleHomeModle.isAttention(neighbourId, new NewCircleHomeContract.NewCircleHomeModle.AttentionCall() {
            @Override
            public void next(boolean ok, String msg, int code, AttentionStatus result) {
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();
                if (ok) {
                    getIView().isAttention(result);
                } else {
                    getIView().isAttentionError(code, msg);
                }
            }
        });
    }
}
