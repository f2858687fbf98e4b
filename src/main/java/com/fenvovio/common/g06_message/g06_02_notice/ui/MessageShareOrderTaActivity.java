/*
 * Shows one shared-order notice as a screen with a title bar, order summary, a three-step status
 * indicator and action buttons, acting as the view half of an MVP pair with
 * MessageShareOrderTaPresenter. On start, initViews binds the title bar and views, then initData
 * reads the "title" and "qaId" intent extras and asks the presenter for the order. The presenter
 * answers through getShareOrder, which fills the summary, records the order and only then attaches
 * the button listeners. The details button asks for order details by the same qaId, and
 * getShareOrderDetails opens a popup built from them. The loading dialog follows the showProgress
 * and hideProgress callbacks.
 */
package com.fenvovio.common.g06_message.g06_02_notice.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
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
import com.fenvovio.common.g06_message.g06_02_notice.bean.MessageShareOrder;
import com.fenvovio.common.g06_message.g06_02_notice.bean.MessageShareOrderDetails;
import com.fenvovio.common.g06_message.g06_02_notice.mvp.MessageShareOrderTaContract;
import com.fenvovio.common.g06_message.g06_02_notice.mvp.MessageShareOrderTaPresenter;
import com.fenvovio.im.IMClient;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Holds the loaded order in mMessageShareOrder, so the contact button can reach the owner. The
 * qaId from the intent keys both presenter requests.
 */
public class MessageShareOrderTaActivity extends BaseMvpActivity<MessageShareOrderTaPresenter> implements MessageShareOrderTaContract.MessageShareOrderTaView, View.OnClickListener {

    /**
     * Filled from the title bar's reported status-bar mode in initTitleBar. The stateShow
     * parameter of the same name shadows it.
     */
    protected int type = 0;//状态栏模式

    private TitleBarView toolbar_message_share_order_ta;
    /**
     * Empty while initTitleBar runs, so the title bar first gets an empty title; initData then
     * stores the intent title here and sets it again.
     */
    private String title = "";
    private ImageView img_share_order;
    private TextView tv_share_order_status,
            tv_share_order_orderno,
            tv_share_order_fineness,
            tv_share_order_name,
            tv_share_order_num,
            tv_share_order_deposit,
            tv_sharing_order_delivery,
            tv_sharing_order_addition_server,
            tv_share_order_price,
            btn_share_order_details,
            btn_share_order_contact,
            btn_share_order_borrow_qr,
            btn_share_order_confirm,
            tv_share_order_status_await,
            tv_share_order_status_share,
            tv_share_order_status_recyc;

    private LinearLayout ll_placeholder, ll_share_order_price, ll_order_status_indicate;
    private ImageView img_share_order_status_await, img_share_order_status_share, img_share_order_status_recyc;

    /**
     * Sent unchanged to both presenter calls. The details and confirm clicks return early while it
     * is empty.
     */
    private String qaId = "";
    /**
     * Null until the first non-null getShareOrder response. The contact click does nothing while
     * it is null.
     */
    private MessageShareOrder mMessageShareOrder;
    /**
     * Rebound to the popup's views each time the details dialog converts its layout, so they
     * always point at the most recently opened dialog.
     */
    private TextView tvLeaseDate, tvLeaseDateAddition, tvZj, tvZjAddition, tvYj, tvOrderNum, tvBorrowingName, tvLinliState, tvPhoneNum, tvAddress, tvLy;
    private LinearLayout llLeaseDate, llZj;

    @Override
    public int getLayoutId() {
        return R.layout.activity_g06_02_share_order_ta;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The order matters: initData writes to the title bar and the view fields, so both must
        // already be bound.
        initTitleBar();
        initView();
        initData();
    }

    private void initData() {
        String title = getIntent().getStringExtra("title");
        this.title = title;
        toolbar_message_share_order_ta.setTitleMainText(title);
        // A missing extra leaves qaId null, which TextUtils.isEmpty treats as empty in onClick.
        qaId = getIntent().getStringExtra("qaId");
        initNet(1);
    }

