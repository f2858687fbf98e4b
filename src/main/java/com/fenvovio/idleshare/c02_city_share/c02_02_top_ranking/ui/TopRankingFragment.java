/*
 * Shows one tab's goods as a paged list. The option id from the fragment arguments is sent to the
 * presenter together with the page counter: page 1 when the view is created, and the next page on
 * each load-more pull. Replies arrive in showGoosData, which replaces the list on page 1 and
 * appends on later pages, or in showError, which rolls the counter back. The page field is
 * package-private because the hosting activity resets it before asking this fragment's presenter
 * to reload on a tab switch. Tapping a row opens a detail screen chosen by goods type.
 */
package com.fenvovio.idleshare.c02_city_share.c02_02_top_ranking.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c02_city_share.c02_02_top_ranking.adapter.HotGoodsAdapter;
import com.fenvovio.idleshare.c02_city_share.c02_02_top_ranking.bean.GoodsInfoBean;
import com.fenvovio.idleshare.c02_city_share.c02_02_top_ranking.mvp.TopRankingFragmentContract;
import com.fenvovio.idleshare.c02_city_share.c02_02_top_ranking.mvp.TopRankingFragmentPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * 热门排行Fragment
 */

public class TopRankingFragment extends BaseMvpFragment<TopRankingFragmentPresenter> implements TopRankingFragmentContract.TopRankingView {
    /**
     * Argument keys written by newInstance; initView reads back only the ID entry.
     */
    private static final String NAME = "option";
    private static final String ID = "optionId";
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rv;
    private LinearLayout llHint;
    private HotGoodsAdapter mAdapter;
    /**
     * Number of the last page requested, starting at 1; the activity writes it directly on a tab
     * switch.
     */
    int page = 1;
    private String oneKindsId = "";

    private void initData() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        rv.setLayoutManager(layoutManager);
        mAdapter = new HotGoodsAdapter();
        rv.setAdapter(mAdapter);
        //点击,传递商品id,商品Type
        mAdapter.setOnItemClickListener(new HotGoodsAdapter.OnItemClickListener() {
            @Override
            public void onClick(String goodsId, int goodsType) {
                // Type 0 routes to the c01/07 detail screen, 1 to c01/04, and any other value to
                // c02/05. Each route gets the same goodsId and goodsType extras.
                if (goodsType == 0) {
                    //进入商品详情页
                    ARouter.getInstance().build("/c01/07/goodsDetail")
                            .withString("goodsId", goodsId)
                            .withInt("goodsType", goodsType)
                            .navigation();
                } else if (goodsType == 1) {
                    //进入商品详情页
                    ARouter.getInstance().build("/c01/04/goodsDetail")
                            .withInt("goodsType", goodsType)
                            .withString("goodsId", goodsId)
                            .navigation();
                } else {
                    //进入商品详情页
                    ARouter.getInstance().build("/c02/05/goodsDetail")
                            .withString("goodsId", goodsId)
                            .withInt("goodsType", goodsType)
                            .navigation();
                }
            }
        });


        // 加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter increases before the request and is rolled back in showError if the
                // request fails, so a failed load retries that page next time.
                page++;
                mPresenter.GetGoodsInfo(oneKindsId, page);
            }
        });
    }

    /**
     * 获得Fragment对象
     */
    public static Fragment newInstance(String name, String optionId) {
        // The values travel in the arguments bundle rather than in fields, so they survive when
        // the fragment manager recreates the fragment.
        TopRankingFragment topRankingFragment = new TopRankingFragment();
        Bundle bundle = new Bundle();
        bundle.putString(NAME, name);
        bundle.putString(ID, optionId);
        topRankingFragment.setArguments(bundle);
        return topRankingFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.idleshare_fragment_c02_02;
    }

    @Override
    public TopRankingFragmentPresenter initPresenter() {
        return new TopRankingFragmentPresenter();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mPresenter.attachView(this);
        refreshLayout = view.findViewById(R.id.c02_02_refresh);
        rv = view.findViewById(R.id.c02_02_rv);
        llHint = view.findViewById(R.id.llHint);
        //拿到一级分类的id
        Bundle bundle = getArguments();

        // Every goods request is keyed on this option id; it is read once here and reused by
        // load-more.
        oneKindsId = bundle.getString(ID);

        // The first request goes out before initData creates the adapter, so a synchronous reply
        // would reach a null mAdapter. A view made again after the pager dropped it starts with
        // an empty list, so the counter starts again at page 1 too.
        page = 1;
        mPresenter.GetGoodsInfo(oneKindsId, page);
        initData();
    }


    @Override
    public void showError(String msg) {
        super.showError(msg);
        // The counter never drops below 1, so an error on the first page leaves it at 1.
        if (page > 1) {
            page--;
        }
        // The load-more indicator is stopped on failure too, so the user can pull again.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showGoosData(GoodsInfoBean goodsBeans) {
        // Finished first so the spinner stops whatever the branches below decide.
        refreshLayout.finishLoadMore();
        //无数据
        if (goodsBeans.getTotalCount() == 0) {
            llHint.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.GONE);
            refreshLayout.setEnableLoadMore(false);
        } else {
            // A page with fewer than 20 items is treated as the last one. With 20 items, load-more
            // stays on and the next pull asks for page 2; a reply of 7 items is then appended and
            // further pulls are disabled.
            if (goodsBeans.getPageSize() < 20) {
                refreshLayout.setEnableLoadMore(false);
            }
            // On page 1 the adapter contents are replaced, which covers both the first load and a
            // reload after a tab switch; later pages only add rows.
            if (page == 1) {
                mAdapter.setData(goodsBeans.getGoodsList());
            } else {//加载更多
                //说明加载全部数据了
                if (goodsBeans.getPageSize() == 0) {
                    ToastUtil.showToast("没有更多数据了...");
                } else {
                    //追加数据
                    mAdapter.addData(goodsBeans.getGoodsList());
                }
            }
        }


    }

}
