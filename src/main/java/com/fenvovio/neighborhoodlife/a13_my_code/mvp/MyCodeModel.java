/*
 * Sends the my-QR-code request through the inherited apiService and hands the outcome to the one
 * listener given at construction. On success the string payload is parsed into a MyCodeBean and
 * reported with code 0 and a null exception. On failure the exception's code, a null bean and the
 * exception itself are reported.
 */
package com.fenvovio.neighborhoodlife.a13_my_code.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a13_my_code.bean.MyCodeBean;

import java.util.Map;

public class MyCodeModel extends BaseModel {

    private MyCodeModelListener myCodeModelListener;

    /**
     * One callback serves both outcomes; implementers tell them apart by errCode, which is 0 on
     * success.
     */
    interface MyCodeModelListener{
        void createMyQRcodeCallBack(int errCode, MyCodeBean myCodeBean,ApiException exception);
    }

    public MyCodeModel(MyCodeModelListener myCodeModelListener) {
        this.myCodeModelListener = myCodeModelListener;
    }

    /**
     * 请求我的二维码
     * @param params 参数
     */
    public void createMyQRcode(Map<String, Object> params){
        // The params map is forwarded unchanged; the presenter passes an empty one.
        apiService.createMyQRcode(params)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String data) {
                        MyCodeBean myCodeBean = GsonUtils.parserJsonToObject(data, MyCodeBean.class);
                        myCodeModelListener.createMyQRcodeCallBack(0,myCodeBean,null);
                    }

                    @Override
                    public void error(ApiException e) {
                        myCodeModelListener.createMyQRcodeCallBack(e.getCode(),null,e);
                    }
                }));
    }

}
