/*
 * Declares both sides of the share publish screen's view-presenter pair. The presenter interface
 * lists the requests a screen can start. The view interface gives each request a success method
 * and an error method that takes a code and a message. SharePublishPresenter implements the
 * presenter side and calls at most one of each pair per finished request.
 */
package com.fenvovio.idleshare.c01_composite.c01_06_share_publish.mvp;

import com.fenvovio.baselibrary.mvp.IView;
import com.fenvovio.idleshare.c01_composite.c01_06_share_publish.bean.ServiceSysBean;
import com.fenvovio.idleshare.c01_composite.c01_06_share_publish.bean.ShareEditInfo;
import com.fenvovio.idleshare.c01_composite.c01_15_share_publish.bean.ShareGoodsTypeBean;

import java.util.List;
import java.util.Map;

public class SharePublishContract {

    public interface SharePublishView extends IView {
        void issueShare();

        void issueShareError(int code, String msg);

        /**
         * Despite its getter-style name, this is a callback that delivers the fetched list.
         */
        void getDegreeOption(List<ShareGoodsTypeBean> list);

        void getDegreeOptionError(int code, String msg);

        void getGoodsOption(List<ShareGoodsTypeBean> list);

        void getGoodsOptionError(int code, String msg);

        void getServiceOption(List<ServiceSysBean> list);

        void getServiceOptionError(int code, String msg);

        void getGoodsDetail(ShareEditInfo shareEditInfo);

        void getGoodsDetailError(int code, String msg);

        void editSharingGoods();

        void editSharingGoodsError(int code, String msg);
    }

    public interface SharePublishPresenter {
        void issueShare(Map<String, Object> map);

        void getDegreeOption();

        void getGoodsOption();

        void getServiceOption();

        /**
         * The id is sent under the key goodsId, and the result arrives through
         * SharePublishView.getGoodsDetail.
         */
        void getGoodsDetail(String goodsId);

        void editSharingGoods(Map<String, Object> map);
    }


}
