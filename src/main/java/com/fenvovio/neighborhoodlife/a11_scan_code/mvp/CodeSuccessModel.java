/*
 * Sends the consumeVIP and getCanUseItem requests through the apiService inherited from BaseModel
 * and reports each outcome to one listener. Every response passes through CommonTransformer and a
 * BaseObserver. On success the JSON string body is parsed with GsonUtils into a bean and forwarded
 * with code 0. On error the exception's own code is forwarded with a null bean.
 */
package com.fenvovio.neighborhoodlife.a11_scan_code.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a11_scan_code.bean.CanVIPProjectBean;
import com.fenvovio.neighborhoodlife.a11_scan_code.bean.UseVIPBean;

import java.util.Map;

public class CodeSuccessModel extends BaseModel {

    interface CodeSuccessModelListener {
        //消费乐充卡
        void consumeVIPCallBack(int code, UseVIPBean useVIPBean, ApiException e);


        //获取可消费的虚体项目
        void getCanUseItemCallBack(int code, CanVIPProjectBean canVIPProjectBean, ApiException e);

    }

    /**
     * Set once by the constructor, and every result of both requests goes here, so the owner must
     * supply a non-null listener.
     */
    private CodeSuccessModelListener codeSuccessModelListener;

    public CodeSuccessModel(CodeSuccessModelListener codeSuccessModelListener) {
        this.codeSuccessModelListener = codeSuccessModelListener;
    }

    //消费乐充卡
    public void consumeVIP(Map<String, Object> map) {
        apiService.consumeVIP(map).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String t) {
                UseVIPBean useVIPBean = GsonUtils.parserJsonToObject(t, UseVIPBean.class);
                // Code 0 marks success, and the receiver branches on it, so the null exception
                // here is never read.
                codeSuccessModelListener.consumeVIPCallBack(0, useVIPBean, null);
            }

            @Override
            public void error(ApiException e) {
                // On failure the exception's code is passed alongside the exception itself, with a
                // null bean.
                codeSuccessModelListener.consumeVIPCallBack(e.getCode(), null, e);
            }
        }));
    }

    //获取可消费的虚体项目
    public void getCanUseItem(Map<String, Object> map) {
        apiService.getCanUseItem(map).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void success(String t) {
                CanVIPProjectBean canVIPProjectBean = GsonUtils.parserJsonToObject(t, CanVIPProjectBean.class);
                codeSuccessModelListener.getCanUseItemCallBack(0, canVIPProjectBean, null);
            }

            @Override
            public void error(ApiException e) {
                codeSuccessModelListener.getCanUseItemCallBack(e.getCode(), null, e);
            }
        }));
    }
}
