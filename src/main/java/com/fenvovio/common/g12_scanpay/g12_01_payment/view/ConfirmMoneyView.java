/*
 * Builds a bottom panel that confirms a payment, attached to the activity's decor view while it is
 * shown. It displays the payee icon and name, the amount, an optional coupon row and the chosen
 * pay way. Callers chain setters and then call `show()`. The panel keeps the selected pay way and
 * a running total; applying a coupon subtracts its amount from that total and redraws it, so the
 * total has to be set before the coupon. The static `formatMoney` is also used by
 * `CheckPayWayView`.
 */
package com.fenvovio.common.g12_scanpay.g12_01_payment.view;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.RoundImageView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class ConfirmMoneyView {

    private static final String TAG = "ConfirmMoneyView";
    /**
     * Pay-way codes, shared with `CheckPayWayView` and checked by the `PayWay` annotation.
     */
    public static final int PAY_WAY_WALLET = 5;
    public static final int PAY_WAY_WEIXIN = 6;
    public static final int PAY_WAY_ALIPAY = 7;
    /**
     * Coupon kinds: `COUPONS_NO` hides the coupon row, and each of the other three picks its own
     * badge drawable.
     */
    public static final int COUPONS_DAI = 0;
    public static final int COUPONS_FULL = 1;
    public static final int COUPONS_DISCOUNT = 2;
    public static final int COUPONS_NO = 3;

    private WeakReference<Activity> activityRef;

    private ViewGroup parentView;
    private View confirmView;
    private View ivClose;
    private TextView tvMoney;
    private RoundImageView ivButTheIcon;
    private TextView tvButTheName;
    private TextView tvCouponsLeft;
    private TextView tvCouponsRight;
    private RelativeLayout rlCoupons;
    private RelativeLayout rlPayWay;
    private TextView tvPayWay;
    private ImageView ivPayWayIcon;
    private TextView tvPayNow;

    /**
     * Last value passed to `setPayWay`; it stays 0 until that is called.
     */
    private int mPayWay;
    /**
     * Amount shown as the total; `setCoupons` lowers it by the coupon amount.
     */
    private double mTotalMoney;

    public ConfirmMoneyView(Activity ac) {
        this.activityRef = new WeakReference<>(ac);
        init();
    }

    private <T extends View> T findView(@IdRes int id) {
        return confirmView.findViewById(id);
    }

    /**
     * 返回保留两位小数的金额字符串, null 返回 "0.00"
     */
    public static String formatMoney(Double d) {
        if (d == null) {
            return "0.00";
        }

        // Using US symbols fixes the decimal separator as '.', which the `split("\\.")` calls
        // below depend on. The pattern has no grouping and always gives two decimals: 0.5 becomes
        // "0.50" and 1234.567 becomes "1234.57".
        DecimalFormat df = new DecimalFormat("", DecimalFormatSymbols.getInstance(Locale.US));
        String style = "##0.00";
        df.applyPattern(style);
        return df.format(d);
    }

    private Drawable getDrawable(@DrawableRes int id) {

        return confirmView.getContext().getResources().getDrawable(id);
    }

    private void init() {

        Activity activity = activityRef.get();

        parentView = (ViewGroup) activity.getWindow().getDecorView();

        // Inflated without a parent; `show()` attaches it to the decor view later.
        confirmView = View.inflate(activity, R.layout.bottom_g12_01_confirm_money, null);
        confirmView.setVisibility(View.GONE);

        ivClose = findView(R.id.iv_close);
        tvMoney = findView(R.id.tv_money);
        ivButTheIcon = findView(R.id.iv_butTheIcon);
        tvButTheName = findView(R.id.tv_butThe);
        tvPayWay = findView(R.id.tv_payType);
        ivPayWayIcon = findView(R.id.iv_payTypeIcon);
        tvCouponsLeft = findView(R.id.tv_coupons_type_text);
        tvCouponsRight = findView(R.id.tv_coupons_money);
        rlCoupons = findView(R.id.rl_coupons);
        rlPayWay = findView(R.id.rl_pay_way);
        tvPayNow = findView(R.id.tv_pay_now);

        setCloseListener();
    }

    private void setButTheInfo(Drawable iconDrawable, String name) {
        ivButTheIcon.setImageDrawable(iconDrawable);
        tvButTheName.setText(name);
    }

    private void setCloseListener() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeConfirmView();
            }
        });
    }

    private void setCouponsInfo(int couponsType, String couponsLeftTxt, Double rightMoney) {

        // The row is shown for any kind except `COUPONS_NO`, which returns at once and leaves the
        // total unchanged.
        rlCoupons.setVisibility((couponsType == COUPONS_NO ? View.GONE : View.VISIBLE));

        if (couponsType == COUPONS_NO) {
            return;
        }

        Drawable drawable = null;

        if (couponsType == COUPONS_DAI) {
            drawable = getDrawable(R.drawable.common_g12_01_bottom_dialog_coupons_type_dai);
        } else if (couponsType == COUPONS_FULL) {
            drawable = getDrawable(R.drawable.common_g12_01_bottom_dialog_coupons_type_full);
        } else if (couponsType == COUPONS_DISCOUNT) {
            drawable = getDrawable(R.drawable.common_g12_01_bottom_dialog_coupons_type_discount);
        }
        // `setCompoundDrawables` draws a drawable only within bounds already set, so the intrinsic
        // size is applied here.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }

        // A zero or negative amount shows a toast and returns before the texts or the total are
        // touched.
        if (rightMoney <= 0) {

            toast("折扣金额信息错误");

            return;
        }

        String strFormatMoney = formatMoney(rightMoney);

        // Splits the formatted amount into whole and fraction parts, e.g. "8.50" becomes "8" and
        // "50", so the whole part can be drawn large.
        String[] money = strFormatMoney.split("\\.");

        String text = "<font><small>¥</small>" +
                "<big>" + money[0] + "</big>." + money[1] + "</font>";

        tvCouponsLeft.setText(couponsLeftTxt);
        tvCouponsLeft.setCompoundDrawables(drawable, null, null, null);
        tvCouponsRight.setText(Html.fromHtml(text));

        // Subtracts from whatever total is current and redraws it: with a total of 50 and a coupon
        // of 8.5, the panel shows 41.50. Each call subtracts again, and a later `setTotalMoney`
        // overwrites the result.
        mTotalMoney -= rightMoney;
        setTotalMoney(mTotalMoney);
    }

    private void setMoney(Double money) {
        String strFormatMoney = formatMoney(money);

        Log.d(TAG, "setMoney: " + strFormatMoney);

        // Same split as the coupon amount: "41.50" is drawn as a small ¥, a large "41", then
        // ".50".
        String[] moneyArr = strFormatMoney.split("\\.");

        String text = "<font><small>¥</small>" +
                "<big>" + moneyArr[0] + "</big>." + moneyArr[1] + "</font>";

        tvMoney.setText(Html.fromHtml(text));
    }

    private void toast(String toast) {
        ToastUtil.showToast(toast);
    }

    /**
     * Removes the view only while it is visible, so repeated calls are harmless.
     */
    public void closeConfirmView() {
        if (confirmView.getVisibility() == View.VISIBLE) {
            confirmView.setVisibility(View.GONE);
            parentView.removeView(confirmView);
        }
    }

    public int getPayWay() {
        return mPayWay;
    }

    /**
     * Reflects any coupon already deducted by `setCoupons`.
     */
    public double getTotalMoney() {
        return mTotalMoney;
    }

    public boolean isShowing() {
        return confirmView.getVisibility() == View.VISIBLE;
    }

    public ConfirmMoneyView setButThe(@NonNull Drawable iconDrawable, String name) {
        setButTheInfo(iconDrawable, name);

        return this;
    }

    /**
     * Tapping the pay-way row runs the given listener; this class does not change the pay way
     * itself.
     */
    public ConfirmMoneyView setCheckPayWayClickListener(View.OnClickListener checkPayWayClickListener) {
        rlPayWay.setOnClickListener(checkPayWayClickListener);

        return this;
    }

    public ConfirmMoneyView setCoupons(@CouponsType int couponsType, String couponsLeftTxt, double rightMoney) {

        setCouponsInfo(couponsType, couponsLeftTxt, rightMoney);

        return this;
    }

    public ConfirmMoneyView setPayNowClickListener(View.OnClickListener payNowClickListener) {
        tvPayNow.setOnClickListener(payNowClickListener);

        return this;
    }

    /**
     * The value is stored even when it matches none of the three codes; in that case the label
     * becomes empty and the icon is left as it was.
     */
    public ConfirmMoneyView setPayWay(@PayWay int wayType) {

        mPayWay = wayType;

        String strWay = "";

        if (wayType == PAY_WAY_WALLET) {
            strWay = "钱包支付";
            ivPayWayIcon.setBackgroundResource(R.drawable.common_ic_pay_type_wallet);
        } else if (wayType == PAY_WAY_WEIXIN) {
            strWay = "微信支付";
            ivPayWayIcon.setBackgroundResource(R.drawable.common_ic_pay_type_weixin);
        } else if (wayType == PAY_WAY_ALIPAY) {
            strWay = "支付宝支付";
            ivPayWayIcon.setBackgroundResource(R.drawable.common_ic_pay_type_alipay);
        }

        tvPayWay.setText(strWay);


        return this;
    }

    /**
     * A null argument fails when it is unboxed into the double field, before `formatMoney` could
     * handle it.
     */
    public ConfirmMoneyView setTotalMoney(Double totalMoney) {

        mTotalMoney = totalMoney;
        setMoney(totalMoney);

        return this;
    }

    /**
     * Attaches only while GONE, so a second `show()` does not add the view again.
     */
    public void show() {
        if (confirmView.getVisibility() == View.GONE) {
            parentView.addView(confirmView);
            confirmView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Source-only retention: these annotations let lint check arguments and are absent at runtime.
     */
    @IntDef(value = {PAY_WAY_WALLET, PAY_WAY_WEIXIN, PAY_WAY_ALIPAY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PayWay {
    }

    @IntDef(value = {COUPONS_DAI, COUPONS_FULL, COUPONS_DISCOUNT, COUPONS_NO})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CouponsType {
    }

}
