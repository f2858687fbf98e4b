/*
 * Connects MyShopActivity to ShopManageModel. Each request method builds a parameter map, mostly
 * holding the stored shop id, and hands it to the model, which calls back into the matching
 * Listener method here. Each callback first drops the result if there is no view, then passes data
 * to the view's back method on status 1, or shows the exception message otherwise.
 */
package com.fenvovio.mine.d05_my_shop.d05_01_my_shop.mvp;

import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.mine.ShopApplyBean;
import com.fenvovio.mine.d05_my_shop.d05_01_my_shop.bean.CustomerBean;
import com.fenvovio.mine.d05_my_shop.d05_01_my_shop.bean.OrderMessageBean;
import com.fenvovio.mine.d05_my_shop.d05_01_my_shop.ui.MyShopActivity;

import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONObject;

/**
 * <P>我的店铺Presenter层</P>
 */
public class ShopManagePresenter extends BasePresenter<MyShopActivity>
        implements ShopManageContract.ShopManagePresenter, ShopManageModel.OnShopManageModelListener {

    private ShopManageModel shopManageModel;

    /**
     * The model is created with this presenter as its listener, so all results return here. The
     * field is always null at this point, so each presenter gets exactly one model.
     */
    public ShopManagePresenter() {
        if (shopManageModel == null) {
            shopManageModel = new ShopManageModel(this);
        }
    }

    /**
     * 获取客户列表
     */
    @Override
    public void getCustomerList(int pageNum) {
        Map<String, Object> maps = new WeakHashMap<>();
        // page is the caller's pageNum, and shopId is read from SpUtils with an empty-string
        // default.
        maps.put("page", pageNum);
        maps.put("shopId", SpUtils.get("shopId", ""));
        shopManageModel.getCustomerList(maps);
    }

    /**
     * 获取客户列表 回调
     */
    @Override
    public void getCustomerListListener(int status, CustomerBean jsonData, ApiException e) {
        // A null view leaves nothing to show the result on, so the response is dropped.
        if (getIView() == null) {
            return;
        }
        if (status == 1) {
            getIView().backCustomerList(jsonData);
        } else {
            // The model always sets e when it reports status 0.
            getIView().showError(e.getMessage());
        }
    }

    /**
     * 获取消息列表
     */
    @Override
    public void getOrderMessage() {
        Map<String, Object> maps = new WeakHashMap<>();
        maps.put("shopId", SpUtils.get("shopId", ""));
        shopManageModel.getOrderMessage(maps);
    }

    /**
     * 获取消息列表 回调
     */
    @Override
    public void getOrderMessageListener(int status, OrderMessageBean jsonData, ApiException e) {
        if (getIView() == null) {
            return;
        }
        if (status == 1) {
            getIView().backOrderMessage(jsonData);
        } else {
            getIView().showError(e.getMessage());
        }
    }

    /**
     * 获取店铺ID
     */
    @Override
    public void getShopIdByUserId() {
        // Sends no parameters, unlike the other three requests.
        WeakHashMap<String, Object> maps = new WeakHashMap<>();
        shopManageModel.getShopIdByUserId(maps);
    }

    /**
     * 获取店铺ID 回调
     */
    @Override
    public void getShopIdByUserIdListener(int status, ShopApplyBean jsonData, ApiException e) {
        if (getIView() == null) {
            return;
        }
        if (status == 1) {
            getIView().backShopId(jsonData);
        } else {
            getIView().showError(e.getMessage());
        }
    }

    /**
     * 是否存在录播视频
     */
    @Override
    public void isVideoPlay() {
        Map<String, Object> maps = new WeakHashMap<>();
        maps.put("shopId", SpUtils.get("shopId", ""));
        shopManageModel.isVideoPlay(maps);
    }

    /**
     * 是否存在录播视频 回调
     */
    @Override
    public void isVideoPlayListener(int status, JSONObject jsonData, ApiException e) {
        // Same view check and status handling as the other callbacks.
        if (getIView() == null) {
            return;
        }
        if (status == 1) {
            getIView().backIsVideoPlay(jsonData);
        } else {
            getIView().showError(e.getMessage());
        }
    }
}
