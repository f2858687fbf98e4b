/*
 * Connects the borrow management activity to BorrowManageModel: request methods build a parameter
 * map and call the model, whose responses return through the listener methods here. Both listener
 * methods return early when getIView() is null and, on a code other than 1, show the exception
 * message through the activity.
 */
package com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.mine.e07_share.e07_01_my_share.bean.ChatNeedMessage;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.bean.BorrowOrderBean;
import com.fenvovio.mine.e08_borrow_manage.e08_01_borrow_manage.ui.BorrowManageActivity;

import java.util.Map;
import java.util.WeakHashMap;

public class BorrowManagePresenter extends BasePresenter<BorrowManageActivity> implements BorrowManageContract.BorrowManagePresenter ,BorrowManageModel.OnBorrowManageModelListener{
    private BorrowManageModel borrowManageModel;
    public BorrowManagePresenter(){
        if(borrowManageModel == null){
            borrowManageModel = new BorrowManageModel(this);
        }
    }



    @Override
    public void getMyBorrowingListListener(int code, BorrowOrderBean bean, ApiException e) {
        if(getIView() == null){
            return;
        }
        if (code != 1){
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void getChatNeedMessageListener(int code, ChatNeedMessage bean, ApiException e) {
        if(getIView() == null){
            return;
        }
        if (code != 1){
            getIView().showError(e.getMessage());
        }
    }

    @Override
    public void getChatNeedMessage(String userName) {
        Map<String , Object> map = new WeakHashMap<>();
        // The user name argument is sent under the key toUserId.
        map.put("toUserId" , userName);
        borrowManageModel.getChatNeedMessage(map);
    }

    @Override
    public void getMyBorrowingList(int orderStatus , int page) {
        Map<String , Object> map = new WeakHashMap<>();
        // This presenter sends the status under orderStatus, not the orderState key used by the
        // other presenters, and its arguments come status first, then page.
        map.put("orderStatus" , orderStatus);
        map.put("page" , page);
        borrowManageModel.getMyBorrowingList(map);
    }
}
