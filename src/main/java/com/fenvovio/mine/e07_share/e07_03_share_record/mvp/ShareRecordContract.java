/*
 * Pairs the two sides of the share record screen: the presenter side takes a goods id to load the
 * borrow and browse lists, or a user id to follow or unfollow, and the view side receives the
 * parsed record or the raw follow response.
 */
package com.fenvovio.mine.e07_share.e07_03_share_record.mvp;

import com.fenvovio.mine.e07_share.e07_03_share_record.bean.ShareRecordBean;

import org.json.JSONObject;

public class ShareRecordContract {

    /**
     * UI接口
     */
    public interface ShareRecordView {

        /**
         * 返回封装的页面列表数据
         *
         * @param shareRecordBean 封装的页面列表数据
         */
        void getShareRecordBack(ShareRecordBean shareRecordBean);

        /**
         * 关注好友后回调
         * @param jsonObject  json数据
         */
        void backFollow(JSONObject jsonObject);

    }

    /**
     * 管理器接口
     */
    public interface ShareRecordPresenter {

        /**
         * 获取借用浏览记录列表
         */
        void getShareRecord(String goodsId);

        /**
         * 添加/取消关注
         */
        void follow(String lendUserId);

    }

}
