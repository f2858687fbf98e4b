package com.fenvovio.common.g14_other_personal_page.g14_01_personal_home_page.bean;

import java.util.List;

/**
 * 他的共享: the goods another user shares and the viewer's relation to that user.
 */
public class HisShareBean {
    private List<ShareListBean> shareList;
    private UserInfoBean userInfo;

    public List<ShareListBean> getShareList() {
        return shareList;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    /**
     * One shared goods.
     */
    public static class ShareListBean {
        private String shareId;
        private String goodsName;

        public String getShareId() {
            return shareId;
        }

        public String getGoodsName() {
            return goodsName;
        }
    }

    /**
     * The sharer as the viewer sees them; focusType 1 when followed.
     */
    public static class UserInfoBean {
        private int focusType;

        public int getFocusType() {
            return focusType;
        }
    }
}
