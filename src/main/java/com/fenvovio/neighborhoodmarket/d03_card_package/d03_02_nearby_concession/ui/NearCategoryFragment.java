/*
 * Lists the offers of one shop category with pull-to-refresh and load-more paging. newInstance
 * stores title, id, longitude and latitude in the arguments; onResume, when the page is the
 * visible tab, reads the id and coordinates back, resets paging and requests page 1. Results
 * arrive in abateShop, which on a refresh replaces the list or shows the empty view, and on a
 * load-more appends rows and advances the page. Tapping a row opens the detail route, and tapping
 * its button asks the presenter to draw the coupon, after which drawCoupon updates that row.
 */
package com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.adapter.NearByConcessionAdapter;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.bean.NearByListBean;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.mvp.NearFragmentContract;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_02_nearby_concession.mvp.NearFragmentPresenter;
import com.fenvovio.neighborhoodmarket.d03_card_package.d03_09_nearbyconcession_details.bean.DrawCouponBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * @func:附近优惠分类列表
 */
public class NearCategoryFragment extends BaseMvpFragment<NearFragmentPresenter> implements NearFragmentContract.NearFragmentView {
    private SmartRefreshLayout sm_refresh_category;
    private RecyclerView rv_category;
    private LinearLayout ll_empty;
    private static final String TITLE = "title";
    private static final String ID = "id";
    private static final String LON = "lon";
    private static final String LAT = "lat";
    private NearByConcessionAdapter nearByConcessionAdapter;
    /**
     * Last page loaded; load-more asks for page + 1, and only a non-empty load-more result in
     * abateShop advances it, so failed or empty loads keep the same number.
     */
    private int page = 1;
    /**
     * Default until onResume copies the category id from the arguments.
     */
    private String id_2 = "0";//二级分类ID
    private String cardBigCouponId = ""; //卡包优惠劵ID
    /**
     * Row whose coupon draw was requested; -1 means none, and drawCoupon skips the row update
     * then.
     */
    private int position = -1;
    private double lat = 0;
    private double lon = 0;

    private void initData() {
        nearByConcessionAdapter = new NearByConcessionAdapter(mContext);
        rv_category.setLayoutManager(new LinearLayoutManager(rv_category.getContext()));

        rv_category.setAdapter(nearByConcessionAdapter);
        nearByConcessionAdapter.setOnItemClickListener(new NearByConcessionAdapter.NearByConcessionItemClickListener() {
            @Override
            public void onItemClick(View v, int position, String coupondId) {
                // The coupon id travels to the detail screen under the key "couponId".
                ARouter.getInstance()
                        .build("/d03/09/ui/NearByDetailsActivity")
                        .withString("couponId", coupondId)
                        .navigation();
            }
        });
        nearByConcessionAdapter.setOnBtnClickListener(new NearByConcessionAdapter.OnBtnClickListener() {
            @Override
            public void itemBtnClick(View v, int position, String coupondId) {
                mPresenter.drawCoupon(coupondId);
                NearCategoryFragment.this.position = position;
            }

            @Override
            public void itemBtnRedClick(View v, int position, String coupondId) {

            }
        });
        sm_refresh_category.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with page 2 loaded this requests page 3.
                initNet(id_2, page + 1);
            }
        });
        sm_refresh_category.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from page 1; abateShop resets page only when that
                // result arrives.
                initNet(id_2, 1);
            }
        });
    }


    private void initNet(String shopCategoryId, int i) {
        if (!NetUtils.isConnected(mContext)) {
            ToastUtil.showToast("当网络不可用");
            // Both indicators are finished here because the presenter is never called, so
            // abateShop will not finish them.
            sm_refresh_category.finishLoadMore();
            sm_refresh_category.finishRefresh();
            return;
        }
        mPresenter.getAbateShop(shopCategoryId, i, lon, lat);
    }


    public static NearCategoryFragment newInstance(String title, String id, double lon, double lat) {
        NearCategoryFragment fragment = new NearCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(ID, id);
        bundle.putDouble(LON, lon);
        bundle.putDouble(LAT, lat);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void abateShop(NearByListBean nearByListBean, boolean refresh) {
        // Indicators are finished before the null check so a null result still stops the spinner.
        sm_refresh_category.finishLoadMore();
        sm_refresh_category.finishRefresh();
        if (nearByListBean == null) {
            return;
        }
        sm_refresh_category.setVisibility(View.VISIBLE);
        ll_empty.setVisibility(View.GONE);
        if (refresh) {
            // A total of zero shows the empty view, clears old rows, hides the list and turns off
            // load-more until onResume enables it again.
            if (nearByListBean.getTotalCount() == 0) {
                ll_empty.setVisibility(View.VISIBLE);
                sm_refresh_category.setEnableLoadMore(false);//禁止加载更多
                nearByConcessionAdapter.clearData();
                sm_refresh_category.setVisibility(View.GONE);
                return;
            }
            nearByConcessionAdapter.setData(nearByListBean.getShopList());
            page = 1;
            // Example: a page size of 12 is below 20, so load-more is turned off; 20 or more
            // leaves it as it was.
            if (nearByListBean.getPageSize() < 20)//当前页面数据小于20条，禁止加载更多
            {
                sm_refresh_category.setEnableLoadMore(false);
            }
        } else {
            // An empty page adds nothing and leaves page unchanged, so the next load-more asks for
            // the same page again.
            nearByConcessionAdapter.addData(nearByListBean.getShopList());
            if (!nearByListBean.getShopList().isEmpty()) {
                page++;
            } else {
                ToastUtil.showToast("没有更多数据了");
            }
        }
    }

    @Override
    public void abateShopError(int code, String msg) {
        sm_refresh_category.finishLoadMore();
        sm_refresh_category.finishRefresh();
        ToastUtil.showToast(msg);
    }

    @Override
    public void drawCoupon(DrawCouponBean bean) {
        if (bean == null) {
            return;
        }
        cardBigCouponId = bean.getCardBagCouponId();
        // Only the row recorded in the button click is changed; with -1 the result is stored but
        // no row is updated.
        if (position != -1) {
            nearByConcessionAdapter.changeUI(position);
        }

    }

    @Override
    public void drawCouponError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodmarket_fragment_d03_02_nearcategory;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Attaches the view first so presenter callbacks can reach this fragment before any
        // request is made.
        mPresenter.attachView(this);
        sm_refresh_category = (SmartRefreshLayout) view.findViewById(R.id.sm_refresh_category);
        rv_category = (RecyclerView) view.findViewById(R.id.rv_category);
        ll_empty = (LinearLayout) view.findViewById(R.id.ll_empty);
        initData();
    }

    @Override
    public NearFragmentPresenter initPresenter() {
        return new NearFragmentPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the visible tab fetches, and it re-enables refresh and load-more, which an empty
        // result may have turned off.
        if (getUserVisibleHint()) {
            page = 1;
            sm_refresh_category.setEnableRefresh(true);
            sm_refresh_category.setEnableLoadMore(true);
            // The literal "id" is the same key that ID names in newInstance.
            id_2 = getArguments().getString("id");
            lon = getArguments().getDouble(LON);
            lat = getArguments().getDouble(LAT);
            initNet(id_2, 1);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A tab swiped into view while already resumed gets no lifecycle onResume, so it is called
        // here to run the visible-tab fetch.
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // The loading dialog text comes from the base library's resources, not this module's.
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }
}
