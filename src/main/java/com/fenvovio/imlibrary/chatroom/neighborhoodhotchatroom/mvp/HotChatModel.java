package com.fenvovio.imlibrary.chatroom.neighborhoodhotchatroom.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.imlibrary.chatroom.neighborhoodhotchatroom.bean.HotChatBean;

import java.util.HashMap;

public class HotChatModel extends BaseModel {
    public HotChatModel() {
    }

    public void getShowChatRoom(final String mSelectId, final ShowChatRoomCallBack callBack) {
        HashMap<String, Object> table = new HashMap<>();
        // Sends the selected room id as the only request parameter, under the key roomId.
        table.put("roomId", mSelectId);
        apiService.showChatRoom(table)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String result) {
                        // Parses the raw result string into a HotChatBean and reports success with
                        // an empty message.
                        HotChatBean hotChatBean = GsonUtils.parserJsonToObject(result, HotChatBean.class);
                        callBack.next(true,"",hotChatBean);
                    }

                    @Override
                    public void error(ApiException e) {
                        // Failures carry the exception's message and a null bean, so callers must
                        // check isSuccess before using the bean.
                        callBack.next(false,e.getMessage(),null);
                    }
                }));
    }

    public void getFocusChatRoom(final String mSelectId, final FocusChatRoomCallBack callBack) {
        HashMap<String, Object> table = new HashMap<>();
        table.put("roomId", mSelectId);
        apiService.focusChatRoom(table)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String result) {
                        // The body of a successful follow response is not read; only the fact of
                        // success is passed on.
                        callBack.next(true,"");
                    }

                    @Override
                    public void error(ApiException e) {
                        callBack.next(false,e.getMessage());
                    }
                }));
    }

    /**
     * Fired once per request, from either the success or the error branch of the observer.
     */
    public interface ShowChatRoomCallBack {
        void next(boolean isSuccess, String msg, HotChatBean hotChatBean);
    }

    public interface FocusChatRoomCallBack {
        void next(boolean isSuccess, String msg);
    }
}
