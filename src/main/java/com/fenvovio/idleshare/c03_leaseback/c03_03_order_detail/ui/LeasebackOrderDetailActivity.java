/*
 * Shows the order form for one leaseback item and submits it. The form has the item, a quantity,
 * shipping, the expected cashback, the total, an optional invoice and a delivery address. The item
 * comes from IMClient's shared store under the key "leasebackGoodsBean". The default address comes
 * from the presenter and can be replaced by the address screens through onActivityResult. The
 * quantity lives in mCurrentNum, bounded to 1 through the item's sum, and each change reprices the
 * labels. submit builds the order map partly from label text. The presenter then returns an order
 * id, which opens the payment screen; a RESULT_OK from that screen closes this one.
 */
package com.fenvovio.idleshare.c03_leaseback.c03_03_order_detail.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.common.g10_address.g10_01_address_manager.bean.AddressBean;
import com.fenvovio.common.g10_address.g10_01_address_manager.ui.AddressManagerActivity;
import com.fenvovio.common.g10_address.g10_02_address_add.ui.AddAddressActivity;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c03_leaseback.c03_01_leaseback_index.bean.OrderBean;
import com.fenvovio.idleshare.c03_leaseback.c03_03_order_detail.mvp.LeasebackOrderDetailContract;
import com.fenvovio.idleshare.c03_leaseback.c03_03_order_detail.mvp.LeasebackOrderDetailPresenter;
import com.fenvovio.idleshare.c03_leaseback.c03_03_order_detail.view.IdleshareWithInputStatusBarUtil;
import com.fenvovio.idleshare.c03_leaseback.c03_03_order_detail.view.InvoiceView;
import com.fenvovio.im.IMClient;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class LeasebackOrderDetailActivity extends BaseMvpActivity<LeasebackOrderDetailPresenter> implements LeasebackOrderDetailContract.View, View.OnClickListener {

    private final static String TAG = "LeasebackOrderDetailAct";
    private ImageView ivGoodsPic;
    private TextView tvGoodsName;
    private TextView tvLeasebackPrice;
    private TextView tvGoodsPrice;
    private TextView tvGoodsCount;
    private TextView tvPayType;
    private TextView tvSendType;
    private TextView invoiceMoney;
    private TextView sendMoney;
    private TextView tvWillbackMoney;
    private TextView tvTotal;
    private EditText edtWantSay;
    private TextView tvNameAndPhone;
    private TextView tvAddressDetail;
    private View tvAddressDefault;

    private View invoiceItem;
    private View invoiceLayout;
    private TextView invoiceType;

    private View viewBack;
    private View viewSub;
    private View viewAdd;
    private EditText edtCount;
    private View noAddress;
    private View hasAddress;

    private OrderBean mOrderBean;

    /**
     * Request code shared by the add-address and address-list screens; onActivityResult checks it
     * to tell their replies from the payment screen's 1234.
     */
    private int ACTIVITY_REQUEST_CODE = 1000;

    /**
     * Selected quantity, kept between 1 and mOrderBean.sum by the add and sub buttons and by the
     * text watcher.
     */
    private int mCurrentNum = 1;

    private InvoiceView mInvoiceDialog;

    /**
     * Id of the shown address; it stays null until an address arrives, and submit refuses to post
     * while it is null or empty.
     */
    private String mAddressId;

    /**
     * Last invoice choice from the dialog; null means no invoice was picked, and submit then sends
     * invoiceType 0.
     */
    private InvoiceView.InvoiceBean mInvoiceBean;


    @Override
    public int getLayoutId() {
        return R.layout.idleshare_activity_leaseback_order_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Order matters here: the item must be loaded before initData reads it, and initUI must
        // bind the views before the listeners and data are attached to them.
        mOrderBean = (OrderBean) IMClient.getInstance().get("leasebackGoodsBean");
        initUI();
        initStatusBar();
        initListener();
        initAddress();
        initData();
    }

    private void initAddress() {
        // Without a connection the address request is skipped, and both address views keep their
        // layout state until the user picks one.
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtil.showToast("当前网络不可用");
            return;
        }
        mPresenter.getAddress();
    }

    private void initData() {

        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + mOrderBean.pic, ivGoodsPic);
        tvGoodsName.setText(mOrderBean.name);
        tvLeasebackPrice.setText("最高返现" + mOrderBean.leaseback + "%");
        // Each amount is split on the dot into a whole part and a fraction, then rebuilt as HTML
        // with a small yen sign and a small fraction. This needs formatMoney to return text with a
        // dot; index 1 is the part after it.
        String[] money = ConfirmMoneyView.formatMoney(mOrderBean.price).split("\\.");
        String mMoney = "<small>\u00A5</small>" + money[0] + "." + "<small>" + money[1] + "</small>";


        tvGoodsPrice.setText(CustomHtml.fromHtml(mMoney));
        // The item's sum is also the upper limit for the quantity.
        tvGoodsCount.setText("" + mOrderBean.sum);

        tvSendType.setText(mOrderBean.sendType);

        invoiceMoney.setText(CustomHtml.fromHtml(mMoney));
        String[] SendMoney = ConfirmMoneyView.formatMoney(mOrderBean.sendMoney).split("\\.");
        String mSendMoney = "<small>\u00A5</small>" + SendMoney[0] + "." + "<small>" + SendMoney[1] + "</small>";
        sendMoney.setText(CustomHtml.fromHtml(mSendMoney));

        // Cashback for one unit, which matches the starting quantity of 1; for example, price 200
        // with leaseback 30 gives 200 × 0.30 = 60.
        double leaseback = mOrderBean.price * (mOrderBean.leaseback / 100d);

        String[] price1 = ConfirmMoneyView.formatMoney(leaseback).split("\\.");
        String wantBack = "<small>\u00A5</small>" + price1[0] + "." + "<small>" + price1[1] + "</small>";
        tvWillbackMoney.setText(CustomHtml.fromHtml(wantBack));

        // The starting total is one unit plus shipping; refreshPrices recomputes it for other
        // quantities.
        double money2 = mOrderBean.price + mOrderBean.sendMoney;
        String[] totalMoney = ConfirmMoneyView.formatMoney(money2).split("\\.");

        String total = "合计：<font color = '#FF463C'>" + "<small>\u00A5</small>" + "<big>" + totalMoney[0] + "</big>" + "." + totalMoney[1] + "</font>";

        tvTotal.setText(CustomHtml.fromHtml(total));

        // The watcher is added after initUI has already set the text to "1", so that first value
        // does not trigger it.
        edtCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // the field may be cleared while the user is typing
                if (s.toString().isEmpty()) {
                    return;
                }
                // Values above the stock sum are reset to sum; setText fires this watcher again,
                // and the second call then stores mCurrentNum and refreshes the price labels.
                if (Integer.parseInt(s.toString()) > mOrderBean.sum) {
                    edtCount.setText(mOrderBean.sum + "");
                } else {
                    mCurrentNum = Integer.parseInt(s.toString());
                    refreshPrices();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void refreshPrices() {
        // Cashback scales with quantity; for example, price 100, leaseback 30 and quantity 3 give
        // 100 × 0.30 × 3 = 90.
        double leaseback = mOrderBean.price * (mOrderBean.leaseback / 100d) * mCurrentNum;
        String[] price1 = ConfirmMoneyView.formatMoney(leaseback).split("\\.");
        String wantBack = "<small>\u00A5</small>" + price1[0] + "." + "<small>" + price1[1] + "</small>";
        tvWillbackMoney.setText(CustomHtml.fromHtml(wantBack));

        // Shipping is added once, however many units there are: price 100, quantity 3 and
        // sendMoney 10 give 310.
        double money2 = mOrderBean.price * mCurrentNum + mOrderBean.sendMoney;
        String[] totalMoney = ConfirmMoneyView.formatMoney(money2).split("\\.");
        String total = "合计：<font color = '#FF463C'>" + "<small>\u00A5</small>" + "<big>" + totalMoney[0] + "</big>" + "." + totalMoney[1] + "</font>";
        tvTotal.setText(CustomHtml.fromHtml(total));

        String[] money = ConfirmMoneyView.formatMoney(mOrderBean.price * mCurrentNum).split("\\.");
        String mMoney = "<small>\u00A5</small>" + money[0] + "." + "<small>" + money[1] + "</small>";
        // invoiceMoney shows price times quantity, and submit later reads it back as orderPrice,
        // so this label must stay in step with mCurrentNum.
        invoiceMoney.setText(CustomHtml.fromHtml(mMoney));
    }

    private void initListener() {
        viewBack.setOnClickListener(this);
        noAddress.setOnClickListener(this);
        hasAddress.setOnClickListener(this);
        viewSub.setOnClickListener(this);
        viewAdd.setOnClickListener(this);
        edtCount.setOnClickListener(this);
        edtWantSay.setOnClickListener(this);
        invoiceItem.setOnClickListener(this);
    }

    private void initStatusBar() {
        // Passed as a WeakReference so the status-bar helper does not hold a strong reference to
        // the activity.
        IdleshareWithInputStatusBarUtil.setStatusBar(new WeakReference<Activity>(this));
    }

    private void initUI() {
        viewBack = findViewById(R.id.view_back);
        noAddress = findViewById(R.id.tv_no_address);
        hasAddress = findViewById(R.id.rl_has_address);
        tvNameAndPhone = (TextView) findViewById(R.id.tv_name_and_phone);
        tvAddressDefault = findViewById(R.id.tv_default);
        tvAddressDetail = (TextView) findViewById(R.id.tv_address_info);
        ivGoodsPic = (ImageView) findViewById(R.id.iv_goods_pic);
        tvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        tvLeasebackPrice = (TextView) findViewById(R.id.tv_leaseback_price);
        tvGoodsPrice = (TextView) findViewById(R.id.tv_goods_price);
        tvGoodsCount = (TextView) findViewById(R.id.tv_goods_sum);
        viewSub = findViewById(R.id.view_count_sub);
        edtCount = (EditText) findViewById(R.id.edt_count);
        viewAdd = findViewById(R.id.view_count_add);
        tvPayType = (TextView) findViewById(R.id.tv_payType);
        tvSendType = (TextView) findViewById(R.id.tv_Type);
        invoiceMoney = (TextView) findViewById(R.id.tv_money);
        sendMoney = (TextView) findViewById(R.id.tv_invoice_money);
        tvWillbackMoney = (TextView) findViewById(R.id.tv_will_back_money);
        edtWantSay = (EditText) findViewById(R.id.edt_want_say);
        tvTotal = (TextView) findViewById(R.id.tv_total);
        invoiceItem = findViewById(R.id.rl_invoice_item);
        invoiceType = (TextView) findViewById(R.id.tv_invoiceType);
        invoiceLayout = findViewById(R.id.rl_invoice_layout);
        edtCount.setText("1");
        invoiceType.setText("不开发票");

        // Created up front, but onKeyDown may set it to null and onClick then rebuilds it from the
        // same layout.
        mInvoiceDialog = new InvoiceView(invoiceLayout);
    }


    @Override
    public void finishAddress(@Nullable AddressBean addressBean) {
        // Both address views are hidden first so that exactly one of them ends up visible below.
        noAddress.setVisibility(View.GONE);
        hasAddress.setVisibility(View.GONE);

        if (addressBean == null) {
            noAddress.setVisibility(View.VISIBLE);
            hasAddress.setVisibility(View.GONE);
            return;
        }

        noAddress.setVisibility(View.GONE);
        hasAddress.setVisibility(View.VISIBLE);


        // Saved for submit and handed to the address list so it can mark the current choice.
        mAddressId = addressBean.getPlaceId();
        // The phone is masked to its first two and last four characters; for example, 13812345678
        // becomes 13****5678.
        String name_and_phone = addressBean.getTakeName() + "&nbsp;&nbsp;" + addressBean.getTel().substring(0, 2) + "****" + addressBean.getTel().substring(addressBean.getTel().length() - 4, addressBean.getTel().length());

        tvNameAndPhone.setText(CustomHtml.fromHtml(name_and_phone));

        tvAddressDetail.setText(addressBean.getPlace() + addressBean.getPlace2());

        if (addressBean.getDefaultFlag() == 1) {
            tvAddressDefault.setVisibility(View.VISIBLE);
        } else {
            tvAddressDefault.setVisibility(View.GONE);
        }
    }

    @Override
    public void finishOrder(String orderid) {

        Postcard postcard = ARouter.getInstance().build("/p01/01/ui/PayOnlineActivity");
        postcard.withString("orderId", orderid);
        // Request code 1234 lets onActivityResult close this screen once payment reports
        // RESULT_OK.
        postcard.navigation(LeasebackOrderDetailActivity.this, 1234);
    }

    @Override
    public LeasebackOrderDetailPresenter initPresenter() {
        return new LeasebackOrderDetailPresenter();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACTIVITY_REQUEST_CODE) {
            // Both the address list and the add-address screen return the address under the
            // "addressInfo" extra, so they are handled the same way.
            if (resultCode == AddressManagerActivity.RESULT_CODE) {
                AddressBean mAddressBean = (AddressBean) data.getSerializableExtra("addressInfo");

                finishAddress(mAddressBean);
            }
            if (resultCode == AddAddressActivity.RESULT_CODE) {
                AddressBean mAddressBean = (AddressBean) data.getSerializableExtra("addressInfo");

                finishAddress(mAddressBean);
            }
        }
        if (requestCode == 1234 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == viewBack) {
            onBackPressed();
        }

        if (v == noAddress) {
            ARouter.getInstance().build("/g10/02/addAddress").navigation(this, ACTIVITY_REQUEST_CODE);
        }
        if (v == hasAddress) {
            Postcard postcard = ARouter.getInstance().build("/g10/01/addressList");
            postcard.withString("id", mAddressId);
            postcard.navigation(this, ACTIVITY_REQUEST_CODE);
        }
        if (v == viewAdd) {
            // The add button stops at the item's sum and the sub button stops at 1, which keeps
            // mCurrentNum in range without touching the text field.
            if (mCurrentNum >= mOrderBean.sum) {
                return;
            }
            mCurrentNum++;
            // setText also fires the text watcher, which stores the same value again.
            edtCount.setText(String.valueOf(mCurrentNum));
            refreshPrices();

        }
        if (v == viewSub) {
            if (mCurrentNum <= 1) {
                return;
            }
            mCurrentNum--;
            edtCount.setText(String.valueOf(mCurrentNum));
            refreshPrices();

        }

        if (v == invoiceItem) {
            if (mInvoiceDialog == null) {
                mInvoiceDialog = new InvoiceView(invoiceLayout);
            }
            // The callback is set again on every tap, and a choice replaces mInvoiceBean and
            // updates the invoice label; close leaves the earlier choice in place.
            mInvoiceDialog.setInvoiceCallBack(new InvoiceView.InvoiceCallBack() {
                @Override
                public void next(InvoiceView.InvoiceBean invoiceBean) {
                    mInvoiceBean = invoiceBean;

                    Log.d(TAG, "next: " + invoiceBean.toString());

                    invoiceType.setText(invoiceBean.mShowText);
                }

                @Override
                public void close() {

                }
            }).show();
        }

        if (v == edtWantSay) {
            // Only one of the two edit fields is made focusable at a time, so a tap moves focus
            // and the keyboard to the tapped field alone.
            edtCount.setFocusable(false);
            edtCount.setFocusableInTouchMode(false);
            edtCount.clearFocus();
            edtWantSay.setFocusable(true);
            edtWantSay.setFocusableInTouchMode(true);
            edtWantSay.requestFocus();
            KeyboardUtils.ShowKeyboard(edtWantSay);
        }

        if (v == edtCount) {
            edtWantSay.setFocusable(false);
            edtWantSay.setFocusableInTouchMode(false);
            edtWantSay.clearFocus();
            edtCount.setFocusable(true);
            edtCount.setFocusableInTouchMode(true);
            edtCount.requestFocus();
            // Limits the keyboard to digits, so the watcher's parseInt receives numeric text; the
            // cursor is then moved to the end of the current count.
            edtCount.setInputType(InputType.TYPE_CLASS_NUMBER);
            edtCount.setSelection(edtCount.getText().length());
            KeyboardUtils.ShowKeyboard(edtCount);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A Back press first closes an open invoice dialog and drops it; a later tap on the
        // invoice row creates a new one.
        if (keyCode == KeyEvent.KEYCODE_BACK && mInvoiceDialog != null && mInvoiceDialog.isShowing()) {
            mInvoiceDialog.dismiss();
            mInvoiceDialog = null;
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    public void submit(View view) {
        // The order is posted only when there is a connection and an address id, and each failed
        // check shows its own toast.
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtil.showToast("当前网络不可用");
            return;
        }

        if (mAddressId == null || mAddressId.isEmpty()) {
            ToastUtil.showToast("请选择地址");
            return;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("goodsId", mOrderBean.goodsId);
        params.put("deliverAddressId", mAddressId);//收货地址ID
        // The quantity comes from mCurrentNum. The order price and shipping are read back from the
        // labels with the yen sign removed, so they carry the text formatMoney produced.
        params.put("orderSum", String.valueOf(mCurrentNum));
        params.put("orderPrice", invoiceMoney.getText().toString().replace("¥", ""));//购买价格
        params.put("deliverMoney", sendMoney.getText().toString().replace("¥", ""));//运费
        params.put("leaMessage", edtWantSay.getText().toString());
        //0=不开发票

        if (mInvoiceBean == null) {
            params.put("invoiceType", "0");
        } else {
            params.put("invoiceType", String.valueOf(mInvoiceBean.mInvoiceType));

            // The invoice name and code are sent only for a nonzero invoice type; invoiceContent
            // is sent whenever an invoice choice exists.
            if (mInvoiceBean.mInvoiceType != 0) {
                params.put("invoice1", mInvoiceBean.name);
                params.put("invoice2", mInvoiceBean.code);
            }
            params.put("invoiceContent", String.valueOf(mInvoiceBean.mInvoiceContent));

        }

        mPresenter.postOrder(params);
    }
}
