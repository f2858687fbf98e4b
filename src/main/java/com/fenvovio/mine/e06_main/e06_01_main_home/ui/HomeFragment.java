/*
 * Shows the signed-in user's profile header above a paged list of their own posts, and lets them
 * filter, open, copy, forward or delete posts and change the header background. initView binds the
 * views and calls initDate, which wires the adapter, the pull-to-refresh layout and the scroll
 * listener and then requests page 1. The presenter answers through the back* callbacks, which fill
 * the header and the list. The fields page, doPositionFilter, timeMachineList and doPosition are
 * shared between those requests and the callbacks. Changing the background runs in a fixed order:
 * pick or shoot a photo, crop it, upload it, then display it.
 */
package com.fenvovio.mine.e06_main.e06_01_main_home.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.Base64Utils;
import com.fenvovio.baselibrary.util.BitmapUtil;
import com.fenvovio.baselibrary.util.CommonAuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.ConvertHelper;
import com.fenvovio.baselibrary.util.DateUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.baselibrary.util.TakePhotoUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedImageView;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.util.message.ActivityMessageContent;
import com.fenvovio.im.util.message.IDevoteMessageContent;
import com.fenvovio.im.util.message.IdeaSecondHandMessageContent;
import com.fenvovio.im.util.message.NeighborhoodCooperationMessageContent;
import com.fenvovio.im.util.message.NeighborhoodHelpEachOtherMessageContent;
import com.fenvovio.im.util.message.NeighborhoodSpellListMessageContent;
import com.fenvovio.im.util.message.NeighborhoodWikiMessageContent;
import com.fenvovio.im.util.message.RealNameVoteMessageContent;
import com.fenvovio.im.util.message.ServiceMessageContent;
import com.fenvovio.im.util.message.ShareMessageContent;
import com.fenvovio.im.util.message.ShopGoodsMessageContent;
import com.fenvovio.im.util.message.ShopMessageContent;
import com.fenvovio.im.util.message.TopicMessageContent;
import com.fenvovio.im.util.message.WeChatBusinessMessageContent;
import com.fenvovio.mine.MineActivity;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e06_main.e06_01_main_home.adapter.FilterAdapter;
import com.fenvovio.mine.e06_main.e06_01_main_home.adapter.TimeMachineAdapter;
import com.fenvovio.mine.e06_main.e06_01_main_home.bean.FilterDataHelper;
import com.fenvovio.mine.e06_main.e06_01_main_home.bean.TimeMachineBean;
import com.fenvovio.mine.e06_main.e06_01_main_home.bean.UserInfoBean;
import com.fenvovio.mine.e06_main.e06_01_main_home.mvp.HomeFragmentContract;
import com.fenvovio.mine.e06_main.e06_01_main_home.mvp.HomeFragmentPresenter;
import com.fenvovio.mine.e06_main.e06_01_main_home.view.ImageItemClickListener;
import com.fenvovio.mine.e06_main.e06_01_main_home.view.LastItemDecoration;
import com.fenvovio.mine.util.CustomLinearLayoutManager;
import com.fenvovio.share.bean.LocalShare;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the presenter's view, the host's back-key hook, the filter grid's click target and the
 * list adapter's click and long-press listener, so most entry points are callbacks into this one
 * class.
 */
public class HomeFragment extends BaseMvpFragment<HomeFragmentPresenter> implements View.OnClickListener, HomeFragmentContract.HomeFragmentView, FilterAdapter.MyItemClickListener, MineActivity.OnKeyListener, ImageItemClickListener, TimeMachineAdapter.OnItemClickListener, TimeMachineAdapter.OnLongClickListener {
    private TitleBarView titleBarHome;
    /**
     * Filter options; doPositionFilter indexes into this list, and the chosen entry's getIndex()
     * value is sent with every list request.
     */
    private ArrayList<FilterDataHelper.FilterData> filterDatas = FilterDataHelper.initFilterData();
    /**
     * Index into filterDatas of the active filter; onItemClick changes it, and every getTMList
     * call and the empty-list check read it.
     */
    private int doPositionFilter = 0;
    /**
     * Title bar opacity from 0 (transparent) to 1 (opaque), recomputed by barColor on every call.
     */
    private float scale = 0.0f;
    /**
     * How many pixels the list header has moved up off the screen; it is only meaningful while the
     * header is still visible.
     */
    private int totalScroll = 0;
    private FilterAdapter filterAdapter;
    /**
     * Holds the long-press operate dialog built by openItemOperatePopup; a new dialog replaces it
     * on each long press, and dismissPopup closes it.
     */
    private Dialog dialogFilter;
    private View viewFilter;
    private RecyclerView recTimeMachine;
    private RecyclerView filterRecItem;
    private TextView filterTv;
    private Button filterDis;
    private View headerView;
    private TimeMachineAdapter timeMachineAdapter;
    private ImageView imgUserBackground, imgSignNone, imgQR, imgUserLevel;
    private RoundedImageView imgUserHeader;
    private TextView tvNickName, tvIsCertified, tvBuildingNO, tvSign, tvFollowCount, tvFansCount, tvLikeCount, tvLevel, tvFilter, tvEmptyData;
    private LinearLayout llFollowCount, llFansCount, llLikeCount, llMyWallet, llMyShop, llMyShare, llManageAccount, llEditSign;
    /**
     * Scroll distance in pixels (180dp) over which the title bar fades from transparent to fully
     * opaque.
     */
    private int sch = ScreenUtils.dip2px(180);
    private SmartRefreshLayout srlRefresh;
    private CoordinatorLayout llRoot;
    /**
     * One-based page number of the list. A refresh or a filter change resets it to 1 and load-more
     * increments it; backTMList replaces the list only when it is 1.
     */
    private int page = 1;
    private View footerView;
    /**
     * Rows fetched so far across all pages; the adapter callbacks pass positions that are used to
     * index this list directly.
     */
    private List<TimeMachineBean.TimeMachine> timeMachineList = new ArrayList<>();
    /**
     * True while the filter panel viewFilter is shown; dismissPopup uses it to decide whether the
     * back key has something to close.
     */
    private boolean isFilterDisplay = false;
    private StartCameraUtil mStartCamera;
    private UserInfoBean userInfoBean;
    /**
     * Row index of the last long-pressed item. It is set before the delete confirmation and read
     * by backDelTopic once the server confirms the delete.
     */
    private int doPosition = 0;
    /**
     * First the picked photo's media URI, then the crop output URI returned by cropRawPhoto; the
     * REQUEST_CODE_CROP result reads it.
     */
    private Uri tempUri;
    private static final int REQUEST_CODE_SIGN = 20005;
    private static final int REQUEST_CODE_CROP = 20003;
    /**
     * Local file path of the cropped background image. updateUserBackground decodes it for upload,
     * and backUserBackground shows it after the upload succeeds.
     */
    private String backgroundPath;
    /**
     * Reused buffer for the window coordinates of the long-pressed view, which position the
     * operate dialog.
     */
    private int[] tvFilterLocation = new int[2];
    /**
     * Unread-message badge on the title bar; initTitleBar assigns it, so isRedMsg must not run
     * before that.
     */
    private TextView tv_red_msg;

