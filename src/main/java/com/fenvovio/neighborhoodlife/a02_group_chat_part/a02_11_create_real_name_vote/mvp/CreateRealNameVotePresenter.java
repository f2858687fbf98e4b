/*
 * Connects the create-vote view to CreateRealNameVoteModel. It shows progress and starts the
 * upload, then hides progress and either hands the vote id to the view or shows the error as a
 * toast.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_11_create_real_name_vote.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.ToastUtil;

import java.util.List;

/**
 * CreateRealNameVote Presenter
 */

public class CreateRealNameVotePresenter extends BasePresenter<CreateRealNameVoteContract.ICreateRealNameView> implements CreateRealNameVoteContract.ICreateRealNamePresenter {

    private CreateRealNameVoteModel model = new CreateRealNameVoteModel();

    @Override
    public void upload(String title, String content, List<String> views, String endTime, String batmap) {
        // Nothing is uploaded when no view is attached.
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        model.upload(title, content, views, endTime, batmap, new CreateRealNameVoteModel.UploadCallBack() {
            @Override
            public void next(boolean b, String m, String voteId) {
                // If the view detached while the upload ran, the result is dropped, including
                // hiding the progress indicator.
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();
                if (b) {
                    getIView().finishCreate(voteId);
                } else {
                    ToastUtil.showToast(m);
                }
            }
        });
    }
}
