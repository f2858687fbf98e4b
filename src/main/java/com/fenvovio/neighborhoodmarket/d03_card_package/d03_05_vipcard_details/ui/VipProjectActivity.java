/*
 * Shows either a card's project list or its usage notice, chosen by the fromType intent extra: 1
 * shows the RecyclerView, 2 shows the notice text, and any other value hides both. Startup
 * attaches the view to the presenter, builds the title bar and views, then requests the card
 * detail by the id extra when online. The presenter replies through finishVipCardProject, which
 * fills the adapter or the notice and hides the empty parent, or through finishError, which shows
 * the error placeholder. Adapter clicks open a store page, or place a phone call once the
 * CALL_PHONE permission is granted and a confirm dialog is accepted.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_05_vipcard_details.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.util.WithCallBackPermissionUtil;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.emptyviewholder.EmptyViewHolder;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_05_vipcard_details.adapter.VipCardProductAdapter;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_05_vipcard_details.bean.VipCardProjectBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_05_vipcard_details.mvp.VipProjectContract;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_05_vipcard_details.mvp.VipProjectPresenter;

import java.util.List;

/**
 * The card details screen opens this route from its rows two and four.
 */
@Route(path = "/d03/05/ui/vipProject")
public class VipProjectActivity extends BaseMvpActivity<VipProjectPresenter> implements VipProjectContract.IVipProjectView {


    /**
     * Created in initUI, used by callPhone, released in onDestroy.
     */
    private WithCallBackPermissionUtil mPermissionUtils;
    private String cardId = "";
    /**
     * 1 selects the project list and 2 the notice; read from the intent with a default of 0.
     */
    private int fromType;
    private TitleBarView toolbar;
    private TitleBarView emptyToolbar;
    private RecyclerView rvProduct;
    private TextView tvNotice;
    protected int type = 0;

