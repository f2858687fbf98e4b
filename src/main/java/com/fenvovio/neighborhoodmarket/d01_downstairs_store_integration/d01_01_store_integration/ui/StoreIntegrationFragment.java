/*
 * Builds a two-page store screen and keeps its lists in step with a presenter. Above the pages sit
 * a banner, a custom tab bar and a sliding order/card-package panel. onCreateView builds every
 * view, including two refresh layouts made in code that serve as the pager pages.
 * onActivityCreated then checks the stored login and the network before asking the presenter for
 * banners, the first store page (after a location lookup) and the first preference page. The
 * presenter's finish callbacks fill the adapters, and the page counters advance only when a
 * non-empty page arrives. Reselecting the store tab asks for shop types, whose result opens a
 * filter popup that reloads page one with the chosen type code.
 */
package com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.util.WithCallBackPermissionUtil;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.binner.BannerBean;
import com.fenvovio.binner.DownStoreBanner;
import com.fenvovio.binner.listener.OnBannerListener;
import com.fenvovio.binner.loader.ImageLoader;
import com.fenvovio.common.g05_location.g05_01_location.mvp.LocationFindPresenter;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.adapter.DownstairsStoreAdapter;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.adapter.FilterAdapter;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.adapter.PreferenceAreaAdapter;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.adapter.StoreIntegrationPagerAdapter;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.bean.DownStairsStoreDataBean;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.bean.ShopTypeBean;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.mvp.StoreIntegrationContract;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.mvp.StoreIntegrationPresenter;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.view.PreferenceAreaRecyclerViewItemDecoration;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.view.StoreIntegrationPop;
import com.fenvovio.neighborhoodmarket.d01_downstairs_store_integration.d01_01_store_integration.view.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 类描述：d01首页下面的“商店“界面
 */
