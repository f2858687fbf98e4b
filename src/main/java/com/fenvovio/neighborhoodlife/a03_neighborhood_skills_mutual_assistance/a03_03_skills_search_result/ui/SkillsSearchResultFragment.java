/*
 * One results page of the search screen, listing either skill results or mutual-help results in a
 * RecyclerView inside a SmartRefreshLayout. newInstance stores the tab title, search text and
 * index as arguments. initView attaches the presenter and asks the hosting
 * SkillsSearchResultActivity to run the search, so the fragment must live in that activity. The
 * presenter replies through getData for skills, shown all at once with load-more off, or through
 * showData for mutual help, which pages using the page field. The activity resets page to 1 before
 * each search, and the load-more listener raises it.
 */
package com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_03_skills_search_result.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.util.CommonToPersonalIndexUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.im.IMClient;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_03_skills_search_result.adapter.SkillsHelpSearchAdapter;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_03_skills_search_result.adapter.SkillsSearchResultAdapter;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_03_skills_search_result.bean.SkillHelpSearchBean;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_03_skills_search_result.bean.SkillSearchBean;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_03_skills_search_result.mvp.SkillsSearchResultFragmentContact;
import com.fenvovio.neighborhoodlife.a03_neighborhood_skills_mutual_assistance.a03_03_skills_search_result.mvp.SkillsSearchResultFragmentPresenter;
import com.fenvovio.smartrefresh.SmartRefreshLayout;
import com.fenvovio.smartrefresh.api.RefreshLayout;
import com.fenvovio.smartrefresh.listener.OnLoadmoreListener;

import java.util.List;

public class SkillsSearchResultFragment extends BaseMvpFragment<SkillsSearchResultFragmentPresenter>
        implements SkillsSearchResultFragmentContact.SkillsSearchResultFragmentView {
    private SmartRefreshLayout rf;
    private RecyclerView rv;
    private LinearLayout llHint;
    private static final String SEARCH = "search";
    private static final String TITLE = "tabTitle";
    private static final String HOTTYPE = "categoryType";
    /**
     * Taken from the arguments once; later edits in the activity's box do not reach it, so
     * load-more keeps using the original text.
     */
    private String search = "";
    /**
     * Package-private so the activity can reset it. At 1, the next showData replaces the list;
     * above 1, it appends.
     */
    int page = 1;
    private SkillsSearchResultAdapter skillsSearchResultAdapter;
    private SkillsHelpSearchAdapter helpSearchAdapter;
    private String estateId = (String) SpUtils.get("estateId", "");

    public SkillsSearchResultFragment() {
    }

    /**
     * param1 is the title that the activity's tabTitle compares. hottype is stored under
     * "categoryType" but is not read in this class.
     */
    public static SkillsSearchResultFragment newInstance(String param1, String search, int hottype) {
        SkillsSearchResultFragment fragment = new SkillsSearchResultFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, param1);
        args.putString(SEARCH, search);
        args.putInt(HOTTYPE, hottype);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public SkillsSearchResultFragmentPresenter initPresenter() {
        return new SkillsSearchResultFragmentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_a03_03_fragement;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Attached first, because the activity's tabTitle, called below, uses mPresenter.
        mPresenter.attachView(this);
        rf = view.findViewById(R.id.a03_03_rf);
        rv = (RecyclerView) view.findViewById(R.id.a03_03_fragement_rv);
        llHint = (LinearLayout) view.findViewById(R.id.a03_03_llHint);
        // The search then goes through the activity, which queries the fragment at the pager's
        // current index; that may not be this one.
        search = getArguments().getString(SEARCH);
        ((SkillsSearchResultActivity) getActivity()).tabTitle(search);
        initData();
    }

    private void initData() {
        // Each pull-up raises page and always asks for mutual help; for example, after the first
        // reply a pull requests page 2. getData turns load-more off, so the skills page does not
        // reach this.
        rf.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                mPresenter.getMutualHelpSearch(search, estateId, page);
            }
        });

    }

    @Override
    public void getData(List<SkillSearchBean> bean) {

        // A new adapter is made on every call, so each skills reply replaces the earlier list.
        // Null or empty results show the hint, and no click listener is set.
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        skillsSearchResultAdapter = new SkillsSearchResultAdapter();
        rv.setAdapter(skillsSearchResultAdapter);
        rv.setLayoutManager(manager);
        rf.setEnableLoadmore(false);
        if (bean == null) {
            llHint.setVisibility(View.VISIBLE);
        } else {
            if (bean.size() == 0) {
                llHint.setVisibility(View.VISIBLE);
            } else {
                llHint.setVisibility(View.GONE);
                skillsSearchResultAdapter.addData(bean);
                skillsSearchResultAdapter.setOnItemClickListener(new SkillsSearchResultAdapter.OnItemClickListener() {
                    @Override
                    public void chat(String uid, String nickName) {
                        // Chat opens an IM session with the item's uid and nickname, while a plain
                        // tap opens that user's personal page.
                        IMClient.single().start(uid, nickName);
                    }

                    @Override
                    public void onClick(String uid) {
                        CommonToPersonalIndexUtils.getInstance().go(uid);
                    }
                });
            }
        }

    }

    @Override
    public void showData(SkillHelpSearchBean bean) {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        // A new adapter is made on the first page only, so on later pages addData extends the
        // existing list.
        if (helpSearchAdapter == null || page == 1) {
            helpSearchAdapter = new SkillsHelpSearchAdapter();
            rv.setLayoutManager(manager);
            rv.setAdapter(helpSearchAdapter);
        }
        //调用完成加载更多
        rf.finishLoadmore();
        // Example: page 1 with pageSize 12 replaces the list and turns load-more off, since 12 is
        // below 20. Page 2 with pageSize 0 only toasts and returns, keeping the list and skipping
        // the listener below.
        if (bean.getTotalCount() == 0) {
            llHint.setVisibility(View.VISIBLE);
            rf.setEnableLoadmore(false);
        } else {
            llHint.setVisibility(View.GONE);
            if (bean.getPageSize() < 20) {
                rf.setEnableLoadmore(false);
            }
            if (page == 1) {
                helpSearchAdapter.setData(bean.getHelpList());
            } else if (page > 1) {
                if (bean.getPageSize() == 0) {
                    ToastUtil.showToast("没有更多数据了...");
                    return;
                } else {
                    helpSearchAdapter.addData(bean.getHelpList());
                }
            }
            // Set again on every reply; a tap opens the mutual-help details page for the item's
            // topicSkillId.
            helpSearchAdapter.setOnItemClickListener(new SkillsHelpSearchAdapter.OnItemClickListener() {
                @Override
                public void jump(String topicSkillId) {
                    ARouter.getInstance().build("/a03/09/MutualAssistanceDetailsActivity")
                            .withString("topicSkillId", topicSkillId)
                            .navigation();
                }
            });
        }
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // The loading dialog is shown in addition to the base class's handling and is closed in
        // hideProgress.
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
    }
}
