/*
 * Declares the borrow management screen's contract: the presenter requests chat data for a user
 * name or a page of orders filtered by status, and the view receives the parsed results.
 */
package com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.mvp;

import com.fenvovio.mine.e07_share.e07_01_my_share.bean.ChatNeedMessage;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.bean.BorrowOrderBean;

public class BorrowManageContract {
    public interface BorrowManageView {

        void getChatNeedMessageBack(ChatNeedMessage bean);

        void getMyBorrowingListBack(int page , BorrowOrderBean bean);




    }

    public interface BorrowManagePresenter {

        void getChatNeedMessage(String userName);

        void getMyBorrowingList(int orderStatus , int page);


    }
}
