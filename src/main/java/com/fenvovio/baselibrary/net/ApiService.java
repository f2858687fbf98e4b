/*
 * Declares the Retrofit contract for the app's backend calls. Retrofit turns each annotated
 * abstract method into an HTTP request at runtime and resolves each relative path against the base
 * URL of the Retrofit instance that creates the service. Most methods are form-encoded POSTs whose
 * map argument becomes the request fields. Some post a caller-built RequestBody instead, two post
 * with no arguments, and downloadImg streams a GET from a URL the caller supplies. Every method
 * returns an RxJava Observable, and with Retrofit's RxJava adapter no request goes out until it is
 * subscribed, with one request per subscription. Apart from downloadImg, results arrive wrapped in
 * the shared ResponseResult type, whose payload is typed as Object for most methods.
 */
package com.fenvovio.baselibrary.net;

import com.fenvovio.im.g03_groupchat.g03_01_conversation.bean.GroupBaseInfoBean;
import com.fenvovio.im.g03_groupchat.g03_02_groupdetail.bean.DiscussDetailBean;
import com.fenvovio.im.g03_groupchat.g03_03_groupmember.bean.GroupMemberBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * <p>统一接口API</p>
 */

public interface ApiService {

    @FormUrlEncoded
    @POST("e06_01_05_Area/addMyCollect.call")
    Observable<ResponseResult<Object>> MyCollect(@FieldMap HashMap<String, String> map);

    /**
     * With Object values Retrofit turns each value into text with toString by default, so an
     * Integer page number 1 is sent as "1". The declared type is HashMap, so a variable typed only
     * as Map will not compile here.
     */
    @FormUrlEncoded
    @POST("p03_03_02_Area/queryMyGotRedBagList.call")
    Observable<ResponseResult<Object>> MyGotRedBagList(@FieldMap HashMap<String, Object> map);

    /**
     * Takes the same HashMap<String, Object> type as MyGotRedBagList, so one map instance
     * type-checks for both calls even though they post to different p03 areas.
     */
    @FormUrlEncoded
    @POST("p03_04_02_Area/queryMySendRedBagList.call")
    Observable<ResponseResult<Object>> MySendRedBagList(@FieldMap HashMap<String, Object> map);

    /**
     * Posts the delTopic action under a04_08_01. The method named delTopic further down posts
     * delCircs under e06_01_06, so the two names are not interchangeable.
     */
    @FormUrlEncoded
    @POST("a04_08_01_Area/delTopic.call")
    Observable<ResponseResult<Object>> aDelTopic(@FieldMap Map<String, Object> map);