    /**
     * Tag 1 asks for the order summary and tag 2 for its details; any other tag passes the network
     * check and sends nothing. With no connection, a toast is shown and no request is made for any
     * tag.
     */
    private void initNet(int tag) {
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("网络不可用");
            return;
        }
        if (tag == 1) {
            mPresenter.getShareOrder(qaId);
        } else if (tag == 2) {
            mPresenter.getShareOrderDetails(qaId);
        }
    }

    private void initTitleBar() {
        toolbar_message_share_order_ta = findViewById(R.id.toolbar_message_share_order_ta);
        // Without this layout view, the method stops, so no back handler and no status setting are
        // applied.
        if (null == toolbar_message_share_order_ta) {
            return;
        }
        type = toolbar_message_share_order_ta.getStatusBarModeType();
        // The status alpha is applied only when the reported mode is zero or less.
        if (type <= 0) {
            toolbar_message_share_order_ta.setStatusAlpha(102);
        }
        toolbar_message_share_order_ta
                .setTitleMainText(title)
                .setTitleMainTextColor(Color.parseColor("#333333"))
                .setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                // Closes this screen through AppManager by its class rather than
                                // by calling finish directly.
                                AppManager.getAppManager().finishActivity(MessageShareOrderTaActivity.class);
                            }
                        }
                );
    }

    private void initView() {
        tv_share_order_status = findViewById(R.id.tv_share_order_status);
        tv_share_order_orderno = findViewById(R.id.tv_share_order_orderno);
        img_share_order = findViewById(R.id.img_share_order);
        tv_share_order_fineness = findViewById(R.id.tv_share_order_fineness);
        ll_share_order_price = findViewById(R.id.ll_share_order_price);
        tv_share_order_price = findViewById(R.id.tv_share_order_price);
        tv_share_order_name = findViewById(R.id.tv_share_order_name);


        ll_placeholder = findViewById(R.id.ll_placeholder);
        tv_sharing_order_delivery = findViewById(R.id.tv_sharing_order_delivery);
        tv_share_order_num = findViewById(R.id.tv_share_order_num);
        tv_share_order_deposit = findViewById(R.id.tv_share_order_deposit);
        tv_sharing_order_addition_server = findViewById(R.id.tv_sharing_order_addition_server);

        ll_order_status_indicate = findViewById(R.id.ll_order_status_indicate);
        img_share_order_status_await = findViewById(R.id.img_share_order_status_await);
        tv_share_order_status_await = findViewById(R.id.tv_share_order_status_await);
        img_share_order_status_share = findViewById(R.id.img_share_order_status_share);
        tv_share_order_status_share = findViewById(R.id.tv_share_order_status_share);
        img_share_order_status_recyc = findViewById(R.id.img_share_order_status_recyc);
        tv_share_order_status_recyc = findViewById(R.id.tv_share_order_status_recyc);

        btn_share_order_details = findViewById(R.id.btn_share_order_details);

        btn_share_order_contact = findViewById(R.id.btn_share_order_contact);
        btn_share_order_borrow_qr = findViewById(R.id.btn_share_order_borrow_qr);
        btn_share_order_confirm = findViewById(R.id.btn_share_order_confirm);

    }

    @Override
    public void getShareOrder(MessageShareOrder bean) {
        // A null response is ignored, so the screen and mMessageShareOrder keep whatever they
        // showed before.
        if (null == bean) return;
        mMessageShareOrder = bean;
        tv_share_order_orderno.setText("订单编号：" + bean.getShareOrderCode());
        // The image address is the configured resource base URL with the relative pic URI
        // appended.
        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + bean.getPicUri(), img_share_order);//商品图片
        tv_share_order_fineness.setText(bean.getDegree());//成色
        tv_share_order_price.setText(ConvertHelper.convertMoney(bean.getRent(), "#333333", "#333333", 12, 12));//租金
        tv_share_order_name.setText(bean.getGoodsName());//商品名字


        tv_sharing_order_delivery.setText(ConvertHelper.convertDeliveryFromIntToString(bean.getDeliverType()));
        // Concatenating with an empty string turns the numeric order count into text.
        tv_share_order_num.setText("" + bean.getOrderSum());
        tv_share_order_deposit.setText(ConvertHelper.convertMoney(bean.getDeposit(), "#999999", "#999999", 9, 9));
        // The extra-services list is iterated directly, so the response must carry a list, even an
        // empty one.
        tv_sharing_order_addition_server.setText(convertAdditionServer(bean.getServiceExtList()));
        stateShow(bean.getOrderState());
        // Listeners are attached only here, so the buttons react only after an order has loaded.
        // The borrow-QR button never gets this listener.
        btn_share_order_confirm.setOnClickListener(this);
        btn_share_order_details.setOnClickListener(this);
        btn_share_order_contact.setOnClickListener(this);
    }

    @Override
    public void getShareOrderDetails(MessageShareOrderDetails bean) {
        if (null == bean) return;
        // Each successful details response opens a new popup; a null response shows nothing.
        openShareDetailsDialog(bean);
    }


    @Override
    public void getShareOrderError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void getShareOrderDetailsError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // Dismisses the dialog that showProgress created, so each hide matches the previous show.
        finishDialog();
    }

    @Override
    public MessageShareOrderTaPresenter initPresenter() {
        return new MessageShareOrderTaPresenter();
    }

    /**
     * Builds the extra-services line by appending each entry and a space after the five-character
     * prefix. For example, ["A","B"] gives "附加服务：A B ". An empty list leaves only the prefix,
     * which is shorter than 6 characters, so the placeholder text is returned instead.
     */
    private String convertAdditionServer(ArrayList<String> list) {
        String s = "附加服务：";
        for (String str : list) {
            s += str + " ";
        }
        return s.length() < 6 ? "附加服务：暂无" : s;
    }

    @Override
    public void showProgress() {
        super.showProgress();
        createLoadingDialog(getString(R.string.loading));
    }

    /**
     * Maps order states 3, 4 and 5 to a label and fills the indicator steps cumulatively: 3
     * selects step one, 4 selects steps one and two, 5 selects all three. In each case the confirm
     * and borrow-QR buttons are hidden. Any other state changes nothing, leaving the layout's
     * defaults.
     */
    private void stateShow(int type) {
        switch (type) {
            case 3://待收货
                tv_share_order_status.setText("待收货");

                btn_share_order_confirm.setVisibility(View.GONE);
                btn_share_order_borrow_qr.setVisibility(View.GONE);
                img_share_order_status_await.setSelected(true);
                img_share_order_status_share.setSelected(false);
                img_share_order_status_recyc.setSelected(false);
                tv_share_order_status_await.setSelected(true);
                tv_share_order_status_share.setSelected(false);
                tv_share_order_status_recyc.setSelected(false);
                break;
            case 4://使用中
                tv_share_order_status.setText("使用中");
                img_share_order_status_await.setSelected(true);
                img_share_order_status_share.setSelected(true);
                img_share_order_status_recyc.setSelected(false);
                tv_share_order_status_await.setSelected(true);
                tv_share_order_status_share.setSelected(true);
                tv_share_order_status_recyc.setSelected(false);

                btn_share_order_confirm.setVisibility(View.GONE);
                btn_share_order_borrow_qr.setVisibility(View.GONE);
                break;
            case 5://归还中
                tv_share_order_status.setText("归还中");
                img_share_order_status_await.setSelected(true);
                img_share_order_status_share.setSelected(true);
                img_share_order_status_recyc.setSelected(true);
                tv_share_order_status_await.setSelected(true);
                tv_share_order_status_share.setSelected(true);
                tv_share_order_status_recyc.setSelected(true);

                btn_share_order_confirm.setVisibility(View.GONE);
                btn_share_order_borrow_qr.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // A click that MultiClickUtil flags is dropped before any id check, so none of the three
        // actions can run twice from one burst of taps.
        if (MultiClickUtil.isMultiClick()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.btn_share_order_details) {
            if (TextUtils.isEmpty(qaId)) return;
            initNet(2);
        } else if (id == R.id.btn_share_order_contact) {
            //联系对方
            if (null == mMessageShareOrder) return;
            // Opens a chat through IMClient with the owner's user id and nickname from the loaded
            // order.
            IMClient.single().start(mMessageShareOrder.getOwnerUserId(), mMessageShareOrder.getNickName());
        } else if (id == R.id.btn_share_order_confirm) {
            //确认接单
            if (TextUtils.isEmpty(qaId)) return;
            // Only asks for confirmation here. The dialog's confirm branch calls initNet with tag
            // 3, and the dialog is dismissed only on that branch.
            openConfirmDialog();
        }
    }

    //详情
    private void openShareDetailsDialog(MessageShareOrderDetails details) {
        // Builds a fresh OrderDialog on each call. The convert listener runs on the inflated
        // layout and copies the details into it.
        OrderDialog.init()
                .setLayoutId(R.layout.message_dialog_share_datelis_order_ta)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, BaseDialog dialog) {
                        View convertView = holder.getConvertView();
                        llLeaseDate = convertView.findViewById(R.id.llLeaseDate);
                        tvLeaseDate = convertView.findViewById(R.id.tvLeaseDate);
                        tvLeaseDateAddition = convertView.findViewById(R.id.tvLeaseDateAddition);
                        tvYj = convertView.findViewById(R.id.tvYj);
                        llZj = convertView.findViewById(R.id.llZj);
                        tvZj = convertView.findViewById(R.id.tvZj);
                        tvZjAddition = convertView.findViewById(R.id.tvZjAddition);
                        tvOrderNum = convertView.findViewById(R.id.tvOrderNum);
                        tvBorrowingName = convertView.findViewById(R.id.tvBorrowingName);
                        tvLinliState = convertView.findViewById(R.id.tvLinliState); //邻里
                        tvPhoneNum = convertView.findViewById(R.id.tvPhoneNum); //联系电话
                        tvAddress = convertView.findViewById(R.id.tvAddress);
                        tvLy = convertView.findViewById(R.id.tvLy);

                        ImageView closeButton = convertView.findViewById(R.id.imgCloseOrderDetails);//关闭

                        tvBorrowingName.setText(details.getNickName());
                        // The neighbour label is hidden when range equals 1 and shown for any
                        // other value.
                        tvLinliState.setVisibility(details.getRange() == 1 ? View.GONE : View.VISIBLE);
                        tvPhoneNum.setText(details.getTel());
                        tvAddress.setText(details.getPlace());
                        tvLy.setText(details.getLeaMessage());
                        tvYj.setText(ConvertHelper.convertMoney(details.getDeposit(), "#333333", "#333333", 11, 11));
                        tvOrderNum.setText(details.getShareOrderCode());

                        // The lease-period and rent rows are filled and shown only when platGoods
                        // equals 1. Otherwise their visibility and text stay as the layout defines
                        // them.
                        if (details.getPlatGoods() == 1) {
                            llLeaseDate.setVisibility(View.VISIBLE);//平台商品
                            llZj.setVisibility(View.VISIBLE);//平台商品

                            // Both dates go through DateUtil.getTimeString with the same format
                            // argument and are joined by "至". The day count is shown in brackets
                            // beside them, for example "(7天)".
                            tvLeaseDate.setText(DateUtil.getTimeString(details.getPlanBeginDay(), 12) + "至" + DateUtil.getTimeString(details.getPlanEndDay(), 12));
                            tvLeaseDateAddition.setText("(" + details.getPlanDay() + "天)");
                            tvZj.setText(ConvertHelper.convertMoney(details.getRent(), "#333333", "#333333", 11, 11));
                            // The free-trial note is set only for a positive freeDays. With zero
                            // or fewer days, the view keeps its layout text.
                            if (details.getFreeDays() > 0) {
                                tvZjAddition.setText("(免费试用" + details.getFreeDays() + "天)");
                            }

                        }
                        closeButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Dismisses the same dialog instance handed to convertView, which
                                // is the popup that was built.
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

    private void openConfirmDialog() {
        CommomDialog dialog = new CommomDialog(this, 0,
                "确认后出借方将不可取消，确定要接单吗？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Only a positive answer passes tag 3 to initNet and dismisses the dialog. A
                // negative answer does nothing inside this listener.
                if (confirm) {
                    initNet(3);
                    dialog.dismiss();
                }
            }
        });
        // Button labels come from string resources, while the message and title are literal text.
        dialog.setNegativeButton(getResources().getString(R.string.text_cancel));
        dialog.setPositiveButton(getResources().getString(R.string.text_sure));
        dialog.setTitle("确认订单");
        dialog.show();
    }

}
