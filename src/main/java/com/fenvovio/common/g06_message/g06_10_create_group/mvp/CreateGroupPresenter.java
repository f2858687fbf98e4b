/*
 * Drives the group screen: it turns view requests into model calls, shows progress around each
 * call, and reshapes results for the view. getAccountList copies the fetched accounts, sorts them
 * by index letter with '#' entries last, and builds a deduplicated letter list for an index.
 * createGroup and addFriendToGroup flatten the chosen accounts into form fields. The view is
 * checked for null before a request starts and again in each callback, because it may be detached
 * while a request is pending.
 */
package com.fenvovio.common.g06_message.g06_10_create_group.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.common.g06_message.g06_10_create_group.bean.AccountBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class CreateGroupPresenter extends BasePresenter<CreateGroupContract.CreateGroupView> implements CreateGroupContract.CreateGroupPresenter {

    private CreateGroupModel model;

    public CreateGroupPresenter() {
        model = new CreateGroupModel();
    }

    /**
     * Keeps the first occurrence of each element, in its original order, comparing with equals.
     * Example: [A, B, B, #] gives [A, B, #].
     */
    private <T> List<T> removeDuplicate(List<T> list) {
        List<T> resultList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (!resultList.contains(list.get(i))) {
                resultList.add(list.get(i));
            }
        }
        return resultList;
    }

    @Override
    public void addFriendToGroup(final List<AccountBean> letters,String groupId) {
        // With no view attached, nothing is sent and no progress is shown.
        if (getIView() == null){
            return;
        }
        getIView().showProgress();
        HashMap<String,String> post = new HashMap<>();
        post.put("groupId",groupId);
        StringBuilder userIds = new StringBuilder();
        // Example: ids u1 and u2 build 'u1,u2,', and the trailing comma is then cut to give
        // 'u1,u2'.
        for (AccountBean accountBean : letters){
            userIds.append(accountBean.getUserId());
            userIds.append(",");

        }
        //去掉 ,
        String ids = userIds.toString();
        ids = ids.substring(0,ids.length() - 1 );
        post.put("inviteList",ids);
        post.put("groupType","4");

        model.addFriendToGroup(post, new CreateGroupModel.AddFriendCallBack() {
            @Override
            public void next(boolean isSuccess) {
                if (getIView() == null){
                    return ;
                }
                getIView().hideProgress();
                if (isSuccess){
                    getIView().finishAddFriends();
                }else{
                    ToastUtil.showToast("添加成员失败");
                }
            }
        });
    }


    @Override
    public void createGroup(final List<AccountBean> letters) {

        HashMap<String, String> post = new HashMap<>();


        StringBuilder groupName = new StringBuilder();

        // Users are sent as a JSON array string such as ["u1","u2"], and the group name is built
        // from nicknames in the same order.
        JSONArray groupUsers = new JSONArray();
        for (AccountBean accountBean : letters){
            groupName.append(accountBean.getNickName());
            groupName.append("、");
            groupUsers.put(accountBean.getUserId());
        }
        // Drops the final separator: nicknames Ann and Bob give 'Ann、Bob、', trimmed to 'Ann、Bob'.
        // The separator is one char, so length minus one removes exactly it.
        post.put("groupName",groupName.toString().substring(0,groupName.length() -1 ));
        post.put("groupUsers",groupUsers.toString());
        post.put("groupNotice","");
        // The payload is built before this check, so a detached view only skips sending it.
        if (getIView() == null){
            return;
        }
        getIView().showProgress();
        model.createGroup(post, new CreateGroupModel.CreateGroupCallBack() {
            @Override
            public void next(boolean isSuccess, String msg, String groupId) {
                if (getIView() == null){
                    return ;
                }
                getIView().hideProgress();
                if (isSuccess){
                    getIView().finishGroup(groupId);
                }else{
                    // On failure the server's message is shown unchanged.
                    ToastUtil.showToast(msg);
                }
            }
        });
    }

    @Override
    public void getAccountList(String groupId) {
        if (getIView() == null){
            return;
        }
        getIView().showProgress();
        model.getAccountList(groupId,new CreateGroupModel.AccountListCallBack() {
            @Override
            public void next(boolean isSuccess, String msg,List<AccountBean> list) {
                if (getIView() == null){
                    return ;
                }
                getIView().hideProgress();
                if (isSuccess){

                    List<AccountBean> letters = new ArrayList<>();

                    List<AccountBean> letters2 = new ArrayList<>();


                    List<String> arr = new ArrayList<>();
                    //首字母排序
                    for (int i = 0; i < list.size(); i++) {
                        AccountBean ap = list.get(i);

                        // Fresh beans are built so that selection starts cleared whatever was
                        // parsed, and setPinyin stores only the index letter.
                        AccountBean accountBean = new AccountBean();
                        accountBean.setAvatarUri(ap.getAvatarUri());
                        accountBean.setNickName(ap.getNickName());
                        accountBean.setPinyin(ap.getPinyin());
                        accountBean.setUserId(ap.getUserId());
                        accountBean.setIsJoin(ap.getIsJoin());

                        // Accounts whose pinyin does not start with a letter are collected apart
                        // so that they end up after Z.
                        if (accountBean.getPinyin().equals("#")) {
                            //#号添加到最后
                            letters2.add(accountBean);
                        } else {
                            letters.add(accountBean);
                        }
                        accountBean.setChecked(false);
                    }

                    // Collections.sort is stable, so accounts that share a letter keep server
                    // order. Example: pinyins b, a, 1 become A, B, then #.
                    Collections.sort(letters);
                    letters.addAll(letters2);
                    for (int i = 0; i < letters.size(); i++) {
                        arr.add(letters.get(i).getPinyin()); //首字母新数组
                    }
                    // Gives one entry per distinct letter, in display order, matching how letters
                    // is grouped.
                    List<String> user = removeDuplicate(arr);
                    getIView().finishData(letters, user);
                }else{
                    ToastUtil.showToast(msg);
                }

            }
        });
    }
}
