/*
 * Sends the two network requests for a membership card and reports every outcome to the single
 * listener passed in at construction. Each request passes the parameter map to the inherited
 * apiService, applies CommonTransformer, and subscribes a BaseObserver. The observer's callback
 * either hands the ApiException to the listener's failure method, or parses the JSON result string
 * with GsonUtils and passes it to the matching success method.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_10_membership_rights.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_10_membership_rights.bean.UseVipRecordBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_10_membership_rights.bean.VipItemsBean;

import java.util.List;
import java.util.Map;

public class MemberShipModel extends BaseModel {

    /**
     * Used without a null check in every callback, so construction requires a non-null listener.
     */
    private MemberShipModelListener memberShipModelListener;

    public MemberShipModel(MemberShipModelListener memberShipModelListener) {
        this.memberShipModelListener = memberShipModelListener;
    }


    /**
     * The map is sent as the request parameters; the presenter fills it with the card order id.
     */
    public void getUseRecord(Map<String, Object> map) {
        apiService.getUseVIPRecord(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        memberShipModelListener.useVipRecordFailure(e);
                    }

                    @Override
                    public void success(String result) {
                        // The result string is parsed as a JSON array of usage records.
                        List<UseVipRecordBean> list = GsonUtils.parserJsonToListObjects(result, UseVipRecordBean.class);
                        memberShipModelListener.useVipRecordSuccess(list);
                    }
                }));
    }

    public void getVipProject(Map<String, Object> map) {
        apiService.getVIPItems(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        memberShipModelListener.vipItemsFailure(e);
                    }

                    @Override
                    public void success(String result) {
                        // The result string is parsed as a single items object, not a list.
                        VipItemsBean vipItemsBean = GsonUtils.parserJsonToObject(result, VipItemsBean.class);
                        memberShipModelListener.vipItemsSuccess(vipItemsBean);
                    }
                }));
    }

    /**
     * Package-private, so only code in this package, such as MemberShipPresenter, can receive
     * results.
     */
    interface MemberShipModelListener {

        void useVipRecordSuccess(List<UseVipRecordBean> list);

        void useVipRecordFailure(ApiException e);

        void vipItemsSuccess(VipItemsBean vipItemsBean);

        void vipItemsFailure(ApiException e);
    }
}
