/*
 * Shows a header with avatar, nickname, rank icon, total amount and count of sent red envelopes,
 * above a paged list of them. initViews asks the presenter for page 1, and each load-more gesture
 * raises page and asks for the next one. Replies arrive in getData, which fills the header and
 * either replaces the list (page 1) or appends to it, while showError undoes the page step on
 * failure. The page field is shared by the load-more listener, getData and showError, and must
 * always name the page last requested. The title bar's more button opens a small dialog that can
 * switch to the received-envelope screen.
 */
package com.fenvovio.pay.p03_red_envelopes.p03_04_issued_red_envelopes.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CommUserLevelUtils;
import com.fenvovio.baselibrary.util.CommonToPersonalIndexUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.RoundImageView;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.pay.p03_red_envelopes.p03_04_issued_red_envelopes.adapter.IssuedRedEnvelopesAdapter;
import com.fenvovio.pay.p03_red_envelopes.p03_04_issued_red_envelopes.bean.IssuedRedEnvelopesBean;
import com.fenvovio.pay.p03_red_envelopes.p03_04_issued_red_envelopes.mvp.IssuedRedEnvelopesContract;
import com.fenvovio.pay.p03_red_envelopes.p03_04_issued_red_envelopes.mvp.IssuedRedEnvelopesPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * 发出的红包
 */
public class IssuedRedEnvelopesActivity extends BaseMvpActivity<IssuedRedEnvelopesPresenter> implements IssuedRedEnvelopesContract.IssuedRedEnvelopesView {
    private TitleBarView titleBarView;
    private RoundImageView ivHead;
    private TextView nickName;
    private TextView money;
    private TextView redNumber;
    private RecyclerView rv;
    private SmartRefreshLayout rf;
    private IssuedRedEnvelopesAdapter mAdapter;
    private RelativeLayout rl;
    private View view2;

    /**
     * Built anew on every openMoreDialog call; the field only keeps the latest one so the title
     * bar click can dismiss it.
     */
    private Dialog moreDialog;// 更多里面的dialog
    private View moreView;
    /**
     * Filled by getLocationInWindow on the title bar; index 1 is its top y in window pixels, used
     * to place the dialog below it.
     */
    private int[] moreFilterLocation = new int[2];//更多位置
    /**
     * Starts at 1, and getData treats 1 as "replace the list" and anything higher as "append".
     */
    private int page = 1;//页数
    /**
     * Avatar path from the last reply, joined to AppConfig.SERVER_RESOURCE_URL when loading the
     * image.
     */
    private String path = "";
    private ImageView ivGrade;