public class StoreIntegrationFragment extends BaseMvpFragment<StoreIntegrationPresenter>
        implements StoreIntegrationContract.IStoreIntegrationView, View.OnClickListener, TabLayout.OnTabSelectedListener {

    private static final String TAG = StoreIntegrationFragment.class.getSimpleName();

    private DownStoreBanner mBanner;//头部广告位
    private TabLayout mTabLayout;//tablayout
    private ViewPager mPager;//viewpage
    private ImageView mMsg;//消息
    private View mSlidView;//在滚动时滑出的布局，显示/隐藏
    private View mGoOrder;//前往订单
    private View mGoCardPackage;//前往卡包
    private TextView mSearch;//搜索
    /**
     * Replaced by a new instance on every store-list request in initLocationAndData; onDestroy
     * releases whichever instance is current at that time.
     */
    private LocationFindPresenter mLocationPersenter;
    //location相关
    private boolean getLocationSuccess = false;
    /**
     * 店铺列表中点击item的位置
     */
    private int mItemPosition = -1;
    /**
     * 下面SmartRefreshLayout的lp
     */
    private SmartRefreshLayout.LayoutParams recyclerParams = new SmartRefreshLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * 滑动时隐藏的布局是否可以点击 滚动时不能触发点击事件
     */
    private static boolean mSlidCanClick = true;
    /***
     * tab相关
     */
    private TabLayout.Tab downstairsStoreTab;//楼下好店
    /**
     * Unlike the store tab, this tab's custom view is the TextView itself, built by getTabView, so
     * the tab callbacks cast it directly.
     */
    private TabLayout.Tab preferenceAreaTab; //特惠专区
    /**
     * 楼下好店下面的View
     */
    private SmartRefreshLayout mDownstairsStoreSRF;
    /**
     * Created in code by initUI rather than found in the layout; initData treats a null adapter on
     * it as the signal to build both adapters.
     */
    private RecyclerView mDownstairsStoreRecycler;
    /**
     * Built in initData, so finishDownStairsStoreData and onActivityResult depend on initData
     * having run before they are called.
     */
    private DownstairsStoreAdapter mDownstairsStoreAdapter;
    /**
     * 特惠专区下面的View
     */
    private SmartRefreshLayout mPreferenceAreaSRF;//特惠专区的刷新布局
    private RecyclerView mPreferenceAreaRecycler;//特惠专区的recyclerview
    private PreferenceAreaAdapter mPreferenceAreaAdapter;
    /**
     * 当前分类
     */
    private int mCurrentShopTab = SHOPTAB_ALL;


    /**
     * 当前下面界面页码
     */
    private int mDownPage = 1;
    /**
     * Number of the last preference page that loaded; load-more asks for this plus one, a refresh
     * result resets it to 1, and an empty page leaves it unchanged.
     */
    private int mPreferencePage = 1;
    /**
     * 界面的View
     */
    private View mView;
    private boolean receiver = false;

    /**
     * 店铺类型数据源
     */
    private List<ShopTypeBean> shopTypeList = new ArrayList<>();
    /**
     * 筛选dialog的recycler
     */
    private RecyclerView rl_filter;
    /**
     * Rebuilt each time openPopupFilter runs, together with its RecyclerView.
     */
    private FilterAdapter filterAdapter;
    /**
     * Index of the chosen filter entry, handed to the adapter to mark the selection;
     * pull-to-refresh resets it to 0, the inserted "all" entry.
     */
    private int filterPos = 0;
    /**
     * Type code of the chosen filter; load-more sends it so that later pages keep the same filter,
     * and pull-to-refresh clears it to an empty string.
     */
    private String filterPosType = "";
    /**
     * 小红点
     */
    private TextView tv_red_msg;

    /**
     * popwindow
     */
    public static PopupWindow popupWindowFilter ;//筛选
    /**
     * Created once in onCreateView, then reconfigured with an activity, a permission and a
     * callback before each phone call.
     */
    private WithCallBackPermissionUtil mPermissionUtils;


    /**
     * 所有店铺
     */
    private static final int SHOPTAB_ALL = 0;
    /**
     * 业主专属
     */
    private static final int SHOPTAB_OWNER = 1;
    /**
     * 楼下好店
     */
    private static final int SHOPTAB_DOWNSTAIRS = 2;
    /**
     * 附近店铺
     */
    private static final int SHOPTAB_NEAR = 3;
    private StoreIntegrationPop mPopFilter;

    @Override
    public int getLayoutId() {
        // onCreateView inflates this layout itself, instead of relying on any base-class
        // inflation.
        return com.fenvovio.neighborhoodmarket.R.layout.neighborhoodmarket_fragment_d01_01_store_integration;
    }
    @Override
    public void toast(String msg) {
        // The toast is skipped when no application instance is available.
        if (BaseApplication.getInstance() != null) {
            ToastUtil.showToast(msg);
        }
    }

    @Override
    public StoreIntegrationPresenter initPresenter() {
        // Supplies the presenter; onCreateView attaches this fragment to mPresenter as its view
        // before any request is made.
        return new StoreIntegrationPresenter();
    }

    /**
     * Requests only run when both stored credentials are non-empty and the network is up;
     * otherwise one toast explains why. The adapter setup below runs either way, so the lists
     * always exist even when nothing loads.
     */
    private void initData() {
        String userId = (String) SpUtils.get("userId", "");
        String tokenId = (String) SpUtils.get("tokenId", "");
        // Without a stored user id and token, nothing is loaded.
        boolean canLoad = true;
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(tokenId)){
            toast("请先登录");
            canLoad = false;
        } else if (!NetUtils.isConnected(getContext().getApplicationContext())) {
            toast("网络不可用");
            canLoad = false;
        }
        // Store-list type code "0" and page 1 for both lists; the later callbacks receive these as
        // refresh results and reset the page counters to 1.
        if (canLoad) {
            /**获取首页所有的banner信息*/
            mPresenter.getBannerData(userId,tokenId);
            /**获取店铺列表*/
            initNet(1,"0",1);
            /**特惠专区的数据*/
            mPresenter.getPreferenceAreaData(1);
        }

        // initUI creates fresh recyclers, so this block runs once per created view and wires both
        // adapters and layout managers together.
        if (mDownstairsStoreRecycler.getAdapter() == null) {
            /**楼下好店Fragment的LayoutManager*/
            mDownstairsStoreRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 1));
            mDownstairsStoreRecycler.setItemAnimator(new DefaultItemAnimator());
            mDownstairsStoreAdapter = new DownstairsStoreAdapter(this);
            mDownstairsStoreRecycler.setAdapter(mDownstairsStoreAdapter);
            mDownstairsStoreAdapter.setParentView(mDownstairsStoreSRF);

            /**item里的“直接拨打”点击事件*/
            mDownstairsStoreAdapter.setMsgCall(new DownstairsStoreAdapter.MsgCall() {
                @Override
                public void callPhone(String tel) {
                    final String formatTel;

                    // Only an 11-character number is grouped as 3-4-4 for display, for example
                    // "13812345678" becomes "138  1234  5678"; other lengths show unchanged. The
                    // call intent further down uses the raw number.
                    if (tel.length() == 11) {
                        formatTel = String.format("%s  %s  %s", tel.substring(0, 3), tel.substring(3, 7), tel.substring(7, 11));
                    } else {
                        formatTel = tel;
                    }

                    // If CALL_PHONE is denied, failer only shows a toast. If it is granted, next
                    // shows a confirm dialog, and only its confirm button starts ACTION_CALL.
                    mPermissionUtils.setTagActivity(getActivity())
                            .setReRequestDesc("\"拨打电话\"需开启电话权限，是否确认开启")
                            .setPermissions(Manifest.permission.CALL_PHONE)
                            .setPermissionCall(new WithCallBackPermissionUtil.PermissionCallBack() {
                                @Override
                                public void failer(@NonNull String... permissions) {
                                    toast("您拒绝了程序使用\"拨打电话\"，将不能直接拨打商家电话");
                                }

                                @Override
                                public void next() {
                                    new CommomDialog(getActivity(), R.style.dialog, formatTel,
                                            new CommomDialog.OnCloseListener() {
                                                @Override
                                                public void onClick(Dialog dialog, boolean confirm) {
                                                    if (confirm) {
                                                        Intent intent = new Intent();
                                                        intent.setAction(Intent.ACTION_CALL);
                                                        intent.setData(Uri.parse("tel:" + tel));
                                                        startActivity(intent);
                                                    }
                                                    // The dialog is dismissed on both buttons, not just
                                                    // after a call is placed.
                                                    dialog.dismiss();
                                                }
                                            }).setTitle("拨打电话").setNegativeButton("取消").setPositiveButton("拨打").show();
                                }
                            });

                }

                /**
                 * 点击item的回调 把position记录下来
                 */
                @Override
                public void itemHasMsg(int position) {
                    // Saved so that onActivityResult can clear the unread flag of this exact item
                    // when the store screen returns.
                    mItemPosition = position;
                }
            });
            mPreferenceAreaAdapter = new PreferenceAreaAdapter();
            mPreferenceAreaAdapter.setParentView(mPreferenceAreaSRF);
            /**每行两个item*/
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
            /**类型0和3的item占满一行*/
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Span sizes count grid columns: 2 fills the whole two-column row, so title
                    // and empty items stand alone, while every other item shares a row with one
                    // neighbour.
                    return mPreferenceAreaAdapter.getItemViewType(position) == PreferenceAreaAdapter.TITLETYPE
                            || mPreferenceAreaAdapter.getItemViewType(position) == PreferenceAreaAdapter.EMPTYTYPE ? 2 : 1;
                }
            });

            mPreferenceAreaRecycler.setLayoutManager(gridLayoutManager);
            mPreferenceAreaRecycler.setItemAnimator(new DefaultItemAnimator());
            mPreferenceAreaRecycler.addItemDecoration(new PreferenceAreaRecyclerViewItemDecoration());
            mPreferenceAreaRecycler.setAdapter(mPreferenceAreaAdapter);
        }
    }

    private void initLoadMore() {
        /**上拉加载*/
        mDownstairsStoreSRF.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Asks for the page after the last loaded one, keeping the current filter;
                // mDownPage only moves once finishDownStairsStoreData gets a non-empty page.
                initNet(1, filterPosType, mDownPage + 1);
            }
        });
        mPreferenceAreaSRF.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // As with the store list, mPreferencePage advances only inside
                // finishPreferenceData, not here.
                mPresenter.getPreferenceAreaData(mPreferencePage + 1);
            }
        });
    }

    /**  获取分类数据或者店铺列表数据*/
    private void initNet(int item,String shopTypeId,int pager) {
        // When offline, this shows a toast and returns without contacting the presenter, whatever
        // the item value.
        if (!NetUtils.isConnected(getActivity())) {
            ToastUtil.showToast("当网络不可用");
            return;
        }
        // item 1 loads a store page through a location fix, and item 2 fetches the shop-type
        // dictionary whose result reaches finishShopType and opens the filter popup; other values
        // do nothing.
        if (item == 1) {
            initLocationAndData(shopTypeId,pager);
        } else if (item == 2) {
            mPresenter.getDataDict("SHOPTYPE", "D");
        }
    }
    /** 获取店铺列表数据*/
    private void initLocationAndData(String typeCode,int pager) {
        // A location fix comes first, then the store request is sent from inside its callback.
        mLocationPersenter = new LocationFindPresenter(getActivity());
        mLocationPersenter.getLocation(new LocationFindPresenter.LocationCallBack() {
            @Override
            public void getLocation(boolean isSuccess, AMapLocation info) {
                if (isSuccess) {
                    getLocationSuccess = true;
                    // The network is checked again at callback time, on top of the check that
                    // initNet already made.
                    if (!NetUtils.isConnected(getContext())) {
                        toast("当网络不可用");
                        return;
                    }
                    mPresenter.getDownStairsStoreData(
                            info.getLatitude(), info.getLongitude(), typeCode,pager);
                } else {
                    ToastUtil.showToast("请打开GPS或开启位置权限");
                    // Without a fix the list is still requested, with 0.0/0.0 as coordinates, so
                    // the page does not stay empty.
                    mPresenter.getDownStairsStoreData(0.0, 0.0,typeCode,pager);
                }
            }
        });
    }
    /** 下拉刷新*/
    private void initRefresh() {
        mDownstairsStoreSRF.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh also re-reads the message dot, clears the filter and reloads page 1
                // without a type filter.
                isRedMsg();
                filterPosType = "";
                filterPos = 0;
                initNet(1, filterPosType,1);
            }
        });
    }

    /**初始化弹框*/
    private void cretePopFilter() {
        WeakReference<FragmentActivity> wrActivity = new WeakReference<>(getActivity());
        FragmentActivity activity = wrActivity.get();
        // The popup is built only once per fragment; every menu choice resets the tab arrow and
        // records the matching SHOPTAB_* value in mCurrentShopTab.
        if (mPopFilter == null){
            mPopFilter = new StoreIntegrationPop.Builder(activity)
                    .setMenuClick(new StoreIntegrationPop.ClickListener() {
                        @Override
                        public void onAllClick() {
                            reSetFilterArrow();
                            mCurrentShopTab = SHOPTAB_ALL;
                            getLocationAndData(SHOPTAB_ALL,1);
                        }

                        @Override
                        public void onOwnClick() {
                            //先重置筛选图标
                            reSetFilterArrow();
                            mCurrentShopTab = SHOPTAB_OWNER;
                            getLocationAndData(SHOPTAB_OWNER,1);
                        }

                        @Override
                        public void onDownstairsClick() {
                            reSetFilterArrow();
                            mCurrentShopTab = SHOPTAB_DOWNSTAIRS;
                            getLocationAndData(SHOPTAB_DOWNSTAIRS,1);
                        }

                        @Override
                        public void onNearClick() {
                            reSetFilterArrow();
                            mCurrentShopTab = SHOPTAB_NEAR;
                            getLocationAndData(SHOPTAB_NEAR,1);
                        }

                        @Override
                        public void popDismissClick() {
                            reSetFilterArrow();
                        }
                    }).create()
                    .setOutSideTouch(true);
        }
    }

    private void getLocationAndData(int item,int pager) {

    }

    /**
     * Makes the status bar orange. On Lollipop and later this uses the window's status bar colour;
     * on KitKat it turns on translucent status and adds an orange view one status bar high to the
     * content root. Older versions are left untouched.
     */
    private void initStatusBar() {
        Window window = getActivity().getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // setStatusBarColor only takes effect while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set
            // and the translucent flag is cleared.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#ff8900"));
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TitleBarView.getStatusBarHeight());
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup systemContent = (ViewGroup) getActivity().findViewById(android.R.id.content);
            systemContent.setFitsSystemWindows(true);
            View view = new View(getContext());
            view.setBackgroundColor(Color.parseColor("#ff8900"));
            view.setLayoutParams(layoutParams);
            systemContent.addView(view);
        }
    }

    /**
     * Finds the layout views and builds the two refresh-layout/recycler pairs in code to serve as
     * pager pages. It also wires the tabs, pager, click and scroll listeners and enlarges the
     * header by the status bar height. Listener setup comes last because it needs the refresh
     * layouts made here.
     */
    private void initUI(View view) {
        //广告条
        mBanner = (DownStoreBanner) view.findViewById(com.fenvovio.neighborhoodmarket.R.id.banner);
        //tab
         mTabLayout = (TabLayout) view.findViewById(com.fenvovio.neighborhoodmarket.R.id.tabLayout);
        //viewpager
        mPager = (ViewPager) view.findViewById(com.fenvovio.neighborhoodmarket.R.id.viewpager);
        //滑动时隐藏的布局
        mSlidView = view.findViewById(com.fenvovio.neighborhoodmarket.R.id.ll_slid);
        //前往订单
        mGoOrder = view.findViewById(com.fenvovio.neighborhoodmarket.R.id.rl_go_order);
        //前往卡包
        mGoCardPackage = view.findViewById(com.fenvovio.neighborhoodmarket.R.id.rl_go_card_package);
        //搜索框
        mSearch = (TextView) view.findViewById(com.fenvovio.neighborhoodmarket.R.id.tv_search);
        //消息
        mMsg = (ImageView) view.findViewById(com.fenvovio.neighborhoodmarket.R.id.iv_msg);
        tv_red_msg = (TextView) view.findViewById(com.fenvovio.neighborhoodmarket.R.id.tv_red_msg);
        /**创建店铺列表的SRF和Recycler*/
        mDownstairsStoreSRF = new SmartRefreshLayout(getContext());
        mPreferenceAreaSRF = new SmartRefreshLayout(getContext());
        mDownstairsStoreRecycler = new RecyclerView(getContext());
        mPreferenceAreaRecycler = new RecyclerView(getContext());
        /**把Recycler添加到SRF中*/
        mDownstairsStoreSRF.addView(mDownstairsStoreRecycler, recyclerParams);
        mPreferenceAreaSRF.addView(mPreferenceAreaRecycler, recyclerParams);
        /**列表底部留出订单/卡包的高度，最后一行能滑到它的上面*/
        mSlidView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        for (RecyclerView recycler : Arrays.asList(mDownstairsStoreRecycler, mPreferenceAreaRecycler)) {
            recycler.setPadding(0, 0, 0, mSlidView.getMeasuredHeight());
            // With clipToPadding off, items still draw inside the padding area while scrolling,
            // instead of being cut off above it.
            recycler.setClipToPadding(false);
        }

        mDownstairsStoreSRF.setEnableLoadMore(true);//设置加载更多
        mPreferenceAreaSRF.setEnableLoadMore(true);//设置加载更多
        mDownstairsStoreSRF.setEnableRefresh(true);//设置下拉刷新
        // The preference page only pages forward; pull-to-refresh stays off for it.
        mPreferenceAreaSRF.setEnableRefresh( false);//设置下拉刷新

        mSearch.setOnClickListener(this);
        mMsg.setOnClickListener(this);
        //设置tab
        mTabLayout.addOnTabSelectedListener(this);
        //ViewPager翻页时同步TabLayout
        mPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTabLayout));
        //前往订单
        mGoOrder.setOnClickListener(this);
        //前往我的卡包
        mGoCardPackage.setOnClickListener(this);
        /**滑动监听，是否显示隐藏布局*/
        mDownstairsStoreRecycler.addOnScrollListener(new CustomRecyclerViewScrollListener(new WeakReference<>(mSlidView)));
        mPreferenceAreaRecycler.addOnScrollListener(new CustomRecyclerViewScrollListener(new WeakReference<>(mSlidView)));

        //设置pager的页面
        List<View> pages = Arrays.asList(mDownstairsStoreSRF, mPreferenceAreaSRF);
        //设置tabItem
        downstairsStoreTab = mTabLayout.newTab().setCustomView(com.fenvovio.neighborhoodmarket.R.layout.neighborhoodmarket_item_d01_01_tab_left);
        preferenceAreaTab = getTabView("特惠专区");
        //给tab添加按钮
        mTabLayout.addTab(downstairsStoreTab);
        mTabLayout.addTab(preferenceAreaTab);
        //设置指示器的长度
        mTabLayout.setIndectorWidth(60);
        //给viewpager添加view
        mPager.setAdapter(new StoreIntegrationPagerAdapter(pages));
        /**解决状态栏的问题*/
        //banner距离顶部48dp加状态栏高度
        FrameLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) mBanner.getLayoutParams();
        // Top margin equals 48dp in pixels plus the status bar height; for example, at density 3
        // with a 72px status bar it is 144 + 72 = 216px.
        layoutParams.topMargin = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                48, getResources().getDisplayMetrics())) + TitleBarView.getStatusBarHeight();
        mBanner.setLayoutParams(layoutParams);
        CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) view.findViewById(com.fenvovio.neighborhoodmarket.R.id.collapsingToolbarLayout);
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) toolbarLayout.getLayoutParams();
        // The collapsing area grows by the same status bar height, so the extra banner margin does
        // not shrink the space left for the banner.
        params.height += TitleBarView.getStatusBarHeight();
        toolbarLayout.setLayoutParams(params);

        initRefresh();
        initLoadMore();
    }
    /***
     * 获取到服务器返回的分类筛选数据并显示
     */
    @Override
    public void finishShopType(List<ShopTypeBean> typeList) {
        // A null or empty type list opens no popup and leaves the previous list in place.
        if (typeList == null || typeList.isEmpty()) return;
        shopTypeList = typeList;
        openPopupFilter();
    }

    @Override
    public void finishBannerData(List<BannerBean> bannerData) {
        // Images and titles are built in the same order as the beans, so a banner position indexes
        // datas directly in the listeners below.
        List<String> images = new ArrayList<>();
        final List<BannerBean> datas = bannerData;
        List<String> bannerTitles =new ArrayList<>();
        for (BannerBean bean:datas) {
            images.add(AppConfig.SERVER_RESOURCE_URL + bean.getPicUri());
            bannerTitles.add(bean.getText());
        }
        mBanner.setImages(images).setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                com.fenvovio.baselibrary.image.ImageLoader
                        .loadImageView(context, path.toString(), imageView);
            }
        }).setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                BannerBean bannerBean = datas.get(position);
                // toType 1 opens a web page with the whole bean. toType 2 uses toUrl as a keyword
                // for the store home or the special goods detail. An empty toUrl, any other
                // keyword or any other toType does nothing.
                if (bannerBean.getToType() == 1) {
                    if (TextUtils.isEmpty(bannerBean.getToUrl())) {
                        return;
                    }
                    Postcard postcard = ARouter.getInstance().build("/g16/01/ui/bannerWeb");
                    postcard.withSerializable("bean", bannerBean);
                    postcard.navigation();
                } else if (bannerBean.getToType() == 2) {
                    String toUrl = bannerBean.getToUrl();
                    if (TextUtils.isEmpty(toUrl)) {
                        return;
                    }
                    if (toUrl.equals("STORE_SHOW_INDEX")) {
                        Postcard postcard = ARouter.getInstance().build("/d04/01/storeShowIndex");
                        postcard.withInt("StoreOpenGoodsManager", bannerBean.getParam().getHaveGoods());
                        postcard.withString("shopId", bannerBean.getParam().getShopId());
                        postcard.navigation();
                    } else if (toUrl.equals("STORE_SPECIAL_GOODS_DETAIL")) {
                        Postcard postcard = ARouter.getInstance().build("/d04/05/specialGoodsDetail");
                        postcard.withString("goodsId", bannerBean.getParam().getGoodsId());
                        postcard.navigation();
                    }
                }
            }
        }).addOnRealPageChangeListener(new DownStoreBanner.ChangeListener() {
            /**
             * @param position 哪一页 this method listening the banner page changed.
             */
            @Override
            public void onRealPageSelected(int position, TextView textView, LinearLayout layout, View colorView) {
                //设置图片标题:自动
                String text = datas.get(position).getText();
                // An empty title hides the caption strip and clears the overlay colour; a
                // non-empty title shows both over a translucent black overlay.
                if (TextUtils.isEmpty(text)) {
                    textView.setVisibility(View.GONE);
                    layout.setVisibility(View.GONE);
                    colorView.setBackgroundColor(Color.parseColor("#00000000"));
                } else {
                    textView.setVisibility(View.VISIBLE);
                    layout.setVisibility(View.VISIBLE);
                    colorView.setBackgroundColor(Color.parseColor("#44000000"));
                }
                textView.setText(CustomHtml.fromHtml(text));
            }
        }).setBannerTitles(bannerTitles).setBannerStyle(4).start();
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // The loading text comes from the base library's string resources.
        this.createLoadingDialog(getResources().getString(R.string.loading));
    }

    @Override
    public void finishDownStairsStoreData(DownStairsStoreDataBean storeData, boolean refresh) {
        // Both animations are stopped because either pull-to-refresh or load-more may have started
        // this request.
        mDownstairsStoreSRF.finishLoadMore();
        mDownstairsStoreSRF.finishRefresh();
        // A refresh replaces the list and resets the page to 1; the pager turns white for an empty
        // list and light grey otherwise.
        if (refresh) {
            mDownstairsStoreAdapter.setDatas(storeData.getShopList());
            mDownPage = 1;
            if (storeData.getShopList().isEmpty()) {
                mPager.setBackgroundColor(Color.parseColor("#ffffff"));
            } else {
                mPager.setBackgroundColor(Color.parseColor("#f5f5f5"));
            }
        } else {
            // Load-more appends the page and advances mDownPage only when it is non-empty. For
            // example, at page 3 an empty reply to a page-4 request keeps the counter at 3, so the
            // next load-more asks for 4 again.
            mDownstairsStoreAdapter.addDatas(storeData.getShopList());
            if (!storeData.getShopList().isEmpty()) {
                mDownPage++;
            } else {
                toast("没有更多数据了");
            }
        }
    }

    @Override
    public void finishPreferenceData(List<Object> preferenceData, boolean refresh) {
        mPreferenceAreaSRF.finishLoadMore();
        mPreferenceAreaSRF.finishRefresh();
        // A refresh replaces the items, hands the pager to the adapter and resets the page to 1;
        // an empty first page still shows the no-more-data toast.
        if (refresh) {
            mPreferenceAreaAdapter.setDatas(preferenceData);
            mPreferenceAreaAdapter.setParams(mPager);
            mPreferencePage = 1;
            if (preferenceData.isEmpty()) {
                toast("没有更多数据了");
            }
        } else {
            // Same paging rule as the store list: the counter moves only on a non-empty page.
            mPreferenceAreaAdapter.addDatas(preferenceData);
            if (!preferenceData.isEmpty()) {
                mPreferencePage++;
            } else {
                toast("没有更多数据了");
            }
        }
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        this.finishDialog();
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The order matters: attaching the presenter, then initUI, must come before isRedMsg,
        // because tv_red_msg is only found inside initUI.
        View inflate = View.inflate(getContext(), getLayoutId(), null);
        mPresenter.attachView(this);
        // The permission helper survives view re-creation and is released only in onDestroy.
        if (mPermissionUtils == null ) {
            mPermissionUtils = WithCallBackPermissionUtil.init();
            mPermissionUtils.setTagActivity(getActivity());
        }
        mView = inflate;
        initUI(inflate);
        initStatusBar();
        isRedMsg();
        return inflate;
    }

    /**创建所有的View之后再初始化数据*/
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs only here, after onCreateView has built the recyclers it configures.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mLocationPersenter!=null){
            // Releases the location lookup and the permission helper, which both outlive the view.
            mLocationPersenter.destory();
        }
        if (mPermissionUtils!=null){
            mPermissionUtils.destory();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the status bar back to transparent when this fragment's view goes away.
        reSetStatusBar();
    }

    /**
     * 滑动时隐藏的布局
     */
    private static class CustomRecyclerViewScrollListener extends RecyclerView.OnScrollListener {
        private WeakReference<View> target;
        /***
         * 可以开始滑出动画的标志位
         */
        private boolean canStart = true;
        /***
         * 可以开始滑回动画的标志位
         */
        private boolean canEnd = false;

        CustomRecyclerViewScrollListener(WeakReference<View> view) {
            this.target = view;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Any vertical movement in either direction starts the slide-out, but only once until
            // the slide-back animation finishes and sets canStart again.
            if (canStart && dy != 0) {
                canStart = false;
                startSlidAnimate(true);
            }

        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                // Slides back only after a slide-out has finished, which sets canEnd, and while
                // the panel is still marked as moved.
                if ((canEnd) && !mSlidCanClick) {
                    startSlidAnimate(false);
                }
            }
        }

        /***
         * 开始动画
         *
         * @param starts 标志位 true时 延X轴向右移动 false时 延X轴向左移动
         */
        private void startSlidAnimate(final boolean starts) {

            View view = target.get();
            // The panel moves by 80% of its width, so part of it stays visible; for example, a
            // 500px panel shifts 400px and leaves 100px on screen.
            final int width = (int) (view.getWidth() * 0.8f);
            TranslateAnimation translateAnimation = new TranslateAnimation((starts ? 0 : width), (starts ? width : 0),
                    0, 0);

            translateAnimation.setDuration(300);
            // fillAfter keeps the panel drawn at its end offset; a TranslateAnimation moves only
            // the drawing, not the view's layout bounds.
            translateAnimation.setFillAfter(true);
            view.startAnimation(translateAnimation);
            translateAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    mSlidCanClick = false;
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // A finished slide-out allows the slide-back; a finished slide-back allows the
                    // next slide-out and marks the panel clickable again.
                    if (starts) {
                        canEnd = true;
                        mSlidCanClick = false;
                    } else {
                        canStart = true;
                        mSlidCanClick = true;
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    /**
     * 前往订单/我的卡包/搜索/消息
     */
    @Override
    public void onClick(View v) {

        // Repeated fast clicks are dropped before any routing.
        if (MultiClickUtil.isMultiClick()) return;
        int id = v.getId();
        //搜索
        if (id == com.fenvovio.neighborhoodmarket.R.id.tv_search) {
            ARouter.getInstance().build("/d01/02/ui/GoodsSearchActivity").navigation();
        //消息
        } else if (id == com.fenvovio.neighborhoodmarket.R.id.iv_msg) {
            ARouter.getInstance().build("/g06/01/messageCenter").navigation();
        } else if (id == com.fenvovio.neighborhoodmarket.R.id.rl_go_order) {
            ARouter.getInstance().build("/d02/01/my_order_activity").navigation();
        } else if (id == com.fenvovio.neighborhoodmarket.R.id.rl_go_card_package) {
            ARouter.getInstance().build("/d03/01/ui/CardPackageActivity").navigation();
        }
    }

    /**
     * 从店铺返回后，清除所点击item的未读消息标记
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 with RESULT_OK and a true "clickVoiceOrder" extra clears an
        // unread flag; -1 means no item was clicked, so nothing changes.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK
                && data != null) {
            boolean isClickVoiceOrder = data.getBooleanExtra("clickVoiceOrder", false);
            if (isClickVoiceOrder) {
                if (mItemPosition == -1) return;
                mDownstairsStoreAdapter.getData().get(mItemPosition).setUnReadMsg(false);
                mDownstairsStoreAdapter.notifyItemChanged(mItemPosition);
            }
        }
    }

    /**
     * 设置tab
     */
    private TabLayout.Tab getTabView(CharSequence title) {
        // Builds a plain text tab in the unselected style: grey 15sp with fake bold text.
        TextView textView = new TextView(getContext());
        textView.setText(title);
        textView.setTextSize(15);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setGravity(Gravity.CENTER);
        textView.getPaint().setFakeBoldText(true);
        return mTabLayout.newTab().setCustomView(textView);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // The store tab's label is child 0 of its custom layout, while the other tab's custom view
        // is the label; selection darkens that label.
        mPager.setCurrentItem(tab.getPosition());
        if (tab.equals(downstairsStoreTab)) {
            ViewGroup viewGroup = (ViewGroup) (downstairsStoreTab.getCustomView());
            TextView textView = (TextView) viewGroup.getChildAt(0);
            textView.setTextColor(Color.parseColor("#333333"));
            textView.getPaint().setFakeBoldText(true);
        } else {
            TextView textView = (TextView) preferenceAreaTab.getCustomView();
            textView.setTextColor(Color.parseColor("#333333"));
            textView.getPaint().setFakeBoldText(true);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Restores the grey unselected colour, finding the label the same way onTabSelected does.
        if (tab.equals(downstairsStoreTab)) {
            ViewGroup viewGroup = (ViewGroup) (downstairsStoreTab.getCustomView());
            TextView textView = (TextView) viewGroup.getChildAt(0);
            textView.setTextColor(Color.parseColor("#999999"));
            textView.getPaint().setFakeBoldText(true);
        } else {
            TextView textView = (TextView) preferenceAreaTab.getCustomView();
            textView.setTextColor(Color.parseColor("#999999"));
            textView.getPaint().setFakeBoldText(true);
        }
    }

    private boolean isOpenFilter = false;

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // Tapping the already-selected tab is what opens or closes the filter.
        startOpenFilterPop(tab);
    }

    //当前显示的是楼下好店时，打开或关闭筛选弹窗
    private void startOpenFilterPop(TabLayout.Tab tab) {
        // Acts only when the store tab is reselected while page 0 is shown. A showing popup is
        // dismissed; otherwise shop types are requested, and the popup opens later in
        // finishShopType.
        if (tab.equals(downstairsStoreTab) && mPager.getCurrentItem() == 0) {
            if (tab.getPosition() == 0) {
                if (popupWindowFilter != null && popupWindowFilter.isShowing()) {
                        popupWindowFilter.dismiss();
                } else {
                    initNet(2,"0",1);
                }
            }
        }
    }

    /**
     * Mirrors initStatusBar, but with a transparent colour.
     */
    private void reSetStatusBar() {
        Window window = getActivity().getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#00000000"));
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TitleBarView.getStatusBarHeight());
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            ViewGroup systemContent = (ViewGroup) getActivity().findViewById(android.R.id.content);
            systemContent.setFitsSystemWindows(true);
            View view = new View(getContext());
            view.setBackgroundColor(Color.parseColor("#00000000"));
            view.setLayoutParams(layoutParams);
            systemContent.addView(view);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status bar colour and the message dot are applied again each time the fragment
        // resumes.
        initStatusBar();
        isRedMsg();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * 是否有红点标记
     */
    private void isRedMsg() {
        // Stored state 2 shows the dot, and any other value hides it; a missing key reads as 1,
        // which hides it.
        int state = (int) SpUtils.get("msgState",1);
        if (state == 2) {
            tv_red_msg.setVisibility(View.VISIBLE);
        }else{
            tv_red_msg.setVisibility(View.GONE);
        }
    }
    private void reSetFilterArrow() {
        isOpenFilter = false;
        ViewGroup viewGroup = (ViewGroup) (downstairsStoreTab.getCustomView());
        // 360 degrees looks the same as 0, so the arrow returns to its resting direction.
        viewGroup.getChildAt(1).setRotation(360);
    }

    /**弹窗打开筛选界面的显示*/
    public void openPopupFilter() {
        // Each call inflates a new popup with a four-column type grid. Picking a type records its
        // index and code, closes the popup and reloads store page 1 with that code.
        LinearLayout inflate = (LinearLayout) getActivity().getLayoutInflater().inflate(com.fenvovio.neighborhoodmarket.R.layout.neighborhoodmarket_view_filter_dialog, null);
        rl_filter = (RecyclerView) inflate.findViewById(com.fenvovio.neighborhoodmarket.R.id.rl_filter);
        filterAdapter = new FilterAdapter(getActivity());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        rl_filter.setLayoutManager(gridLayoutManager);
        rl_filter.setAdapter(filterAdapter);

        filterAdapter.setOnItemClickListener(new FilterAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String typeCode) {
                filterPos = position;
                filterPosType = typeCode;
                popupWindowFilter.dismiss();
                initNet(1, typeCode,1);
            }
        });

        popupWindowFilter = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindowFilter.setFocusable(true);//获取焦点
        popupWindowFilter.setTouchable(true);//获取触摸
        popupWindowFilter.setOutsideTouchable(true);//设置点击外部可消失
        // The semi-transparent black background also lets the popup receive outside touches and
        // close on them.
        ColorDrawable colorDrawable = new ColorDrawable(Color.parseColor("#80000000"));
        popupWindowFilter.setBackgroundDrawable(colorDrawable);

        // Below API 24 the popup drops down from the banner. From 24 on it is placed in window
        // coordinates at the banner's bottom; for example, a banner whose top is at y=200 and
        // which is 400px tall puts it at y=600.
        if (Build.VERSION.SDK_INT < 24) {//android7.0以下使用
            popupWindowFilter.showAsDropDown(mBanner);
        } else {
            int[] location = new int[2];
            mBanner.getLocationInWindow(location);
            popupWindowFilter.showAtLocation(getActivity().getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, location[1] + mBanner.getHeight());
            popupWindowFilter.update();
        }
        popupWindowFilter.showAsDropDown(mBanner);
        //弹出时将背景变暗
        setBackgroundAlpha(0.5f);
        //popwindow消失的监听
        popupWindowFilter.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //弹窗消失时恢复背景亮度
                setBackgroundAlpha(1f);
            }
        });
        // An "all" entry is placed at index 0 ahead of the server types, which is why filterPos 0
        // means no filter.
        shopTypeList.add(0,new ShopTypeBean("0","","全部",0,0));
        filterAdapter.setData(shopTypeList, filterPos);
        //调用这个方法加载刷新数据
        filterAdapter.notifyDataSetChanged();
    }

    //设置窗口的透明度
    private void setBackgroundAlpha(float f) {
        // The window alpha runs from 0 to 1: 0.5 dims the whole window while the popup is open,
        // and 1 restores it on dismiss.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = f;
        getActivity().getWindow().setAttributes(lp);
    }

    /**
     * 店铺分类
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ShopTab {}

}
