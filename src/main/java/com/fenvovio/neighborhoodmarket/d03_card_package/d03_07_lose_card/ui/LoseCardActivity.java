/*
 * Shows the user's expired cards in a paged list, with the total in the title bar and an empty
 * view when there are none. Loading starts in onResume for page 1 and continues through the
 * refresh layout's load-more, which raises page before asking the presenter. The presenter answers
 * with loseCardList or loseCardListError. The shared page field tells the result handler whether
 * to replace the rows or append them, and the error handler moves it back after a failed later
 * page. Tapping a row's buy button opens the card detail route with that card's id.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_07_lose_card.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_07_lose_card.adapter.LoseCardAdapter;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_07_lose_card.bean.LoseCardBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_07_lose_card.mvp.LoseCardContract;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_07_lose_card.mvp.LoseCardPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class LoseCardActivity extends BaseMvpActivity<LoseCardPresenter>  implements LoseCardContract.LoseCardView{

    private TitleBarView toolbar_lose_cardlist;

    /**
     * 状态栏模式
     */
    protected int type = 0;


    private SmartRefreshLayout  sm_refresh;
    private  RecyclerView  rl_lose_card;
    private LinearLayout ll_empty;
    private LoseCardAdapter  loseCardAdapter;

    /**
     * Last total received, shown as the count in the title; it starts at 0, so the title reads 0
     * until the first page arrives.
     */
    private  int  loseCard = 0;

    /**
     * 1-based number of the page most recently requested; while it is 1 the list holds only the
     * first page.
     */
    private  int  page = 1;
    @Override
    public void initViews(Bundle savedInstanceState) {
        initTitleBar();
        initUI();
        initListener();
        initData();
    }

    private void initUI() {
        sm_refresh = findViewById(R.id.sm_refresh);
        rl_lose_card = findViewById(R.id.rl_lose_card);
        ll_empty = findViewById(R.id.ll_empty);
    }

    private void initListener() {


    }





    @Override
    protected void onResume() {
        super.onResume();
        // With no connection a toast is shown and no request is made, so the list stays as it was.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当网络不可用");
            return;
        }
        // Only the first page is requested on resume, so coming back after load-more keeps the
        // rows already shown.
        if (page == 1) {
            mPresenter.getLoseCard(page);
        }
    }

    private void  initData(){
         // The adapter starts empty; rows arrive only after loseCardList runs.
         loseCardAdapter = new LoseCardAdapter(this);
         rl_lose_card.setLayoutManager(new LinearLayoutManager(rl_lose_card.getContext()));
         rl_lose_card.setAdapter(loseCardAdapter);

        sm_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Raised before the request; a failed load rolls it back, so the next
                // load-more asks for that page again.
                page++;
                mPresenter.getLoseCard( page);
            }
        });
        loseCardAdapter.setOnItemClickListener(new LoseCardAdapter.LoseCardItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String  vipCardId) {
                // The card id travels as the vipCardId extra on the detail route.
                Postcard postcard = ARouter.getInstance().build("/d01/05/vipCardDetail");
                postcard.withString("vipCardId", vipCardId);
                postcard.navigation();
            }
        });
    }

    private void initTitleBar() {

        toolbar_lose_cardlist = (TitleBarView) findViewById(R.id.toolbar_lose_cardlist);
        if (null == toolbar_lose_cardlist) {return;}
        type = toolbar_lose_cardlist.getStatusBarModeType();
        // Only a status bar mode of 0 or less gets the 0x66 status alpha; a positive mode leaves
        // it as the title bar set it.
        if (type > 0) {
        } else {
            toolbar_lose_cardlist.setStatusAlpha(0x66);
        }
        toolbar_lose_cardlist
                .setBackgroundColor(ContextCompat.getColor(this, R.color.color_f5f5f5));
       // The title embeds the count held in loseCard, so loseCardList must rebuild the title
       // whenever the total changes.
       toolbar_lose_cardlist
                .setTitleMainText("失效卡("+loseCard+")")
                .setTitleMainTextColor(0xFF000000)
                .setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        AppManager.getAppManager().finishActivity(LoseCardActivity.this);
                    }
                });

    }

    @Override
    public LoseCardPresenter initPresenter() {
        return new LoseCardPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodmarket_activity_d03_07_lose_cardlist;
    }



    @Override
    public void showProgress() {
        super.showProgress();
        // The loading dialog is added on top of the base behavior and removed in hideProgress,
        // which the presenter calls on both success and failure.
        this.createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        this.finishDialog();
    }

    @Override
    public void loseCardList(LoseCardBean loseCardBean) {
        // Load-more is finished before any early return, so the footer stops even when the result
        // is null or empty.
        sm_refresh.finishLoadMore();
        if (loseCardBean == null) {
        return;
        }
        // Example: a response with totalCount 7 turns the title into the label followed by (7).
        loseCard = loseCardBean.getTotalCount();
        toolbar_lose_cardlist.setTitleMainText("失效卡("+loseCard+")");
        sm_refresh.setVisibility(View.VISIBLE);
        ll_empty.setVisibility(View.GONE);
        // A total of zero hides the list, shows the empty view and binds nothing.
        if (loseCardBean.getTotalCount() == 0) {
            sm_refresh.setVisibility(View.GONE);
            ll_empty.setVisibility(View.VISIBLE);

        return;
        }
        // A page reporting pageSize under 20, say 12, is taken as the last one and load-more is
        // switched off; nothing in this class turns it back on.
        if (loseCardBean.getPageSize() < 20) {
        sm_refresh.setEnableLoadMore(false);
        }
        // page tells which request this answers: 1 replaces every row, so a repeated first-page
        // load after resume does not duplicate cards, and any later page appends.
        if (page == 1) {
        loseCardAdapter.setData(loseCardBean.getCardList());
        }else {
        loseCardAdapter.addData(loseCardBean.getCardList());
        }
    }


    @Override
    public void loseCardListError(int code, String msg) {
        sm_refresh.finishLoadMore();
        // Only later pages are rolled back, so page never goes below 1. For example, a failed page
        // 2 leaves page at 1, which also lets onResume reload the first page.
        if (page > 1) {
            page--;
        }
        // The message from the ApiException is shown as a toast, and the rows already shown are
        // kept.
        ToastUtil.showToast(msg);

    }
}
