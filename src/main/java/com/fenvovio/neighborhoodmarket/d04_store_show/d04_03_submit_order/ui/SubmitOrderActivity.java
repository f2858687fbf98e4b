/*
 * Builds the order confirmation screen from a goods list read from the SubmitGoodsEvent singleton
 * under the key "list". It sums the selling and market totals, asks the presenter for the delivery
 * address and, for shop orders, the coupon list, then shows the amount due. Picking a coupon goes
 * through the presenter, whose finishDiscount callback updates the amount. Address changes come
 * back from the address screens through onActivityResult. postOrderInfo builds the request from
 * the shared fields mAddressId, mCardBagCouponId and mSubmitPrice. A created order opens the
 * payment screen, and a RESULT_OK from it closes this screen with the same result.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_03_submit_order.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.common.g10_address.g10_01_address_manager.bean.AddressBean;
import com.fenvovio.common.g10_address.g10_01_address_manager.ui.AddressManagerActivity;
import com.fenvovio.common.g10_address.g10_02_address_add.ui.AddAddressActivity;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreCouponsBean;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_03_submit_order.adapter.CouponsListAdapter;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_03_submit_order.adapter.GoodsListAdapter;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_03_submit_order.bean.FinishOrderBean;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_03_submit_order.bean.SubmitGoodsBean;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_03_submit_order.mvp.SubmitOrderContract;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_03_submit_order.mvp.SubmitOrderPresenter;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_03_submit_order.view.RecyclerViewItemDecoration;
import com.fenvovio.mine.d08_evaluation_management.d08_01_evaluation_management.view.StatusBarUtils;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_03_submit_order.view.SubmitGoodsEvent;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Presenter callbacks (finishAddress, finishCouponList, finishDiscount, finishOrder) arrive
 * through the ISubmitOrderView contract, and attachView is called before any presenter request.
 */
public class SubmitOrderActivity extends BaseMvpActivity<SubmitOrderPresenter> implements SubmitOrderContract.ISubmitOrderView {

    private Toolbar toolBar;
    private RelativeLayout rlAddress;
    private TextView tvNOAddress, tvPhoneName, tvDefault, tvAddressInfo, tvDiscount, tvTotal;
    private RecyclerView mRvGoodsList, mRvCouponsList;
    private GoodsListAdapter mGoodsAdapter;
    private CouponsListAdapter mCouponListAdapter;
    /**
     * The same list is used for the price sums, the goods display and the request body. The
     * collapsed view shows only a subList of it.
     */
    private List<SubmitGoodsBean> mSubmitGoodsBeans;
    private TextView tvShowAll;
    private RelativeLayout rlShowAll;
    private TextView tvSubmitOrder;
    private EditText edtContent;

    /**
     * Tracks whether the goods list is expanded past its first three items. It is only used when
     * there are more than three.
     */
    private boolean showAll = false;
    /**
     * Stays false until the presenter has answered the address request. Both address click
     * handlers do nothing until then, which includes the whole time the screen is offline.
     */
    private boolean isFinishAddress = false;
    /**
     * An empty value means no address is chosen, and postOrderInfo then refuses to submit.
     */
    private String mAddressId;
    /**
     * prePrice is the sum of count times price over all goods, and the coupon discount is taken
     * off it. marketPrice is the same sum over market prices and is used only to compute the saved
     * amount.
     */
    private double prePrice, marketPrice;

    /**
     * An empty or missing shopId selects the single-item order path without coupons. An empty
     * coupon id means no coupon is applied.
     */
    private String mShopId, mCardBagCouponId = "";
    /**
     * The last amount passed to setMoney, which is sent as orderPrice for shop orders.
     */
    private double mSubmitPrice = 0;

    /**
     * Shared by the add-address and address-list screens, which are told apart by their result
     * codes in onActivityResult.
     */
    private static final int ACTIVITY_REQUEST_CODE = 0x1111;
    /**
     * log tag
     */
    private static final String TAG = "SubmitOrderActivity";

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodmarket_activity_d04_03_submit_order;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mShopId = getIntent().getStringExtra("shopId");
        // The view must be attached before intiData runs, because intiData calls presenter methods
        // right away.
        mPresenter.attachView(this);
        toolBar = findViewById(R.id.toolBar);
        tvNOAddress = findViewById(R.id.tv_noAddress);
        rlAddress = findViewById(R.id.rl_address_show);
        tvPhoneName = findViewById(R.id.tv_name_and_phone);
        tvDefault = findViewById(R.id.tv_address_default);
        tvAddressInfo = findViewById(R.id.tv_address_info);
        mRvGoodsList = findViewById(R.id.rv_goods_list);
        mRvCouponsList = findViewById(R.id.rv_coupons_list);
        rlShowAll = findViewById(R.id.rl_showAll);
        tvShowAll = findViewById(R.id.tv_show_all);
        tvDiscount = findViewById(R.id.tv_have_discount);
        tvTotal = findViewById(R.id.tv_total);
        edtContent = findViewById(R.id.edt_content);
        tvSubmitOrder = findViewById(R.id.tv_submit_order);

