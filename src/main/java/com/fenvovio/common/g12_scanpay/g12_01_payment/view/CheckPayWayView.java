/*
 * Shows a bottom panel for choosing one of three payment methods (wallet, WeChat, Alipay) by
 * adding an inflated layout to the host activity's decor view and removing it again. The panel is
 * built hidden in the constructor, and `show()` and `close()` use the root's visibility as the
 * only record of whether it is attached. Tapping a method row reports the chosen
 * `ConfirmMoneyView` pay-way constant to the registered listener, checks that row's radio button,
 * and then closes the panel about 100 ms later on the main thread. The setters return `this` so
 * calls can be chained before `show()`.
 */
package com.fenvovio.common.g12_scanpay.g12_01_payment.view;

import android.app.Activity;
import android.support.annotation.IdRes;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

@Deprecated
public class CheckPayWayView {

    private static final String TAG = "CheckPayWayView";

    /**
     * Held weakly, but `init()` dereferences it straight away, so the activity must still be alive
     * when the constructor runs.
     */
    private WeakReference<Activity> activityRef;

    private OnPaySelectListener mSelectListener;

    private ViewGroup parent;
    private View rootView;
    private View ivClose;
    private View rlWalletPay;
    private RadioButton rbWalletPay;
    private View rlWeiXinPay;
    private RadioButton rbWeiXinPay;
    private View rlAliPay;
    private RadioButton rbAliPay;
    private TextView tvWalletMoney;

    public CheckPayWayView(Activity context) {
        this.activityRef = new WeakReference<>(context);
        init();
    }

    private <T extends View> T findView(@IdRes int id) {
        return rootView.findViewById(id);
    }

    private void init() {

        Activity activity = activityRef.get();

        // The decor view is the window's top-level container, so the panel is drawn over the whole
        // activity content.
        parent = (ViewGroup) activity.getWindow().getDecorView();

        rootView = View.inflate(activity, R.layout.bottom_g12_01_check_pay_way, null);

        // Starting as GONE is what lets the first `show()` attach the view; `close()` only
        // detaches a VISIBLE view.
        rootView.setVisibility(View.GONE);

        ivClose = findView(R.id.iv_close);

        rlWalletPay = findView(R.id.rl_walletpay);
        rlWeiXinPay = findView(R.id.rl_weixinpay);
        rlAliPay = findView(R.id.rl_alipay);

        rbWalletPay = findView(R.id.rb_walletpay);
        rbWeiXinPay = findView(R.id.rb_weixinpay);
        rbAliPay = findView(R.id.rb_alipay);

        tvWalletMoney = findView(R.id.tv_wallet_money);

        initListener();
    }

    private void initListener() {
        // Each row handler does nothing until a listener is set. Otherwise it clears all buttons,
        // notifies the listener, checks its own button and schedules the close, so the new choice
        // is visible briefly before the panel goes.
        rlWalletPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mSelectListener != null) {
                    reSetRb();
                    mSelectListener.onSelect(ConfirmMoneyView.PAY_WAY_WALLET);
                    rbWalletPay.setChecked(true);
                    delayClose(100);
                }

            }
        });

        rlWeiXinPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mSelectListener != null) {
                    reSetRb();
                    mSelectListener.onSelect(ConfirmMoneyView.PAY_WAY_WEIXIN);
                    rbWeiXinPay.setChecked(true);
                    delayClose(100);
                }

            }
        });

        rlAliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mSelectListener != null) {
                    reSetRb();
                    mSelectListener.onSelect(ConfirmMoneyView.PAY_WAY_ALIPAY);
                    rbAliPay.setChecked(true);
                    delayClose(100);
                }

            }
        });

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                close();
            }
        });

    }

    /**
     * Clears all three buttons so that only the one checked afterwards stays checked.
     */
    private void reSetRb() {
        rbWalletPay.setChecked(false);
        rbWeiXinPay.setChecked(false);
        rbAliPay.setChecked(false);
    }


    /**
     * Detaches only a visible panel, so repeated calls, or a call made before `show()`, do
     * nothing; returns `this` for chaining.
     */
    public CheckPayWayView close() {
        if (rootView != null && rootView.getVisibility() == View.VISIBLE) {
            rootView.setVisibility(View.GONE);
            parent.removeView(rootView);
        }

        return this;
    }

    /**
     * Emits one item, delays it by the given time, and calls `close()` from the main-thread
     * observer, because views must be changed on the UI thread. For example, 100 closes the panel
     * about 100 ms after the tap.
     */
    public void delayClose(final int millseconds) {
        Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {
                emitter.onNext(millseconds);
            }
        }).delay(millseconds, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())//回调子线程
                .observeOn(AndroidSchedulers.mainThread())//指定主线程
                .subscribe(new Observer() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object value) {

                        close();

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Visibility tracks attachment, since `show()` and `close()` change both together.
     */
    public boolean isShowing() {
        return (rootView.getVisibility() == View.VISIBLE);
    }

    /**
     * Clears every button first; a value other than the three pay-way constants leaves nothing
     * checked.
     */
    public CheckPayWayView setDefaultPayType(@ConfirmMoneyView.PayWay int payType) {
        reSetRb();

        switch (payType) {
            case ConfirmMoneyView.PAY_WAY_WALLET:
                rbWalletPay.setChecked(true);
                break;

            case ConfirmMoneyView.PAY_WAY_WEIXIN:
                rbWeiXinPay.setChecked(true);
                break;

            case ConfirmMoneyView.PAY_WAY_ALIPAY:
                rbAliPay.setChecked(true);
                break;
        }

        return this;
    }

    public CheckPayWayView setOnPaySelectListener(OnPaySelectListener listener) {
        this.mSelectListener = listener;

        return this;
    }

    /**
     * The amount goes through `ConfirmMoneyView.formatMoney`, so 12.5 is shown as "12.50" inside
     * the red HTML span that `Html.fromHtml` renders.
     */
    public CheckPayWayView setWalletTotal(double totalMoney) {
        String text = "钱包支付<font><small>（可用金额<font color ='#ff4343'>¥"
                + ConfirmMoneyView.formatMoney(totalMoney) + "</font>）<small></font>";

        tvWalletMoney.setText(Html.fromHtml(text));

        return this;
    }

    /**
     * Adds the view only while it is GONE, so calling `show()` twice never adds the same view to
     * the decor view twice.
     */
    public void show() {

        if (rootView.getVisibility() == View.GONE) {
            rootView.setVisibility(View.VISIBLE);
            parent.addView(rootView);
        }

    }

    /**
     * Receives one of `PAY_WAY_WALLET`, `PAY_WAY_WEIXIN` or `PAY_WAY_ALIPAY`.
     */
    public interface OnPaySelectListener {
        void onSelect(@ConfirmMoneyView.PayWay int PayType);
    }
}
