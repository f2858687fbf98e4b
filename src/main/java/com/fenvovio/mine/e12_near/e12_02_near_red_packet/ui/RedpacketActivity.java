/*
 * Shows one shop's red packet list. The shop id comes from saved preferences, or from the
 * launching intent when it carries one. Views are bound in initViews, and each onResume asks the
 * presenter for the list while the network is up. Results come back through the contract callbacks
 * showRedBagList and showRedBagListError, which fill the header views and the adapter.
 * showProgress and hideProgress open and close a loading dialog around the request.
 */
package com.fenvovio.mine.e12_near.e12_02_near_red_packet.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e12_near.e12_02_near_red_packet.adapter.RedPacketVoucherAdapter;
import com.fenvovio.mine.e12_near.e12_02_near_red_packet.bean.RedVoucherBean;
import com.fenvovio.mine.e12_near.e12_02_near_red_packet.mvp.RedPacketVoucherContract;
import com.fenvovio.mine.e12_near.e12_02_near_red_packet.mvp.RedPacketVoucherPresenter;

/**
 * @desc : 获取红包列表
 */
public class RedpacketActivity extends BaseMvpActivity<RedPacketVoucherPresenter> implements RedPacketVoucherContract.RedPacketVoucherView {
    private TitleBarView toolbar_red_acket;
    /**
     * Status bar mode read from the title bar; a value of zero or below makes initTitleBar dim the
     * status bar.
     */
    protected int type = 0;
    private String shopId;
    private ImageView iv_head;
    private TextView tv_shop_name;
    private TextView tv_shop_address;
    private RecyclerView rl_red_voucher;
    private RedPacketVoucherAdapter redPacketVoucherAdapter;

    public RedpacketActivity(){
        // Read when the object is constructed, with an empty-string default, so the field is not
        // null even when no shop was saved; initViews may overwrite it.
        shopId = SpUtils.getString(BaseApplication.getInstance(), "shopId", "");
    }

    private void initData() {
        // Relies on rl_red_voucher already being bound by initUI, which is why initViews calls
        // initUI before initData; reversed, setLayoutManager would run on a null field.
        redPacketVoucherAdapter = new RedPacketVoucherAdapter(this);
        rl_red_voucher.setLayoutManager(new LinearLayoutManager(rl_red_voucher.getContext()));
        rl_red_voucher.setAdapter(redPacketVoucherAdapter);
    }

    private void initTitleBar() {
        toolbar_red_acket = findViewById(R.id.toolbar_red_acket);
        // Layouts without this view skip all title setup instead of failing.
        if (toolbar_red_acket == null) {
            return;
        }
        this.type = toolbar_red_acket.getStatusBarModeType();
        if (this.type <= 0) {
            // 0x66 is 102 of 255, so the status bar overlay gets roughly 40 percent opacity.
            toolbar_red_acket.setStatusAlpha(0x66);
        }

        toolbar_red_acket.setTitleMainText("红包详情")
                .setTitleMainTextColor(Color.WHITE)
                .setLeftTextDrawable(R.drawable.mine_back_w)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
    }

    private void initUI() {
        iv_head = findViewById(R.id.iv_head);
        tv_shop_name = findViewById(R.id.tv_shop_name);
        tv_shop_address = findViewById(R.id.tv_shop_address);
        rl_red_voucher = findViewById(R.id.rl_red_voucher);
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_d12_02_red_packet;
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // An intent extra wins over the stored shop id; a missing extra keeps the preference
        // value.
        if (getIntent().getStringExtra("shopId") != null) {
            shopId = getIntent().getStringExtra("shopId");
        }
        initTitleBar();
        initUI();
        initListener();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so coming back to the screen fetches again; when offline only a
        // toast shows and the current list stays as it was.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当网络不可用");
            return;
        }
        mPresenter.getRedBagList(shopId);
    }

    private void initListener() {

    }

    @Override
    public void showProgress() {
        super.showProgress();
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void showRedBagList(RedVoucherBean data) {
        if (data == null) {
            return;
        }
        // The bean holds a path relative to the server resource base, which is prepended here to
        // form the full image URL.
        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + data.getShopPicUrl(), iv_head);
        tv_shop_name.setText(data.getShopName());
        tv_shop_address.setText(data.getPlace());
        redPacketVoucherAdapter.setData(data.getWifiRedBagList());
        // Rebinds every row of the list after the data swap.
        redPacketVoucherAdapter.notifyDataSetChanged();
    }

    @Override
    public void showRedBagListError(int errCode, String errMsg) {
        ToastUtil.showToast(errMsg);
    }

    @Override
    public RedPacketVoucherPresenter initPresenter() {
        return new RedPacketVoucherPresenter();
    }
}
