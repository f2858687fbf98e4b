/*
 * Runs the home screen's requests: each method forwards its arguments to a NewHomeFragmentModel
 * made in the constructor, and the model later calls back with a result that is passed to the
 * attached view. A success delivers data to the view; a failure delivers an error code and
 * message. Every callback first checks getIView() and drops the result if no view is attached.
 * changeInterestGroup, getNeighborNews, putRemarksUseful, submitComment and repalyComment also
 * return at once when there is no view, show progress before the model call and hide it in the
 * callback. The other four methods do neither.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.binner.BannerBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.bean.ChatRoomNewBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.bean.NewsBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.bean.VersionBean;

import java.util.List;

public class NewHomeFragmentPresenter extends BasePresenter<NewHomeFragmentContract.NewHomeFragmentView>
        implements NewHomeFragmentContract.NewHomeFragmentPresenter {
    /**
     * One model serves all requests. Each callback is an anonymous class that reads getIView()
     * again when it runs, rather than holding the view from the time of the call.
     */
    private NewHomeFragmentModel newHomeFragmentModel;

    public NewHomeFragmentPresenter() {
        if (newHomeFragmentModel == null) {
            newHomeFragmentModel = new NewHomeFragmentModel();
        }
    }

    @Override
    public void getCarouselImage(int type) {
        newHomeFragmentModel.getCarouselImage(type, new NewHomeFragmentContract.NewHomeFragmentModle.CarouselImageCall() {
            @Override
            public void next(boolean success, String message, int code, List<BannerBean> bannerBeans) {
                // The model answers later and the view may have detached by then, so the result is
                // discarded instead of being passed to a null view.
                if (getIView() == null)
                    return;
                if (success) {
                    getIView().getCarouselImage(bannerBeans);
                } else {
                    getIView().getCarouselImageError(code, message);
                }
            }
        });
    }

    @Override
    public void changeInterestGroup(String relationId, int type, int operationType) {
        // Returning before showProgress means no request is sent when there is no view, so a
        // progress indicator is never shown without a matching hide.
        if (getIView() == null)
            return;
        getIView().showProgress();
        newHomeFragmentModel.changeInterestGroup(relationId, type, operationType, new NewHomeFragmentContract.NewHomeFragmentModle.ChangeInterestGroupCall() {
            @Override
            public void next(boolean success, String message, int code) {
                if (getIView() == null)
                    return;
                // Progress is hidden before branching, so it clears on both success and failure;
                // it stays only if the view has gone.
                getIView().hideProgress();
                if (success) {
                    getIView().changeInterestGroup();
                } else {
                    getIView().changeInterestGroupError(code, message);
                }
            }
        });
    }

    @Override
    public void getAppVersion(int type, String appVersion) {
        newHomeFragmentModel.getAppVersion(type, appVersion, new NewHomeFragmentContract.NewHomeFragmentModle.AppVersionCall() {
            @Override
            public void next(boolean success, String message, int code, VersionBean versionBean) {
                if (getIView() == null) {
                    return;
                }
                if (success) {
                    getIView().getAppVersion(versionBean);
                } else {
                    getIView().getAppVersionError(code, message);
                }
            }
        });
    }

    @Override
    public void getIndexChatRoom() {
        newHomeFragmentModel.getIndexChatRoom(new NewHomeFragmentContract.NewHomeFragmentModle.IndexChatRoomCall() {
            @Override
            public void next(boolean success, String message, int code, ChatRoomNewBean chatRoomNewBean) {
                if (getIView() == null) {
                    return;
                }
                if (success) {
                    getIView().getIndexChatRoom(chatRoomNewBean);
                } else {
                    getIView().getIndexChatRoomError(code, message);
                }
            }
        });
    }

    @Override
    public void getNeighborNews(int type, int page) {
        if (getIView() == null)
            return;
        getIView().showProgress();
        newHomeFragmentModel.getNeighborNews(type, page, new NewHomeFragmentContract.NewHomeFragmentModle.NeighborNewsCall() {
            @Override
            public void next(boolean success, String message, int code, NewsBean newsBeanResponseBean) {
                if (getIView() == null)
                    return;
                getIView().hideProgress();
                if (success) {
                    // The boolean tells the view whether this is the first page: page 1 passes
                    // true, and page 2 or later passes false.
                    getIView().getNeighborNews(newsBeanResponseBean, page ==1);
                } else {
                    // Failure goes to the getNeighborNews overload that takes a code and message;
                    // the argument types choose the overload.
                    getIView().getNeighborNews(code, message);
                }
            }
        });
    }

    @Override
    public void putRemarksUseful(String commentId, int useful) {
        if (getIView() == null)
            return;
        getIView().showProgress();
        newHomeFragmentModel.putRemarksUseful(commentId, useful, new NewHomeFragmentContract.NewHomeFragmentModle.RemarksUsefulCall() {
            @Override
            public void next(boolean success, String message, int code, String isUseful) {
                if (getIView() == null)
                    return;
                getIView().hideProgress();
                if (success) {
                    getIView().putRemarksUseful(isUseful);
                } else {
                    getIView().putRemarksUseful(code, message);
                }
            }
        });
    }

    @Override
    public void submitComment(String relationNewId, int relationType, String content) {
        if (getIView() == null)
            return;
        getIView().showProgress();
        newHomeFragmentModel.submitComment(relationNewId, relationType, content, new NewHomeFragmentContract.NewHomeFragmentModle.SubmitCommentCall() {
            @Override
            public void next(boolean success, String message, int code) {
                if (getIView() == null)
                    return;
                getIView().hideProgress();
                // Here the outcome is judged by code being 0 and the success flag is not read, so
                // success true with a non-zero code is reported as an error.
                if (code == 0) {
                    getIView().submitComment();
                } else {
                    getIView().submitComment(code, message);
                }
            }
        });
    }

    @Override
    public void repalyComment(String commentId, int commentLevel, String remark, String relationUserId) {
        if (getIView() == null)
            return;
        getIView().showProgress();
        newHomeFragmentModel.repalyComment(commentId, commentLevel, remark, relationUserId, new NewHomeFragmentContract.NewHomeFragmentModle.RepalyCommentCall() {
            @Override
            public void next(boolean success, String message, int code) {
                if (getIView() == null)
                    return;
                getIView().hideProgress();
                // Replies follow the same code-0 rule and report through the view's submitComment
                // methods, so the view handles a posted reply the same way as a posted comment.
                if (code == 0) {
                    getIView().submitComment();
                } else {
                    getIView().submitComment(code, message);
                }
            }
        });
    }

    /*通知*/
    @Override
    public void confirmOffMoney(String id, String orderNo) {
        // Sent without a view check or progress; the result is still dropped if the view is gone
        // when the model answers.
        newHomeFragmentModel.confirmOffMoney(id, orderNo, new NewHomeFragmentContract.NewHomeFragmentModle.ConfirmOffMoneyCall() {
            @Override
            public void next(boolean success, String message, int code) {
                if (getIView() == null)
                    return;
                if (success) {
                    getIView().confirmOffMoney();
                } else {
                    getIView().confirmOffMoneyError(code, message);
                }
            }
        });
    }
}
