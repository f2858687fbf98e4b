/*
 * Requests one group red packet's detail from the server and hands the outcome to a
 * DetailCallBack. Its next call carries a success flag, the parsed bean and an error message.
 */
package com.fenvovio.pay.p03_red_envelopes.p03_02_group_red_package_detail.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.pay.p03_red_envelopes.p03_02_group_red_package_detail.bean.GroupRedBackageDetailBean;

import java.util.HashMap;
import java.util.Map;

public class GroupRedPackageDetailModel extends BaseModel {

    public void initData(String redBagId,final  DetailCallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("groupRedBagId",redBagId);
        apiService.getGroupRedBagDetail(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // On failure the bean is null and the message comes from the ApiException.
                        callBack.next(false,null,e.message);
                    }

                    @Override
                    public void success(String t) {
                        // The success payload arrives as a JSON string and is parsed here; the
                        // error message is then passed as an empty string.
                        GroupRedBackageDetailBean bean = GsonUtils.parserJsonToObject(t, GroupRedBackageDetailBean.class);
                        callBack.next(true,bean,"");
                    }
                }));

    }

    /**
     * Package-private, so only classes in this mvp package, such as the presenter, can implement
     * it.
     */
    interface DetailCallBack{
        void next(boolean isSuccess, GroupRedBackageDetailBean data, String errMsg);
    }

}
