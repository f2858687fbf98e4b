/*
 * Drives the neighbour-circle screen: each method asks VillagerModel for one request and routes
 * its callback to a matching success or error method on the attached view. Apart from loading
 * circle info, each method shows progress before the request and hides it when the callback
 * arrives. Callbacks check for an attached view first, so a result that returns after the view
 * detaches is discarded. Requests started while no view is attached are never sent, except circle
 * info, which is fetched regardless.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_01_villager_home.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_01_villager_home.bean.VillagerBaseInfo;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_01_villager_home.bean.VillagerPost;

public class VillagerPresenter extends BasePresenter<VillagerContract.VillagerView> implements VillagerContract.VillagerPresenter {

    /**
     * One model per presenter; since the model keeps a shared parameter map, all requests from
     * this presenter share it.
     */
    private VillagerModel villagerModel;

    public VillagerPresenter() {
        if (null == villagerModel) {
            villagerModel = new VillagerModel();
        }
    }

    @Override
    public void getFolksCircleBase() {
        villagerModel.getFolksCircleBase(new VillagerContract.VillagerModle.FolksCircleBaseCall() {
            @Override
            public void next(boolean isSuccess, String message, int status, VillagerBaseInfo info) {

                // Circle info shows no progress indicator, so there is none to hide here.
                if (null == getIView()) return;

                if (isSuccess) {
                    getIView().getFolksCircleBase(info);
                } else {

                    getIView().getFolksCircleBaseError(status, message);
                }
            }
        });
    }

    @Override
    public void getFolksNotes(String folksId, int page) {

        // Unlike getFolksCircleBase, this returns before sending anything when no view is
        // attached, so no page is requested.
        if (null == getIView()) return;
        getIView().showProgress();


        villagerModel.getFolksNotes(folksId, page, new VillagerContract.VillagerModle.FolksNotesCall() {
            @Override
            public void next(boolean isSuccess, String message, int status, VillagerPost post) {

                if (null == getIView()) return;
                getIView().hideProgress();

                if (isSuccess) {
                    // isFirstPage comes from the captured page argument: page 1 gives true, and
                    // page 2 or later gives false.
                    getIView().getFolksNotes(post, page == 1);
                } else {

                    getIView().getFolksNotesError(status, message);
                }
            }
        });
    }

    @Override
    public void putRemarksUseful(String noteId) {

        if (null == getIView()) return;
        getIView().showProgress();

        villagerModel.putRemarksUseful(noteId, new VillagerContract.VillagerModle.RemarksUsefulCall() {
            @Override
            public void next(boolean isSuccess, String message, int status, String str) {

                if (null == getIView()) return;
                getIView().hideProgress();

                if (isSuccess) {
                    // str is the unparsed response body from the model.
                    getIView().putRemarksUseful(str);
                } else {

                    getIView().putRemarksUsefulError(status, message);
                }
            }
        });
    }

    @Override
    public void repalyComment(String noteId, String content, String userId) {

        if (null == getIView()) return;
        getIView().showProgress();


        villagerModel.repalyComment(noteId, content, userId, new VillagerContract.VillagerModle.RepalyCommentCall() {
            @Override
            public void next(boolean isSuccess, String message, int status) {

                if (null == getIView()) return;
                getIView().hideProgress();

                // Branches on status rather than isSuccess; the model passes 0 on success and the
                // exception's code otherwise.
                if (status==0) {
                    // Replies reuse the comment callbacks, so the view cannot tell a reply from a
                    // plain comment by the callback alone.
                    getIView().submitComment();
                } else {

                    getIView().submitCommentError(status, message);
                }
            }
        });
    }


    @Override
    public void submitComment(String noteId, String content) {

        if (null == getIView()) return;
        getIView().showProgress();


        villagerModel.submitComment(noteId, content, new VillagerContract.VillagerModle.SubmitCommentCall() {
            @Override
            public void next(boolean isSuccess, String message, int status) {
                if (null == getIView()) return;
                getIView().hideProgress();

                if (isSuccess) {
                    getIView().submitComment();
                } else {

                    getIView().submitCommentError(status, message);
                }
            }
        });
    }

    @Override
    public void delNote(String noteId) {

        if (null == getIView()) return;
        getIView().showProgress();

        villagerModel.delNote(noteId, new VillagerContract.VillagerModle.DelNoteCall() {
            @Override
            public void next(boolean isSuccess, String message, int status) {

                if (null == getIView()) return;
                getIView().hideProgress();

                if (isSuccess) {
                    getIView().delNote();
                } else {

                    getIView().delNoteError(status, message);
                }
            }
        });
    }
}
