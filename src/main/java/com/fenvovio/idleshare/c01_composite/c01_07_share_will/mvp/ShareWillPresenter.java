/*
 * Sits between the share-wish view and ShareWillModel: most public actions show progress, call one
 * model method, then hide progress and forward the answer to the view. Loading the screen flattens
 * the goods detail and the first comment page into one ordered list of row beans (banner, detail,
 * lender block, notice, then comments) for the view to render. Every callback first checks
 * getIView(), because the answer arrives asynchronously and the view may have detached in the
 * meantime. Failures of the like, message and reply actions are shown as a toast, while load
 * failures go to the view's error or empty handlers.
 */
package com.fenvovio.idleshare.c01_composite.c01_07_share_will.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.CommentBean;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.GoodsDetailBean;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.GoodsManagerAndAddressBean;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.GoodsManagerInfoBean;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.GoodsNeedKnowBean;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.ShareGoodsDetailBean;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.TopBannerbean;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 共享商品详情
 */
public class ShareWillPresenter extends BasePresenter<ShareWillContract.ShareWillView> implements ShareWillContract.ShareWillPresenter {
    /**
     * Created once per presenter, so all requests from this screen share the model's parameter
     * table.
     */
    private ShareWillModel model;


    public ShareWillPresenter(String tokenId, String userId, String goodsId) {
        model = new ShareWillModel(tokenId, userId, goodsId);
    }

    /**
     * Builds the rows in a fixed order, with exactly one entry each for banner, detail, lender
     * block and notice, followed by zero or more comments; for example, a goods with three
     * comments yields seven entries.
     */
    private void parseData(ShareGoodsDetailBean shareGoodsDetailBean, CommentBean commentBean) {
        List<Object> list = new ArrayList<>();
        // 头部banner Bean
        TopBannerbean topBannerbean = new TopBannerbean();
        topBannerbean.setImgs(shareGoodsDetailBean.getPicUriList());
        topBannerbean.setDeliveryType(shareGoodsDetailBean.getDeliverType());
        topBannerbean.setGoodsType(shareGoodsDetailBean.getDegree());
        topBannerbean.setUseNumber(shareGoodsDetailBean.getBorrowNum());
        list.add(topBannerbean);

        // 物品详情
        GoodsDetailBean goodsDetailBean = new GoodsDetailBean();
        goodsDetailBean.setGoodsName(shareGoodsDetailBean.getGoodsName());
        goodsDetailBean.setExtServers(shareGoodsDetailBean.getServiceExtList());
        goodsDetailBean.setGoodsContent(shareGoodsDetailBean.getContent());
        goodsDetailBean.setGoodsRent(ConfirmMoneyView.formatMoney(shareGoodsDetailBean.getRent()));
        goodsDetailBean.setGoodsSecurityDeposit(ConfirmMoneyView.formatMoney(shareGoodsDetailBean.getDeposit()));
        list.add(goodsDetailBean);

        // 出借人信息
        GoodsManagerInfoBean goodsManagerInfoBean = new GoodsManagerInfoBean();
        ShareGoodsDetailBean.LenderInfoBean lenderInfoBean = shareGoodsDetailBean.getLenderInfo();
        // 仅在 lenderInfoShow 为 1 时填充出借人信息
        if (shareGoodsDetailBean.getLenderInfoShow() == 1) {
            goodsManagerInfoBean.setManagerId(lenderInfoBean.getLendUserId());
            goodsManagerInfoBean.setManagerLevel(lenderInfoBean.getRank());
            goodsManagerInfoBean.setManagerNickName(lenderInfoBean.getNickName());
            goodsManagerInfoBean.setManagerBuildNo(lenderInfoBean.getBuilding());
            goodsManagerInfoBean.setManagerIcon(lenderInfoBean.getAvatarUri());
            goodsManagerInfoBean.setCreateTime(lenderInfoBean.getCreateTime());
            goodsManagerInfoBean.setPlace(lenderInfoBean.getPlace());
            goodsManagerInfoBean.setLenderInfoShow(shareGoodsDetailBean.getLenderInfoShow());

            // 管理员信息 封装
            GoodsManagerAndAddressBean goodsManagerAndAddressBean = new GoodsManagerAndAddressBean();
            goodsManagerAndAddressBean.setManagerInfoBean(goodsManagerInfoBean);
            list.add(goodsManagerAndAddressBean);
        } else {
            // When the lender is hidden, an empty GoodsManagerInfoBean is still wrapped and added,
            // so the list keeps its lender slot and the comment rows keep their positions.
            GoodsManagerAndAddressBean goodsManagerAndAddressBean = new GoodsManagerAndAddressBean();
            goodsManagerAndAddressBean.setManagerInfoBean(goodsManagerInfoBean);
            list.add(goodsManagerAndAddressBean);
        }

        // 须知
        GoodsNeedKnowBean goodsNeedKnowBean = new GoodsNeedKnowBean();

        // 须知不为空时首行缩进
        if (!shareGoodsDetailBean.getNotice().isEmpty()) {
            // U+3000 is the full-width ideographic space; two of them indent the first line by two
            // characters.
            String str = "\u3000\u3000";
            goodsNeedKnowBean.setContent(str + shareGoodsDetailBean.getNotice());
        } else {
            goodsNeedKnowBean.setContent(shareGoodsDetailBean.getNotice());
        }
        // The notice row carries the total comment count from the comment response, not the size
        // of the first page.
        goodsNeedKnowBean.setCommentCount(commentBean.getTotalCount());

        list.add(goodsNeedKnowBean);
        boolean isHaveComment = false;
        //评论信息
        if (commentBean.getCommentList() != null && !commentBean.getCommentList().isEmpty()) {
            // Comments are appended after the notice row, so each comment's list index is its
            // index within the page plus four.
            for (CommentBean.CommentListBean commentListBean : commentBean.getCommentList()) {
                list.add(commentListBean);
            }
            isHaveComment = true;
        }
        // Lender id and nickname are read from getLenderInfo() whether or not lenderInfoShow is 1.
        getIView().finishInit(shareGoodsDetailBean, list, shareGoodsDetailBean.getLenderInfo().getLendUserId(), shareGoodsDetailBean.getLenderInfo().getNickName(), isHaveComment);
    }

