/*
 * Runs the borrow management screen's two network requests and reports each to the listener given
 * at construction. Each method passes a parameter map to an apiService endpoint inherited from
 * BaseModel, parses the string response with GsonUtils, and calls the listener with code 1 and the
 * bean, or with code 0, a null bean and the ApiException.
 */
package com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.e07_share.e07_01_my_share.bean.ChatNeedMessage;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.bean.BorrowOrderBean;

import java.util.Map;

public class BorrowManageModel extends BaseModel {


    private static final String TAG = "BorrowManageModel";
    private OnBorrowManageModelListener onBorrowManageModelListener;

    BorrowManageModel(OnBorrowManageModelListener onBorrowManageModelListener){
        this.onBorrowManageModelListener = onBorrowManageModelListener;
    }


    /**
     * Implemented by BorrowManagePresenter; code 1 means success and 0 means failure.
     */
    interface OnBorrowManageModelListener {

        void getChatNeedMessageListener(int code, ChatNeedMessage bean, ApiException e);

        void getMyBorrowingListListener(int code,
                                        BorrowOrderBean bean,
                                        ApiException e);


    }

    /**
     * Fetches the data needed to open a chat; the map carries the other user's id under toUserId,
     * and the result is parsed into ChatNeedMessage, a type from the share module.
     */
    void getChatNeedMessage(Map<String , Object> map){
        apiService.getChatNeedMessage(map)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onBorrowManageModelListener.getChatNeedMessageListener(0 , null , e);
                    }

                    @Override
                    public void success(String response) {
                        ChatNeedMessage bean = GsonUtils.parserJsonToObject(response , ChatNeedMessage.class);
                        onBorrowManageModelListener.getChatNeedMessageListener(1 , bean , null);
                    }
                }));
    }

    /**
     * Uses the getMyBorrowingList endpoint, the same one the wait-pass model calls, rather than
     * the borrowing or history variants.
     */
    void getMyBorrowingList(Map<String , Object> map) {
        apiService.getMyBorrowingList(map)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onBorrowManageModelListener.getMyBorrowingListListener(0 , null , e);
                    }

                    @Override
                    public void success(String response) {
                        BorrowOrderBean bean = GsonUtils.parserJsonToObject(response , BorrowOrderBean.class);
                        onBorrowManageModelListener.getMyBorrowingListListener(1 , bean , null);
                    }
                }));
    }
}
