/*
 * Polls the server for an order's payment result until a definite answer arrives, the timer runs
 * out or the network drops, and reports the outcome through a ResultCallBack. The caller sets up
 * the shared instance with setCallBack() and setOrderId(), then calls start(). start() drives a
 * CountDownTimerUtils, and each tick calls getRemoteInfo(). The timer callbacks and the network
 * callbacks share the isFinish, hasDown and destory flags, which decide whether a tick may still
 * make a request and whether a response may still be reported. onDestroy() cancels the timer and
 * drops the callback.
 */
package com.fenvovio.baselibrary.util;

import android.util.Log;

import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.net.BaseObserver;
import com.fenvovio.baselibrary.net.OnBaseCallback;
import com.fenvovio.baselibrary.net.RetrofitManager;
import com.fenvovio.baselibrary.net.exception.ApiException;
import com.fenvovio.baselibrary.net.transformer.CommonTransformer;

import java.util.HashMap;

/**
 * 对未知结果状态的交易进行轮训获取结果
 * 每隔 3s 轮询一次，最长轮询 30s，直到获取到结果状态。
 */
public class CheckRemotePayResultUtil {

    /**
     * With ticks every 3000 ms for 30000 ms, about ten ticks occur, so roughly ten requests at
     * most before onFinish reports failure.
     */
    private final static int MILLISINFUTURE = 30 * 1000;
    private final static int COUNTDOWNINTERVAL = 3 * 1000;


    private static class Builder {
        private static final CheckRemotePayResultUtil RESULT_UTIL = new CheckRemotePayResultUtil();
    }

    public static CheckRemotePayResultUtil getInstance() {
        return CheckRemotePayResultUtil.Builder.RESULT_UTIL;
    }

    private CheckRemotePayResultUtil() {
    }

    /**
     * Set when a response gives a definite answer, so that later ticks stop sending requests.
     */
    private boolean isFinish = false;
    /**
     * Set by onDestroy(). Every callback in this class returns early while it is true.
     */
    private boolean destory = false;
    /**
     * Set when the timer finishes, so responses that arrive after the time limit are ignored.
     */
    private boolean hasDown = false;
    private ResultCallBack mCallBack;
    private String mOrderId;

    private CountDownTimerUtils mCountDownTimerUtils;

    public CheckRemotePayResultUtil setCallBack(ResultCallBack callBack) {
        this.mCallBack = callBack;
        // Clearing destory here is the only thing that lets start() run again after onDestroy().
        this.destory = false;
        return this;
    }

    public CheckRemotePayResultUtil setOrderId(String id) {
        this.mOrderId = id;
        return this;
    }

    /**
     * 开启
     */
    public void start() {
        // Without a callback there is nothing to report to, so nothing starts.
        if (mCallBack == null) {
            Log.d(CheckRemotePayResultUtil.class.getSimpleName(), " 请先调用回调方法");
            return;
        }

        if (destory) {
            return;
        }

        // With no network, failure is reported at once and no timer or request is started.
        if (!NetUtils.isConnected(BaseApplication.getInstance())) {
            mCallBack.next(false, null, "当前网络不可用");
            return;
        }

        // The flags are reset because the instance is shared; otherwise a previous run's answer or
        // timeout would block this run.
        isFinish = false;
        hasDown = false;

        // onDestroy() sets the timer to null, so it is fetched again here on the next run.
        if (mCountDownTimerUtils == null) {
            mCountDownTimerUtils = CountDownTimerUtils.getCountDownTimer();
        }

        mCountDownTimerUtils
                .setMillisInFuture(MILLISINFUTURE)
                .setCountDownInterval(COUNTDOWNINTERVAL)
                .setTickDelegate(new CountDownTimerUtils.TickDelegate() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (destory) {
                            return;
                        }
                        // Losing the network mid-poll reports failure and cancels the timer. A
                        // request already sent can still answer afterwards.
                        if (!NetUtils.isConnected(BaseApplication.getInstance())) {
                            mCallBack.next(false, null, "当前网络不可用");
                            mCountDownTimerUtils.cancel();
                        } else {
                            if (!isFinish) {
                                getRemoteInfo();
                            }
                        }
                    }
                })
                .setFinishDelegate(new CountDownTimerUtils.FinishDelegate() {
                    @Override
                    public void onFinish() {
                        if (destory) {
                            return;
                        }
                        // hasDown is set before the failure is reported, so any response that
                        // arrives late is dropped rather than reported a second time.
                        hasDown = true;
                        mCallBack.next(false, null, "获取支付结果失败");
                    }
                })
                .start();
    }


    private void getRemoteInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("orderId", mOrderId);

        RetrofitManager.getApiService()
                .getPayDetail(params)
                .compose(new CommonTransformer())
                .subscribe(new BaseObserver(new OnBaseCallback() {
                    @Override
                    public void error(ApiException e) {
                        if (destory) {
                            return;
                        }

                        // Any error ends the poll and passes the server message on, unless the
                        // timer has already finished or the instance was destroyed.
                        if (hasDown) {
                            return;
                        }
                        isFinish = true;
                        mCountDownTimerUtils.cancel();
                        mCallBack.next(false, null, e.message);
                    }

                    @Override
                    public void success(String json) {
                        if (destory) {
                            return;
                        }

                        if (hasDown) {
                            return;
                        }
                        PayResultBean bean = GsonUtils.parserJsonToObject(json, PayResultBean.class);
                        // Only payFinish == 1 ends the poll. Any other value, such as 0, leaves
                        // the timer running so that the next tick asks again.
                        if (bean.payFinish == 1) {
                            isFinish = true;
                            mCountDownTimerUtils.cancel();
                            if (mCallBack == null) {
                                return;
                            }
                            mCallBack.next(true, bean, "");
                        }
                    }
                }));
    }


    /**
     * Sets a flag on the singleton. Once called, start() returns immediately until a new
     * callback is set with setCallBack().
     */
    public void onDestroy() {
        // Cancelling and dropping the timer stops further ticks. Responses already in flight are
        // ignored through the destory checks.
        destory = true;
        if (mCountDownTimerUtils != null) {
            mCountDownTimerUtils.cancel();
            mCountDownTimerUtils = null;
        }

        if (mCallBack != null) {
            mCallBack = null;
        }
    }

    /**
     * success is true only together with a bean whose payFinish is 1 and an empty message. Every
     * failure passes a null bean and a message text.
     */
    public interface ResultCallBack {
        void next(boolean success, PayResultBean bean, String err);
    }

    /**
     * Filled by GsonUtils from the response JSON, with fields matched by name.
     */
    public static class PayResultBean {
        public String orderAmount;
        public int payFinish;
        public String orderCode;
        public long orderTime;
        public String payCoin;
        public String payAmount;
    }


}
