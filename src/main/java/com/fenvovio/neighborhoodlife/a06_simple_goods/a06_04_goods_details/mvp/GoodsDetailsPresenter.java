/*
 * Turns the screen's requests into field maps for GoodsDetailsModel, and turns the model's results
 * into calls on the attached GoodsDetailsActivity. Each request method puts its arguments under
 * fixed keys and hands the map to the model method of the same name; the model later calls the
 * matching listener method here. Each listener drops the result if no view is attached, calls the
 * view's success callback on code 1, and otherwise shows the exception's message. There are two
 * departures from this: the detail request also handles code 1005, and the want request ignores
 * failures.
 */
package com.fenvovio.neighborhoodlife.a06_simple_goods.a06_04_goods_details.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_04_goods_details.bean.GoodsCommentListBean;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_04_goods_details.bean.GoodsDetailsBean;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_04_goods_details.ui.GoodsDetailsActivity;

import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

public class GoodsDetailsPresenter extends BasePresenter<GoodsDetailsActivity> implements GoodsDetailsContract.GoodsDetailsPresenter, GoodsDetailsModel.OnGoodsDetailsModelListener {

    /**
     * Created in the constructor with this presenter as its listener, so the result of every
     * request made here comes back to the listener methods below.
     */
    private GoodsDetailsModel goodsDetailsModel;

    public GoodsDetailsPresenter() {
        if (goodsDetailsModel == null) {
            goodsDetailsModel = new GoodsDetailsModel(this);
        }
    }

    /**
     * 获取商品详情接口
     *
     * @param goodsDBNo
     */
    @Override
    public void getSimpleGoodsDetails(String goodsDBNo) {
        // Each call gets a fresh map. The goods number passed in is sent under businessId.
        Map<String, Object> params = new WeakHashMap<>();
        params.put("businessId", goodsDBNo);
        goodsDetailsModel.getSimpleGoodsDetails(params);
    }

    /**
     * 获取商品详情接口 回调
     *
     * @param code
     * @param goodsDetailsBean
     * @param exception
     */
    @Override
    public void getSimpleGoodsDetailsListener(int code, GoodsDetailsBean goodsDetailsBean, ApiException exception) {
        // With no attached view the result has nowhere to go, so it is dropped. Every listener
        // here starts with this check.
        if (getIView() == null) {
            return;
        }

        // Worked cases: a success arrives as code 1 with the bean and goes to
        // backSimpleGoodsDetails. An error whose code is 1005 calls back1005. Any other error
        // code, such as 500, shows the exception's message.
        if (code == 1) {
            getIView().backSimpleGoodsDetails(goodsDetailsBean);
        } else if (code == 1005) {
            getIView().back1005();
        } else {
            // Any code other than 1 or 1005 comes only from the model's error path, which always
            // supplies the exception.
            getIView().showError(exception.getMessage());
        }
    }

    /**
     * 关注接口
     *
     * @param neighbourId
     */
    @Override
    public void follow(String neighbourId) {
        Map<String, Object> params = new WeakHashMap<>();
        params.put("neighbourId", neighbourId);
        goodsDetailsModel.follow(params);
    }

    /**
     * 关注接口 回调
     *
     * @param code
     * @param data
     * @param exception
     */
    @Override
    public void followListener(int code, JSONObject data, ApiException exception) {
        if (getIView() == null) {
            return;
        }

        if (code == 1) {
            // The JSONObject parsed from the follow response goes to the view unchanged.
            getIView().backFollow(data);
        } else {
            getIView().showError(exception.getMessage());
        }
    }

    /**
     * 置顶
     *
     * @param businessId
     */
    @Override
    public void stickTheGoods(String businessId) {
        Map<String, Object> params = new WeakHashMap<>();
        params.put("businessId", businessId);
        goodsDetailsModel.stickTheGoods(params);
    }

    /**
     * 置顶 回调
     *
     * @param code
     * @param data
     * @param exception
     */
    @Override
    public void stickTheGoodsListener(int code, Object data, ApiException exception) {
        if (getIView() == null) {
            return;
        }

        if (code == 1) {
            getIView().backStickTheGoods();
        } else {
            getIView().showError(exception.getMessage());
        }
    }

    /**
     * 删除商品
     *
     * @param businessId
     */
    @Override
    public void delTheGoods(String businessId) {
        Map<String, Object> params = new WeakHashMap<>();
        params.put("businessId", businessId);
        goodsDetailsModel.delTheGoods(params);
    }

    /**
     * 删除商品 回调
     *
     * @param code
     * @param data
     * @param exception
     */
    @Override
    public void delTheGoodsListener(int code, Object data, ApiException exception) {
        if (getIView() == null) {
            return;
        }

        if (code == 1) {
            getIView().backDelTheGoods();
        } else {
            getIView().showError(exception.getMessage());
        }
    }