    /**
     * Fetches a further comment page without a progress indicator; the view receives only that
     * page's raw comment list, not rebuilt rows.
     */
    public void getComment(int page) {
        model.getGoodsComment(String.valueOf(page), new ShareWillContract.ShareWillDetailModel.GoodsCommentCall() {
            @Override
            public void next(boolean isSuccess, String message, CommentBean commentBean) {
                if (getIView() == null) return;
                if (isSuccess) {
                    getIView().finishCommentList(commentBean.getCommentList());
                } else {
                    getIView().error(message);
                }
            }
        });
    }

    @Override
    public void getData() {
        // Returning early when no view is attached means no request is sent at all.
        if (getIView() == null) return;
        getIView().showProgress();
        model.getGoodsDetailData(new ShareWillContract.ShareWillDetailModel.ShareGoodsDetailCall() {

            @Override
            public void next(boolean isSuccess, String message, ShareGoodsDetailBean shareGoodsDetailBean, CommentBean commentBean, int code) {

                // hideProgress runs before either branch, so the indicator is cleared on success
                // and failure alike.
                if (getIView() == null) return;
                getIView().hideProgress();
                if (isSuccess) {
                    parseData(shareGoodsDetailBean, commentBean);
                } else {
                    // Codes 1005 and 1006 go to finishEmpty with the code itself, so the view can
                    // pick its empty state; any other code shows the message through error.
                    if (code == 1005) {
                        getIView().finishEmpty(code);
                    } else if (code == 1006) {
                        getIView().finishEmpty(code);
                    } else {
                        getIView().error(message);
                    }

                }
            }
        });
    }

    // 点赞
    public void giveLike(String msgId, final int position, final int type) {
        if (getIView() == null) return;
        getIView().showProgress();
        // position and type are not sent to the server; they are captured here and handed back
        // through finishLike so the view can update the right row.
        model.giveLike(msgId, new ShareWillModel.GiveLikeCallBack() {
            @Override
            public void next(boolean isSuccess, String message) {
                if (getIView() == null) return;
                getIView().hideProgress();
                if (isSuccess) {
                    getIView().finishLike(position, type);
                } else {
                    // Failures here are shown as a toast directly rather than through the view.
                    ToastUtil.showToast(message);
                }

            }
        });
    }

    @Override
    public void setGoodsMsg(String content) {
        if (getIView() == null) return;
        getIView().showProgress();
        // The model posts the message against the goods id given at construction.
        model.setGoodsMsg(content, new ShareWillModel.GoodsMsgCallBack() {
            @Override
            public void next(boolean isSuccess, String message) {
                if (getIView() == null) return;
                getIView().hideProgress();
                if (isSuccess) {
                    getIView().finishGoodsMsg();
                } else {
                    ToastUtil.showToast(message);
                }

            }
        });
    }

    // 回复
    public void submitReply(String content, String subUserId, String id) {
        if (getIView() == null) return;
        getIView().showProgress();
        // id identifies the comment being replied to and is sent with type "2"; on success the
        // view gets the nickname the server returned, not one held locally.
        model.submitReply(content, subUserId, id, new ShareWillModel.ReplyCallBack() {
            @Override
            public void next(boolean isSuccess, String message, String subUserNickName) {
                if (getIView() == null) return;
                getIView().hideProgress();
                if (isSuccess) {
                    getIView().finishReply(subUserNickName);
                } else {
                    ToastUtil.showToast(message);
                }
            }
        });
    }

}
