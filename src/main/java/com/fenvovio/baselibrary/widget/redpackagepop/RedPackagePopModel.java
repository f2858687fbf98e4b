/*
 * Sends red-packet requests to the server and passes each outcome to a callback: opening a group
 * or single packet, and fetching the details of either. Two fields are shared by every request
 * method: mVisible and a weak reference to the callback. mVisible is checked twice, once before a
 * request is sent and again when its response arrives. So setVisible(true) and attachCallBack must
 * come before any request, or the request is silently dropped. Successful opens only signal
 * openNext, while detail requests parse the JSON result into a RedPackageBean inner type before
 * handing it on.
 */
package com.fenvovio.baselibrary.widget.redpackagepop;

import com.fenvovio.baselibrary.base.BaseModel;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.RetrofitManager;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;
import com.fenvovio.baselibrary.util.GsonUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class RedPackagePopModel extends BaseModel {

    /**
     * Starts false, so every request method returns at once until setVisible(true) is called.
     * Because responses recheck it, anything that arrives after setVisible(false) is discarded.
     */
    private boolean mVisible = false;

    //回调对象
    private WeakReference<RedPackageCallBack> callBackWeakReference;
    /**
     * Replaces any earlier callback. Being weak, the callback can be garbage collected, after
     * which get() returns null and all later results are dropped without error.
     */
    public void  attachCallBack(RedPackageCallBack callBack){
        callBackWeakReference = new WeakReference<>(callBack);
    }

    /**
     * 拆群红包
     * @param groupRedBagId,群红包ID
     */
    public void openGroupRedPackage(String groupRedBagId) {
        if (!mVisible){
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("groupRedBagId", groupRedBagId);
        // The observable passes through CommonTransformer, and BaseObserver routes the outcome to
        // error or success below. The method itself returns before the response arrives and has no
        // return value.
        RetrofitManager.getApiService().openGroupRedBag(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        // Results are delivered only if the popup is still visible, a callback was
                        // attached and it has not been collected; otherwise they are ignored.
                        if (mVisible && callBackWeakReference != null && callBackWeakReference.get() != null){
                            callBackWeakReference.get().finishGroupError(e);
                        }
                    }

                    @Override
                    public void success(String result) {
                        if (mVisible && callBackWeakReference != null && callBackWeakReference.get() != null){
                            // The success body is not read; only the fact of success reaches the
                            // callback.
                            callBackWeakReference.get().openNext();
                        }
                    }
                }));

    }

    /**
     * 拆单红包
     * @param redBagId,单红包ID
     */
    public void openSingleRedPackage(String redBagId) {
        if (!mVisible){
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("redBagId", redBagId);

        RetrofitManager.getApiService().openSingleRedBag(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        if (mVisible && callBackWeakReference != null && callBackWeakReference.get() != null){
                            callBackWeakReference.get().finishSingleError(e);
                        }
                    }

                    @Override
                    public void success(String result) {
                        if (mVisible && callBackWeakReference != null && callBackWeakReference.get() != null){
                            // Calls the same openNext as a group open, so the callback cannot tell
                            // from this call which kind of packet was opened.
                            callBackWeakReference.get().openNext();
                        }
                    }
                }));
    }


    /**
     * 单红包信息
     * 打开红包详情
     * @param redBagId,单红包ID
     */
    public void getSingleRedPackageInfo(String redBagId) {
        if (!mVisible){
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("redBagId", redBagId);

        RetrofitManager.getApiService().getSingleRedBagInfo(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        if (mVisible && callBackWeakReference != null && callBackWeakReference.get() != null){
                            callBackWeakReference.get().finishSingleInfoError(e);
                        }
                    }

                    @Override
                    public void success(String result) {
                        if (mVisible && callBackWeakReference != null && callBackWeakReference.get() != null){
                            // GsonUtils turns the raw JSON string into a
                            // RedPackageBean.SingleInfoBean before delivery.
                            callBackWeakReference.get().singleInfoNext(GsonUtils.parserJsonToObject(result, RedPackageBean.SingleInfoBean.class));
                        }
                    }
                }));
    }


    /**
     * 群红包信息
     * 打开红包详情
     * @param groupRedBagId,群红包ID
     */
    public void getGroupRedPackageInfo(String groupRedBagId) {
        if (!mVisible){
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("groupRedBagId", groupRedBagId);

        RetrofitManager.getApiService().getGroupRedBagInfo(map)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        if (mVisible && callBackWeakReference != null && callBackWeakReference.get() != null){
                            callBackWeakReference.get().finishGroupInfoError(e); }
                    }

                    @Override
                    public void success(String result) {
                        if (mVisible && callBackWeakReference != null && callBackWeakReference.get() != null){
                            // Same flow as the single-packet details, but parsed into
                            // RedPackageBean.GroupInfoBean.
                            callBackWeakReference.get().groupInfoNext(GsonUtils.parserJsonToObject(result, RedPackageBean.GroupInfoBean.class));
                        }

                    }
                }));
    }



    /**
     * Affects requests not yet sent and responses still in flight alike.
     */
    public void setVisible(boolean isVisible) {
        this.mVisible = isVisible;
    }
}
