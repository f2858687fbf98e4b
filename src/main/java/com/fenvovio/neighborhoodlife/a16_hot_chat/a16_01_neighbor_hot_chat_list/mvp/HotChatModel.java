/*
 * Fetches the hot chat room list from the server and turns the reply into HotChatBean objects. The
 * request goes through the inherited apiService and CommonTransformer. A BaseObserver routes the
 * outcome to a single listener callback: code 0 with the parsed list on success, or the error's
 * code with a null list and the exception on failure.
 */
package com.fenvovio.neighborhoodlife.a16_hot_chat.a16_01_neighbor_hot_chat_list.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_01_neighbor_hot_chat_list.bean.HotChatBean;

import java.util.List;
import java.util.Map;

public class HotChatModel extends BaseModel {

    /**
     * Set once in the constructor; every result of hotChatList is delivered here, so it must not
     * be null.
     */
    private HotChatModelListener hotChatModelListener;


    public HotChatModel(HotChatModelListener hotChatModelListener) {
        this.hotChatModelListener = hotChatModelListener;
    }

    /**
     * 获取热聊列表
     *
     * @param map 参数
     */
    public void hotChatList(Map<String, Object> map) {
        BaseObserver observer = new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException e) {
                hotChatModelListener.hotChatCallBack(e.getCode(), null, e);
            }

            @Override
            public void success(String t) {
                // The list relies on the parser returning HotChatBean items for
                // HotChatBean.class.
                List<HotChatBean> list = GsonUtils.parserJsonToListObjects(t, HotChatBean.class);
                // Code 0 is the value the presenter treats as success.
                hotChatModelListener.hotChatCallBack(0, list, null);
            }
        });

        apiService.getMoreChatRoom(map)
                .compose(new CommonTransformer<String>())
                .subscribe(observer);

    }


    /**
     * 热聊列表
     */
    interface HotChatModelListener {
        /**
         * 热聊列表回调
         *
         * @param code 返回码
         * @param list 返回数据
         * @param e    异常
         */
        void hotChatCallBack(int code, List<HotChatBean> list, ApiException e);


    }
}
