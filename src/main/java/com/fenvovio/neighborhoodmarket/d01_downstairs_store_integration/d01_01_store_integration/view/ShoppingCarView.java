/*
 * Binds the bottom cart bar to views looked up by id in the activity's current layout, so the
 * activity must set its content view first. One bottom dialog is shared: the cart icon opens it as
 * the cart list, the coupon box as the coupon list, and a tap on either while it shows closes it.
 * Closing goes through dismissDialog, which reports data only for the cart list.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.view;

import android.app.Activity;
import android.graphics.Paint;
import android.text.Html;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.view.StoreIndexBottomDialog;

import java.util.ArrayList;

/**
 * 页面底部的购物袋栏（购物袋图标、件数、现价/原价、提交按钮和上拉的购物袋/优惠券列表），
 * 绑定在所在 Activity 布局里同名的视图上，点击交给 OnClickListener。
 */
public class ShoppingCarView implements View.OnClickListener {

    private Activity mActivity;
    private ImageView ivShoppingCar;
    private TextView tvCount, tvMoneyNow, tvMoneyOld, tvSubmit;
    private CheckBox cbCoupons;
    private StoreIndexBottomDialog mBottomDialog;
    private OnClickListener mListener;

    /** showCoupons: 是否显示“领券”入口 */
    public ShoppingCarView(Activity activity, boolean showCoupons) {
        mActivity = activity;
        ivShoppingCar = (ImageView) activity.findViewById(R.id.iv_shopping_car);
        tvCount = (TextView) activity.findViewById(R.id.tv_shopping_car_count);
        tvMoneyNow = (TextView) activity.findViewById(R.id.tv_shopping_car_money_now);
        tvMoneyOld = (TextView) activity.findViewById(R.id.tv_shopping_car_money_old);
        tvSubmit = (TextView) activity.findViewById(R.id.tv_settlement);
        cbCoupons = (CheckBox) activity.findViewById(R.id.cb_getCoupons);
        // GONE also takes the coupon box out of the layout, so no coupon list can be opened.
        cbCoupons.setVisibility(showCoupons ? View.VISIBLE : View.GONE);
        mBottomDialog = new StoreIndexBottomDialog(activity.findViewById(R.id.layout_shopping_car_top_dialog));
        // Created once as a cart list with no anchor; onClick calls create again before each show
        // to switch the list type.
        mBottomDialog.create(StoreIndexBottomDialog.CAR_LIST, null);
        mBottomDialog.setMaskListener(new StoreIndexBottomDialog.MaskListener() {
            @Override
            public void click() {
                // A mask tap closes through dismissDialog, so it unchecks the coupon box and
                // reports the cart contents like any other close.
                dismissDialog();
            }
        });
        ivShoppingCar.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        cbCoupons.setOnClickListener(this);
    }

    public void setOnClick(OnClickListener listener) {
        mListener = listener;
    }

    public TextView getShoppingCarCount() {
        return tvCount;
    }

    public ImageView getShoppingCarView() {
        return ivShoppingCar;
    }

    public StoreIndexBottomDialog getBottomDialog() {
        return mBottomDialog;
    }

    /** 设置现价、原价，并按金额切换购物袋图标和提交按钮 */
    public void setShoppingCarMoneyAndCarAndSubmitButton(double moneyNow, double moneyOld) {
        // If formatMoney gives "12.50", the split yields "12" and "50", shown as a small ¥, a big
        // 12 and .50; a result without a dot gets .00 appended.
        String[] nowSplit = ConfirmMoneyView.formatMoney(moneyNow).split("\\.");
        tvMoneyNow.setText(Html.fromHtml("<b><font color='ff463c'><small>¥</small><big>" + nowSplit[0] + "</big>." + (nowSplit.length > 1 ? nowSplit[1] : "00") + "</font></b>"));
        tvMoneyOld.setText(String.format("¥%s", ConfirmMoneyView.formatMoney(moneyOld)));
        // OR keeps the other paint flags, and adding strike-through again on later calls changes
        // nothing.
        tvMoneyOld.setPaintFlags(tvMoneyOld.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Only moneyNow decides state: 0 gives the outline icon with icon and submit disabled,
        // 0.01 the solid icon with both enabled; disabled views deliver no clicks.
        ivShoppingCar.setBackgroundResource(moneyNow > 0 ? R.drawable.neighborhoodmarket_ic_d04_01_goods_shopping_car_solid : R.drawable.neighborhoodmarket_ic_d04_01_goods_shopping_car_stoke);
        ivShoppingCar.setEnabled(moneyNow > 0);
        tvSubmit.setText("提交订单");
        tvSubmit.setEnabled(moneyNow > 0);
    }

    private void dismissDialog() {
        // Data is taken before dismiss; null becomes a fresh empty list so dialogDismiss never
        // receives null.
        ArrayList<Object> data = mBottomDialog.getData();
        mBottomDialog.dismiss();
        cbCoupons.setChecked(false);
        // Closing the coupon list only unchecks the box; nothing is reported.
        if (mListener != null && mBottomDialog.getType() == StoreIndexBottomDialog.CAR_LIST) {
            mListener.dialogDismiss(data == null ? new ArrayList<Object>() : data);
        }
    }

    @Override
    public void onClick(View v) {
        // Without a listener every tap is ignored, including those that would close an open list.
        if (mListener == null) {
            return;
        }
        if (v == ivShoppingCar) {
            // A second tap closes whichever list is showing, cart or coupons, instead of opening
            // the cart list.
            if (mBottomDialog.isShowing()) {
                dismissDialog();
                return;
            }
            mBottomDialog.create(StoreIndexBottomDialog.CAR_LIST, null).setRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The clear action closes the dialog directly, bypassing dismissDialog, so
                    // dialogDismiss does not fire and the coupon box is not unchecked.
                    mBottomDialog.dismiss();
                    mListener.clearShoppingCar(mBottomDialog);
                }
            });
            // The listener fills the dialog before show, so the list appears with its content.
            mListener.shoppingCarClick(mBottomDialog);
            mBottomDialog.show();
        } else if (v == cbCoupons) {
            if (mBottomDialog.isShowing()) {
                dismissDialog();
                return;
            }
            mBottomDialog.create(StoreIndexBottomDialog.COUPONS_LIST, cbCoupons);
            mListener.couponsClick(mBottomDialog);
            mBottomDialog.show();
        } else if (v == tvSubmit) {
            mListener.submit(mBottomDialog);
        }
    }

    /** 释放对页面的引用 */
    public void destory() {
        // Dismisses directly without reporting; once mListener is null, every later click is
        // ignored.
        mBottomDialog.dismiss();
        mListener = null;
        mActivity = null;
    }

    public interface OnClickListener {
        void couponsClick(StoreIndexBottomDialog dialog);

        void shoppingCarClick(StoreIndexBottomDialog dialog);

        void clearShoppingCar(StoreIndexBottomDialog dialog);

        void dialogDismiss(ArrayList<Object> list);

        void submit(StoreIndexBottomDialog dialog);
    }
}
