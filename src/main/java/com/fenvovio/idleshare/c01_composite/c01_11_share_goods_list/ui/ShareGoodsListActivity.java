/*
 * Shows a paged list of shared goods for one type, which comes from the launching intent along
 * with a title and a title-bar colour. The first page loads on start. Each load-more requests the
 * next page through the presenter, whose callbacks either replace the list for page 1 or append
 * later pages. When the total is zero the list is swapped for an empty view, and when a later page
 * comes back empty load-more is switched off. The page field is shared between the load-more
 * listener, the success callback and the error callback, which together keep it in step with what
 * was requested.
 */
package com.fenvovio.idleshare.c01_composite.c01_11_share_goods_list.ui;

import android.graphics.Color;
import android.os.Bundle;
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
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c01_composite.c01_11_share_goods_list.adapter.GoodsListShareAdapter;
import com.fenvovio.idleshare.c01_composite.c01_11_share_goods_list.bean.GoodsShareBean;
import com.fenvovio.idleshare.c01_composite.c01_11_share_goods_list.mvp.ShareGoodsContract;
import com.fenvovio.idleshare.c01_composite.c01_11_share_goods_list.mvp.ShareGoodsPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class ShareGoodsListActivity extends BaseMvpActivity<ShareGoodsPresenter> implements ShareGoodsContract.ShareGoodsView {

    private TitleBarView titleBar;

    private SmartRefreshLayout sm_share_goods_list;
    private RecyclerView rv_share_goods_list;
    private LinearLayout ll_empty;
    private GoodsListShareAdapter goodsListShareAdapter;

    private String bgColor = "";
    private String title = "";
    /**
     * -1 when the intent has no type; initNet then sends no request.
     */
    private int mType;
    /**
     * Pages start at 1. Each load-more adds one before requesting, and a failed load-more takes
     * it back, so this field holds the last page requested without failure.
     */
    private int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.idleshare_activity_c01_11_goods_list;
    }

    @Override
    public ShareGoodsPresenter initPresenter() {
        return new ShareGoodsPresenter();
    }

    /**
     * Also closes the loading dialog opened in showProgress.
     */
    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initTitlebar();
        initUI();
        initData();
    }

    private void initData() {
        // bgColor must be a string Color.parseColor accepts, such as #RRGGBB, or the parse on the
        // next lines throws.
        bgColor = getIntent().getStringExtra("bgColor");
        mType = getIntent().getIntExtra("type", -1);
        title = getIntent().getStringExtra("title");
        // The title is set again here because initTitlebar ran before the extras were read, while
        // title was still empty.
        titleBar.setTitleMainText(title);
        titleBar.setBackgroundColor(Color.parseColor(bgColor));


        goodsListShareAdapter = new GoodsListShareAdapter(this);
        rv_share_goods_list.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the RecyclerView scrolls as part of the refresh
        // layout.
        rv_share_goods_list.setNestedScrollingEnabled(false);
        rv_share_goods_list.setAdapter(goodsListShareAdapter);

        sm_share_goods_list.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request, unless the request is skipped for
                // lack of network.
                if (NetUtils.isConnected(ShareGoodsListActivity.this)) {
                    page++;
                }
                initNet(page);
            }
        });

        goodsListShareAdapter.setOnItemClickListener(new GoodsListShareAdapter.GoodsListShareItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String uuid, int goodsType) {
                // Opens the detail route with the tapped item's id and goods type.
                Postcard postcard = ARouter.getInstance().build("/c01/07/goodsDetail");
                postcard.withString("goodsId", uuid);
                postcard.withInt("goodsType", goodsType);
                postcard.navigation();
            }
        });

        // The first load always asks for page 1, which matches the field's starting value, so the
        // success callback treats it as a replacement.
        initNet(1);
    }

    /**
     * 请求指定页的数据
     */
    private void initNet(int page) {
        // Without a network the load-more spinner is ended as failed and nothing is requested; the
        // listener has already skipped the increment in this case.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当前网络不可用");
            sm_share_goods_list.finishLoadMore(false);
            return;
        }
        if (mType != -1) {
            mPresenter.getPoolGoodsByKinds(mType, page);
        }
    }

    private void initTitlebar() {
        titleBar = (TitleBarView) findViewById(R.id.titleBar_goods_list_share);

        // The status-bar alpha is changed only when the mode type is zero or below.
        if (titleBar.getStatusBarModeType() <= 0) {
            titleBar.setStatusAlpha(102);
        }
        titleBar.setTitleMainText(title)
                .setLeftTextDrawable(R.drawable.white_back).setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen through AppManager rather than calling finish directly.
                AppManager.getAppManager().finishActivity(ShareGoodsListActivity.this);
            }
        });
    }

    private void initUI() {
        sm_share_goods_list = (SmartRefreshLayout) findViewById(R.id.sm_share_goods_list);
        rv_share_goods_list = (RecyclerView) findViewById(R.id.rv_share_goods_list);
        ll_empty = (LinearLayout) findViewById(R.id.ll_empty);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showGetPoolGoodsByKinds(GoodsShareBean shareGoodsBean) {
        // A null bean returns before finishLoadMore, so the footer is not ended on this path.
        if (shareGoodsBean == null) {
            return;
        }
        sm_share_goods_list.finishLoadMore();
        // A total of zero hides the whole list and stops further load-more, whatever page was
        // asked for.
        if (shareGoodsBean.getTotalCount() == 0) {
            sm_share_goods_list.setVisibility(View.GONE);
            sm_share_goods_list.setEnableLoadMore(false);
            ll_empty.setVisibility(View.VISIBLE);
        } else {
            // The page field decides between replace and append. For example, after page 1 a
            // load-more raises it to 2: a non-empty result is appended, and an empty list shows
            // the toast and turns load-more off.
            if (page == 1) {
                goodsListShareAdapter.setData(shareGoodsBean.getGoodsList());
            } else {
                if (shareGoodsBean.getGoodsList().size() == 0) {
                    ToastUtil.showToast("没有更多数据了哦~");
                    sm_share_goods_list.setEnableLoadMore(false);
                } else {
                    goodsListShareAdapter.addData(shareGoodsBean.getGoodsList());
                }
            }
        }
    }

    @Override
    public void showProgress() {
        super.showProgress();
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void showGetPoolGoodsByKindsError(int code, String data) {
        ToastUtil.showToast(data);
        sm_share_goods_list.finishLoadMore(false);
        // Undoes the increment from a failed load-more. For example, a failed request for page 3
        // puts page back to 2, so the next load-more asks for 3 again. Page 1 is never taken below
        // 1.
        if (page > 1) {
            page--;
        }
    }
}
