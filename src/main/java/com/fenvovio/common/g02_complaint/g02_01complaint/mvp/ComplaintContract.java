/*
 * Declares the complaint presenter role and the view callbacks it drives.
 */
package com.fenvovio.common.g02_complaint.g02_01complaint.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.common.g02_complaint.g02_01complaint.bean.ComplaintReasonBean;

import java.util.List;

public interface ComplaintContract {
    interface ComplaintPresenter {
        //Presenter(连接器)
    }

    interface ComplaintView extends IView {
        //View(界面视图)
        void showText(List<ComplaintReasonBean> datas);

        /**
         * Called by ComplaintPresenter after a complaint is submitted successfully.
         */
        void showText();

        @Override
        void showError(String message);
    }
}
