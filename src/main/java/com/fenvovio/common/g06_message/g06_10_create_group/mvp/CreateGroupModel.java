/*
 * Wraps three network calls for the group screen and turns each response into a plain callback.
 * Every request passes through CommonTransformer and a BaseObserver, and the OnBaseCallback
 * success or error branch maps to next with a success flag. The presenter supplies the callbacks
 * and decides what to show.
 */
package com.fenvovio.common.g06_message.g06_10_create_group.mvp;

import android.text.TextUtils;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.common.g06_message.g06_10_create_group.bean.AccountBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CreateGroupModel extends BaseModel {


    public void getAccountList(String groupId,final AccountListCallBack callBack) {


        HashMap<String, String> params = new HashMap<>();
        // groupId is sent only when it is non-null and non-empty; otherwise the request carries no
        // parameters.
        if (!TextUtils.isEmpty(groupId)) {
            params.put("groupId", groupId);
        }
       apiService.checkMyIpa(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {

                    @Override
                    public void success(String data) {

                        // On success the payload is parsed as a JSON array of AccountBean, and the
                        // message is empty.
                        callBack.next(true,"",GsonUtils.parserJsonToListObjects(data,AccountBean.class));
                    }
                    @Override
                    public void error(ApiException error) {
                         // Errors still deliver a non-null empty list, so callers can iterate it
                         // without a null check, and the error message is passed along for
                         // display.
                         callBack.next(false,error.getMessage(),new ArrayList<AccountBean>());
                    }
                }));
    }

    public void createGroup(HashMap<String,String> data, final CreateGroupCallBack callBack){

        apiService.createUserGroup(data).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException error) {
                        callBack.next(false,error.getMessage(),"");
                    }

                    @Override
                    public void success(String data) {

                        // Only groupId is read from the response, through the CreateGroupBean
                        // holder below.
                        CreateGroupBean groupBean = GsonUtils.parserJsonToObject(data,CreateGroupBean.class);
                        callBack.next(true,"",groupBean.groupId);
                    }
                }));
    }
    public void addFriendToGroup(HashMap<String,String> data, final AddFriendCallBack callBack){
        apiService.inviteJoinGroup(data).compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException error) {
                        // The error detail is dropped, so callers learn only success or failure.
                        callBack.next(false);
                    }

                    @Override
                    public void success(String data) {
                        callBack.next(true);
                    }
                }));
    }

   /**
    * Gson target for the create response; any fields in the payload other than groupId are
    * ignored.
    */
   static class CreateGroupBean{
        String groupId;
   }

    interface CreateGroupCallBack{
        void next(boolean isSuccess,String msg,String groupId);
    }

    interface AddFriendCallBack{
        void next(boolean isSuccess);
    }

    interface AccountListCallBack{
        void next(boolean isSuccess,String msg,List<AccountBean> list);
    }
}
