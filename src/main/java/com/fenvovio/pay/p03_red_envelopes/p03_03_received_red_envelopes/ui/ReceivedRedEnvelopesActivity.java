/*
 * Shows a user's red-envelope history in one screen that switches between received envelopes
 * (nType 1) and issued envelopes (nType 2) from a popup menu on the title bar. initViews binds the
 * views, requests page 1 for the current type, then sets up the title bar, list and load-more
 * listener. The presenter answers through getData for received envelopes or getSendData for issued
 * ones. Each of those fills the shared header (avatar, nickname, rank, amount) and either replaces
 * or appends list rows depending on page. Load-more increments page before requesting, and
 * showError steps it back so a failed page is asked for again.
 */
package com.fenvovio.pay.p03_red_envelopes.p03_03_received_red_envelopes.ui;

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
import com.fenvovio.pay.p03_red_envelopes.p03_03_received_red_envelopes.adapter.ReceivedRedEnvelopesAdapter;
import com.fenvovio.pay.p03_red_envelopes.p03_03_received_red_envelopes.bean.ReceivedRedEnvelopesBean;
import com.fenvovio.pay.p03_red_envelopes.p03_03_received_red_envelopes.mvp.ReceivedRedEnvelopesContract;
import com.fenvovio.pay.p03_red_envelopes.p03_03_received_red_envelopes.mvp.ReceivedRedEnvelopesPresenter;
import com.fenvovio.pay.p03_red_envelopes.p03_04_issued_red_envelopes.adapter.IssuedRedEnvelopesAdapter;
import com.fenvovio.pay.p03_red_envelopes.p03_04_issued_red_envelopes.bean.IssuedRedEnvelopesBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * ========================
 * <p>
 * VIEW 收到的红包
 * <p>
 * ========================
 */

