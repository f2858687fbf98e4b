/*
 * Sends each group-order request to the server and reports the outcome to one listener. Every
 * method hands its parameter map to the matching apiService call, runs it through
 * CommonTransformer, and subscribes a BaseObserver whose success and error branches call the
 * listener. Success is reported as code 0 with no exception, and failure as the ApiException's
 * code together with the exception itself. The detail and attention responses are parsed with
 * GsonUtils into SpellBean and AttentionStatus before being passed on, while the other responses'
 * bodies are discarded.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_08_neighbor_spell.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_08_neighbor_spell.bean.AttentionStatus;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_08_neighbor_spell.bean.SpellBean;

import java.util.Map;

public class SpellDetailsModel extends BaseModel {
    /**
     * Set once in the constructor and receives every result; the presenter passes itself.
     */
    private SpellDetailsModelListener spellDetailsModelListener;

    public SpellDetailsModel(SpellDetailsModelListener spellDetailsModelListener) {
        this.spellDetailsModelListener = spellDetailsModelListener;
    }

    /**
     * Posts to the changeToGroup01 endpoint, and the outcome is reported through the listener's
     * createGroup method.
     */
    public void createGroup(Map<String, Object> map) {
        apiService.changeToGroup01(map)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException error) {
                        spellDetailsModelListener.createGroup(error.getCode(), error);
                    }

                    @Override
                    public void success(String jsonData) {
                        spellDetailsModelListener.createGroup(0, null);
                    }
                }));
    }

    public void delUnion(Map<String, Object> map) {
        apiService.delUnion(map)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException error) {
                        spellDetailsModelListener.delUnionCallBack(error.getCode(), error);
                    }

                    @Override
                    public void success(String jsonData) {
                        spellDetailsModelListener.delUnionCallBack(0, null);
                    }
                }));
    }

    public void getPutOrderDeatail(Map<String, Object> map) {
        apiService.getPutOrderDeatail(map)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException error) {
                        // No bean is available on failure, so null is passed in its place along
                        // with the exception.
                        spellDetailsModelListener.getPutOrderDeatailCallBack(error.getCode(), null, error);
                    }

                    @Override
                    public void success(String jsonData) {
                        // The raw JSON string from the observer becomes a SpellBean, and whatever
                        // the parser returns is forwarded as the success result.
                        SpellBean spellBean = GsonUtils.parserJsonToObject(jsonData, SpellBean.class);
                        spellDetailsModelListener.getPutOrderDeatailCallBack(0, spellBean, null);
                    }
                }));
    }

    public void isAttention(Map<String, Object> map) {
        apiService.isAttention(map)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException error) {
                        spellDetailsModelListener.isAttentionCallBack(error.getCode(), null, error);
                    }

                    @Override
                    public void success(String jsonData) {
                        // Parsed the same way as the detail response, into an AttentionStatus.
                        AttentionStatus attentionStatusBean = GsonUtils.parserJsonToObject(jsonData, AttentionStatus.class);
                        spellDetailsModelListener.isAttentionCallBack(0, attentionStatusBean, null);
                    }
                }));
    }

    /**
     * The map is expected to hold unionId and num, as built by the presenter.
     */
    public void joinUnion( Map<String,Object> map) {
        apiService.joinUnion( map)
                .compose(new CommonTransformer<>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException error) {
                        spellDetailsModelListener.joinUnionCallBack(error.getCode(), error);
                    }

                    @Override
                    public void success(String jsonData) {
                        // Only the fact of success is reported; the response body is not read.
                        spellDetailsModelListener.joinUnionCallBack(0, null);
                    }
                }));
    }


    /**
     * Package-private, so only classes in this package can implement it; each method gets code 0
     * and a null exception on success.
     */
    interface SpellDetailsModelListener {
        void createGroup(int code, ApiException errorBean);

        void delUnionCallBack(int code, ApiException error);

        void getPutOrderDeatailCallBack(int code, SpellBean spellBean, ApiException error);

        void isAttentionCallBack(int code, AttentionStatus spellBean, ApiException error);

        void joinUnionCallBack(int code, ApiException errorBean);


    }
}
