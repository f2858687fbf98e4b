/*
 * Lets the user pick one of three payment rows (wallet, weixin, zhifubao) and confirm with a pay
 * button. initViews looks up every view and then calls initData, which sets up the title bar,
 * shows the available-amount text and, depending on fromType, wires row listeners and locks or
 * unlocks the amount field. A row tap goes to onClick, which moves the selected tick through
 * changeView and records the matching payType. The pay button hands the last recorded payType to
 * paySure.
 */
package com.fenvovio.common.g11_01_pay_order.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.base.BasePresenter;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;

@Deprecated
public class PayOrderActivity extends BaseMvpActivity implements View.OnClickListener {
    /**
     * Filled from the title bar's status bar mode in initTitleBar; a value of zero or less makes
     * it apply status alpha 102. The paySure parameter of the same name hides this field inside
     * that method.
     */
    protected int type = 0;
    /**
     * 支付方式：1余额支付 2微信APP支付 3支付宝支付
     */
    private int payType = 1;
    /**
     * Chooses the set-up in initData: 1 leaves only the wallet row clickable and hides the other
     * two ticks, 2 makes all three rows clickable, 3 makes the amount field editable and wires no
     * rows; any other value wires only the pay button.
     */
    private int fromType = 1;
    private TitleBarView titleBar;
    /**
     * 钱
     */
    private EditText et_money;
    /**
     * 余额
     */
    private RelativeLayout rl_wallet;
    /**
     * 微信
     */
    private RelativeLayout rl_weixin;
    /**
     * 支付宝
     */
    private RelativeLayout rl_zhifubao;

    private ImageView iv_wallet;
    private ImageView iv_weixin;
    private ImageView iv_zhifubao;

    private ImageView iv_weixin_l;
    private ImageView iv_zhifubao_l;
    /**
     * 可用余额
     */
    private TextView tv_wallet_money;
    /**
     * 支付
     */
    private TextView tv_pay;

    /**
     * 选择支付方式
     */
    private void changeView(int tag) {
        // Exactly one icon gets the selected drawable for a tag of 1 to 3, for example tag 2 ticks
        // weixin and clears wallet and zhifubao; any other tag clears all three.
        iv_wallet.setImageResource(tag == 1 ? R.drawable.common_pay_select : R.drawable.common_pay_unselect);
        iv_weixin.setImageResource(tag == 2 ? R.drawable.common_pay_select : R.drawable.common_pay_unselect);
        iv_zhifubao.setImageResource(tag == 3 ? R.drawable.common_pay_select : R.drawable.common_pay_unselect);
    }

    private void initData() {
        initTitleBar();
        Spanned stringSpanned = null;
        // The two-argument Html.fromHtml exists only from API 24, so older devices fall back to
        // the one-argument form; both render the same small text with the amount in red.
        if (Build.VERSION.SDK_INT >= 24) {
            stringSpanned = Html.fromHtml("<small>(可用金额<font color=\'red\'>¥0.00</font>)</small>", Html.FROM_HTML_MODE_LEGACY);
        } else {
            stringSpanned = Html.fromHtml("<small>(可用金额<font color=\'red\'>¥0.00</font>)</small>");
        }
        tv_wallet_money.setText(stringSpanned);
        switch (fromType) {
            case 1://余额
                // Only rl_wallet gets a listener in this mode, so taps on the other rows do
                // nothing and their ticks stay hidden.
                iv_weixin_l.setImageResource(R.drawable.common_weixin_unpay);
                iv_zhifubao_l.setImageResource(R.drawable.common_zhifubao_unpay);
                iv_weixin.setVisibility(View.GONE);
                iv_zhifubao.setVisibility(View.GONE);

                // The amount field shows a value but can't take focus or show a cursor, so it
                // can't be typed in.
                et_money.setFocusable(false);
                et_money.setFocusableInTouchMode(false);
                et_money.setCursorVisible(false);

                rl_wallet.setOnClickListener(this);
                break;
            case 2://公用
                iv_weixin_l.setImageResource(R.drawable.common_weixin_pay);
                iv_zhifubao_l.setImageResource(R.drawable.common_zhifubao_pay);

                et_money.setFocusable(false);
                et_money.setFocusableInTouchMode(false);
                et_money.setCursorVisible(false);


                rl_wallet.setOnClickListener(this);
                rl_weixin.setOnClickListener(this);
                rl_zhifubao.setOnClickListener(this);
                break;
            case 3:

                // No row listeners are set here, so payType can't change from a row tap and the
                // pay button sends whatever payType already holds.
                et_money.setFocusableInTouchMode(true);
                et_money.setFocusable(true);
                et_money.requestFocus();
                break;

        }
        // The pay button is wired for every fromType, including values outside 1 to 3.
        tv_pay.setOnClickListener(this);
    }

    /**
     * 初始化 标题栏
     */
    private void initTitleBar() {
        // Without a title bar in the layout, title set-up is skipped and type stays 0.
        if (titleBar == null) {
            return;
        }
        type = titleBar.getStatusBarModeType();
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }
        // The left item closes the screen by calling finish.
        titleBar.setTitleMainText(getResources().getString(R.string.text_title))
                .setTitleMainTextColor(Color.BLACK)
                .setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
    }

    @Override
    public BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_g11_01_pay_oder;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = (TitleBarView) findViewById(R.id.titleBar_pay_order);
        et_money = (EditText) findViewById(R.id.et_money);
        rl_wallet = (RelativeLayout) findViewById(R.id.rl_wallet);
        rl_weixin = (RelativeLayout) findViewById(R.id.rl_weixin);
        rl_zhifubao = (RelativeLayout) findViewById(R.id.rl_zhifubao);

        // These views are looked up inside their own row, so their ids only need to be unique
        // within that row.
        tv_wallet_money = (TextView) rl_wallet.findViewById(R.id.tv_wallet_money);
        iv_wallet = (ImageView) rl_wallet.findViewById(R.id.iv_wallet);
        iv_weixin = (ImageView) rl_weixin.findViewById(R.id.iv_weixin);
        iv_zhifubao = (ImageView) rl_zhifubao.findViewById(R.id.iv_zhifubao);

        iv_weixin_l = (ImageView) rl_weixin.findViewById(R.id.iv_weixin_l);
        iv_zhifubao_l = (ImageView) rl_zhifubao.findViewById(R.id.iv_zhifubao_l);
        tv_pay = (TextView) findViewById(R.id.tv_pay);
        // initData must run after all lookups above, because it dereferences every one of these
        // fields.
        initData();
    }

    @Override
    public void onClick(View v) {
        // payType starts at 1, so pressing pay before any row tap sends 1.
        int i = v.getId();
        if (i == R.id.rl_wallet) {
            changeView(1);
            payType = 1;

        } else if (i == R.id.rl_weixin) {
            changeView(2);
            payType = 2;

        } else if (i == R.id.rl_zhifubao) {
            changeView(3);
            payType = 3;

        } else if (i == R.id.tv_pay) {
            paySure(payType);

        }

    }

    private void paySure(int type) {

    }
}