public class ReceivedRedEnvelopesActivity extends BaseMvpActivity<ReceivedRedEnvelopesPresenter> implements
        ReceivedRedEnvelopesContract.ReceivedRedEnvelopesView {
    private SmartRefreshLayout rf;
    private RecyclerView rv;
    private TitleBarView titleBarView;
    private Dialog dialog;
    private ImageView ivGrade;
    //接收红包
    private ReceivedRedEnvelopesAdapter mAdapter;
    //发送红包
    private IssuedRedEnvelopesAdapter mSendAdapter;
    private View view , view2;
    /**
     * Reused buffer that getLocationInWindow fills with the title bar's window x and y; only index
     * 1 (y) is read, to place the popup.
     */
    private int[] moreFilterLocation = new int[2];
    private TextView money, redNumber, luckNumber, nickName, tv_redNumber, tvHint;
    /**
     * 1-based page of the current list; reset to 1 on every type switch, raised by load-more,
     * lowered again by showError, and checked in the data callbacks to choose between replacing
     * and appending rows.
     */
    private int page = 1;
    private RoundImageView ivHead;
    /**
     * Avatar path from the latest response, relative to AppConfig.SERVER_RESOURCE_URL, which is
     * prefixed to it before loading.
     */
    private String path = "";
    //处理面板
    private RelativeLayout rlHint, rl_receved;
    //页面状态 1 = 接收的红包页面   2=发送的红包页面
    private int nType = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_received_red_envelopes;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Attaches the view before any request is sent, so the presenter's callbacks have a
        // target.
        mPresenter.attachView(this);
        titleBarView = findViewById(R.id.p03_03_titleBar);
        ivHead = findViewById(R.id.p03_03_ivHead);
        nickName = findViewById(R.id.p03_03_nickName);
        money = findViewById(R.id.p03_03_red_envelopes_money);
        redNumber = findViewById(R.id.p03_03_red_envelopes_number);
        luckNumber = findViewById(R.id.p03_03_handiness_optimum_number);
        rv = findViewById(R.id.p03_03_rv);
        rf = findViewById(R.id.p03_03_rf);
        view2 = findViewById(R.id.view2);
        rlHint = findViewById(R.id.p03_03_rlHint);
        tvHint = findViewById(R.id.p03_03_tvHint);
        ivGrade = findViewById(R.id.p03_03_grade);
        rl_receved = findViewById(R.id.rl_receved);
        tv_redNumber = findViewById(R.id.p03_04_red_envelopes_number);
        // The page-1 request goes out before initData sets up the title bar, adapter and load-more
        // listener.
        initNet(nType, page);
        initData();
    }

    @Override
    public ReceivedRedEnvelopesPresenter initPresenter() {
        return new ReceivedRedEnvelopesPresenter();
    }

    //初始化标题栏
    private void initTitleBar() {
        if (titleBarView == null) {
            return;
        }
        titleBarView.getStatusBarModeType();

        titleBarView.setBackgroundColor(Color.parseColor("#FF463C"));

        titleBarView
                //中间标题
                .setTitleMainText("收到的红包")
                .setTitleMainTextColor(Color.WHITE).setTitleMainTextSize(17)
                //左侧返回
                .setLeftTextDrawable(R.drawable.white_back)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightTextDrawable(R.drawable.white_more)
                //右侧弹窗
                .setOnRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // showDialog builds a new Dialog each time and overwrites the field, so an
                        // open one is dismissed first; otherwise it would stay on screen with no
                        // reference left to close it.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        showDialog();
                    }
                });
    }

    //弹窗展示
    private void showDialog() {
        // Fills moreFilterLocation with the title bar's position in the window, so the popup's
        // offset is measured from where the bar actually sits.
        titleBarView.getLocationInWindow(moreFilterLocation);
        dialog = new Dialog(this, R.style.dialog_more_my_filter);
        view = LinearLayout.inflate(this, R.layout.activity_p03_03_dialog, null);
        //发出的红包
        TextView issuedRedEnvelope = view.findViewById(R.id.p03_03_dialog_issued_red_envelope);
        //接收到的红包
        TextView receivedRedEnvelope = view.findViewById(R.id.p03_03_dialog_received_red_envelope);
        issuedRedEnvelope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets to page 1 and re-enables load-more, because an earlier short page (fewer
                // than 20 items) may have turned it off for the other list.
                nType = 2;
                page = 1;
                rf.setEnableLoadMore(true);
                titleBarView.setTitleMainText("发出的红包");
                rl_receved.setVisibility(View.GONE);
                tv_redNumber.setVisibility(View.VISIBLE);
                if (mAdapter != null) {//清空数据，防止刷新的时候两种数据重叠
                    mAdapter.clearData();
                }
                // Installs a fresh issued adapter before the request, so getSendData's page-1
                // setData lands in the adapter the RecyclerView is showing.
                getTypeMethod(nType);
                initNet(nType, page);
                dialog.dismiss();
            }
        });
        receivedRedEnvelope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the issued branch: page back to 1, load-more re-enabled, summary panel
                // restored and the issued count hidden.
                nType = 1;
                page = 1;
                rf.setEnableLoadMore(true);
                titleBarView.setTitleMainText("收到的红包");
                rl_receved.setVisibility(View.VISIBLE);
                tv_redNumber.setVisibility(View.GONE);
                if (mSendAdapter != null) {
                    mSendAdapter.clearData();
                }
                getTypeMethod(nType);
                initNet(nType, page);
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // With TOP|RIGHT gravity, lp.x is measured from the right edge and lp.y from the top.
        // Example: a title bar at y=72px with dip2px(48)=144 puts the popup at 216px, just under a
        // 48dp bar, 8dp in from the right.
        window.setGravity(Gravity.TOP | Gravity.RIGHT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = moreFilterLocation[1] + ScreenUtils.dip2px(48);
        lp.x = ScreenUtils.dip2px(8);
        lp.width = ScreenUtils.dip2px(133);
        lp.height = ScreenUtils.dip2px(96);
        window.setAttributes(lp);
        dialog.show();
    }

    //初始化
    private void initData() {
        initTitleBar();
        initRv();
        initRf();
    }

    //设置接收还是发送适配器，并且设置RecyclerView的适配器
    private void getTypeMethod(int typeMethod) {
        if (typeMethod == 1) {
            mAdapter = new ReceivedRedEnvelopesAdapter();
            rv.setAdapter(mAdapter);
            //点击头像跳转
            mAdapter.setOnBtnClickListener(new ReceivedRedEnvelopesAdapter.OnBtnClickListener() {
                @Override
                public void onClick(String memberJid) {
                    CommonToPersonalIndexUtils.getInstance().go(memberJid);
                }
            });
        } else {
            mSendAdapter = new IssuedRedEnvelopesAdapter();
            rv.setAdapter(mSendAdapter);
            //点击头像跳转
            mSendAdapter.setOnItemClickListener(new IssuedRedEnvelopesAdapter.OnItemClickListener() {
                @Override
                public void onClick(String memberJid) {
                    CommonToPersonalIndexUtils.getInstance().go(memberJid);
                }
            });
        }
    }

    //初始化网络数据 ，type为接收还是发送页面标识，pageNum为页面
    private void initNet(int type, int pageNum) {
        // When offline the request is skipped and only a toast is shown, so no callback comes and
        // page keeps its value; a type other than 1 or 2 sends nothing.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当前网络不可用！");
            return;
        }
        if (type == 1) {//查询接收到的红包
            mPresenter.MyGotRedBagList(pageNum);

        } else if (type == 2) {
            mPresenter.MySendRedBagList(pageNum);
        }
    }

    private void initRf() {
        rf.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When offline the footer is stopped at once and page is not raised, so the next
                // pull asks for the same page.
                if (!NetUtils.isConnected(ReceivedRedEnvelopesActivity.this)) {
                    ToastUtil.showToast("当前网络不可用！");
                    refreshLayout.finishLoadMore();
                    return;
                }
                // page is raised before the request; if it fails, showError lowers it again.
                page++;
                initNet(nType, page);
            }
        });
    }

    //初始化RecyclerView
    private void initRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv.setLayoutManager(linearLayoutManager);
        // Picks the adapter for the starting nType, which is 1 (received) on entry.
        getTypeMethod(nType);
    }

    @Override
    public void getData(ReceivedRedEnvelopesBean data) {
        // Stops the load-more footer first, so it ends on every path, including a null response.
        rf.finishLoadMore();
        if (data == null) {
            ToastUtil.showToast("暂无数据...");
            return;
        }
        path = data.getAvatarUri();
        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + path, ivHead);
        nickName.setText(data.getNickName() + "共收到");
        CommUserLevelUtils.getInstance().init(ivGrade, data.getRank());
        // A zero total shows the empty hint and a fixed zero amount and hides the list; load-more
        // is not changed on this path.
        if (data.getTotalCount() == 0) {//没有收到过红包
            redNumber.setText("0");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The two-argument Html.fromHtml exists only from API 24 (N), so older devices use
                // the one-argument form; the same split repeats for every amount below.
                money.setText(Html.fromHtml("\u00a50.<font color='#333333'><small>00</small></font>", Html.FROM_HTML_MODE_LEGACY));
            } else {
                money.setText(Html.fromHtml("\u00a50.<font color='#333333'><small>00</small></font>"));
            }
            view2.setVisibility(View.VISIBLE);
            rlHint.setVisibility(View.VISIBLE);
            tvHint.setText("暂未收到红包");
            rv.setVisibility(View.GONE);
            luckNumber.setText("0");
        } else {
            redNumber.setText(data.getReRedBagNum() + "");
            if (!TextUtils.isEmpty(data.getReRedBagSum())) {
                // Splits the amount at the decimal point and shows the fraction small and gray.
                // Example: "12.5" gives "12" and "5", so "12." at full size and "5" small; "12"
                // has no point, so "00" is used.
                String[] split = data.getReRedBagSum().split("\\.");
                String rMoney = split[0] + ".<font color='#333333'><small>" + (split.length > 1 ? split[1] : "00") + "</small></font>";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    money.setText(Html.fromHtml(rMoney, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    money.setText(Html.fromHtml(rMoney));
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    money.setText(Html.fromHtml("\u00a50.<font><small>00</small></font>", Html.FROM_HTML_MODE_LEGACY));
                } else {
                    money.setText(Html.fromHtml("\u00a50.<font><small>00</small></font>"));
                }
            }
            luckNumber.setText(data.getIsluckNum() + "");
            view2.setVisibility(View.GONE);
            rlHint.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            // A page reported with fewer than 20 items is taken as the last one, so load-more is
            // turned off until the next type switch.
            if (data.getPageSize() < 20) {
                rf.setEnableLoadMore(false);
            }
            // Page 1 replaces the adapter's rows and later pages append. For received data, a
            // later page with pageSize 0 only shows a toast.
            if (page == 1) {//这种情况是刚进入此页面展示数据，则用setData,展示时第一页显示的数据
                mAdapter.setData(data.getReRedBagList());
            } else {//不是第一页，或者说是下拉到底部时的数据显示情况
                if (data.getPageSize() == 0) {
                    ToastUtil.showToast("没有更多数据了...");
                } else {
                    mAdapter.addData(data.getReRedBagList());
                }
            }
        }
    }

    @Override
    public void getSendData(IssuedRedEnvelopesBean data) {
        rf.finishLoadMore();
        if (data == null) {
            ToastUtil.showToast("暂无数据...");
            return;
        }
        path = data.getAvatarUri();
        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + path, ivHead);
        // Same header handling as getData, but the total count goes in tv_redNumber, since the
        // received summary panel is hidden in issued mode.
        nickName.setText(data.getNickName() + "共发出");
        CommUserLevelUtils.getInstance().init(ivGrade, data.getRank());
        if (data.getTotalCount() == 0) {//没有发出过红包
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                money.setText(Html.fromHtml("\u00a50.<font color='#333333'><small>00</small></font>", Html.FROM_HTML_MODE_LEGACY));
            } else {
                money.setText(Html.fromHtml("\u00a50.<font color='#333333'><small>00</small></font>"));
            }
            // The zero case sets the count text as well, because it replaces whatever the previous
            // response showed.
            tv_redNumber.setText("发出红包总数0个");
            view2.setVisibility(View.VISIBLE);
            rlHint.setVisibility(View.VISIBLE);
            tvHint.setText("暂未发出红包");
            rv.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(data.getSendRedBagSum())) {
                String[] split = data.getSendRedBagSum().split("\\.");
                String rMoney = split[0] + ".<font color='#333333'><small>" + (split.length > 1 ? split[1] : "00") + "</small></font>";
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    money.setText(Html.fromHtml(rMoney, Html.FROM_HTML_MODE_LEGACY));
                } else {
                    money.setText(Html.fromHtml(rMoney));
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    money.setText(Html.fromHtml("\u00a50.<font><small>00</small></font>", Html.FROM_HTML_MODE_LEGACY));
                } else {
                    money.setText(Html.fromHtml("\u00a50.<font><small>00</small></font>"));
                }
            }
            tv_redNumber.setText("发出红包总数" + data.getSendRedBagNum() + "个");
            view2.setVisibility(View.GONE);
            rlHint.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            // Same 20-item last-page rule as the received list.
            if (data.getPageSize() < 20) {
                rf.setEnableLoadMore(false);
            }
            if (page == 1) {//这种情况是刚进入此页面展示数据，则用setData,展示时第一页显示的数据
                mSendAdapter.setData(data.getSendRedBagList());
            } else {//不是第一页，或者说是下拉到底部时的数据显示情况
                // Here an empty later page is found from the list size rather than pageSize;
                // getSendRedBagList must not return null on later pages, since its size is read.
                if (data.getSendRedBagList().size() == 0) {
                    ToastUtil.showToast("没有更多数据了...");
                } else {
                    mSendAdapter.addData(data.getSendRedBagList());
                }
            }
        }
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Loading dialog shown while a request runs; hideProgress closes it with finishDialog.
        createLoadingDialog("正在加载...");
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public void showError(String msg) {
        super.showError(msg);
        // On failure the footer is stopped and, past page 1, page is lowered to undo the increment
        // from load-more. For example, if page 3 fails, page goes back to 2 and the next pull asks
        // for 3 again. page never drops below 1.
        rf.finishLoadMore();
        if (page > 1) {
            page--;
        }
    }
}
