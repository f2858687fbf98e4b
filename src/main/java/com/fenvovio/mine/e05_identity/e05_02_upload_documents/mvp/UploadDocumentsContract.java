/*
 * Declares the callbacks through which the upload presenter returns the server's image result, or
 * an error text, to its view.
 */
package com.fenvovio.mine.e05_identity.e05_02_upload_documents.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.mine.e05_identity.e05_02_upload_documents.bean.ImageBean;

public interface UploadDocumentsContract {

    interface UploadDocumentsView extends IView {
        void finishUpload(ImageBean bean);

        void showError(String message);
    }

    interface UploadDocumentsPresenter {
    }
}
