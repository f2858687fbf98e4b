/*
 * Sends a signature update to the API and reports the outcome to the listener given at
 * construction. A status of 1 means success; a status of 0 means failure, with the exception
 * attached. The data argument is always null.
 */
package com.fenvovio.mine.e06_main.e06_05_amend_sign.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;

import java.util.Map;

public class AmendSignModel extends BaseModel {

    private OnAmendSignModelListener onAmendSignModelListener;

    AmendSignModel(OnAmendSignModelListener onAmendSignModelListener) {
        this.onAmendSignModelListener = onAmendSignModelListener;
    }

    void updateSignModel(Map<String, Object> map) {
        // The server's response text is not read; only success or failure is forwarded.
        apiService.updateSign(map).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {

            public void error(ApiException exception) {
                onAmendSignModelListener.updateSignListener(0, null, exception);
            }

            public void success(String response) {
                onAmendSignModelListener.updateSignListener(1, null, null);
            }

        }));
    }

    interface OnAmendSignModelListener {

        void updateSignListener(int status, Object data, ApiException exception);

    }

}
