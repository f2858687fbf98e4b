/*
 * Shows one category's paginated wish list inside WishWellActivity's pager. newInstance stores the
 * category title and id in the arguments; initView binds the views, attaches the presenter and
 * wires the list adapter and load-more listener. Whenever the fragment is resumed while it is the
 * visible tab, it clears the list, requests page 1 and asks the host activity to refresh its
 * header count. The presenter replies through showWishCategory2, whose isRefresh flag decides
 * whether the data replaces the list or is appended, and that decides how page moves.
 */
package com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.util.AuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.adapter.WishListAdapter;
import com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.bean.WishListBean;
import com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.mvp.NewWishWellFragmentContract;
import com.fenvovio.idleshare.c06_wishingwell.c06_01_wish_well.mvp.NewWishWellFragmentPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * 许愿池Fragment界面
 */
public class WishWellFragment extends BaseMvpFragment<NewWishWellFragmentPresenter> implements NewWishWellFragmentContract.NewWishWellFragmentView {

    private LinearLayout ll_empty;
    private SmartRefreshLayout sm_refresh;
    private RecyclerView rv_wish;
    private WishListAdapter wishListAdapter;
    private static final String TITLE = "title";
    private static final String ID = "id";
    public static String TABLAYOUT_FRAGMENT = "tab_fragment";
    /**
     * Last page loaded into the list; load-more asks for page + 1, and the counter advances only
     * when that request returns rows.
     */
    private int page = 1;
    /**
     * Category id sent with each list request, read from the arguments set by newInstance.
     */
    private String id_2 = "0";


    private void initData() {
        // Assumes the fragment was created through newInstance, since the arguments are read
        // without a null check.
        id_2 = getArguments().getString(ID);

        wishListAdapter = new WishListAdapter(mContext);
        rv_wish.setLayoutManager(new LinearLayoutManager(rv_wish.getContext()));
        rv_wish.setAdapter(wishListAdapter);

        // A row's button leads, after the authorization dialog, to the share publish screen, with
        // the row's userId passed as the helper extra.
        wishListAdapter.setOnBtnClickListener(new WishListAdapter.WishListBtnClickListener() {
            @Override
            public void onBtnClick(View v, int position, String userId) {
                AuthorizedDialogUtils.getInstance().unauthorizedMDialog(getActivity(), new AuthorizedDialogUtils.CallBack() {
                    @Override
                    public void toCall() {
                        Postcard post = ARouter.getInstance().build("/c01/06/ui/SharePublishActivity");
                        post.withString("helper", userId);
                        post.navigation();
                    }
                });

            }
        });

        sm_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is not changed here; if page 2 is loaded, page 3 is requested, and page
                // becomes 3 only once showWishCategory2 gets a non-empty list.
                initLocation(id_2, page + 1);
            }


        });
    }


    private void initLocation(String type, int pageNo) {
        if (!NetUtils.isConnected(mContext)) {
            ToastUtil.showToast("当网络不可用");
            // Ends the load-more animation so the footer does not spin while offline.
            sm_refresh.finishLoadMore();
            return;
        }
        if (!TextUtils.isEmpty(type))
            mPresenter.getWishCategory2(type, pageNo);
    }

    /**
     * 创建fragment
     */
    public static WishWellFragment newInstance(String title, String id) {
        WishWellFragment wishWellFragment = new WishWellFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(ID, id);
        wishWellFragment.setArguments(bundle);
        return wishWellFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.idleshare_fragment_c06_01_wish;
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // The presenter is attached before initData registers the load-more listener that issues
        // requests through it.
        mPresenter.attachView(this);
        rv_wish = (RecyclerView) view.findViewById(R.id.rv_wish);
        sm_refresh = (SmartRefreshLayout) view.findViewById(R.id.sm_refresh);
        ll_empty = (LinearLayout) view.findViewById(R.id.ll_empty);
        initData();

    }

    @Override
    public void onResume() {
        super.onResume();
        // 刷新数据
        if (getUserVisibleHint()) {
            if (wishListAdapter != null) {
                wishListAdapter.clearData();
            }
            initLocation(id_2 = getArguments().getString(ID), 1);
            // 更新Title里面的Sum
            ((WishWellActivity) mContext).initWishSum();
        }
    }

    public void refreshData() {
        // Resets the counter and reloads page 1 from an empty list.
        page = 1;
        if (wishListAdapter != null) {
            wishListAdapter.clearData();
        }
        initLocation(id_2, 1);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When a swipe makes an already resumed fragment visible, the system sends no new
        // onResume, so one is invoked here to reload.
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Paired with finishDialog in hideProgress.
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }


    @Override
    public void showWishCategory2(WishListBean wishListBean, boolean isRefresh) {
        // Stops the load-more animation before anything else, so it also stops when the result is
        // null.
        sm_refresh.finishLoadMore();
        if (wishListBean == null) {
            return;
        }
        sm_refresh.setVisibility(View.VISIBLE);
        ll_empty.setVisibility(View.GONE);
        if (isRefresh) {
            // A total of zero hides the list, shows the empty view and turns off load-more.
            if (wishListBean.getTotalCount() == 0) {
                ll_empty.setVisibility(View.VISIBLE);
                sm_refresh.setEnableLoadMore(false);
                sm_refresh.setVisibility(View.GONE);
                return;
            }
            wishListAdapter.setData(wishListBean.getWishList());
            // A page size under 20 is taken to mean there are no further pages; 12 turns load-more
            // off, 20 keeps it on.
            if (wishListBean.getPageSize() < 20) {
                sm_refresh.setEnableLoadMore(false);
            } else {
                sm_refresh.setEnableLoadMore(true);
            }
            page = 1;
        } else {
            wishListAdapter.addData(wishListBean.getWishList());
            // An empty appended page keeps page unchanged and tells the user there is no more
            // data.
            if (!wishListBean.getWishList().isEmpty()) {
                page++;
            } else {
                ToastUtil.showToast("没有更多数据了");
            }
        }
    }


    @Override
    public void showWishCategory2Error(int code, String msg) {
        // On error the load-more animation also stops, so the user can retry.
        sm_refresh.finishLoadMore();
        ToastUtil.showToast(msg);
    }

    @Override
    public NewWishWellFragmentPresenter initPresenter() {
        return new NewWishWellFragmentPresenter();
    }
}
