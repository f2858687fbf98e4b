/*
 * Shows the more-circles screen: two lists of circles for the estate id stored in preferences,
 * with links to search, my circles and circle creation. Both lists are requested through the
 * presenter on every resume, and the results arrive in newMyCircle and showNeighborLikes, which
 * fill the two adapters. Tapping an item's button records which list it came from in typeBtn and
 * asks the presenter to operate on that circle; showOperateCircle then reloads only that list. The
 * presenter brackets requests with showProgress and hideProgress, which open and close a loading
 * dialog.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.ui;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.adapter.NeighborLikeAdapter;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.adapter.NewCircleAdapter;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.bean.NeighborLike;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.bean.NewCircleBean;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.bean.SuperCircle;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.mvp.MoreCircleContract;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_03_more_circle.mvp.MoreCirclePresenter;

import java.util.List;

/**
 * 更多圈子页面
 */
@Route(path = "/a04/03/ui/CircleMoreActivity")
public class CircleMoreActivity extends BaseMvpActivity<MoreCirclePresenter> implements MoreCircleContract.MoreCircleView {
    /**
     * toolbar
     */
    private TitleBarView toolbar_circle_more;

    /**
     * 搜索栏
     */
    private LinearLayout ll_search;
    /**
     * 我的圈子
     */
    private RelativeLayout rl_my_circle;

    /**
     * 新上圈
     */
    private RecyclerView rl_neighbor_like;

    /**
     * 超级圈
     */
    private RecyclerView rl_super_circle;

    /**
     * 邻居超赞刷新
     */
    private LinearLayout ll_like_refresh;
    /**
     * 超级圈刷新
     */
    private LinearLayout ll_super_refresh;

    /**
     * 邻居喜欢根布局
     */
    private LinearLayout ll_like_root;
    /**
     * 邻居超赞适配器
     */
    private NeighborLikeAdapter neighborLikeAdapter;
    /**
     * 新上圈适配器
     */
    private NewCircleAdapter newCircleAdapter;

    /**
     * toolbar属性
     */
    protected int type = 0;

    /**
     * 小区ID
     */
    private String estateId = (String) SpUtils.get("estateId", "");

    /**
     * Records which list's button started the last operate request: 1 for the adapter in
     * rl_neighbor_like, 2 for the one in rl_super_circle, -1 before any tap. showOperateCircle
     * reloads the first list only for 1 and the second list for every other value.
     */
    private int typeBtn = -1;

    /**
     * Adapter position of the item whose button was tapped last, set together with typeBtn; -1
     * until a button is tapped.
     */
    private int pos = -1;

    private static final String TAG = "CircleMoreActivity";

    @Override
    public MoreCirclePresenter initPresenter() {
        return new MoreCirclePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a04_03_circle_more;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both lists reload on each resume, so returning from the detail, create or my-circle
        // screens shows fresh data; when offline a toast is shown and neither request is sent,
        // leaving whatever the adapters already hold.
        if(!NetUtils.isConnected(this)){
            ToastUtil.showToast("当网络不可用");
            return;
        }
        //获新上圈数据
        mPresenter.newMyCircle(estateId);
        //获取邻居喜欢数据
        mPresenter.getNeighborLikes(estateId);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Order matters: initListener and initData use the views that initUI looks up, so calling
        // them first would dereference null fields.
        initTitleBar();
        initUI();
        initListener();
        initData();
    }

