/*
 * Deprecated presenter for MyShareActivity that builds request maps for ShareManageModel and sends
 * its callbacks to the view. Listing, order counting and changing listing state follow the same
 * pattern: the request method fills a map, the model calls back with type 1 or 0, and the matching
 * listener checks that the view is still attached, then passes it the bean or the exception
 * message. No progress indicator is shown or hidden here.
 */
package com.fenvovio.mine.e07_share.e07_01_my_share.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.mine.e07_share.e07_01_my_share.bean.MySharingListBean;
import com.fenvovio.mine.e07_share.e07_01_my_share.bean.OrderNumBean;
import com.fenvovio.mine.e07_share.e07_01_my_share.ui.MyShareActivity;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * @desc 对应P层
 */

@Deprecated
public class ShareManagePresenter extends BasePresenter<MyShareActivity> implements ShareManageContract.ShareManagePresenter, ShareManageModel.OnShareManageModelListener {

    private ShareManageModel shareManageModel;

    public ShareManagePresenter() {
        if (shareManageModel == null) {
            shareManageModel = new ShareManageModel(this);
        }
    }


    @Override
    public void getMySharingList(int page, int state) {
        // state and page go into the map as ints, as the caller passed them.
        Map<String, Object> params = new WeakHashMap<>();
        params.put("state", state);//1:出售中；2：审核中；3：已下架
        params.put("page", page);
        shareManageModel.getMySharingList(params);
    }

    @Override
    public void getMySharingListListener(int type, MySharingListBean bean, ApiException e) {
        if (getIView() == null) {
            return;
        }
        if (type == 1) {
            getIView().getMySharingListBack(bean);
        } else {
            // All three kinds of failure go through the view's shared showError with the exception
            // message.
            getIView().showError(e.getMessage());
        }
    }


    @Override
    public void getNewOrderNum() {
        Map<String, Object> params = new WeakHashMap<>();
        // Sent with an empty map; the counts come back in OrderNumBean through
        // getNewOrderNumListener.
        shareManageModel.getNewOrderNum(params);
    }

    @Override
    public void getNewOrderNumListener(int type, OrderNumBean bean, ApiException e) {
        if (getIView() == null) {
            return;
        }
        if (type == 1) {
            getIView().getNewOrderNumBake(bean);
        } else {
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void manageMySharing(int type, List<String> sharegoodsId) {
        String s = "";
        // Joins the ids with commas. For ids a and b the loop builds "a,b," and the substring
        // below cuts the trailing comma to send "a,b". This relies on the list holding at least
        // one id.
        for (String idStr : sharegoodsId) {
            s += idStr + ",";
        }

        Map<String, Object> params = new WeakHashMap<>();
        params.put("operationType", type); //0上架，1下架
        params.put("idgroup", s.substring(0, s.length() - 1));//共享商品idgroup
        shareManageModel.manageMySharing(params);
    }

    @Override
    public void manageMySharingListener(int type, ApiException e) {
        if (getIView() == null) {
            return;
        }
        if (type == 1) {
            // The status change returns no data; the view is only told that it finished.
            getIView().manageMySharingBack();
        } else {
            getIView().showError(e.getMessage());
        }
    }
}
