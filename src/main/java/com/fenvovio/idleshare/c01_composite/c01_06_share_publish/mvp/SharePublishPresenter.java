/*
 * Connects SharePublishActivity to SharePublishModel. Each request method checks that a view is
 * attached, shows progress, builds or forwards a parameter map and starts the model call. The
 * model then calls back into this class as its listener. Each callback checks again for a view and
 * hides progress. It then calls the view's success method when the code is 0, or its error method
 * with the exception's code and message otherwise. If the view is gone when a request starts,
 * nothing is sent. If it is gone when the result arrives, the result is dropped and hideProgress
 * is not called.
 */
package com.fenvovio.idleshare.c01_composite.c01_06_share_publish.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.idleshare.c01_composite.c01_06_share_publish.bean.ServiceSysBean;
import com.fenvovio.idleshare.c01_composite.c01_06_share_publish.bean.ShareEditInfo;
import com.fenvovio.idleshare.c01_composite.c01_15_share_publish.bean.ShareGoodsTypeBean;
import com.fenvovio.idleshare.c01_composite.c01_06_share_publish.ui.SharePublishActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SharePublishPresenter extends BasePresenter<SharePublishActivity> implements SharePublishContract.SharePublishPresenter, SharePublishModel.SharePublishModelListener {
    private SharePublishModel sharePublishModel;

    /**
     * The null check always passes here because the field starts out null. The model is built with
     * this presenter as its only listener.
     */
    public SharePublishPresenter() {
        if (sharePublishModel == null) {
            sharePublishModel = new SharePublishModel(this);
        }
    }

    @Override
    public void editSharingGoods(Map<String, Object> map) {
        // With no view attached, the method returns before showing progress or sending anything,
        // so no callback follows.
        if (getIView() == null) return;
        getIView().showProgress();
        sharePublishModel.editSharingGoods(map);
    }

    @Override
    public void editSharingGoodsCallBack(int code, ApiException e) {
        // This may run after the view has detached, and returning early then also skips
        // hideProgress.
        if (getIView() == null) return;
        getIView().hideProgress();
        if (code == 0) {
            getIView().editSharingGoods();
        } else {
            // Only reached with a non-zero code, where the model passes the exception it received.
            getIView().editSharingGoodsError(e.getCode(), e.getMessage());
        }
    }

    @Override
    public void getDegreeOption() {
        if (getIView() == null) return;
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        // Type 2 is the only thing that separates this request from the goods (1) and service (3)
        // option requests, which use the same model endpoint.
        map.put("type", 2);
        sharePublishModel.getDegreeOption(map);
    }

    @Override
    public void getDegreeOptionCallBack(int code, List<ShareGoodsTypeBean> list, ApiException e) {
        if (getIView() == null) return;
        getIView().hideProgress();
        if (code == 0) {
            getIView().getDegreeOption(list);
        } else {
            getIView().getDegreeOptionError(e.getCode(), e.getMessage());
        }
    }

    @Override
    public void getGoodsDetail(String goodsId) {
        if (getIView() == null) return;
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        // The detail request carries just the goods id, under the key goodsId.
        map.put("goodsId", goodsId);
        sharePublishModel.getGoodsDetail(map);
    }

    @Override
    public void getGoodsDetailCallBack(int code, ShareEditInfo shareEditInfo, ApiException e) {
        if (getIView() == null) return;
        getIView().hideProgress();
        if (code == 0) {
            getIView().getGoodsDetail(shareEditInfo);
        } else {
            getIView().getGoodsDetailError(e.getCode(), e.getMessage());
        }
    }

    @Override
    public void getGoodsOption() {
        if (getIView() == null) return;
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        map.put("type", 1);
        sharePublishModel.getGoodsOption(map);
    }

    @Override
    public void getGoodsOptionCallBack(int code, List<ShareGoodsTypeBean> list, ApiException e) {
        if (getIView() == null) return;
        getIView().hideProgress();
        if (code == 0) {
            getIView().getGoodsOption(list);
        } else {
            getIView().getGoodsOptionError(e.getCode(), e.getMessage());
        }
    }

    @Override
    public void getServiceOption() {
        if (getIView() == null) return;
        getIView().showProgress();
        Map<String, Object> map = new HashMap<>();
        // Type 3 marks the service options, and the model parses their reply into ServiceSysBean.
        map.put("type", 3);
        sharePublishModel.getServiceOption(map);
    }

    @Override
    public void getServiceOptionCallBack(int code, List<ServiceSysBean> list, ApiException e) {
        if (getIView() == null) return;
        getIView().hideProgress();
        if (code == 0) {
            getIView().getServiceOption(list);
        } else {
            getIView().getServiceOptionError(e.getCode(), e.getMessage());
        }
    }

    @Override
    public void issueShare(Map<String, Object> map) {
        if (getIView() == null) return;
        getIView().showProgress();
        // The caller's map is forwarded as is, and nothing here checks its keys or values.
        sharePublishModel.issueShare(map);
    }

    @Override
    public void issueShareCallBack(int code, ApiException e) {
        if (getIView() == null) return;
        getIView().hideProgress();
        if (code == 0) {
            getIView().issueShare();
        } else {
            getIView().issueShareError(e.getCode(), e.getMessage());
        }
    }

}
