/*
 * Fetches a shop's voucher list from the server and reports the outcome to a listener.
 * getRedBagList sends the parameter map through the inherited apiService and composes it with
 * CommonTransformer. On success, the BaseObserver callback parses the result string into a
 * RedVoucherBean and hands it to getRedBagListSuccess. On error, it passes the ApiException to
 * getRedBagListFailure. The listener is supplied once, at construction.
 */
package com.fenvovio.mine.e12_near.e12_02_near_red_packet.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.e12_near.e12_02_near_red_packet.bean.RedVoucherBean;

import java.util.Map;

public class RedPacketVoucherModel extends BaseModel {

    /**
     * Receives every success and failure callback for requests made by this model.
     */
    private RedPacketVoucherModelListener redPacketVoucherModelListener;

    public RedPacketVoucherModel(RedPacketVoucherModelListener redPacketVoucherModelListener) {
        this.redPacketVoucherModelListener = redPacketVoucherModelListener;
    }

    /**
     * 获取抵用券列表
     *
     * @param map
     */
    public void getRedBagList(Map<String, Object> map) {
        apiService.getRedBagList(map).compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        redPacketVoucherModelListener.getRedBagListFailure(e);
                    }

                    @Override
                    public void success(String result) {
                        RedVoucherBean redVoucherBean = GsonUtils.parserJsonToObject(result, RedVoucherBean.class);
                        redPacketVoucherModelListener.getRedBagListSuccess(redVoucherBean);
                    }
                }));
    }


    /**
     * Package-private, so only classes in this mvp package can implement it.
     */
    interface RedPacketVoucherModelListener {

        //获取抵用券列表成功
        void getRedBagListSuccess(RedVoucherBean redVoucherBean);

        //获取抵用券列表失败
        void getRedBagListFailure(ApiException err);
    }

}
