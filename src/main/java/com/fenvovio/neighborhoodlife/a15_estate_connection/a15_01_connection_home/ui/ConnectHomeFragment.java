/*
 * Shows one tab of connection cards as a paged list. onResume, and setUserVisibleHint when the tab
 * becomes visible while resumed, clears the adapter, reads the id and isExist arguments stored by
 * newInstance, and asks the presenter for page 1. The presenter answers through getConneByOneId or
 * getConneByOneIdError, which fill or extend HomeCardAdapter, switch between the list and the
 * empty layout, and end the load-more animation. When isExist is 0, card taps, the empty text and
 * the list footer lead through dialogs to the /a15/05/ui/PerfectNewActivity route; otherwise a
 * card tap opens the tapped user's page.
 */
package com.fenvovio.neighborhoodlife.a15_estate_connection.a15_01_connection_home.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.util.AuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_01_connection_home.adapter.HomeCardAdapter;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_01_connection_home.bean.HomeCardBean;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_01_connection_home.mvp.HomeFragmentContract;
import com.fenvovio.neighborhoodlife.a15_estate_connection.a15_01_connection_home.mvp.HomeFragmentPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

public class ConnectHomeFragment extends BaseMvpFragment<HomeFragmentPresenter> implements HomeFragmentContract.HomeFragmentView, View.OnClickListener {

    private static final String TITLE = "title";
    private static final String ID = "id";
    private static final String ISEXIST = "isExist";
    /**
     * 卡片列表
     */
    private RecyclerView rv_card;
    /**
     * 首页适配器
     */
    private HomeCardAdapter homeCardAdapter;
    /**
     * Last page shown; load-more asks for page + 1, and only a non-empty answer moves it forward,
     * so after an empty or failed page 2 the next pull asks for page 2 again.
     */
    private int page = 1;
    /**
     * Id sent with every request; refreshed from the arguments on each onResume, and used by the
     * load-more listener.
     */
    private String id_2 = "0";
    /**
     * Mode flag from the arguments; 0 selects the gated mode for clicks, the empty state and the
     * footer.
     */
    private int isExist = 0;
    private SmartRefreshLayout sm_refresh;

    private LinearLayout ll_empty;
    private TextView tv_empty;
    private View view_image;
    /**
     * Footer row shown under the cards only in the isExist == 0 mode; its text view opens the same
     * dialog as the empty text.
     */
    private View footerView;
    private TextView tv_foot;


