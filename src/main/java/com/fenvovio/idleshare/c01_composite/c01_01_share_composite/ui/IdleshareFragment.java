/*
 * Hosts the sharing hall screen. It has a collapsing toolbar with a banner, a search entry, a
 * message icon with an unread dot and a publish button, plus a tab strip kept in step with a
 * ViewPager that holds a single neighbour-sharing page. initView finds the views, shifts the
 * banner and toolbar below the status bar and builds the pager. Each resume rereads the stored
 * state and unread flag and, when online, asks the presenter for banner images, which arrive in
 * getCarouselImage. Publishing is started for a result, so a successful publish refreshes the
 * neighbour page.
 */
package com.fenvovio.idleshare.c01_composite.c01_01_share_composite.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.util.AuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.StatusBarUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.binner.Banner;
import com.fenvovio.binner.listener.OnBannerListener;
import com.fenvovio.binner.loader.ImageLoader;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.adapter.ShareViewPagerAdapter;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.bean.ShareBinnerBean;
import com.fenvovio.mine.e07_share.e07_01_my_share.bean.TabEntity;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.mvp.ShareCompositeContract;
import com.fenvovio.idleshare.c01_composite.c01_01_share_composite.mvp.ShareCompositePresenter;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述： 共享馆复合界面
 */
public class IdleshareFragment extends BaseMvpFragment<ShareCompositePresenter> implements ShareCompositeContract.ShareCompositeView, View.OnClickListener {
    private Toolbar toolBar;
    private Banner banner;
    private LinearLayout ll_to_search;
    private ImageView iv_share_message;
    private TextView tv_red_msg;
    private CommonTabLayout share_home_tab_layout;
    private ViewPager share_home_view_pager;
    private CoordinatorLayout coordinator_layout;
    private ImageView iv_publish;

    private ShareViewPagerAdapter shareViewPagerAdapter;
    protected int type = 0;
    /**
     * Pager pages in the same order as mTitles. onActivityResult casts entry 0 to
     * NeiborShareFragment, so the first entry must stay of that type.
     */
    private List<Fragment> mFagments = new ArrayList<>();
    private String[] mTitles = {"邻里共享"};
    /**
     * Request code for the publish screen; onActivityResult acts only on results carrying it.
     */
    private final static int SHARE_REQUEST_CODE = 12289;//发布更多
    /**
     * Copied from the stored "state" value (0 when unset) in initView and again on every onResume.
     */
    private int state; //状态
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    //用于标记Tab切换位置
    private int tabPosition = 0;

