package com.fenvovio.mine.e06_main.e06_20_my_attention.mvp;

import com.fenvovio.mine.e06_main.e06_20_my_attention.bean.MyAttentionBean;

import java.util.List;

import org.json.JSONObject;

/**
 * Pairs the view and presenter interfaces for the attention page.
 */
public class MyAttentionContract {

    public interface MyAttentionView {
        void backAttentionList(List<MyAttentionBean> list);

        /**
         * Called only after the follow request succeeds, with the user it was sent for; the object
         * is not read by the shown view.
         */
        void backFollow(JSONObject jsonObject, String otherUserId);
    }

    public interface MyAttentionPresenter {
        void getAttentionList();

        void follow(String otherUserId);
    }

}
