/*
 * Sends a nickname-change request map to the server through the shared apiService and reports the
 * outcome to the one listener passed at construction. Success calls the listener with type 1 and
 * no data or error. Failure calls it with type 0 and the ApiException, so the listener must branch
 * on type before reading the error.
 */
package com.fenvovio.mine.e06_main.e06_03_amend_nick.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;

import java.util.Map;

public class AmendNickModel extends BaseModel {
    private OnAmendNickModelListener onAmendNickModelLintener;

    AmendNickModel(OnAmendNickModelListener amendNickModelListener) {
        this.onAmendNickModelLintener = amendNickModelListener;
    }

    /**
     * The reply body is ignored on success; only the outcome of the call is passed on.
     */
    void updateNicknameModel(Map<String, Object> request) {
        apiService.updateNickname(request).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String content) {
                        onAmendNickModelLintener.updateNicknameListener(1, null, null);
                    }

                    @Override
                    public void error(ApiException error) {
                        onAmendNickModelLintener.updateNicknameListener(0, null, error);
                    }
                }));
    }


    interface OnAmendNickModelListener {
        void updateNicknameListener(int type, Object data, ApiException error);
    }


}
