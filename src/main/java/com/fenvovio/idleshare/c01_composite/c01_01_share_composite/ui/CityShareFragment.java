/*
 * Shows the same-city sharing screen. It has a two-column goods grid whose header holds a
 * business-circle grid, a six-column life-service grid and a rent banner. Each resume while the
 * fragment is visible resets paging to page 1 and asks the presenter for the header icon sets and
 * the first goods page. Pulling to load more advances the page and requests goods only. The
 * presenter answers through the contract callbacks, which fill the three adapters. The shared
 * `page` field decides whether goods replace or append, and it is stepped back when a request
 * cannot be sent or fails.
 */
package com.fenvovio.idleshare.c01_composite.c01_01_share_composite.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.GridDiffItemDecoration;
import com.fenvovio.baselibrary.widget.WrapRecyclerView;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.adapter.CShareGoodsAdapter;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.adapter.CShareLifeAdapter;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.adapter.CShareShopAdapter;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.bean.ShareCityBean;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.bean.ShareCityListBean;
import com.fenvovio.idleshare.c01_composite.c01_15_share_publish.bean.ShareGoodsTypeBean;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.mvp.CityCompositeContract;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.mvp.CityCompositePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.List;

/**
 * 同城共享
 */
public class CityShareFragment extends BaseMvpFragment<CityCompositePresenter> implements CityCompositeContract.CityCompositeView {

    /**
     * Bundle key under which newInstance stores the title argument; nothing in this class reads it
     * back.
     */
    private static final String TITLE = "title";

    private CShareGoodsAdapter cShareGoodsAdapter;
    private CShareShopAdapter cShareShopAdapter;
    private CShareLifeAdapter cShareLifeAdapter;
    private SmartRefreshLayout sm_city_share;
    private WrapRecyclerView rv_city_share;
    private RecyclerView rv_share_shop, rv_share_life;
    private View headerView;
    private ImageView iv_rent;
    /**
     * Goods page last requested. At 1, results replace the list; higher values append. Load-more
     * advances it, and going offline or an error steps it back so the next pull retries the same
     * page.
     */
    private int page = 1;
    /**
     * Kind filter sent with every goods request; this class never changes it from empty.
     */
    private String oneKindsId = "";

    @Override
    public CityCompositePresenter initPresenter() {
        return new CityCompositePresenter();
    }

