/*
 * Shows the details of one transfer order and lets the user confirm receipt or return it. The
 * order id comes from the "orderId" intent extra. initLocation maps a mode number to a presenter
 * call: 1 loads the details, 2 confirms receipt and 3 returns the transfer. Details load on start
 * and again after each successful confirm or return, so the screen is redrawn from the server
 * state. getTransferDetail picks the image, texts and visible rows from the receive flag and
 * whether the order is the user's own.
 */
package com.fenvovio.pay.p04_transfer_account.p04_02_transfer_details.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.DateUtil;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.pay.p02_wallet.p02_10_mychange.view.MoneyFormatUtil;
import com.fenvovio.pay.p04_transfer_account.p04_02_transfer_details.bean.TransferDetailsBean;
import com.fenvovio.pay.p04_transfer_account.p04_02_transfer_details.mvp.TransferDetailsContract;
import com.fenvovio.pay.p04_transfer_account.p04_02_transfer_details.mvp.TransferDetailsPresenter;

public class TransferDetailsActivity extends BaseMvpActivity<TransferDetailsPresenter> implements TransferDetailsContract.TransferDetailsView, View.OnClickListener {

    private TitleBarView toolBar;
    /**
     * 确认收款
     */
    private TextView tv_submit;
    /**
     * 状态图片
     */
    private ImageView iv_success;

    /**
     * 状态
     */
    private TextView tv_state_name;
    /**
     * 对应人名字
     */
    private TextView tv_state_nickname;
    /**
     * 金额
     */
    private TextView tv_money;
    /**
     * 转账时间
     */
    private TextView tv_transfer_time;
    /**
     * 收款/退还时间，查看零钱入口
     */
    private TextView tv_time, tv_to_name;
    /**
     * 退还提示
     */
    private TextView tv_tip_title;
    /**
     * 收款/退还时间一栏
     */
    private LinearLayout ll_second;
    private RelativeLayout rl_to_name;
    private TextView tv_describe;

    /**
     * Status bar mode from the title bar; it is separate from the int parameter of initLocation
     * that shares its name.
     */
    protected int type = 0;

    /**
     * Order id used by all three requests; when it is null or empty, initLocation sends nothing.
     */
    private String id_2 = "";

    /**
     * Nickname from the latest details load, shown in the return dialog; it stays empty until a
     * load succeeds.
     */
    private String toName = "";


    @Override
    public TransferDetailsPresenter initPresenter() {
        return new TransferDetailsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_p04_02_transfer_details;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        initTitleBar();

        initUI();

        initData();
    }

    private void initData() {

        id_2 = getIntent().getStringExtra("orderId");
        initLocation(1);

    }

