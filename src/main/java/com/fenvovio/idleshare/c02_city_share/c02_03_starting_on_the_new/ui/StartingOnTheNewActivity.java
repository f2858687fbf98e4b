/*
 * Shows the new-arrivals screen: a title bar, an image carousel and a paged goods list with
 * load-more. initViews binds the presenter and looks up the views. If the network is up, it asks
 * for the carousel and page 1, then wires the title bar and the list. Responses come back through
 * the view callbacks: showData fills the banner, getData replaces or appends list items and
 * decides whether load-more stays enabled, and showError rolls back a failed load-more. The page
 * field is the counter that the load-more listener, getData and showError all read or change.
 */
package com.fenvovio.idleshare.c02_city_share.c02_03_starting_on_the_new.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.binner.Banner;
import com.fenvovio.binner.listener.OnBannerListener;
import com.fenvovio.binner.loader.ImageLoader;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c02_city_share.c02_03_starting_on_the_new.adapter.NewGoodsInfoAdapter;
import com.fenvovio.idleshare.c02_city_share.c02_03_starting_on_the_new.bean.CarouselImageBean;
import com.fenvovio.idleshare.c02_city_share.c02_03_starting_on_the_new.bean.NewGoodsInfoBean;
import com.fenvovio.idleshare.c02_city_share.c02_03_starting_on_the_new.mvp.StartingOnTheNewContract;
import com.fenvovio.idleshare.c02_city_share.c02_03_starting_on_the_new.mvp.StartingOnTheNewPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 首发上新
 */

public class StartingOnTheNewActivity extends BaseMvpActivity<StartingOnTheNewPresenter> implements StartingOnTheNewContract.StartingOnTheNewView {
    private TitleBarView titleBarView;//标题视图
    private Banner banner;//轮播视图
    private SmartRefreshLayout refreshLayout;//刷新和加载更多视图
    private RecyclerView rv;//列表视图
    private RelativeLayout rlHint;//列表无数据提示视图
    private TextView tv;//文字视图
    private int page = 1;//当前页数
    private NewGoodsInfoAdapter mAdapter;//列表数据适配器


    @Override
    public int getLayoutId() {
        return R.layout.idleshare_c02_03_activity_starting_on_the_new;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Attaches before any request, so the presenter's getIView() checks find this activity
        // when responses arrive.
        mPresenter.attachView(this);//绑定P层
        titleBarView = (TitleBarView) findViewById(R.id.c02_03_titleBar);
        banner = (Banner) findViewById(R.id.c02_03_banner);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.c02_03_refresh);
        rv = (RecyclerView) findViewById(R.id.c02_03_rv);
        rlHint = (RelativeLayout) findViewById(R.id.c02_03_rlHint);
        tv = (TextView) findViewById(R.id.c02_03_tv);

        //判断网络状态
        if (!NetUtils.isConnected(this)) {
            // Returning here skips both requests and initData. While offline, the title bar gets
            // no text or back action, and the list gets no adapter or load-more listener.
            ToastUtil.showToast("当前网络不可用！");
            return;
        }

        // The value 7 is passed through unchanged as the carouesType request value.
        mPresenter.getCarouselImage(7);//获取轮播图
        mPresenter.getNewGoods(page);//获取商品列表

