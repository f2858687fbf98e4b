/*
 * Sends the fan-list and follow requests for the fans screen and reports each outcome to one
 * listener, which MyFansPresenter supplies as itself. Both requests pass through CommonTransformer
 * and a BaseObserver. Each success or error callback becomes one listener call: code 1 with the
 * data and a null exception, or code 0 with null data and the ApiException. The follow path also
 * passes the tapped row's position through unchanged, so the answer can be applied to the right
 * row.
 */
package com.fenvovio.mine.e06_main.e06_21_my_fans.mvp;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.mine.e06_main.e06_21_my_fans.bean.MyFansBean;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFansModel extends BaseModel {

    private OnMyFansListener onMyFansListener;

    /**
     * Listeners can branch on code alone, because code 1 always comes with data and code 0 always
     * comes with an exception from these callbacks.
     */
    interface OnMyFansListener {
        void getFansListListener(int code, List<MyFansBean> fansBeanList, com.fenvovio.baselibrary.net.exception.ApiException t);

        void followListener(int code, JSONObject jb, int position, com.fenvovio.baselibrary.net.exception.ApiException t);
    }

    MyFansModel(OnMyFansListener onMyFansListener) {
        this.onMyFansListener = onMyFansListener;
    }

    /**
     * 获取粉丝列表
     */
    void getFansList(Map<String, Object> param) {
        apiService.getFanList(param)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String result) {
                        // The success body is parsed into a list of MyFansBean and handed on with
                        // code 1.
                        List<MyFansBean> fansBeanList = (List) GsonUtils.parserJsonToListObjects(result, MyFansBean.class);
                        onMyFansListener.getFansListListener(1, fansBeanList, null);
                    }

                    @Override
                    public void error(com.fenvovio.baselibrary.net.exception.ApiException t) {
                        onMyFansListener.getFansListListener(0, null, t);
                    }
                }));
    }

    /**
     * 关注
     */
    void follow(Map<String, Object> param, final int position) {
        // position is final so the anonymous callback can carry it to followListener on both
        // success and error.
        apiService.setAttetionStatus(param)
                .compose(new CommonTransformer<String>())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void success(String result) {
                        try {
                            // The whole body becomes a JSONObject, and MyFansActivity later reads
                            // attentionStatus from it.
                            JSONObject jb = new JSONObject(result);
                            onMyFansListener.followListener(1, jb, position, null);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(com.fenvovio.baselibrary.net.exception.ApiException t) {
                        onMyFansListener.followListener(0, null, position, t);
                    }
                }));
    }
}
