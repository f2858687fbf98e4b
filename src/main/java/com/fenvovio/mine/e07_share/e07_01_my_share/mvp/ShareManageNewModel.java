/*
 * Sends the two requests of the current share-goods screen, deleting goods and listing the user's
 * shared goods, through the inherited apiService with CommonTransformer and BaseObserver. Outcomes
 * go to the listener given at construction, which is ShareManageNewPresenter in this module.
 * Unlike the deprecated model, state is 0 on success and the ApiException's code on failure.
 */
package com.fenvovio.mine.e07_share.e07_01_my_share.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.e07_share.e07_01_my_share.bean.MyShareNewBean;

import java.util.List;
import java.util.Map;

public class ShareManageNewModel extends BaseModel {

    private static final String TAG = "ShareManageModel";

    private OnShareManageModelListener onShareManageModelListener;

    ShareManageNewModel(OnShareManageModelListener onShareManageModelListener) {
        this.onShareManageModelListener = onShareManageModelListener;
    }


    void delShareGoods(Map<String, Object> map) {
        apiService.delShareGoods(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // The error code doubles as the state, so the presenter can both branch on
                        // it and report the server's code.
                        onShareManageModelListener.delShareGoodsCallBack(e.getCode(), e);
                    }

                    @Override
                    public void success(String info) {
                        // Deletion returns no data, so success is reported only as state 0.
                        onShareManageModelListener.delShareGoodsCallBack(0, null);
                    }
                }));
    }

    void getMyShareGoods(Map<String, Object> map) {
        apiService.getMyShareGoods(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        onShareManageModelListener.getMyShareGoodsCallBack(e.getCode(), null, e);
                    }

                    @Override
                    public void success(String info) {
                        // The success body is parsed as a JSON array into a list of
                        // MyShareNewBean, which is passed on with state 0 and no exception.
                        List<MyShareNewBean> myShareNewBeanList = GsonUtils.parserJsonToListObjects(info, MyShareNewBean.class);
                        onShareManageModelListener.getMyShareGoodsCallBack(0, myShareNewBeanList, null);
                    }
                }));
    }

    interface OnShareManageModelListener {

        void delShareGoodsCallBack(int state, ApiException exception);

        /**
         * On failure bean is null and exception is set; on success exception is null.
         */
        void getMyShareGoodsCallBack(int state, List<MyShareNewBean> bean, ApiException exception);
    }


}
