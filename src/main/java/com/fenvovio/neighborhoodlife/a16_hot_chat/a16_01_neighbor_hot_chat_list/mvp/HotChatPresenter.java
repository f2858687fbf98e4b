/*
 * Drives the hot chat list screen. It shows a loading indicator and asks HotChatModel for the
 * rooms; on the reply it hides the indicator and passes either the list or the error to the
 * activity.
 */
package com.fenvovio.neighborhoodlife.a16_hot_chat.a16_01_neighbor_hot_chat_list.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_01_neighbor_hot_chat_list.bean.HotChatBean;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_01_neighbor_hot_chat_list.ui.HotChatListActivity;

import java.util.HashMap;
import java.util.List;

public class HotChatPresenter extends BasePresenter<HotChatListActivity> implements
        HotChatContract.HotChatPresenter,
        HotChatModel.HotChatModelListener {
    private HotChatModel hotChatModel;

    public HotChatPresenter() {
        // The field is always null at this point, so each construction builds a model, with this
        // presenter registered as its listener.
        if (hotChatModel == null) {
            hotChatModel = new HotChatModel(this);
        }
    }


    /**
     * 请求数据结果返回
     *
     * @param code        code值
     * @param list          数据列表
     * @param apiException 异常信息
     */
    @Override
    public void hotChatCallBack(int code, List<HotChatBean> list, ApiException apiException) {
        if (getIView() == null) {
            return;
        }
        // Hidden before the branch so the loading dialog closes on both success and failure.
        getIView().hideProgress();
        if (code == 0) {
            getIView().showHotChatList(list);
        } else {
            getIView().showhotChatListError(apiException.getCode(), apiException.getMessage());
        }
    }




    @Override
    public void hotChatList() {
        if (getIView() == null) {
            return;
        }
        getIView().showProgress();
        // Empty map, so the request carries no parameters.
        HashMap<String, Object> map = new HashMap<>();


        hotChatModel.hotChatList(map);
    }
}
