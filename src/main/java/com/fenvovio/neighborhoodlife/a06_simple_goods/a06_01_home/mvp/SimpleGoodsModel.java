/*
 * Sends the four goods-screen requests through the inherited apiService and reports each outcome
 * to the single listener given at construction. Every call composes CommonTransformer and
 * subscribes a BaseObserver, whose OnBaseCallback maps an error to status 0 with the ApiException
 * and a success to status 1 with a null exception. Only the list request parses the response JSON;
 * delete, shield and stick ignore the body and pass null as the payload. SimpleGoodsPresenter
 * builds the parameter maps before they arrive here.
 */
package com.fenvovio.neighborhoodlife.a06_simple_goods.a06_01_home.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_01_home.bean.SimpleGoodsListBean;

import java.util.Map;

/**
 * 简易商品的model类
 *
 */
public class SimpleGoodsModel extends BaseModel {

    private OnSimpleGoodsModelListener onSimpleGoodsModelListener;

    /**
     * 构造函数
     *
     * @param onSimpleGoodsModelListener
     */
    SimpleGoodsModel(OnSimpleGoodsModelListener onSimpleGoodsModelListener) {
        // Set once and used by every callback, so it must be non-null before any response arrives.
        // The constructor is package-private, so the model is built from this package, here by
        // SimpleGoodsPresenter.
        this.onSimpleGoodsModelListener = onSimpleGoodsModelListener;
    }

    /**
     * 获取到商品列表
     */
    void getSimpleGoodsList(Map<String, Object> map) {
        apiService.getBusinessList(map)
                  .compose(new CommonTransformer())
                  .subscribe(new BaseObserver(new OnBaseCallback() {
                      @Override
                      public void error(ApiException e) {
                          onSimpleGoodsModelListener.getSimpleGoodsListListener(0, null, e);
                      }

                      @Override
                      public void success(String json) {
                          // GsonUtils turns the raw JSON into SimpleGoodsListBean, so the field
                          // names in that bean must match the response keys.
                          SimpleGoodsListBean simpleGoodsListBean = GsonUtils.parserJsonToObject(json, SimpleGoodsListBean.class);
                          onSimpleGoodsModelListener.getSimpleGoodsListListener(1, simpleGoodsListBean, null);
                      }
                  }));
    }

    /**
     * 删除商品
     */
    void delTheGoods(Map<String, Object> map) {
        apiService.delBusiness(map)
                  .compose(new CommonTransformer())
                  .subscribe(new BaseObserver(new OnBaseCallback() {
                      @Override
                      public void error(ApiException e) {
                          onSimpleGoodsModelListener.delTheGoodsListener(0, null, e);
                      }
                      @Override
                      public void success(String json) {
                          onSimpleGoodsModelListener.delTheGoodsListener(1, null, null);
                      }
                  }));
    }

    /**
     * 屏蔽指定用户
     */
    void shieldTheUser(Map<String, Object> map) {
        apiService.setBlackUser(map).compose(new CommonTransformer())
                  .subscribe(new BaseObserver(new OnBaseCallback() {
                      @Override
                      public void error(ApiException e) {
                          onSimpleGoodsModelListener.shieldTheUserListener(0, null, e);
                      }

                      @Override
                      public void success(String json) {
                          onSimpleGoodsModelListener.shieldTheUserListener(1, null, null);
                      }
                  }));
    }

    /**
     * 置顶
     *
     * @param map
     */
    void stickTheGoods(Map<String, Object> map) {
        apiService.setTop(map).compose(new CommonTransformer())
                  .subscribe(new BaseObserver(new OnBaseCallback() {
                      @Override
                      public void error(ApiException e) {
                          onSimpleGoodsModelListener.stickTheGoodsListener(0, null, e);
                      }

                      @Override
                      public void success(String json) {
                          onSimpleGoodsModelListener.stickTheGoodsListener(1, null, null);
                      }
                  }));
    }

    /**
     * status is 1 on success and 0 on error. With 0 the exception is set and the payload is null;
     * with 1 the exception is null.
     */
    interface OnSimpleGoodsModelListener {

        void getSimpleGoodsListListener(int status, SimpleGoodsListBean simpleGoodsListBean, ApiException e);

        void delTheGoodsListener(int status, Object object, ApiException e);

        void shieldTheUserListener(int status, Object object, ApiException e);

        void stickTheGoodsListener(int status, Object object, ApiException e);
    }
}