    @Override
    public HomeFragmentPresenter initPresenter() {
        return new HomeFragmentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_home;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        llRoot = view.findViewById(R.id.llRoot);
        srlRefresh = view.findViewById(R.id.srlRefresh);
        titleBarHome = view.findViewById(R.id.titleBarHome);
        viewFilter = view.findViewById(R.id.viewFilter);
        filterRecItem = view.findViewById(R.id.recFilterItem);
        filterDis = view.findViewById(R.id.btnDis);
        filterTv = view.findViewById(R.id.tvPopupFilter);
        recTimeMachine = view.findViewById(R.id.recTimeMachine);
        CustomLinearLayoutManager linearLayoutManager = new CustomLinearLayoutManager(getContext());
        linearLayoutManager.setScrollEnabled(true);
        recTimeMachine.setLayoutManager(linearLayoutManager);
        // Inflating with the list as parent but attachToRoot false gives the header and footer
        // RecyclerView layout params while leaving attachment to the adapter's setHeaderView and
        // setFooterView.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.mine_layout_header_home, recTimeMachine, false);
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty_data, recTimeMachine, false);
        imgUserBackground = headerView.findViewById(R.id.imgUserBackground);
        llFollowCount = headerView.findViewById(R.id.llFollowCount);
        llFansCount = headerView.findViewById(R.id.llFansCount);
        llLikeCount = headerView.findViewById(R.id.llLikeCount);
        tvLevel = headerView.findViewById(R.id.tvLevel);
        tvFilter = headerView.findViewById(R.id.tvFilter);
        imgQR = headerView.findViewById(R.id.imgQR);
        imgUserHeader = headerView.findViewById(R.id.imgUserHeader);
        imgUserLevel = headerView.findViewById(R.id.imgUserLevel);
        tvNickName = headerView.findViewById(R.id.tvNickName);
        tvIsCertified = headerView.findViewById(R.id.tvIsCertified);
        tvBuildingNO = headerView.findViewById(R.id.tvBuildingNO);
        tvSign = headerView.findViewById(R.id.tvSign);
        tvFollowCount = headerView.findViewById(R.id.tvFollowCount);
        tvFansCount = headerView.findViewById(R.id.tvFansCount);
        tvLikeCount = headerView.findViewById(R.id.tvLikeCount);
        llMyWallet = headerView.findViewById(R.id.llMyWallet);
        llMyShop = headerView.findViewById(R.id.llMyShop);
        llMyShare = headerView.findViewById(R.id.llMyShare);
        llManageAccount = headerView.findViewById(R.id.llManageAccount);
        imgSignNone = headerView.findViewById(R.id.imgSignNone);
        llEditSign = headerView.findViewById(R.id.llEditSign);
        tvEmptyData = footerView.findViewById(R.id.tvEmptyText);

        // The white 2dp border separates the avatar from the cover image behind it.
        imgUserHeader.setBorderColor(Color.WHITE);
        imgUserHeader.setBorderWidth(ScreenUtils.dp2px(2).floatValue());

        imgUserBackground.setOnClickListener(this);
        llMyWallet.setOnClickListener(this);
        llMyShop.setOnClickListener(this);
        llMyShare.setOnClickListener(this);
        llManageAccount.setOnClickListener(this);
        llFollowCount.setOnClickListener(this);
        llFansCount.setOnClickListener(this);
        llLikeCount.setOnClickListener(this);
        tvIsCertified.setOnClickListener(this);
        llEditSign.setOnClickListener(this);

