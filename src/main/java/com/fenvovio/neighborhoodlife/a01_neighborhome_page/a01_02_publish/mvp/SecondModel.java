/*
 * Runs three apiService requests and reports each through its own listener method. The two option
 * lookups call the same getOption endpoint with whatever map the caller built. They parse a
 * successful response string into a list of PublicGoodsTypeBean via GsonUtils and pass it on with
 * code 0. The submission only reports code 0 or the error. On failure, each callback gets the
 * exception's code, a null list where there is one, and the exception.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.bean.PublicGoodsTypeBean;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class SecondModel extends BaseModel {
    private SecondModelListener secondModelListener;
    private Map<String, String> map = new WeakHashMap<>();

    public SecondModel(SecondModelListener secondModelListener){
        this.secondModelListener = secondModelListener;
    }

    /**
     * The map parameter shadows the field of the same name; the request uses only the argument.
     */
    public void getDegreeOption(Map<String,Object> map){
        apiService.getOption(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        secondModelListener.getDegreeOptionCallBack(e.getCode(),null,e);
                    }

                    @Override
                    public void success(String string) {
                        // The raw success string is parsed only here; the error path never
                        // produces a list.
                        List<PublicGoodsTypeBean> list = GsonUtils.parserJsonToListObjects(string,PublicGoodsTypeBean.class);
                        secondModelListener.getDegreeOptionCallBack(0,list,null);
                    }
                }));
    }

    /**
     * Matches getDegreeOption except for the listener method it reports to, so the caller's map
     * alone decides which options come back.
     */
    public void getYearOption(Map<String,Object> map){
        apiService.getOption(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        secondModelListener.getYearOptionCallBack(e.getCode(),null,e);
                    }

                    @Override
                    public void success(String string) {
                        List<PublicGoodsTypeBean> list = GsonUtils.parserJsonToListObjects(string,PublicGoodsTypeBean.class);
                        secondModelListener.getYearOptionCallBack(0,list,null);
                    }
                }));
    }

    /**
     * Passes the map straight to releaseUnused; the body of a successful response is ignored.
     */
    public void releaseUnused(Map<String,Object> map){
        apiService.releaseUnused(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        secondModelListener.releaseUnusedCallBack(e.getCode(),e);
                    }

                    @Override
                    public void success(String string) {
                        secondModelListener.releaseUnusedCallBack(0,null);
                    }
                }));
    }


    /**
     * Success passes code 0 and a null exception. Failure passes the exception and its own code,
     * with a null list for the option methods.
     */
    interface SecondModelListener {
        void getDegreeOptionCallBack(int code,List<PublicGoodsTypeBean> list,ApiException e);
        void getYearOptionCallBack(int code,List<PublicGoodsTypeBean> list,ApiException e);
        void releaseUnusedCallBack(int code, ApiException e);
    }
}
