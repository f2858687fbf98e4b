/*
 * Reads the stored userId and tokenId once and builds the model with them. Each getVipList shows
 * progress first, then the callback hides it and hands the view either the list or the error
 * message.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_04_vipcard_list.mvp;

import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.bean.VipCardBean;

import java.util.List;

public class VipCardListPresenter extends BasePresenter<VipCardListContract.IVipCardListView>
        implements VipCardListContract.IVipCardListPresenter {

    private String userId = SpUtils.getString(BaseApplication.getInstance(), "userId", "");
    private String tokenId = SpUtils.getString(BaseApplication.getInstance(), "tokenId", "");
    /**
     * Field initializers run in textual order, so userId and tokenId are already read when the
     * model is built here. Later changes to the stored values are not seen.
     */
    private VipCardListModel model = new VipCardListModel(userId, tokenId);

    @Override
    public void getVipList() {
        getIView().showProgress();
        model.getVipCardList(new VipCardListContract.IVipCardListModel.VipCardCall() {
            @Override
            public void next(boolean isSuccess, String msg, List<VipCardBean> list) {
                // The reply can arrive after the view has gone, so nothing is touched when
                // getIView returns null.
                if (getIView() == null) {
                    return;
                }
                getIView().hideProgress();
                if (isSuccess) {
                    getIView().finishVipList(list);
                } else {
                    getIView().toast(msg);
                }
            }
        });
    }
}
