/*
 * Implements the neighbour-screen model by calling three apiService endpoints and reporting each
 * outcome to the callback passed with the request. All three methods write their arguments into
 * one map field that lives as long as the instance and is never cleared, so keys set by an earlier
 * request remain for later ones. Success parses the JSON string with GsonUtils and calls
 * next(true, 0, "", data). Failure calls next(false, code, message, null) from the ApiException.
 */
package com.fenvovio.idleshare.c01_composite.c01_01_share_composite.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.bean.ShareBeanList;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.bean.SharePoolBean;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.bean.ShareRankBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewNeiborCompositeModel extends BaseModel implements NewNeiborCompositeContract.NewNeiborCompositeModel {
    /**
     * Reused by every request. For example, after getPlatPool, a later newGetNeighbourShare sends
     * estateId as well as useType and page.
     */
    Map<String, Object> params = new HashMap<>();

    /**
     * 平台拼盘
     */
    @Override
    public void getPlatPool(String userCommunityId, PlatPoolCall call) {
        // getPlatPool and newGetShareExample both write estateId, so whichever ran last decides
        // the value sent.
        params.put("estateId", userCommunityId);
        apiService.getPlatPool(params)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver<String>(new OnBaseCallback<String>() {
                    @Override
                    public void error(ApiException e) {
                        // On failure the data slot is always null, and code and message come
                        // straight from the exception.
                        call.next(false, e.getCode(), e.getMessage(), null);
                    }

                    @Override
                    public void success(String data) {
                        // The platform pool payload is a JSON array, parsed into a list.
                        List<SharePoolBean> dataList = GsonUtils.parserJsonToListObjects(data, SharePoolBean.class);
                        call.next(true, 0, "", dataList);
                    }
                }));
    }

    /**
     * 邻里分享
     */
    @Override
    public void newGetNeighbourShare(int communityId, int page, GetNeighbourShareCall call) {
        // The communityId argument is stored under the key useType, not estateId.
        params.put("useType", communityId);
        params.put("page", page);

        apiService.newGetNeighbourShare(params)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver<String>(new OnBaseCallback<String>() {
                    @Override
                    public void error(ApiException e) {
                        call.next(false, e.getCode(), e.getMessage(), null);
                    }

                    @Override
                    public void success(String data) {
                        ShareBeanList shareBeanList = GsonUtils.parserJsonToObject(data, ShareBeanList.class);
                        call.next(true, 0, "", shareBeanList);
                    }
                }));
    }

    /**
     * 邻里排名
     */
    @Override
    public void newGetShareExample(String communityId, GetShareExampleCall call) {
        params.put("estateId", communityId);

        apiService.newGetShareExample(params)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver<String>(new OnBaseCallback<String>() {
                    @Override
                    public void error(ApiException e) {
                        call.next(false, e.getCode(), e.getMessage(), null);
                    }

                    @Override
                    public void success(String data) {
                        ShareRankBean shareRankBean = GsonUtils.parserJsonToObject(data, ShareRankBean.class);
                        call.next(true, 0, "", shareRankBean);
                    }
                }));
    }

}
