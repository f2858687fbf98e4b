/*
 * Declares the view contract the group detail presenter drives: one result method for each request
 * it can make, while showProgress and hideProgress come from IMBaseView. The presenter calls these
 * only after checking that the view is still present.
 */
package com.fenvovio.im.g03_groupchat.g03_02_groupdetail.mvp;

import com.fenvovio.im.g03_groupchat.g03_02_groupdetail.bean.GroupDetailBean;
import com.fenvovio.im.util.basemvp.IMBaseView;

public interface GroupDetailActivityWrapper {

    interface GroupDetailView extends IMBaseView {
        void finishGroupInfo (GroupDetailBean bean);

        void showAddFriendRes (boolean isSuccess);

        void dismissOrQuitRes (boolean isSuccess);

        void saveAddressSuccess (boolean isSaveAddress);
    }

    /**
     * Empty and deprecated; GroupDetailModelImp extends IMBaseModel and does not implement it.
     */
    @Deprecated
    interface Model {

    }

}