    /**
     * 初始化TitleBar
     */
    private void initTitleBar() {
        toolBar = findViewById(R.id.toolBar);
        if (toolBar == null) {
            return;
        }
        type = toolBar.getStatusBarModeType();
        // The status alpha is set only when the title bar reports a mode of zero or below. Without
        // a toolBar in the layout, no title setup happens, including the back arrow listener.
        if (type <= 0) {
            toolBar.setStatusAlpha(102);
        }
        toolBar.setTitleMainText("交易详情")
                .setTitleMainTextColor(Color.parseColor("#333333"))
                .setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppManager.getAppManager().finishActivity(TransferDetailsActivity.this);
                    }
                });

    }

    /**
     * 初始化控件
     */
    private void initUI() {


        iv_success = findViewById(R.id.iv_success);
        tv_state_name = findViewById(R.id.tv_state_name);
        tv_state_nickname = findViewById(R.id.tv_state_nickname);
        tv_money = findViewById(R.id.tv_money);
        tv_transfer_time = findViewById(R.id.tv_transfer_time);
        tv_time = findViewById(R.id.tv_time);
        tv_to_name = findViewById(R.id.tv_to_name);
        tv_tip_title = findViewById(R.id.tv_tip_title);
        tv_submit = findViewById(R.id.tv_submit);
        ll_second = findViewById(R.id.ll_second);
        rl_to_name = findViewById(R.id.rl_to_name);
        tv_describe = findViewById(R.id.tv_describe);

        // Fixed two-color prompt linking to the change balance screen; getTransferDetail shows its
        // row only for the user's own received transfer.
        Spanned result = CustomHtml.fromHtml("<font color='#999999'>已存入零钱，可</font><font color='#ff8900'>查看我的零钱</font>");
        tv_to_name.setText(result);


        tv_submit.setOnClickListener(this);
        // The tip row always gets this listener, but getTransferDetail enables it only for the
        // user's own pending transfer, so clicks on it do nothing otherwise.
        tv_tip_title.setOnClickListener(this);
        tv_to_name.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {

        int viewId = v.getId();
        // Rapid repeat taps, as judged by MultiClickUtil, are dropped so one tap cannot send two
        // requests or open two dialogs.
        if (MultiClickUtil.isMultiClick()) {
            return;
        }
        if (viewId == R.id.tv_submit) {
            // Submit confirms receipt, the tip opens the return dialog, and the change link
            // navigates by ARouter path.
            initLocation(2);
        } else if (viewId == R.id.tv_tip_title) {
            returnDialog(toName);

        } else if (viewId == R.id.tv_to_name) {
            ARouter.getInstance().build("/p02/10/myChange").navigation();
        }
    }

    private void returnDialog(String nickName) {

        CommomDialog dialog = new CommomDialog(this, 0, "您确定要退还“" + nickName + "”的转账吗？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // Only a positive confirm sends the return request; both choices close the dialog.
                if (confirm) {
                    initLocation(3);
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });

        dialog.setPositiveButton("确定");
        dialog.setNegativeButton("取消");
        dialog.setTitle("退还提示").show();
    }

    @Override
    public void showProgress() {
        super.showProgress();
        createLoadingDialog(getString(R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }


    @Override
    public void confirmReceipt() {
        ToastUtil.showToast("确认收款");
        // After a successful confirm the details are reloaded, so the status and buttons follow
        // the new server state.
        initLocation(1);
    }

    @Override
    public void confirmReceiptError(int code, String msg) {
        ToastUtil.showToast(msg);
    }


    @Override
    public void returnTrans() {
        ToastUtil.showToast("退款成功");
        // A successful return triggers the same reload.
        initLocation(1);
    }

    @Override
    public void returnTransError(int code, String msg) {
        ToastUtil.showToast(msg);
    }


    @Override
    public void getTransferDetail(TransferDetailsBean transferDetailsBean) {


        if (transferDetailsBean == null) {
            return;
        }

        String revUserId = transferDetailsBean.getRevUserId();
        String bagMoney = transferDetailsBean.getBagMoney();
        String nickName = transferDetailsBean.getNickName();
        long createTime = transferDetailsBean.getCreateTime();
        long endTime = transferDetailsBean.getEndTime();
        //收款状态 1: 待收款 2: 已收款 其他: 已退还
        int revFlag = transferDetailsBean.getRevFlag();
        //是否是自己: 1 自己
        int isOwn = transferDetailsBean.getIsOwn();

        // bagMoney must be a numeric string for Double.valueOf; the first two parts returned by
        // splitStrings are joined with a dot after the yen sign.
        String[] moneys = MoneyFormatUtil.splitStrings(Double.valueOf(bagMoney));
        tv_money.setText("¥" + moneys[0] + "." + moneys[1]);

        tv_transfer_time.setText(DateUtil.formatQuickly("yyyy-MM-dd HH:mm", createTime));
        // Stored so a later return dialog names this counterpart.
        toName = nickName;
        //转账人待收款
        if (revFlag == 1) {
            // Pending state, with the nickname line hidden. For example, revFlag 1 with isOwn 1
            // shows "awaiting confirmation", an enabled "return now" tip and the submit button.
            // With isOwn 0 it shows the receiver id in blue, a disabled grey tip and a hidden
            // submit button.
            iv_success.setImageResource(R.drawable.common_p04_02_confirmed);
            tv_state_nickname.setVisibility(View.GONE);
            //自己才显示
            if (isOwn == 1) {
                tv_state_name.setText("待确认收款");
                tv_state_name.setTextColor(Color.parseColor("#333333"));
                tv_tip_title.setVisibility(View.VISIBLE);
                tv_tip_title.setText(CustomHtml.fromHtml("<font color = '#999999'>1天内未确认，将退还给对方。</font><font color = '#FF8900'>立即退还</font>"));
                // Enabled only here, which is what lets a tip click open the return dialog.
                tv_tip_title.setEnabled(true);

                tv_submit.setVisibility(View.VISIBLE);
            } else {

                String color_text = "<font color = '#333333'>待</font><font color = '#4185AB'>" + revUserId + "</font><font color = '#333333'>确认收款</font>";

                tv_state_name.setText(CustomHtml.fromHtml(color_text));

                tv_tip_title.setVisibility(View.VISIBLE);
                tv_tip_title.setText("1天内朋友未确认，将退还给您。");
                tv_tip_title.setEnabled(false);
                tv_tip_title.setTextColor(Color.parseColor("#999999"));

                // INVISIBLE keeps the button's space in the layout, unlike GONE.
                tv_submit.setVisibility(View.INVISIBLE);
            }

        } else if (revFlag == 2) {
            // Received state: the tip and submit are hidden, and the second row shows the end
            // time.
            tv_tip_title.setVisibility(View.INVISIBLE);
            tv_tip_title.setEnabled(false);
            iv_success.setImageResource(R.drawable.common_p04_02_pay);
            tv_state_name.setText("已收款");
            tv_state_name.setTextColor(Color.parseColor("#333333"));
            String color_text = "<font color = '#4185AB'>" + revUserId + "</font><font color = '#999999'>已收款</font>";
            tv_state_nickname.setText(CustomHtml.fromHtml(color_text));

            ll_second.setVisibility(View.VISIBLE);

            tv_time.setText(DateUtil.formatQuickly("yyyy-MM-dd HH:mm", endTime));
            tv_submit.setVisibility(View.INVISIBLE);

            //自己显示
            if (isOwn == 1) {
                // For the user's own received transfer, the change balance link replaces the
                // receiver line.
                rl_to_name.setVisibility(View.VISIBLE);
                tv_state_nickname.setVisibility(View.GONE);

            } else {
                rl_to_name.setVisibility(View.INVISIBLE);
                tv_state_nickname.setVisibility(View.VISIBLE);
            }

        } else {
            // Any revFlag other than 1 or 2 is shown as returned.
            tv_tip_title.setVisibility(View.INVISIBLE);
            tv_tip_title.setEnabled(false);

            iv_success.setImageResource(R.drawable.common_p04_02_return);
            tv_state_name.setText("已退还");
            tv_state_name.setTextColor(Color.parseColor("#333333"));
            String color_text = "<font color = '#4185AB'>" + revUserId + "</font><font color = '#999999'>已退还</font>";
            tv_state_nickname.setText(CustomHtml.fromHtml(color_text));

            ll_second.setVisibility(View.VISIBLE);

            tv_submit.setVisibility(View.INVISIBLE);
            // Only this branch sets the second row's label text.
            tv_describe.setText("退还时间");
            tv_time.setText(DateUtil.formatQuickly("yyyy-MM-dd HH:mm", endTime));
        }

    }

    @Override
    public void getTransferDetailError(int code, String msg) {
        ToastUtil.showToast(msg);
    }


    public void initLocation(int type) {

        // Without a connection, every mode shows a toast and sends no request.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("网络不可用");
            return;
        }

        // Any mode other than 1, 2 or 3 does nothing, as does an empty id_2.
        if (type == 1) {
            if (!TextUtils.isEmpty(id_2)) {
                mPresenter.getTransferDetail(id_2);
            }
        } else if (type == 2) {
            if (!TextUtils.isEmpty(id_2)) {
                mPresenter.confirmReceipt(id_2);
            }

        } else if (type == 3) {
            if (!TextUtils.isEmpty(id_2)) {
                mPresenter.returnTrans(id_2);
            }

        }
    }

}
