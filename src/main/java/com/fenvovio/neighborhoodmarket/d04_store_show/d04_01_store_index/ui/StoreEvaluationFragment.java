/*
 * Shows a store's paged comment list and lets the user vote a comment useful or not useful. The
 * host StoreInexActivity's presenter does all loading: finishCreateView asks for page 1 and hides
 * both the list and the empty layout, and the presenter answers through finishData or
 * finishDataError. A vote records the tapped position in mSetEvaluationPos and waits for
 * finishEvaluationUseFul to update that row in place. flashData re-requests page 1 on demand, and
 * load-more asks for page + 1.
 */
package com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.ui;

import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenvovio.baselibrary.base.BaseFragment;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.neighborhoodmarket.R;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.adapter.storeevaluation.StoreEvaluationAdapter;
import com.fenvovio.neighborhoodmarket.d04_store_show.d04_01_store_index.bean.StoreEvaluationShowBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StoreEvaluationFragment extends BaseFragment {


    private RecyclerView rvStoreEvaluation;
    private SmartRefreshLayout mRefreshLayout;
    private StoreEvaluationAdapter mAdapter;
    private NestedScrollView empty;

    /**
     * Last page shown. It is set back to 1 on a full reload and advanced only when a load-more
     * page brings rows, so a failed or empty load-more asks for the same next page again.
     */
    private int page = 1;
    private boolean isRefresh = false;
    /**
     * Only one pending vote position is held, so a second vote sent before the first reply
     * overwrites it.
     */
    private int mSetEvaluationPos;

    @Override
    public int getLayoutResId() {
        return R.layout.neighborhoodmarket_fragment_d04_01_store_evalucation;
    }

    @Override
    public void finishCreateView(Bundle state) {
        mRefreshLayout = getView().findViewById(R.id.srl_Refresh);
        empty = getView().findViewById(R.id.scroll_empty);

        rvStoreEvaluation = getView().findViewById(R.id.rv_store_evaluation);
        // A span count of 1 makes the grid a single column.
        rvStoreEvaluation.setLayoutManager(new GridLayoutManager(getContext(), 1));

        mAdapter = new StoreEvaluationAdapter();
        rvStoreEvaluation.setAdapter(mAdapter);

        //上拉加载更多---------------------------------------------------------------------
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                ((StoreInexActivity) getActivity()).mPresenter.getStoreEvaluationShow(page + 1);
            }
        });

        mAdapter.setOnItemClick(new StoreEvaluationAdapter.ItemClick() {
            @Override
            public void unuseful(String commentId, int isClick, int pos) {
                // Values above 0 are skipped so an item is not voted on twice; the position is
                // kept for finishEvaluationUseFul.
                if (isClick > 0) {
                    return;
                }
                mSetEvaluationPos = pos;
                ((StoreInexActivity) getActivity()).mPresenter.postEvaluationUseFul(commentId, 2);
            }

            @Override
            public void useful(String commentId, int isClick, int pos) {
                if (isClick > 0) {
                    return;
                }
                mSetEvaluationPos = pos;
                ((StoreInexActivity) getActivity()).mPresenter.postEvaluationUseFul(commentId, 1);

            }

        });




        ((StoreInexActivity) getActivity()).mPresenter.getStoreEvaluationShow(page);

        //隐藏空布局和列表
        mRefreshLayout.setVisibility(View.GONE);
        empty.setVisibility(View.GONE);
    }


    /**
     * With finish true, the list is rebuilt from scratch. With finish false, rows are appended.
     * Both refresh and load-more indicators are stopped on every call, whichever one was running.
     */
    public void finishData(StoreEvaluationShowBean data, boolean finish) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        //显示列表和隐藏空布局
        mRefreshLayout.setVisibility(View.VISIBLE);
        empty.setVisibility(View.GONE);

        if (finish) {
            if (data.getTotalCount() == 0) {
                // Resetting no-more-data keeps load-more usable once the store later has comments.
                mRefreshLayout.setNoMoreData(false);
                mAdapter.clearData();
                //显示空布局
                mRefreshLayout.setVisibility(View.GONE);
                empty.setVisibility(View.VISIBLE);
                return;
            }
            // Adapter position 0 holds a Map header carrying "total" and "list" (shop labels).
            // Comments start at position 1, so comment i of getCommentList sits at adapter
            // position i + 1.
            ArrayList<Object> datas = new ArrayList<>();
            Map<String, Object> map = new HashMap<>();
            map.put("total", data.getTotalCount());
            map.put("list", data.getShopLabels());
            datas.add(map);
            datas.addAll(data.getCommentList());
            mAdapter.setData(datas);
            page = 1;
        } else {
            ArrayList<Object> datas = new ArrayList<>();
            datas.addAll(data.getCommentList());
            mAdapter.addData(datas);
            // For example, with page 1 shown and a 10-row reply, page becomes 2. An empty reply
            // leaves page at 1 and shows a no-more-data toast.
            if (!data.getCommentList().isEmpty()) {
                page = page + 1;
            } else {
                ToastUtil.showToast("没有更多数据了");
            }
        }
    }

    public void finishDataError() {
        if (isRefresh) {
            mRefreshLayout.finishRefresh();
        }
        mRefreshLayout.finishLoadMore();
    }

    public void finishEvaluationUseFul(int clickType) {
        // mSetEvaluationPos comes from a comment row's click, so the cast expects a comment bean
        // rather than the header Map. Counts are bumped locally instead of reloading the page.
        StoreEvaluationShowBean.CommentListBean bean1 = (StoreEvaluationShowBean.CommentListBean) mAdapter.getData().get(mSetEvaluationPos);
        bean1.setIsClick(clickType);
        if (clickType == 1) {
            bean1.setOkSum(bean1.getOkSum() + 1);
        } else if (clickType == 2) {
            bean1.setNgSum(bean1.getNgSum() + 1);

        }
        mAdapter.notifyItemChanged(mSetEvaluationPos);
    }

    public void flashData() {
        // Without a connection, no refresh animation starts and no request is sent.
        if (!NetUtils.isConnected(getContext())) {
            ToastUtil.showToast("当前网络不可用");
            return;
        }
        mRefreshLayout.autoRefresh();
        ((StoreInexActivity) getActivity()).mPresenter.getStoreEvaluationShow(1);
        isRefresh = true;

    }
}
