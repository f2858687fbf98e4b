/*
 * Shows one share order opened from a message, with the id from the intent extra "qaId" driving
 * every presenter request. initViews binds the title bar and views, then initData reads the extras
 * and calls initNet(1). getShareOrder fills the screen, runs stateShow for the progress indicator
 * and only then attaches the button click listeners. The details button calls initNet(2) and
 * getShareOrderDetails opens a dialog. The confirm button opens a confirmation dialog whose
 * positive choice calls initNet(3), and a successful confirmShareOrder loads the order again so
 * the new state is drawn.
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
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.BaseDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.OrderDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewConvertListener;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewHolder;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g06_message.g06_02_notice.bean.MessageShareOrder;
import com.fenvovio.common.g06_message.g06_02_notice.bean.MessageShareOrderDetails;
import com.fenvovio.common.g06_message.g06_02_notice.mvp.MessageShareOrderContract;
import com.fenvovio.common.g06_message.g06_02_notice.mvp.MessageShareOrderPresenter;
import com.fenvovio.im.IMClient;

import java.util.ArrayList;

/**
 * 分享单详情
 **/
public class MessageShareOrderActivity extends BaseMvpActivity<MessageShareOrderPresenter> implements MessageShareOrderContract.MessageShareOrderView, View.OnClickListener {

    private TitleBarView toolbar_message_share_order;//标题
    /**
     * Status bar mode read from the title bar in initTitleBar; a value of zero or below sets the
     * status alpha to 102.
     */
    protected int type = 0;
    private TextView tv_share_order_status, tv_share_order_orderno, tv_share_order_fineness, tv_share_order_price,
            tv_share_order_name, tv_sharing_order_delivery, tv_share_order_num, tv_share_order_deposit,
            tv_sharing_order_addition_server, tv_share_order_status_obli, tv_share_order_status_await,
            tv_share_order_status_share, tv_share_order_status_recyc, tv_share_order_status_settlement,
            btn_share_order_details, btn_share_order_contact, btn_share_order_borrow_qr, btn_share_order_confirm,
            btn_share_order_settlement;
    private LinearLayout ll_share_order_price, ll_placeholder, ll_share_order_earnings, ll_order_status_indicate;
    private ImageView img_share_order_status_obli, img_share_order_status_await, img_share_order_status_share,
            img_share_order_status_recyc, img_share_order_status_settlement, img_share_order;
    private TextView tv_share_order_earnings;
    /**
     * Null until the first successful getShareOrder; onClick ignores the contact button while it
     * is null.
     */
    private MessageShareOrder mMessageShareOrder;//分享单数据
    private String title = "";//标题
    /**
     * Share order id from the intent extra "qaId", passed to all three presenter requests; an
     * empty value makes the confirm and details buttons do nothing.
     */
    private String id_2 = "";
    /**
     * These seven views belong to the details dialog and are rebound each time that dialog builds
     * its content, so they refer to the most recently built dialog.
     */
    private TextView tvDetailsOrderNum;
    private TextView tvDetailsOrderYj;
    private TextView tvDetailsLinliState;
    private TextView tvDetailsOrderLy;
    private TextView tvDetailsOrderAddress;
    private TextView tvDetailsOrderPhone;
    private TextView tvDetailsReceivePerson;

    /**
     * 附加服务转文字
     *
     * @param stringArrayList
     * @return
     */
    private String convertAdditionServer(ArrayList<String> stringArrayList) {
        // The prefix is five characters, so a length below six after the loop means nothing was
        // appended. For example an empty list leaves "附加服务：" (length 5), which becomes "附加服务：暂无",
        // while ["A","B"] gives "附加服务：A B " with a trailing space. A null list throws
        // NullPointerException in the enhanced for loop.
        String name = "附加服务：";
        for (String str : stringArrayList
                ) {
            name += str + " ";
        }
        if (name.length() < 6) {
            name = "附加服务：暂无";
        }
        return name;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_g06_02_share_order;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Order matters: the views must be found before initData writes the title and before any
        // presenter callback fills them.
        initTitleBar();
        initView();
        initData();
    }