    @Override
    public ShareCompositePresenter initPresenter() {
        return new ShareCompositePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.idleshare_fragment_composite;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        state = (int) SpUtils.get("state", 0);
        toolBar = view.findViewById(R.id.toolBar);
        banner = view.findViewById(R.id.banner);
        ll_to_search = view.findViewById(R.id.ll_to_search);
        iv_share_message = view.findViewById(R.id.iv_share_message);
        tv_red_msg = view.findViewById(R.id.tv_red_msg);
        share_home_tab_layout = view.findViewById(R.id.share_home_tab_layout);
        share_home_view_pager = view.findViewById(R.id.share_home_view_pager);
        coordinator_layout = view.findViewById(R.id.coordinator_layout);
        iv_publish = view.findViewById(R.id.iv_publish);

        ll_to_search.setOnClickListener(this);
        iv_share_message.setOnClickListener(this);
        iv_publish.setOnClickListener(this);

        // The banner's params are cast to CollapsingToolbarLayout.LayoutParams, a
        // FrameLayout.LayoutParams subclass. Its top margin becomes 45dp plus the status bar
        // height; at density 3 with a 72px status bar that is 135 + 72 = 207px, so the banner
        // starts below the toolbar.
        FrameLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) banner.getLayoutParams();
        layoutParams.topMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 45,
                getResources().getDisplayMetrics()) + TitleBarView.getStatusBarHeight();
        banner.setLayoutParams(layoutParams);
        initStatusBar();
        initData();
    }

    private void initData() {
        initViewPager();
    }

    private void initStatusBar() {
        //设置状态栏字体为深色
        if (StatusBarUtil.isSupportStatusBarFontChange()) {
            StatusBarUtil.setStatusBarDarkMode(getActivity());
        }
        //给toolBar与状态栏综合高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) toolBar.getLayoutParams();
            layoutParams.height += TitleBarView.getStatusBarHeight();
            toolBar.setPadding(0, TitleBarView.getStatusBarHeight(), 0, 0);
        }
    }

    private void initViewPager() {
        // Both lists are cleared first so a repeated call rebuilds the tabs and pages instead of
        // appending duplicates.
        mFagments.clear();
        mTabEntities.clear();
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
        }
        // Only the first title gets a page. mTitles, mTabEntities and mFagments must stay the same
        // length for tab indexes to match pager indexes.
        NeiborShareFragment neiborShareFragment = NeiborShareFragment.newInstance(mTitles[0]);
        mFagments.add(neiborShareFragment);
        shareViewPagerAdapter = new ShareViewPagerAdapter(getChildFragmentManager(), mFagments);
        share_home_view_pager.setAdapter(shareViewPagerAdapter);
        share_home_tab_layout.setTabData(mTabEntities);
        share_home_view_pager.setCurrentItem(tabPosition);
        share_home_tab_layout.setCurrentTab(tabPosition);

        // This listener and the page listener below sync tab and pager in both directions. Each
        // stores tabPosition so a rebuilt pager reopens the last chosen tab.
        share_home_tab_layout.setOnTabSelectListener(new OnTabSelectListener() {

            @Override
            public void onTabSelect(int position) {
                tabPosition = position;
                share_home_view_pager.setCurrentItem(tabPosition);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        share_home_view_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                tabPosition = i;
                share_home_tab_layout.setCurrentTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public void getCarouselImage(List<ShareBinnerBean> data) {
        // A null or empty list leaves the banner as it is. Each picUri is prefixed with
        // SERVER_RESOURCE_URL to form the full image address given to the banner.
        if (data != null && !data.isEmpty()) {
            List<String> list = new ArrayList<>();
            for (ShareBinnerBean binnerBean : data) {
                list.add(AppConfig.SERVER_RESOURCE_URL + binnerBean.getPicUri());
            }
            //设置banner图片
            banner.setImages(list)
                    //设置图片加载器
                    .setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            com.fenvovio.baselibrary.image.ImageLoader.loadImageView(context, path.toString(), imageView);
                        }
                    })
                    //设置点击事件
                    .setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            // Routes by banner index, not by image data: index 1 opens the
                            // wish-well route, and every other index opens the share web page with
                            // the WEB_VIEW_TYPE_204 constant as fromType.
                            if (position == 1) {
                                ARouter.getInstance()
                                        .build("/c06/01/ui/WishWellActivity")
                                        .navigation();
                            } else {
                                ARouter.getInstance()
                                        .build("/c01/10/ui/ShareWebActivity")
                                        .withString("fromType", AppConfig.WEB_VIEW_TYPE_204)
                                        .navigation();
                            }
                        }
                    })
                    //开始调用的方法，启动轮播图。
                    .start();
        }
    }

    @Override
    public void getCarouselImageError(int errorCode, String message) {
        ToastUtil.showToast(message);
    }

    /**
     * 判断消息是否是已读
     */
    public void isRedMsg() {
        // A stored msgState of 2 shows the unread dot; any other value, including the default 1
        // when nothing is stored, hides it.
        int msgState = (int) SpUtils.get("msgState", 1);
        if (msgState == 2) {
            tv_red_msg.setVisibility(View.VISIBLE);
        } else {
            tv_red_msg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        state = (int) SpUtils.get("state", 0);
        isRedMsg();
        // Offline, only the banner request is skipped; the state and unread dot above are still
        // refreshed.
        if (!NetUtils.isConnected(getActivity())) {
            ToastUtil.showToast("网络不可用");
            return;
        }
        mPresenter.getCarouselImage();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs only for a successful publish: it rechecks the unread dot and reloads the neighbour
        // page through refreshData(0).
        if (requestCode == SHARE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            isRedMsg();
            NeiborShareFragment neiborShareFragment = (NeiborShareFragment) mFagments.get(0);
            neiborShareFragment.refreshData(0);
        }
    }

    @Override
    public void onClick(View v) {
        // Drops rapid repeated taps so a double tap cannot open the same screen twice.
        if (MultiClickUtil.isMultiClick()) {
            return;
        }
        if (v.getId() == R.id.ll_to_search) {
            ARouter.getInstance().build("/c04/01/ui/ShareSearchActivity").navigation();
        } else if (v.getId() == R.id.iv_share_message) {
            ARouter.getInstance().build("/g06/01/messageCenter").navigation();
        } else if (v.getId() == R.id.iv_publish) {
            // The publish screen opens only from the dialog helper's toCall callback. It is
            // started for a result with SHARE_REQUEST_CODE so onActivityResult can react when it
            // returns.
            AuthorizedDialogUtils.getInstance().unauthorizedMDialog(getActivity(), new AuthorizedDialogUtils.CallBack() {
                @Override
                public void toCall() {
                    ARouter.getInstance().build("/c01/06/ui/SharePublishActivity")
                            .withInt("fromType", 1).navigation(getActivity(), SHARE_REQUEST_CODE);
                }
            });
        }
    }
}
