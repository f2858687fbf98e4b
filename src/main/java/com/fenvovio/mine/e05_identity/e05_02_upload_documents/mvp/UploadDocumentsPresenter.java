/*
 * Drives the photo upload for the identity screen. It shows progress, hands the image path list to
 * UploadDocumentsModel, and on the reply hides progress and forwards either the ImageBean or the
 * error message. The view is checked before starting and again on the reply, because the model's
 * work runs on another thread and may finish after the view has detached.
 */
package com.fenvovio.mine.e05_identity.e05_02_upload_documents.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.mine.e05_identity.e05_02_upload_documents.bean.ImageBean;
import com.fenvovio.mine.e05_identity.e05_02_upload_documents.ui.UploadDocumentsActivity;

import java.util.LinkedList;

public class UploadDocumentsPresenter extends BasePresenter<UploadDocumentsActivity> implements UploadDocumentsContract.UploadDocumentsPresenter {

    private UploadDocumentsModel mModel = new UploadDocumentsModel();

    /**
     * The list should be the adapter's live path list; the model skips "sample" entries itself.
     */
    public void setAttestImage(LinkedList<String> imageUrls) {
        if (getIView() == null) {
            return;
        }

        // Progress is shown on the calling thread before the background work starts.
        getIView().showProgress();
        mModel.setAttestImage(imageUrls, new UploadDocumentsModel.OnImageCallBack() {
            @Override
            public void next(boolean isSuccess, String message, ImageBean bean) {
                // A detached view means the reply is dropped, and progress is not hidden.
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();

                if (isSuccess) {
                    getIView().finishUpload(bean);
                } else {
                    getIView().showError(message);
                }
            }
        });
    }
}