    @Override
    public int getLayoutId() {
        return R.layout.activity_issued_red_envelopes;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        // Attached before any request so the presenter can deliver replies to this view.
        mPresenter.attachView(this);
        titleBarView = findViewById(R.id.p03_04_titleBar);
        ivHead = findViewById(R.id.p03_04_ivHead);
        nickName = findViewById(R.id.p03_04_nickName);
        money = findViewById(R.id.p03_04_red_envelopes_money);
        redNumber = findViewById(R.id.p03_04_red_envelopes_number);
        rv = findViewById(R.id.p03_04_rv);
        rf = findViewById(R.id.p03_04_rf);
        view2 = findViewById(R.id.p03_04_view2);
        rl = findViewById(R.id.p03_04_rlHint);
        ivGrade = findViewById(R.id.p03_04_grade);

        // When offline only a toast is shown: no request is made and initData is skipped, so the
        // title bar, list and load-more listener are not set up.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当前网络不可用！");
        } else {
            // getData uses mAdapter, which initRv creates only after this request has been
            // started.
            mPresenter.MySendRedBagList(page);
            initData();
        }
    }

    private void initData() {
        initTitleBar();
        initRv();
        initRf();
    }

    private void initRf() {
        rf.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; showError rolls it back when the request fails,
                // so the next attempt asks for the same page again.
                page++;
                mPresenter.MySendRedBagList(page);
            }
        });
    }

    private void initRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(linearLayoutManager);
        mAdapter = new IssuedRedEnvelopesAdapter();
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new IssuedRedEnvelopesAdapter.OnItemClickListener() {
            @Override
            public void onClick(String userId) {
                // The clicked row's userId opens that user's personal page.
                CommonToPersonalIndexUtils.getInstance().go(userId);
            }
        });
    }

    private void initTitleBar() {
        if (titleBarView == null) {
            return;
        }
        titleBarView.getStatusBarModeType();
        titleBarView.setBackgroundColor(Color.parseColor("#FF463C"));
        titleBarView.setTitleMainTextSize(17f);
        titleBarView.setTitleMainText("发出的红包").setTitleMainTextColor(Color.WHITE);
        titleBarView.setLeftTextDrawable(R.drawable.white_back)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        titleBarView.setRightTextDrawable(R.drawable.white_more).setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any dialog still showing is closed first, because openMoreDialog always creates
                // a new one and overwrites the field.
                if (moreDialog != null && moreDialog.isShowing()) {
                    moreDialog.dismiss();
                }
                openMoreDialog();
            }
        });
    }

    /**
     * 打开筛选
     */
    private void openMoreDialog() {
        titleBarView.getLocationInWindow(moreFilterLocation);
        moreDialog = new Dialog(this, R.style.dialog_more_my_filter);
        moreView = LinearLayout.inflate(this, R.layout.activity_p03_03_dialog, null);

        TextView receivedRedEnvelope = moreView.findViewById(R.id.p03_03_dialog_received_red_envelope);
        TextView issuedRedEnvelope = moreView.findViewById(R.id.p03_03_dialog_issued_red_envelope);

        receivedRedEnvelope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Switching to the received list also finishes this screen, so the two lists
                // replace each other rather than stacking.
                ARouter.getInstance().build("/p03/03/ReceivedRedEnvelopesActivity").navigation();
                moreDialog.dismiss();
                finish();
            }
        });

        issuedRedEnvelope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Already on the issued list, so choosing it only closes the dialog.
                moreDialog.dismiss();
            }
        });

        moreDialog.setCanceledOnTouchOutside(true);
        moreDialog.setContentView(moreView);
        Window window = moreDialog.getWindow();
        // With RIGHT|TOP gravity, x counts from the right edge and y from the top, so x = 8dp
        // keeps the dialog 8dp in from the right.
        window.setGravity(Gravity.RIGHT | Gravity.TOP);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        //y周则是标题栏以下的位置
        layoutParams.y = moreFilterLocation[1] + ScreenUtils.dip2px(48);
        layoutParams.x = ScreenUtils.dip2px(8);
        layoutParams.width = ScreenUtils.dip2px(133);
        layoutParams.height = ScreenUtils.dip2px(96);

        window.setAttributes(layoutParams);
        moreDialog.show();
    }

    @Override
    public void getData(IssuedRedEnvelopesBean mBean) {
        // Called before anything else so the load-more spinner stops on every reply, including a
        // null one.
        rf.finishLoadMore();
        if (mBean == null) {
            ToastUtil.showToast("暂无数据...");
            return;
        }
        this.path = mBean.getAvatarUri();
        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + this.path, ivHead);
        nickName.setText(mBean.getNickName() + "共发出");
        CommUserLevelUtils.getInstance().init(ivGrade, mBean.getRank());
        if (mBean.getTotalCount() == 0) {
            //未发出过红包
            //显示价格
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                money.setText(Html.fromHtml("¥0.<font color='#333333'><small>00</small></font>", 0));
            } else {
                money.setText(Html.fromHtml("¥0.<font color='#333333'><small>00</small></font>"));
            }
            redNumber.setText("发出红包总数" + 0 + "个");
            view2.setVisibility(View.VISIBLE);
            rl.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
        } else {
            //有数据
            if (!TextUtils.isEmpty(mBean.getSendRedBagSum())) {
                // The sum is split at the decimal point so the fraction can be drawn smaller; a
                // value without a '.' is shown with 00 as its fraction.
                String[] split = mBean.getSendRedBagSum().split("\\.");
                // Example: "12.5" gives "12." with a small grey "5"; "30" gives "30." with a small
                // grey "00".
                String price = split[0] + "." + "<font color='#333333'>" + "<small>" + (split.length > 1 ? split[1] : "00") + "</small>" + "</font>";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    money.setText(Html.fromHtml(price, 0));
                } else {
                    money.setText(Html.fromHtml(price));
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    money.setText(Html.fromHtml("¥0.<font><small>00</small></font>", 0));
                } else {
                    money.setText(Html.fromHtml("¥0.<font><small>00</small></font>"));
                }
            }
            redNumber.setText("发出红包总数" + mBean.getSendRedBagNum() + "个");
            view2.setVisibility(View.GONE);
            rl.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            //此种为最后一页
            if (mBean.getPageSize() < 20) {
                rf.setEnableLoadMore(false);
            }
            if (page == 1) {
                // Page 1 replaces the adapter's rows, which is what a fresh load needs.
                mAdapter.setData(mBean.getSendRedBagList());
            } else {
                // An empty later page leaves the list as it is and only shows a toast; page keeps
                // its raised value.
                if (mBean.getSendRedBagList().size() == 0) {
                    ToastUtil.showToast("没有更多数据了...");
                    return;
                }
                mAdapter.addData(mBean.getSendRedBagList());
            }
        }
    }

    @Override
    public IssuedRedEnvelopesPresenter initPresenter() {
        return new IssuedRedEnvelopesPresenter();
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Paired with finishDialog in hideProgress, so each loading dialog opened here is closed
        // there.
        createLoadingDialog("正在加载...");
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public void showError(String errorMsg) {
        super.showError(errorMsg);
        rf.finishLoadMore();
        // Only pages above 1 are rolled back, so a failed first load never leaves page at 0.
        if (page > 1) {
            page--;
        }
    }
}