        initData();//逻辑代码
    }

    //逻辑代码
    private void initData() {
        initTitleBar();//设置标题视图
        initRv();//设置列表视图
    }


    //设置列表视图
    private void initRv() {
        //设置布局管理器
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv.setLayoutManager(manager);

        //设置适配器
        mAdapter = new NewGoodsInfoAdapter();
        rv.setAdapter(mAdapter);

        // Routes by the type reported for the clicked item: 0 opens /c01/07/goodsDetail, 1 opens
        // /c01/04/goodsDetail, and any other value opens /c02/05/goodsDetail. Each route receives
        // the same goodsId and goodsType extras, with goodsType equal to that type.
        mAdapter.setOnItemClickListener(new NewGoodsInfoAdapter.OnItemClickListener() {
            @Override
            public void onClick(String id, int carouesType) {
                if (carouesType == 0) {
                    //去7号详情页面
                    Postcard postcard = ARouter.getInstance().build("/c01/07/goodsDetail");
                    postcard.withString("goodsId", id);
                    postcard.withInt("goodsType", carouesType);
                    postcard.navigation();
                } else if (carouesType == 1) {
                    //去4号详情页面
                    Postcard postcard = ARouter.getInstance().build("/c01/04/goodsDetail");
                    postcard.withInt("goodsType", carouesType);
                    postcard.withString("goodsId", id);
                    postcard.navigation();
                } else {
                    //去5号详情页面
                    Postcard postcard = ARouter.getInstance().build("/c02/05/goodsDetail");
                    postcard.withString("goodsId", id);
                    postcard.withInt("goodsType", carouesType);
                    postcard.navigation();
                }
            }
        });

        //设置加载更多
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request; showError rolls it back if the load-more
                // fails, so the same page is requested on the next attempt.
                page++;
                // Each load-more goes through getNewGoods, so it also opens the loading dialog
                // until the response arrives.
                mPresenter.getNewGoods(page);
            }
        });
    }


    //设置标题视图
    private void initTitleBar() {
        if (titleBarView == null) {
            return;
        }
        titleBarView.getStatusBarModeType();
        titleBarView.setStatusColor(Color.parseColor("#FF9A3B"));

        //设置标题视图
        titleBarView.setTitleMainText("首发上新")
                .setTitleMainTextColor(Color.WHITE)
                .setTitleMainTextSize(18f)
                .setLeftTextDrawable(R.drawable.idleshare_back)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
    }

    /**
     * 加载主页面的商品列表
     */
    @Override
    public void getData(NewGoodsInfoBean newGoodsInfoBean) {
        //刷新或加载更多成功
        refreshLayout.finishLoadMore();
        //如果为空，设置视图
        if (newGoodsInfoBean.getTotalCount() == 0) {
            //显示没有数据
            tv.setVisibility(View.GONE);
            // An empty result (total count 0) hides the list and its text view and shows the hint
            // instead. Load-more is disabled so no further pages are requested.
            rlHint.setVisibility(View.VISIBLE);
            rv.setVisibility(View.GONE);
            refreshLayout.setEnableLoadMore(false);
        } else {
            //不足一页时关闭加载更多
            if (newGoodsInfoBean.getPageSize() < 20) {
                // Compares the response's page size with 20. For example, pageSize 12 turns
                // load-more off, while 20 leaves it on. Nothing in this class turns it back on.
                refreshLayout.setEnableLoadMore(false);
            }
            //如果是第一页,正常加载数据
            if (page == 1) {
                // page is still 1 only for the initial request, so the adapter's contents are
                // replaced rather than appended.
                mAdapter.setData(newGoodsInfoBean.getGoodsList());
            } else {
                //加载更多
                if (newGoodsInfoBean.getGoodsList().size() == 0) {
                    // A later page with no items keeps what is already shown and only shows a
                    // toast. The page counter stays advanced.
                    ToastUtil.showToast("没有更多数据了...");
                    return;
                }

                mAdapter.addData(newGoodsInfoBean.getGoodsList());
            }
        }
    }

    /**
     * 加载轮播图
     */
    @Override
    public void showData(List<CarouselImageBean> list) {
        List<String> imageUrls = new ArrayList<>();
        banner.isAutoPlay(true);
        //添加数据
        for (CarouselImageBean bean : list) {
            // Each picUri is treated as a path under the server resource root: for example, picUri
            // "a.png" becomes SERVER_RESOURCE_URL + "a.png". An empty list gives the banner no
            // images.
            imageUrls.add(AppConfig.SERVER_RESOURCE_URL + bean.getPicUri());
        }

        //设置数据和图片加载器,点击事件,开始轮播
        banner.setImages(imageUrls)
                .setImageLoader(new ImageLoader() {
                    @Override
                    public void displayImage(Context context, Object path, ImageView imageView) {
                        // The banner hands back the path as an Object. Its string form goes to the
                        // base library's image loader, which fills the ImageView.
                        com.fenvovio.baselibrary.image.ImageLoader.loadImageView(context, path.toString(), imageView);
                    }
                })
                .setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        ToastUtil.showToast("待实现");
                    }
                })
                .start();
    }

    /**
     * 显示网络请求出错的提示
     */
    @Override
    public void showError(String msg) {
        super.showError(msg);
        // isLoading() is true only while a load-more is in progress, so a failed first-page or
        // carousel request leaves page unchanged. finishLoadMore(false) ends the pending load-more
        // as failed.
        if (refreshLayout != null && refreshLayout.isLoading()) {
            page--;
            refreshLayout.finishLoadMore(false);
        }
    }

    /**
     * 显示加载菊花
     */
    @Override
    public void showProgress() {
        // The base showProgress runs first, then a loading dialog opens. hideProgress closes that
        // dialog with finishDialog.
        super.showProgress();
        createLoadingDialog("正在加载...");
    }


    /**
     * 隐藏加载菊花
     */
    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }


    @Override
    public StartingOnTheNewPresenter initPresenter() {
        return new StartingOnTheNewPresenter();
    }
}
