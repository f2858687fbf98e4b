/*
 * Pairs each presenter request with the view callbacks that answer it: editorConne with
 * editorConne or editorConneError, and getWorkAndHot with getWorkAndHot carrying an EditBean or
 * with getWorkAndHotError.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_04_edit_info.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_04_edit_info.bean.EditBean;

public class EditConnectionContract {

    public interface EditConnectionPresenter {

        void editorConne(int operateType, String workId, String describe, String orgName, String jobName);

        void getWorkAndHot();
    }

    public interface EditConnectionView extends IView {

        void editorConne();
        void editorConneError(int code, String msg);

        void getWorkAndHot(EditBean bean);
        void getWorkAndHotError(int code, String msg);
    }

}
