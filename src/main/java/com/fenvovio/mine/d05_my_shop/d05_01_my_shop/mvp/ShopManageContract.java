/*
 * Pairs the shop page's request methods with the view callbacks that receive their results. Each
 * Presenter call answers through the matching back method, with order messages, customers, the
 * shop id or the video flag. ShopManagePresenter implements the Presenter side.
 */
package com.fenvovio.mine.d05_my_shop.d05_01_my_shop.mvp;

import com.fenvovio.mine.ShopApplyBean;
import com.fenvovio.mine.d05_my_shop.d05_01_my_shop.bean.CustomerBean;
import com.fenvovio.mine.d05_my_shop.d05_01_my_shop.bean.OrderMessageBean;

import org.json.JSONObject;

/**
 * <P>我的店铺View层与Presenter层交互接口</P>
 */
public class ShopManageContract {

    // 定义View需要实现的方法
    public interface ShopManageView {

        //返回店铺ID
        void backShopId(ShopApplyBean shopBean);

        //返回消息列表
        void backOrderMessage(OrderMessageBean orderMessageBean);

        //返回客户列表
        void backCustomerList(CustomerBean customerBean);

        //是否存在录播视频
        void backIsVideoPlay(JSONObject jsonObject);
    }

    /**
     * Only the customer list takes an argument, its page number.
     */
    public interface ShopManagePresenter {

        //获取店铺ID
        void getShopIdByUserId();

        //获取订单消息
        void getOrderMessage();

        //获取客户列表
        void getCustomerList(int pageNum);

        //是否存在录播视频
        void isVideoPlay();

    }

}
