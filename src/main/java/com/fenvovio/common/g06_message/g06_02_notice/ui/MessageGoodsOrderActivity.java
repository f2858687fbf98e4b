/*
 * Shows one goods order, fetched by the id passed in the launching intent, and lets the user open
 * a details popup, confirm receipt or start a shop chat. Setup runs the title bar, then the views,
 * then the intent data, and only that last step sends a request through the presenter. Results
 * come back through the contract callbacks named after each presenter call. The getOrder callback
 * stores the order, fills the screen and only then wires the click listeners, so every handler
 * that reads the stored order runs after it exists. The fromType extra picks which details request
 * is made and whose chat is opened.
 */
package com.fenvovio.common.g06_message.g06_02_notice.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.ConvertHelper;
import com.fenvovio.baselibrary.util.DateUtil;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.BaseDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.OrderDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewConvertListener;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewHolder;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g06_message.g06_02_notice.adpter.MessageGoodsAdapter;
import com.fenvovio.common.g06_message.g06_02_notice.bean.MessageGoodsOrder;
import com.fenvovio.common.g06_message.g06_02_notice.bean.MessageGoodsOrderDetails;
import com.fenvovio.common.g06_message.g06_02_notice.bean.MessageLoadingOrderDetail;
import com.fenvovio.common.g06_message.g06_02_notice.mvp.MessageGoodsOrderContract;
import com.fenvovio.common.g06_message.g06_02_notice.mvp.MessageGoodsOrderPresenter;
import com.fenvovio.im.IMClient;

/**
 * This is the MVP view: the presenter from initPresenter sends the requests, and this class
 * receives each success or error callback and handles its own button clicks.
 */
