/*
 * Requests the share market carousel through ShareCompositeModel, acting as that model's listener.
 * It relays the list to the attached IdleshareFragment on errorCode 0, and otherwise the
 * exception's code and message. Results that arrive with no attached view are dropped.
 */
package com.fenvovio.idleshare.c01_composite.c01_01_share_composite.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.bean.ShareBinnerBean;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.ui.IdleshareFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareCompositePresenter extends BasePresenter<IdleshareFragment> implements ShareCompositeContract.ShareCompositePresenter, ShareCompositeModel.ShareCompositeModelListener {

    private ShareCompositeModel shareCompositeModel;

    public ShareCompositePresenter() {
        if (shareCompositeModel == null) {
            shareCompositeModel = new ShareCompositeModel(this);
        }
    }

    /**
     * 获取分享市场首页轮播图
     */
    @Override
    public void getCarouselImage() {
        Map<String, Object> map = new HashMap<>();
        // carouesType is fixed at 2 for this carousel.
        map.put("carouesType", 2);
        shareCompositeModel.getCarouselImage(map);
    }

    @Override
    public void shareBinnerCallBack(int errorCode, List<ShareBinnerBean> shareBinnerBeanList, ApiException e) {
        // Keeps the view calls below from running on a null view when the result returns after the
        // view has gone.
        if (getIView() == null) {
            return;
        }

        if (errorCode == 0) {
            getIView().getCarouselImage(shareBinnerBeanList);
        } else {
            getIView().getCarouselImageError(e.getCode(), e.getMessage());
        }
    }
}
