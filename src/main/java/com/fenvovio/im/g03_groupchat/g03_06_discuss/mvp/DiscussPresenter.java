/*
 * Connects DiscussModel to a weakly referenced DiscussView for paging, search and entry checks.
 * Each public method shows progress and starts one model request. In the callback it reads the
 * view again, hides progress and dispatches either the result or an error text. The model is built
 * through creatModel with the room, user and token this presenter was constructed with.
 */
package com.fenvovio.im.g03_groupchat.g03_06_discuss.mvp;

import com.fenvovio.im.g03_groupchat.g03_06_discuss.bean.ActivityDataBean;
import com.fenvovio.im.g03_groupchat.g03_06_discuss.bean.DiscussDataBean;
import com.fenvovio.im.util.basemvp.IMBasePresenter;

import java.util.List;

@Deprecated
public class DiscussPresenter extends IMBasePresenter<DiscussModel, DiscussView> {

    public DiscussPresenter(String groupChatRoomId, String currentUserId, String token) {
        super(groupChatRoomId, currentUserId, token);
    }

    //获取讨论页面
    public void getDisucssData(final int page) {
        // The view is fetched again inside the callback; if it has been detached or collected
        // before the response arrives, the callback does nothing.
        mViewWRF.get().showProgress();
        mModel.getDiscussData(page, new DiscussModel.DiscussDataCallBack() {
            @Override
            public void next(boolean success, String msg, List<DiscussDataBean.DataBean.TalkGroupListBean> data) {
                final DiscussView view = mViewWRF == null ? null : mViewWRF.get();
                if (view == null) return;
                view.hideProgress();
                // On success the list goes to the view even when it is empty, and an empty result
                // then adds a message. On page 1 that message is "没有数据"; on a later page, such as
                // page 3, it is "没有更多数据了".
                if (success) {
                    view.finishDiscussData(data);
                    if (data.isEmpty()) {
                        if (page == 1) {
                            view.error("没有数据");
                        } else {
                            view.error("没有更多数据了");
                        }
                    }
                } else view.error(msg);
            }
        });
    }

    public void getActivityData(final int page) {
        mViewWRF.get().showProgress();
        mModel.getActivityData(page, new DiscussModel.ActivityDataCallBack() {
            @Override
            public void next(boolean success, String msg, List<ActivityDataBean.DataBean> data) {
                // Follows the same flow as the discussion list, checking the weak reference before
                // each use of the view.
                if (mViewWRF == null || mViewWRF.get() == null) return;
                mViewWRF.get().hideProgress();
                if (success) {
                    mViewWRF.get().finishActivity(data);
                    if (data.isEmpty()) {
                        if (page == 1) {
                            mViewWRF.get().error("没有数据");
                        } else {
                            mViewWRF.get().error("没有更多数据了");
                        }
                    }
                } else
                    mViewWRF.get().error(msg);
            }
        });
    }

    public void enterActivity(final String targetId) {
        mViewWRF.get().showProgress();
        mModel.getActivityStatus(targetId, new DiscussModel.ActivityStatusCallBack() {
            @Override
            public void next(boolean success, String msg) {
                if (mViewWRF == null || mViewWRF.get() == null) return;
                mViewWRF.get().hideProgress();
                if (success) {
                    // Only the id is passed back to the view on success.
                    mViewWRF.get().finishActivityStatus(targetId);
                } else {
                    mViewWRF.get().error(msg);
                }
            }
        });
    }

    public void enterDiscuss(final String targetId,final String title) {
        mViewWRF.get().showProgress();
        mModel.getDiscussStatus(targetId, new DiscussModel.DiscussStatusCallBack() {
            @Override
            public void next(boolean success, String msg) {
                if (mViewWRF == null || mViewWRF.get() == null) return;
                mViewWRF.get().hideProgress();
                if (success) {
                    // The title captured at call time is passed back to the view together with the
                    // id.
                    mViewWRF.get().discussCanEnter(targetId,title);
                } else {
                    mViewWRF.get().error(msg);
                }
            }
        });
    }

    public void getActivitySearchList(String she){
        mViewWRF.get().showProgress();
        mModel.getLikeActivityList(she, new DiscussModel.SearchActivityListCallBack() {
            @Override
            public void next(boolean isRequest, List<ActivityDataBean.DataBean> data) {
                if (mViewWRF == null || mViewWRF.get() == null) return;
                mViewWRF.get().hideProgress();
                // A false flag covers both a failed request and an empty result, and both show the
                // same not-found message.
                if(isRequest){
                    mViewWRF.get().finishActivitySearch(data);
                }else {
                    mViewWRF.get().error("没有查询到相关信息");
                }
            }
        });
    }

    public void getDiscussSearchList(String she){
        mViewWRF.get().showProgress();
        mModel.getLikeDiscussList(she, new DiscussModel.SearchDiscussListCallBack() {
            @Override
            public void next(boolean isRequest, List<DiscussDataBean.DataBean.TalkGroupListBean> data) {
                if (mViewWRF == null || mViewWRF.get() == null) return;
                mViewWRF.get().hideProgress();
                if(isRequest){
                    mViewWRF.get().finishDiscussSearch(data);
                }else{
                    mViewWRF.get().error("没有查询到相关信息");
                }
            }
        });
    }
    /**
     * Override that builds this presenter's DiscussModel from the same room id, user id and token.
     */
    @Override
    protected DiscussModel creatModel(String roomId, String userId, String token) {
        return new DiscussModel(roomId, userId, token);
    }
}