public class MessageGoodsOrderActivity extends BaseMvpActivity<MessageGoodsOrderPresenter> implements MessageGoodsOrderContract.MessageGoodsOrderView, View.OnClickListener {
    /**
     * Holds the status bar mode read from the title bar in initTitleBar. The parameter of the same
     * name in initNet shadows this field, so request codes never touch it.
     */
    protected int type = 0;
    private TextView tv_order_status;
    private TextView tv_order_num;
    private RecyclerView rv_goods;
    private TextView tv_order_money;
    private TextView tv_before_money;
    private TitleBarView toolbar_message_goods_order;
    private TextView tv_order_jifen;
    private TextView btn_order_details;
    private TextView btn_order_take_goods;
    private TextView btn_order_contact;
    private TextView btn_order_contact1;
    private TextView btn_order_cancel;
    private TextView btn_order_topay;
    private String title = "";
    /**
     * Order id read from the "qaId" intent extra. Every request in initNet sends it, and the
     * receipt and details buttons do nothing while it is empty.
     */
    private String id_2 = "";
    private LinearLayout ll_money_line;
    /**
     * Set only by getOrder and read by the contact handler. The contact listeners are registered
     * after this assignment, so the order is non-null when they fire.
     */
    private MessageGoodsOrder mMessageGoodsOrder;
    /**
     * Launch mode read from the "fromType" intent extra. Only 3 and 4 lead to requests or chats;
     * any other value leaves the screen without order data.
     */
    private int fromType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_g06_02_goods_order;
    }

    @Override
    public void initViews(Bundle arg0) {
        // Order matters: initData writes into the toolbar that initTitleBar looks up, so running
        // initData first would touch a null field.
        initTitleBar();
        initView();
        initData();
    }

    private void initData() {
        // The field title is still empty when initTitleBar sets the title text, so the intent's
        // title only appears once it is set again below.
        title = getIntent().getStringExtra("title");
        toolbar_message_goods_order.setTitleMainText(title);
        id_2 = getIntent().getStringExtra("qaId");
        fromType = getIntent().getIntExtra("fromType", 0);
        // Both accepted modes load the same order summary with request code 1. They differ only
        // later, in the details request and in the chat partner.
        if (fromType == 3) {
            initNet(1);
        } else if (fromType == 4) {
            initNet(1);
        }
    }

    /**
     * 1  订单
     * 2  详情
     * 3  验证收货
     * 4  买家订单详情
     */
    private void initNet(int type) {
        // Without a connection the request is dropped after a toast saying the network is
        // unavailable, so no presenter callback follows.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("网络不可用");
            return;
        }
        // Each request code maps to exactly one presenter call. A code outside 1 to 4 falls
        // through every branch and sends nothing.
        if (type == 1) {
            mPresenter.getOrder(id_2);
        } else if (type == 2) {
            mPresenter.getOrderDetail(id_2);
        } else if (type == 3) {
            mPresenter.validateGoods(id_2);
        } else if (type == 4) {
            mPresenter.getLoadingOrdersDetail(id_2);
        }

    }

    private void initTitleBar() {
        toolbar_message_goods_order = (TitleBarView) findViewById(R.id.toolbar_message_goods_order);
        if (toolbar_message_goods_order == null) return;

        // The assignment inside the condition stores the mode in the field, and a mode of zero or
        // below gets status alpha 102 on the title bar.
        if ((type = toolbar_message_goods_order.getStatusBarModeType()) <= 0) {
            toolbar_message_goods_order.setStatusAlpha(102);
        }
        toolbar_message_goods_order.setTitleMainText(title)
                .setTitleMainTextColor(Color.parseColor("#333333"))
                .setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The back arrow hands closing to AppManager with this class rather than
                        // calling finish() here.
                        AppManager.getAppManager().finishActivity(MessageGoodsOrderActivity.class);
                    }
                });
    }

    private void initView() {
        tv_order_status = (TextView) findViewById(R.id.tv_order_status);
        tv_order_num = (TextView) findViewById(R.id.tv_order_num);
        rv_goods = (RecyclerView) findViewById(R.id.rv_goods);
        tv_order_money = (TextView) findViewById(R.id.tv_order_money);
        tv_order_jifen = (TextView) findViewById(R.id.tv_order_jifen);
        ll_money_line = (LinearLayout) findViewById(R.id.ll_money_line);
        tv_before_money = (TextView) findViewById(R.id.tv_before_money);

        btn_order_details = (TextView) findViewById(R.id.btn_order_details);
        btn_order_take_goods = (TextView) findViewById(R.id.btn_order_take_goods);
        btn_order_topay = (TextView) findViewById(R.id.btn_order_topay);
        btn_order_contact1 = (TextView) findViewById(R.id.btn_order_contact1);
        btn_order_contact = (TextView) findViewById(R.id.btn_order_contact);
        btn_order_cancel = (TextView) findViewById(R.id.btn_order_cancel);

    }

    @Override
    public MessageGoodsOrderPresenter initPresenter() {
        return new MessageGoodsOrderPresenter();
    }

    @Override
    public void getOrder(MessageGoodsOrder data) {
        if (data == null) return;
        mMessageGoodsOrder = data;
        // A new adapter and layout manager are built on every call, so the reload after confirming
        // receipt replaces the list rather than adding to it.
        MessageGoodsAdapter messageGoodsAdapter = new MessageGoodsAdapter(this, data.getGoodList());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_goods.setLayoutManager(manager);
        rv_goods.setNestedScrollingEnabled(false);
        rv_goods.setAdapter(messageGoodsAdapter);

        // Each branch below sets every button's visibility, so a repeated call fully replaces the
        // earlier state. States other than 1, 2, 3, 8 and 9 match no branch and leave the status
        // text and buttons as they were. For example, when the reload after confirmation returns
        // state 9, only the second contact button stays visible.
        int orderState = data.getOrderState();
        if (orderState == 1) {//待支付
            tv_order_status.setText("待支付");
            btn_order_take_goods.setVisibility(View.GONE);
            btn_order_cancel.setVisibility(View.VISIBLE);
            btn_order_topay.setVisibility(View.VISIBLE);
            btn_order_contact.setVisibility(View.GONE);
            btn_order_contact1.setVisibility(View.GONE);
            ll_money_line.setVisibility(View.VISIBLE);
            tv_before_money.setText("应付：");
        } else if (orderState == 2 || orderState == 3) {//待收货
            tv_order_status.setText("待收货");
            btn_order_take_goods.setVisibility(View.VISIBLE);
            btn_order_cancel.setVisibility(View.GONE);
            btn_order_topay.setVisibility(View.GONE);
            btn_order_contact.setVisibility(View.VISIBLE);
            btn_order_contact1.setVisibility(View.GONE);
            ll_money_line.setVisibility(View.VISIBLE);
            tv_before_money.setText("实付：");

        } else if (orderState == 8) {//已取消
            tv_order_status.setText("已取消");
            btn_order_take_goods.setVisibility(View.GONE);
            btn_order_cancel.setVisibility(View.GONE);
            btn_order_topay.setVisibility(View.GONE);
            btn_order_contact.setVisibility(View.GONE);
            btn_order_contact1.setVisibility(View.VISIBLE);
            ll_money_line.setVisibility(View.GONE);
        } else if (orderState == 9) {//已完成
            tv_order_status.setText("已完成");
            btn_order_take_goods.setVisibility(View.GONE);
            btn_order_cancel.setVisibility(View.GONE);
            btn_order_topay.setVisibility(View.GONE);
            btn_order_contact.setVisibility(View.GONE);
            btn_order_contact1.setVisibility(View.VISIBLE);
            ll_money_line.setVisibility(View.VISIBLE);
            tv_before_money.setText("实付：");
            // Completed orders retitle the screen as signed for by the buyer, which is the same
            // text the validateGoods callback sets.
            toolbar_message_goods_order.setTitleMainText("买家已签收");

        }

        tv_order_num.setText("订单编号：" + data.getShopOrderCode());
        // Amount formatting is left to ConvertHelper with a red colour and size 18. The points
        // line below uses the other overload and stays empty when priceB is zero or negative; for
        // example, priceB 0 gives "".
        tv_order_money.setText(ConvertHelper.convertMoney(data.getPriceA(), "#FF463C", 18));
        tv_order_jifen.setText(data.getPriceB() > 0 ? "+" + ConvertHelper.convertMoney(data.getPriceB(), false) + "积分" : "");

        // Listeners are set here and not in initView, so taps before the order arrives do nothing
        // and the contact handler always finds mMessageGoodsOrder set.
        btn_order_contact.setOnClickListener(this);
        btn_order_contact1.setOnClickListener(this);
        btn_order_take_goods.setOnClickListener(this);
        btn_order_details.setOnClickListener(this);

    }

    @Override
    public void getOrderError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void getOrderDetail(MessageGoodsOrderDetails data) {
        if (data == null) return;
        // The popup opens only for non-null details; a null body is ignored without a toast.
        openOrderDetailsDialog(data);
    }

    @Override
    public void getOrderDetailError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * This is the success counterpart of validateGoodsError. It reloads the order summary so the
     * status and buttons refresh, and it sets the signed-for title at once instead of waiting for
     * the reload.
     */
    @Override
    public void validateGoods() {
        //确认收货
        initNet(1);
        toolbar_message_goods_order.setTitleMainText("买家已签收");
    }

    @Override
    public void validateGoodsError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Reached through the details button in fromType 4, which sends request code 4. A null result
     * opens nothing.
     */
    @Override
    public void getLoadingOrdersDetail(MessageLoadingOrderDetail messageLoadingOrderDetail) {
        if (messageLoadingOrderDetail == null) return;
        openLoadOrderDetailsDialog(messageLoadingOrderDetail);
    }

    @Override
    public void getLoadingOrdersDetailError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void onClick(View v) {
        // Repeated taps inside MultiClickUtil's window are dropped, so one tap cannot send two
        // requests or open two dialogs.
        if (MultiClickUtil.isMultiClick()) {
            return;
        }
        int id = v.getId();
        // Receipt is never confirmed straight from the button. The button opens a confirmation
        // dialog, and only a confirm there sends request code 3.
        if (id == R.id.btn_order_take_goods) {//确认收货
            if (!TextUtils.isEmpty(id_2)) {
                openGoodsDialog();
            }
        } else if (id == R.id.btn_order_details) {
            if (!TextUtils.isEmpty(id_2)) {
                // fromType 3 fetches details shown with merchant info (code 2), and fromType 4
                // fetches details shown with buyer info (code 4).
                if (fromType == 3) {
                    initNet(2);
                } else if (fromType == 4) {
                    initNet(4);
                }

            }
        } else if (id == R.id.btn_order_contact || id == R.id.btn_order_contact1) {//联系卖家或买家
            // Both modes send the same bundle of shop data, and only the chat partner differs: the
            // seller id and shop name for fromType 3, the buyer id and name for fromType 4.
            if (fromType == 3) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("neighborhoodMarket", true);
                bundle.putBoolean("videoOpen", mMessageGoodsOrder.getIsLive() == 1);
                bundle.putString("shopUserId", mMessageGoodsOrder.getSellUserId());
                bundle.putString("shopId", mMessageGoodsOrder.getShopId());
                bundle.putString("path", mMessageGoodsOrder.getCoverPic());
                IMClient.shop().start(mMessageGoodsOrder.getSellUserId(), mMessageGoodsOrder.getShopName(), bundle);
            } else if (fromType == 4) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("neighborhoodMarket", true);
                bundle.putBoolean("videoOpen", mMessageGoodsOrder.getIsLive() == 1);
                bundle.putString("shopUserId", mMessageGoodsOrder.getSellUserId());
                bundle.putString("shopId", mMessageGoodsOrder.getShopId());
                bundle.putString("path", mMessageGoodsOrder.getCoverPic());
                IMClient.shop().start(mMessageGoodsOrder.getBuyUserId(), mMessageGoodsOrder.getBuyName(), bundle);
            }
        }
    }

    @Override
    public void showProgress() {
        // Show and hide each pair the base class step with this activity's own loading dialog, so
        // a change to one should be mirrored in the other.
        super.showProgress();
        createLoadingDialog(getString(R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    private void openGoodsDialog() {
        CommomDialog commomDialog = new CommomDialog(this, 0, "确认后代表交易已完成，确认要收货吗？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Only a confirm sends the request and dismisses the dialog in this listener; any
                // other outcome is left to CommomDialog.
                if (confirm) {
                    initNet(3);
                    dialog.dismiss();
                }
            }
        });
        commomDialog.setNegativeButton(getResources().getString(R.string.text_cancel));
        commomDialog.setPositiveButton(getResources().getString(R.string.text_sure));
        commomDialog.setTitle("收货提醒");
        commomDialog.show();
    }

    private void openOrderDetailsDialog(MessageGoodsOrderDetails messageGoodsOrderDetails) {
        // Fills a popup from the result of request code 2. The anonymous convert listener captures
        // the details parameter, so that parameter must stay effectively final.
        OrderDialog.init()
                .setLayoutId(R.layout.message_dialog_goods_datelis_order)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseDialog dialog) {
                        View convertView = holder.getConvertView();
                        TextView tvSecondTitle = (TextView) convertView.findViewById(R.id.tvSecondTitle);
                        TextView tv_receive_person = (TextView) convertView.findViewById(R.id.tv_receive_person);
                        TextView ivLinliState = (TextView) convertView.findViewById(R.id.iv_linli_state);
                        TextView tv_order_phone = (TextView) convertView.findViewById(R.id.tv_order_phone);
                        TextView tv_order_address = (TextView) convertView.findViewById(R.id.tv_order_address);
                        TextView tvCreateTime = (TextView) convertView.findViewById(R.id.tvCreateTime);
                        TextView tv_order_ly = (TextView) convertView.findViewById(R.id.tv_order_ly);
                        TextView tv_order_num = (TextView) convertView.findViewById(R.id.tv_order_num);
                        ImageView imgCloseOrderDetails = (ImageView) convertView.findViewById(R.id.imgCloseOrderDetails);

                        tvSecondTitle.setText("商家信息");
                        tv_receive_person.setText(messageGoodsOrderDetails.getShopName());
                        // A shop tab outside 1 to 3 sets neither text nor background, so the flag
                        // keeps whatever the layout defines.
                        if (messageGoodsOrderDetails.getShopTab() == 1) {//商铺分类 1楼下店，2业主店，3附近店
                            ivLinliState.setText("楼下店");
                            ivLinliState.setBackgroundResource(R.drawable.mine_bg_shop_type_flag_louxia);
                        } else if (messageGoodsOrderDetails.getShopTab() == 2) {
                            ivLinliState.setText("业主店");
                            ivLinliState.setBackgroundResource(R.drawable.mine_bg_shop_type_flag_yezhu);
                        } else if (messageGoodsOrderDetails.getShopTab() == 3) {
                            ivLinliState.setText("附近店");
                            ivLinliState.setBackgroundResource(R.drawable.mine_bg_shop_type_flag_fujin);
                        }
                        tv_order_phone.setText(messageGoodsOrderDetails.getTel());
                        //详细地址
                        tv_order_address.setText(messageGoodsOrderDetails.getPlace());

                        //下单时间
                        tvCreateTime.setText(DateUtil.getTimeString(messageGoodsOrderDetails.getCreateTime(), 10));

                        tv_order_num.setText(messageGoodsOrderDetails.getShopOrderCode());

                        // The close icon dismisses the dialog that convertView receives, so it
                        // closes this popup and not the activity.
                        imgCloseOrderDetails.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setWidth(330)
                .setHeight(500)
                .setOutCancel(true)
                .show(getSupportFragmentManager());
    }

    private void openLoadOrderDetailsDialog(MessageLoadingOrderDetail messageLoadingOrderDetail) {
        // Uses the same popup pattern as openOrderDetailsDialog, but with the buyer-info layout,
        // filled from the result of request code 4.
        OrderDialog.init()
                .setLayoutId(R.layout.message_dialog_goods_datelis_manage)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseDialog dialog) {
                        View convertView = holder.getConvertView();
                        TextView tvSecondTitle = (TextView) convertView.findViewById(R.id.tvSecondTitle);
                        TextView tv_receive_person = (TextView) convertView.findViewById(R.id.tv_receive_person);
                        TextView ivLinliState = (TextView) convertView.findViewById(R.id.iv_linli_state);
                        TextView tv_order_phone = (TextView) convertView.findViewById(R.id.tv_order_phone);
                        TextView tv_order_address = (TextView) convertView.findViewById(R.id.tv_order_address);
                        TextView tv_order_ly = (TextView) convertView.findViewById(R.id.tv_order_ly);
                        TextView tv_order_num = (TextView) convertView.findViewById(R.id.tv_order_num);
                        TextView tvOrderDetailTime = (TextView) convertView.findViewById(R.id.tvOrderDetailTime);
                        ImageView imgCloseOrderDetails = (ImageView) convertView.findViewById(R.id.imgCloseOrderDetails);

                        tvSecondTitle.setText("买家信息");
                        tv_receive_person.setText(messageLoadingOrderDetail.getTakeName());
                        // The flag shows only when isDevote is 0; any other value hides it.
                        ivLinliState.setVisibility(messageLoadingOrderDetail.getIsDevote() == 0 ? View.VISIBLE : View.GONE);
                        tv_order_phone.setText(messageLoadingOrderDetail.getTel());
                        // The address line joins place and place2 with no separator, so "A" and
                        // "B" display as "AB".
                        tv_order_address.setText(messageLoadingOrderDetail.getPlace() + messageLoadingOrderDetail.getPlace2());

                        tv_order_ly.setText(messageLoadingOrderDetail.getLeaMessage());
                        //下单时间
                        tvOrderDetailTime.setText(DateUtil.getTimeString(messageLoadingOrderDetail.getCreateTime(), 10));
                        tv_order_num.setText(messageLoadingOrderDetail.getShopOrderCode());

                        imgCloseOrderDetails.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setWidth(330)
                .setHeight(500)
                .setOutCancel(true)
                .show(getSupportFragmentManager());
    }
}