    private VipCardProductAdapter mAdapter;
    /**
     * emptyLayout is the error placeholder shown by finishError; emptyParent is hidden once a
     * detail result arrives.
     */
    private View emptyLayout, emptyParent;

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The view is attached before initData, which ends by sending the network request.
        mPresenter.attachView(this);
        //标题栏
        initTitleBar();
        // 初始化UI
        initUI();
        // 初始化视图的值
        initData();
    }

    /**
     * Relies on initTitleBar and initUI having run, since it sets the toolbar title and toggles
     * rvProduct and tvNotice.
     */
    private void initData() {

        fromType = getIntent().getIntExtra("fromType", 0);
        cardId = getIntent().getStringExtra("id");
        if (fromType == 1) {
            toolbar.setTitleMainText("会员卡项目详情");
            rvProduct.setVisibility(View.VISIBLE);
            tvNotice.setVisibility(View.GONE);
        } else if (fromType == 2) {
            toolbar.setTitleMainText("使用说明");
            rvProduct.setVisibility(View.GONE);
            tvNotice.setVisibility(View.VISIBLE);
        } else {
            rvProduct.setVisibility(View.GONE);
            tvNotice.setVisibility(View.GONE);
        }

        mAdapter = new VipCardProductAdapter(this);
        rvProduct.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvProduct.setAdapter(mAdapter);
        // Both callbacks come from the adapter's rows: the button opens the shop's store page, and
        // the phone number goes to callPhone.
        mAdapter.setOnItemClickListener(new VipCardProductAdapter.VipProductBtnClickListener() {
            @Override
            public void onBtnClick(View view, int position, VipCardProjectBean.ContentListDataBean contentListDataBean) {
                Postcard postcard = ARouter.getInstance().build("/d04/01/storeShowIndex");
                // The store page gets the item's haveGoods value under the key
                // "StoreOpenGoodsManager", plus its shop id.
                postcard.withInt("StoreOpenGoodsManager", contentListDataBean.getHaveGoods());
                postcard.withString("shopId", contentListDataBean.getShopId());
                postcard.navigation();
            }

            @Override
            public void onTelClick(View view, int position, String tel) {
                callPhone(tel);
            }
        });

        initNet();
    }

    /**
     * 打电话
     *
     * @param tel
     */
    private void callPhone(String tel) {
        String temTel = tel;
        String formatTel = tel;
        // An 11-digit number is split 3-4-4 for display, e.g. "13812345678" becomes "138  1234
        // 5678"; other lengths are shown as given. The unformatted number is kept for dialing.
        if (tel.length() == 11) {
            formatTel = String.format("%s  %s  %s", tel.substring(0, 3), tel.substring(3, 7), tel.substring(7, 11));
        } else formatTel = String.format("%s", tel);
        // Final copies so the anonymous callbacks below can use them.
        final String finalFormatTel = formatTel;
        final String finalTel = temTel;
        // The permission check comes before the dialog; a denial only shows a toast and no call is
        // placed.
        mPermissionUtils.setTagActivity(this)
                .setReRequestDesc("\"拨打电话\"需开启电话权限，是否确认开启")
                .setPermissions(Manifest.permission.CALL_PHONE)
                .setPermissionCall(new WithCallBackPermissionUtil.PermissionCallBack() {
                    @Override
                    public void failer(@NonNull String... permission) {
                        ToastUtil.showToast("您拒绝了程序使用\"拨打电话\"，将不能直接拨打商家电话");
                    }

                    @Override
                    public void next() {
                        // The confirm dialog shows the formatted number; confirming dials the raw
                        // number through ACTION_CALL with a "tel:" URI, and the dialog is
                        // dismissed whether or not the user confirmed.
                        new CommomDialog(VipProjectActivity.this, R.style.dialog, finalFormatTel,
                                new CommomDialog.OnCloseListener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        if (confirm) {
                                            Intent intent = new Intent();
                                            intent.setAction(Intent.ACTION_CALL);
                                            intent.setData(Uri.parse("tel:" + finalTel));
                                            startActivity(intent);
                                        }
                                        dialog.dismiss();
                                    }
                                }).setTitle("拨打电话").setNegativeButton("取消").setPositiveButton("拨打").show();

                    }
                });

    }


    private void initNet() {
        // Offline, neither presenter callback runs, so the empty parent stays visible and the
        // lists stay empty.
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtil.showToast("当网络不可用");
            return;
        }
        mPresenter.getVipCardDetail(cardId);
    }


    private void initTitleBar() {
        toolbar = (TitleBarView) findViewById(com.fenvovio.neighborhoodmarket.R.id.toolBar_d03_05_project);
        if (toolbar == null) {
            return;
        }
        // A mode of zero or below gets a status alpha of 102.
        type = toolbar.getStatusBarModeType();

        if (type <= 0) {
            toolbar.setStatusAlpha(102);
        }
        toolbar
                .setTitleMainText("")
                .setDividerHeight(1)
                .setDividerColor(Color.parseColor("#DCDCDC"))
                .setTitleMainTextColor(0xff000000)
                .setLeftTextDrawable(com.fenvovio.neighborhoodmarket.R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppManager.getAppManager().finishActivity(VipProjectActivity.this);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper is released only if initUI created it.
        if (mPermissionUtils != null) {
            mPermissionUtils.destory();
        }
    }

    private void initUI() {
        rvProduct = findViewById(com.fenvovio.neighborhoodmarket.R.id.rv_item_product);
        tvNotice = findViewById(com.fenvovio.neighborhoodmarket.R.id.tv_noticDetail);

        emptyLayout = findViewById(com.fenvovio.neighborhoodmarket.R.id.empty_layout);
        emptyParent = findViewById(com.fenvovio.neighborhoodmarket.R.id.empty_parent);
        emptyToolbar = ((TitleBarView) findViewById(com.fenvovio.neighborhoodmarket.R.id.empty_toolbar));
        // The error placeholder stays hidden until finishError shows it.
        emptyLayout.setVisibility(View.GONE);
        // The placeholder's own toolbar goes back with onBackPressed.
        emptyToolbar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        }).setStatusAlpha(100);
        // An existing helper is reused.
        if (mPermissionUtils == null) {
            mPermissionUtils = WithCallBackPermissionUtil.init();
        }
    }

    @Override
    public void finishVipCardProject(VipCardProjectBean vipCardProjectBean) {
        if (vipCardProjectBean == null) {
            return;
        }
        final List<VipCardProjectBean.ContentListDataBean> contentListData = vipCardProjectBean.getContentListData();
        // For fromType 1 the list goes to the adapter only when it is non-empty, so an empty list
        // leaves the adapter untouched; every other fromType, including 0, sets the notice text.
        if (fromType == 1) {
            if (!contentListData.isEmpty() && contentListData.size() > 0) {
                mAdapter.setData(vipCardProjectBean.getContentListData());
            }
        } else {
            tvNotice.setText(vipCardProjectBean.getNoticeData());
        }

        // Hidden after either branch, so success always clears the empty parent.
        emptyParent.setVisibility(View.GONE);
    }

    @Override
    public void finishError() {
        emptyLayout.setVisibility(View.VISIBLE);
        // Each error rebuilds the holder and sets the delete icon and the "card does not exist"
        // title.
        EmptyViewHolder emptyViewHolder = new EmptyViewHolder(emptyLayout);
        emptyViewHolder.setDelViewRes(com.fenvovio.neighborhoodmarket.R.drawable.common_ic_del).setTitle("该会员卡不存在");
    }

    @Override
    public int getLayoutId() {
        return com.fenvovio.neighborhoodmarket.R.layout.neighborhoodmarket_activity_d03_05_project_detail;
    }

    @Override
    public VipProjectPresenter initPresenter() {
        return new VipProjectPresenter();
    }

    @Override
    public void toast(String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Adds a loading dialog with the base library's loading text; hideProgress closes it.
        createLoadingDialog(getString(R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }
}
