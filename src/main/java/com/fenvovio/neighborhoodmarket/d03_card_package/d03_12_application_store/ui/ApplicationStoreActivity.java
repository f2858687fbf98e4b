/*
 * Shows the shops where the card from the intent extras can be used and the shops under 已用完, each
 * in its own RecyclerView. initViews finds the views, reads the vipCardOrderId and vipCardId
 * extras, asks the presenter for data and sets up both adapters. The presenter later calls
 * canUseList and noUseList with the two lists, or calls both error methods with one message. The
 * second list's whole section is hidden when that list is empty.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_12_application_store.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_12_application_store.adapter.CanUseShopAdapter;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_12_application_store.adapter.NoUseShopAdapter;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_12_application_store.bean.ApplicationStoreBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_12_application_store.mvp.ApplicationStoreContract;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_12_application_store.mvp.ApplicationStorePresenter;

import java.util.List;

/**
 * @Description:适用门店
 */

public class ApplicationStoreActivity extends BaseMvpActivity<ApplicationStorePresenter> implements ApplicationStoreContract.ApplicationStoreView{

    private TitleBarView toolbar_application_store;
    /**
     * Status-bar mode read from the title bar in initTitleBar. It stays 0 if the title bar is not
     * found.
     */
    protected int type = 0;
    private TextView tv_useshop,tv_nouseshop;

    private RecyclerView rv_canuse_shop,rv_nouse_shop;
    private CanUseShopAdapter canUseShopAdapter;
    private NoUseShopAdapter noUseShopAdapter;
    private RelativeLayout rl_nouse_shop;
    /**
     * Replaced in initData by the intent extras. getStringExtra returns null for a missing extra,
     * so these can become null despite starting as empty strings.
     */
    private String orderId="",cardId="";

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodmarket_activity_d03_12_application_store;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The order matters: initUI must run before initData, which configures the RecyclerViews
        // that initUI looks up.
        initTitleBar();
        initUI();
        initListener();
        initData();
    }

    private void initTitleBar() {
        toolbar_application_store = (TitleBarView) findViewById(R.id.toolbar_application_store);

        if (toolbar_application_store == null) {
            return;
        }
        type = toolbar_application_store.getStatusBarModeType();

        /*透明度在0-255之间.其中0为完全透明;255为完全不透明*/
        if (type <= 0) {
            // 153 - 51 gives 102, roughly 40% opacity on the 0-255 scale. It is applied only when
            // the mode type is 0 or below.
            toolbar_application_store.setStatusAlpha(153 - 51);
        }

        toolbar_application_store
                .setTitleMainText("适用门店")
                .setTitleMainTextColor(Color.BLACK)
                .setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        finish();
                    }
                });
    }

    private void initData() {
        orderId=getIntent().getStringExtra("vipCardOrderId");
        cardId=getIntent().getStringExtra("vipCardId");
        // Without a network, the method returns before building the adapters, so canUseShopAdapter
        // and noUseShopAdapter stay null.
        if (!NetUtils.isConnected(ApplicationStoreActivity.this)) {
            ToastUtil.showToast("当前网络不可用");
            return;
        }
        // The request is issued before the adapters below are created, and the list callbacks use
        // those adapters.
        mPresenter.getApplicationStore(orderId,cardId);

        canUseShopAdapter=new CanUseShopAdapter(ApplicationStoreActivity.this);
        rv_canuse_shop.setLayoutManager(new LinearLayoutManager(rv_canuse_shop.getContext()));
        rv_canuse_shop.setAdapter(canUseShopAdapter);




        noUseShopAdapter=new NoUseShopAdapter(ApplicationStoreActivity.this);
        rv_nouse_shop.setLayoutManager(new LinearLayoutManager(rv_nouse_shop.getContext()));
        rv_nouse_shop.setAdapter(noUseShopAdapter);
    }

    private void initUI() {
        tv_useshop=findViewById(R.id.tv_useshop);
        tv_nouseshop=findViewById(R.id.tv_nouseshop);
        rv_canuse_shop=findViewById(R.id.rv_canuse_shop);
        rv_nouse_shop=findViewById(R.id.rv_nouse_shop);
        rl_nouse_shop=findViewById(R.id.rl_nouse_shop);

    }

    private void initListener() {

    }

    @Override
    public ApplicationStorePresenter initPresenter() {
        return new ApplicationStorePresenter();
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // 显示等待框
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // 隐藏等待框
        finishDialog();
    }

    @Override
    public void canUseList(List<ApplicationStoreBean.CanUseBean> list) {
        // A null or empty list leaves the heading text and the adapter untouched.
        if (list==null||list.isEmpty()){
            return;
        }
        // The heading shows the count; two shops give 可用门店 (2).
        tv_useshop.setText("可用门店 ("+list.size()+")");
        canUseShopAdapter.setData(list);
        canUseShopAdapter.notifyDataSetChanged();
    }

    @Override
    public void canUseListError(int code, String msg) {
        // Both error callbacks toast msg, so one failed request shows the message once per
        // callback.
        ToastUtil.showToast(msg);
    }

    @Override
    public void noUseList(List<ApplicationStoreBean.NoUseBean> list) {
        if (list==null||list.isEmpty()){
            // Hides the whole used-up section rather than showing a zero count.
            rl_nouse_shop.setVisibility(View.GONE);
            return;
        }
        rl_nouse_shop.setVisibility(View.VISIBLE);
        tv_nouseshop.setText("已用完 ("+list.size()+")");
        noUseShopAdapter.setData(list);
        noUseShopAdapter.notifyDataSetChanged();
    }

    @Override
    public void noUseListError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

}
