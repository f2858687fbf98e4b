/*
 * Drives the neighbour share screen. Each request goes to NewNeiborCompositeModel with an
 * anonymous callback that forwards the data, or the error code and message, to the attached view.
 * The requests differ in their view checks: getPlatPool checks only when the result arrives, while
 * the other two also return before requesting when no view is attached. Only the neighbour share
 * list shows progress, opened before the request and closed when the result returns.
 */
package com.fenvovio.idleshare.c01_composite.c01_01_share_composite.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.bean.ShareBeanList;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.bean.SharePoolBean;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.bean.ShareRankBean;

import java.util.List;

public class NewNeiborCompositePresenter extends BasePresenter<NewNeiborCompositeContract.NewNeiborCompositeView> implements NewNeiborCompositeContract.NewNeiborCompositePresenter {

    private NewNeiborCompositeModel newNeiborCompositeModel;

    public NewNeiborCompositePresenter() {
        if (newNeiborCompositeModel == null) {
            newNeiborCompositeModel = new NewNeiborCompositeModel();
        }
    }

    //平台拼盘
    @Override
    public void getPlatPool(String userCommunityId) {
        newNeiborCompositeModel.getPlatPool(userCommunityId, new NewNeiborCompositeContract.NewNeiborCompositeModel.PlatPoolCall() {
            @Override
            public void next(boolean success, int code, String message, List<SharePoolBean> data) {
                if (getIView() == null) {
                    return;
                }
                //请求完成
                if (success) {
                    getIView().getPlatPool(data);
                } else {
                    getIView().getPlatPoolError(code, message);
                }
            }
        });
    }

    //邻里分享
    @Override
    public void newGetNeighbourShare(int communityId, int page) {
        // Checked before showProgress, which needs a view to call.
        if (getIView() == null) {
            return;
        }

        getIView().showProgress();

        newNeiborCompositeModel.newGetNeighbourShare(communityId, page, new NewNeiborCompositeContract.NewNeiborCompositeModel.GetNeighbourShareCall() {
            @Override
            public void next(boolean success, int code, String message, ShareBeanList data) {
                //请求完成
                if (getIView() == null) {
                    return;
                }
                // Progress is hidden on both success and failure. It stays shown if the view
                // detached while the request ran, since the return above skips this call.
                getIView().hideProgress();

                if (success) {
                    // isRefresh is true only for the first page: page 1 gives true, and page 2 or
                    // later gives false.
                    getIView().newGetNeighbourShare(data, page == 1);
                } else {
                    getIView().newGetNeighbourShareError(code, message);
                }
            }
        });
    }

    //邻里排行
    @Override
    public void newGetShareExample(String communityId) {
        // Unlike getPlatPool, this request is not sent at all when no view is attached.
        if (getIView() == null) {
            return;
        }

        newNeiborCompositeModel.newGetShareExample(communityId, new NewNeiborCompositeContract.NewNeiborCompositeModel.GetShareExampleCall() {
            @Override
            public void next(boolean success, int code, String message, ShareRankBean data) {
                //请求完成
                if (getIView() == null) {
                    return;
                }

                if (success) {
                    getIView().newGetShareExample(data);
                } else {
                    getIView().newGetShareExampleError(code, message);
                }
            }
        });
    }
}