    private void initData() {
        //获取用户登录标识
        String userId = (String) SpUtils.get("userId", "");
        homeCardAdapter = new HomeCardAdapter(mContext);
        rv_card.setAdapter(homeCardAdapter);
        // The userId captured above is read once when the view is built, so a login change takes
        // effect only after the view is recreated.
        homeCardAdapter.setOnItemClickListener(new HomeCardAdapter.HomeCardItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String id) {
                if (MultiClickUtil.isMultiClick()) {
                    return;
                }
                // In the isExist == 0 mode no card opens; the first dialog's callback opens
                // unCompelteDialog.
                if (isExist == 0) {
                    AuthorizedDialogUtils.getInstance().unauthorizedMDialog(getActivity(), new AuthorizedDialogUtils.CallBack() {
                        @Override
                        public void toCall() {
                            unCompelteDialog();
                        }
                    });

                    return;
                }

                // The tapped id is compared with the stored login id, so a tap on one's own card
                // opens the own-connection route and any other id opens the other-user route.
                if (userId.equals(id)) {
                    Postcard postcard = ARouter.getInstance().build("/a15/02/ui/MyConnetActivity");
                    postcard.withString("otherUserId", id);
                    postcard.navigation();
                } else {
                    Postcard postcard = ARouter.getInstance().build("/a15/03/ui/OtherConnetActivity");
                    postcard.withString("otherUserId", id);
                    postcard.navigation();
                }
            }
        });

        sm_refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                initNet(id_2, page + 1);
            }
        });
    }

    //获取网络数据
    private void initNet(String ids, int pageNo) {
        // Offline returns before the presenter is called, so no response arrives; the load-more
        // animation is ended here instead.
        if (!NetUtils.isConnected(mContext)) {
            ToastUtil.showToast("网络不可用");
            sm_refresh.finishLoadMore();
            return;
        }
        // An empty id sends no request; the load-more animation is not ended on this path.
        if (TextUtils.isEmpty(ids)) return;
        mPresenter.getConneByOneId(ids, pageNo);
    }

    /**
     * Arguments are read back in onResume, not in onCreate, so each resume uses the values stored
     * here.
     */
    public static ConnectHomeFragment newInstance(String title, String ids, int isExist) {
        ConnectHomeFragment Fragment = new ConnectHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TITLE, title);
        bundle.putString(ID, ids);
        bundle.putInt(ISEXIST, isExist);
        Fragment.setArguments(bundle);
        return Fragment;
    }

    @Override
    public void getConneByOneId(HomeCardBean data, boolean isRefresh) {
        // Ended first so the animation stops on every path, including a null answer.
        sm_refresh.finishLoadMore();
        if (data == null) return;
        sm_refresh.setVisibility(View.VISIBLE);
        ll_empty.setVisibility(View.GONE);
        // A refresh replaces the list and resets page to 1; a load-more appends. Load-more is
        // re-enabled first and switched off again below when fewer than 20 is reported as the page
        // size.
        if (isRefresh) {
            sm_refresh.setEnableLoadMore(true);
            if (isExist == 0) {
                // Empty first page in the isExist == 0 mode: the text is enabled so a tap reaches
                // onClick, the image is hidden and the list is hidden.
                if (data.getTotalCount()==0) {
                    ll_empty.setVisibility(View.VISIBLE);
                    view_image.setVisibility(View.GONE);
                    tv_empty.setText("完善资料·查看更多人脉 >>");
                    tv_empty.setTextSize(13);
                    tv_empty.setTextColor(Color.parseColor("#656A7A"));
                    tv_empty.setEnabled(true);
                    sm_refresh.setEnableLoadMore(false);
                    sm_refresh.setVisibility(View.GONE);
                    return;
                }
                homeCardAdapter.setData(data.getDataList());
                if (data.getPageSize() < 20)
                    sm_refresh.setEnableLoadMore(false);
                page = 1;
                // Footer is attached only in this mode and removed in the other, so switching
                // modes between refreshes does not leave a stale footer.
                homeCardAdapter.setFooterView(footerView);
            } else {
                // Empty first page in the other mode: image shown, text disabled so it takes no
                // taps.
                if (data.getTotalCount()==0)  {
                    ll_empty.setVisibility(View.VISIBLE);
                    view_image.setVisibility(View.VISIBLE);
                    tv_empty.setTextSize(14);
                    tv_empty.setTextColor(Color.parseColor("#999999"));
                    tv_empty.setText("暂无数据");
                    tv_empty.setEnabled(false);
                    sm_refresh.setEnableLoadMore(false);
                    sm_refresh.setVisibility(View.GONE);
                    return;
                }
                homeCardAdapter.setData(data.getDataList());
                if (data.getPageSize() < 20)
                    sm_refresh.setEnableLoadMore(false);
                page = 1;
                homeCardAdapter.delFooterView();
            }

        } else {
            // The page counter rises only when the appended list is non-empty.
            homeCardAdapter.addData(data.getDataList());
            if (!data.getDataList().isEmpty())
                page++;
            else
                ToastUtil.showToast("没有更多数据了");
        }
    }

    @Override
    public void getConneByOneIdError(int errorCode, String msg) {
        // page is left unchanged, so the next pull retries the same page.
        sm_refresh.finishLoadMore();
        ToastUtil.showToast(msg);
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_fragment_a15_01_card;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        // Attached before initData so presenter callbacks have a view to reach.
        mPresenter.attachView(this);
        rv_card = view.findViewById(R.id.rv_card);
        sm_refresh = view.findViewById(R.id.sm_refresh);
        ll_empty = view.findViewById(R.id.ll_empty);
        tv_empty = ll_empty.findViewById(R.id.tv_empty);
        view_image = ll_empty.findViewById(R.id.view_image);
        //RecyclerView层
        rv_card.setLayoutManager(new LinearLayoutManager(rv_card.getContext()));
        // Inflated with rv_card as parent but not attached, so the footer gets RecyclerView layout
        // params before the adapter places it.
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.neighborhoodlife_item_a15_01_foot, rv_card, false);
        tv_foot = footerView.findViewById(R.id.tv_foot);

        tv_foot.setOnClickListener(this);
        tv_empty.setOnClickListener(this);
        // Runs last because it needs rv_card and sm_refresh already found.
        initData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both the empty text and the footer text lead, after the same dialog callback, to the
        // same route.
        if (id == R.id.tv_empty) {
            if (MultiClickUtil.isMultiClick()) {
                return;
            }
            AuthorizedDialogUtils.getInstance().unauthorizedMDialog(getActivity(), new AuthorizedDialogUtils.CallBack() {
                @Override
                public void toCall() {
                    ARouter.getInstance().build("/a15/05/ui/PerfectNewActivity").navigation();
                }
            });
        } else if (id == R.id.tv_foot) {
            if (MultiClickUtil.isMultiClick()) {
                return;
            }
            AuthorizedDialogUtils.getInstance().unauthorizedMDialog(getActivity(), new AuthorizedDialogUtils.CallBack() {
                @Override
                public void toCall() {
                    ARouter.getInstance().build("/a15/05/ui/PerfectNewActivity").navigation();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the visible tab reloads; the list is cleared before page 1 is requested so a stale
        // list is not shown.
        if (getUserVisibleHint()) {
            if (homeCardAdapter != null)
                homeCardAdapter.clearData();
            id_2 = getArguments().getString(ID);
            isExist = getArguments().getInt(ISEXIST, 0);
            initNet(id_2, 1);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible while already resumed gets no lifecycle onResume, so it is called here
        // to load the tab.
        if (isVisibleToUser && isResumed()) {
            onResume();
        }
    }

    @Override
    public HomeFragmentPresenter initPresenter() {
        return new HomeFragmentPresenter();
    }

    // 完善资料提示框.
    public void unCompelteDialog() {
        CommomDialog dialog = new CommomDialog(mContext, 0, "完善资料，方可获取更多人脉", new
                CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        // Both buttons dismiss the dialog; only confirm navigates first.
                        if (confirm) {
                            //完善资料.
                            ARouter.getInstance().build("/a15/05/ui/PerfectNewActivity").navigation();
                            dialog.dismiss();
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
        dialog.setPositiveButton("去完善");
        dialog.setNegativeButton("取消");
        dialog.setTitle("完善资料").show();
    }

}