        // Setting any click listener makes the bar clickable, so taps on it are consumed instead
        // of reaching the views behind it.
        titleBarHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Must run after every findViewById above, because initDate attaches listeners to tvLevel,
        // imgQR, tvFilter and srlRefresh.
        initDate();
    }


    /**
     * A type of 0 forces a transparent bar and 1 forces an opaque one. Any other value derives the
     * opacity from how far the header has scrolled, so it needs the list to have laid out
     * children.
     */
    private void barColor(int type) {
        if (type == 0) {
            scale = 0;
        } else if (type == 1) {
            scale = 1;
        } else if (recTimeMachine.getChildCount() > 0) {
            // Position 0 is the header set by setHeaderView, so a first visible position below 1
            // means the header is still on screen.
            int firstVisiblePosition = ((LinearLayoutManager) recTimeMachine.getLayoutManager()).findFirstVisibleItemPosition();

            if (firstVisiblePosition < 1) {//说明没有移出屏幕外(只要有一个头部可见)
                // With the header visible it is child 0, and its top goes negative as the list
                // scrolls up; negating it gives the scrolled distance.
                View headerView = recTimeMachine.getChildAt(0);
                totalScroll = -headerView.getTop();
                if (totalScroll <= 0) {
                    scale = 0;
                } else if (totalScroll > 0) {//y>0,说明在向上滑动
                    if (totalScroll <= sch) {
                        // The fade is linear. For example, if sch is 540px and the header top is
                        // at -270, then totalScroll is 270, scale is 0.5 and the alpha becomes
                        // (int)(0.5*255) = 127.
                        scale = ((float) totalScroll) / sch;
                    } else {//超越临界值
                        scale = 1;
                    }
                } else {
                    scale = 1;
                }
            } else {
                // Once the header has scrolled off completely, the bar stays fully opaque.
                scale = 1;
            }

        } else {
            //设置为透明
            scale = 0;
        }
        // Only the alpha changes with scale, and the RGB part stays fixed. The page title appears
        // only once the bar is fully opaque, so it never sits on a half-transparent background.
        titleBarHome.setBackgroundColor(Color.argb((int) (scale * 255), 0xff, 0x89, 0x00));
        if (scale == 1) {
            titleBarHome.setTitleMainText("我的主页");
            titleBarHome.setTitleMainTextColor(Color.parseColor("#ffffff"));
        } else {
            titleBarHome.setTitleMainText("");
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 0x113) {
                List<String> mSelected = intent.getStringArrayListExtra("selectedList");
                if (!mSelected.isEmpty()) {
                    // The gallery returns file paths, so the first path is turned into a media URI
                    // before cropping. tempUri is then overwritten with the crop's output URI,
                    // which the crop result reads.
                    tempUri = TakePhotoUtil.getMediaUriFromPath(getActivity(), mSelected.get(0));
                    // Crops to the screen width by 150dp to match the header cover area.
                    tempUri = TakePhotoUtil.cropRawPhoto(getActivity(), tempUri, ScreenUtils.getScreenWidth(mContext), ScreenUtils.dip2px(mContext, 150f), 720, REQUEST_CODE_CROP);
                }
            } else if (requestCode == 0x111) {
                // StartCameraUtil keeps the URI of the photo it asked the camera to write, so the
                // result intent's data is not used.
                Uri uri = mStartCamera.getImageUri();
                if (uri != null) {
                    tempUri = TakePhotoUtil.cropRawPhoto(getActivity(), uri, ScreenUtils.getScreenWidth(mContext), ScreenUtils.dip2px(mContext, 150f), 720, REQUEST_CODE_CROP);
                }
            } else if (requestCode == REQUEST_CODE_CROP) {
                // Without a stored crop output URI there is no file to upload, so the result is
                // dropped.
                if (tempUri == null) {
                    return;
                }

                try {
                    // File(URI) accepts only absolute file: URIs, so the crop output must be a
                    // file URI for the path to be found.
                    File file = new File(new URI(tempUri.toString()));
                    backgroundPath = file.getAbsolutePath();
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                updateUserBackground();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        // The cast requires the host to be MineActivity. Registering here routes the activity's
        // key presses to onKeyListener so the back key can close overlays first.
        super.onAttach(context);
        ((MineActivity) context).setOnKeyListener(this);
    }

    @Override
    public void onClick(View v) {
        final int viewId = v.getId();
        if (viewId == R.id.imgAction1) {
            ARouter.getInstance().build("/e06/09/system_setting_activity").navigation();
        } else if (viewId == R.id.imgAction2) {
            ARouter.getInstance().build("/g06/01/messageCenter").navigation();
        } else if (viewId == R.id.tvIsCertified) {
            ARouter.getInstance().build("/e04/03/BindingHouseActivity").navigation();
        } else if (viewId == R.id.imgQR) {
            Postcard postcard = ARouter.getInstance().build("/e06/10/my_qr_activity");
            // Passes the current profile bean, which is still null if backUserInfo has not yet
            // arrived.
            postcard.withSerializable("userInfo", userInfoBean);
            postcard.navigation();
        } else if (viewId == R.id.tvLevel) {
            ARouter.getInstance().build("/g15/01/ui/MyLevelActivity").navigation();
        } else if (viewId == R.id.llFollowCount) {
            ARouter.getInstance().build("/e06/20/my_attention_activity").navigation();
        } else if (viewId == R.id.llFansCount) {
            ARouter.getInstance().build("/e06/21/my_fans_activity").navigation();
        } else if (viewId == R.id.llManageAccount) {
            ARouter.getInstance().build("/e06/02/ManageInfoActivity").navigation();
        } else if (viewId == R.id.imgUserBackground) {
            openBottomMenu();
        } else if (viewId == R.id.tvFilter) {
            changeFilterState(1);
        } else if (viewId == R.id.llEditSign) {
            Postcard postcardSign = ARouter.getInstance().build("/e06/05/AmendSignActivity");
            // Sends the current signature, or "" before the profile loads, and opens the editor
            // through the activity with REQUEST_CODE_SIGN.
            postcardSign.withString("sign", userInfoBean == null ? "" : userInfoBean.getSigningMessages());
            postcardSign.navigation(getActivity(), REQUEST_CODE_SIGN);
        } else if (viewId == R.id.llLikeCount) {
            ARouter.getInstance().build("/e06/22/my_flower_activity").navigation();
        } else if (viewId == R.id.llMyShop) {
            ARouter.getInstance().build("/d05/01/my_shop_activity").navigation();
        } else {
            CommonAuthorizedDialogUtils.getInstance().create(mContext, new CommonAuthorizedDialogUtils.CallBack() {
                @Override
                public void next() {
                    if (viewId == R.id.llMyWallet) {
                        ARouter.getInstance().build("/p02/01/wallet_activity").navigation();
                    } else if (viewId == R.id.llMyShare) {
                        ARouter.getInstance().build("/e07/01/my_share_new_activity").navigation();
                    }
                }
            });
        }
    }

    /**
     * Set-up order matters: title bar, filter panel and camera helper first, then the adapter with
     * its header, then refresh and scroll listeners, and finally the first page request.
     */
    private void initDate() {
        totalScroll = 0;
        initTitleBar();
        initFilter();
        mStartCamera = StartCameraUtil.init(getActivity());
        timeMachineAdapter = new TimeMachineAdapter(getActivity(), this);
        LastItemDecoration lastItemDecoration = new LastItemDecoration();

        recTimeMachine.addItemDecoration(lastItemDecoration);
        recTimeMachine.setAdapter(timeMachineAdapter);

        timeMachineAdapter.setHeaderView(headerView);
        timeMachineAdapter.setItemClickListener(this);
        timeMachineAdapter.setLongClickListener(this);


        // 下拉刷新
        srlRefresh.setEnableRefresh(true);
        // 上拉加载
        srlRefresh.setEnableLoadMore(true);
        // With auto load-more off, the next page loads only when the user drags the footer, not as
        // soon as the footer scrolls into view.
        srlRefresh.setEnableAutoLoadMore(false);

        srlRefresh.setRefreshFooter(new ClassicsFooter(getActivity()));
        srlRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // When offline the footer is finished immediately so it does not spin forever, and
                // page is left unchanged.
                if (!NetUtils.isConnected(mContext.getApplicationContext())) {
                    ToastUtil.showToast("网络不可用");
                    srlRefresh.finishLoadMore();
                } else {
                    // Asks for the next page under the current filter; backTMList appends that
                    // page because page is no longer 1.
                    page++;
                    mPresenter.getTMList(page, filterDatas.get(doPositionFilter).getIndex());
                }
            }
        });
        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (!NetUtils.isConnected(mContext.getApplicationContext())) {
                    ToastUtil.showToast("网络不可用");
                    srlRefresh.finishRefresh();
                } else {
                    // A refresh also reloads the badge and the header, not just the list.
                    isRedMsg();
                    mPresenter.getUserInfo();
                    page = 1;
                    // Load-more is re-enabled here because backTMList switches it off after a
                    // short page.
                    srlRefresh.setEnableLoadMore(true);
                    mPresenter.getTMList(page, filterDatas.get(doPositionFilter).getIndex());
                }
            }
        });
        tvLevel.setOnClickListener(this);
        imgQR.setOnClickListener(this);
        tvFilter.setOnClickListener(this);

        recTimeMachine.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Every scroll step recomputes the title bar opacity from the header position.
                barColor(2);//滑动时的监听
            }
        });

        page = 1;
        srlRefresh.setEnableLoadMore(true);
        // When offline at start-up the list stays empty until the user pulls to refresh.
        if (!NetUtils.isConnected(mContext.getApplicationContext())) {
            ToastUtil.showToast("网络不可用");
        } else {
            mPresenter.getTMList(page, filterDatas.get(doPositionFilter).getIndex());
        }
    }

    private void initFilter() {
        // Tapping the panel title or its dismiss button closes the filter panel (type 2) through
        // NoDoubleClickListener.
        filterTv.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                changeFilterState(2);
            }
        });
        filterDis.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                changeFilterState(2);
            }
        });
        filterAdapter = new FilterAdapter(getActivity());
        // Lays out the filter options in a grid of four columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 4);
        filterRecItem.setLayoutManager(gridLayoutManager);
        filterRecItem.setAdapter(filterAdapter);
        filterAdapter.setOnItemClickListener(this);
        // Passes the active filter's index so the adapter can mark the current choice.
        filterAdapter.setData(filterDatas, filterDatas.get(doPositionFilter).getIndex());
    }

    @Override
    public void backDelTopic() {
        timeMachineAdapter.remove(doPosition);
        if (timeMachineList.size() < 1) {
            tvEmptyData.setVisibility(View.VISIBLE);
            tvEmptyData.setText("您的时光机空空如也");
            timeMachineAdapter.setFooterView(footerView);
        }

        barColor(2);
    }

    @Override
    public void backTMList(TimeMachineBean tmList) {
        srlRefresh.finishRefresh();
        srlRefresh.finishLoadMore();
        // A response with fewer than 20 entries is treated as the last page. For example, 20
        // entries on page 1 keep load-more on, while 7 on page 2 turn it off.
        if (tmList.getPageSize() < 20) {
            srlRefresh.setEnableLoadMore(false);
        }
        if (page == 1) {
            timeMachineList.clear();
        }
        // Page 1 replaces the rows and later pages append, and the adapter is always handed the
        // whole accumulated list.
        timeMachineList.addAll(tmList.getNewsList());
        if (timeMachineList.size() < 1) {
            tvEmptyData.setVisibility(View.VISIBLE);
            tvEmptyData.setText("您的时光机空空如也");
            timeMachineAdapter.setFooterView(footerView);
            // When the list is empty under the filter whose index is 0, tapping tvFilter is
            // disabled.
            if (filterDatas.get(doPositionFilter).getIndex() == 0) {
                tvFilter.setClickable(false);
            }
        } else {
            timeMachineAdapter.delFooterView();
        }
        timeMachineAdapter.setData(timeMachineList);
    }


    @Override
    public void backUserInfo(UserInfoBean userInfoBean) {
        // Ends any load-more indicator, because a refresh requests the profile and page 1
        // together.
        srlRefresh.finishLoadMore();
        this.userInfoBean = userInfoBean;
        SpUtils.put("isPassword", userInfoBean.isPassword);
        tvNickName.setText(userInfoBean.getNickname());
        ImageLoader.loadImageView(mContext, AppConfig.SERVER_RESOURCE_URL + userInfoBean.getImageUrl(), imgUserHeader);
        int level = userInfoBean.getRank();
        // The header's level badge comes from ConvertHelper.getLevelRes with a first argument of
        // 0.
        int levelRes = ConvertHelper.getLevelRes(0, level);
        imgUserLevel.setImageResource(levelRes);
        // Counts below 100000 are shown as digits and anything larger is capped at "10万+" (100k+).
        // For example, 99999 shows "99999" and 100000 shows "10万+". The same rule applies to fans
        // and likes.
        tvFollowCount.setText(userInfoBean.getAttentionCount() < 100000 ? userInfoBean.getAttentionCount() + "" : "10万+");
        tvFansCount.setText(userInfoBean.getFanCount() < 100000 ? userInfoBean.getFanCount() + "" : "10万+");
        tvLikeCount.setText(userInfoBean.getRedFlowerNum() < 100000 ? userInfoBean.getRedFlowerNum() + "" : "10万+");
        // With no cover picture the bundled default header image is used; otherwise the image is
        // loaded from the server resource URL.
        if (TextUtils.isEmpty(userInfoBean.getCoverPic())){
            imgUserBackground.setImageResource(R.drawable.basereslibrary_bg_homefragment_header);
        }else {
            ImageLoader.loadImageView(mContext, AppConfig.SERVER_RESOURCE_URL + userInfoBean.getCoverPic(), imgUserBackground);
        }
        // While the signature is empty, a placeholder is shown and the row opens the signature
        // editor. Once a signature exists, the row stops being clickable.
        if (TextUtils.isEmpty(userInfoBean.getSigningMessages())) {
            imgSignNone.setVisibility(View.VISIBLE);
            tvSign.setText("个性签名，未填写");
            llEditSign.setClickable(true);
        } else {
            imgSignNone.setVisibility(View.GONE);
            tvSign.setText(userInfoBean.getSigningMessages());
            llEditSign.setClickable(false);
        }
        // Only for certification values 4, 5 or 9 is the certify link replaced by the floor text
        // and the value cached under "state"; other values leave these views as they are.
        if (userInfoBean.getCertificationInfo() == 4 || userInfoBean.getCertificationInfo() == 5 || userInfoBean.getCertificationInfo() == 9) {
            tvIsCertified.setVisibility(View.GONE);
            tvBuildingNO.setVisibility(View.VISIBLE);
            tvBuildingNO.setText(userInfoBean.getFloor());
            SpUtils.put("state", userInfoBean.getCertificationInfo());
        }
        tvLevel.setText("等级：" + ConvertHelper.levelNum(userInfoBean.getRank()));
    }


    @Override
    public void onItemClick(View view, int position) {
        doPositionFilter = position;
        tvFilter.setText(filterDatas.get(position).getName());
        page = 1;
        srlRefresh.setEnableLoadMore(true);
        if (!NetUtils.isConnected(mContext.getApplicationContext())) {
            ToastUtil.showToast("网络不可用");
            return;
        }
        mPresenter.getTMList(page, filterDatas.get(doPositionFilter).getIndex());
        dismissPopup();

    }

    @Override
    public boolean onKeyListener(int keyCode) {
        return keyCode == KeyEvent.KEYCODE_BACK && dismissPopup();
    }

    @Override
    public void onImageItemClick(int postion, int subPosition) {
        if (postion < 0 || subPosition < 0) {
            return;
        }

        ArrayList<String> arrayList = new ArrayList<>();
        for (String url : timeMachineList.get(postion).getNewsInfo().getBigPicUri()) {
            arrayList.add(AppConfig.SERVER_RESOURCE_URL + url);
        }
        Postcard postcard = ARouter.getInstance().build("/g01/01/ImageZoomActivity");
        postcard.withStringArrayList("urls", arrayList);
        postcard.withInt("position", subPosition);
        postcard.navigation();

    }

    @Override
    public void onItemClickListener(int position) {
        TimeMachineBean.TimeMachine timeMachine = timeMachineList.get(position);
        int topicType = timeMachine.getNewsType();
        if (topicType == 2) {//拼单
            Postcard postcard = ARouter.getInstance().build("/a01/08/ui/SpellActivity");
            postcard.withString("newsId", timeMachine.getNewsInfo().getNewsId());
            postcard.navigation();
        } else if (topicType == 3) {//二手
            Postcard postcard = ARouter.getInstance().build("/a01/07/ui/SecondDetailsActivity");
            postcard.withString("newsId", timeMachine.getNewsInfo().getNewsId());
            postcard.navigation();
        } else if (topicType == 5) {//互助
            Postcard postcard = ARouter.getInstance().build("/a03/21/RewardDetailsActivity");
            postcard.withString("helpId", timeMachine.getNewsInfo().getNewsId());
            postcard.navigation();
        } else if (topicType == 6) {//活动
            Postcard postcard = ARouter.getInstance().build("/a02/04/activityDetail");
            postcard.withString("targetId", timeMachine.getNewsInfo().getNewsId());
            postcard.navigation();
        } else if (topicType == 7) {//合作
            Postcard postcard = ARouter.getInstance().build("/a02/05/cooperationDetail");
            postcard.withString("cooperationId", timeMachine.getNewsInfo().getNewsId());
            // Cooperation detail also needs the estate id cached in SpUtils, with "" when none is
            // cached.
            postcard.withString("targetId", (String) SpUtils.get("estateId", ""));
            postcard.navigation();
        } else if (topicType == 8) {//投票
            Postcard postcard = ARouter.getInstance().build("/a02/06/realNameVoteDetail");
            postcard.withString("id", timeMachine.getNewsInfo().getNewsId());
            postcard.navigation();
        } else if (topicType == 12) {
            int type = timeMachine.getNewsInfo().getExt2();
            if (type == 1) {//主题
                Postcard postcard = ARouter.getInstance().build("/a16/06/topic_details_activity");
                postcard.withString("topicId", timeMachine.getNewsInfo().getNewsId());
                postcard.navigation();
            } else if (type == 3) {//问答
                Postcard postcard = ARouter.getInstance().build("/a05/06/ask_details_activity");
                postcard.withString("qaId", timeMachine.getNewsInfo().getNewsId());
                postcard.navigation();
            } else if (type == 4) {
                Postcard postcard = ARouter.getInstance().build("/a06/04/goods_details_activity");
                postcard.withString("simpleGoodsId", timeMachine.getNewsInfo().getNewsId());
                postcard.navigation();
            } else if (type == 5) {//社区合作
                Postcard postcard = ARouter.getInstance().build("/a02/05/cooperationDetail");
                postcard.withString("cooperationId", timeMachine.getNewsInfo().getNewsId());
                postcard.withString("targetId", (String) SpUtils.get("estateId", ""));
                postcard.navigation();
            } else if (type == 6) {//社区投票
                Postcard postcard = ARouter.getInstance().build("/a02/06/realNameVoteDetail");
                postcard.withString("id", timeMachine.getNewsInfo().getNewsId());
                postcard.navigation();
            } else if (type == 7) {//邻里互助
                Postcard postcard = ARouter.getInstance().build("/a03/21/RewardDetailsActivity");
                postcard.withString("helpId", timeMachine.getNewsInfo().getNewsId());
                postcard.navigation();
            } else if (type == 8) {//闲置二手
                Postcard postcard = ARouter.getInstance().build("/a01/07/ui/SecondDetailsActivity");
                postcard.withString("newsId", timeMachine.getNewsInfo().getNewsId());
                postcard.navigation();
            } else if (type == 9) {//商品分享（GX)
                Postcard postcard = ARouter.getInstance().build("/c01/04/goodsDetail");
                postcard.withString("goodsId", timeMachine.getNewsInfo().getNewsId());
                postcard.navigation();
            } else if (type == 10) {//商品分享（XS)
                Postcard postcard = ARouter.getInstance().build("/c02/05/goodsDetail");
                postcard.withString("goodsId", timeMachine.getNewsInfo().getNewsId());
                postcard.navigation();
            } else if (type == 11) {//店铺
                Postcard postcard = ARouter.getInstance().build("/d04/01/storeShowIndex");
                // The shop screen receives the row's isHaveGoods value under the key
                // "StoreOpenGoodsManager".
                postcard.withInt("StoreOpenGoodsManager", timeMachine.getNewsInfo().getIsHaveGoods());
                postcard.withString("shopId", timeMachine.getNewsInfo().getNewsId());
                postcard.navigation();
            } else if (type == 12) {//店内商品
                // Store goods open the same store screen as a shop but with both goodsId and
                // shopId.
                Postcard postcard = ARouter.getInstance().build("/d04/01/storeShowIndex");
                postcard.withString("goodsId", timeMachine.getNewsInfo().getNewsId());
                postcard.withString("shopId", timeMachine.getNewsInfo().getShopId());
                postcard.navigation();
            } else if (type == 13) {//服务
                Postcard postcard = ARouter.getInstance().build("/d04/04/projectDetail");
                postcard.withString("projectId", timeMachine.getNewsInfo().getNewsId());
                postcard.withInt("from", 1);
                postcard.withString("shopId", timeMachine.getNewsInfo().getShopId());
                postcard.navigation();
            } else if (type == 14) {//直播
                Postcard postcard = ARouter.getInstance().build("/a16/07/topic_live_activity");
                postcard.withString("topicId", timeMachine.getNewsInfo().getNewsId());
                postcard.navigation();
            }
        }
    }

    @Override
    public void onLongClickListener(View view, int position) {
        int id = view.getId();
        doPosition = position;
        if (timeMachineList.get(position).getNewsType() == 9)//商品分享不能删除
            return;
        // A press on the text body offers copy (type 0), a press on the horizontal image strip
        // offers forward (type 1), and other views get no menu.
        if (id == R.id.tvTopicContent) {
            openItemOperatePopup(view, position, 0);
        } else if (id == R.id.llHor) {
            openItemOperatePopup(view, position, 1);
        }
    }

    // 切换筛选
    private void changeFilterState(int type) {
        // Type 2 hides the panel and recomputes the bar from the scroll position. Any other value
        // shows the panel, refreshes its title and selection, and forces the bar opaque so the
        // panel sits under a solid bar.
        if (type == 2) {
            isFilterDisplay = false;
            viewFilter.setVisibility(View.GONE);
            barColor(2);
        } else {
            isFilterDisplay = true;
            filterTv.setText(filterDatas.get(doPositionFilter).getName());
            filterAdapter.setFilterPos(filterDatas.get(doPositionFilter).getIndex());
            viewFilter.setVisibility(View.VISIBLE);
            barColor(1);
        }
    }

    /**
     * Closes whichever of the operate dialog and the filter panel is open, possibly both, and
     * returns true if it closed anything. The back key, the close action, onPause and filter
     * selection all rely on that result.
     */
    private boolean dismissPopup() {
        boolean result = false;
        if (dialogFilter != null && dialogFilter.isShowing()) {
            dialogFilter.dismiss();
            result = true;
        }
        if (isFilterDisplay) {
            changeFilterState(2);
            result = true;
        }
        return result;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen closes any open overlay so it is not still showing on return.
        dismissPopup();
    }

    private void initTitleBar() {
        // The right-side actions come from one inflated layout: settings and messages are shown
        // and the third action is hidden.
        LinearLayout actionsV = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.mine_view_right_actions, null, false);
        ImageView imgAction1 =   actionsV.findViewById(R.id.imgAction1);
        ImageView imgAction2 =   actionsV.findViewById(R.id.imgAction2);
        ImageView imgAction3 =   actionsV.findViewById(R.id.imgAction3);
        tv_red_msg = (TextView) actionsV.findViewById(R.id.tv_red_msg);
        imgAction1.setImageResource(R.drawable.mine_setting);
        imgAction2.setImageResource(R.drawable.mine_message);
        imgAction3.setImageResource(R.drawable.mine_export);
        imgAction1.setVisibility(View.VISIBLE);
        imgAction2.setVisibility(View.VISIBLE);
        imgAction3.setVisibility(View.GONE);
        imgAction1.setOnClickListener(this);
        imgAction2.setOnClickListener(this);
        imgAction3.setOnClickListener(this);
        titleBarHome.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
        titleBarHome.addLeftAction(titleBarHome.new ImageAction(R.drawable.mine_icon_close_page, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first press of the close action only closes an open overlay; the activity
                // finishes only when nothing was open.
                if (dismissPopup()) {
                    return;
                }
                getActivity().finish();
            }
        }))
                .addRightAction(titleBarHome.new ViewAction(actionsV));
    }

    // 打开item操作框
    private void openItemOperatePopup(View view, final int position, int type) {
        // 得到需要show的view的位置信息
        view.getLocationInWindow(tvFilterLocation);

        // Builds and shows the long-press menu for one row; type 0 shows copy, type 1 shows
        // forward, and delete is always shown.
        dialogFilter = new Dialog(mContext, R.style.mine_dialog_sharing_order_filter);
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.mine_view_item_operate, null);
        TextView tvDelTopic = contentView.findViewById(R.id.tvDelTopic);
        TextView tvTransmitTopic = contentView.findViewById(R.id.tvTransmitTopic);
        TextView tvCopyTopic = contentView.findViewById(R.id.tvCopyTopic);
        if (type == 0) {
            tvTransmitTopic.setVisibility(View.GONE);
            tvCopyTopic.setVisibility(View.VISIBLE);
        } else if (type == 1) {
            tvTransmitTopic.setVisibility(View.VISIBLE);
            tvCopyTopic.setVisibility(View.GONE);
        }

        tvCopyTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each action dismisses the dialog first, then acts on the row at the position
                // captured when the menu opened.
                dialogFilter.dismiss();
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the row's plain text content to the clipboard without a label.
                ClipData clip = ClipData.newPlainText(null, timeMachineList.get(position).getNewsInfo().getTextContent());
                cmb.setPrimaryClip(clip);
            }
        });
        tvTransmitTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogFilter.dismiss();
                relay(position);
            }
        });
        tvDelTopic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogFilter.dismiss();
                // Deletion is confirmed first and uses the row's indexId; the row itself is
                // removed only when backDelTopic arrives.
                openConfirmDialog(timeMachineList.get(position).getIndexId());
            }
        });

        dialogFilter.setCanceledOnTouchOutside(true);
        dialogFilter.setContentView(contentView);
        Window dialogWindow = dialogFilter.getWindow();
        if (dialogWindow != null) {
            // With TOP gravity, lp.y is an offset from the top, so the 50dp-high menu sits just
            // above the pressed view. For example, a view at y=900 with a 72px status bar and
            // 50dp=150px gives lp.y = 900-72-150-10 = 668.
            dialogWindow.setGravity(Gravity.TOP | Gravity.CENTER);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.y = tvFilterLocation[1] - ScreenUtils.getStatusBarHeight(mContext) - ScreenUtils.dip2px(50) - 10;
            lp.width = ScreenUtils.dip2px(108);
            lp.height = ScreenUtils.dip2px(50);
            dialogWindow.setAttributes(lp);
        }
        dialogFilter.show();
    }

    private void openBottomMenu() {
        // Offers gallery or camera as the background source. The request codes 0x113 and 0x111
        // must match the branches in onActivityResult.
        BottomDialog.Builder builder = new BottomDialog.Builder(mContext);
        BottomDialog dia = builder.addOption("从相册选择", Color.BLACK, new BottomDialog.OnOptionClickListener() {
            @Override
            public void onOptionClick() {
                Postcard postcard = ARouter.getInstance().build("/g04/01/ChoosePhotoActivity");
                // Limits the gallery picker to one photo, since only the first selection is
                // cropped.
                postcard.withInt("maxPhotoCount", 1);
                postcard.navigation(getActivity(), 0x113);
            }
        }).addOption("拍照", Color.BLACK, new BottomDialog.OnOptionClickListener() {
            @Override
            public void onOptionClick() {
                mStartCamera.start(0x111);
            }
        }).create();
        dia.show();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the scroll listener so barColor is not called on a list that is being torn down.
        recTimeMachine.clearOnScrollListeners();
    }

    @Override
    public void onResume() {
        // Runs on every resume, so badge and profile changes made on other screens show up on
        // return; when offline the header keeps its previous values.
        super.onResume();
        isRedMsg();
        if (!NetUtils.isConnected(mContext.getApplicationContext())) {
            ToastUtil.showToast("网络不可用");
        } else {
            mPresenter.getUserInfo();
        }
    }

    private void isRedMsg(){
        // The badge shows only when the cached "msgState" equals 2; a missing value defaults to 1
        // and hides it.
        int msgState = (int)SpUtils.get("msgState",1);
        if (msgState ==2){
            tv_red_msg.setVisibility(View.VISIBLE);
        }else {
            tv_red_msg.setVisibility(View.GONE);
        }
    }

    private void updateUserBackground() {
        // Uploads the cropped background when online: decodes backgroundPath, Base64-encodes it
        // with quality argument 60, and sends it as a one-element JSON list. If decoding returns
        // null, nothing is sent and no message is shown.
        if (!NetUtils.isConnected(mContext.getApplicationContext())) {
            ToastUtil.showToast("网络不可用");
        } else {
            Bitmap mBitmap = BitmapUtil.decodeFileToBitmap(backgroundPath);
            if (mBitmap != null) {

                List<JSONObject> imgList = new ArrayList<>();
                try {
                    JSONObject object = new JSONObject();
                    object.put("imagetype", Bitmap.CompressFormat.PNG);
                    object.put("image", Base64Utils.bitmapToBase64(mBitmap, 60));
                    imgList.add(object);
                    mPresenter.updateUserBackground(imgList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void backUserBackground() {
        // Presenter callback after the upload succeeds; it shows the local cropped file instead of
        // fetching the new image from the server.
        ImageLoader.loadImageView(mContext, backgroundPath, imgUserBackground);
    }

    private void openConfirmDialog(final String indexId) {

        // Deletion runs only on confirm and while online. The dialog is dismissed only once the
        // request is sent, so it stays open after the offline toast.
        CommomDialog dialog = new CommomDialog(getActivity(), 0, "确认要删除吗？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    if (!NetUtils.isConnected(mContext.getApplicationContext())) {
                        ToastUtil.showToast("网络不可用");
                    } else {
                        mPresenter.delTopic(indexId);
                        dialog.dismiss();
                    }

                }
            }
        });
        dialog.setNegativeButton(getResources().getString(R.string.text_cancel));
        dialog.setPositiveButton(getResources().getString(R.string.text_sure));
        dialog.setTitle("删除提醒");
        dialog.show();
    }


    private void relay(int position) {
        // Forwards a row as an IM share. It builds a LocalShare with a message type and matching
        // content chosen by newsType, or by ext2 for type 12, posts it under "localShare" and then
        // opens the create-group screen with fromType 3.
        TimeMachineBean.TimeMachine timeMachine = timeMachineList.get(position);
        int type = timeMachine.getNewsType();
        TimeMachineBean.TMInfo data = timeMachine.getNewsInfo();
        LocalShare localShare = new LocalShare();
        localShare.setDes(data.getTitle());
        // The share preview image is set only when the row has at least one picture.
        if (data.getPicUri() != null && !data.getPicUri().isEmpty()) {
            localShare.setImageUrl(AppConfig.SERVER_RESOURCE_URL + data.getPicUri().get(0));
        }
        IDevoteMessageContent content = null;
        switch (type) {
            case 2://@"拼单";
                localShare.setMessageType(MessageEvent.MessageType.MESSAGE_NEIGHBORHOOD_SPELL_LIST);
                NeighborhoodSpellListMessageContent mContent = new NeighborhoodSpellListMessageContent();
                content = mContent;
                mContent.setTitle(data.getTitle());
                mContent.setPrice(data.getPrePrice());
                mContent.setMarketPrice(data.getMarketPrice());
                mContent.setId(data.getNewsId());
                mContent.setImageUrl(AppConfig.SERVER_RESOURCE_URL + data.getPicUri().get(0));
                mContent.setTotalCount(data.getNeedSum());
                mContent.setRemainingCount(data.getSurplusNum());
                break;
            case 3://@"二手";
                localShare.setMessageType(MessageEvent.MessageType.MESSAGE_IDEA_SECOND_HAND);
                IdeaSecondHandMessageContent mContent2 = new IdeaSecondHandMessageContent();
                content = mContent2;
                mContent2.setId(data.getNewsId());
                mContent2.setImageUrl(AppConfig.SERVER_RESOURCE_URL + data.getPicUri().get(0));
                mContent2.setTitle(data.getTitle());
                mContent2.setPrice(data.getPrePrice());
                mContent2.setMarketPrice(data.getMarketPrice());
                break;

            case 5://@"互助";
                localShare.setMessageType(MessageEvent.MessageType.MESSAGE_NEIGHBORHOOD_HELP_EACH_OTHER);
                NeighborhoodHelpEachOtherMessageContent mContent3 = new NeighborhoodHelpEachOtherMessageContent();
                content = mContent3;
                mContent3.setId(data.getNewsId());
                if (data.getPicUri() != null && !data.getPicUri().isEmpty()) {
                    mContent3.setImgUrl(AppConfig.SERVER_RESOURCE_URL + data.getPicUri().get(0));
                }
                mContent3.setTitle(data.getTitle());
                mContent3.setDes(data.getText());
                break;
            case 6://@"活动";
                localShare.setMessageType(MessageEvent.MessageType.MESSAGE_ACTIVITY);
                ActivityMessageContent mContent4 = new ActivityMessageContent();
                content = mContent4;
                mContent4.setActivityId(data.getNewsId());
                mContent4.setTitleText(data.getTitle());
                mContent4.setTitleImgUrl(AppConfig.SERVER_RESOURCE_URL + data.getPicUri().get(0));
                // The activity time is the start and end times, each formatted with
                // DateUtil.getTimeString and pattern 35, joined by a dash.
                mContent4.setTime(DateUtil.getTimeString(data.getStartTime(), 35) + "——" + DateUtil.getTimeString(data.getEndTime(), 35));
                mContent4.setLoc(data.getPlace());
                break;
            case 7://@"合作"
                localShare.setMessageType(MessageEvent.MessageType.MESSAGE_NEIGHBORHOOD_COOPERATION);
                NeighborhoodCooperationMessageContent mContent5 = new NeighborhoodCooperationMessageContent();
                content = mContent5;
                mContent5.setId(data.getNewsId());
                mContent5.setTitle(data.getTitle());
                mContent5.setDes(data.getText());
                break;
            case 8:// @"投票"
            {
                localShare.setMessageType(MessageEvent.MessageType.MESSAGE_REAL_NAME_VOTE);
                RealNameVoteMessageContent mContent6 = new RealNameVoteMessageContent();
                content = mContent6;
                mContent6.setId(data.getNewsId());
                mContent6.setTitle(data.getTitle());
                mContent6.setTime(DateUtil.getTimeString(data.getEndTime(), 35));
            }
            break;
            case 12: {
                // Type 12 rows choose the message kind by ext2, in the same way that
                // onItemClickListener picks the detail screen.
                int newsType = timeMachine.getNewsInfo().getExt2();
                switch (newsType) {
                    case 1://主题
                        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_TOPIC);
                        TopicMessageContent mContent7 = new TopicMessageContent();
                        content = mContent7;
                        mContent7.setId(data.getNewsId());
                        mContent7.setTitle(data.getTitle());
                        if (data.getPicUri() != null && !data.getPicUri().isEmpty()) {
                            mContent7.setImageUrl(AppConfig.SERVER_RESOURCE_URL + data.getPicUri().get(0));
                        }
                        // Topic type 1 marks a plain topic here, while ext2 14 (live) below uses
                        // topic type 0.
                        mContent7.setTopicType(1);
                        mContent7.setDes(data.getTitle());

                        break;

                    case 3://问答
                        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_NEIGHBORHOOD_WIKI);
                        NeighborhoodWikiMessageContent mContent8 = new NeighborhoodWikiMessageContent();
                        content = mContent8;
                        mContent8.setId(data.getNewsId());
                        mContent8.setTitle(data.getTitle());
                        mContent8.setDes(data.getText());
                        break;
                    case 4:
                        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_WECHAT_BUSINESS);
                        WeChatBusinessMessageContent mContent9 = new WeChatBusinessMessageContent();
                        content = mContent9;
                        mContent9.setId(data.getNewsId());
                        mContent9.setTitle(data.getTitle());
                        mContent9.setPrice(data.getPrePrice());
                        mContent9.setImageUrl(AppConfig.SERVER_RESOURCE_URL + data.getPicUri().get(0));
                        break;
                    case 5://合作
                        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_NEIGHBORHOOD_COOPERATION);
                        NeighborhoodCooperationMessageContent mContent10 = new NeighborhoodCooperationMessageContent();
                        content = mContent10;
                        mContent10.setId(data.getNewsId());
                        mContent10.setTitle(data.getTitle());
                        mContent10.setDes(data.getText());

                        break;

                    case 6://投票
                        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_REAL_NAME_VOTE);
                        RealNameVoteMessageContent mContent11 = new RealNameVoteMessageContent();
                        content = mContent11;
                        mContent11.setId(data.getNewsId());
                        mContent11.setTitle(data.getTitle());
                        mContent11.setTime(DateUtil.getTimeString(data.getEndTime(), 35));
                        break;

                    case 7://互助

                        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_NEIGHBORHOOD_HELP_EACH_OTHER);
                        NeighborhoodHelpEachOtherMessageContent mContent12 = new NeighborhoodHelpEachOtherMessageContent();
                        content = mContent12;
                        mContent12.setId(data.getNewsId());
                        mContent12.setImgUrl(AppConfig.SERVER_RESOURCE_URL + data.getPicUri().get(0));
                        mContent12.setTitle(data.getTitle());
                        mContent12.setDes(data.getText());
                        break;

                    case 8://二手

                        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_IDEA_SECOND_HAND);
                        IdeaSecondHandMessageContent mContent13 = new IdeaSecondHandMessageContent();
                        content = mContent13;
                        mContent13.setId(data.getNewsId());
                        mContent13.setImageUrl(AppConfig.SERVER_RESOURCE_URL + data.getPicUri().get(0));
                        mContent13.setTitle(data.getTitle());
                        mContent13.setPrice(data.getPrePrice());
                        mContent13.setMarketPrice(data.getMarketPrice());
                        break;
                    case 9://商品分享（GX）
                        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_SHARE);
                        ShareMessageContent mContent14 = new ShareMessageContent();
                        content = mContent14;
                        mContent14.setId(data.getNewsId());
                        mContent14.setImageUrl(AppConfig.SERVER_RESOURCE_URL + data.getPicUri().get(0));
                        mContent14.setTitle(data.getTitle());
                        mContent14.setPrice(data.getPrePrice());
                        mContent14.setDeposit(data.getMarketPrice());
                        // Product shares carry the market price as the deposit with a per-day unit
                        // ("天"); goods type 1 and 2 separate ext2 9 from ext2 10.
                        mContent14.setUnit("天");
                        mContent14.setGoodsType(1);
                        break;
                    case 10://商品分享（XS）
                        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_SHARE);
                        ShareMessageContent mContent15 = new ShareMessageContent();
                        content = mContent15;
                        mContent15.setId(data.getNewsId());
                        mContent15.setImageUrl(AppConfig.SERVER_RESOURCE_URL + data.getPicUri().get(0));
                        mContent15.setTitle(data.getTitle());
                        mContent15.setPrice(data.getPrePrice());
                        mContent15.setDeposit(data.getMarketPrice());
                        mContent15.setUnit("天");
                        mContent15.setGoodsType(2);
                        break;
                    case 11://店铺
                        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_SHOP);
                        ShopMessageContent mContent16 = new ShopMessageContent();
                        content = mContent16;
                        mContent16.setId(data.getNewsId());
                        mContent16.setImageUrl(AppConfig.SERVER_RESOURCE_URL + data.getPicUri().get(0));
                        mContent16.setTitle(data.getTitle());
                        mContent16.setDes(data.getText());
                        mContent16.setIsHasGoods(data.getIsHaveGoods());
                        // An openType of 1 sets the shop's live flag.
                        mContent16.setLive(data.getOpenType() == 1);
                        break;
                    case 12://店内商品
                        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_SHOP_GOODS);
                        ShopGoodsMessageContent mContent17 = new ShopGoodsMessageContent();
                        content = mContent17;
                        mContent17.setId(data.getNewsId());
                        mContent17.setImageUrl(AppConfig.SERVER_RESOURCE_URL + data.getPicUri().get(0));
                        mContent17.setTitle(data.getTitle());
                        mContent17.setShopId(data.getShopId());
                        mContent17.setPrice(data.getPrePrice());
                        mContent17.setMarketPrice(data.getMarketPrice());
                        mContent17.setLive(data.getOpenType() == 1);
                        break;
                    case 13://服务
                        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_SERVICE);
                        ServiceMessageContent mContent18 = new ServiceMessageContent();
                        content = mContent18;
                        mContent18.setId(data.getNewsId());
                        mContent18.setImageUrl(AppConfig.SERVER_RESOURCE_URL + data.getPicUri().get(0));
                        mContent18.setTitle(data.getTitle());
                        mContent18.setShopId(data.getShopId());
                        mContent18.setPrice(data.getPrePrice());
                        mContent18.setMarketPrice(data.getMarketPrice());

                        break;
                    case 14:
                        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_TOPIC);
                        TopicMessageContent mContent19 = new TopicMessageContent();
                        content = mContent19;
                        mContent19.setId(data.getNewsId());
                        mContent19.setTitle(data.getTitle());
                        if (data.getPicUri() != null && !data.getPicUri().isEmpty()) {
                            mContent19.setImageUrl(AppConfig.SERVER_RESOURCE_URL + data.getPicUri().get(0));
                        }
                        mContent19.setTopicType(0);
                        mContent19.setDes(data.getTitle());
                        break;
                    // Ext2 values 0 and unlisted ones leave content null.
                    case 0:
                    default:
                        break;
                }
            }
            break;
        }
        // Tag and author are set only when a content object was built; otherwise the LocalShare is
        // posted with just its description, image and any message type.
        if (content != null) {
            content.setTag("分享");
            content.setFromTargetName(data.getWriterName());
            localShare.setMessageContent(content);
        }
        // The share is posted before navigating to the create-group screen.
        IMClient.getInstance().post("localShare", localShare);
        Postcard postcard = ARouter.getInstance().build("/g06/10/createGroup");
        postcard.withInt("fromType", 3);
        postcard.navigation();
    }
}
