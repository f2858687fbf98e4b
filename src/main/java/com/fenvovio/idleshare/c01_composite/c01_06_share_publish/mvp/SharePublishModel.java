/*
 * Sends the share publish screen's network requests and reports each outcome to one listener. Each
 * method passes its map to an apiService call and composes it with CommonTransformer. It
 * subscribes a BaseObserver whose callback calls the matching listener method. Success gives code
 * 0 and, for the option and detail requests, the body parsed by GsonUtils. An error gives the
 * exception's code and the exception itself. Every request shares the one listener fixed at
 * construction, and callbacks carry no request identity. Two overlapping calls of the same kind
 * therefore cannot be told apart when their results come back.
 */
package com.fenvovio.idleshare.c01_composite.c01_06_share_publish.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.idleshare.c01_composite.c01_06_share_publish.bean.ServiceSysBean;
import com.fenvovio.idleshare.c01_composite.c01_06_share_publish.bean.ShareEditInfo;
import com.fenvovio.idleshare.c01_composite.c01_15_share_publish.bean.ShareGoodsTypeBean;

import java.util.List;
import java.util.Map;

public class SharePublishModel extends BaseModel {

    /**
     * Receives every result. If it were null, each callback would throw a NullPointerException
     * when its request finished.
     */
    private SharePublishModelListener sharePublishModelListener;

    /**
     * On success the code is 0, the exception is null, and any data argument is filled. On error
     * the code is e.getCode(), the exception is passed along, and the list or detail argument is
     * null.
     */
    interface SharePublishModelListener {
        void issueShareCallBack(int code, ApiException e);

        void getDegreeOptionCallBack(int code, List<ShareGoodsTypeBean> list, ApiException e);

        void getGoodsOptionCallBack(int code, List<ShareGoodsTypeBean> list, ApiException e);

        void getServiceOptionCallBack(int code, List<ServiceSysBean> list, ApiException e);

        void getGoodsDetailCallBack(int code, ShareEditInfo shareEditInfo, ApiException e);

        void editSharingGoodsCallBack(int code, ApiException e);
    }

    /**
     * SharePublishPresenter passes itself here, so every callback goes back to that presenter.
     */
    public SharePublishModel(SharePublishModelListener sharePublishModelListener) {
        this.sharePublishModelListener = sharePublishModelListener;
    }

    /**
     * 发布分享的宝贝
     */
    public void issueShare(Map<String, Object> map) {
        apiService.newIssueShare(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // Passes the exception's own code, so the listener's success check depends
                        // on that code being non-zero.
                        sharePublishModelListener.issueShareCallBack(e.getCode(), e);
                    }

                    @Override
                    public void success(String body) {
                        // The response body is ignored, and only the success code reaches the
                        // listener.
                        sharePublishModelListener.issueShareCallBack(0, null);
                    }
                }));
    }

    /**
     * Uses the same apiService.getOption endpoint as getGoodsOption and getServiceOption. The
     * three differ only in the map the caller builds, where the presenter sets type to 2, 1 and 3,
     * and in the callback and parsed class.
     */
    public void getDegreeOption(Map<String, Object> map) {
        apiService.getOption(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        sharePublishModelListener.getDegreeOptionCallBack(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String body) {
                        // Parses the body as a JSON array of ShareGoodsTypeBean. The listener gets
                        // whatever list the parser returns, with no further checks.
                        List<ShareGoodsTypeBean> list = GsonUtils.parserJsonToListObjects(body, ShareGoodsTypeBean.class);
                        sharePublishModelListener.getDegreeOptionCallBack(0, list, null);
                    }
                }));
    }

    public void getGoodsOption(Map<String, Object> map) {
        apiService.getOption(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        sharePublishModelListener.getGoodsOptionCallBack(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String body) {
                        // Uses the same element class as the degree options, so both option lists
                        // share one bean type.
                        List<ShareGoodsTypeBean> list = GsonUtils.parserJsonToListObjects(body, ShareGoodsTypeBean.class);
                        sharePublishModelListener.getGoodsOptionCallBack(0, list, null);
                    }
                }));
    }

    public void getServiceOption(Map<String, Object> map) {
        apiService.getOption(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        sharePublishModelListener.getServiceOptionCallBack(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String body) {
                        // Parses the body into ServiceSysBean rather than ShareGoodsTypeBean,
                        // which is the only difference from the other two option calls.
                        List<ServiceSysBean> list = GsonUtils.parserJsonToListObjects(body, ServiceSysBean.class);
                        sharePublishModelListener.getServiceOptionCallBack(0, list, null);
                    }
                }));
    }

    /**
     * Uses its own getGoodsDetail endpoint and expects a single object rather than a list.
     */
    public void getGoodsDetail(Map<String, Object> map) {
        apiService.getGoodsDetail(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        sharePublishModelListener.getGoodsDetailCallBack(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String body) {
                        // Maps the whole body onto one ShareEditInfo instance.
                        ShareEditInfo shareEditInfo = GsonUtils.parserJsonToObject(body, ShareEditInfo.class);
                        sharePublishModelListener.getGoodsDetailCallBack(0, shareEditInfo, null);
                    }
                }));
    }

    /**
     * Mirrors issueShare on the editSharingGoods endpoint: the body is ignored on success, and
     * only code 0 is reported.
     */
    public void editSharingGoods(Map<String, Object> map) {
        apiService.editSharingGoods(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        sharePublishModelListener.editSharingGoodsCallBack(e.getCode(), e);
                    }

                    @Override
                    public void success(String body) {
                        sharePublishModelListener.editSharingGoodsCallBack(0, null);
                    }
                }));
    }

}
