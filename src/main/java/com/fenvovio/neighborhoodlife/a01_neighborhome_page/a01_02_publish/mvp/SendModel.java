/*
 * Submits the caller's map through apiService.releaseState and reports to its listener. On success
 * it passes code 0 and a null exception; on failure it passes the exception with its own code. The
 * response body of a success is not read.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_02_publish.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;

import java.util.Map;

public class SendModel extends BaseModel {

    private SendModelListener sendModelListener;
    public SendModel(SendModelListener sendModelListener) {
        this.sendModelListener = sendModelListener;
    }

    public void releaseState(Map<String,Object> map) {
        apiService.releaseState(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // The code comes from the exception itself, so the presenter branches on
                        // that value alone.
                        sendModelListener.releaseStateCallBack(e.getCode(),e);
                    }

                    @Override
                    public void success(String string) {
                        sendModelListener.releaseStateCallBack(0,null);
                    }
                }));

    }

    interface SendModelListener {
        void releaseStateCallBack(int code, ApiException e);
    }
}
