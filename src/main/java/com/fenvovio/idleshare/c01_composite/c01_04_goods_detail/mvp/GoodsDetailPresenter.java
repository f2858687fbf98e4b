/*
 * Drives the goods detail screen. Each public method checks that a view is attached, usually shows
 * progress and calls GoodsDetailModel; when the callback arrives, it checks the view again before
 * hiding progress and reporting. Initial loading turns the detail and the first comment page into
 * one ordered list of items, while later pages are delivered as bare comment lists. Like, post and
 * reply failures are shown as toasts instead of going to the view's error method. Because the
 * model shares one parameter map, the requests started here are not independent of each other.
 */
package com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.CommentBean;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.GoodsAddressBean;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.GoodsDetailBean;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.GoodsManagerAndAddressBean;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.GoodsManagerInfoBean;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.GoodsNeedKnowBean;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.ShareGoodsDetailBean;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.TopBannerbean;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailPresenter extends BasePresenter<GoodsDetailContract.IGoodsDetailView> implements
        GoodsDetailContract.IGoodsDetailPresenter {

    /**
     * Created once per presenter with the ids for a single goods item; every request goes through
     * it.
     */
    private GoodsDetailModel model;

    public GoodsDetailPresenter(String tokenId, String userId, String goodsId) {
        model = new GoodsDetailModel(tokenId, userId, goodsId);
    }

    public void getData() {
        // Returns before showing progress when no view is attached, so no request starts.
        if (getIView() == null) return;
        getIView().showProgress();
        model.getGoodsDetailData(new GoodsDetailContract.IGoodsDetailModel.ShareGoodsDetailCall() {
            @Override
            public void next(boolean isSuccess, String errorMsg, ShareGoodsDetailBean bean, CommentBean commentBean, int errorCode) {
                // The view may have detached while the request ran; without this check,
                // hideProgress would be called on null.
                if (getIView() == null) return;
                getIView().hideProgress();
                if (isSuccess) {
                    parseData(bean, commentBean);
                } else if (errorCode == 1005) {
                    getIView().finishEmpty(errorCode);
                } else if (errorCode == 1006) {
                    getIView().finishEmpty(errorCode);
                } else {
                    getIView().error(errorMsg);
                }
            }
        });
    }

    // 解析数据
    private void parseData(ShareGoodsDetailBean shareGoodsDetailBean, CommentBean commentBean) {
        // The list order is the render order: banner, description, manager with address, notice
        // with comment count, then one entry per comment.
        List<Object> list = new ArrayList<>();
        // 图片
        TopBannerbean topBannerbean = new TopBannerbean();
        topBannerbean.setImgs(shareGoodsDetailBean.getPicUriList());
        topBannerbean.setDeliveryType(shareGoodsDetailBean.getDeliverType());
        topBannerbean.setGoodsType(shareGoodsDetailBean.getDegree());
        list.add(topBannerbean);

        // 商品描述
        GoodsDetailBean goodsDetailBean = new GoodsDetailBean();
        goodsDetailBean.setGoodsName(shareGoodsDetailBean.getGoodsName());
        goodsDetailBean.setExtServers(shareGoodsDetailBean.getServiceExtList());
        goodsDetailBean.setGoodsContent(shareGoodsDetailBean.getContent());
        // Rent and deposit are formatted through ConfirmMoneyView.formatMoney before being stored.
        goodsDetailBean.setGoodsRent(ConfirmMoneyView.formatMoney(shareGoodsDetailBean.getRent()));
        goodsDetailBean.setGoodsSecurityDeposit(ConfirmMoneyView.formatMoney(shareGoodsDetailBean.getDeposit()));
        list.add(goodsDetailBean);

        // 商品直接着管理者信息
        GoodsManagerInfoBean managerInfoBean = new GoodsManagerInfoBean();
        ShareGoodsDetailBean.LenderInfoBean lenderInfoBean = shareGoodsDetailBean.getLenderInfo();
        managerInfoBean.setManagerId(lenderInfoBean.getLendUserId());
        managerInfoBean.setManagerLevel(lenderInfoBean.getRank());
        managerInfoBean.setManagerNickName(lenderInfoBean.getNickName());
        managerInfoBean.setManagerBuildNo(lenderInfoBean.getBuilding());
        managerInfoBean.setManagerIcon(lenderInfoBean.getAvatarUri());
        managerInfoBean.setCreateTime(lenderInfoBean.getCreateTime());
        // 商品直接着管理者信息和地址宽口
        GoodsAddressBean goodsAddressBean = new GoodsAddressBean();
        ShareGoodsDetailBean.PlaceInfoBean placeInfoBean = shareGoodsDetailBean.getPlaceInfo();
        goodsAddressBean.setAddress(placeInfoBean.getPlace());
        goodsAddressBean.setLat(placeInfoBean.getLat());
        goodsAddressBean.setLng(placeInfoBean.getLon());
        // Manager info and address are merged into one item, so they take a single list position.
        GoodsManagerAndAddressBean managerAndAddressBean = new GoodsManagerAndAddressBean();
        managerAndAddressBean.setManagerInfoBean(managerInfoBean);
        managerAndAddressBean.setAddressBean(goodsAddressBean);
        list.add(managerAndAddressBean);

        // 你需要知道的
        GoodsNeedKnowBean goodsNeedKnowBean = new GoodsNeedKnowBean();
        // A non-empty notice is prefixed with two full-width spaces as a first-line indent; an
        // empty notice is stored as is.
        if (!shareGoodsDetailBean.getNotice().isEmpty()) {
            goodsNeedKnowBean.setContent("　　" + shareGoodsDetailBean.getNotice());
        } else {
            goodsNeedKnowBean.setContent(shareGoodsDetailBean.getNotice());
        }
        goodsNeedKnowBean.setCommentCount(commentBean.getTotalCount());
        list.add(goodsNeedKnowBean);

        // hasData stays false when the comment list is null or empty, so the view receives only
        // the four fixed items.
        boolean hasData = false;
        // 加载评论
        if (commentBean.getCommentList() != null && !commentBean.getCommentList().isEmpty()) {
            for (CommentBean.CommentListBean commentBean1 : commentBean.getCommentList()) {
                list.add(commentBean1);
            }
            hasData = true;
        }
        // The lender's id and nickname are also passed as separate arguments, apart from the bean.
        getIView().finishInit(shareGoodsDetailBean, list, shareGoodsDetailBean.getLenderInfo().getLendUserId(),
                shareGoodsDetailBean.getLenderInfo().getNickName(), hasData);
    }

    //获取评论
    public void getComment(int page) {
        // Unlike getData, no progress is shown here. The page number is sent as a string, and the
        // view gets only the comment list, not a rebuilt item list.
        model.getGoodsComment(String.valueOf(page), new GoodsDetailContract.IGoodsDetailModel.GoodsCommentCall() {
            @Override
            public void next(boolean isSuccess, String errorMsg, CommentBean bean) {
                if (getIView() == null) return;
                if (isSuccess) {
                    getIView().finishCommentList(bean.getCommentList());
                } else {
                    getIView().error(errorMsg);
                }
            }
        });
    }

    //点赞
    public void giveLike(String msgId, int position, int isClick) {
        if (getIView() == null) return;
        getIView().showProgress();
        // Only msgId goes to the server; position and isClick are captured by the callback and
        // handed back unchanged to finishLike.
        model.giveLike(msgId, new GoodsDetailModel.GiveLikeCallBack() {

            @Override
            public void next(boolean isSuccess, String errorMsg) {
                if (getIView() == null) return;
                getIView().hideProgress();
                if (isSuccess) {
                    getIView().finishLike(position, isClick);
                } else {
                    ToastUtil.showToast(errorMsg);
                }
            }
        });
    }

    // 发送评论
    @Override
    public void setGoodsMsg(String content) {
        if (getIView() == null) return;
        getIView().showProgress();
        // On success the view is only notified; no message data is returned.
        model.setGoodsMsg(content, new GoodsDetailModel.GoodsMsgCallBack() {
            @Override
            public void next(boolean isSuccess, String errorMsg) {
                if (getIView() == null) return;
                getIView().hideProgress();
                if (isSuccess) {
                    getIView().finishGoodsMsg();
                } else {
                    ToastUtil.showToast(errorMsg);
                }
            }
        });
    }

    // 回复评论
    public void submitReply(String content, String subUserId, String id) {
        if (getIView() == null) return;
        getIView().showProgress();
        // The nickname parsed from the reply response is passed to finishReply; on failure it is
        // empty, and only the toast is shown.
        model.submitReply(content, subUserId, id, (isSuccess, errorMsg, nickName) -> {
            if (getIView() == null) return;
            getIView().hideProgress();
            if (isSuccess) {
                getIView().finishReply(nickName);
            } else {
                ToastUtil.showToast(errorMsg);
            }
        });
    }
}
