/*
 * Shows the screen that explains merchant live streaming and lets the user apply for it. On
 * creation it attaches itself to the presenter, reads the apply state from the launch intent to
 * set up the action button, and loads the stored shop id. It then requests the agreement path,
 * whose result is loaded into the WebView, and fills in the fee text. Pressing the button while
 * not yet applied opens an information dialog and sends the apply request. A successful reply
 * switches the button to its applied, disabled look through showText.
 */
package com.fenvovio.mine.d10_merchants_live.d10_01_merchants_live_introduce.ui;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.BaseDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.OrderDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewConvertListener;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewHolder;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.d10_merchants_live.d10_01_merchants_live_introduce.mvp.MerchantsLiveIntroduceContract;
import com.fenvovio.mine.d10_merchants_live.d10_01_merchants_live_introduce.mvp.MerchantsLiveIntroducePresenter;

/**
 * 开通商家直播说明
 */
public class MerchantsLiveIntroduceActivity extends BaseMvpActivity<MerchantsLiveIntroducePresenter> implements MerchantsLiveIntroduceContract.MerchantsLiveIntroduceView {

    private TitleBarView titleBar;
    private Button mine_merchants_live_btn;
    private TextView mine_merchants_live_dredge_money;
    /**
     * Starts at 0, which makes initTitleBar apply the status alpha.
     */
    private int type = 0;
    private WebView mine_merchants_live_webView;
    // 申请状态
    private int applyState = -1;
    // 商家Id
    private String shopId = "";

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_merchants_live_introduce;
    }

    @Override
    public MerchantsLiveIntroducePresenter initPresenter() {
        return new MerchantsLiveIntroducePresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Attached first so that the presenter's getIView checks pass for the requests started
        // below.
        mPresenter.attachView(this);
        titleBar = findViewById(R.id.mine_merchants_live_titleBar);
        mine_merchants_live_btn = findViewById(R.id.mine_merchants_live_btn);
        mine_merchants_live_dredge_money = findViewById(R.id.mine_merchants_live_dredge_money);
        mine_merchants_live_webView = findViewById(R.id.mine_merchants_live_webView);
        // Without the extra the state is -1, which setApplyState treats like any nonzero value:
        // the button shows the applied text and is disabled.
        applyState = getIntent().getIntExtra("applyState", -1);
        setApplyState(applyState);
        // Read after the button listener is set, which works because the listener reads the field
        // only when clicked.
        shopId = SpUtils.getString(BaseApplication.getInstance(), "shopId", "");
        initData();
    }

    private void initData() {
        initTitleBar();
        // The reply arrives in getData, which appends it to the server web URL.
        mPresenter.getNotice(AppConfig.WEB_VIEW_TYPE_103);
        setDredgeMoney();
    }

    private void initTitleBar() {
        if (null == titleBar) {
            return;
        }
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 提交入驻申请
     */
    private void openSubmitApplicationDialog() {
        OrderDialog
                .init()
                .setLayoutId(R.layout.mine_dialog_submit_applications)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseDialog dialog) {
                        View mConvertView = holder.getConvertView();
                        // 图标
                        ImageView mine_merchants_live_submit_applications_iv = mConvertView.findViewById(R.id.mine_merchants_live_submit_applications_iv);
                        TextView mine_merchants_live_submit_applications_text = mConvertView.findViewById(R.id.mine_merchants_live_submit_applications_text);
                        TextView mine_merchants_live_submit_applications_reply_text = mConvertView.findViewById(R.id.mine_merchants_live_submit_applications_reply_text);
                        // 关闭
                        ImageView mine_submit_applications_close_iv = mConvertView.findViewById(R.id.mine_submit_applications_close_iv);

                        // Closes the dialog passed into convertView, which is the dialog being
                        // shown.
                        mine_submit_applications_close_iv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setWidth(320)
                .setHeight(275)
                .setOutCancel(false)
                .show(getSupportFragmentManager(), "ApplicationDialog");
    }

    /**
     * 设置申请状态
     *
     * @param applyState
     */
    private void setApplyState(int applyState) {
        // Only 0 means not yet applied; every other value, including the default -1, gives the
        // applied look.
        if (applyState == 0) {
            // 开通
            mine_merchants_live_btn.setText("申请开通");
            mine_merchants_live_btn.setBackgroundResource(R.drawable.mine_merchants_live_introduce_btn_first_shape);
            mine_merchants_live_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openSubmitApplicationDialog();
                    // Sent right after the dialog opens, so the dialog and the loading dialog both
                    // show while the request runs; the shop id is the one read from preferences in
                    // initViews.
                    mPresenter.applyVideoPlay(shopId);
                }
            });
        } else {
            // 已申请
            mine_merchants_live_btn.setText("已申请");
            mine_merchants_live_btn.setBackgroundResource(R.drawable.mine_merchants_live_introduce_btn_second_shape);
            // Disabled so the request cannot be sent again.
            mine_merchants_live_btn.setEnabled(false);
        }
    }

    /**
     * 设置开通费用
     */
    private void setDredgeMoney() {
        // Renders ¥0.00 with a smaller currency sign and a larger integer part; the amount is
        // fixed text and is not loaded.
        mine_merchants_live_dredge_money.setText(Html.fromHtml("<font><small>¥</small><big>0</big>.00</font>"));
    }

    @Override
    public void showProgress() {
        createLoadingDialog("加载中...");
    }

    @Override
    public void hideProgress() {
        finishDialog();
    }

    @Override
    public void showText() {
        ToastUtil.showToast("申请成功");
        mine_merchants_live_btn.setText("已申请");
        // Keeps the field in line with the button, matching the nonzero branch of setApplyState.
        applyState = 1;
        mine_merchants_live_btn.setBackgroundResource(R.drawable.mine_merchants_live_introduce_btn_second_shape);
        mine_merchants_live_btn.setEnabled(false);
    }

    @Override
    public void showError(String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void getData(String data) {
        // The notice text is a path relative to the server base URL; a reply of a.htm loads
        // SERVER_WEB_URL followed by a.htm.
        mine_merchants_live_webView.loadUrl(AppConfig.SERVER_WEB_URL + data);
    }

}
