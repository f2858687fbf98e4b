/*
 * Sends three requests through the inherited apiService, each taking a parameter map, composing
 * CommonTransformer and subscribing a BaseObserver with an OnBaseCallback. On success the JSON
 * string is parsed with GsonUtils into the matching bean and passed to the listener with code 0.
 * On error the listener gets the ApiException's code, a null result and the exception. All methods
 * return void, so the listener given in the constructor is the only way results leave this class,
 * and whoever builds the model must implement all three callbacks.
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

import java.util.List;
import java.util.Map;

@Deprecated
public class NeiborCompositeModel extends BaseModel {

    /**
     * This receives every result and error; it is set once in the constructor.
     */
    private NeiborCompositeModelListener neiborCompositeModelListener;

    public NeiborCompositeModel(NeiborCompositeModelListener neiborCompositeModelListener) {
        this.neiborCompositeModelListener = neiborCompositeModelListener;
    }

    public void getPlatPool(Map<String, Object> mapParams) {
        apiService.getPlatPool(mapParams)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        // The result is parsed as a list of SharePoolBean, and code 0 tells the
                        // listener this is the success path.
                        List<SharePoolBean> list = GsonUtils.parserJsonToListObjects(json, SharePoolBean.class);
                        neiborCompositeModelListener.getPlatPoolCallBack(0, list, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        // The result is null here, so receivers must read the exception and not
                        // the list.
                        neiborCompositeModelListener.getPlatPoolCallBack(e.getCode(), null, e);
                    }
                }));
    }

    //活跃排行
    public void newGetShareExample(Map<String, Object> mapParams) {
        apiService.newGetShareExample(mapParams)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        // This response is parsed into a single ShareRankBean object rather than a
                        // list.
                        ShareRankBean shareRankBean = GsonUtils.parserJsonToObject(json, ShareRankBean.class);
                        neiborCompositeModelListener.newGetShareExampleCallBack(0, shareRankBean, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        // The same error shape applies: the exception's code, a null bean and the
                        // exception.
                        neiborCompositeModelListener.newGetShareExampleCallBack(e.getCode(), null, e);
                    }
                }));
    }

    //分页列表接口
    public void newGetNeighbourShare(Map<String, Object> mapParams) {
        apiService.newGetNeighbourShare(mapParams)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String json) {
                        // The paged list comes back as one ShareBeanList object.
                        ShareBeanList shareBeanList = GsonUtils.parserJsonToObject(json, ShareBeanList.class);
                        neiborCompositeModelListener.newGetNeighbourShareCallBack(0, shareBeanList, null);
                    }

                    @Override
                    public void error(ApiException e) {
                        neiborCompositeModelListener.newGetNeighbourShareCallBack(e.getCode(), null, e);
                    }
                }));
    }


    /**
     * The interface is package-private, so only classes in this package, such as the presenter,
     * can implement it.
     */
    interface NeiborCompositeModelListener {

        void getPlatPoolCallBack(int code, List<SharePoolBean> list, ApiException e);

        void newGetShareExampleCallBack(int code, ShareRankBean shareRankBean, ApiException e);

        void newGetNeighbourShareCallBack(int code, ShareBeanList shareBeanList, ApiException e);
    }

}