    /**
     * Must run after initView has found sm_city_share and rv_city_share, because it inflates the
     * header against rv_city_share and sets the load-more listener on sm_city_share.
     */
    private void initData() {
        //共享商品数据显示
        cShareGoodsAdapter = new CShareGoodsAdapter(mContext);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        rv_city_share.setLayoutManager(gridLayoutManager);
        // Inflated with rv_city_share as parent only for layout params and not attached (false);
        // addHeaderView below makes it the list header. The shop grid, life grid and rent banner
        // are looked up inside it.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.idleshare_layout_c02_01_share_city, rv_city_share, false);
        rv_share_shop = headerView.findViewById(R.id.rv_share_shop);
        rv_share_life = headerView.findViewById(R.id.rv_share_life);
        iv_rent = headerView.findViewById(R.id.iv_rent);
        rv_city_share.addHeaderView(headerView);
        rv_city_share.setAdapter(cShareGoodsAdapter);
        //共享商品点击事件
        cShareGoodsAdapter.setOnItemClickListener(new CShareGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String goodsId, int type) {
                // The adapter's type picks the detail route: 0, 1 and 2 each open a different
                // goods detail page with the same goodsId, and any other type does nothing.
                if (type == 0) {
                    ARouter.getInstance().build("/c01/07/goodsDetail")
                            .withString("goodsId", goodsId).navigation();
                } else if (type == 1) {
                    ARouter.getInstance().build("/c01/04/goodsDetail")
                            .withString("goodsId", goodsId).navigation();
                } else if (type == 2) {
                    ARouter.getInstance().build("/c02/05/goodsDetail")
                            .withString("goodsId", goodsId).navigation();
                }
            }
        });

        //共享商圈数据显示
        cShareShopAdapter = new CShareShopAdapter(mContext);
        // Two vertical staggered columns with 1dp spacing between business-circle tiles.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rv_share_shop.setHasFixedSize(true);
        rv_share_shop.setLayoutManager(staggeredGridLayoutManager);
        rv_share_shop.addItemDecoration(new GridDiffItemDecoration(2, ScreenUtils.dip2px(1), ScreenUtils.dip2px(1), false));
        rv_share_shop.setAdapter(cShareShopAdapter);
        //商圈点击事件
        cShareShopAdapter.setOnItemClickListener(new CShareShopAdapter.CShareShopItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String data1, String data2, String data3) {
                // Shop tiles are routed by position, not by their data. Positions 0 and 2 open the
                // same ranking screen with fromType 0 and 1, position 1 opens its own route, and
                // later positions do nothing.
                if (position == 0) {
                    ARouter.getInstance().build("/c02/02/TopRankingActivity").
                            withInt("fromType", 0).navigation();
                } else if (position == 1) {
                    ARouter.getInstance().build("/c02/03/StartingOnTheNewActivity").navigation();
                } else if (position == 2) {
                    ARouter.getInstance().build("/c02/02/TopRankingActivity").
                            withInt("fromType", 1).navigation();
                }
            }
        });

        //共享生活数据显示
        cShareLifeAdapter = new CShareLifeAdapter(mContext);
        // Six spans for the life-service icon row.
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(mContext, 6);
        rv_share_life.setLayoutManager(gridLayoutManager2);
        rv_share_life.setAdapter(cShareLifeAdapter);
        //共享生活点击事件
        cShareLifeAdapter.setOnItemClickListener(new CShareLifeAdapter.CShareLifeItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String id, String color, String title) {
                // Position 4 opens the full life list; every other tile opens the details screen
                // with that tile's id, color and title.
                if (position == 4) {
                    ARouter.getInstance().build("/c02/07/ui/LifeMoreActivity").navigation();
                } else {
                    ARouter.getInstance().build("/c02/04/ui/LifeDetailsActivity").
                            withString("id", id).withString("color", color).withString("title", title).navigation();
                }

            }
        });

        iv_rent.setBackgroundResource(R.drawable.idleshare_share_city_rent_banner);
        iv_rent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/c03/01/leasebackIndex").navigation();
            }
        });
        //加载更多
        sm_city_share.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Incremented before the request, so from page 2 the pull asks for page 3 with
                // type 2, which fetches goods without reloading icons.
                page++;
                initLocation(2, page);
            }
        });
    }

    /**
     * Factory that stores the title in the fragment arguments under TITLE.
     */
    public static CityShareFragment newInstance(String title) {
        CityShareFragment fragment = new CityShareFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.idleshare_fragment_c02_01_share_city;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        sm_city_share = view.findViewById(R.id.sm_city_share);
        rv_city_share = view.findViewById(R.id.rv_city_share);
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only when this is the visible page, so hidden pages in a pager do not fetch. Each
        // visible resume restarts paging from page 1.
        if (getUserVisibleHint()) {
            page = 1;
            initLocation(1, page);
        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reruns the resume reload when the fragment becomes visible while already resumed, so
        // switching to it refreshes the data.
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }


    /**
     * Type 1 is a full refresh: icon sets plus goods page 1, whatever page is passed. Any other
     * type fetches only the given page. When offline it stops the load-more spinner and undoes the
     * increment when page is above 1; for example, a pull that moved page to 3 restores 2, so the
     * next pull retries page 3.
     */
    public void initLocation(int type, int page) {
        if (!NetUtils.isConnected(mContext)) {
            ToastUtil.showToast("网络不可用");
            if (page > 1) {
                this.page = page - 1;
            }
            sm_city_share.finishLoadMore();
            return;
        }
        if (type == 1) {
            mPresenter.getIndexIconSet();
            mPresenter.getAssignAllGoods(oneKindsId, 1);
        } else {
            mPresenter.getAssignAllGoods(oneKindsId, page);
        }


    }

    @Override
    public void getOption(List<ShareGoodsTypeBean> data) {
        if (data != null && data.isEmpty()) {
        }
    }

    @Override
    public void getOptionError(int errorCode, String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void getAssignAllGoods(ShareCityListBean cityListBean) {
        sm_city_share.finishLoadMore();
        // Checks the field page, not the requested one. On page 1 an empty result keeps the goods
        // already shown. On later pages an empty result shows the no-more-data toast, and
        // otherwise the items are appended.
        if (cityListBean != null) {
            if (page == 1) {
                if (cityListBean.getGoodsList().size() != 0) {
                    cShareGoodsAdapter.setData(cityListBean.getGoodsList());
                }
            } else { //不是第一页
                if (cityListBean.getGoodsList().size() == 0) {
                    ToastUtil.showToast("没有更多数据了");
                } else {
                    cShareGoodsAdapter.addData(cityListBean.getGoodsList());
                }
            }
        }
    }

    @Override
    public void getAssignAllGoodsError(int errorCode, String message) {
        sm_city_share.finishLoadMore();
        // Undoes the load-more increment so the next pull asks for the failed page again; page
        // never drops below 1.
        if (page > 1) {
            page--;
        }
        ToastUtil.showToast(message);
    }


    @Override
    public void getIndexIconSet(ShareCityBean data) {
        // Each icon set replaces its adapter only when it is non-empty, so a null or empty set
        // leaves the current icons in place.
        if (data == null) {
            return;
        }
        if (data.getMarketSet() != null && data.getMarketSet().size() > 0) {
            cShareShopAdapter.setData(data.getMarketSet());
        }
        if (data.getLifeSet() != null && data.getLifeSet().size() > 0) {
            cShareLifeAdapter.setData(data.getLifeSet());
        }
    }

    @Override
    public void getIndexIconSetError(int errorCode, String message) {
        ToastUtil.showToast(message);
    }

    /**
     * Pairs with hideProgress below: the base behaviour runs first, then this fragment's loading
     * dialog is shown, and hideProgress closes it.
     */
    @Override
    public void showProgress() {
        super.showProgress();
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

}
