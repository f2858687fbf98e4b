/*
 * Connects ComplaintActivity to ComplaintModel: it forwards requests and routes each callback
 * result to the view's showText or showError. Every callback first checks getIView, so a result
 * that arrives after the view is gone is dropped.
 */
package com.fenvovio.common.g02_complaint.g02_01complaint.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.common.g02_complaint.g02_01complaint.bean.ComplaintReasonBean;
import com.fenvovio.common.g02_complaint.g02_01complaint.ui.ComplaintActivity;

import java.util.LinkedList;
import java.util.List;

public class ComplaintPresenter extends BasePresenter<ComplaintActivity> implements ComplaintContract.ComplaintPresenter {
    //实例化作为获取数据的实体类
    private ComplaintModel mModel = new ComplaintModel();

    /**
     * 获取举报原因
     */
    public void getDataDict(String type, String loginAccount) {
        //获取实体类，传递参数，以及连接实体类做相应的处理
        mModel.getDataDict(type, loginAccount, new ComplaintModel.OnDataDictCallback() {
            @Override
            public void next(boolean success, String errorMsg, List<ComplaintReasonBean> dataDictBeans) {
                // The view may be gone by the time the reason list arrives.
                if (getIView() == null) {
                    return;
                }
                if (success) {
                    getIView().showText(dataDictBeans);
                } else {
                    getIView().showError(errorMsg);
                }
            }
        });
    }


    /**
     * 发布举报信息
     *
     * @param source  举报来源
     * @param anyId         举报内容所属的id，根据source会有变化
     * @param ext           筛选类型
     * @param title         标题
     * @param content       内容
     * @param imgs          图片路径
     */
    public void setAccusation(int source, String anyId, String ext, String title, String content, LinkedList<String> imgs) {
        // Without a view, no progress is shown and no request starts.
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        //获取实体类，传递参数，以及连接实体类做相应的处理
        mModel.setAccusation(source, anyId, ext, title, content, imgs, new ComplaintModel.OnAccusationCallback() {
            @Override
            public void next(boolean success, String errorMsg) {
                if (getIView() == null) {
                    return;
                }
                // Progress is hidden before either outcome is shown, pairing with showProgress
                // above.
                getIView().hideProgress();
                if (success) {
                    getIView().showText();
                } else {
                    getIView().showError(errorMsg);
                }
            }
        });
    }
}
