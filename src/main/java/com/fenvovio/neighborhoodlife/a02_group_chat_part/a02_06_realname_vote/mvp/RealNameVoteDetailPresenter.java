/*
 * Drives the vote detail screen. Each public method returns at once when no view is attached;
 * otherwise it shows progress and calls the matching model method. In the callback it hides
 * progress, then either hands the result to the view or toasts the error message. The view is
 * looked up again inside every callback because it can detach while a request is in flight. One
 * model instance lives as long as the presenter, so the model's shared request map carries keys
 * from one call to the next.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_06_realname_vote.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_06_realname_vote.bean.RealNameVoteDetailBean;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_06_realname_vote.bean.RealNameVoteResultUserBean;

import java.util.List;

public class RealNameVoteDetailPresenter extends BasePresenter<RealNameVoteDetailContract.RealNameVoteDetailView> implements RealNameVoteDetailContract.RealNameVoteDetailPresenter {
    /**
     * Because this single model instance is reused, voteId stored by an earlier request is still
     * there for getVoteResult.
     */
    private RealNameVoteDetailModel model = new RealNameVoteDetailModel();

    @Override
    public void getVoteInfo(String voteId) {
        // Returning here skips showProgress, so no matching hide is needed.
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        model.getRealNameVoteDetail(voteId, new RealNameVoteDetailModel.DetailCallBack() {
            @Override
            public void next(boolean status, String msg, RealNameVoteDetailBean bean) {
                // When the view is gone by the time the response arrives, the callback returns
                // before hideProgress, since there is no view left to update.
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();
                if (status) {
                    getIView().finishDetail(bean);
                } else {
                    ToastUtil.showToast(msg);
                }
            }
        });
    }

    @Override
    public void getVoteResult() {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        model.getVoteResult(new RealNameVoteDetailModel.ResultUserCallBack() {
            @Override
            public void next(boolean status, String msg, RealNameVoteResultUserBean bean) {
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();
                if (status) {
                    getIView().finishResultUserInfo(bean);
                } else {
                    ToastUtil.showToast(msg);
                }
            }
        });
    }

    @Override
    public void getVoteUserList(String voteId) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        model.getVoteMemberList(voteId, new RealNameVoteDetailModel.GetAllUserCallBack() {
            @Override
            public void next(boolean status, String msg, List<RealNameVoteResultUserBean.VoteUsersBean> beans) {
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();
                if (status) {
                    getIView().finishAllUser(beans);
                } else {
                    ToastUtil.showToast(msg);
                }
            }
        });
    }

    @Override
    public void updateWithManagerStatus(String neighbourId) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        model.updateAttentionStatus(neighbourId, new RealNameVoteDetailModel.StatusCallBack() {
            @Override
            public void next(boolean status, String msg, int attentionStatus) {
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();
                // Unlike the other methods, failures also go to the view, with status false, the
                // error message and attentionStatus -1, so the view decides how to report them.
                getIView().showWithManagerStatus(status, msg, attentionStatus);
            }
        });
    }

    @Override
    public void uploadMsg(final String msg) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        model.uploadMsg(msg, new RealNameVoteDetailModel.UploadCallBack() {
            @Override
            public void next(boolean status, String s, String s1) {


                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();
                if (status) {
                    // Passes the stripped server response first and the text originally sent
                    // second.
                    getIView().finishMsg(s1, msg);
                } else {
                    ToastUtil.showToast(s);
                }
            }
        });
    }

    @Override
    public void uploadVote(final String id, String s, String bitmaps, int voteType, int max) {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        model.uploadVote(id, s, bitmaps, voteType, new RealNameVoteDetailModel.UploadVoteCallBack() {
            @Override
            public void next(boolean status, String msg) {
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();
                if (status) {
                    // On success the view gets the same vote id that was submitted.
                    getIView().finishVote(id);
                } else {
                    ToastUtil.showToast(msg);
                }
            }
        });
    }


}