    /**
     * Opens the d11_01_03 group, which also holds editCategory, delCategory, clearGoods,
     * recoverGoods, getCategoryListNum and getCategoryDelNum. If that prefix moves on the server,
     * each of these paths must change together.
     */
    @FormUrlEncoded
    @POST("d11_01_03_Area/addCategory.call")
    Observable<ResponseResult<Object>> addCategory(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("g06_06_02_Area/addFriend.call")
    Observable<ResponseResult<Object>> addFriend(@FieldMap Map<String, Object> map);

    /**
     * Same endpoint as MyCollect. It takes Map<String, Object>, so non-string values are accepted
     * and converted with toString, where MyCollect needs strings up front.
     */
    @FormUrlEncoded
    @POST("e06_01_05_Area/addMyCollect.call")
    Observable<ResponseResult<Object>> addMyCollect(@FieldMap Map<String, Object> map);

    /**
     * The method name differs from the server action setConsignment, so trace this call by its
     * path. It shares d05_04_04 with getOnlineOrders and getOnlineOrdersDetail.
     */
    @FormUrlEncoded
    @POST("d05_04_04_Area/setConsignment.call")
    Observable<ResponseResult<Object>> admitDeliverGoods(@FieldMap Map<String, Object> map);

    /**
     * P04-01-03-Area 实名认证
     */
    @FormUrlEncoded
    @POST("p04_01_03_Area/affirmRealName.call")
    Observable<ResponseResult<Object>> affirmRealName(@FieldMap Map<String, Object> map);

    /**
     * One of several cc09_01_03 calls, together with cancelRetOrder, getMyRetGoodsList,
     * getRetOrderHistory, getRetOrderdetail and postLeaseBackEvaluation.
     */
    @FormUrlEncoded
    @POST("cc09_01_03_Area/affirmRetOrder.call")
    Observable<ResponseResult<Object>> affirmRetOrder(@FieldMap Map<String, Object> map);

    /**
     * Shares a04_05_02 with applyManage, circlePeople, relieveManage and transferCircle.
     */
    @FormUrlEncoded
    @POST("a04_05_02_Area/agreeApplyManage.call")
    Observable<ResponseResult<Object>> agreeApplyManage(@FieldMap Map<String, Object> map);

    /**
     * Grouped under cc09_02_02 with getRefundReason and pushApplyForRefund. The path segment is
     * spelled applyForRfund exactly as the server expects.
     */
    @FormUrlEncoded
    @POST("cc09_02_02_Area/applyForRfund.call")
    Observable<ResponseResult<Object>> applyForRfund(@FieldMap Map<String, Object> map);

    /**
     * Shares g06_08_03 with getNewGroupList. The search variant, searchtNewGroupList, sits under
     * g06_08_02.
     */
    @FormUrlEncoded
    @POST("g06_08_03_Area/applyJoinGroup.call")
    Observable<ResponseResult<Object>> applyJoinGroup(@FieldMap Map<String, Object> map);

    /**
     * Same a04_05_02 area as agreeApplyManage. Only the action segment of the path differs between
     * the two.
     */
    @FormUrlEncoded
    @POST("a04_05_02_Area/applyManage.call")
    Observable<ResponseResult<Object>> applyManage(@FieldMap Map<String, Object> map);

    /**
     * Uses HashMap<String, String>, while isVideoPlay in the same d10_01_04 area takes Map<String,
     * Object>. A map built for one call will not compile for the other.
     */
    @FormUrlEncoded
    @POST("d10_01_04_Area/applyVideoPlay.call")
    Observable<ResponseResult<Object>> applyVideoPlay(@FieldMap HashMap<String, String> map);

    /**
     * Posts setReceive under a11_02_01. The method named setReceive posts the same action under
     * a03_10_03 with a HashMap<String, String>.
     */
    @FormUrlEncoded
    @POST("a11_02_01_Area/setReceive.call")
    Observable<ResponseResult<Object>> atInvitation(@FieldMap Map<String, Object> map);

    /**
     * Shares d11_02_05 with moveGoods. Both take Map<String, Object>.
     */
    @FormUrlEncoded
    @POST("d11_02_05_Area/batchGoods.call")
    Observable<ResponseResult<Object>> batchGoods(@FieldMap Map<String, Object> map);

    /**
     * One of the e06_01_02 calls, with getAttentionList, getFanList, getMyRankInfo and
     * getUserInfo.
     */
    @FormUrlEncoded
    @POST("e06_01_02_Area/calcRank.call")
    Observable<ResponseResult<Object>> calcRank(@FieldMap Map<String, Object> map);

    /**
     * Posts cancelLeaseOrder under cc10_01_02. cancelMyBorrowOrder posts an action of the same
     * name under cc07_01_03, so the area prefix alone selects which endpoint is hit.
     */
    @FormUrlEncoded
    @POST("cc10_01_02_Area/cancelLeaseOrder.call")
    Observable<ResponseResult<Object>> cancelBorrowOrder(@FieldMap Map<String, Object> map);

    /**
     * Same action name as cancelBorrowOrder but under cc07_01_03, next to getMyBorrowingList and
     * getOrderdetail.
     */
    @FormUrlEncoded
    @POST("cc07_01_03_Area/cancelLeaseOrder.call")
    Observable<ResponseResult<Object>> cancelMyBorrowOrder(@FieldMap Map<String, Object> map);

    /**
     * Shares d02_01_04 with getMyOrderDetail, getMyOrders and validateGoods.
     */
    @FormUrlEncoded
    @POST("d02_01_04_Area/cancelOrder.call")
    Observable<ResponseResult<Object>> cancelOrder(@FieldMap Map<String, Object> map);

    /**
     * Same cc09_01_03 area as affirmRetOrder, so both post to one server module.
     */
    @FormUrlEncoded
    @POST("cc09_01_03_Area/cancelRetOrder.call")
    Observable<ResponseResult<Object>> cancelRetOrder(@FieldMap Map<String, Object> map);

    /**
     * One of three d05_05 census calls. censusWeekOrder uses d05_05_03 and consumeCensus uses
     * d05_05_04.
     */
    @FormUrlEncoded
    @POST("d05_05_02_Area/censusOrder.call")
    Observable<ResponseResult<Object>> censusOrder(@FieldMap Map<String, Object> map);

    /**
     * The sibling of censusOrder one area number up. Both take Map<String, Object>.
     */
    @FormUrlEncoded
    @POST("d05_05_03_Area/censusWeekOrder.call")
    Observable<ResponseResult<Object>> censusWeekOrder(@FieldMap Map<String, Object> map);

    /**
     * 切换楼群聊天
     */
    @FormUrlEncoded
    @POST("a14_02_02_Area/changeFloorGroup.call")
    Observable<ResponseResult<Object>> changeFloorGroup(@FieldMap Map<String, Object> map);

    /**
     * 修改老家
     */
    @FormUrlEncoded
    @POST("a13_01_04_Area/changeHometown.call")
    Observable<ResponseResult<Object>> changeHometown(@FieldMap Map<String, Object> map);

    /**
     * Shares a14_02_02 with changeFloorGroup and differs only in the action segment.
     */
    @FormUrlEncoded
    @POST("a14_02_02_Area/changeInterestGroup.call")
    Observable<ResponseResult<Object>> changeInterestGroup(@FieldMap Map<String, Object> map);

    /**
     * Three methods post an action named changeToGroup in different areas: this one under
     * a13_04_02, changeToGroup01 under a01_08_03, and createGroup under a02_04_01.
     */
    @FormUrlEncoded
    @POST("a13_04_02_Area/changeToGroup.call")
    Observable<ResponseResult<Object>> changeToGroup(@FieldMap Map<String, Object> map);

    /**
     * The a01_08_03 variant of changeToGroup. Renaming it to overload changeToGroup would fail to
     * compile, because both would take the same Map<String, Object> parameter.
     */
    @FormUrlEncoded
    @POST("a01_08_03_Area/changeToGroup.call")
    Observable<ResponseResult<Object>> changeToGroup01(@FieldMap Map<String, Object> map);

    /**
     * Shares b11_02_01 with getOneFaceData, getSfList and saveFace. delFace and getFaceList use
     * b11_01_01.
     */
    @FormUrlEncoded
    @POST("b11_02_01_Area/checkFaceImg.call")
    Observable<ResponseResult<Object>> checkFaceImg(@FieldMap Map<String, Object> map);

    /**
     * The only call under g06_11_02. It takes the common Map<String, Object> form.
     */
    @FormUrlEncoded
    @POST("g06_11_02_Area/checkLinkman.call")
    Observable<ResponseResult<Object>> checkLinkman(@FieldMap Map<String, Object> map);

    /**
     * Shares p02_04_03 with getVerityInfo and verifyCheckCode.
     */
    @FormUrlEncoded
    @POST("p02_04_03_Area/checkMyInfo.call")
    Observable<ResponseResult<Object>> checkMyInfo(@FieldMap Map<String, Object> map);

    /**
     * Under g06_10_02 with a HashMap<String, String>. getMyIpa reads under g06_05_03 and takes
     * Map<String, Object>.
     */
    @FormUrlEncoded
    @POST("g06_10_02_Area/checkMyIpa.call")
    Observable<ResponseResult<Object>> checkMyIpa(@FieldMap HashMap<String, String> map);

    /**
     * E06-07-02-Area 检查原始密码
     */
    @FormUrlEncoded
    @POST("e06_07_02_Area/checkPwd.call")
    Observable<ResponseResult<Object>> checkOriginalPwd(@FieldMap Map<String, Object> map);

    /**
     * P01-01-04-Area 验证支付密码
     */
    @FormUrlEncoded
    @POST("p01_01_04_Area/checkPayPwd.call")
    Observable<ResponseResult<Object>> checkPayPwd(@FieldMap HashMap<String, String> map);

    /**
     * P01-01-04-Area 验证支付密码
     */
    @FormUrlEncoded
    @POST("p01_01_04_Area/checkPayPwd.call")
    Observable<ResponseResult<Object>> checkPayPwd(@FieldMap Map<String, Object> map);

    /**
     * A further a04_05_02 call, next to applyManage and relieveManage.
     */
    @FormUrlEncoded
    @POST("a04_05_02_Area/circlePeople.call")
    Observable<ResponseResult<Object>> circlePeople(@FieldMap Map<String, Object> map);

    /**
     * Named clearGoods but posts the delGoods action in the d11_01_03 group. recoverGoods posts to
     * the same area.
     */
    @FormUrlEncoded
    @POST("d11_01_03_Area/delGoods.call")
    Observable<ResponseResult<Object>> clearGoods(@FieldMap Map<String, Object> map);

    /**
     * Shares d12_07_01 with replaceWifi. Both need string-only HashMap values.
     */
    @FormUrlEncoded
    @POST("d12_07_01_Area/closeWifi.call")
    Observable<ResponseResult<Object>> closeWifi(@FieldMap HashMap<String, String> map);

    /**
     * Posts setPraise under b01_10_03, the same area as getCommunityEvaluationList and
     * submitCommunityReply.
     */
    @FormUrlEncoded
    @POST("b01_10_03_Area/setPraise.call")
    Observable<ResponseResult<Object>> communityGiveLike(@FieldMap HashMap<String, Object> map);

    /**
     * Shares cc08_01_02 with getMyLendingList.
     */
    @FormUrlEncoded
    @POST("cc08_01_02_Area/confirmAnOrder.call")
    Observable<ResponseResult<Object>> confirmAnOrder(@FieldMap Map<String, Object> map);

    /**
     * Posts confirmReceipt under g07_01_01. The method named confirmReceipt posts the same action
     * under p04_03_03, so the two names reach different endpoints.
     */
    @FormUrlEncoded
    @POST("g07_01_01_Area/confirmReceipt.call")
    Observable<ResponseResult<Object>> confirmOffMoney(@FieldMap Map<String, Object> map);

    /**
     * The p04_03_03 confirmReceipt call, sharing that area with returnTrans.
     */
    @FormUrlEncoded
    @POST("p04_03_03_Area/confirmReceipt.call")
    Observable<ResponseResult<Object>> confirmReceipt(@FieldMap Map<String, Object> map);

    /**
     * The d05_05_04 member of the census calls that begin with censusOrder.
     */
    @FormUrlEncoded
    @POST("d05_05_04_Area/consumeCensus.call")
    Observable<ResponseResult<Object>> consumeCensus(@FieldMap Map<String, Object> map);

    /**
     * Shares d03_05_01 with getCanUseItem, getMyWallet and getQrCode.
     */
    @FormUrlEncoded
    @POST("d03_05_01_Area/consumeVIP.call")
    Observable<ResponseResult<Object>> consumeVIP(@FieldMap Map<String, Object> map);

    @POST("g03_09_03_Area/createGroupActivity.call")
    Observable<ResponseResult> createActivity(@Body RequestBody body);

    /**
     * Takes Map<String, String>, so a HashMap<String, Object> will not compile here. getBridfOrder
     * in c01_06_02 accepts Object values instead.
     */
    @FormUrlEncoded
    @POST("c01_05_06_Area/createBriefOrder.call")
    Observable<ResponseResult<Object>> createBridfOrder(@FieldMap Map<String, String> map);

    /**
     * The form overload of createCircle. Java picks it at compile time whenever the argument's
     * static type is a Map<String, Object>.
     */
    @FormUrlEncoded
    @POST("a04_06_02_Area/createCircle.call")
    Observable<ResponseResult<Object>> createCircle(@FieldMap Map<String, Object> map);

    /**
     * Same URL as the form overload, with the body supplied whole. A bare createCircle(null) will
     * not compile, because neither overload is more specific, so callers must pass a typed value.
     */
    @POST("a04_06_02_Area/createCircle.call")
    Observable<ResponseResult<Object>> createCircle(@Body RequestBody body);

    /**
     * The only d09_02_01 call. Coupon listing and deletion live under d09_01_02.
     */
    @FormUrlEncoded
    @POST("d09_02_01_Area/createCoupon.call")
    Observable<ResponseResult<Object>> createCoupon(@FieldMap Map<String, Object> map);

    /**
     * G03-08-03-Area 创建讨论组
     */
    @FormUrlEncoded
    @POST("g03_08_03_Area/createSeminar.call")
    Observable<ResponseResult> createDiscuss(@FieldMap Map<String, Object> map);

    /**
     * Posts changeToGroup under a02_04_01, the same area as delActivity. It requires a HashMap
     * argument.
     */
    @FormUrlEncoded
    @POST("a02_04_01_Area/changeToGroup.call")
    Observable<ResponseResult<Object>> createGroup(@FieldMap HashMap<String, Object> map);

    /**
     * Under a01_09_03. scanInvitecode posts under a01_10_02.
     */
    @FormUrlEncoded
    @POST("a01_09_03_Area/createInvitecode.call")
    Observable<ResponseResult<Object>> createInvitecode(@FieldMap Map<String, Object> map);

    /**
     * Shares e06_01_01 with logout, setFeedback, updateBackgroundPic and updateHerder.
     */
    @FormUrlEncoded
    @POST("e06_01_01_Area/createMyQRcode.call")
    Observable<ResponseResult<Object>> createMyQRcode(@FieldMap Map<String, Object> map);

    /**
     * Shares g07_01_01 with confirmOffMoney and scanQRcode.
     */
    @FormUrlEncoded
    @POST("g07_01_01_Area/createReMoneyQRcode.call")
    Observable<ResponseResult<Object>> createReMoneyQRcode(@FieldMap Map<String, Object> map);

    /**
     * Under d04_02_03 with getNote and reBuyerMsg. Each of these takes HashMap<String, Object>.
     */
    @FormUrlEncoded
    @POST("d04_02_03_Area/createSpeedOrder.call")
    Observable<ResponseResult<Object>> createSpeedOrder(@FieldMap HashMap<String, Object> map);

    /**
     * Shares a02_01_01 with getGroupBaseInfo, but this call needs string-only values.
     */
    @FormUrlEncoded
    @POST("a02_01_01_Area/createUserGroup.call")
    Observable<ResponseResult<Object>> createUserGroup(@FieldMap HashMap<String, String> map);

    /**
     * Named delActivity but posts the dismissAct action under a02_04_01.
     */
    @FormUrlEncoded
    @POST("a02_04_01_Area/dismissAct.call")
    Observable<ResponseResult<Object>> delActivity(@FieldMap Map<String, Object> map);

    /**
     * Shares g10_02_02 with setAddress. Values must be strings, but any Map type is accepted, not
     * only HashMap.
     */
    @FormUrlEncoded
    @POST("g10_02_02_Area/deleteAddress.call")
    Observable<ResponseResult<Object>> delAddress(@FieldMap Map<String, String> map);

    /**
     * Shares a06_01_03 with getBusinessList, setBlackUser and setTop.
     */
    @FormUrlEncoded
    @POST("a06_01_03_Area/delBusiness.call")
    Observable<ResponseResult<Object>> delBusiness(@FieldMap Map<String, Object> map);

    /**
     * Part of the d11_01_03 group. Its map has the same Map<String, Object> type as addCategory
     * and editCategory.
     */
    @FormUrlEncoded
    @POST("d11_01_03_Area/delCategory.call")
    Observable<ResponseResult<Object>> delCategory(@FieldMap Map<String, Object> map);

    /**
     * The only a04_02_01 call. Other circle management calls use a04_02_02.
     */
    @FormUrlEncoded
    @POST("a04_02_01_Area/delCircle.call")
    Observable<ResponseResult<Object>> delCircle(@FieldMap Map<String, Object> map);

    /**
     * Shares a02_05_02 with getCooperateDetail. Both require a HashMap.
     */
    @FormUrlEncoded
    @POST("a02_05_02_Area/delCooperate.call")
    Observable<ResponseResult<Object>> delCooperate(@FieldMap HashMap<String, Object> map);

    /**
     * Posts delOneFace under b11_01_01, next to getFaceList.
     */
    @FormUrlEncoded
    @POST("b11_01_01_Area/delOneFace.call")
    Observable<ResponseResult<Object>> delFace(@FieldMap Map<String, Object> map);

    /**
     * Posts kickOutGroup under a02_03_01. inviteJoinGroup shares that area but takes string
     * values.
     */
    @FormUrlEncoded
    @POST("a02_03_01_Area/kickOutGroup.call")
    Observable<ResponseResult<Object>> delGroupMember(@FieldMap Map<String, Object> map);

    /**
     * Posts delMyMutualHelp under a03_06_01 with string values. delRewardsA11 posts an action of
     * the same name under a11_05_02 with Object values.
     */
    @FormUrlEncoded
    @POST("a03_06_01_Area/delMyMutualHelp.call")
    Observable<ResponseResult<Object>> delMyMutualHelp(@FieldMap HashMap<String, String> map);

    /**
     * Shares a13_01_03 with putRemarksUsefulA13 and submitCommentA13.
     */
    @FormUrlEncoded
    @POST("a13_01_03_Area/delNote.call")
    Observable<ResponseResult<Object>> delNote(@FieldMap Map<String, Object> map);

    /**
     * G03-12-06-Area 删除并退出讨论组接口
     */
    @FormUrlEncoded
    @POST("g03_12_06_Area/delTalkGroup.call")
    Observable<ResponseResult> delOrQuitDiscuss(@FieldMap Map<String, Object> map);

    /**
     * Posts quitGroup under a02_02_03, next to isSavedAddressBook and updateGroupNameOrAffiche. It
     * is a different endpoint from delOrQuitDiscuss.
     */
    @FormUrlEncoded
    @POST("a02_02_03_Area/quitGroup.call")
    Observable<ResponseResult<Object>> delOrQuitGroup(@FieldMap Map<String, Object> map);

    /**
     * The a11_05_02 counterpart of delMyMutualHelp. It accepts any Map<String, Object>.
     */
    @FormUrlEncoded
    @POST("a11_05_02_Area/delMyMutualHelp.call")
    Observable<ResponseResult<Object>> delRewardsA11(@FieldMap Map<String, Object> map);

    /**
     * Under cc21_01_02. getMyShareGoods reads the list from cc21_01_01.
     */
    @FormUrlEncoded
    @POST("cc21_01_02_Area/delShareGoods.call")
    Observable<ResponseResult<Object>> delShareGoods(@FieldMap Map<String, Object> map);

    /**
     * Posts delCoupon under d09_01_02, the same area as getShopCouponList.
     */
    @FormUrlEncoded
    @POST("d09_01_02_Area/delCoupon.call")
    Observable<ResponseResult<Object>> delShopDiscounts(@FieldMap Map<String, Object> map);

    /**
     * Shares d07_01_08 with getShopProjectList and updateShopProjectStatus.
     */
    @FormUrlEncoded
    @POST("d07_01_08_Area/delShopProject.call")
    Observable<ResponseResult<Object>> delShopProject(@FieldMap Map<String, Object> map);

    /**
     * Posts delCircs under e06_01_06. For the delTopic action, use aDelTopic.
     */
    @FormUrlEncoded
    @POST("e06_01_06_Area/delCircs.call")
    Observable<ResponseResult<Object>> delTopic(@FieldMap Map<String, Object> map);

    /**
     * Shares a01_08_06 with joinUnion.
     */
    @FormUrlEncoded
    @POST("a01_08_06_Area/delUnion.call")
    Observable<ResponseResult<Object>> delUnion(@FieldMap Map<String, Object> map);

    /**
     * Under a01_07_01. getUnusedDetail uses a01_07_03 and releaseUnused uses a01_04_02.
     */
    @FormUrlEncoded
    @POST("a01_07_01_Area/delUnused.call")
    Observable<ResponseResult<Object>> delUnused(@FieldMap Map<String, Object> map);

    /**
     * The only a04_09_01 call. The view detail calls sit under a04_09_03.
     */
    @FormUrlEncoded
    @POST("a04_09_01_Area/delView.call")
    Observable<ResponseResult<Object>> delView(@FieldMap Map<String, Object> map);

    /**
     * Part of the d12_07_02 group with getWifiCount, getWifiRecord, getWifiRedBag and
     * setWifiRedBag.
     */
    @FormUrlEncoded
    @POST("d12_07_02_Area/delWifiRedBag.call")
    Observable<ResponseResult<Object>> delWifiRedBag(@FieldMap Map<String, Object> map);

    /**
     * Shares g06_02_02 with disposeJoinGroup and getMyInform.
     */
    @FormUrlEncoded
    @POST("g06_02_02_Area/disposeApplyManager.call")
    Observable<ResponseResult<Object>> disposeApplyManager(@FieldMap Map<String, Object> map);

    /**
     * Same area and map type as disposeApplyManager.
     */
    @FormUrlEncoded
    @POST("g06_02_02_Area/disposeJoinGroup.call")
    Observable<ResponseResult<Object>> disposeJoinGroup(@FieldMap Map<String, Object> map);

    @Streaming
    @GET
    Observable<ResponseBody> downloadImg(@Url String url);

    /**
     * Shares d16_01_01 with getDrawInfo.
     */
    @FormUrlEncoded
    @POST("d16_01_01_Area/drawAdvertisement.call")
    Observable<ResponseResult<Object>> drawAdvertisement(@FieldMap Map<String, Object> map);

    /**
     * Same path as getShopCoupons. This one accepts any Map<String, Object>, while getShopCoupons
     * insists on a HashMap.
     */
    @FormUrlEncoded
    @POST("d03_09_02_Area/drawCoupon.call")
    Observable<ResponseResult<Object>> drawCoupon(@FieldMap Map<String, Object> map);

    /**
     * The only a03_07_05 call. It needs a HashMap argument.
     */
    @FormUrlEncoded
    @POST("a03_07_05_Area/drawSkill.call")
    Observable<ResponseResult<Object>> drawSkill(@FieldMap HashMap<String, Object> map);

    /**
     * Part of the d11_01_03 category group, alongside addCategory and delCategory.
     */
    @FormUrlEncoded
    @POST("d11_01_03_Area/editCategory.call")
    Observable<ResponseResult<Object>> editCategory(@FieldMap Map<String, Object> map);

    /**
     * Shares a03_05_03 with updateMySkill. Both take HashMap<String, Object>.
     */
    @FormUrlEncoded
    @POST("a03_05_03_Area/editMySkillDecla.call")
    Observable<ResponseResult<Object>> editMySkillDecla(@FieldMap HashMap<String, Object> map);

    /**
     * Shares cc06_01_06 with getGoodsDetail, getMySharingList and manageMySharingGoods.
     */
    @FormUrlEncoded
    @POST("cc06_01_06_Area/editSharingGoods.call")
    Observable<ResponseResult<Object>> editSharingGoods(@FieldMap Map<String, Object> map);

    /**
     * Shares a10_03_02 with setCollectConne and setLinkNum.
     */
    @FormUrlEncoded
    @POST("a10_03_02_Area/editorConne.call")
    Observable<ResponseResult<Object>> editorConne(@FieldMap Map<String, Object> map);

    /**
     * Part of d03_09_02 with drawCoupon, getCurrentCouponDetail and sweepCode.
     */
    @FormUrlEncoded
    @POST("d03_09_02_Area/estimateCanUse.call")
    Observable<ResponseResult<Object>> estimateCanUse(@FieldMap Map<String, Object> map);

    /**
     * Shares a08_01_01 with getChannelList.
     */
    @FormUrlEncoded
    @POST("a08_01_01_Area/focusChannelGroup.call")
    Observable<ResponseResult<Object>> focusChannelGroup(@FieldMap Map<String, Object> map);

    /**
     * Under a12_02_02. showChatRoom uses a12_02_01.
     */
    @FormUrlEncoded
    @POST("a12_02_02_Area/focusChatRoom.call")
    Observable<ResponseResult<Object>> focusChatRoom(@FieldMap Map<String, Object> map);

    /**
     * Shares a04_01_01 with getCircleAllList. The path segment is spelled focusCricle as the
     * server expects.
     */
    @FormUrlEncoded
    @POST("a04_01_01_Area/focusCricle.call")
    Observable<ResponseResult<Object>> focusCricle(@FieldMap Map<String, Object> map);

    /**
     * The only d03_08_02 call. Each getAbate call sits in its own d03 area.
     */
    @FormUrlEncoded
    @POST("d03_08_02_Area/getAbateCoupon.call")
    Observable<ResponseResult<Object>> getAbateCoupon(@FieldMap Map<String, Object> map);

    /**
     * Under d03_02_03. getShopCategory is one area number below.
     */
    @FormUrlEncoded
    @POST("d03_02_03_Area/getAbateShop.call")
    Observable<ResponseResult<Object>> getAbateShop(@FieldMap Map<String, Object> map);

    /**
     * Under d03_07_02, separate from the other VIP calls in d03_10.
     */
    @FormUrlEncoded
    @POST("d03_07_02_Area/getAbateVIP.call")
    Observable<ResponseResult<Object>> getAbateVIP(@FieldMap Map<String, Object> map);

    /**
     * Shares g06_03_02 with replyComments. Both need string-only HashMap values.
     */
    @FormUrlEncoded
    @POST("g06_03_02_Area/getAboutMeInfo.call")
    Observable<ResponseResult<Object>> getAboutMeInfo(@FieldMap HashMap<String, String> map);

    /**
     * Shares a12_03_01 with getNewCircleInfoBase.
     */
    @FormUrlEncoded
    @POST("a12_03_01_Area/getActiveUsers.call")
    Observable<ResponseResult<Object>> getActiveUsers(@FieldMap Map<String, Object> map);

    /**
     * Posts getActivityDetail under a02_04_03, and the response payload is untyped.
     */
    @FormUrlEncoded
    @POST("a02_04_03_Area/getActivityDetail.call")
    Observable<ResponseResult<Object>> getActivityDetailInfo(@FieldMap Map<String, Object> map);

    /**
     * Posts getGroupActivityList under g03_07_02, the same area as isActivityCanEnter.
     */
    @FormUrlEncoded
    @POST("g03_07_02_Area/getGroupActivityList.call")
    Observable<ResponseResult<Object>> getActivityList(@FieldMap Map<String, Object> map);

    /**
     * Shares d12_01_04 with getWifiData.
     */
    @FormUrlEncoded
    @POST("d12_01_04_Area/getAdData.call")
    Observable<ResponseResult<Object>> getAdData(@FieldMap Map<String, Object> map);

    /**
     * The only d12_05_04 call.
     */
    @FormUrlEncoded
    @POST("d12_05_04_Area/getAdPrice.call")
    Observable<ResponseResult<Object>> getAdPrice(@FieldMap Map<String, Object> map);

    /**
     * Under g10_01_02 with string values. Address edits use g10_02_02.
     */
    @FormUrlEncoded
    @POST("g10_01_02_Area/getAddressList.call")
    Observable<ResponseResult<Object>> getAddressList(@FieldMap Map<String, String> map);

    /**
     * Posts zfbAuto under g11_01_05 with string-only values.
     */
    @FormUrlEncoded
    @POST("g11_01_05_Area/zfbAuto.call")
    Observable<ResponseResult<Object>> getAliAuthInfo(@FieldMap HashMap<String, String> map);

    /**
     * Shares a02_03_03 with both isAttention overloads and setAttetionStatus.
     */
    @FormUrlEncoded
    @POST("a02_03_03_Area/getAllMember.call")
    Observable<ResponseResult<Object>> getAllMember(@FieldMap Map<String, Object> map);

    /**
     * Posts getTwoKinds under a11_03_01. getKind1List posts getOneKinds in the same area.
     */
    @FormUrlEncoded
    @POST("a11_03_01_Area/getTwoKinds.call")
    Observable<ResponseResult<Object>> getAllSkillTypeList(@FieldMap Map<String, Object> map);

    /**
     * Shares d05_03_03 with getValidateAnnal. Both need a HashMap.
     */
    @FormUrlEncoded
    @POST("d05_03_03_Area/getAnnalStatistic.call")
    Observable<ResponseResult<Object>> getAnnalStatistic(@FieldMap HashMap<String, Object> map);

    /**
     * 查询是否更新
     */
    @FormUrlEncoded
    @POST("s03_01_01_Area/getAppVersion.call")
    Observable<ResponseResult<Object>> getAppVersion(@FieldMap Map<String, Object> map);

    /**
     * Shares b01_04_02 with getApplyInfo.
     */
    @FormUrlEncoded
    @POST("b01_04_02_Area/getApplyDredge.call")
    Observable<ResponseResult<Object>> getApplyDredge(@FieldMap HashMap<String, Object> map);

    /**
     * Posts getApplyInfo under b01_04_02. getShopSubmitAuthInfo posts an action of the same name
     * under d13_01_02.
     */
    @FormUrlEncoded
    @POST("b01_04_02_Area/getApplyInfo.call")
    Observable<ResponseResult<Object>> getApplyInfo(@FieldMap HashMap<String, Object> map);

    /**
     * The only cc02_01_04 call.
     */
    @FormUrlEncoded
    @POST("cc02_01_04_Area/getAssignAllGoods.call")
    Observable<ResponseResult<Object>> getAssignAllGoods(@FieldMap Map<String, Object> map);

    /**
     * E06-01-02-Area 关注列表
     */
    @FormUrlEncoded
    @POST("e06_01_02_Area/getAttentionList.call")
    Observable<ResponseResult<Object>> getAttentionList(@FieldMap Map<String, Object> map);

    /**
     * Shares e05_05_01 with setAttest, and both take string values.
     */
    @FormUrlEncoded
    @POST("e05_05_01_Area/getAttest.call")
    Observable<ResponseResult<Object>> getAttest(@FieldMap HashMap<String, String> map);

    /**
     * Under d11_01_02. The path segment is spelled getBackgroudImage as the server expects.
     */
    @FormUrlEncoded
    @POST("d11_01_02_Area/getBackgroudImage.call")
    Observable<ResponseResult<Object>> getBackgroudImage(@FieldMap Map<String, Object> map);

    /**
     * The only a05_01_03 call. Yellow page listings use a05_01_02.
     */
    @FormUrlEncoded
    @POST("a05_01_03_Area/getBarrialWiki.call")
    Observable<ResponseResult<Object>> getBarrialWiki(@FieldMap Map<String, Object> map);

    /**
     * Posts getLastDaySpeedOrders under d05_04_03. The method getLastDaySpeedOrders posts an
     * action of the same name under d02_01_03.
     */
    @FormUrlEncoded
    @POST("d05_04_03_Area/getLastDaySpeedOrders.call")
    Observable<ResponseResult<Object>> getBeforeOrderList(@FieldMap Map<String, Object> map);

    /**
     * Posts getPoolOrders under cc10_01_01. Order actions use cc10_01_02.
     */
    @FormUrlEncoded
    @POST("cc10_01_01_Area/getPoolOrders.call")
    Observable<ResponseResult<Object>> getBorrowOrder(@FieldMap Map<String, Object> map);

    /**
     * Under c01_06_02. It accepts Object values, unlike createBridfOrder.
     */
    @FormUrlEncoded
    @POST("c01_06_02_Area/getBriefOrder.call")
    Observable<ResponseResult<Object>> getBridfOrder(@FieldMap Map<String, Object> map);

    /**
     * Shares a06_05_02 with setTopicBusiness, updateTopicBusiness and updateTopicBusinessNew.
     */
    @FormUrlEncoded
    @POST("a06_05_02_Area/getBusiness.call")
    Observable<ResponseResult<Object>> getBusiness(@FieldMap Map<String, Object> map);

    /**
     * Shares a06_04_04 with setLikeComment.
     */
    @FormUrlEncoded
    @POST("a06_04_04_Area/getBusinessComment.call")
    Observable<ResponseResult<Object>> getBusinessComment(@FieldMap Map<String, Object> map);

    /**
     * The only a06_04_03 call.
     */
    @FormUrlEncoded
    @POST("a06_04_03_Area/getBusinessDetails.call")
    Observable<ResponseResult<Object>> getBusinessDetails(@FieldMap Map<String, Object> map);

    /**
     * Part of a06_01_03 with delBusiness, setBlackUser and setTop.
     */
    @FormUrlEncoded
    @POST("a06_01_03_Area/getBusinessList.call")
    Observable<ResponseResult<Object>> getBusinessList(@FieldMap Map<String, Object> map);

    /**
     * Part of d03_05_01 with consumeVIP and getMyWallet.
     */
    @FormUrlEncoded
    @POST("d03_05_01_Area/getCanUseItem.call")
    Observable<ResponseResult<Object>> getCanUseItem(@FieldMap Map<String, Object> map);

    /**
     * The only d03_12_02 call.
     */
    @FormUrlEncoded
    @POST("d03_12_02_Area/getCanUseShop.call")
    Observable<ResponseResult<Object>> getCanUseShop(@FieldMap Map<String, Object> map);

    /**
     * 首页banner广告
     */
    @FormUrlEncoded
    @POST("g01_01_02_Area/getCarouselImage.call")
    Observable<ResponseResult<Object>> getCarouselImage(@FieldMap Map<String, Object> map);

    /**
     * Posts getCategory under c03_01_01. getGoodsCategory posts an action of the same name under
     * d11_04_03.
     */
    @FormUrlEncoded
    @POST("c03_01_01_Area/getCategory.call")
    Observable<ResponseResult<Object>> getCategory(@FieldMap Map<String, Object> map);

    /**
     * Posts getCategoryDel in the d11_01_03 group.
     */
    @FormUrlEncoded
    @POST("d11_01_03_Area/getCategoryDel.call")
    Observable<ResponseResult<Object>> getCategoryDelNum(@FieldMap Map<String, Object> map);

    /**
     * Part of the d11_01_03 category group.
     */
    @FormUrlEncoded
    @POST("d11_01_03_Area/getCategoryListNum.call")
    Observable<ResponseResult<Object>> getCategoryListNum(@FieldMap Map<String, Object> map);

    /**
     * Under c01_02_02. newGetCensus posts the same action under cc01_02_02.
     */
    @FormUrlEncoded
    @POST("c01_02_02_Area/getCensus.call")
    Observable<ResponseResult<Object>> getCensus(@FieldMap Map<String, Object> map);

    /**
     * The only a10_01_01 call.
     */
    @FormUrlEncoded
    @POST("a10_01_01_Area/getCensusRatio.call")
    Observable<ResponseResult<Object>> getCensusRatio(@FieldMap Map<String, Object> map);

    /**
     * Under a08_02_01. getMoreChannelGroup uses a08_03_01.
     */
    @FormUrlEncoded
    @POST("a08_02_01_Area/getChannelGroupList.call")
    Observable<ResponseResult<Object>> getChannelGroupList(@FieldMap Map<String, Object> map);

    /**
     * Shares a08_01_01 with focusChannelGroup.
     */
    @FormUrlEncoded
    @POST("a08_01_01_Area/getChannelList.call")
    Observable<ResponseResult<Object>> getChannelList(@FieldMap Map<String, Object> map);

    /**
     * Posts getChatMessage under c08_01_02.
     */
    @FormUrlEncoded
    @POST("c08_01_02_Area/getChatMessage.call")
    Observable<ResponseResult<Object>> getChatNeedMessage(@FieldMap Map<String, Object> map);

    /**
     * Posts valIdateCode under e03_01_02, the same area as getResetPwd. The method getCode is the
     * one that posts the getCheckCode action.
     */
    @FormUrlEncoded
    @POST("e03_01_02_Area/valIdateCode.call")
    Observable<ResponseResult<Object>> getCheckCode(@FieldMap Map<String, Object> map);

    /**
     * Posts getAllCircleList under a04_01_01.
     */
    @FormUrlEncoded
    @POST("a04_01_01_Area/getAllCircleList.call")
    Observable<ResponseResult<Object>> getCircleAllList(@FieldMap Map<String, Object> map);

    /**
     * Shares a04_02_02 with both modifyCoverPic overloads and operateCircle. getNewCircleInfoBase
     * posts an action of the same name under a12_03_01.
     */
    @FormUrlEncoded
    @POST("a04_02_02_Area/getCircleInfoBase.call")
    Observable<ResponseResult<Object>> getCircleInfoBase(@FieldMap Map<String, Object> map);

    /**
     * The only a04_01_02 call.
     */
    @FormUrlEncoded
    @POST("a04_01_02_Area/getCircleList.call")
    Observable<ResponseResult<Object>> getCircleList(@FieldMap Map<String, Object> map);

    /**
     * Shares a04_01_03 with getCircleTopicListAll, setMyView and setPoint. getNewCircleTopicList
     * uses a12_03_02.
     */
    @FormUrlEncoded
    @POST("a04_01_03_Area/getCircleTopicList.call")
    Observable<ResponseResult<Object>> getCircleTopicList(@FieldMap Map<String, Object> map);

    /**
     * Same area as getCircleTopicList, with only the action segment differing.
     */
    @FormUrlEncoded
    @POST("a04_01_03_Area/getCircleTopicListAll.call")
    Observable<ResponseResult<Object>> getCircleTopicListAll(@FieldMap Map<String, Object> map);

    /**
     * Y09-01-03 条款与隐私政策
     */
    @FormUrlEncoded
    @POST("g09_01_03_Area/getClause.call")
    Observable<ResponseResult<Object>> getClause(@FieldMap Map<String, Object> map);

    /**
     * Posts getCheckCode under e01_01_02, next to getLogin, getLoginCode, isTelRegister and
     * isThirdRegister.
     */
    @FormUrlEncoded
    @POST("e01_01_02_Area/getCheckCode.call")
    Observable<ResponseResult<Object>> getCode(@FieldMap Map<String, Object> map);

    /**
     * The only a02_01_03 call. It needs a HashMap.
     */
    @FormUrlEncoded
    @POST("a02_01_03_Area/getCollectList.call")
    Observable<ResponseResult<Object>> getCollectList(@FieldMap HashMap<String, Object> map);

    /**
     * Three methods post to g08_01_02 getNotice: this one and both getNotice overloads. This one
     * takes HashMap<String, Object>, which makes it the only one of the three that needs a HashMap
     * whose values may be non-string.
     */
    @FormUrlEncoded
    @POST("g08_01_02_Area/getNotice.call")
    Observable<ResponseResult<Object>> getCommonWebViewUrlByType(@FieldMap HashMap<String, Object> map);

    /**
     * Posts getComments under b01_10_03.
     */
    @FormUrlEncoded
    @POST("b01_10_03_Area/getComments.call")
    Observable<ResponseResult<Object>> getCommunityEvaluationList(@FieldMap HashMap<String, Object> map);

    /**
     * Posts getCommentStatist under b01_10_02, the same area as getCommunityMothRatInfo.
     */
    @FormUrlEncoded
    @POST("b01_10_02_Area/getCommentStatist.call")
    Observable<ResponseResult<Object>> getCommunityImpressionAndEvaluationCount(@FieldMap HashMap<String, Object> map);

    /**
     * Posts getGradeStatist under b01_10_02.
     */
    @FormUrlEncoded
    @POST("b01_10_02_Area/getGradeStatist.call")
    Observable<ResponseResult<Object>> getCommunityMothRatInfo(@FieldMap HashMap<String, Object> map);

    /**
     * Shares a10_01_03 with getWorkCategory.
     */
    @FormUrlEncoded
    @POST("a10_01_03_Area/getConneByOneId.call")
    Observable<ResponseResult<Object>> getConneByOneId(@FieldMap Map<String, Object> map);

    /**
     * The only a10_03_01 call.
     */
    @FormUrlEncoded
    @POST("a10_03_01_Area/getConneShow.call")
    Observable<ResponseResult<Object>> getConneShow(@FieldMap Map<String, Object> map);

    /**
     * Shares a02_01_04 with getDefaultTypeActivity and the two argument-free template calls.
     */
    @FormUrlEncoded
    @POST("a02_01_04_Area/getCooperateContent.call")
    Observable<ResponseResult<Object>> getCooperateContent(@FieldMap HashMap<String, Object> map);

    /**
     * Shares a02_05_02 with delCooperate.
     */
    @FormUrlEncoded
    @POST("a02_05_02_Area/getCooperateDetail.call")
    Observable<ResponseResult<Object>> getCooperateDetail(@FieldMap HashMap<String, Object> map);

    /**
     * The only d03_06_02 call.
     */
    @FormUrlEncoded
    @POST("d03_06_02_Area/getCouponDetail.call")
    Observable<ResponseResult<Object>> getCouponDetail(@FieldMap Map<String, Object> map);

    /**
     * Part of the d03_09_02 coupon group.
     */
    @FormUrlEncoded
    @POST("d03_09_02_Area/getCurrentCouponDetail.call")
    Observable<ResponseResult<Object>> getCurrentCouponDetail(@FieldMap Map<String, Object> map);

    /**
     * The only d05_01_05 call.
     */
    @FormUrlEncoded
    @POST("d05_01_05_Area/getCustomerList.call")
    Observable<ResponseResult<Object>> getCustomerList(@FieldMap Map<String, Object> map);

    /**
     * The path has no "_Area" suffix on its first segment, unlike the other paths here, but it
     * resolves against the base URL in the same relative way.
     */
    @FormUrlEncoded
    @POST("g99_02_01/getDataDict.call")
    Observable<ResponseResult<Object>> getDataDict(@FieldMap HashMap<String, String> map);

    /**
     * Shares cc06_01_01 with getLendBrowseList and getNewOrderNum.
     */
    @FormUrlEncoded
    @POST("cc06_01_01_Area/getDealShareGoods.call")
    Observable<ResponseResult<Object>> getDealShareGoods(@FieldMap Map<String, Object> map);

    /**
     * Shares a04_08_03 with setMyDebate and topicDetails.
     */
    @FormUrlEncoded
    @POST("a04_08_03_Area/getDebate.call")
    Observable<ResponseResult<Object>> getDebate(@FieldMap Map<String, Object> map);

    /**
     * Posts getActivityContent under a02_01_04 with string values.
     */
    @FormUrlEncoded
    @POST("a02_01_04_Area/getActivityContent.call")
    Observable<ResponseResult<Object>> getDefaultTypeActivity(@FieldMap HashMap<String, String> map);

    /**
     * Posts getGoosListDel under d11_02_03, next to getGoosList.
     */
    @FormUrlEncoded
    @POST("d11_02_03_Area/getGoosListDel.call")
    Observable<ResponseResult<Object>> getDelGoosList(@FieldMap Map<String, Object> map);

    /**
     * 讨论组信息
     */
    @FormUrlEncoded
    @POST("g03_12_04_Area/getTalkGroupDetail.call")
    Observable<ResponseResult<DiscussDetailBean.DataBean>> getDiscussDetailInfo(@FieldMap Map<String, Object> map);

    /**
     * G03-06-02-Area 讨论组列表
     */
    @FormUrlEncoded
    @POST("g03_06_02_Area/getSeminarList.call")
    Observable<ResponseResult<Object>> getDiscussList(@FieldMap Map<String, Object> map);

    /**
     * Under d01_01_04. It needs string-only HashMap values.
     */
    @FormUrlEncoded
    @POST("d01_01_04_Area/getDownstairsShops.call")
    Observable<ResponseResult<Object>> getDownstairsShops(@FieldMap HashMap<String, String> map);

    /**
     * Shares d16_01_01 with drawAdvertisement.
     */
    @FormUrlEncoded
    @POST("d16_01_01_Area/getDrawInfo.call")
    Observable<ResponseResult<Object>> getDrawInfo(@FieldMap Map<String, Object> map);

    /**
     * Shares b11_01_01 with delFace.
     */
    @FormUrlEncoded
    @POST("b11_01_01_Area/getFaceList.call")
    Observable<ResponseResult<Object>> getFaceList(@FieldMap Map<String, Object> map);

    /**
     * Posts getFamilyInfo under e06_04_02. setFamilyStatus writes back under the same area.
     */
    @FormUrlEncoded
    @POST("e06_04_02_Area/getFamilyInfo.call")
    Observable<ResponseResult<Object>> getFamilyStatusList(@FieldMap Map<String, Object> map);

    /**
     * Part of the e06_01_02 group.
     */
    @FormUrlEncoded
    @POST("e06_01_02_Area/getFanList.call")
    Observable<ResponseResult<Object>> getFanList(@FieldMap Map<String, Object> map);

    /**
     * Shares c02_01_02 with getFilterInfo and getSortGoods.
     */
    @FormUrlEncoded
    @POST("c02_01_02_Area/getFilterGoods.call")
    Observable<ResponseResult<Object>> getFilterGoods(@FieldMap Map<String, Object> map);

    /**
     * Same area as getFilterGoods.
     */
    @FormUrlEncoded
    @POST("c02_01_02_Area/getFilterInfo.call")
    Observable<ResponseResult<Object>> getFilterInfo(@FieldMap Map<String, Object> map);

    /**
     * Shares c01_01_06 with getNeighbourShare and getShareByOne.
     */
    @FormUrlEncoded
    @POST("c01_01_06_Area/getFilterShare.call")
    Observable<ResponseResult<Object>> getFilterShare(@FieldMap Map<String, Object> map);

    /**
     * Posts getFloor under a01_01_04. getListFloor posts an action of the same name under
     * e04_03_03.
     */
    @FormUrlEncoded
    @POST("a01_01_04_Area/getFloor.call")
    Observable<ResponseResult<Object>> getFloor(@FieldMap Map<String, Object> map);

    /**
     * Shares a13_01_01 with getJoinFolksUsers.
     */
    @FormUrlEncoded
    @POST("a13_01_01_Area/getFolksCircleBase.call")
    Observable<ResponseResult<Object>> getFolksCircleBase(@FieldMap Map<String, Object> map);

    /**
     * Shares a13_03_01 with operateFolksAct.
     */
    @FormUrlEncoded
    @POST("a13_03_01_Area/getFolksNoteDetail.call")
    Observable<ResponseResult<Object>> getFolksNoteDetail(@FieldMap Map<String, Object> map);

    /**
     * Under a13_01_02. getVillagerList posts getFolksNoteList under a13_02_01.
     */
    @FormUrlEncoded
    @POST("a13_01_02_Area/getFolksNotes.call")
    Observable<ResponseResult<Object>> getFolksNotes(@FieldMap Map<String, Object> map);

    /**
     * The only c05_03_06 call.
     */
    @FormUrlEncoded
    @POST("c05_03_06_Area/getFreeInfo.call")
    Observable<ResponseResult<Object>> getFreeInfo(@FieldMap Map<String, Object> map);

    /**
     * Shares c05_02_04 with getOwnData.
     */
    @FormUrlEncoded
    @POST("c05_02_04_Area/getFreeList.call")
    Observable<ResponseResult<Object>> getFreeList(@FieldMap Map<String, Object> map);

    /**
     * The only c05_04_05 call.
     */
    @FormUrlEncoded
    @POST("c05_04_05_Area/getFreePay.call")
    Observable<ResponseResult<Object>> getFreePay(@FieldMap Map<String, Object> map);

    /**
     * Posts getCategory under d11_04_03, a different endpoint from getCategory in c03_01_01.
     */
    @FormUrlEncoded
    @POST("d11_04_03_Area/getCategory.call")
    Observable<ResponseResult<Object>> getGoodsCategory(@FieldMap Map<String, Object> map);

    /**
     * Posts getGoodsDetail under cc06_01_06. getShareGoodsDetail posts an action of the same name
     * under cc01_04_03.
     */
    @FormUrlEncoded
    @POST("cc06_01_06_Area/getGoodsDetail.call")
    Observable<ResponseResult<Object>> getGoodsDetail(@FieldMap Map<String, Object> map);

    /**
     * Shares d11_03_02 with inputbarCode, setGoodsInfo and updateGoodsInfo.
     */
    @FormUrlEncoded
    @POST("d11_03_02_Area/getGoodsInfo.call")
    Observable<ResponseResult<Object>> getGoodsInfo(@FieldMap Map<String, Object> map);

    /**
     * Shares cc01_04_07 with replypoint and setGoodsMsg. All three require Map<String, String>.
     */
    @FormUrlEncoded
    @POST("cc01_04_07_Area/getGoodsMessage.call")
    Observable<ResponseResult<Object>> getGoodsMessage(@FieldMap Map<String, String> map);

    /**
     * Shares g06_02_03 with getShareOrder.
     */
    @FormUrlEncoded
    @POST("g06_02_03_Area/getGoodsOrder.call")
    Observable<ResponseResult<Object>> getGoodsOrder(@FieldMap Map<String, Object> map);

    /**
     * Shares cc01_07_08 with setCommentOperateC07. Both take string-only HashMap values.
     */
    @FormUrlEncoded
    @POST("cc01_07_08_Area/getGoodsRemarks.call")
    Observable<ResponseResult<Object>> getGoodsRemarks(@FieldMap HashMap<String, String> map);

    /**
     * Part of d11_02_03 with getDelGoosList.
     */
    @FormUrlEncoded
    @POST("d11_02_03_Area/getGoosList.call")
    Observable<ResponseResult<Object>> getGoosList(@FieldMap Map<String, Object> map);

    /**
     * The only a02_01_05 call.
     */
    @FormUrlEncoded
    @POST("a02_01_05_Area/getGroupBase.call")
    Observable<ResponseResult<Object>> getGroupBase(@FieldMap Map<String, Object> map);

    /**
     * Parameterised with GroupBaseInfoBean, so the response converter builds that type for the
     * payload and callers get it without a cast, unlike the Object-typed calls.
     */
    @FormUrlEncoded
    @POST("a02_01_01_Area/getGroupInfo.call")
    Observable<ResponseResult<GroupBaseInfoBean>> getGroupBaseInfo(@FieldMap Map<String, Object> map);

    /**
     * Shares a02_02_02 with getUserBaseInfo.
     */
    @FormUrlEncoded
    @POST("a02_02_02_Area/getGroupDetail.call")
    Observable<ResponseResult<Object>> getGroupDetailInfo(@FieldMap Map<String, Object> map);

    /**
     * 获取群红包详情
     */
    @FormUrlEncoded
    @POST("p03_02_02_Area/queryGroupRedBagDetail.call")
    Observable<ResponseResult<Object>> getGroupRedBagDetail(@FieldMap HashMap<String, String> map);

    /**
     * Posts queryGroupRedBagType under p03_02_02, the same area as getGroupRedBagDetail and
     * openGroupRedBag.
     */
    @FormUrlEncoded
    @POST("p03_02_02_Area/queryGroupRedBagType.call")
    Observable<ResponseResult<Object>> getGroupRedBagInfo(@FieldMap HashMap<String, String> map);

    /**
     * Same path as queryMyBalanceRecord. This variant requires a HashMap, while
     * queryMyBalanceRecord accepts any Map<String, Object>.
     */
    @FormUrlEncoded
    @POST("p03_01_02_Area/queryMyBalanceRecord.call")
    Observable<ResponseResult<Object>> getGroupRedPackageTotalMoney(@FieldMap HashMap<String, Object> map);

    /**
     * Shares b01_01_04 with getPropertyCensus.
     */
    @FormUrlEncoded
    @POST("b01_01_04_Area/getHandpickServe.call")
    Observable<ResponseResult<Object>> getHandpickServe(@FieldMap Map<String, Object> map);

    /**
     * The only b01_06_02 call.
     */
    @FormUrlEncoded
    @POST("b01_06_02_Area/getHomemakingRange.call")
    Observable<ResponseResult<Object>> getHomemakingRange(@FieldMap Map<String, Object> map);

    /**
     * The only cc02_02_03 call. It needs a HashMap.
     */
    @FormUrlEncoded
    @POST("cc02_02_03_Area/getHotAllGoods.call")
    Observable<ResponseResult<Object>> getHotAllGoods(@FieldMap HashMap<String, Object> map);

    /**
     * Shares e04_01_03 with getListCity.
     */
    @FormUrlEncoded
    @POST("e04_01_03_Area/getHotCity.call")
    Observable<ResponseResult<Object>> getHotCity(@FieldMap Map<String, Object> map);

    /**
     * Shares a13_01_04 with changeHometown.
     */
    @FormUrlEncoded
    @POST("a13_01_04_Area/getHotHometown.call")
    Observable<ResponseResult<Object>> getHotHometown(@FieldMap Map<String, Object> map);

    /**
     * Shares a04_10_01 with searchCircle and searchTopicAndView.
     */
    @FormUrlEncoded
    @POST("a04_10_01_Area/getHotSearch.call")
    Observable<ResponseResult<Object>> getHotSearch(@FieldMap Map<String, Object> map);

    /**
     * The only a04_08_04 call.
     */
    @FormUrlEncoded
    @POST("a04_08_04_Area/getHotTopic.call")
    Observable<ResponseResult<Object>> getHotTopic(@FieldMap Map<String, Object> map);

    /**
     * The only c06_01_02 call.
     */
    @FormUrlEncoded
    @POST("c06_01_02_Area/getHotWish.call")
    Observable<ResponseResult<Object>> getHotWish(@FieldMap Map<String, Object> map);

    /**
     * Posts getHotWords under a03_02_03. The method getHotWords posts an action of the same name
     * under d01_02_03.
     */
    @FormUrlEncoded
    @POST("a03_02_03_Area/getHotWords.call")
    Observable<ResponseResult<Object>> getHotWord(@FieldMap Map<String, Object> map);

    /**
     * The d01_02_03 getHotWords call, which is separate from getHotWord.
     */
    @FormUrlEncoded
    @POST("d01_02_03_Area/getHotWords.call")
    Observable<ResponseResult<Object>> getHotWords(@FieldMap Map<String, Object> map);

    /**
     * Under e05_01_03 with string values. setHouseInfo writes under e04_03_03.
     */
    @FormUrlEncoded
    @POST("e05_01_03_Area/getHouseInfo.call")
    Observable<ResponseResult<Object>> getHouseInfo(@FieldMap HashMap<String, String> map);

    /**
     * The only a14_01_01 call.
     */
    @FormUrlEncoded
    @POST("a14_01_01_Area/getIndexChat.call")
    Observable<ResponseResult<Object>> getIndexChat(@FieldMap Map<String, Object> map);

    /**
     * Under a12_01_01. getMoreChatRoom uses a12_01_02.
     */
    @FormUrlEncoded
    @POST("a12_01_01_Area/getIndexChatRoom.call")
    Observable<ResponseResult<Object>> getIndexChatRoom(@FieldMap Map<String, Object> map);

    /**
     * The only cc02_01_01 call.
     */
    @FormUrlEncoded
    @POST("cc02_01_01_Area/getIndexIconSet.call")
    Observable<ResponseResult<Object>> getIndexIconSet(@FieldMap Map<String, Object> map);

    /**
     * Shares a05_01_02 with getYellowPages.
     */
    @FormUrlEncoded
    @POST("a05_01_02_Area/getIndexYellowPageList.call")
    Observable<ResponseResult<Object>> getIndexYellowPageList(@FieldMap Map<String, Object> map);

    /**
     * Shares b01_09_02 with getWuyeCommentLabel and putPropertyComment.
     */
    @FormUrlEncoded
    @POST("b01_09_02_Area/getIsComment.call")
    Observable<ResponseResult<Object>> getIsComment(@FieldMap Map<String, Object> map);

    /**
     * Shares c01_07_04 with issueShare.
     */
    @FormUrlEncoded
    @POST("c01_07_04_Area/getIssueOption.call")
    Observable<ResponseResult<Object>> getIssueOption(@FieldMap Map<String, Object> map);

    /**
     * Shares c03_02_02 with getTwoCategory.
     */
    @FormUrlEncoded
    @POST("c03_02_02_Area/getItemize.call")
    Observable<ResponseResult<Object>> getItemize(@FieldMap Map<String, Object> map);

    /**
     * Same a13_01_01 area as getFolksCircleBase.
     */
    @FormUrlEncoded
    @POST("a13_01_01_Area/getJoinFolksUsers.call")
    Observable<ResponseResult<Object>> getJoinFolksUsers(@FieldMap Map<String, Object> map);

    /**
     * Posts getOneKinds in the a11_03_01 area that getAllSkillTypeList also uses.
     */
    @FormUrlEncoded
    @POST("a11_03_01_Area/getOneKinds.call")
    Observable<ResponseResult<Object>> getKind1List(@FieldMap Map<String, Object> map);

    /**
     * Shares d02_01_03 with getNowSpeedOrders.
     */
    @FormUrlEncoded
    @POST("d02_01_03_Area/getLastDaySpeedOrders.call")
    Observable<ResponseResult<Object>> getLastDaySpeedOrders(@FieldMap Map<String, Object> map);

    /**
     * Part of cc06_01_01 with getDealShareGoods.
     */
    @FormUrlEncoded
    @POST("cc06_01_01_Area/getLendBrowseList.call")
    Observable<ResponseResult<Object>> getLendBrowseList(@FieldMap Map<String, Object> map);

    /**
     * G03-07-01-Area 点赞活动列表
     */
    @FormUrlEncoded
    @POST("g03_07_01_Area/getLikeGroupActivity.call")
    Observable<ResponseResult<Object>> getLikeActivityList(@FieldMap Map<String, Object> map);

    /**
     * G03-06-01-Area 讨论组（群）列表-点赞后的热门讨论组列表
     */
    @FormUrlEncoded
    @POST("g03_06_01_Area/getLikeSeminar.call")
    Observable<ResponseResult<Object>> getLikeDiscussList(@FieldMap Map<String, Object> map);

    /**
     * Under cc02_01_02. The related getLikeLifeTwo calls use cc02_04.
     */
    @FormUrlEncoded
    @POST("cc02_01_02_Area/getLikeLifeOne.call")
    Observable<ResponseResult<Object>> getLikeLifeOne(@FieldMap Map<String, Object> map);

    /**
     * Under cc02_04_02. Its goods list is one area number up.
     */
    @FormUrlEncoded
    @POST("cc02_04_02_Area/getLikeLifeTwo.call")
    Observable<ResponseResult<Object>> getLikeLifeTwo(@FieldMap Map<String, Object> map);

    /**
     * Under cc02_04_03.
     */
    @FormUrlEncoded
    @POST("cc02_04_03_Area/getLikeLifeTwoGoods.call")
    Observable<ResponseResult<Object>> getLikeLifeTwoGoods(@FieldMap Map<String, Object> map);

    /**
     * G03-03-02-Area 获取得赞用户列表
     */
    @Deprecated
    @FormUrlEncoded
    @POST("g03_03_02_Area/getLikeMember.call")
    Observable<ResponseResult<GroupMemberBean>> getLikeMemberList(@FieldMap Map<String, Object> map);

    /**
     * Posts getLateContact under g06_01_03, the same area as updateMsgRead.
     */
    @FormUrlEncoded
    @POST("g06_01_03_Area/getLateContact.call")
    Observable<ResponseResult<Object>> getLinkManInfo(@FieldMap HashMap<String, String> map);

    /**
     * Posts getCityList under e04_01_03.
     */
    @FormUrlEncoded
    @POST("e04_01_03_Area/getCityList.call")
    Observable<ResponseResult<Object>> getListCity(@FieldMap Map<String, Object> map);

    /**
     * Posts getCommunityList under e04_02_03. The search variant uses e04_02_02.
     */
    @FormUrlEncoded
    @POST("e04_02_03_Area/getCommunityList.call")
    Observable<ResponseResult<Object>> getListCommunity(@FieldMap Map<String, Object> map);

    /**
     * Posts getFloor under e04_03_03, with getListStation and setHouseInfo.
     */
    @FormUrlEncoded
    @POST("e04_03_03_Area/getFloor.call")
    Observable<ResponseResult<Object>> getListFloor(@FieldMap Map<String, Object> map);

    /**
     * Posts getStation under e04_03_03.
     */
    @FormUrlEncoded
    @POST("e04_03_03_Area/getStation.call")
    Observable<ResponseResult<Object>> getListStation(@FieldMap Map<String, Object> map);

    /**
     * Same path as getVideoParam but with string-only values. getVideoParam needs a HashMap of
     * Objects, so the two methods do not take the same map type.
     */
    @FormUrlEncoded
    @POST("d10_02_03_Area/getVideoParam.call")
    Observable<ResponseResult<Object>> getLiveParams(@FieldMap Map<String, String> map);

    /**
     * Posts getLocalizerCity under e04_01_02, the same area as getSearchCity.
     */
    @FormUrlEncoded
    @POST("e04_01_02_Area/getLocalizerCity.call")
    Observable<ResponseResult<Object>> getLocationCity(@FieldMap Map<String, Object> map);

    /**
     * 登录接口
     */
    @FormUrlEncoded
    @POST("e01_01_02_Area/login.call")
    Observable<ResponseResult<Object>> getLogin(@FieldMap Map<String, Object> map);

    /**
     * 验证码登录接口
     */
    @FormUrlEncoded
    @POST("e01_01_02_Area/checkCodeLogin.call")
    Observable<ResponseResult<Object>> getLoginCode(@FieldMap Map<String, Object> map);

    /**
     * Under a08_03_01.
     */
    @FormUrlEncoded
    @POST("a08_03_01_Area/getMoreChannelGroup.call")
    Observable<ResponseResult<Object>> getMoreChannelGroup(@FieldMap Map<String, Object> map);

    /**
     * Under a12_01_02, one area number above getIndexChatRoom.
     */
    @FormUrlEncoded
    @POST("a12_01_02_Area/getMoreChatRoom.call")
    Observable<ResponseResult<Object>> getMoreChatRoom(@FieldMap Map<String, Object> map);

    /**
     * The only a14_01_02 call. It needs a HashMap.
     */
    @FormUrlEncoded
    @POST("a14_01_02_Area/getMoreGroup.call")
    Observable<ResponseResult<Object>> getMoreGroup(@FieldMap HashMap<String, Object> map);

    /**
     * The only cc20_02_01 call.
     */
    @FormUrlEncoded
    @POST("cc20_02_01_Area/getMoreShareGoods.call")
    Observable<ResponseResult<Object>> getMoreShareGoods(@FieldMap Map<String, Object> map);

    /**
     * Shares a03_10_03 with setReceive. Both need string-only HashMap values.
     */
    @FormUrlEncoded
    @POST("a03_10_03_Area/getMutualHelpDetail.call")
    Observable<ResponseResult<Object>> getMutualHelpDetail(@FieldMap HashMap<String, String> map);

    /**
     * The only a03_01_05 call.
     */
    @FormUrlEncoded
    @POST("a03_01_05_Area/getMutualHelpList.call")
    Observable<ResponseResult<Object>> getMutualHelpList(@FieldMap HashMap<String, Object> map);

    /**
     * The only a03_04_03 call.
     */
    @FormUrlEncoded
    @POST("a03_04_03_Area/getMutualHelpSearch.call")
    Observable<ResponseResult<Object>> getMutualHelpSearch(@FieldMap Map<String, Object> map);

    /**
     * The only p02_07_02 call.
     */
    @FormUrlEncoded
    @POST("p02_07_02_Area/getMyApproveInfo.call")
    Observable<ResponseResult<Object>> getMyApproveInfo(@FieldMap Map<String, Object> map);

    /**
     * The only p02_11_02 call.
     */
    @FormUrlEncoded
    @POST("p02_11_02_Area/getMyBalanceList.call")
    Observable<ResponseResult<Object>> getMyBalanceList(@FieldMap HashMap<String, Object> map);

    /**
     * Shares a06_03_02 with undockWantUserId.
     */
    @FormUrlEncoded
    @POST("a06_03_02_Area/getMyBlackList.call")
    Observable<ResponseResult<Object>> getMyBlackList(@FieldMap Map<String, Object> map);

    /**
     * Posts getDebitOrder under cc07_03_03, the same area as setShareQR and toReturn.
     */
    @FormUrlEncoded
    @POST("cc07_03_03_Area/getDebitOrder.call")
    Observable<ResponseResult<Object>> getMyBorrowingBorrowingList(@FieldMap Map<String, Object> map);

    /**
     * Posts getBorrowOrderHistory under cc07_05_03, the same area as getShareCommentLabels and
     * postShareEvaluation.
     */
    @FormUrlEncoded
    @POST("cc07_05_03_Area/getBorrowOrderHistory.call")
    Observable<ResponseResult<Object>> getMyBorrowingHistoryList(@FieldMap Map<String, Object> map);

    /**
     * Part of cc07_01_03 with cancelMyBorrowOrder and getOrderdetail.
     */
    @FormUrlEncoded
    @POST("cc07_01_03_Area/getMyBorrowingList.call")
    Observable<ResponseResult<Object>> getMyBorrowingList(@FieldMap Map<String, Object> map);

    /**
     * The only a06_02_02 call.
     */
    @FormUrlEncoded
    @POST("a06_02_02_Area/getMyBusinessList.call")
    Observable<ResponseResult<Object>> getMyBusinessList(@FieldMap Map<String, Object> map);

    /**
     * The only p02_09_02 call.
     */
    @FormUrlEncoded
    @POST("p02_09_02_Area/getMyCanCoinList.call")
    Observable<ResponseResult<Object>> getMyCanCoinList(@FieldMap HashMap<String, Object> map);

    /**
     * Posts getMyBalanceRecord under p02_10_02. This is a different endpoint from
     * queryMyBalanceRecord in p03_01_02.
     */
    @FormUrlEncoded
    @POST("p02_10_02_Area/getMyBalanceRecord.call")
    Observable<ResponseResult<Object>> getMyChangeTotal(@FieldMap HashMap<String, Object> map);

    /**
     * Shares a04_04_01 with publishTopic.
     */
    @FormUrlEncoded
    @POST("a04_04_01_Area/getMyCircleList.call")
    Observable<ResponseResult<Object>> getMyCircleList(@FieldMap Map<String, Object> map);

    /**
     * Shares cc20_04_01 with issueShareGoods.
     */
    @FormUrlEncoded
    @POST("cc20_04_01_Area/getMyGoodsDetail.call")
    Observable<ResponseResult<Object>> getMyGoodsDetail(@FieldMap Map<String, Object> map);

    /**
     * The only g06_07_03 call.
     */
    @FormUrlEncoded
    @POST("g06_07_03_Area/getMyGroupList.call")
    Observable<ResponseResult<Object>> getMyGroupList(@FieldMap HashMap<String, Object> map);

    /**
     * Shares p02_08_02 with getMyIceCoinNum.
     */
    @FormUrlEncoded
    @POST("p02_08_02_Area/getMyIceCoinList.call")
    Observable<ResponseResult<Object>> getMyIceCoinList(@FieldMap Map<String, Object> map);

    /**
     * Same area as getMyIceCoinList.
     */
    @FormUrlEncoded
    @POST("p02_08_02_Area/getMyIceCoinNum.call")
    Observable<ResponseResult<Object>> getMyIceCoinNum(@FieldMap Map<String, Object> map);

    /**
     * Posts getMyInfoList under e06_02_02. The getMyInfo action itself is reached by getUserInfo
     * under e06_01_02 and by getVerityInfo under p02_04_03.
     */
    @FormUrlEncoded
    @POST("e06_02_02_Area/getMyInfoList.call")
    Observable<ResponseResult<Object>> getMyInfo(@FieldMap Map<String, Object> map);

    /**
     * Posts getMyNotices under g06_02_02.
     */
    @FormUrlEncoded
    @POST("g06_02_02_Area/getMyNotices.call")
    Observable<ResponseResult<Object>> getMyInform(@FieldMap Map<String, Object> map);

    /**
     * Under g06_05_03. checkMyIpa uses g06_10_02.
     */
    @FormUrlEncoded
    @POST("g06_05_03_Area/getMyIpa.call")
    Observable<ResponseResult<Object>> getMyIpa(@FieldMap Map<String, Object> map);

    /**
     * Part of cc08_01_02 with confirmAnOrder.
     */
    @FormUrlEncoded
    @POST("cc08_01_02_Area/getMyLendingList.call")
    Observable<ResponseResult<Object>> getMyLendingList(@FieldMap Map<String, Object> map);

    /**
     * Posts getMyMutualHelp under a03_06_02 with string values. getMyRewardsA11 posts the same
     * action under a11_05_01.
     */
    @FormUrlEncoded
    @POST("a03_06_02_Area/getMyMutualHelp.call")
    Observable<ResponseResult<Object>> getMyMutualHelp(@FieldMap HashMap<String, String> map);

    /**
     * The only g06_04_03 call.
     */
    @FormUrlEncoded
    @POST("g06_04_03_Area/getMyNewFriends.call")
    Observable<ResponseResult<Object>> getMyNewFriends(@FieldMap HashMap<String, Object> map);

    /**
     * Part of the d02_01_04 order group.
     */
    @FormUrlEncoded
    @POST("d02_01_04_Area/getMyOrderDetail.call")
    Observable<ResponseResult<Object>> getMyOrderDetail(@FieldMap Map<String, Object> map);

    /**
     * Part of the d02_01_04 order group.
     */
    @FormUrlEncoded
    @POST("d02_01_04_Area/getMyOrders.call")
    Observable<ResponseResult<Object>> getMyOrders(@FieldMap Map<String, Object> map);

    /**
     * Shares p02_06_03 with setApproveInfo.
     */
    @FormUrlEncoded
    @POST("p02_06_03_Area/getMyPhoneNum.call")
    Observable<ResponseResult<Object>> getMyPhoneNum(@FieldMap Map<String, Object> map);

    /**
     * The only a05_04_02 call.
     */
    @FormUrlEncoded
    @POST("a05_04_02_Area/getMyQuestions.call")
    Observable<ResponseResult<Object>> getMyQuestions(@FieldMap Map<String, Object> map);

    /**
     * Shares c01_02_03 with getOwnRank.
     */
    @FormUrlEncoded
    @POST("c01_02_03_Area/getMyRank.call")
    Observable<ResponseResult<Object>> getMyRank(@FieldMap Map<String, Object> map);

    /**
     * Part of the e06_01_02 group.
     */
    @FormUrlEncoded
    @POST("e06_01_02_Area/getMyRankInfo.call")
    Observable<ResponseResult<Object>> getMyRankInfo(@FieldMap Map<String, Object> map);

    /**
     * The only a05_05_02 call.
     */
    @FormUrlEncoded
    @POST("a05_05_02_Area/getMyResponse.call")
    Observable<ResponseResult<Object>> getMyResponse(@FieldMap Map<String, Object> map);

    /**
     * Part of the cc09_01_03 return group.
     */
    @FormUrlEncoded
    @POST("cc09_01_03_Area/getMyRetGoodsList.call")
    Observable<ResponseResult<Object>> getMyRetGoodsList(@FieldMap Map<String, Object> map);

    /**
     * The a11_05_01 counterpart of getMyMutualHelp, taking Object values.
     */
    @FormUrlEncoded
    @POST("a11_05_01_Area/getMyMutualHelp.call")
    Observable<ResponseResult<Object>> getMyRewardsA11(@FieldMap Map<String, Object> map);

    /**
     * Under cc21_01_01, next to delShareGoods one area number up.
     */
    @FormUrlEncoded
    @POST("cc21_01_01_Area/getMyShareGoods.call")
    Observable<ResponseResult<Object>> getMyShareGoods(@FieldMap Map<String, Object> map);

    /**
     * Posts getMyShareNum under cc06_01_02. The method getMyShareNum posts the same action under
     * c07_01_02.
     */
    @FormUrlEncoded
    @POST("cc06_01_02_Area/getMyShareNum.call")
    Observable<ResponseResult<Object>> getMyShareInfo(@FieldMap Map<String, Object> map);

    /**
     * Under c07_01_02 with string-only HashMap values.
     */
    @FormUrlEncoded
    @POST("c07_01_02_Area/getMyShareNum.call")
    Observable<ResponseResult<Object>> getMyShareNum(@FieldMap HashMap<String, String> map);

    /**
     * Posts getMyShareGoodsList under cc06_01_06.
     */
    @FormUrlEncoded
    @POST("cc06_01_06_Area/getMyShareGoodsList.call")
    Observable<ResponseResult<Object>> getMySharingList(@FieldMap Map<String, Object> map);

    /**
     * Under a03_05_02 with a HashMap. getMySkillsA11 posts the same action under a11_04_01.
     */
    @FormUrlEncoded
    @POST("a03_05_02_Area/getMySkills.call")
    Observable<ResponseResult<Object>> getMySkills(@FieldMap HashMap<String, Object> map);

    /**
     * The a11_04_01 variant. It accepts any Map<String, Object>.
     */
    @FormUrlEncoded
    @POST("a11_04_01_Area/getMySkills.call")
    Observable<ResponseResult<Object>> getMySkillsA11(@FieldMap Map<String, Object> map);

    /**
     * Under d03_05_01. getMyWalletDetail uses p02_01_02.
     */
    @FormUrlEncoded
    @POST("d03_05_01_Area/getMyWallet.call")
    Observable<ResponseResult<Object>> getMyWallet(@FieldMap Map<String, Object> map);

    /**
     * P02-01-02-Area 获取我的钱包详情
     */
    @FormUrlEncoded
    @POST("p02_01_02_Area/getMyWalletDetail.call")
    Observable<ResponseResult<Object>> getMyWalletDetail(@FieldMap Map<String, Object> map);

    /**
     * Posts getNearCoupon under d03_01_04. getNearCouponList posts the same action under
     * d03_04_02.
     */
    @FormUrlEncoded
    @POST("d03_01_04_Area/getNearCoupon.call")
    Observable<ResponseResult<Object>> getNearCoupon(@FieldMap Map<String, Object> map);

    /**
     * Shares d03_04_02 with getOddCoupon.
     */
    @FormUrlEncoded
    @POST("d03_04_02_Area/getNearCoupon.call")
    Observable<ResponseResult<Object>> getNearCouponList(@FieldMap Map<String, Object> map);

    /**
     * The only d03_01_02 call.
     */
    @FormUrlEncoded
    @POST("d03_01_02_Area/getNearDiscount.call")
    Observable<ResponseResult<Object>> getNearDiscount(@FieldMap Map<String, Object> map);

    /**
     * The only d03_01_03 call.
     */
    @FormUrlEncoded
    @POST("d03_01_03_Area/getNearSuperVIP.call")
    Observable<ResponseResult<Object>> getNearSuperVIP(@FieldMap Map<String, Object> map);

    /**
     * Shares a01_01_06 with putRemarksUseful and submitComment.
     */
    @FormUrlEncoded
    @POST("a01_01_06_Area/getNeighborNews.call")
    Observable<ResponseResult<Object>> getNeighborNews(@FieldMap Map<String, Object> map);

    /**
     * Under c01_01_06. newGetNeighbourShare posts the same action under cc01_01_06.
     */
    @FormUrlEncoded
    @POST("c01_01_06_Area/getNeighbourShare.call")
    Observable<ResponseResult<Object>> getNeighbourShare(@FieldMap Map<String, Object> map);

    /**
     * Posts getCircleInfoBase under a12_03_01, a different endpoint from getCircleInfoBase in
     * a04_02_02.
     */
    @FormUrlEncoded
    @POST("a12_03_01_Area/getCircleInfoBase.call")
    Observable<ResponseResult<Object>> getNewCircleInfoBase(@FieldMap Map<String, Object> map);

    /**
     * Posts getCircleTopicList under a12_03_02, a different endpoint from getCircleTopicList in
     * a04_01_03.
     */
    @FormUrlEncoded
    @POST("a12_03_02_Area/getCircleTopicList.call")
    Observable<ResponseResult<Object>> getNewCircleTopicList(@FieldMap Map<String, Object> map);

    /**
     * The only cc02_03_03 call.
     */
    @FormUrlEncoded
    @POST("cc02_03_03_Area/getNewGoods.call")
    Observable<ResponseResult<Object>> getNewGoods(@FieldMap HashMap<String, Object> map);

    /**
     * Shares g06_08_03 with applyJoinGroup.
     */
    @FormUrlEncoded
    @POST("g06_08_03_Area/getNewGroupList.call")
    Observable<ResponseResult<Object>> getNewGroupList(@FieldMap Map<String, Object> map);

    /**
     * Part of cc06_01_01.
     */
    @FormUrlEncoded
    @POST("cc06_01_01_Area/getNewOrderNum.call")
    Observable<ResponseResult<Object>> getNewOrderNum(@FieldMap Map<String, Object> map);

    /**
     * Posts getCustomerRemarks under d04_02_03. updateNote writes to updateRemark under d05_05_01,
     * not to this area.
     */
    @FormUrlEncoded
    @POST("d04_02_03_Area/getCustomerRemarks.call")
    Observable<ResponseResult<Object>> getNote(@FieldMap HashMap<String, Object> map);

    /**
     * The overload Java picks for a HashMap<String, String> argument. It reaches the same endpoint
     * as the other getNotice methods.
     */
    @FormUrlEncoded
    @POST("g08_01_02_Area/getNotice.call")
    Observable<ResponseResult<Object>> getNotice(@FieldMap HashMap<String, String> map);

    /**
     * A HashMap<String, Object> argument lands here, because it does not match the HashMap<String,
     * String> overload. A Map<String, String> variable matches neither overload and will not
     * compile.
     */
    @FormUrlEncoded
    @POST("g08_01_02_Area/getNotice.call")
    Observable<ResponseResult<Object>> getNotice(@FieldMap Map<String, Object> map);

    /**
     * Shares d02_01_03 with getLastDaySpeedOrders. getTodayOrderList posts the same action under
     * d05_04_03.
     */
    @FormUrlEncoded
    @POST("d02_01_03_Area/getNowSpeedOrders.call")
    Observable<ResponseResult<Object>> getNowSpeedOrders(@FieldMap Map<String, Object> map);

    /**
     * Part of d03_04_02 with getNearCouponList.
     */
    @FormUrlEncoded
    @POST("d03_04_02_Area/getOddCoupon.call")
    Observable<ResponseResult<Object>> getOddCoupon(@FieldMap Map<String, Object> map);

    /**
     * The only d03_03_02 call.
     */
    @FormUrlEncoded
    @POST("d03_03_02_Area/getOddSuperVIP.call")
    Observable<ResponseResult<Object>> getOddSuperVIP(@FieldMap Map<String, Object> map);

    /**
     * Part of the b11_02_01 face group.
     */
    @FormUrlEncoded
    @POST("b11_02_01_Area/getOneFaceData.call")
    Observable<ResponseResult<Object>> getOneFaceData(@FieldMap Map<String, Object> map);

    /**
     * Shares d05_04_04 with admitDeliverGoods and getOnlineOrdersDetail.
     */
    @FormUrlEncoded
    @POST("d05_04_04_Area/getOnlineOrders.call")
    Observable<ResponseResult<Object>> getOnlineOrders(@FieldMap Map<String, Object> map);

    /**
     * Same area as getOnlineOrders.
     */
    @FormUrlEncoded
    @POST("d05_04_04_Area/getOnlineOrdersDetail.call")
    Observable<ResponseResult<Object>> getOnlineOrdersDetail(@FieldMap Map<String, Object> map);

    /**
     * Three methods post to cc01_06_04 getOption. For a HashMap<String, Object> argument Java
     * picks this overload over the Map one as the more specific match, but both send the same
     * request.
     */
    @FormUrlEncoded
    @POST("cc01_06_04_Area/getOption.call")
    Observable<ResponseResult<Object>> getOption(@FieldMap HashMap<String, Object> map);

    /**
     * C01-06-04-Area 获取规格信息
     */
    @FormUrlEncoded
    @POST("cc01_06_04_Area/getOption.call")
    Observable<ResponseResult<Object>> getOption(@FieldMap Map<String, Object> map);

    /**
     * The string-only twin of the getOption overloads, at the same URL.
     */
    @FormUrlEncoded
    @POST("cc01_06_04_Area/getOption.call")
    Observable<ResponseResult<Object>> getOptions(@FieldMap HashMap<String, String> map);

    /**
     * Shares p01_01_04 with both checkPayPwd overloads.
     */
    @FormUrlEncoded
    @POST("p01_01_04_Area/getOrderBase.call")
    Observable<ResponseResult<Object>> getOrderBase(@FieldMap Map<String, Object> map);

    /**
     * The only cc10_01_03 call.
     */
    @FormUrlEncoded
    @POST("cc10_01_03_Area/getOrderDetail.call")
    Observable<ResponseResult<Object>> getOrderDetailNew(@FieldMap Map<String, Object> map);

    /**
     * Posts getFastOrder under d05_01_03.
     */
    @FormUrlEncoded
    @POST("d05_01_03_Area/getFastOrder.call")
    Observable<ResponseResult<Object>> getOrderMessage(@FieldMap Map<String, Object> map);

    /**
     * Part of cc07_01_03. The path segment is spelled getOrderdetail as the server expects.
     */
    @FormUrlEncoded
    @POST("cc07_01_03_Area/getOrderdetail.call")
    Observable<ResponseResult<Object>> getOrderdetail(@FieldMap Map<String, Object> map);

    /**
     * Shares c05_02_04 with getFreeList.
     */
    @FormUrlEncoded
    @POST("c05_02_04_Area/getOwnData.call")
    Observable<ResponseResult<Object>> getOwnData(@FieldMap Map<String, Object> map);

    /**
     * The only c05_01_02 call.
     */
    @FormUrlEncoded
    @POST("c05_01_02_Area/getOwnPop.call")
    Observable<ResponseResult<Object>> getOwnPop(@FieldMap Map<String, Object> map);

    /**
     * Same area as getMyRank.
     */
    @FormUrlEncoded
    @POST("c01_02_03_Area/getOwnRank.call")
    Observable<ResponseResult<Object>> getOwnRank(@FieldMap Map<String, Object> map);

    /**
     * The overload for string-only HashMap values.
     */
    @FormUrlEncoded
    @POST("p01_01_02_Area/getPayDetail.call")
    Observable<ResponseResult<Object>> getPayDetail(@FieldMap HashMap<String, String> map);

    /**
     * A HashMap<String, Object> argument resolves here, not to the HashMap<String, String>
     * overload. Both overloads post to the same URL.
     */
    @FormUrlEncoded
    @POST("p01_01_02_Area/getPayDetail.call")
    Observable<ResponseResult<Object>> getPayDetail(@FieldMap Map<String, Object> map);

    /**
     * Shares g06_01_04 with getSafetyList.
     */
    @FormUrlEncoded
    @POST("g06_01_04_Area/getPayList.call")
    Observable<ResponseResult<Object>> getPayList(@FieldMap Map<String, Object> map);

    /**
     * P02-02-02-Area 获取消费记录列表
     */
    @FormUrlEncoded
    @POST("p02_02_02_Area/getPayRecord.call")
    Observable<ResponseResult<Object>> getPayRecord(@FieldMap HashMap<String, Object> map);

    /**
     * Shares g07_01_02 with subFastOrder.
     */
    @FormUrlEncoded
    @POST("g07_01_02_Area/getPaySuccessInfo.call")
    Observable<ResponseResult<Object>> getPaySuccessInfo(@FieldMap Map<String, Object> map);

    /**
     * The only g06_06_03 call.
     */
    @FormUrlEncoded
    @POST("g06_06_03_Area/getPeopleYouMayKnow.call")
    Observable<ResponseResult<Object>> getPeopleYouMayKnow(@FieldMap Map<String, Object> map);

    /**
     * Under cc01_01_04. getSharePool uses c01_01_04.
     */
    @FormUrlEncoded
    @POST("cc01_01_04_Area/getPlatPool.call")
    Observable<ResponseResult<Object>> getPlatPool(@FieldMap Map<String, Object> map);

    /**
     * The only cc01_01_05 call besides newGetShareExample.
     */
    @FormUrlEncoded
    @POST("cc01_01_05_Area/getPoolGoodsByKinds.call")
    Observable<ResponseResult<Object>> getPoolGoodsByKinds(@FieldMap Map<String, Object> map);

    /**
     * Part of b01_01_04.
     */
    @FormUrlEncoded
    @POST("b01_01_04_Area/getPropertyCensus.call")
    Observable<ResponseResult<Object>> getPropertyCensus(@FieldMap Map<String, Object> map);

    /**
     * The only a01_08_02 call. The path segment is spelled getPutOrderDeatail as the server
     * expects.
     */
    @FormUrlEncoded
    @POST("a01_08_02_Area/getPutOrderDeatail.call")
    Observable<ResponseResult<Object>> getPutOrderDeatail(@FieldMap Map<String, Object> map);

    /**
     * Posts getCode under d03_05_01. This is unrelated to the method getCode, which posts
     * getCheckCode under e01_01_02.
     */
    @FormUrlEncoded
    @POST("d03_05_01_Area/getCode.call")
    Observable<ResponseResult<Object>> getQrCode(@FieldMap Map<String, Object> map);

    /**
     * Same path as getQuestions. Object values are converted with toString.
     */
    @FormUrlEncoded
    @POST("e05_03_03_Area/getQuestion.call")
    Observable<ResponseResult<Object>> getQuestion(@FieldMap HashMap<String, Object> map);

    /**
     * Same URL as getQuestion but string-only. The names differ, so the caller picks the map type
     * by choosing the method.
     */
    @FormUrlEncoded
    @POST("e05_03_03_Area/getQuestion.call")
    Observable<ResponseResult<Object>> getQuestions(@FieldMap HashMap<String, String> map);

    /**
     * Shares d08_01_03 with getUserEvaluationList, toRply and uploadCommentsDelApply.
     */
    @FormUrlEncoded
    @POST("d08_01_03_Area/getReasonType.call")
    Observable<ResponseResult<Object>> getReasonType(@FieldMap HashMap<String, Object> map);

    /**
     * The only b01_01_05 call.
     */
    @FormUrlEncoded
    @POST("b01_01_05_Area/getRecommendService.call")
    Observable<ResponseResult<Object>> getRecommendService(@FieldMap Map<String, Object> map);

    /**
     * Posts getWifiRedBag under e12_01_01. The method getWifiRedBag posts the same action under
     * d12_07_02.
     */
    @FormUrlEncoded
    @POST("e12_01_01_Area/getWifiRedBag.call")
    Observable<ResponseResult<Object>> getRedBag(@FieldMap Map<String, Object> map);

    /**
     * The only e12_02_01 call.
     */
    @FormUrlEncoded
    @POST("e12_02_01_Area/getRedBagList.call")
    Observable<ResponseResult<Object>> getRedBagList(@FieldMap Map<String, Object> map);

    /**
     * The string-only overload of getRedFlowerNum.
     */
    @FormUrlEncoded
    @POST("a07_01_04_Area/getRedFlowerNum.call")
    Observable<ResponseResult<Object>> getRedFlowerNum(@FieldMap HashMap<String, String> map);

    /**
     * Java sends a HashMap<String, Object> here, since it does not fit the HashMap<String, String>
     * overload. Both overloads share one URL.
     */
    @FormUrlEncoded
    @POST("a07_01_04_Area/getRedFlowerNum.call")
    Observable<ResponseResult<Object>> getRedFlowerNum(@FieldMap Map<String, Object> map);

    /**
     * Under a07_01_04 with sendRedFlower. getRedFlowersRecord uses a07_02_03.
     */
    @FormUrlEncoded
    @POST("a07_01_04_Area/getRedFlowerRecord.call")
    Observable<ResponseResult<Object>> getRedFlowerRecord(@FieldMap Map<String, Object> map);

    /**
     * The a07_02_03 call, which is separate from getRedFlowerRecord.
     */
    @FormUrlEncoded
    @POST("a07_02_03_Area/getRedFlowersRecord.call")
    Observable<ResponseResult<Object>> getRedFlowersRecord(@FieldMap Map<String, Object> map);

    /**
     * Posts queryGroupSum under p03_01_02, the same area as sendGroupRedBackage.
     */
    @FormUrlEncoded
    @POST("p03_01_02_Area/queryGroupSum.call")
    Observable<ResponseResult<Object>> getRedPackageGroupNumber(@FieldMap HashMap<String, String> map);

    /**
     * Posts getRedBagMsgState under a02_01_02.
     */
    @FormUrlEncoded
    @POST("a02_01_02_Area/getRedBagMsgState.call")
    Observable<ResponseResult<Object>> getRedPackageMessageInfo(@FieldMap HashMap<String, String> map);

    /**
     * Part of cc09_02_02 with applyForRfund.
     */
    @FormUrlEncoded
    @POST("cc09_02_02_Area/getRefundReason.call")
    Observable<ResponseResult<Object>> getRefundReason(@FieldMap Map<String, Object> map);

    /**
     * 注册接口
     */
    @FormUrlEncoded
    @POST("e02_02_02_Area/register.call")
    Observable<ResponseResult<Object>> getRegister(@FieldMap Map<String, Object> map);

    /**
     * The body overload of getRegister, chosen when a RequestBody is passed. The map overload
     * applies form encoding instead.
     */
    @POST("e02_02_02_Area/register.call")
    Observable<ResponseResult<Object>> getRegister(@Body RequestBody file);

    /**
     * 重置密码接口
     */
    @FormUrlEncoded
    @POST("e03_01_02_Area/resetLogin.call")
    Observable<ResponseResult<Object>> getResetPwd(@FieldMap Map<String, Object> map);

    /**
     * Shares cc03_02_07 with setCommentOperate.
     */
    @FormUrlEncoded
    @POST("cc03_02_07_Area/getRetGoodsCommen.call")
    Observable<ResponseResult<Object>> getRetGoodsCommen(@FieldMap HashMap<String, String> map);

    /**
     * Part of the cc09_01_03 group.
     */
    @FormUrlEncoded
    @POST("cc09_01_03_Area/getRetOrderHistory.call")
    Observable<ResponseResult<Object>> getRetOrderHistory(@FieldMap Map<String, Object> map);

    /**
     * Part of the cc09_01_03 group.
     */
    @FormUrlEncoded
    @POST("cc09_01_03_Area/getRetOrderdetail.call")
    Observable<ResponseResult<Object>> getRetOrderdetail(@FieldMap Map<String, Object> map);

    /**
     * Shares a11_01_01 with getRewards.
     */
    @FormUrlEncoded
    @POST("a11_01_01_Area/getRewardAndDy.call")
    Observable<ResponseResult<Object>> getRewardAndDy(@FieldMap Map<String, Object> map);

    /**
     * Posts getHelpDetail under a11_02_01, the same area as atInvitation.
     */
    @FormUrlEncoded
    @POST("a11_02_01_Area/getHelpDetail.call")
    Observable<ResponseResult<Object>> getRewardDetail(@FieldMap Map<String, Object> map);

    /**
     * Same a11_01_01 area as getRewardAndDy.
     */
    @FormUrlEncoded
    @POST("a11_01_01_Area/getRewards.call")
    Observable<ResponseResult<Object>> getRewards(@FieldMap Map<String, Object> map);

    /**
     * Part of g06_01_04 with getPayList. Its values must be strings.
     */
    @FormUrlEncoded
    @POST("g06_01_04_Area/getSafetyList.call")
    Observable<ResponseResult<Object>> getSafetyList(@FieldMap HashMap<String, String> map);

    /**
     * Posts getLikeCity under e04_01_02.
     */
    @FormUrlEncoded
    @POST("e04_01_02_Area/getLikeCity.call")
    Observable<ResponseResult<Object>> getSearchCity(@FieldMap Map<String, Object> map);

    /**
     * Posts getLikeCommunity under e04_02_02.
     */
    @FormUrlEncoded
    @POST("e04_02_02_Area/getLikeCommunity.call")
    Observable<ResponseResult<Object>> getSearchCommunity(@FieldMap Map<String, Object> map);

    /**
     * Under c04_01_02. newGetSearchKeywords posts the same action under cc04_01_02.
     */
    @FormUrlEncoded
    @POST("c04_01_02_Area/getSearchKeywords.call")
    Observable<ResponseResult<Object>> getSearchKeywords(@FieldMap Map<String, Object> map);

    /**
     * Part of d07_02_05 with postImage, setShopProject, updateServiceItem and uploadImageForIntro.
     */
    @FormUrlEncoded
    @POST("d07_02_05_Area/getServiceType.call")
    Observable<ResponseResult<Object>> getServiceType(@FieldMap Map<String, Object> map);

    /**
     * Part of the b11_02_01 group.
     */
    @FormUrlEncoded
    @POST("b11_02_01_Area/getSfList.call")
    Observable<ResponseResult<Object>> getSfList(@FieldMap Map<String, Object> map);

    /**
     * Part of c01_01_06.
     */
    @FormUrlEncoded
    @POST("c01_01_06_Area/getShareByOne.call")
    Observable<ResponseResult<Object>> getShareByOne(@FieldMap Map<String, Object> map);

    /**
     * Posts getCommentsLabel under cc07_05_03.
     */
    @FormUrlEncoded
    @POST("cc07_05_03_Area/getCommentsLabel.call")
    Observable<ResponseResult<Object>> getShareCommentLabels(@FieldMap HashMap<String, String> map);

    /**
     * Shares cc20_03_01 with myShareDetail.
     */
    @FormUrlEncoded
    @POST("cc20_03_01_Area/getShareDetail.call")
    Observable<ResponseResult<Object>> getShareDetail(@FieldMap Map<String, Object> map);

    /**
     * Under c01_01_05. newGetShareExample posts the same action under cc01_01_05.
     */
    @FormUrlEncoded
    @POST("c01_01_05_Area/getShareExample.call")
    Observable<ResponseResult<Object>> getShareExample(@FieldMap Map<String, Object> map);

    /**
     * The only cc20_01_01 call.
     */
    @FormUrlEncoded
    @POST("cc20_01_01_Area/getShareGoods.call")
    Observable<ResponseResult<Object>> getShareGoods(@FieldMap Map<String, Object> map);

    /**
     * Posts getGoodsDetail under cc01_04_03, a different endpoint from getGoodsDetail in
     * cc06_01_06. Values must be strings.
     */
    @FormUrlEncoded
    @POST("cc01_04_03_Area/getGoodsDetail.call")
    Observable<ResponseResult<Object>> getShareGoodsDetail(@FieldMap Map<String, String> map);

    /**
     * Posts getGoodsRemarkList under c01_04_07 with string values.
     */
    @FormUrlEncoded
    @POST("c01_04_07_Area/getGoodsRemarkList.call")
    Observable<ResponseResult<Object>> getShareGoodsRemarkList(@FieldMap Map<String, String> map);

    /**
     * Under c01_03_03. newGetShareList posts the same action under cc01_03_03.
     */
    @FormUrlEncoded
    @POST("c01_03_03_Area/getShareList.call")
    Observable<ResponseResult<Object>> getShareList(@FieldMap Map<String, Object> map);

    /**
     * Same g06_02_03 area as getGoodsOrder.
     */
    @FormUrlEncoded
    @POST("g06_02_03_Area/getShareOrder.call")
    Observable<ResponseResult<Object>> getShareOrder(@FieldMap Map<String, Object> map);

    /**
     * Posts getOrderHistory under cc08_02_02.
     */
    @FormUrlEncoded
    @POST("cc08_02_02_Area/getOrderHistory.call")
    Observable<ResponseResult<Object>> getShareOrderHistory(@FieldMap Map<String, Object> map);

    /**
     * Under c01_01_04, while getPlatPool uses cc01_01_04.
     */
    @FormUrlEncoded
    @POST("c01_01_04_Area/getSharePool.call")
    Observable<ResponseResult<Object>> getSharePool(@FieldMap Map<String, Object> map);

    /**
     * D04-01-02-Area 获取商铺信息
     */
    @FormUrlEncoded
    @POST("d04_01_02_Area/getShopBaseInfo.call")
    Observable<ResponseResult<Object>> getShopBaseInfo(@FieldMap HashMap<String, Object> map);

    /**
     * The only d03_02_02 call.
     */
    @FormUrlEncoded
    @POST("d03_02_02_Area/getShopCategory.call")
    Observable<ResponseResult<Object>> getShopCategory(@FieldMap Map<String, Object> map);

    /**
     * Part of d09_01_02 with delShopDiscounts.
     */
    @FormUrlEncoded
    @POST("d09_01_02_Area/getShopCouponList.call")
    Observable<ResponseResult<Object>> getShopCouponList(@FieldMap Map<String, Object> map);

    /**
     * Posts drawCoupon under d03_09_02, the same endpoint as drawCoupon. It requires a HashMap.
     */
    @FormUrlEncoded
    @POST("d03_09_02_Area/drawCoupon.call")
    Observable<ResponseResult<Object>> getShopCoupons(@FieldMap HashMap<String, Object> map);

    /**
     * Posts getShopCoupons under d04_01_05, a different path from getShopCoupons.
     */
    @FormUrlEncoded
    @POST("d04_01_05_Area/getShopCoupons.call")
    Observable<ResponseResult<Object>> getShopCouponsList(@FieldMap HashMap<String, Object> map);

    /**
     * D04-01-04-Area 获取商铺展示信息
     */
    @FormUrlEncoded
    @POST("d04_01_04_Area/getShopExhibit.call")
    Observable<ResponseResult<Object>> getShopDetailInfo(@FieldMap HashMap<String, Object> map);

    /**
     * D04-01-04-Area 获取商铺评论信息
     */
    @FormUrlEncoded
    @POST("d04_01_04_Area/getShopComment.call")
    Observable<ResponseResult<Object>> getShopEvaluationInfo(@FieldMap HashMap<String, Object> map);

    /**
     * Posts getProductDetail under d04_05_02.
     */
    @FormUrlEncoded
    @POST("d04_05_02_Area/getProductDetail.call")
    Observable<ResponseResult<Object>> getShopGoodsDetail(@FieldMap HashMap<String, Object> map);

    /**
     * D04-01-04-Area 获取商铺产品列表
     */
    @FormUrlEncoded
    @POST("d04_01_04_Area/getProductExhibit.call")
    Observable<ResponseResult<Object>> getShopGoodsInfo(@FieldMap HashMap<String, Object> map);

    /**
     * The only d05_01_01 call.
     */
    @FormUrlEncoded
    @POST("d05_01_01_Area/getShopIdByUserId.call")
    Observable<ResponseResult<Object>> getShopIdByUserId(@FieldMap Map<String, Object> map);

    /**
     * The only d07_01_05 call.
     */
    @FormUrlEncoded
    @POST("d07_01_05_Area/getShopIndustryType.call")
    Observable<ResponseResult<Object>> getShopIndustryType(@FieldMap Map<String, Object> map);

    /**
     * Shares d07_01_01 with setShopInfo.
     */
    @FormUrlEncoded
    @POST("d07_01_01_Area/getShopInfo.call")
    Observable<ResponseResult<Object>> getShopInfo(@FieldMap Map<String, Object> map);

    /**
     * 获取服务项目详情
     */
    @FormUrlEncoded
    @POST("d07_02_01_Area/getShopProjectInfo.call")
    Observable<ResponseResult<Object>> getShopProjectInfo(@FieldMap Map<String, Object> map);

    /**
     * 获取服务项目列表
     */
    @FormUrlEncoded
    @POST("d07_01_08_Area/getShopProjectList.call")
    Observable<ResponseResult<Object>> getShopProjectList(@FieldMap Map<String, Object> map);

    /**
     * Posts getApplyInfo under d13_01_02, the same area as submitAuthShopInfo.
     */
    @FormUrlEncoded
    @POST("d13_01_02_Area/getApplyInfo.call")
    Observable<ResponseResult<Object>> getShopSubmitAuthInfo(@FieldMap Map<String, Object> map);

    /**
     * The only b01_01_06 call.
     */
    @FormUrlEncoded
    @POST("b01_01_06_Area/getSignUser.call")
    Observable<ResponseResult<Object>> getSignUser(@FieldMap Map<String, Object> map);

    /**
     * Posts queryRedBagType under p03_05_02. The group counterpart is getGroupRedBagInfo under
     * p03_02_02.
     */
    @FormUrlEncoded
    @POST("p03_05_02_Area/queryRedBagType.call")
    Observable<ResponseResult<Object>> getSingleRedBagInfo(@FieldMap HashMap<String, String> map);

    /**
     * This overload and the next share a name but not a path. Java picks by the argument's static
     * type, so a HashMap<String, Object>, or a subclass such as LinkedHashMap, goes to a03_07_04.
     */
    @FormUrlEncoded
    @POST("a03_07_04_Area/getSkillDetail.call")
    Observable<ResponseResult<Object>> getSkillDetail(@FieldMap HashMap<String, Object> map);

    /**
     * Reached only when the argument is statically a Map<String, Object> that is not a HashMap,
     * for example the same HashMap held in a Map variable, which sends it to a11_02_02 instead.
     */
    @FormUrlEncoded
    @POST("a11_02_02_Area/getSkillDetail.call")
    Observable<ResponseResult<Object>> getSkillDetail(@FieldMap Map<String, Object> map);

    /**
     * The only a03_03_03 call.
     */
    @FormUrlEncoded
    @POST("a03_03_03_Area/getSkillSearch.call")
    Observable<ResponseResult<Object>> getSkillSearch(@FieldMap Map<String, Object> map);

    /**
     * Like getSkillDetail, this overload and the next choose the endpoint by type. A
     * HashMap<String, Object> argument posts to a03_01_03.
     */
    @FormUrlEncoded
    @POST("a03_01_03_Area/getSkills.call")
    Observable<ResponseResult<Object>> getSkills(@FieldMap HashMap<String, Object> map);

    /**
     * A Map<String, Object> static type posts to a11_01_02. A HashMap<String, String> fits neither
     * overload and will not compile.
     */
    @FormUrlEncoded
    @POST("a11_01_02_Area/getSkills.call")
    Observable<ResponseResult<Object>> getSkills(@FieldMap Map<String, Object> map);

    /**
     * Part of c02_01_02.
     */
    @FormUrlEncoded
    @POST("c02_01_02_Area/getSortGoods.call")
    Observable<ResponseResult<Object>> getSortGoods(@FieldMap Map<String, Object> map);

    /**
     * D01-01-07-Area 特惠商品详情
     */
    @FormUrlEncoded
    @POST("d01_01_07_Area/getSpecialGoodsDetail.call")
    Observable<ResponseResult<Object>> getSpecialGoodsDetail(@FieldMap HashMap<String, Object> map);

    /**
     * Posts getSpecialGoods under d01_01_07, the same area as getSpecialGoodsDetail.
     */
    @FormUrlEncoded
    @POST("d01_01_07_Area/getSpecialGoods.call")
    Observable<ResponseResult<Object>> getSpecialGoodsList(@FieldMap HashMap<String, Object> map);

    /**
     * The only a03_01_07 call.
     */
    @FormUrlEncoded
    @POST("a03_01_07_Area/getStillTest.call")
    Observable<ResponseResult<Object>> getStillTest(@FieldMap HashMap<String, Object> map);

    /**
     * D04-01-07-Area 获取评论标签
     */
    @FormUrlEncoded
    @POST("d04_01_07_Area/getCommentsLable.call")
    Observable<ResponseResult<Object>> getStoreEvaluationLables(@FieldMap HashMap<String, String> map);

    /**
     * Posts getServiceDetail under d04_04_02.
     */
    @FormUrlEncoded
    @POST("d04_04_02_Area/getServiceDetail.call")
    Observable<ResponseResult<Object>> getStoreProjectDetail(@FieldMap HashMap<String, Object> map);

    /**
     * Posts getDiscountAmount under d04_03_04 with string values.
     */
    @FormUrlEncoded
    @POST("d04_03_04_Area/getDiscountAmount.call")
    Observable<ResponseResult<Object>> getSubmitOrderDiscount(@FieldMap HashMap<String, String> map);

    /**
     * Posts getDaysHistory under e06_01_04.
     */
    @FormUrlEncoded
    @POST("e06_01_04_Area/getDaysHistory.call")
    Observable<ResponseResult<Object>> getTMList(@FieldMap Map<String, Object> map);

    /**
     * The only a12_04_02 call.
     */
    @FormUrlEncoded
    @POST("a12_04_02_Area/getTalkComment.call")
    Observable<ResponseResult<Object>> getTalkComment(@FieldMap Map<String, Object> map);

    /**
     * Has no parameters, so Retrofit sends this POST with an empty body and no form fields.
     */
    @POST("a02_01_04_Area/getTemplateActivities.call")
    Observable<ResponseResult<Object>> getTemplateActivities();

    /**
     * Shares a13_04_01 with publishVillager.
     */
    @FormUrlEncoded
    @POST("a13_04_01_Area/getTemplateBase.call")
    Observable<ResponseResult<Object>> getTemplateBase(@FieldMap Map<String, Object> map);

    /**
     * Another argument-free POST with an empty body, in a02_01_04 alongside getTemplateActivities.
     */
    @POST("a02_01_04_Area/getCooperates.call")
    Observable<ResponseResult<Object>> getTemplateCooperates();

    /**
     * Posts getNowSpeedOrders under d05_04_03, next to getBeforeOrderList.
     */
    @FormUrlEncoded
    @POST("d05_04_03_Area/getNowSpeedOrders.call")
    Observable<ResponseResult<Object>> getTodayOrderList(@FieldMap Map<String, Object> map);

    /**
     * The only a05_02_02 call.
     */
    @FormUrlEncoded
    @POST("a05_02_02_Area/getTopSearches.call")
    Observable<ResponseResult<Object>> getTopSearches(@FieldMap Map<String, Object> map);

    /**
     * Posts topicDetails under a12_04_01. The method topicDetails posts the same action under
     * a04_08_03.
     */
    @FormUrlEncoded
    @POST("a12_04_01_Area/topicDetails.call")
    Observable<ResponseResult<Object>> getTopicInfo(@FieldMap Map<String, Object> map);

    /**
     * The only p04_02_02 call.
     */
    @FormUrlEncoded
    @POST("p04_02_02_Area/getTransferDetail.call")
    Observable<ResponseResult<Object>> getTransferDetail(@FieldMap Map<String, Object> map);

    /**
     * Same c03_02_02 area as getItemize.
     */
    @FormUrlEncoded
    @POST("c03_02_02_Area/getTwoCategory.call")
    Observable<ResponseResult<Object>> getTwoCategory(@FieldMap Map<String, Object> map);

    /**
     * The a01_07_03 member of the calls named for Unused.
     */
    @FormUrlEncoded
    @POST("a01_07_03_Area/getUnusedDetail.call")
    Observable<ResponseResult<Object>> getUnusedDetail(@FieldMap Map<String, Object> map);

    /**
     * E05-03-03-Area 获取试题上传图片Key名
     */
    @FormUrlEncoded
    @POST("e05_03_03_Area/setQuestionKey.call")
    Observable<ResponseResult<Object>> getUploadInfo(@FieldMap HashMap<String, String> map);

    /**
     * The only d03_10_03 call.
     */
    @FormUrlEncoded
    @POST("d03_10_03_Area/getUseVIPRecord.call")
    Observable<ResponseResult<Object>> getUseVIPRecord(@FieldMap Map<String, Object> map);

    /**
     * Posts getChatUserInfo under a02_02_02 with string values.
     */
    @FormUrlEncoded
    @POST("a02_02_02_Area/getChatUserInfo.call")
    Observable<ResponseResult<Object>> getUserBaseInfo(@FieldMap Map<String, String> map);

    /**
     * Part of the d08_01_03 group.
     */
    @FormUrlEncoded
    @POST("d08_01_03_Area/getUserEvaluationList.call")
    Observable<ResponseResult<Object>> getUserEvaluationList(@FieldMap HashMap<String, Object> map);

    /**
     * E06-01-02-Area 获取用户信息
     */
    @FormUrlEncoded
    @POST("e06_01_02_Area/getMyInfo.call")
    Observable<ResponseResult<Object>> getUserInfo(@FieldMap Map<String, Object> map);

    /**
     * The only d03_10_02 call.
     */
    @FormUrlEncoded
    @POST("d03_10_02_Area/getVIPItems.call")
    Observable<ResponseResult<Object>> getVIPItems(@FieldMap Map<String, Object> map);

    /**
     * Same d05_03_03 area as getAnnalStatistic.
     */
    @FormUrlEncoded
    @POST("d05_03_03_Area/getValidateAnnal.call")
    Observable<ResponseResult<Object>> getValidateAnnal(@FieldMap HashMap<String, Object> map);

    /**
     * Posts getHouseList under e06_02_02.
     */
    @FormUrlEncoded
    @POST("e06_02_02_Area/getHouseList.call")
    Observable<ResponseResult<Object>> getVerifiedHouseList(@FieldMap Map<String, Object> map);

    /**
     * Posts getMyInfo under p02_04_03, with checkMyInfo and verifyCheckCode.
     */
    @FormUrlEncoded
    @POST("p02_04_03_Area/getMyInfo.call")
    Observable<ResponseResult<Object>> getVerityInfo(@FieldMap Map<String, Object> map);

    /**
     * Under d10_02_03 with setVideoParam. getLiveParams hits this same URL with string-only
     * values.
     */
    @FormUrlEncoded
    @POST("d10_02_03_Area/getVideoParam.call")
    Observable<ResponseResult<Object>> getVideoParam(@FieldMap HashMap<String, Object> map);

    /**
     * Shares a04_09_03 with setViewMyDebate and viewDetails.
     */
    @FormUrlEncoded
    @POST("a04_09_03_Area/getViewDebate.call")
    Observable<ResponseResult<Object>> getViewDebate(@FieldMap Map<String, Object> map);

    /**
     * Posts getFolksNoteList under a13_02_01.
     */
    @FormUrlEncoded
    @POST("a13_02_01_Area/getFolksNoteList.call")
    Observable<ResponseResult<Object>> getVillagerList(@FieldMap Map<String, Object> map);

    /**
     * Posts getVIPDetail under d01_05_03, the same area as postVipCardToPackage.
     */
    @FormUrlEncoded
    @POST("d01_05_03_Area/getVIPDetail.call")
    Observable<ResponseResult<Object>> getVipCardDetail(@FieldMap HashMap<String, Object> map);

    /**
     * D01-01-06-Area VIP卡列表
     */
    @FormUrlEncoded
    @POST("d01_01_06_Area/getVIPList.call")
    Observable<ResponseResult<Object>> getVipList(@FieldMap HashMap<String, Object> map);

    /**
     * The only d03_01_01 call.
     */
    @FormUrlEncoded
    @POST("d03_01_01_Area/getVipNoteUrl.call")
    Observable<ResponseResult<Object>> getVipNoteUrl(@FieldMap Map<String, Object> map);

    /**
     * A02-08-02-Area 查询投票结果
     */
    @FormUrlEncoded
    @POST("a02_08_02_Area/getVoteAllUser.call")
    Observable<ResponseResult<Object>> getVoteAllUser(@FieldMap HashMap<String, String> map);

    /**
     * The only a02_07_02 call.
     */
    @FormUrlEncoded
    @POST("a02_07_02_Area/getVoteDetail.call")
    Observable<ResponseResult<Object>> getVoteDetail(@FieldMap HashMap<String, String> map);

    /**
     * Shares a02_08_02 with getVoteAllUser.
     */
    @FormUrlEncoded
    @POST("a02_08_02_Area/getVoteUser.call")
    Observable<ResponseResult<Object>> getVoteUser(@FieldMap HashMap<String, String> map);

    /**
     * Part of the d12_07_02 group.
     */
    @FormUrlEncoded
    @POST("d12_07_02_Area/getWifiCount.call")
    Observable<ResponseResult<Object>> getWifiCount(@FieldMap Map<String, Object> map);

    /**
     * Same d12_01_04 area as getAdData.
     */
    @FormUrlEncoded
    @POST("d12_01_04_Area/getWifiData.call")
    Observable<ResponseResult<Object>> getWifiData(@FieldMap Map<String, Object> map);

    /**
     * Part of the d12_07_02 group.
     */
    @FormUrlEncoded
    @POST("d12_07_02_Area/getWifiRecord.call")
    Observable<ResponseResult<Object>> getWifiRecord(@FieldMap Map<String, Object> map);

    /**
     * Posts getWifiRedBag under d12_07_02, a different endpoint from getRedBag under e12_01_01.
     */
    @FormUrlEncoded
    @POST("d12_07_02_Area/getWifiRedBag.call")
    Observable<ResponseResult<Object>> getWifiRedBag(@FieldMap Map<String, Object> map);

    /**
     * Shares d12_06_04 with setWifi.
     */
    @FormUrlEncoded
    @POST("d12_06_04_Area/getWifiState.call")
    Observable<ResponseResult<Object>> getWifiState(@FieldMap Map<String, Object> map);

    /**
     * Shares a05_06_02 with getWikiResponse.
     */
    @FormUrlEncoded
    @POST("a05_06_02_Area/getWikiDetails.call")
    Observable<ResponseResult<Object>> getWikiDetails(@FieldMap Map<String, Object> map);

    /**
     * Same area as getWikiDetails.
     */
    @FormUrlEncoded
    @POST("a05_06_02_Area/getWikiResponse.call")
    Observable<ResponseResult<Object>> getWikiResponse(@FieldMap Map<String, Object> map);

    /**
     * Shares c06_01_03 with getWishCategory2.
     */
    @FormUrlEncoded
    @POST("c06_01_03_Area/getWishCategory.call")
    Observable<ResponseResult<Object>> getWishCategory(@FieldMap Map<String, Object> map);

    /**
     * Same area as getWishCategory.
     */
    @FormUrlEncoded
    @POST("c06_01_03_Area/getWishCategory2.call")
    Observable<ResponseResult<Object>> getWishCategory2(@FieldMap Map<String, Object> map);

    /**
     * Under c06_01_01. newGetWishSum posts the same action under cc05_01_02.
     */
    @FormUrlEncoded
    @POST("c06_01_01_Area/getWishSum.call")
    Observable<ResponseResult<Object>> getWishSum(@FieldMap Map<String, Object> map);

    /**
     * The only a10_02_01 call.
     */
    @FormUrlEncoded
    @POST("a10_02_01_Area/getWorkAndHot.call")
    Observable<ResponseResult<Object>> getWorkAndHot(@FieldMap Map<String, Object> map);

    /**
     * Part of a10_01_03.
     */
    @FormUrlEncoded
    @POST("a10_01_03_Area/getWorkCategory.call")
    Observable<ResponseResult<Object>> getWorkCategory(@FieldMap Map<String, Object> map);

    /**
     * Posts getlabel under b01_09_02.
     */
    @FormUrlEncoded
    @POST("b01_09_02_Area/getlabel.call")
    Observable<ResponseResult<Object>> getWuyeCommentLabel(@FieldMap Map<String, Object> map);

    /**
     * Same a05_01_02 area as getIndexYellowPageList.
     */
    @FormUrlEncoded
    @POST("a05_01_02_Area/getYellowPages.call")
    Observable<ResponseResult<Object>> getYellowPages(@FieldMap Map<String, Object> map);

    /**
     * Posts operateStar under d04_01_01.
     */
    @FormUrlEncoded
    @POST("d04_01_01_Area/operateStar.call")
    Observable<ResponseResult<Object>> goStart(@FieldMap HashMap<String, Object> map);

    /**
     * Posts updateMySkill under a11_04_02. The method updateMySkill posts the same action under
     * a03_05_03.
     */
    @FormUrlEncoded
    @POST("a11_04_02_Area/updateMySkill.call")
    Observable<ResponseResult<Object>> handleSkill(@FieldMap Map<String, Object> map);

    /**
     * Same path as myCircle. This variant requires a HashMap.
     */
    @FormUrlEncoded
    @POST("a04_07_02_Area/myCircle.call")
    Observable<ResponseResult<Object>> heCreatedCircle(@FieldMap HashMap<String, Object> map);

    /**
     * Posts informRepay under cc10_01_02.
     */
    @FormUrlEncoded
    @POST("cc10_01_02_Area/informRepay.call")
    Observable<ResponseResult<Object>> informBorrowOrder(@FieldMap Map<String, Object> map);

    /**
     * Part of d11_03_02.
     */
    @FormUrlEncoded
    @POST("d11_03_02_Area/inputbarCode.call")
    Observable<ResponseResult<Object>> inputbarCode(@FieldMap Map<String, Object> map);

    /**
     * Part of a02_03_01 with string values.
     */
    @FormUrlEncoded
    @POST("a02_03_01_Area/inviteJoinGroup.call")
    Observable<ResponseResult<Object>> inviteJoinGroup(@FieldMap HashMap<String, String> map);

    /**
     * Posts addGroupActivity under g03_07_02 and returns the raw ResponseResult, so callers get an
     * untyped payload.
     */
    @FormUrlEncoded
    @POST("g03_07_02_Area/addGroupActivity.call")
    Observable<ResponseResult> isActivityCanEnter(@FieldMap Map<String, Object> map);

    /**
     * The string-only overload of isAttention.
     */
    @FormUrlEncoded
    @POST("a02_03_03_Area/isAttention.call")
    Observable<ResponseResult<Object>> isAttention(@FieldMap HashMap<String, String> map);

    /**
     * A HashMap<String, Object> lands here, and a Map<String, String> variable fits neither
     * overload. setAttetionStatus posts to this same URL.
     */
    @FormUrlEncoded
    @POST("a02_03_03_Area/isAttention.call")
    Observable<ResponseResult<Object>> isAttention(@FieldMap Map<String, Object> map);

    /**
     * Posts addSeminar under g03_06_02, the same area as getDiscussList, with a raw
     * ResponseResult.
     */
    @FormUrlEncoded
    @POST("g03_06_02_Area/addSeminar.call")
    Observable<ResponseResult> isDiscussCanEnter(@FieldMap Map<String, Object> map);

    /**
     * The only a01_01_01 call, with string values.
     */
    @FormUrlEncoded
    @POST("a01_01_01_Area/isExist.call")
    Observable<ResponseResult<Object>> isExist(@FieldMap HashMap<String, String> map);

    /**
     * Posts setSaveBook under a02_02_03.
     */
    @FormUrlEncoded
    @POST("a02_02_03_Area/setSaveBook.call")
    Observable<ResponseResult<Object>> isSavedAddressBook(@FieldMap Map<String, Object> map);

    /**
     * 根据手机号码判断是否注册
     */
    @FormUrlEncoded
    @POST("e01_01_02_Area/isTelRegister.call")
    Observable<ResponseResult<Object>> isTelRegister(@FieldMap Map<String, Object> map);

    /**
     * Part of e01_01_02.
     */
    @FormUrlEncoded
    @POST("e01_01_02_Area/isThirdRegister.call")
    Observable<ResponseResult<Object>> isThirdRegister(@FieldMap Map<String, Object> map);

    /**
     * Same d10_01_04 area as applyVideoPlay, but with Object values.
     */
    @FormUrlEncoded
    @POST("d10_01_04_Area/isVideoPlay.call")
    Observable<ResponseResult<Object>> isVideoPlay(@FieldMap Map<String, Object> map);

    /**
     * Under c01_07_04. newIssueShare posts the same action under cc01_06_04.
     */
    @FormUrlEncoded
    @POST("c01_07_04_Area/issueShare.call")
    Observable<ResponseResult<Object>> issueShare(@FieldMap Map<String, Object> map);

    /**
     * Part of cc20_04_01 with getMyGoodsDetail.
     */
    @FormUrlEncoded
    @POST("cc20_04_01_Area/issueShareGoods.call")
    Observable<ResponseResult<Object>> issueShareGoods(@FieldMap Map<String, Object> map);

    /**
     * Posts operateActivity under a02_04_06.
     */
    @FormUrlEncoded
    @POST("a02_04_06_Area/operateActivity.call")
    Observable<ResponseResult<Object>> joinActivity(@FieldMap Map<String, Object> map);

    /**
     * Same a01_08_06 area as delUnion.
     */
    @FormUrlEncoded
    @POST("a01_08_06_Area/joinUnion.call")
    Observable<ResponseResult<Object>> joinUnion(@FieldMap Map<String, Object> map);

    /**
     * E06-01-01-Area 登出
     */
    @FormUrlEncoded
    @POST("e06_01_01_Area/logout.call")
    Observable<ResponseResult<Object>> logout(@FieldMap Map<String, Object> map);

    /**
     * Posts manageShareGoods under cc06_01_06.
     */
    @FormUrlEncoded
    @POST("cc06_01_06_Area/manageShareGoods.call")
    Observable<ResponseResult<Object>> manageMySharingGoods(@FieldMap Map<String, Object> map);

    /**
     * The form overload of modifyCoverPic.
     */
    @FormUrlEncoded
    @POST("a04_02_02_Area/modifyCoverPic.call")
    Observable<ResponseResult<Object>> modifyCoverPic(@FieldMap Map<String, Object> map);

    /**
     * The body overload, which Java picks for a RequestBody argument. It posts to the same URL
     * without form encoding.
     */
    @POST("a04_02_02_Area/modifyCoverPic.call")
    Observable<ResponseResult<Object>> modifyCoverPic(@Body RequestBody body);

    // 上传数据统计
    @FormUrlEncoded
    @POST("s02_01_01_Area/monitorData.call")
    Observable<ResponseResult<Object>> monitorData(@FieldMap Map<String, Object> map);

    /**
     * Same d11_02_05 area as batchGoods.
     */
    @FormUrlEncoded
    @POST("d11_02_05_Area/moveGoods.call")
    Observable<ResponseResult<Object>> moveGoods(@FieldMap Map<String, Object> map);

    /**
     * Accepts any Map<String, Object> at the same URL as heCreatedCircle.
     */
    @FormUrlEncoded
    @POST("a04_07_02_Area/myCircle.call")
    Observable<ResponseResult<Object>> myCircle(@FieldMap Map<String, Object> map);

    /**
     * Part of cc20_03_01.
     */
    @FormUrlEncoded
    @POST("cc20_03_01_Area/myShareDetail.call")
    Observable<ResponseResult<Object>> myShareDetail(@FieldMap Map<String, Object> map);

    /**
     * Shares a04_03_03 with superCircle.
     */
    @FormUrlEncoded
    @POST("a04_03_03_Area/neighborLikes.call")
    Observable<ResponseResult<Object>> neighborLikes(@FieldMap Map<String, Object> map);

    /**
     * The cc01 counterpart of getCensus.
     */
    @FormUrlEncoded
    @POST("cc01_02_02_Area/getCensus.call")
    Observable<ResponseResult<Object>> newGetCensus(@FieldMap Map<String, Object> map);

    /**
     * The cc01 counterpart of getNeighbourShare.
     */
    @FormUrlEncoded
    @POST("cc01_01_06_Area/getNeighbourShare.call")
    Observable<ResponseResult<Object>> newGetNeighbourShare(@FieldMap Map<String, Object> map);

    /**
     * The only cc01_09_03 call.
     */
    @FormUrlEncoded
    @POST("cc01_09_03_Area/getPoolAllGoods.call")
    Observable<ResponseResult<Object>> newGetPoolAllGoods(@FieldMap Map<String, Object> map);

    /**
     * The cc04 counterpart of getSearchKeywords.
     */
    @FormUrlEncoded
    @POST("cc04_01_02_Area/getSearchKeywords.call")
    Observable<ResponseResult<Object>> newGetSearchKeywords(@FieldMap Map<String, Object> map);

    /**
     * The cc01 counterpart of getShareExample.
     */
    @FormUrlEncoded
    @POST("cc01_01_05_Area/getShareExample.call")
    Observable<ResponseResult<Object>> newGetShareExample(@FieldMap Map<String, Object> map);

    /**
     * The cc01 counterpart of getShareList.
     */
    @FormUrlEncoded
    @POST("cc01_03_03_Area/getShareList.call")
    Observable<ResponseResult<Object>> newGetShareList(@FieldMap Map<String, Object> map);

    /**
     * 首页分享排名
     */
    @FormUrlEncoded
    @POST("cc01_02_03_Area/getShareRank.call")
    Observable<ResponseResult<Object>> newGetShareRank(@FieldMap Map<String, Object> map);

    /**
     * The only cc05_01_03 call.
     */
    @FormUrlEncoded
    @POST("cc05_01_03_Area/getWishGoods.call")
    Observable<ResponseResult<Object>> newGetWishGoods(@FieldMap Map<String, Object> map);

    /**
     * The cc05 counterpart of getWishSum.
     */
    @FormUrlEncoded
    @POST("cc05_01_02_Area/getWishSum.call")
    Observable<ResponseResult<Object>> newGetWishSum(@FieldMap Map<String, Object> map);

    /**
     * Posts issueShare under cc01_06_04, the same area as the getOption calls.
     */
    @FormUrlEncoded
    @POST("cc01_06_04_Area/issueShare.call")
    Observable<ResponseResult<Object>> newIssueShare(@FieldMap Map<String, Object> map);

    /**
     * The only a04_03_02 call.
     */
    @FormUrlEncoded
    @POST("a04_03_02_Area/newMyCircle.call")
    Observable<ResponseResult<Object>> newMyCircle(@FieldMap Map<String, Object> map);

    /**
     * The cc04 counterpart of searchGoods.
     */
    @FormUrlEncoded
    @POST("cc04_02_03_Area/searchGoods.call")
    Observable<ResponseResult<Object>> newSearchGoods(@FieldMap Map<String, Object> map);

    /**
     * Takes only a RequestBody. setWishInfo posts the same action under c06_02_03.
     */
    @POST("cc05_02_03_Area/setWishInfo.call")
    Observable<ResponseResult<Object>> newSetWishInfo(@Body RequestBody body);

    /**
     * Shares e01_01_03 with thirdLogin.
     */
    @FormUrlEncoded
    @POST("e01_01_03_Area/onBindThird.call")
    Observable<ResponseResult<Object>> onBindThird(@FieldMap Map<String, Object> map);

    /**
     * The only b03_01_01 call.
     */
    @FormUrlEncoded
    @POST("b03_01_01_Area/openDoor.call")
    Observable<ResponseResult<Object>> openDoor(@FieldMap Map<String, Object> map);

    /**
     * Posts getGroupRedBag under p03_02_02 with string values.
     */
    @FormUrlEncoded
    @POST("p03_02_02_Area/getGroupRedBag.call")
    Observable<ResponseResult<Object>> openGroupRedBag(@FieldMap HashMap<String, String> map);

    /**
     * P03-06-02-Area 拆开红包接口
     */
    @FormUrlEncoded
    @POST("p03_06_02_Area/getRedBag.call")
    Observable<ResponseResult<Object>> openSingleRedBag(@FieldMap HashMap<String, String> map);

    /**
     * Part of a04_02_02.
     */
    @FormUrlEncoded
    @POST("a04_02_02_Area/operateCircle.call")
    Observable<ResponseResult<Object>> operateCircle(@FieldMap Map<String, Object> map);

    /**
     * Same a13_03_01 area as getFolksNoteDetail.
     */
    @FormUrlEncoded
    @POST("a13_03_01_Area/operateFolksAct.call")
    Observable<ResponseResult<Object>> operateFolksAct(@FieldMap Map<String, Object> map);

    /**
     * P01-01-03-Area 支付订单
     */
    @FormUrlEncoded
    @POST("p01_01_03_Area/payOrder.call")
    Observable<ResponseResult<Object>> payOrder(@FieldMap Map<String, Object> map);

    /**
     * The only p01_01_09 call.
     */
    @FormUrlEncoded
    @POST("p01_01_09_Area/payOrderBackCall.call")
    Observable<ResponseResult<Object>> payOrderBackCall(@FieldMap Map<String, Object> map);

    /**
     * The only g11_01_04 call.
     */
    @FormUrlEncoded
    @POST("g11_01_04_Area/paymentOrder.call")
    Observable<ResponseResult<Object>> paymentOrder(@FieldMap Map<String, Object> map);

    /**
     * Posts putRemarksUseful under d04_01_07, one of four areas that expose that action.
     */
    @FormUrlEncoded
    @POST("d04_01_07_Area/putRemarksUseful.call")
    Observable<ResponseResult<Object>> postEvaluationUseFul(@FieldMap HashMap<String, Object> map);

    /**
     * A body-only upload to the same URL as uploadImageForIntro, which sends form fields instead.
     * The parameter is named file, but any RequestBody is accepted.
     */
    @POST("d07_02_05_Area/uploadImage.call")
    Observable<ResponseResult<Object>> postImage(@Body RequestBody file);

    /**
     * The form overload, which needs string-only HashMap values.
     */
    @FormUrlEncoded
    @POST("cc09_01_03_Area/retComment.call")
    Observable<ResponseResult<Object>> postLeaseBackEvaluation(@FieldMap HashMap<String, String> map);

    /**
     * The body overload, chosen for a RequestBody argument, at the same URL.
     */
    @POST("cc09_01_03_Area/retComment.call")
    Observable<ResponseResult<Object>> postLeaseBackEvaluation(@Body RequestBody body);

    /**
     * The form overload, with string values.
     */
    @FormUrlEncoded
    @POST("cc07_05_03_Area/publishComment.call")
    Observable<ResponseResult<Object>> postShareEvaluation(@FieldMap HashMap<String, String> map);

    /**
     * The body overload, at the same cc07_05_03 URL.
     */
    @POST("cc07_05_03_Area/publishComment.call")
    Observable<ResponseResult<Object>> postShareEvaluation(@Body RequestBody body);

    /**
     * Posts submitComment under d04_01_07 and takes only a body.
     */
    @POST("d04_01_07_Area/submitComment.call")
    Observable<ResponseResult<Object>> postShopoEvaluation(@Body RequestBody body);

    /**
     * D01-05-03-Area 购买超级Vip
     */
    @FormUrlEncoded
    @POST("d01_05_03_Area/buyVIP.call")
    Observable<ResponseResult<Object>> postVipCardToPackage(@FieldMap HashMap<String, Object> map);

    /**
     * Posts wthdrawCash under p02_13_02.
     */
    @FormUrlEncoded
    @POST("p02_13_02_Area/wthdrawCash.call")
    Observable<ResponseResult<Object>> postwithdrawalInfo(@FieldMap HashMap<String, Object> map);

    /**
     * Takes only a body. publishView in the same area uses form fields.
     */
    @POST("a04_04_01_Area/publishTopic.call")
    Observable<ResponseResult<Object>> publishTopic(@Body RequestBody body);

    /**
     * Part of a04_04_01.
     */
    @FormUrlEncoded
    @POST("a04_04_01_Area/publishView.call")
    Observable<ResponseResult<Object>> publishView(@FieldMap Map<String, Object> map);

    /**
     * Posts releaseFolksAct under a13_04_01.
     */
    @FormUrlEncoded
    @POST("a13_04_01_Area/releaseFolksAct.call")
    Observable<ResponseResult<Object>> publishVillager(@FieldMap Map<String, Object> map);

    /**
     * The only a05_07_02 call.
     */
    @FormUrlEncoded
    @POST("a05_07_02_Area/publishWiki.call")
    Observable<ResponseResult<Object>> publishWiki(@FieldMap Map<String, Object> map);

    /**
     * Part of cc09_02_02.
     */
    @FormUrlEncoded
    @POST("cc09_02_02_Area/pushApplyForRefund.call")
    Observable<ResponseResult<Object>> pushApplyForRefund(@FieldMap Map<String, Object> map);

    /**
     * Shares d05_05_01 with updateNote and updateRemark.
     */
    @FormUrlEncoded
    @POST("d05_05_01_Area/pushCoupon.call")
    Observable<ResponseResult<Object>> pushCoupon(@FieldMap Map<String, Object> map);

    /**
     * The only a04_08_02 call.
     */
    @FormUrlEncoded
    @POST("a04_08_02_Area/pushNote.call")
    Observable<ResponseResult<Object>> pushNote(@FieldMap Map<String, Object> map);

    /**
     * Posts shareComment under g12_01_01 as a caller-built body.
     */
    @POST("g12_01_01_Area/shareComment.call")
    Observable<ResponseResult<Object>> putGoodsEvaluation(@Body RequestBody file);

    /**
     * Part of b01_09_02.
     */
    @FormUrlEncoded
    @POST("b01_09_02_Area/putPropertyComment.call")
    Observable<ResponseResult<Object>> putPropertyComment(@FieldMap Map<String, Object> map);

    /**
     * Four methods post putRemarksUseful: this one under a01_01_06, and those under a13_01_03,
     * a12_04_03 and d04_01_07.
     */
    @FormUrlEncoded
    @POST("a01_01_06_Area/putRemarksUseful.call")
    Observable<ResponseResult<Object>> putRemarksUseful(@FieldMap Map<String, Object> map);

    /**
     * The a13_01_03 variant.
     */
    @FormUrlEncoded
    @POST("a13_01_03_Area/putRemarksUseful.call")
    Observable<ResponseResult<Object>> putRemarksUsefulA13(@FieldMap Map<String, Object> map);

    /**
     * Posts under a12_04_03, the same area as submitCommentA16.
     */
    @FormUrlEncoded
    @POST("a12_04_03_Area/putRemarksUseful.call")
    Observable<ResponseResult<Object>> putRemarksUsefulA16(@FieldMap Map<String, Object> map);

    /**
     * Same URL as getGroupRedPackageTotalMoney, but accepts any Map<String, Object>.
     */
    @FormUrlEncoded
    @POST("p03_01_02_Area/queryMyBalanceRecord.call")
    Observable<ResponseResult<Object>> queryMyBalanceRecord(@FieldMap Map<String, Object> map);

    /**
     * Shares p03_06_02 with openSingleRedBag.
     */
    @FormUrlEncoded
    @POST("p03_06_02_Area/queryRedBagDetail.call")
    Observable<ResponseResult<Object>> queryRedBagDetail(@FieldMap Map<String, Object> map);

    /**
     * The only a03_08_03 call.
     */
    @FormUrlEncoded
    @POST("a03_08_03_Area/querySkillsList.call")
    Observable<ResponseResult<Object>> querySkillsList(@FieldMap HashMap<String, Object> map);

    /**
     * Posts retBuyerMsg under d04_02_03.
     */
    @FormUrlEncoded
    @POST("d04_02_03_Area/retBuyerMsg.call")
    Observable<ResponseResult<Object>> reBuyerMsg(@FieldMap HashMap<String, Object> map);

    /**
     * The only a03_01_08 call.
     */
    @FormUrlEncoded
    @POST("a03_01_08_Area/reckonSkill.call")
    Observable<ResponseResult<Object>> reckonSkill(@FieldMap HashMap<String, Object> map);

    /**
     * Part of the d11_01_03 group.
     */
    @FormUrlEncoded
    @POST("d11_01_03_Area/recoverGoods.call")
    Observable<ResponseResult<Object>> recoverGoods(@FieldMap Map<String, Object> map);

    /**
     * Takes only a body. Callers build the RequestBody, since form encoding is not applied.
     */
    @POST("a02_09_03_Area/releaseActivity.call")
    Observable<ResponseResult<Object>> releaseActivity(@Body RequestBody body);

    /**
     * Takes only a body.
     */
    @POST("a02_10_02_Area/releaseCooperate.call")
    Observable<ResponseResult<Object>> releaseCooperate(@Body RequestBody body);

    /**
     * Takes only a body.
     */
    @POST("a03_09_02_Area/releaseCustomizeSkill.call")
    Observable<ResponseResult<Object>> releaseCustomizeSkill(@Body RequestBody body);

    /**
     * The form overload of releaseExposure.
     */
    @FormUrlEncoded
    @POST("a01_05_02_Area/releaseExposure.call")
    Observable<ResponseResult<Object>> releaseExposure(@FieldMap Map<String, Object> map);

    /**
     * The body overload at the same URL. A null literal argument is ambiguous between the two
     * overloads and will not compile.
     */
    @POST("a01_05_02_Area/releaseExposure.call")
    Observable<ResponseResult<Object>> releaseExposure(@Body RequestBody body);

    /**
     * Takes only a body. releaseReward posts the same action under a11_03_03 as form fields.
     */
    @POST("a03_11_02_Area/releaseMutualHelp.call")
    Observable<ResponseResult<Object>> releaseMutualHelp(@Body RequestBody body);

    /**
     * The form overload of releasePutOrder.
     */
    @FormUrlEncoded
    @POST("a01_03_02_Area/releasePutOrder.call")
    Observable<ResponseResult<Object>> releasePutOrder(@FieldMap Map<String, Object> map);

    /**
     * The body overload, picked for a RequestBody argument.
     */
    @POST("a01_03_02_Area/releasePutOrder.call")
    Observable<ResponseResult<Object>> releasePutOrder(@Body RequestBody body);

    /**
     * Posts releaseMutualHelp under a11_03_03.
     */
    @FormUrlEncoded
    @POST("a11_03_03_Area/releaseMutualHelp.call")
    Observable<ResponseResult<Object>> releaseReward(@FieldMap Map<String, Object> map);

    /**
     * Part of a11_03_02.
     */
    @FormUrlEncoded
    @POST("a11_03_02_Area/releaseSkill.call")
    Observable<ResponseResult<Object>> releaseSkill(@FieldMap Map<String, Object> map);

    /**
     * The form overload of releaseState.
     */
    @FormUrlEncoded
    @POST("a01_02_02_Area/releaseState.call")
    Observable<ResponseResult<Object>> releaseState(@FieldMap Map<String, Object> map);

    /**
     * The body overload at the same URL.
     */
    @POST("a01_02_02_Area/releaseState.call")
    Observable<ResponseResult<Object>> releaseState(@Body RequestBody body);

    /**
     * The form overload of releaseUnused.
     */
    @FormUrlEncoded
    @POST("a01_04_02_Area/releaseUnused.call")
    Observable<ResponseResult<Object>> releaseUnused(@FieldMap Map<String, Object> map);

    /**
     * The body overload at the same URL.
     */
    @POST("a01_04_02_Area/releaseUnused.call")
    Observable<ResponseResult<Object>> releaseUnused(@Body RequestBody body);

    /**
     * Takes only a body.
     */
    @POST("a02_11_02_Area/releaseVote.call")
    Observable<ResponseResult<Object>> releaseVote(@Body RequestBody body);

    /**
     * Part of a04_05_02.
     */
    @FormUrlEncoded
    @POST("a04_05_02_Area/relieveManage.call")
    Observable<ResponseResult<Object>> relieveManage(@FieldMap Map<String, Object> map);

    /**
     * Same d12_07_01 area as closeWifi.
     */
    @FormUrlEncoded
    @POST("d12_07_01_Area/replaceWifi.call")
    Observable<ResponseResult<Object>> replaceWifi(@FieldMap HashMap<String, String> map);

    /**
     * Part of g06_03_02 with string values.
     */
    @FormUrlEncoded
    @POST("g06_03_02_Area/replyComments.call")
    Observable<ResponseResult<Object>> replyComments(@FieldMap HashMap<String, String> map);

    /**
     * 商品评论回复
     */
    @FormUrlEncoded
    @POST("cc01_04_07_Area/replyPoint.call")
    Observable<ResponseResult<Object>> replypoint(@FieldMap Map<String, String> map);

    /**
     * Shares a06_04_05 with setBusinessReply and setWantUserId.
     */
    @FormUrlEncoded
    @POST("a06_04_05_Area/responsePost.call")
    Observable<ResponseResult<Object>> responsePost(@FieldMap Map<String, Object> map);

    /**
     * The only cc03_02_06 call.
     */
    @FormUrlEncoded
    @POST("cc03_02_06_Area/retGoodsDetail.call")
    Observable<ResponseResult<Object>> retGoodsDetail(@FieldMap HashMap<String, String> map);

    /**
     * The only cc03_01_03 call.
     */
    @FormUrlEncoded
    @POST("cc03_01_03_Area/retGoodsList.call")
    Observable<ResponseResult<Object>> retGoodsList(@FieldMap HashMap<String, String> map);

    /**
     * The only cc03_03_07 call.
     */
    @FormUrlEncoded
    @POST("cc03_03_07_Area/retGoodsOrderCreate.call")
    Observable<ResponseResult<Object>> retGoodsOrderCreate(@FieldMap HashMap<String, String> map);

    /**
     * Posts toReturn under cc10_01_02. The method toReturn posts the same action under cc07_03_03.
     */
    @FormUrlEncoded
    @POST("cc10_01_02_Area/toReturn.call")
    Observable<ResponseResult<Object>> returnBorrowOrder(@FieldMap Map<String, Object> map);

    /**
     * Same p04_03_03 area as confirmReceipt.
     */
    @FormUrlEncoded
    @POST("p04_03_03_Area/returnTrans.call")
    Observable<ResponseResult<Object>> returnTrans(@FieldMap Map<String, Object> map);

    /**
     * Part of b11_02_01.
     */
    @FormUrlEncoded
    @POST("b11_02_01_Area/saveFace.call")
    Observable<ResponseResult<Object>> saveFace(@FieldMap Map<String, Object> map);

    /**
     * The only e05_06_01 call.
     */
    @FormUrlEncoded
    @POST("e05_06_01_Area/scanAttestEstate.call")
    Observable<ResponseResult<Object>> scanAttestEstate(@FieldMap Map<String, Object> map);

    /**
     * Under a01_10_02, next to createInvitecode's a01_09_03.
     */
    @FormUrlEncoded
    @POST("a01_10_02_Area/scanInvitecode.call")
    Observable<ResponseResult<Object>> scanInvitecode(@FieldMap Map<String, Object> map);

    /**
     * Part of g07_01_01.
     */
    @FormUrlEncoded
    @POST("g07_01_01_Area/scanQRcode.call")
    Observable<ResponseResult<Object>> scanQRcode(@FieldMap Map<String, Object> map);

    /**
     * The only e06_01_00 call.
     */
    @FormUrlEncoded
    @POST("e06_01_00_Area/screenUser.call")
    Observable<ResponseResult<Object>> screenUser(@FieldMap HashMap<String, Object> map);

    /**
     * Part of a04_10_01.
     */
    @FormUrlEncoded
    @POST("a04_10_01_Area/searchCircle.call")
    Observable<ResponseResult<Object>> searchCircle(@FieldMap Map<String, Object> map);

    /**
     * Under c04_02_03. newSearchGoods posts the same action under cc04_02_03.
     */
    @FormUrlEncoded
    @POST("c04_02_03_Area/searchGoods.call")
    Observable<ResponseResult<Object>> searchGoods(@FieldMap Map<String, Object> map);

    /**
     * The only d11_02_02 call.
     */
    @FormUrlEncoded
    @POST("d11_02_02_Area/searchGoosList.call")
    Observable<ResponseResult<Object>> searchGoosList(@FieldMap Map<String, Object> map);

    /**
     * The only g06_12_03 call.
     */
    @FormUrlEncoded
    @POST("g06_12_03_Area/searchInfo.call")
    Observable<ResponseResult<Object>> searchInfo(@FieldMap Map<String, Object> map);

    /**
     * The only b01_03_03 call.
     */
    @FormUrlEncoded
    @POST("b01_03_03_Area/searchService.call")
    Observable<ResponseResult<Object>> searchService(@FieldMap Map<String, Object> map);

    /**
     * The only b01_05_03 call.
     */
    @FormUrlEncoded
    @POST("b01_05_03_Area/searchServiceKinds.call")
    Observable<ResponseResult<Object>> searchServiceKinds(@FieldMap Map<String, Object> map);

    /**
     * The only d01_03_04 call.
     */
    @FormUrlEncoded
    @POST("d01_03_04_Area/searchShop.call")
    Observable<ResponseResult<Object>> searchShop(@FieldMap Map<String, Object> map);

    /**
     * Part of a04_10_01.
     */
    @FormUrlEncoded
    @POST("a04_10_01_Area/searchTopicAndView.call")
    Observable<ResponseResult<Object>> searchTopicAndView(@FieldMap Map<String, Object> map);

    /**
     * The only a05_03_02 call.
     */
    @FormUrlEncoded
    @POST("a05_03_02_Area/searchWiki.call")
    Observable<ResponseResult<Object>> searchWiki(@FieldMap Map<String, Object> map);

    /**
     * Under g06_08_02. The path segment is spelled searchtNewGroupList as the server expects.
     */
    @FormUrlEncoded
    @POST("g06_08_02_Area/searchtNewGroupList.call")
    Observable<ResponseResult<Object>> searchtNewGroupList(@FieldMap Map<String, Object> map);

    /**
     * The only a04_02_06 call.
     */
    @FormUrlEncoded
    @POST("a04_02_06_Area/selectKeyChatCircleList.call")
    Observable<ResponseResult<Object>> selectKeyChatCircleList(@FieldMap Map<String, Object> map);

    /**
     * P03-01-02-Area 发送群红包
     */
    @FormUrlEncoded
    @POST("p03_01_02_Area/setGroupRedBag.call")
    Observable<ResponseResult<Object>> sendGroupRedBackage(@FieldMap HashMap<String, Object> map);

    /**
     * A07-01-04-Area 赠送冰花
     */
    @FormUrlEncoded
    @POST("a07_01_04_Area/sendRedFlower.call")
    Observable<ResponseResult<Object>> sendRedFlower(@FieldMap Map<String, Object> map);

    /**
     * Takes only a body.
     */
    @POST("g02_01_02_Area/setAccusation.call")
    Observable<ResponseResult<Object>> setAccusation(@Body RequestBody body);

    /**
     * Posts setNewAddress under g10_02_02 with string values.
     */
    @FormUrlEncoded
    @POST("g10_02_02_Area/setNewAddress.call")
    Observable<ResponseResult<Object>> setAddress(@FieldMap Map<String, String> map);

    /**
     * Part of p02_06_03.
     */
    @FormUrlEncoded
    @POST("p02_06_03_Area/setApproveInfo.call")
    Observable<ResponseResult<Object>> setApproveInfo(@FieldMap Map<String, Object> map);

    /**
     * Posts setAttestImage under e05_02_03.
     */
    @FormUrlEncoded
    @POST("e05_02_03_Area/setAttestImage.call")
    Observable<ResponseResult<Object>> setAttesImage(@FieldMap HashMap<String, String> map);

    /**
     * Same e05_05_01 area as getAttest.
     */
    @FormUrlEncoded
    @POST("e05_05_01_Area/setAttest.call")
    Observable<ResponseResult<Object>> setAttest(@FieldMap HashMap<String, String> map);

    /**
     * Posts isAttention under a02_03_03, the same URL as the isAttention overloads.
     */
    @FormUrlEncoded
    @POST("a02_03_03_Area/isAttention.call")
    Observable<ResponseResult<Object>> setAttetionStatus(@FieldMap Map<String, Object> map);

    /**
     * Part of e06_02_02.
     */
    @FormUrlEncoded
    @POST("e06_02_02_Area/setBirthdaySex.call")
    Observable<ResponseResult<Object>> setBirthdaySex(@FieldMap Map<String, Object> map);

    /**
     * Part of a06_01_03.
     */
    @FormUrlEncoded
    @POST("a06_01_03_Area/setBlackUser.call")
    Observable<ResponseResult<Object>> setBlackUser(@FieldMap Map<String, Object> map);

    /**
     * Part of a06_04_05.
     */
    @FormUrlEncoded
    @POST("a06_04_05_Area/setBusinessReply.call")
    Observable<ResponseResult<Object>> setBusinessReply(@FieldMap Map<String, Object> map);

    /**
     * Part of a10_03_02.
     */
    @FormUrlEncoded
    @POST("a10_03_02_Area/setCollectConne.call")
    Observable<ResponseResult<Object>> setCollectConne(@FieldMap Map<String, Object> map);

    /**
     * Posts under cc03_02_07. setCommentOperateC07 posts the same action under cc01_07_08.
     */
    @FormUrlEncoded
    @POST("cc03_02_07_Area/setCommentOperate.call")
    Observable<ResponseResult<Object>> setCommentOperate(@FieldMap HashMap<String, String> map);

    /**
     * The cc01_07_08 variant.
     */
    @FormUrlEncoded
    @POST("cc01_07_08_Area/setCommentOperate.call")
    Observable<ResponseResult<Object>> setCommentOperateC07(@FieldMap HashMap<String, String> map);

    /**
     * Posts setFamilyInfo under e06_04_02.
     */
    @FormUrlEncoded
    @POST("e06_04_02_Area/setFamilyInfo.call")
    Observable<ResponseResult<Object>> setFamilyStatus(@FieldMap Map<String, Object> map);

    /**
     * E06-01-01-Area 反馈
     */
    @FormUrlEncoded
    @POST("e06_01_01_Area/setFeedback.call")
    Observable<ResponseResult<Object>> setFeedback(@FieldMap Map<String, Object> map);

    /**
     * Part of d11_03_02.
     */
    @FormUrlEncoded
    @POST("d11_03_02_Area/setGoodsInfo.call")
    Observable<ResponseResult<Object>> setGoodsInfo(@FieldMap Map<String, Object> map);

    /**
     * Part of cc01_04_07 and requires Map<String, String>.
     */
    @FormUrlEncoded
    @POST("cc01_04_07_Area/setGoodsMsg.call")
    Observable<ResponseResult<Object>> setGoodsMsg(@FieldMap Map<String, String> map);

    /**
     * Under e04_03_03. getHouseInfo reads under e05_01_03.
     */
    @FormUrlEncoded
    @POST("e04_03_03_Area/setHouseInfo.call")
    Observable<ResponseResult<Object>> setHouseInfo(@FieldMap Map<String, Object> map);

    /**
     * The only a01_07_06 call.
     */
    @FormUrlEncoded
    @POST("a01_07_06_Area/setIWant.call")
    Observable<ResponseResult<Object>> setIWant(@FieldMap Map<String, Object> map);

    /**
     * Same a06_04_04 area as getBusinessComment.
     */
    @FormUrlEncoded
    @POST("a06_04_04_Area/setLikeComment.call")
    Observable<ResponseResult<Object>> setLikeComment(@FieldMap Map<String, Object> map);

    /**
     * Part of a10_03_02.
     */
    @FormUrlEncoded
    @POST("a10_03_02_Area/setLinkNum.call")
    Observable<ResponseResult<Object>> setLinkNum(@FieldMap Map<String, Object> map);

    /**
     * Part of a04_08_03.
     */
    @FormUrlEncoded
    @POST("a04_08_03_Area/setMyDebate.call")
    Observable<ResponseResult<Object>> setMyDebate(@FieldMap Map<String, Object> map);

    /**
     * Part of a04_01_03.
     */
    @FormUrlEncoded
    @POST("a04_01_03_Area/setMyView.call")
    Observable<ResponseResult<Object>> setMyView(@FieldMap Map<String, Object> map);

    /**
     * P02-03-03-Area 设置新的支付密码
     */
    @FormUrlEncoded
    @POST("p02_03_03_Area/setPayPwd.call")
    Observable<ResponseResult<Object>> setPayPwd(@FieldMap HashMap<String, String> map);

    /**
     * Posts setPoint under a04_01_03. setUsefulOrUseless posts the same action under a05_06_03.
     */
    @FormUrlEncoded
    @POST("a04_01_03_Area/setPoint.call")
    Observable<ResponseResult<Object>> setPoint(@FieldMap Map<String, Object> map);

    /**
     * Posts setReceive under a03_10_03, which differs from the a11_02_01 setReceive that
     * atInvitation uses.
     */
    @FormUrlEncoded
    @POST("a03_10_03_Area/setReceive.call")
    Observable<ResponseResult<Object>> setReceive(@FieldMap HashMap<String, String> map);

    /**
     * P02-12-02-Area 设置充值金额
     */
    @FormUrlEncoded
    @POST("p02_12_02_Area/setRechargeOrder.call")
    Observable<ResponseResult<Object>> setRechargeOrder(@FieldMap HashMap<String, Object> map);

    /**
     * The only p03_05_03 call.
     */
    @FormUrlEncoded
    @POST("p03_05_03_Area/setRedBag.call")
    Observable<ResponseResult<Object>> setRedBag(@FieldMap Map<String, Object> map);

    /**
     * Part of cc07_03_03.
     */
    @FormUrlEncoded
    @POST("cc07_03_03_Area/setShareQR.call")
    Observable<ResponseResult<Object>> setShareQR(@FieldMap Map<String, Object> map);

    /**
     * 设置商铺信息
     */
    @FormUrlEncoded
    @POST("d07_01_01_Area/setShopInfo.call")
    Observable<ResponseResult<Object>> setShopInfo(@FieldMap Map<String, Object> map);

    /**
     * Part of d07_02_05.
     */
    @FormUrlEncoded
    @POST("d07_02_05_Area/setShopProject.call")
    Observable<ResponseResult<Object>> setShopProject(@FieldMap Map<String, Object> map);

    /**
     * Part of a06_01_03.
     */
    @FormUrlEncoded
    @POST("a06_01_03_Area/setTop.call")
    Observable<ResponseResult<Object>> setTop(@FieldMap Map<String, Object> map);

    /**
     * The form overload of setTopicBusiness.
     */
    @FormUrlEncoded
    @POST("a06_05_02_Area/setTopicBusiness.call")
    Observable<ResponseResult<Object>> setTopicBusiness(@FieldMap Map<String, Object> map);

    /**
     * The body overload, picked for a RequestBody argument.
     */
    @POST("a06_05_02_Area/setTopicBusiness.call")
    Observable<ResponseResult<Object>> setTopicBusiness(@Body RequestBody body);

    /**
     * P04-01-03-Area 转发个人红包
     */
    @FormUrlEncoded
    @POST("p04_01_03_Area/setTransRedBag.call")
    Observable<ResponseResult<Object>> setTransRedBag(@FieldMap Map<String, Object> map);

    /**
     * Posts setPoint under a05_06_03.
     */
    @FormUrlEncoded
    @POST("a05_06_03_Area/setPoint.call")
    Observable<ResponseResult<Object>> setUsefulOrUseless(@FieldMap Map<String, Object> map);

    /**
     * Same d10_02_03 area as getVideoParam.
     */
    @FormUrlEncoded
    @POST("d10_02_03_Area/setVideoParam.call")
    Observable<ResponseResult<Object>> setVideoParam(@FieldMap HashMap<String, Object> map);

    /**
     * Part of a04_09_03.
     */
    @FormUrlEncoded
    @POST("a04_09_03_Area/setViewMyDebate.call")
    Observable<ResponseResult<Object>> setViewMyDebate(@FieldMap Map<String, Object> map);

    /**
     * Shares a02_06_05 with viewVote.
     */
    @FormUrlEncoded
    @POST("a02_06_05_Area/setVoteExplain.call")
    Observable<ResponseResult<Object>> setVoteExplain(@FieldMap HashMap<String, String> map);

    /**
     * Part of a06_04_05.
     */
    @FormUrlEncoded
    @POST("a06_04_05_Area/setWantUserId.call")
    Observable<ResponseResult<Object>> setWantUserId(@FieldMap Map<String, Object> map);

    /**
     * Same d12_06_04 area as getWifiState.
     */
    @FormUrlEncoded
    @POST("d12_06_04_Area/setWifi.call")
    Observable<ResponseResult<Object>> setWifi(@FieldMap HashMap<String, String> map);

    /**
     * Part of the d12_07_02 group.
     */
    @FormUrlEncoded
    @POST("d12_07_02_Area/setWifiRedBag.call")
    Observable<ResponseResult<Object>> setWifiRedBag(@FieldMap Map<String, Object> map);

    /**
     * Shares a05_06_03 with setUsefulOrUseless, setWikiReplySub and setadUse.
     */
    @FormUrlEncoded
    @POST("a05_06_03_Area/setWikiReply.call")
    Observable<ResponseResult<Object>> setWikiReply(@FieldMap Map<String, Object> map);

    /**
     * Same area as setWikiReply.
     */
    @FormUrlEncoded
    @POST("a05_06_03_Area/setWikiReplySub.call")
    Observable<ResponseResult<Object>> setWikiReplySub(@FieldMap Map<String, Object> map);

    /**
     * Takes only a body.
     */
    @POST("c06_02_03_Area/setWishInfo.call")
    Observable<ResponseResult<Object>> setWishInfo(@Body RequestBody body);

    /**
     * Part of a05_06_03.
     */
    @FormUrlEncoded
    @POST("a05_06_03_Area/setadUse.call")
    Observable<ResponseResult<Object>> setadUse(@FieldMap Map<String, Object> map);

    /**
     * Under a12_02_01.
     */
    @FormUrlEncoded
    @POST("a12_02_01_Area/showChatRoom.call")
    Observable<ResponseResult<Object>> showChatRoom(@FieldMap Map<String, Object> map);

    /**
     * Same g07_01_02 area as getPaySuccessInfo.
     */
    @FormUrlEncoded
    @POST("g07_01_02_Area/subFastOrder.call")
    Observable<ResponseResult<Object>> subFastOrder(@FieldMap Map<String, Object> map);

    /**
     * Posts applyShop under d13_01_02 as a body.
     */
    @POST("d13_01_02_Area/applyShop.call")
    Observable<ResponseResult<Object>> submitAuthShopInfo(@Body RequestBody body);

    /**
     * Four methods post submitComment: this one under a01_01_06, and those under a13_01_03,
     * a12_04_03 and d04_01_07.
     */
    @FormUrlEncoded
    @POST("a01_01_06_Area/submitComment.call")
    Observable<ResponseResult<Object>> submitComment(@FieldMap Map<String, Object> map);

    /**
     * The a13_01_03 variant.
     */
    @FormUrlEncoded
    @POST("a13_01_03_Area/submitComment.call")
    Observable<ResponseResult<Object>> submitCommentA13(@FieldMap Map<String, Object> map);

    /**
     * Posts under a12_04_03.
     */
    @FormUrlEncoded
    @POST("a12_04_03_Area/submitComment.call")
    Observable<ResponseResult<Object>> submitCommentA16(@FieldMap Map<String, Object> map);

    /**
     * Posts retComment under b01_10_03. postLeaseBackEvaluation posts the same action under
     * cc09_01_03.
     */
    @FormUrlEncoded
    @POST("b01_10_03_Area/retComment.call")
    Observable<ResponseResult<Object>> submitCommunityReply(@FieldMap HashMap<String, Object> map);

    /**
     * The only a10_02_02 call.
     */
    @FormUrlEncoded
    @POST("a10_02_02_Area/submitConne.call")
    Observable<ResponseResult<Object>> submitConne(@FieldMap Map<String, Object> map);

    /**
     * Posts submitOrder under cc01_08_05 with string values.
     */
    @FormUrlEncoded
    @POST("cc01_08_05_Area/submitOrder.call")
    Observable<ResponseResult<Object>> submitShareGoodsOrder(@FieldMap Map<String, String> map);

    /**
     * D04-03-06-Area 特惠商品下单
     */
    @FormUrlEncoded
    @POST("d04_03_06_Area/putSpecialGoodsOrder.call")
    Observable<ResponseResult<Object>> submitSpecialGoodsOrder(@FieldMap HashMap<String, String> map);

    /**
     * Posts putProductOrder under d04_03_06, next to submitSpecialGoodsOrder.
     */
    @FormUrlEncoded
    @POST("d04_03_06_Area/putProductOrder.call")
    Observable<ResponseResult<Object>> submitStoreGoodsOrder(@FieldMap HashMap<String, String> map);

    /**
     * Part of a04_03_03.
     */
    @FormUrlEncoded
    @POST("a04_03_03_Area/superCircle.call")
    Observable<ResponseResult<Object>> superCircle(@FieldMap Map<String, Object> map);

    /**
     * Part of d03_09_02.
     */
    @FormUrlEncoded
    @POST("d03_09_02_Area/sweepCode.call")
    Observable<ResponseResult<Object>> sweepCode(@FieldMap Map<String, Object> map);

    /**
     * The only d05_02_02 call.
     */
    @FormUrlEncoded
    @POST("d05_02_02_Area/sweepValidateCode.call")
    Observable<ResponseResult<Object>> sweepValidateCode(@FieldMap Map<String, Object> map);

    /**
     * Same g12_01_01 area as putGoodsEvaluation.
     */
    @FormUrlEncoded
    @POST("g12_01_01_Area/talkInform.call")
    Observable<ResponseResult<Object>> talkInform(@FieldMap Map<String, Object> map);

    /**
     * Part of e01_01_03.
     */
    @FormUrlEncoded
    @POST("e01_01_03_Area/thirdLogin.call")
    Observable<ResponseResult<Object>> thirdLogin(@FieldMap Map<String, Object> map);

    /**
     * Posts toReturn under cc07_03_03.
     */
    @FormUrlEncoded
    @POST("cc07_03_03_Area/toReturn.call")
    Observable<ResponseResult<Object>> toReturn(@FieldMap Map<String, Object> map);

    /**
     * Posts toReply under d08_01_03.
     */
    @FormUrlEncoded
    @POST("d08_01_03_Area/toReply.call")
    Observable<ResponseResult<Object>> toRply(@FieldMap HashMap<String, Object> map);

    /**
     * Posts topicDetails under a04_08_03, a different endpoint from getTopicInfo.
     */
    @FormUrlEncoded
    @POST("a04_08_03_Area/topicDetails.call")
    Observable<ResponseResult<Object>> topicDetails(@FieldMap Map<String, Object> map);

    /**
     * Part of a04_05_02.
     */
    @FormUrlEncoded
    @POST("a04_05_02_Area/transferCircle.call")
    Observable<ResponseResult<Object>> transferCircle(@FieldMap Map<String, Object> map);

    /**
     * Part of a06_03_02.
     */
    @FormUrlEncoded
    @POST("a06_03_02_Area/undockWantUserId.call")
    Observable<ResponseResult<Object>> undockWantUserId(@FieldMap Map<String, Object> map);

    /**
     * E06-01-01-Area 更新背景图
     */
    @FormUrlEncoded
    @POST("e06_01_01_Area/updateBackgroundPic.call")
    Observable<ResponseResult<Object>> updateBackgroundPic(@FieldMap Map<String, Object> map);

    /**
     * Part of d11_03_02.
     */
    @FormUrlEncoded
    @POST("d11_03_02_Area/updateGoodsInfo.call")
    Observable<ResponseResult<Object>> updateGoodsInfo(@FieldMap Map<String, Object> map);

    /**
     * 群公告 更新
     */
    @Deprecated
    @FormUrlEncoded
    @POST("g03_05_02_Area/updateGroupAffiche.call")
    Observable<ResponseResult> updateGroupAffiche(@FieldMap Map<String, Object> map);

    /**
     * Posts updateGroupDetail under a02_02_03.
     */
    @FormUrlEncoded
    @POST("a02_02_03_Area/updateGroupDetail.call")
    Observable<ResponseResult<Object>> updateGroupNameOrAffiche(@FieldMap Map<String, Object> map);

    /**
     * E06-01-01-Area 更新首页头部背景
     */
    @FormUrlEncoded
    @POST("e06_01_01_Area/updateHomeBackground.call")
    Observable<ResponseResult<Object>> updateHerder(@FieldMap Map<String, Object> map);

    /**
     * Part of g06_01_03 with string values.
     */
    @FormUrlEncoded
    @POST("g06_01_03_Area/updateMsgRead.call")
    Observable<ResponseResult<Object>> updateMsgRead(@FieldMap HashMap<String, String> map);

    /**
     * Posts under a03_05_03, which differs from handleSkill's a11_04_02.
     */
    @FormUrlEncoded
    @POST("a03_05_03_Area/updateMySkill.call")
    Observable<ResponseResult<Object>> updateMySkill(@FieldMap HashMap<String, Object> map);

    /**
     * E06-03-02-Area 修改昵称
     */
    @FormUrlEncoded
    @POST("e06_03_02_Area/updateNickname.call")
    Observable<ResponseResult<Object>> updateNickname(@FieldMap Map<String, Object> map);

    /**
     * Same URL as updateRemark. This variant requires a HashMap.
     */
    @FormUrlEncoded
    @POST("d05_05_01_Area/updateRemark.call")
    Observable<ResponseResult<Object>> updateNote(@FieldMap HashMap<String, Object> map);

    /**
     * E06-06-02-Area 更新电话
     */
    @FormUrlEncoded
    @POST("e06_06_02_Area/updateTelephone.call")
    Observable<ResponseResult<Object>> updatePhoneNumber(@FieldMap Map<String, Object> map);

    /**
     * E06-07-02-Area 更新密码
     */
    @FormUrlEncoded
    @POST("e06_07_02_Area/updatePwd.call")
    Observable<ResponseResult<Object>> updatePwd(@FieldMap Map<String, Object> map);

    /**
     * Accepts any Map<String, Object> at the URL that updateNote also uses.
     */
    @FormUrlEncoded
    @POST("d05_05_01_Area/updateRemark.call")
    Observable<ResponseResult<Object>> updateRemark(@FieldMap Map<String, Object> map);

    /**
     * Posts updateShopProject under d07_02_05.
     */
    @FormUrlEncoded
    @POST("d07_02_05_Area/updateShopProject.call")
    Observable<ResponseResult<Object>> updateServiceItem(@FieldMap Map<String, Object> map);

    /**
     * Part of d07_01_08.
     */
    @FormUrlEncoded
    @POST("d07_01_08_Area/updateShopProjectStatus.call")
    Observable<ResponseResult<Object>> updateShopProjectStatus(@FieldMap Map<String, Object> map);

    /**
     * E06-05-02-Area 更新个性签名
     */
    @FormUrlEncoded
    @POST("e06_05_02_Area/setSigningMessages.call")
    Observable<ResponseResult<Object>> updateSign(@FieldMap Map<String, Object> map);

    /**
     * Part of a06_05_02.
     */
    @FormUrlEncoded
    @POST("a06_05_02_Area/updateTopicBusiness.call")
    Observable<ResponseResult<Object>> updateTopicBusiness(@FieldMap Map<String, Object> map);

    /**
     * Part of a06_05_02. Only the action segment differs from updateTopicBusiness.
     */
    @FormUrlEncoded
    @POST("a06_05_02_Area/updateTopicBusinessNew.call")
    Observable<ResponseResult<Object>> updateTopicBusinessNew(@FieldMap Map<String, Object> map);

    /**
     * Part of d08_01_03.
     */
    @FormUrlEncoded
    @POST("d08_01_03_Area/uploadCommentsDelApply.call")
    Observable<ResponseResult<Object>> uploadCommentsDelApply(@FieldMap HashMap<String, Object> map);

    /**
     * Form-field call to the same URL as postImage, which sends a body instead.
     */
    @FormUrlEncoded
    @POST("d07_02_05_Area/uploadImage.call")
    Observable<ResponseResult<Object>> uploadImageForIntro(@FieldMap Map<String, Object> map);

    /**
     * Part of d02_01_04.
     */
    @FormUrlEncoded
    @POST("d02_01_04_Area/validateGoods.call")
    Observable<ResponseResult<Object>> validateGoods(@FieldMap Map<String, Object> map);

    /**
     * Part of p02_04_03.
     */
    @FormUrlEncoded
    @POST("p02_04_03_Area/verifyCheckCode.call")
    Observable<ResponseResult<Object>> verifyCheckCode(@FieldMap Map<String, Object> map);

    /**
     * Part of a04_09_03.
     */
    @FormUrlEncoded
    @POST("a04_09_03_Area/viewDetails.call")
    Observable<ResponseResult<Object>> viewDetails(@FieldMap Map<String, Object> map);

    /**
     * Takes only a body.
     */
    @POST("a02_06_05_Area/viewVote.call")
    Observable<ResponseResult<Object>> viewVote(@Body RequestBody body);

    /**
     * 游客登录
     */
    @FormUrlEncoded
    @POST("e01_01_01_Area/visitorLogin.call")
    Observable<ResponseResult<Object>> visitorLogin(@FieldMap Map<String, Object> map);

    /**
     * The only cc20_03_02 call.
     */
    @FormUrlEncoded
    @POST("cc20_03_02_Area/wantBorrow.call")
    Observable<ResponseResult<Object>> wantBorrow(@FieldMap Map<String, Object> map);

    /**
     * Posts warnSendGoods under cc10_01_02, next to the other borrow-order actions.
     */
    @FormUrlEncoded
    @POST("cc10_01_02_Area/warnSendGoods.call")
    Observable<ResponseResult<Object>> warnBorrowOrder(@FieldMap Map<String, Object> map);
}
