/*
 * Declares the profile screen's MVP pair: what the presenter is asked to do (load profile, change
 * sex or birthday, upload avatar) and the three results the view receives.
 */
package com.fenvovio.mine.e06_main.e06_02_manage_info.mvp;

import com.fenvovio.mine.e06_main.e06_02_manage_info.bean.MyInfoBean;

import java.util.List;

import org.json.JSONObject;

public class ManageInfoContract {
    public interface ManageInfoView {
        void backMyInfo(MyInfoBean myInfoBean);

        void backBirthdaySex();

        void backHeader(String url);
    }

    public interface ManageInfoPresenter {
        void getMyInfo();

        /**
         * The type string picks the changed field: the activity sends "0" for sex and "1" for
         * birthday.
         */
        void updateBirthdaySex(int sex, String birthday, String type);

        void updateHeader(List<JSONObject> imgList);
    }
}