    @Override
    public MessageShareOrderPresenter initPresenter() {
        return new MessageShareOrderPresenter();
    }

    private void initData() {
        // initTitleBar has already run with the empty default title, so the title is applied again
        // here; a missing extra gives null.
        title = getIntent().getStringExtra("title");
        toolbar_message_share_order.setTitleMainText(title);
        id_2 = getIntent().getStringExtra("qaId");
        // Only the share order itself is loaded at start; details and confirmation are requested
        // later from button clicks.
        initNet(1);
    }

    /**
     * 初始化网络请求
     *
     * @param mType 1 获取分享单，2 获取订单详情，3 确认接单
     */
    private void initNet(final int mType) {
        // Without a connection no request is made and no presenter callback follows, so the screen
        // keeps its current content.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("网络不可用");
            return;
        }

        // Any mType other than 1, 2 or 3 sends no request.
        if (mType == 1) {
            //getData
            mPresenter.getShareOrder(id_2);
        } else if (mType == 2) {
            mPresenter.getShareOrderDetails(id_2);
        } else if (mType == 3) {
            mPresenter.confirmShareOrder(id_2);

        }
    }

    private void initTitleBar() {
        toolbar_message_share_order = (TitleBarView) findViewById(R.id.toolbar_message_share_order);
        if (toolbar_message_share_order == null) {
            return;
        }
        //是否在内容上预留导航栏的位置
        type = toolbar_message_share_order.getStatusBarModeType();
        if (type <= 0) {
            toolbar_message_share_order.setStatusAlpha(102);//透明度
        }
        toolbar_message_share_order
                .setTitleMainText(title)
                .setTitleMainTextColor(Color.parseColor("#333333"))
                .setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppManager.getAppManager().finishActivity(MessageShareOrderActivity.class);
                    }
                });
    }

    /**
     * 初始化view
     */
    private void initView() {
        /**Top titleBar**/
        tv_share_order_status = (TextView) findViewById(R.id.tv_share_order_status);//状态
        tv_share_order_orderno = (TextView) findViewById(R.id.tv_share_order_orderno);//订单号
        /**top 主体**/
        img_share_order = (ImageView) findViewById(R.id.img_share_order);//物品图片
        tv_share_order_fineness = (TextView) findViewById(R.id.tv_share_order_fineness);//新旧度
        ll_share_order_price = (LinearLayout) findViewById(R.id.ll_share_order_price);//价格容器
        tv_share_order_price = (TextView) findViewById(R.id.tv_share_order_price);//价格
        tv_share_order_name = (TextView) findViewById(R.id.tv_share_order_name);//名字

        /** 订单详情**/
        ll_placeholder = (LinearLayout) findViewById(R.id.ll_placeholder);

        tv_sharing_order_delivery = (TextView) findViewById(R.id.tv_sharing_order_delivery);//配送
        tv_share_order_num = (TextView) findViewById(R.id.tv_share_order_num);//数量
        tv_share_order_deposit = (TextView) findViewById(R.id.tv_share_order_deposit);//押金
        tv_sharing_order_addition_server = (TextView) findViewById(R.id.tv_sharing_order_addition_server);//附加服务

        // The indicator has five steps, but stateShow only switches the selected state of the
        // await, share, recyc and settlement pairs and never touches the obli pair.
        ll_order_status_indicate = (LinearLayout) findViewById(R.id.ll_order_status_indicate);//指示器
        img_share_order_status_obli = (ImageView) findViewById(R.id.img_share_order_status_obli);//大厅
        tv_share_order_status_obli = (TextView) findViewById(R.id.tv_share_order_status_obli);//大厅
        img_share_order_status_await = (ImageView) findViewById(R.id.img_share_order_status_await);//待取
        tv_share_order_status_await = (TextView) findViewById(R.id.tv_share_order_status_await);//待取
        img_share_order_status_share = (ImageView) findViewById(R.id.img_share_order_status_share);//分享
        tv_share_order_status_share = (TextView) findViewById(R.id.tv_share_order_status_share);//分享
        img_share_order_status_recyc = (ImageView) findViewById(R.id.img_share_order_status_recyc);//回收
        tv_share_order_status_recyc = (TextView) findViewById(R.id.tv_share_order_status_recyc);//回收
        img_share_order_status_settlement = (ImageView) findViewById(R.id.img_share_order_status_settlement);//结算
        tv_share_order_status_settlement = (TextView) findViewById(R.id.tv_share_order_status_settlement);//结算

        // In this class these buttons get this activity as click listener only in getShareOrder;
        // the borrow QR button gets no listener here.
        btn_share_order_details = (TextView) findViewById(R.id.btn_share_order_details);//订单详情
        btn_share_order_contact = (TextView) findViewById(R.id.btn_share_order_contact);//联系客户
        btn_share_order_borrow_qr = (TextView) findViewById(R.id.btn_share_order_borrow_qr);//扫码
        btn_share_order_confirm = (TextView) findViewById(R.id.btn_share_order_confirm);//确认接单
        btn_share_order_settlement = (TextView) findViewById(R.id.btn_share_order_settlement);//去结算
        /** 赚取金提取**/
        ll_share_order_earnings = (LinearLayout) findViewById(R.id.ll_share_order_earnings);//整个控件
        tv_share_order_earnings = (TextView) findViewById(R.id.tv_share_order_earnings);//赚取金额
    }

    /**
     * 确认接单对话
     */
    private void openConfirmDialog() {
        // A positive answer sends the confirm request through initNet(3) and dismisses the dialog;
        // a negative answer does nothing inside this callback.
        CommomDialog dialog = new CommomDialog(this, 0, "确认后出借方将不可取消，确定要接单吗？",
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            //确认接单
                            initNet(3);
                            dialog.dismiss();
                        }
                    }
                });

        dialog.setNegativeButton(getResources().getString(R.string.text_cancel));
        dialog.setPositiveButton(getResources().getString(R.string.text_sure));
        dialog.setTitle("确认订单");
        dialog.show();
    }

    /**
     * 分享的订单详情
     */
    private void openShareDetailsDialog(final MessageShareOrderDetails details) {
        // Builds the dialog from the details the presenter returned. convertView runs when the
        // dialog creates its view and copies each field into that layout. The close image
        // dismisses the dialog, and true is passed to setOutCancel.
        OrderDialog
                .init()
                .setLayoutId(R.layout.message_dialog_share_datelis_order)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseDialog dialog) {
                        View view = holder.getConvertView();
                        tvDetailsReceivePerson = view.findViewById(R.id.tv_receive_person);
                        tvDetailsLinliState = view.findViewById(R.id.iv_linli_state);
                        tvDetailsOrderPhone = view.findViewById(R.id.tv_order_phone);
                        tvDetailsOrderAddress = view.findViewById(R.id.tv_order_address);
                        tvDetailsOrderLy = view.findViewById(R.id.tv_order_ly);
                        tvDetailsOrderYj = view.findViewById(R.id.tv_order_yj);
                        tvDetailsOrderNum = view.findViewById(R.id.tv_order_num);

                        ImageView mIvCloseOrderDetails = view.findViewById(R.id.imgCloseOrderDetails);

                        //收取人
                        tvDetailsReceivePerson.setText(details.getNickName());
                        // A range of exactly 1 hides this label; any other value shows it.
                        tvDetailsLinliState.setVisibility(details.getRange() == 1 ? View.GONE : View.VISIBLE);
                        //手机号
                        tvDetailsOrderPhone.setText(details.getTel());
                        //地址
                        tvDetailsOrderAddress.setText(details.getPlace());
                        //留言
                        tvDetailsOrderLy.setText(details.getLeaMessage());
                        //押金
                        tvDetailsOrderYj.setText(ConvertHelper.convertMoney(details.getDeposit(), "#333333", "#333333", 11, 11));
                        //单号
                        tvDetailsOrderNum.setText(details.getShareOrderCode());
                        mIvCloseOrderDetails.setOnClickListener(new View.OnClickListener() {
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

    /**
     * 状态显示
     *
     * @param mState 状态
     */
    private void stateShow(int mState) {
        // Each handled state selects a leading run of the four later steps: state 2 selects none,
        // 3 selects await, 4 adds share, 5 adds recyc and 6 selects all four. For example state 5
        // marks await, share and recyc and leaves settlement unselected. Any other value hits
        // default and changes nothing, so whatever an earlier call set stays on screen.
        switch (mState) {
            case 3:
                //接单
                btn_share_order_confirm.setVisibility(View.GONE);
                btn_share_order_borrow_qr.setVisibility(View.GONE);

                img_share_order_status_await.setSelected(true);
                img_share_order_status_share.setSelected(false);
                img_share_order_status_recyc.setSelected(false);
                img_share_order_status_settlement.setSelected(false);

                tv_share_order_status_await.setSelected(true);
                tv_share_order_status_share.setSelected(false);
                tv_share_order_status_recyc.setSelected(false);
                tv_share_order_status_settlement.setSelected(false);
                ConvertHelper.setMargins(btn_share_order_contact, 0, 0, ScreenUtils.dip2px(10), 0);
                break;
            // State 2 is the only case that shows the confirm button, and here the contact button
            // gets a 90dp right margin versus 10dp in states 3 to 6.
            case 2:
                //大厅状态
                img_share_order_status_await.setSelected(false);
                img_share_order_status_share.setSelected(false);
                img_share_order_status_recyc.setSelected(false);
                img_share_order_status_settlement.setSelected(false);

                tv_share_order_status_await.setSelected(false);
                tv_share_order_status_share.setSelected(false);
                tv_share_order_status_recyc.setSelected(false);
                tv_share_order_status_settlement.setSelected(false);

                btn_share_order_confirm.setVisibility(View.VISIBLE);
                btn_share_order_borrow_qr.setVisibility(View.GONE);

                ConvertHelper.setMargins(btn_share_order_contact, 0, 0, ScreenUtils.dip2px(90), 0);
                break;
            // The borrow QR button is hidden in every handled state, so nothing in this class
            // makes it visible.
            case 4:
                img_share_order_status_await.setSelected(true);
                img_share_order_status_share.setSelected(true);
                img_share_order_status_recyc.setSelected(false);
                img_share_order_status_settlement.setSelected(false);

                tv_share_order_status_await.setSelected(true);
                tv_share_order_status_share.setSelected(true);
                tv_share_order_status_recyc.setSelected(false);
                tv_share_order_status_settlement.setSelected(false);

                btn_share_order_confirm.setVisibility(View.GONE);
                btn_share_order_borrow_qr.setVisibility(View.GONE);

                ConvertHelper.setMargins(btn_share_order_contact, 0, 0, ScreenUtils.dip2px(10), 0);
                break;
            case 5:
                img_share_order_status_await.setSelected(true);
                img_share_order_status_share.setSelected(true);
                img_share_order_status_recyc.setSelected(true);
                img_share_order_status_settlement.setSelected(false);

                tv_share_order_status_await.setSelected(true);
                tv_share_order_status_share.setSelected(true);
                tv_share_order_status_recyc.setSelected(true);
                tv_share_order_status_settlement.setSelected(false);

                btn_share_order_confirm.setVisibility(View.GONE);
                btn_share_order_borrow_qr.setVisibility(View.GONE);

                ConvertHelper.setMargins(btn_share_order_contact, 0, 0, ScreenUtils.dip2px(10), 0);
                break;
            case 6:
                //赚取金额
                img_share_order_status_await.setSelected(true);
                img_share_order_status_share.setSelected(true);
                img_share_order_status_recyc.setSelected(true);
                img_share_order_status_settlement.setSelected(true);

                tv_share_order_status_await.setSelected(true);
                tv_share_order_status_share.setSelected(true);
                tv_share_order_status_recyc.setSelected(true);
                tv_share_order_status_settlement.setSelected(true);

                btn_share_order_confirm.setVisibility(View.GONE);
                btn_share_order_borrow_qr.setVisibility(View.GONE);

                ConvertHelper.setMargins(btn_share_order_contact, 0, 0, ScreenUtils.dip2px(10), 0);
                break;
            default:
                break;
        }

    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Shows the loading dialog with the shared loading text while a presenter request runs;
        // hideProgress closes it through finishDialog.
        createLoadingDialog(getString(R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public void onClick(View v) {
        // Taps that MultiClickUtil reports as repeated clicks are dropped before any branch runs.
        if (MultiClickUtil.isMultiClick()) {
            return;
        }
        int id = v.getId();
        // Opens a chat with the owner user id and nickname of the last loaded order.
        if (id == R.id.btn_share_order_contact) {
            //联系客户
            if (mMessageShareOrder == null) {
                return;
            }
            IMClient.single().start(mMessageShareOrder.getOwnerUserId(), mMessageShareOrder.getNickName());
        } else if (id == R.id.btn_share_order_confirm) {
            //确认接单
            if (!TextUtils.isEmpty(id_2)) {
                openConfirmDialog();
            }
        } else if (id == R.id.btn_share_order_details) {
            // The details request needs the order id; with an empty id the tap is ignored.
            if (!TextUtils.isEmpty(id_2)) {
                initNet(2);
            }
        }
    }

    @Override
    public void confirmShareOrderError(int errorCode, String errorMessage) {
        // Each of the three error callbacks only shows the server message; no field is reset and
        // no request is retried.
        ToastUtil.showToast(errorMessage);
    }

    @Override
    public void getShareOrderError(int errorCode, String errorMessage) {
        ToastUtil.showToast(errorMessage);
    }

    @Override
    public void getShareOrderDetailsError(int errorCode, String errorMessage) {
        ToastUtil.showToast(errorMessage);
    }

    /**
     * After a successful confirm the order is loaded again, so getShareOrder redraws the status
     * text, indicator and buttons from the new state.
     */
    @Override
    public void confirmShareOrder() {
        //刷新
        initNet(1);
    }

    @Override
    public void getShareOrderDetails(MessageShareOrderDetails messageShareOrderDetails) {
        // A null result is ignored, so no dialog opens.
        if (messageShareOrderDetails == null) {
            return;
        }
        openShareDetailsDialog(messageShareOrderDetails);
    }

    @Override
    public void getShareOrder(MessageShareOrder messageShareOrder) {
        if (messageShareOrder == null) {
            return;
        }
        // Stored before the views are filled, so the contact button uses this order from now on.
        mMessageShareOrder = messageShareOrder;

        /*Top titleBar*/
        //状态
        tv_share_order_status.setText(ConvertHelper.convertShareOrderStatusFromIntToString(messageShareOrder.getOrderState()));
        //订单编号
        tv_share_order_orderno.setText("订单编号：" + messageShareOrder.getShareOrderCode());
        /*top 主体*/
        //物品图片
        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + messageShareOrder.getPicUri(), img_share_order);
        //新旧度
        tv_share_order_fineness.setText(messageShareOrder.getDegree());
        //单价
        tv_share_order_price.setText(ConvertHelper.convertMoney(messageShareOrder.getRent(), "#333333", "#333333", 12, 12));
        //名字
        tv_share_order_name.setText(messageShareOrder.getGoodsName());
        // The delivery type arrives as an int and is turned into display text by ConvertHelper.
        tv_sharing_order_delivery.setText(ConvertHelper.convertDeliveryFromIntToString(messageShareOrder.getDeliverType()));
        //数量
        tv_share_order_num.setText(messageShareOrder.getOrderSum() + "");
        //押金
        tv_share_order_deposit.setText(ConvertHelper.convertMoney(messageShareOrder.getDeposit(), "#999999", "#999999", 9, 9));

        // The extra services list may be empty, which convertAdditionServer turns into the "暂无"
        // text.
        tv_sharing_order_addition_server.setText(convertAdditionServer(messageShareOrder.getServiceExtList()));
        //订单状态指示器
        stateShow(messageShareOrder.getOrderState());

        // Listeners are attached only after a successful load, so these buttons do nothing before
        // then; each reload sets the same listener again.
        btn_share_order_confirm.setOnClickListener(this);
        btn_share_order_details.setOnClickListener(this);
        btn_share_order_contact.setOnClickListener(this);

    }
}