        // A grid with a span of one lays the items out as a plain vertical list.
        mRvGoodsList.setLayoutManager(new GridLayoutManager(this, 1));
        mRvCouponsList.setLayoutManager(new GridLayoutManager(this, 1));
        mRvGoodsList.addItemDecoration(new RecyclerViewItemDecoration());

        initTitleBar();
        intiData();
        initListener();
    }

    private void initTitleBar() {
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        StatusBarUtils.setStatusBar(new WeakReference<>(this));
    }

    private void intiData() {
        // The caller must have stored the list before this screen starts. A null value would make
        // the loop below fail.
        mSubmitGoodsBeans = (List<SubmitGoodsBean>) SubmitGoodsEvent.getInstance().get("list");
        for (SubmitGoodsBean item : mSubmitGoodsBeans) {
            // For example, two items at 3.5 plus one item at 10 give a prePrice of 17.
            prePrice = prePrice + item.getCount() * item.getPrice();
            marketPrice = marketPrice + item.getCount() * item.getMarketPrice();
        }
        // Shows the "no address" prompt and clears mAddressId until the presenter returns an
        // address.
        initAddress(null);
        if (NetUtils.isConnected(this)) {
            mPresenter.getAddress();
            if (!TextUtils.isEmpty(mShopId)) {
                // The coupon request carries the undiscounted total. Coupons exist only for shop
                // orders, so the list is hidden otherwise.
                mPresenter.getCouponList(mShopId, prePrice);
            } else {
                mRvCouponsList.setVisibility(View.GONE);
            }
        } else {
            toast("当前网络不可用");
        }

        // Shows the amount with no coupon applied. finishDiscount and restorePrice call setMoney
        // again later.
        setMoney(prePrice);

        mGoodsAdapter = new GoodsListAdapter();
        mCouponListAdapter = new CouponsListAdapter();
        mRvGoodsList.setAdapter(mGoodsAdapter);
        mRvCouponsList.setAdapter(mCouponListAdapter);
        // With five items, the collapsed view shows items 0 to 2. Expanding appends items 3 and 4
        // to the three already shown.
        if (mSubmitGoodsBeans.size() > 3) {
            mGoodsAdapter.setdata(mSubmitGoodsBeans.subList(0, 3));
            rlShowAll.setVisibility(View.VISIBLE);
            tvShowAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (showAll) {
                        showAll = false;
                        // setdata replaces the adapter contents, so collapsing drops the appended
                        // items.
                        mGoodsAdapter.setdata(mSubmitGoodsBeans.subList(0, 3));
                        tvShowAll.setText("查看更多");
                        Drawable d = getResources().getDrawable(R.drawable.neighborhoodmarket_ic_arrow_down_drak);
                        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                        tvShowAll.setCompoundDrawables(null, null, d, null);
                    } else {
                        showAll = true;
                        // addData appends only the remainder, because the first three are still in
                        // the adapter.
                        mGoodsAdapter.addData(mSubmitGoodsBeans.subList(3, mSubmitGoodsBeans.size()));
                        tvShowAll.setText("收起");
                        Drawable d = getResources().getDrawable(R.drawable.neighborhoodmarket_ic_arrow_up_drak);
                        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
                        tvShowAll.setCompoundDrawables(null, null, d, null);
                    }
                }
            });
        } else {
            mGoodsAdapter.addData(mSubmitGoodsBeans);
            rlShowAll.setVisibility(View.GONE);
        }
    }


    /**
     * Passing null switches to the "no address" prompt. Otherwise it fills the name, masked phone
     * and address text, and stores the place id.
     */
    private void initAddress(AddressBean addressInfo) {
        if (addressInfo == null) {
            mAddressId = "";
        }
        if (addressInfo == null) {
            tvNOAddress.setVisibility(View.VISIBLE);
            rlAddress.setVisibility(View.GONE);
        } else {
            tvNOAddress.setVisibility(View.GONE);
            rlAddress.setVisibility(View.VISIBLE);
            mAddressId = addressInfo.getPlaceId();
            // A name of 7 or more characters is cut to its first six plus "...". An 8-character
            // name shows 6 characters and the dots.
            String takeName = addressInfo.getTakeName().length() >= 7 ? addressInfo.getTakeName().substring(0, 6) + "..." : addressInfo.getTakeName();
            // Keeps characters 0 to 2 and 7 to 10 and masks the middle, so the phone string needs
            // at least 11 characters. For example, 12345678901 becomes 123****8901.
            String takeTel = addressInfo.getTel().substring(0, 3) + "****" + addressInfo.getTel().substring(7, 11);
            String addressInfostr = addressInfo.getPlace() + addressInfo.getPlace2();
            // The non-breaking space entities only take effect because the text is rendered
            // through CustomHtml.fromHtml.
            String str = takeName + "&nbsp;&nbsp;" + takeTel;
            tvPhoneName.setText(CustomHtml.fromHtml(str));
            // Only a defaultFlag of 1 shows the default label.
            tvDefault.setVisibility(addressInfo.getDefaultFlag() == 1 ? View.VISIBLE : View.GONE);
            tvAddressInfo.setText(addressInfostr);
        }
    }

    private void initListener() {
        tvNOAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MultiClickUtil.isMultiClick()) {
                    return;
                }
                // Lets the user add an address only after the address request has finished.
                if (isFinishAddress) {
                    ARouter.getInstance().build("/g10/02/addAddress")
                            .navigation(SubmitOrderActivity.this, ACTIVITY_REQUEST_CODE);
                }
            }
        });

        rlAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MultiClickUtil.isMultiClick()) {
                    return;
                }
                if (isFinishAddress) {
                    Postcard postcard = ARouter.getInstance().build("/g10/01/addressList");
                    // Passes the current address id to the list screen. The id is empty when none
                    // is chosen.
                    postcard.withString("id", mAddressId);
                    postcard.navigation(SubmitOrderActivity.this, ACTIVITY_REQUEST_CODE);
                }
            }
        });

        // While the note field can scroll, the parent is stopped from intercepting touches so the
        // text scrolls instead of the page. Lifting the finger hands control back to the parent.
        // Returning false keeps the EditText's own touch handling.
        edtContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (view.getId() == R.id.edt_content) {
                    if (canVerticalScroll(edtContent))
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                    //解决scrollview嵌套时的滑动冲突
                    if ((motionEvent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {//解决scrollview嵌套时和editText的滑动冲突
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                    }
                }
                return false;
            }
        });
        tvSubmitOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MultiClickUtil.isMultiClick()) {
                    return;
                }
                // JSONObject.put in postOrderInfo throws a checked exception, and any failure here
                // is only printed, so no order is sent.
                try {
                    postOrderInfo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Compares the text layout height with the visible height inside the compound padding. With
     * content 300 and visible 200, the difference is 100. Then scrollY 0 gives 0 < 99, which is
     * true, and scrollY 99 gives 99 > 0, which is also true. Text shorter than the field gives a
     * negative difference, and with scrollY 0 the result is false.
     */
    public static boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        if (scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    @Override
    public void toast(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // The loading text comes from the base library's resources, not this module's.
        createLoadingDialog(getResources().getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public SubmitOrderPresenter initPresenter() {
        return new SubmitOrderPresenter();
    }

    @Override
    public void finishAddress(AddressBean address) {
        // Set even when the address is null, so the "no address" prompt can open the add-address
        // screen.
        isFinishAddress = true;
        initAddress(address);
    }

    // 优惠券列表
    @Override
    public void finishCouponList(List<StoreCouponsBean> couponsList) {
        mCouponListAdapter.setdata(couponsList);
        // The adapter gets the undiscounted total along with the coupons.
        mCouponListAdapter.setPrePrice(prePrice);
        mCouponListAdapter.setItemClickListener(new CouponsListAdapter.ItemClick() {
            @Override
            public void itemClick(String mCardBagCouponId) {
                // The selection is not stored here. The check marks and mCardBagCouponId change
                // only when the presenter answers in finishDiscount.
                mPresenter.getDiscount(mCardBagCouponId, prePrice);
            }

            @Override
            public void restorePrice() {
                // Deselecting clears the coupon id and shows the full total again, so no coupon id
                // is submitted.
                mCardBagCouponId = "";
                setMoney(prePrice);
            }
        });
    }

    //计算价格
    @Override
    public void finishDiscount(String mCardBagCouponId, double price) {
        // Unchecks every coupon and checks only the one whose id matches the discounted coupon.
        List<StoreCouponsBean> mCouponsList = mCouponListAdapter.getData();
        for (StoreCouponsBean item : mCouponsList) {
            item.setCheck(false);
            if (mCardBagCouponId.equals(item.getCardBagCouponId())) {
                item.setCheck(true);
            }
        }
        mCouponListAdapter.notifyDataSetChanged();
        // price is the discount amount. With a prePrice of 17 and a discount of 5, the amount due
        // becomes 12.
        setMoney(prePrice - price);
        // Stored so that postOrderInfo sends the coupon whose discount is currently shown.
        this.mCardBagCouponId = mCardBagCouponId;
    }

    @Override
    public void finishOrder(FinishOrderBean bean) {
        // The payment screen gets the shop order code and request code 0x4D2, which
        // onActivityResult checks for.
        Postcard postcard = ARouter.getInstance().build("/p01/01/ui/PayOnlineActivity");
        postcard.withString("orderId", bean.getShopOrderCode());
        postcard.navigation(this, 0x4D2);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACTIVITY_REQUEST_CODE) {
            if (resultCode == AddressManagerActivity.RESULT_CODE) {
                // A missing addressInfo extra switches back to the "no address" state.
                if (data.getSerializableExtra("addressInfo") == null) {
                    initAddress(null);
                } else {
                    initAddress((AddressBean) data.getSerializableExtra("addressInfo"));
                }
            }
            if (resultCode == AddAddressActivity.RESULT_CODE) {
                initAddress((AddressBean) data.getSerializableExtra("addressInfo"));
            }
        }
        // -1 is Activity.RESULT_OK. A successful payment is passed on to this screen's caller, and
        // this screen closes.
        if (requestCode == 0x4D2 && resultCode == -1){
            setResult(-1);
            finish();
        }
    }

    /**
     * 提交订单
     *
     * @throws Exception
     */
    private void postOrderInfo() throws Exception {
        // Stops with a toast while no address is chosen. mAddressId is empty until one is loaded
        // or picked.
        if (TextUtils.isEmpty(mAddressId)) {
            toast("请选择收货地址");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("deliverAddressId", mAddressId);
        params.put("leaMessage", edtContent.getText().toString());
        // A direct purchase without a shop sends only the first goods item and its count. No
        // coupon, price or goods list is sent.
        if (TextUtils.isEmpty(mShopId)) {
            params.put("goodsId", mSubmitGoodsBeans.get(0).getId());
            params.put("goodsNum", String.valueOf(mSubmitGoodsBeans.get(0).getCount()));
        } else {
            // A shop order sends the coupon id (possibly empty), the shown amount, and the goods
            // as a JSON array string such as [{"goodsId":"a","goodsNum":2}].
            params.put("cardBagCouponId", mCardBagCouponId);
            params.put("orderPrice", String.valueOf(mSubmitPrice));
            params.put("shopId", mShopId);
            JSONArray array = new JSONArray();
            for (SubmitGoodsBean data : mSubmitGoodsBeans) {
                JSONObject object = new JSONObject();
                object.put("goodsId", data.getId());
                object.put("goodsNum", data.getCount());
                array.put(object);
            }
            params.put("goodsList", array.toString());
        }
        mPresenter.submitOrder(params);
    }

    // 设置金额
    private void setMoney(double price) {
        // Every displayed amount passes through here, which keeps mSubmitPrice in step with what
        // is shown and later submitted.
        mSubmitPrice = price;
        String yiYouHui = ConfirmMoneyView.formatMoney(mSubmitPrice);
        // The split expects the formatted amount to contain a decimal point, since the fraction
        // part at index 1 is read below. For example, 12.50 splits into 12 and 50.
        String[] finishTotalMoneys = yiYouHui.split("\\.");
        // The variable is reused for the saved amount. A market total of 20 against an amount due
        // of 12 shows 8.
        yiYouHui = ConfirmMoneyView.formatMoney(marketPrice - mSubmitPrice);

        // The integer part is drawn large and the fraction at normal size, both in the highlight
        // color.
        String textHaveYouHui = "<small>" + "已优惠：¥" + yiYouHui + "&nbsp;&nbsp;小计：" + "<font color = '#ff463c'>¥</font></small>"
                + "<font color = '#ff463c'><big>" + finishTotalMoneys[0] + ".</big>" + finishTotalMoneys[1] + "</font>";
        tvDiscount.setText(CustomHtml.fromHtml(textHaveYouHui));

        // The same split amount is shown again as the actual payment line.
        String textTotal = "实付：" + "<font color = '#ff463c'><small>¥</small><big>" + finishTotalMoneys[0] + "</big>."
                + finishTotalMoneys[1] + "</font>";
        tvTotal.setText(CustomHtml.fromHtml(textTotal));
    }
}
