package com.fenvovio.mine.e06_main.e06_21_my_fans.mvp;

import com.fenvovio.mine.e06_main.e06_21_my_fans.bean.MyFansBean;

import java.util.List;

import org.json.JSONObject;

/**
 * Groups the view and presenter contracts of the fans screen.
 */
public class MyFansContract {

    public interface MyFansView {

        void backFansList(List<MyFansBean> fansBeanList);

        /**
         * Receives the raw follow response so the view can read "attentionStatus" itself, with the
         * row the follow was sent for.
         */
        void backFollow(JSONObject jb, int position);

    }

    public interface MyFansPresenter {


        void getFansList();

        void follow(String otherUserId, int position);

    }

}
