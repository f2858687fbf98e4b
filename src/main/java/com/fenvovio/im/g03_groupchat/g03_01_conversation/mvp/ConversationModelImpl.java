/*
 * Runs the network requests of the conversation screen. Each method fills a parameter map, sends
 * it through BaseModel.apiService, applies CommonTransformer and subscribes a BaseObserver, whose
 * OnBaseCallback receives the response body as a string. Callbacks get flag true and an empty
 * message on success, or false and the ApiException message on error, plus any parsed data. Most
 * methods write into the inherited table map and use the inherited targetId, while focusChatRoom
 * and showChatRoom build a local map. createSpeedOrder and reBuyerMsg take no callback, so their
 * outcome reaches no caller.
 */
package com.fenvovio.im.g03_groupchat.g03_01_conversation.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.im.g03_groupchat.g03_01_conversation.bean.CacheShareGoodsOrderBean;
import com.fenvovio.im.g03_groupchat.g03_01_conversation.bean.GroupBaseInfoBean;
import com.fenvovio.im.g03_groupchat.g03_01_conversation.bean.HotChatBean;
import com.fenvovio.im.util.basemvp.IMBaseModel;
import com.fenvovio.im.util.message.ShareGoodsIntroductionMessageContent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ConversationModelImpl extends IMBaseModel implements IConversationModel {

    private static final String TAG = ConversationModelImpl.class.getSimpleName();

    /**
     * Hands the conversation's target id, type and extra to IMBaseModel; targetId is later sent as
     * groupId in getConversationMemberNum and as buyerId in updateNote.
     */
    public ConversationModelImpl(String targetId, String conversationType, String extra) {
        super(targetId, conversationType, extra);
    }

    @Override
    public void createSpeedOrder(String userId, String shopId) {
        // Writes into the inherited table map rather than a fresh one, so any keys it already
        // holds go out with this request too.
        table.put("shopUserId", userId);
        table.put("shopId", shopId);

        // Both callbacks are empty, so the result and any error are dropped.
        BaseModel.apiService.createSpeedOrder(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException ex) {
            }

            @Override
            public void success(String response) {
            }
        }));
    }

    @Override
    public void focusChatRoom(String roomId, FocusChatCall call) {
        // A local map shadows the inherited table, so this request carries only roomId.
        HashMap<String, Object> table = new HashMap<>();
        table.put("roomId", roomId);
        BaseModel.apiService.focusChatRoom(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {

            @Override
            public void error(ApiException ex) {
                call.next(false, ex.getMessage());
            }

            @Override
            public void success(String response) {
                call.next(true, "");
            }
        }));
    }

    @Override
    public void getBriefOrder(String ownerUserId, String orderId, String goodsId, BriefOrderCallBack callBack) {
        table.put("ownerUserId", ownerUserId);
        table.put("orderId", orderId);
        table.put("goodsId", goodsId);

        BaseModel.apiService.getBridfOrder(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {

            @Override
            public void error(ApiException ex) {
                callBack.next(false, ex.getMessage(), null);
            }

            @Override
            public void success(String response) {
                // The response must include serviceExtList and serviceSysList, because addAll and
                // the for loop below throw on a null list inside success instead of reaching
                // callBack.
                CacheShareGoodsOrderBean cacheShareGoodsOrderBean = GsonUtils.parserJsonToObject(response, CacheShareGoodsOrderBean.class);

                ShareGoodsIntroductionMessageContent cacheShareOrderMessageContent = new ShareGoodsIntroductionMessageContent();
                cacheShareOrderMessageContent.setTitleText(cacheShareGoodsOrderBean.getGoodsName());
                cacheShareOrderMessageContent.setTitleImg(cacheShareGoodsOrderBean.getPicUri());
                cacheShareOrderMessageContent.setGoodsType(cacheShareGoodsOrderBean.getDegree());
                // Numbers become text through String.valueOf: deliverType 2 gives "2", and rent
                // 15.0 gives "15.0", not "15".
                cacheShareOrderMessageContent.setDeliverType(String.valueOf(cacheShareGoodsOrderBean.getDeliverType()));
                // The extension labels are the serviceExtList entries first, then each
                // serviceSysList name; ext ["Wash"] with sys [{serviceSysName "Delivery"}] yields
                // ["Wash", "Delivery"].
                List<String> extentions_children = new ArrayList<>();
                extentions_children.addAll(cacheShareGoodsOrderBean.getServiceExtList());
                for (CacheShareGoodsOrderBean.ServiceSysListBean serviceSysListBean : cacheShareGoodsOrderBean.getServiceSysList()) {
                    extentions_children.add(serviceSysListBean.getServiceSysName());
                }
                cacheShareOrderMessageContent.setExtentions(extentions_children);
                cacheShareOrderMessageContent.setRent(String.valueOf(cacheShareGoodsOrderBean.getRent()));
                cacheShareOrderMessageContent.setSecurity_deposit(String.valueOf(cacheShareGoodsOrderBean.getDeposit()));
                cacheShareOrderMessageContent.setGoodsId(cacheShareGoodsOrderBean.getGoodsId());
                cacheShareOrderMessageContent.setIsDevote(String.valueOf(cacheShareGoodsOrderBean.getIsDevote()));
                cacheShareOrderMessageContent.setGoodsMaxSum(String.valueOf(cacheShareGoodsOrderBean.getMaxSum()));
                cacheShareOrderMessageContent.setGoodsManagerId(cacheShareGoodsOrderBean.getOwnerUserId());
                cacheShareOrderMessageContent.setCurrentTime(cacheShareGoodsOrderBean.getNowDay());
                // loanDate goes to setWithOutTimes and noLoanDate goes to setWithTimes.
                cacheShareOrderMessageContent.setWithOutTimes(cacheShareGoodsOrderBean.getLoanDate());
                cacheShareOrderMessageContent.setWithTimes(cacheShareGoodsOrderBean.getNoLoanDate());
                callBack.next(true, "", cacheShareOrderMessageContent);
            }
        }));
    }

    @Override
    public void getConversationMemberNum(int type, final CallBack callBack) {
        // The conversation's targetId is sent as groupId together with the caller's type.
        table.put("groupId", targetId);
        table.put("groupType", type);
        BaseModel.apiService.getGroupBaseInfo(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {

            @Override
            public void error(ApiException ex) {
                // On error the names are empty strings and the member count is -1.
                callBack.next(false, ex.getMessage(), "", "", -1);
            }

            @Override
            public void success(String response) {
                GroupBaseInfoBean groupBaseInfoBean = GsonUtils.parserJsonToObject(response, GroupBaseInfoBean.class);
                // crowd must hold a decimal integer: "25" becomes memberNum 25, while null or
                // non-numeric text makes parseInt throw inside success.
                callBack.next(true, "", groupBaseInfoBean.getGroupChatName(), groupBaseInfoBean.getGroupType(), Integer.parseInt(groupBaseInfoBean.getCrowd()));
            }
        }));
    }

    @Override
    public void getNote(String buyerId, String shopId, final NoteCall call) {
        table.put("buyerId", buyerId);
        table.put("shopId", shopId);
        BaseModel.apiService.getNote(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {

            @Override
            public void error(ApiException ex) {
                call.next(false, ex.getMessage(), null);
            }

            // The body must be at least two characters long: a three-letter note wrapped in quotes
            // arrives as five characters and yields the three letters, while a shorter body makes
            // substring throw.
            @Override
            public void success(String response) {
                // strip the surrounding quotes of the returned note
                call.next(true, "", response.substring(1, response.length() - 1));
            }
        }));
    }

    @Override
    public void reBuyerMsg(String shopId, String buyerId) {
        // No callback is taken, and both outcomes are ignored.
        table.put("shopId", shopId);
        table.put("buyerId", buyerId);
        BaseModel.apiService.reBuyerMsg(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException ex) {

            }

            @Override
            public void success(String response) {

            }
        }));
    }

    @Override
    public void showChatRoom(String roomId, ShowChatCall call) {
        // Local map again, so only roomId is sent.
        HashMap<String, Object> table = new HashMap<>();
        table.put("roomId", roomId);
        BaseModel.apiService.showChatRoom(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {
            @Override
            public void error(ApiException ex) {
                call.next(false, ex.getMessage(), null);
            }

            @Override
            public void success(String response) {
                // The parsed bean is passed on as it is, and none of its fields are checked here.
                HotChatBean hotChatBean = GsonUtils.parserJsonToObject(response, HotChatBean.class);
                call.next(true, "", hotChatBean);
            }
        }));
    }

    @Override
    public void updateNote(String name, final UpdateCall call) {
        // The new name goes out as newNickName, with the conversation's targetId as buyerId; the
        // response body is not read.
        table.put("newNickName", name);
        table.put("buyerId", targetId);
        BaseModel.apiService.updateNote(table).compose(new CommonTransformer()).subscribe(new BaseObserver(new OnBaseCallback() {

            @Override
            public void error(ApiException ex) {
                call.next(false, ex.getMessage());
            }

            @Override
            public void success(String response) {
                call.next(true, "");
            }
        }));
    }
}