    /**
     * 点击想要接口
     *
     * @param businessId
     */
    @Override
    public void statisticsWant(String businessId) {
        Map<String, Object> params = new WeakHashMap<>();
        params.put("businessId", businessId);
        goodsDetailsModel.statisticsWant(params);
    }

    /**
     * 点击想要接口 回调
     *
     * @param code
     * @param data
     * @param exception
     */
    @Override
    public void statisticsWantListener(int code, Object data, ApiException exception) {
        if (getIView() == null) {
            return;
        }

        // There is no else branch, so a failed want request shows no error and calls nothing on
        // the view.
        if (code == 1) {
            getIView().backStatisticsWant();
        }
    }

    /**
     * 获取评论列表
     *
     * @param businessId
     */
    @Override
    public void getGoodsCommentList(String businessId) {
        Map<String, Object> params = new WeakHashMap<>();
        params.put("businessId", businessId);
        goodsDetailsModel.getGoodsCommentList(params);
    }

    /**
     * 获取评论列表 回调
     *
     * @param code
     * @param goodsCommentListBean
     * @param exception
     */
    @Override
    public void getGoodsCommentListListener(int code, GoodsCommentListBean goodsCommentListBean, ApiException exception) {
        if (getIView() == null) {
            return;
        }

        if (code == 1) {
            getIView().backGoodsCommentList(goodsCommentListBean);
        } else {
            getIView().showError(exception.getMessage());
        }
    }

    /**
     * 点赞
     *
     * @param replyId
     */
    @Override
    public void likeMessage(String replyId) {
        // A like targets a single comment, keyed by replyId rather than by the goods id.
        Map<String, Object> params = new WeakHashMap<>();
        params.put("replyId", replyId);
        goodsDetailsModel.likeMessage(params);
    }

    /**
     * 点赞 回调
     *
     * @param code
     * @param data
     * @param exception
     */
    @Override
    public void likeMessageListener(int code, Object data, ApiException exception) {
        if (getIView() == null) {
            return;
        }

        if (code == 1) {
            getIView().backLikeMessage();
        } else {
            getIView().showError(exception.getMessage());
        }
    }

    /**
     * 回复
     *
     * @param replyId
     * @param retUserId
     * @param text
     */
    @Override
    public void replyMessage(String replyId, String retUserId, String text) {
        // A reply sends the comment under replyId, the user being answered under retUserId, and
        // the reply text.
        Map<String, Object> params = new WeakHashMap<>();
        params.put("replyId", replyId);
        params.put("retUserId", retUserId);
        params.put("text", text);
        goodsDetailsModel.replyMessage(params);
    }

    /**
     * 回复 回调
     *
     * @param code
     * @param data
     * @param exception
     */
    @Override
    public void replyMessageListener(int code, Object data, ApiException exception) {
        if (getIView() == null) {
            return;
        }

        if (code == 1) {
            getIView().backReplyMessage();
        } else {
            getIView().showError(exception.getMessage());
        }
    }

    /**
     * 评论
     *
     * @param businessId
     * @param text
     */
    @Override
    public void leaveMessage(String businessId, String text) {
        // A new comment is attached to the goods under businessId, together with its text.
        Map<String, Object> params = new WeakHashMap<>();
        params.put("businessId", businessId);
        params.put("text", text);
        goodsDetailsModel.leaveMessage(params);
    }

    /**
     * 评论 回调
     *
     * @param code
     * @param data
     * @param exception
     */
    @Override
    public void leaveMessageListener(int code, Object data, ApiException exception) {
        if (getIView() == null) {
            return;
        }

        if (code == 1) {
            getIView().backLeaveMessage();
        } else {
            getIView().showError(exception.getMessage());
        }
    }

    /**
     * 添加到我的收藏
     *
     * @param collectType
     * @param objectId
     */
    @Override
    public void addMyCollect(int collectType, String objectId) {
        Map<String, Object> params = new WeakHashMap<>();
        // collectType is boxed into an Integer, so this map holds values of mixed types.
        params.put("collectType", collectType);
        params.put("objectId", objectId);
        goodsDetailsModel.addMyCollect(params);
    }

    /**
     * 添加到我的收藏 回调
     *
     * @param code
     * @param data
     * @param exception
     */
    @Override
    public void addMyCollectListener(int code, Object data, ApiException exception) {
        if (getIView() == null) {
            return;
        }

        // Success carries no payload; the view is only told that the request went through.
        if (code == 1) {
            getIView().backAddMyCollect();
        } else {
            getIView().showError(exception.getMessage());
        }
    }
}