    /**
     * 初始化顶部标题栏
     */
    private void initTitleBar() {
        toolbar_circle_more = (TitleBarView) findViewById(R.id.toolbar_circle_more);
        if (toolbar_circle_more != null) {
            type = toolbar_circle_more.getStatusBarModeType();
            // When the title bar reports a status bar mode type of zero or less, the status area
            // is given an explicit alpha.
            if (type <= 0) {
                toolbar_circle_more.setStatusAlpha(102);
            }
            toolbar_circle_more.setTitleMainText("更多圈子")
                    .setTitleMainTextColor(ContextCompat.getColor(this, R.color.color_333333))
                    .setLeftTextDrawable(R.drawable.common_arrows_l)
                    .setOnLeftTextClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Setting RESULT_OK before finishing lets a caller that started this
                            // screen for a result treat the back tap as success.
                            setResult(RESULT_OK);
                            finish();
                        }
                    }).setRightText("创建圈子")
                    .setRightTextSize(14)
                    .setRightTextColor(ContextCompat.getColor(this, R.color.color_333333))
                    .setOnRightTextClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Opens the create-circle screen, passing from = 1 as an int extra.
                            ARouter.getInstance()
                                    .build("/a04/06/ui/CreateCircleActivity")
                                    .withInt("from", 1)
                                    .navigation();
                        }
                    });
        }
    }

    /**
     * 初始化UI
     */
    private void initUI() {
        ll_search = (LinearLayout) findViewById(R.id.ll_search);
        rl_my_circle = (RelativeLayout) findViewById(R.id.rl_my_circle);
        rl_neighbor_like = (RecyclerView) findViewById(R.id.rl_neighbor_like);
        rl_super_circle = (RecyclerView) findViewById(R.id.rl_super_circle);
        ll_like_refresh = (LinearLayout) findViewById(R.id.ll_like_refresh);
        ll_super_refresh = (LinearLayout) findViewById(R.id.ll_super_refresh);
        ll_like_root = (LinearLayout) findViewById(R.id.ll_like_root);

    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        //搜索
        ll_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/a04/03/ui/SearchCircleActivity")
                        .navigation();
            }
        });
        //我的圈子
        rl_my_circle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance()
                        .build("/a04/07/ui/MyCircleActivity")
                        .navigation();
            }
        });
        //超级圈刷新
        ll_super_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!NetUtils.isConnected(CircleMoreActivity.this)){
                    ToastUtil.showToast("当网络不可用");
                    return;
                }
                // This refresh requests the neighbor-likes data, which initData binds to
                // rl_super_circle.
                mPresenter.getNeighborLikes(estateId);
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //新上圈
        newCircleAdapter = new NewCircleAdapter(this);
        // The view named rl_neighbor_like is given the new-circle adapter, so newMyCircle results
        // appear here.
        rl_neighbor_like.setLayoutManager(new LinearLayoutManager(this));
        rl_neighbor_like.setAdapter(newCircleAdapter);
        newCircleAdapter.setOnItemClickListener(new NewCircleAdapter.NeighborLikeItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String circleId) {
                ARouter.getInstance()
                        .build("/a04/02/ui/CircleDetailsNewActivity")
                        .withString("circleId",circleId)
                        .navigation();
            }
        });
        newCircleAdapter.setOnBtnClickListener(new NewCircleAdapter.NeighborLikeBtnClickListener() {
            @Override
            public void onBtnClick(View view, int position, String circleId) {
                if(!NetUtils.isConnected(CircleMoreActivity.this)){
                    ToastUtil.showToast("当网络不可用");
                    return;
                }
                // typeBtn 1 marks this list, so a successful operation reloads only the new-circle
                // data.
                typeBtn = 1;
                pos = position;
                mPresenter.operateCircle(estateId,circleId);
            }
        });
        //邻居喜欢
        neighborLikeAdapter = new NeighborLikeAdapter(this);
        rl_super_circle.setLayoutManager(new LinearLayoutManager(this));
        rl_super_circle.setAdapter(neighborLikeAdapter);
        neighborLikeAdapter.setOnItemClickListener(new NeighborLikeAdapter.NeighborLikeItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String circleId) {
                ARouter.getInstance()
                        .build("/a04/02/ui/CircleDetailsNewActivity")
                        .withString("circleId",circleId)
                        .navigation();
            }
        });
        neighborLikeAdapter.setOnBtnClickListener(new NeighborLikeAdapter.NeighborLikeBtnClickListener() {
            @Override
            public void onBtnClick(View view, int position, String circleId) {
                if(!NetUtils.isConnected(CircleMoreActivity.this)){
                    ToastUtil.showToast("当网络不可用");
                    return;
                }
                // typeBtn 2 makes showOperateCircle reload the neighbor-likes list after success.
                typeBtn = 2;
                pos = position;
                mPresenter.operateCircle(estateId,circleId);
            }
        });
    }

    @Override
    public void showNeighborLikes(List<NeighborLike> list) {
        // A null or empty result clears the adapter and hides the whole section; any non-empty
        // list replaces the adapter data and makes the section visible again.
        if (null != list && !list.isEmpty()) {
            ll_like_root.setVisibility(View.VISIBLE);
            neighborLikeAdapter.setData(list);
        } else {
            neighborLikeAdapter.clearData();
            ll_like_root.setVisibility(View.GONE);
        }
    }

    @Override
    public void showNeighborLikesError(int code, String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void showSuperCircle(List<SuperCircle> list) {
    }

    @Override
    public void showSuperCircleError(int code, String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void showOperateCircle() {
        // Only the list whose button started the operation is reloaded; any typeBtn other than 1
        // falls through to the neighbor-likes request.
        if(typeBtn == 1){
            mPresenter.newMyCircle(estateId);
        }else {
            mPresenter.getNeighborLikes(estateId);
        }
    }

    @Override
    public void showOperateCircleError(int code, String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void newMyCircle(List<NewCircleBean> list) {
        // Unlike showNeighborLikes, a null or empty result is ignored here, so the previous items
        // stay on screen.
        if (null != list && !list.isEmpty()) {
            newCircleAdapter.setData(list);
        }
    }

    @Override
    public void newMyCircleError(int code, String messaage) {
        ToastUtil.showToast(messaage);
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // The loading dialog is created after the base class handling; hideProgress closes it with
        // finishDialog.
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }


}
