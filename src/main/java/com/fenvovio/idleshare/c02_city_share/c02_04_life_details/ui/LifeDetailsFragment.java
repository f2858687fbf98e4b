/*
 * Shows one subcategory's goods in a two-column grid with paged loading. The id from its arguments
 * is sent to the presenter along with a page number; page 1 fills the adapter and later pages
 * append to it. The page field is shared between load-more, the offline check and the error
 * callback. It is raised before each load-more request and lowered again when that request can't
 * be sent or fails. Tapping an item routes by its kind to one of three detail screens, passing the
 * goods id.
 */
package com.fenvovio.idleshare.c02_city_share.c02_04_life_details.ui;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c02_city_share.c02_04_life_details.adapter.LifeDetailsAdapter;
import com.fenvovio.idleshare.c02_city_share.c02_04_life_details.bean.LikeLifeBean;
import com.fenvovio.idleshare.c02_city_share.c02_04_life_details.mvp.LifeFragmentContract;
import com.fenvovio.idleshare.c02_city_share.c02_04_life_details.mvp.LifeFragmentPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class LifeDetailsFragment extends BaseMvpFragment<LifeFragmentPresenter> implements LifeFragmentContract.LifeFragmentView {

    private SmartRefreshLayout sm_refresh_life;
    private RecyclerView rv_life_details;
    private LifeDetailsAdapter lifeDetailsAdapter;
    private static final String TITLE = "title";
    private static final String ID = "id";
    /**
     * Last page requested; starts at 1, and the rollbacks below never take it below 1.
     */
    private int page = 1;
    /**
     * Subcategory id from the arguments; when it is null or empty, no request is ever sent.
     */
    private String id_2 = "0";

    @Override
    public int getLayoutId() {
        return R.layout.idleshare_fragment_c02_07_life_details;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        sm_refresh_life = (SmartRefreshLayout) view.findViewById(R.id.sm_refresh_life);
        rv_life_details = (RecyclerView) view.findViewById(R.id.rv_life_details);
        initData();
    }

    private void initData() {
        // getArguments() returns null unless the fragment was built with arguments as newInstance
        // does, and this line would then throw.
        id_2 = getArguments().getString(ID);
        initLocation(id_2, 1);
        lifeDetailsAdapter = new LifeDetailsAdapter(mContext);
        // Two items per row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        rv_life_details.setLayoutManager(manager);
        rv_life_details.setAdapter(lifeDetailsAdapter);
        lifeDetailsAdapter.setOnItemClickListener(new LifeDetailsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String goodsId, int kind) {
                // Kinds 0, 1 and 2 each open a different detail route with the same goodsId key;
                // any other kind does nothing.
                if (kind == 0) {
                    Postcard build = ARouter.getInstance().build("/c01/07/goodsDetail");
                    build.withString("goodsId", goodsId);
                    build.navigation();
                } else if (kind == 1) {
                    Postcard build = ARouter.getInstance().build("/c01/04/goodsDetail");
                    build.withString("goodsId", goodsId);
                    build.navigation();
                } else if (kind == 2) {
                    Postcard build = ARouter.getInstance().build("/c02/05/goodsDetail");
                    build.withString("goodsId", goodsId);
                    build.navigation();
                }

            }
        });
        sm_refresh_life.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; a failed or offline load rolls it back, while an
                // empty load still moves the page forward.
                ++page;
                initLocation(id_2, page);
            }
        });

    }

    private void initLocation(String id, int page) {
        // The parameter page shadows the field, so the rollback below writes through this.page.
        if (!NetUtils.isConnected(mContext)) {
            ToastUtil.showToast("当网络不可用");
            // Offline undoes the increment made by onLoadMore, e.g. a request for page 3 puts the
            // field back to 2; page 1 is left as is, and the load-more spinner is stopped.
            if (page > 1) {
                this.page = page - 1;
            }
            sm_refresh_life.finishLoadMore();
            return;
        }
        if (!TextUtils.isEmpty(id)) {
            mPresenter.getLikeLifeTwoGoods(id, page);
        }

    }

    @Override
    public LifeFragmentPresenter initPresenter() {
        return new LifeFragmentPresenter();
    }

    /**
     * Factory used by the activity; values put in the arguments Bundle survive the fragment being
     * recreated, unlike constructor fields.
     */
    public static LifeDetailsFragment newInstance(String title, String id) {
        LifeDetailsFragment fragment = new LifeDetailsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(ID, id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void getLikeLifeTwoGoods(LikeLifeBean data) {
        // The spinner is stopped first, whatever the response holds.
        sm_refresh_life.finishLoadMore();
        if (data != null) {
            // Page 1 replaces the adapter's data only when the list is non-empty, so an empty
            // first page leaves the grid as it was.
            if (page == 1) {
                if (data.getGoodsList().size() != 0) {
                    lifeDetailsAdapter.setData(data.getGoodsList());
                }
            } else {
                // A later page is appended; an empty one only shows a no-more-data toast.
                if (data.getGoodsList().size() == 0) {
                    ToastUtil.showToast("没有更多数据了");
                } else
                    lifeDetailsAdapter.addData(data.getGoodsList());
            }
        }
    }

    @Override
    public void getLikeLifeTwoGoodsError(int code, String mHxMsg) {
        // Failure undoes the load-more increment, e.g. a failed page 4 sets page back to 3, so the
        // next scroll asks for page 4 again.
        if (page > 1) {
            --page;
        }
        sm_refresh_life.finishLoadMore();
        ToastUtil.showToast(mHxMsg);
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Adds a loading dialog on top of the base behavior; hideProgress closes it with
        // finishDialog.
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }
}
