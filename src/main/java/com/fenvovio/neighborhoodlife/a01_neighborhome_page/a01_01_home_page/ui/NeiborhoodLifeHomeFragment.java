/*
 * Shows the neighborhood home screen: a banner carousel, a category-filtered feed of neighbor
 * posts with load-more paging, a polled strip of chat messages and shortcut tiles whose targets
 * depend on a verification state kept in SpUtils. initView wires the views, listeners and adapters
 * once, and then each onResume re-reads the stored state through initStateData and reloads data.
 * The presenter calls back into the getX/putX/submitX view methods, which update the adapters or
 * reload page 1. The fields page, fType and filterPos are shared by the filter popup, load-more
 * and the reload-after-action paths. A Timer for message polling is created on resume and
 * cancelled on pause.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.util.AuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.ScrolleView4RecyclerView;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.dialog.EditTextDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.BaseDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.OrderDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewConvertListener;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewHolder;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.binner.Banner;
import com.fenvovio.binner.listener.OnBannerListener;
import com.fenvovio.binner.loader.ImageLoader;
import com.fenvovio.im.IMClient;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.adapter.FilterAdapter;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.adapter.HomeMessageAdapter;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.adapter.HomePostAdapter;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.bean.BannerBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.bean.NewsBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.bean.VersionBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.mvp.HomeFragmentContract;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.mvp.HomeFragmentPresenter;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.view.RecycleViewDivider;
import com.fenvovio.smartrefresh.SmartRefreshLayout;
import com.fenvovio.smartrefresh.api.RefreshLayout;
import com.fenvovio.smartrefresh.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * MVP view half of HomeFragmentContract, reachable through the ARouter path below. Its presenter
 * comes from initPresenter, and it handles clicks for the shortcut tiles, the title-bar icons and
 * the filter popup through the shared onClick.
 */
@Deprecated
@Route(path = "/a01/01/ui/NeiborhoodLifeHomeFragment")
public class NeiborhoodLifeHomeFragment extends BaseMvpFragment<HomeFragmentPresenter> implements HomeFragmentContract.HomeFragmentView,View.OnClickListener{

    private FrameLayout rl_root;
    private ScrolleView4RecyclerView sl_root;
    private Banner mBanner;
    private SmartRefreshLayout sm_refresh;
    private RecyclerView rv_wrap_post;
    private ImageView iv_publish;
    private TextView tv_filter;
    private TextView tv_gz,tv_common_btn,tv_group_btn;
    private LinearLayout ll_home_circle;
    private LinearLayout ll_interest_group;
    private LinearLayout ll_home_question_and_answer;
    private LinearLayout ll_home_small_shop;
    private LinearLayout ll_red_flower;
    private ImageView iv_neighborhood_skill;
    //动态数据Adapter
    private HomePostAdapter homePostAdapter;
    /**
     * Only read by the scroll listener in initListener: when it is 0 or less, scrolling also
     * changes the title bar's status alpha.
     */
    protected int type = 0;
    private FrameLayout fl_home_top;
    private TitleBarView toolbar_neiborhoodlife_home;
    private RecyclerView rl_filter;
    /**
     * Labels for the filter popup; a label's index is the category code sent as fType, so index 0
     * is the unfiltered feed and the order must match the server's categories.
     */
    private String[] filterData = {"全部", "邻里拼单", "吐槽爆料", "群合作",
            "群活动", "闲置二手", "邻里互助", "随手发发","群投票","赠红花"};
    private FilterAdapter filterAdapter;
    //分类标志，默认是0
    private int filterPos = 0;
    private ImageView iv_home_top;
    private RecyclerView rv_home_message;
    private LinearLayout ll_message;
    private HomeMessageAdapter homeMessageAdapter;
    /**
     * Recreated on every openPopupFilter call; onClick dismisses it through this field when the
     * popup's own background or label is tapped.
     */
    public static PopupWindow popupWindowFilter;
    //颜色计算的临时变量
    private float scale = 0f;
    //顶部Banner数据的滑动距离
    private int totalScroll = 0;
    //顶部Banner数据的滑动距离Max值
    private int sch = ScreenUtils.dip2px(180);
    //控制页数
    private int page = 1;
    //分类标记
    private int fType = 0;
    /**
     * Verification state read from SpUtils key "state". 4 unlocks the features, 3 shows an
     * in-progress message, and any other value takes the unauthorized path.
     */
    private int state;
    private static final int REQUEST_CODE =0;
    private List<IMClient.MessageCallBack.Message> messageList = new ArrayList<>();
    /**
     * Seconds between message polls; startTimer multiplies it by 1000 to get the period in
     * milliseconds.
     */
    private static final int POLLING_DELAY=5;
    private Timer timer;
    private List<String> list = new ArrayList<>();
    /**
     * Estate id of the current user, used as the message-history key, as the group chat target and
     * as targetId for cooperation details.
     */
    private String estateId="";
    private String estateName="";
    /**
     * Top-right menu popup, built lazily on first open and then reused; onClick dismisses it
     * before handling any click.
     */
    private PopupWindow dialogMenu;

    @Override
    public HomeFragmentPresenter initPresenter() {
        return new HomeFragmentPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_fragment_a01_01_home;
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        initUI(view, savedInstanceState);
        state = (int) SpUtils.get("state", 0);
        initListener();
        initData();

    }
    @Override
    public void onResume() {
        // Data is loaded here rather than in initView, so returning to the screen after verifying,
        // posting or paying refreshes the state, the feed and the pending dialogs.
        super.onResume();
        initStateData();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Only the state-4 branch of initStateData starts the timer, so cancelling is tied to the
        // same state.
        if (state == 4){
            cancelTimer();
        }

    }
    private void initStateData() {
        // In state 4 this resets paging, loads page 1 of the current category, loads the banner,
        // starts polling and shows any pending rent or share dialog. Without a network connection
        // it only shows a toast. In other states only the title texts and the banner are
        // refreshed.
        state = (int) SpUtils.get("state", 0);
        if (state == 4){
            estateId = (String) SpUtils.get("estateId", "");
            estateName = (String) SpUtils.get("estateName", "");
            isCanUser(state);
            if (!NetUtils.isConnected(getActivity())) {
                ToastUtil.showToast("网络不可用");
            } else {
                page = 1;
                mPresenter.getNeighborNews(fType, 1);
                mPresenter.getCarouselImage(1);
                startTimer();
                int isFlag = (int) SpUtils.get("isFlag", 1);
                int gflag = (int) SpUtils.get("gFlag", 1);
                // A stored value of 2 means a dialog is pending; each open method writes 1 back
                // before showing, so the dialog appears once per time the flag is set to 2.
                if (isFlag ==2){
                    openSuccessDialog();
                }
                if (gflag == 2){
                    openShareDialog();
                }
            }
        }else {
            estateId = (String) SpUtils.get("estateId", "");
            estateName = (String) SpUtils.get("estateName", "");
            isCanUser(state);
            mPresenter.getCarouselImage(1);
        }
    }

    /**
     * 初始化UI
     */
    private void initUI(View view, Bundle savedInstanceState) {
        rl_root = view.findViewById(R.id.rl_root);
        sl_root = view.findViewById(R.id.sl_root);
        fl_home_top = view.findViewById(R.id.fl_home_top);
        iv_home_top = view.findViewById(R.id.iv_home_top);
        toolbar_neiborhoodlife_home = view.findViewById(R.id.toolbar_neiborhoodlife_home);
        mBanner = view.findViewById(R.id.banner);
        sm_refresh = view.findViewById(R.id.sm_refresh);
        rv_wrap_post = view.findViewById(R.id.rv_wrap_post);
        iv_publish = view.findViewById(R.id.iv_publish);//发表
        tv_filter = view.findViewById(R.id.tv_filter);
        tv_gz = view.findViewById(R.id.tv_gz);
        tv_common_btn = view.findViewById(R.id.tv_common_btn);
        tv_group_btn = view.findViewById(R.id.tv_group_btn);
        iv_neighborhood_skill = view.findViewById(R.id.iv_neighborhood_skill);
        ll_home_circle = view.findViewById(R.id.ll_home_circle);
        ll_interest_group = view.findViewById(R.id.ll_interest_group);
        ll_home_question_and_answer = view.findViewById(R.id.ll_home_question_and_answer);
        ll_home_small_shop = view.findViewById(R.id.ll_home_small_shop);
        ll_red_flower = view.findViewById(R.id.ll_red_flower);
        ll_message = view.findViewById(R.id.ll_message);
        rv_home_message = view.findViewById(R.id.rv_home_message);

        iv_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Publishing follows the same three-way gate as the tiles: state 4 opens the
                // publish page, state 3 shows a string-resource toast, and anything else shows the
                // unauthorized dialog.
                if (state == 4){
                    ARouter.getInstance().build("/a01/02/ui/HomePulishActivity").navigation();
                }else if (state == 3){
                    ToastUtil.showToast(getString(com.fenvovio.baselibrary.R.string.text_toast));
                }else {
                    AuthorizedDialogUtils.getInstance().unauthorizedDialog(getActivity());
                }

            }
        });
        ll_home_circle.setOnClickListener(this);
        ll_interest_group.setOnClickListener(this);
        ll_home_question_and_answer.setOnClickListener(this);
        ll_home_small_shop.setOnClickListener(this);
        ll_red_flower.setOnClickListener(this);
        iv_neighborhood_skill.setOnClickListener(this);
        tv_group_btn.setOnClickListener(this);
        tv_common_btn.setOnClickListener(this);
        tv_filter.setOnClickListener(this);
    }

    /**
     * 初始化自定义TitleBar
     */
    private void initTitleBar() {
        getActivity().getLayoutInflater();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // The right-side actions come from one inflated layout holding three icons. The first is
        // hidden, the message icon goes to onClick, and the "more" icon opens the top-right menu
        // anchored to itself.
        LinearLayout titleLayout = (LinearLayout) inflater
                .inflate(R.layout.neighborhoodlife_view_right_actions, null, false);
        ImageView iv_game = titleLayout.findViewById(R.id.iv_action1);
        ImageView iv_msg = titleLayout.findViewById(R.id.iv_action2);
        final ImageView iv_more = titleLayout.findViewById(R.id.iv_action3);
        iv_game.setImageResource(R.drawable.neighborhoodlife_home_game);
        iv_msg.setImageResource(R.drawable.neighborhoodlife_home_message);
        iv_more.setImageResource(R.drawable.neighborhoodlife_home_more_jia);
        iv_game.setVisibility(View.GONE);
        iv_msg.setVisibility(View.VISIBLE);
        iv_more.setVisibility(View.VISIBLE);
        iv_game.setOnClickListener(this);
        iv_msg.setOnClickListener(this);
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialogForFilter(iv_more);
            }
        });
        // Starts fully transparent so the banner shows through until scrolling colors the bar.
        toolbar_neiborhoodlife_home.setBackgroundColor(0);
        toolbar_neiborhoodlife_home.setLeftTextDrawable(R.drawable.neighborhoodlife_home_address)
                .setLeftText("身份未认证")
                .setLeftTextColor(Color.WHITE)
                .addRightAction(toolbar_neiborhoodlife_home.new ViewAction(titleLayout));
    }


    private void initListener() {
        sl_root.setOnScrollChangedListener(new ScrolleView4RecyclerView.OnScrollChangedListener() {
            @Override
            public void onScrollChange(int top, int oldTop) {
                int offset = 200;
                // With a 200 px threshold, a top of 150 or a negative overscroll makes the bar
                // transparent and a top of 250 makes it solid orange. Exactly 0 or 200 matches
                // neither branch and leaves the color as it was.
                if ((top > 0 && top < offset) || top < 0) {
                    if (type <= 0) {
                        toolbar_neiborhoodlife_home.setStatusAlpha(0);
                    }
                    toolbar_neiborhoodlife_home.setBackgroundColor(0);
                } else if (top > offset) {
                    if (type <= 0) {
                        toolbar_neiborhoodlife_home.setStatusAlpha(102);
                    }
                    toolbar_neiborhoodlife_home.setBackgroundColor(Color.parseColor("#ff8900"));

                }

            }
        });
    }
    private void initData() {
        initTitleBar();
        totalScroll = 0;
        homePostAdapter = new HomePostAdapter(getActivity());
        rv_wrap_post.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_wrap_post.setAdapter(homePostAdapter);
        // Each post is separated by a 20 px divider in the light gray color resource.
        rv_wrap_post.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 20, getResources().getColor(R.color.color_f5f5f5)));
        homePostAdapter.setOnItemClickListener(new HomePostAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String newsId, int newsType) {
                // Each post type opens its own detail route, and the id goes under a different
                // extra key per route. Types 2 and 7 have no detail page and do nothing, and type
                // 3 also passes the user's estateId as targetId.
                if (newsType == 1) {//榜单（邻里拼单）
                    ARouter.getInstance().build("/a01/08/ui/SpellActivity").withString("newsId", newsId).navigation();
                } else if (newsType == 2) {//吐槽
                } else if (newsType == 3) {//合作
                    ARouter.getInstance().build("/a02/05/cooperationDetail")
                            .withString("cooperationId", newsId)
                            .withString("targetId",estateId)
                            .navigation();
                } else if (newsType == 4) {//群活动
                    ARouter.getInstance().build("/a02/04/activityDetail")
                            .withString("targetId",newsId)
                            .navigation();
                } else if (newsType == 5) {//闲置二手
                    ARouter.getInstance().build("/a01/07/ui/SecondDetailsActivity").withString("newsId", newsId).navigation();
                } else if (newsType == 6) {//邻里互助
                    ARouter.getInstance().build("/a03/09/MutualAssistanceDetailsActivity").withString("topicSkillId", newsId).navigation();
                } else if (newsType == 7) {//群主题发布
                } else if (newsType == 8) {//群投票
                    ARouter.getInstance().build("/a02/06/realNameVoteDetail").withString("id",newsId).navigation();
                }


            }
        });
        homePostAdapter.setOnBtnClickListener(new HomePostAdapter.OnBtnClickListener() {

            @Override
            public void onBtnClick(View view, int position, String newsId, int newsType) {
                // The keyboard is hidden first so it does not stay over the bottom sheet.
                KeyboardUtils.HideKeyboard(getActivity().getWindow().getDecorView());
                new BottomDialog.Builder(getActivity())
                        .addOption("举报", Color.BLACK, () -> {
                             // The report page learns where the content came from through a source
                             // code derived from the post type: types 1 to 3 map to 501 to 503,
                             // type 4 to 513, and types 5 to 9 to 504 to 508. Any other type
                             // closes the sheet without navigating.
                             if (newsType == 1) {//榜单（邻里拼单）
                                 ARouter.getInstance().build("/g02/01/ComplaintActivity").withInt("source", 501).withString("anyId", newsId).navigation();
                                } else if (newsType == 2) {//吐槽
                                 ARouter.getInstance().build("/g02/01/ComplaintActivity").withInt("source", 502).withString("anyId", newsId).navigation();
                                } else if (newsType == 3) {//合作
                                 ARouter.getInstance().build("/g02/01/ComplaintActivity").withInt("source", 503).withString("anyId", newsId).navigation();
                                } else if (newsType == 4) {//群活动
                                 ARouter.getInstance().build("/g02/01/ComplaintActivity").withInt("source", 513).withString("anyId", newsId).navigation();
                                } else if (newsType == 5) {//闲置二手
                                 ARouter.getInstance().build("/g02/01/ComplaintActivity").withInt("source", 504).withString("anyId", newsId).navigation();
                                } else if (newsType == 6) {//邻里互助
                                 ARouter.getInstance().build("/g02/01/ComplaintActivity").withInt("source", 505).withString("anyId", newsId).navigation();
                                } else if (newsType == 7) {//群主题发布
                                 ARouter.getInstance().build("/g02/01/ComplaintActivity").withInt("source", 506).withString("anyId", newsId).navigation();
                                } else if (newsType == 8) {//群投票
                                 ARouter.getInstance().build("/g02/01/ComplaintActivity").withInt("source", 507).withString("anyId", newsId).navigation();
                                } else if (newsType == 9) {
                                 ARouter.getInstance().build("/g02/01/ComplaintActivity").withInt("source", 508).withString("anyId", newsId).navigation();
                                }
                        }).create().show();
            }

            @Override
            public void commentBtnClick(View view, int position, String newsId, int newsType) {
                openCommentDialog(newsId, newsType);
            }

            @Override
            public void likeBtnClick(View view, int position, String newsId, int newsType) {
                if (!NetUtils.isConnected(getActivity())) {
                    ToastUtil.showToast("网络不可用");
                } else {
                    // Success comes back through putRemarksUseful(String), which reloads page 1.
                    mPresenter.putRemarksUseful(newsId, newsType);
                }
            }

            @Override
            public void replayCommentClick(View view, int position, int position1, String newsId, int newsType, String toUserId, String userName) {
                openReplayDialog(newsId, newsType, toUserId, userName);
            }

            @Override
            public void imageClick(View view, int position0, int position1, List<String> imageUrls) {
                ArrayList<String> urls = new ArrayList<>();
                // Image paths from the feed are relative, so each one gets the server resource
                // prefix. position1 is the tapped image's index within the post and becomes the
                // viewer's starting image.
                for (int i = 0; i < imageUrls.size(); i++) {
                    urls.add(AppConfig.SERVER_RESOURCE_URL + imageUrls.get(i));
                }
                ARouter.getInstance().build("/g01/01/ImageZoomActivity").withStringArrayList("urls", urls).withInt("position", position1).navigation();
            }
        });
        sm_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request. If the request fails, getNeighborNews(int,
                // String) steps it back, so the next pull asks for the same page again.
                page++;
                mPresenter.getNeighborNews(fType, page);

            }
        });
        //滚动消息数据适配器
        homeMessageAdapter = new HomeMessageAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv_home_message.setLayoutManager(layoutManager);
        rv_home_message.setAdapter(homeMessageAdapter);
        // Title-bar opacity follows the feed list's own vertical scroll through the running total
        // in barColor.
        rv_wrap_post.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                barColor(dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }
        });

    }
    @Override
    public void onClick(View v) {
        // Rapid repeat taps are ignored as a group. An open top-right menu is closed before the
        // new click is acted on, so two popups never stack.
        if (!MultiClickUtil.isMultiClick()) {
            if (dialogMenu != null && dialogMenu.isShowing()) {
                dialogMenu.dismiss();
            }
            int id = v.getId();
            if (id == R.id.iv_action1) {//游戏
                ToastUtil.showToast("开发中...");
            } else if (id == R.id.iv_action2) {//消息
                ARouter.getInstance().build("/g06/01/messageCenter").navigation();
            } else if (id == R.id.ll_home_circle) {//邻里圈
                if (state == 4){
                    ARouter.getInstance().build("/a04/01/ui/CircleHomeActivity").navigation();
                }else if (state == 3){
                    ToastUtil.showToast("认证中");
                }else {

                    ARouter.getInstance().build("/g14/01/ui/WebCommonActivity")
                            .withString("fromType", AppConfig.WEB_VIEW_TYPE_901)
                            .navigation();
                }

            } else if (id == R.id.ll_interest_group) {//兴趣部落
                if (state == 4) {
                    ARouter.getInstance().build("/a08/01/ui/InterestActivity").navigation();
                } else if (state == 3) {
                    ToastUtil.showToast("认证中");
                }else {
                    ARouter.getInstance().build("/g14/01/ui/WebCommonActivity")
                            .withString("fromType", AppConfig.WEB_VIEW_TYPE_902)
                            .navigation();
                }
            } else if (id == R.id.ll_home_question_and_answer) {//问答论坛
                if (state == 4) {
                    ARouter.getInstance().build("/a05/01/qa_home_activity").navigation();
                } else if (state == 3) {
                    ToastUtil.showToast("认证中");
                }else {
                    ARouter.getInstance().build("/g14/01/ui/WebCommonActivity")
                            .withString("fromType", AppConfig.WEB_VIEW_TYPE_903)
                            .navigation();
                }
            } else if (id == R.id.ll_home_small_shop) {//小店铺
                if (state == 4) {
                    ARouter.getInstance().build("/a06/01/simple_goods_activity").navigation();
                } else if (state == 3) {
                    ToastUtil.showToast("认证中");
                }else {
                    ARouter.getInstance().build("/g14/01/ui/WebCommonActivity")
                            .withString("fromType", AppConfig.WEB_VIEW_TYPE_904)
                            .navigation();
                }
            } else if (id == R.id.ll_red_flower) {//红花榜

                if (state == 4) {
                    ARouter.getInstance().build("/a07/01/ui/RedRankActivity").navigation();
                } else if (state == 3) {
                    ToastUtil.showToast("认证中");
                }else {
                    AuthorizedDialogUtils.getInstance().unauthorizedDialog(getActivity());
                }
            } else if (id == R.id.iv_neighborhood_skill) {//邻里技能互助

                if (state == 4) {
                    ARouter.getInstance().build("/a03/01/NeighborhoodSkillsMutualAssistanceCompositeActivity").navigation();
                } else if (state == 3) {
                    ToastUtil.showToast("认证中");
                }else {
                    ARouter.getInstance().build("/g14/01/ui/WebCommonActivity")
                            .withString("fromType", AppConfig.WEB_VIEW_TYPE_905)
                            .navigation();
                }
            } else if (id == R.id.tv_filter) {
                openPopupFilter();
            } else if (id == R.id.ll_bottom || id == R.id.tv_pop_filter) {
                popupWindowFilter.dismiss();
                tv_filter.setSelected(false);
            } else if (id == R.id.tv_group_btn) {
                if (state == 4) {
                    // Group chat is only started for state 4; in other states this button is
                    // hidden by isCanUser.
                    IMClient.communityGroup().start(estateId, "");
                }
            }else if (id == R.id.tv_common_btn) {
                ARouter.getInstance().build("/e04/03/BindingHouseActivity").navigation();
            }
        }
    }

    private void openPopupFilter() {
        // The bar is made solid while the popup is open so the popup's top edge joins a colored
        // bar; the dismiss listener below restores the scroll-based color.
        barStatus(false);
        LinearLayout view = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.neighborhoodlife_view_filter_dialog, null);
        // The popup fills the screen from the bottom of the title bar down. For example, on a 1920
        // px screen with the bar ending at 200 px it is 1720 px tall.
        int h = ScreenUtils.getScreenSize(getActivity())[1] - toolbar_neiborhoodlife_home.getBottom();
        LinearLayout ll_bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        TextView tv_pop_filter = view.findViewById(R.id.tv_pop_filter);
        rl_filter = view.findViewById(R.id.rl_filter);
        // The header label shows the category that is currently applied.
        tv_pop_filter.setText(filterData[filterPos]);
        ll_bottom.setOnClickListener(this);
        tv_pop_filter.setOnClickListener(this);
        filterAdapter = new FilterAdapter(getActivity());
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        rl_filter.setLayoutManager(layoutManager);
        rl_filter.setAdapter(filterAdapter);

        filterAdapter.setOnItemClickListener(new FilterAdapter.MyItemClickListener() {

            @Override
            public void onItemClick(View view, int position, String str) {
                // Choosing a category replaces the feed. fType becomes the index, page goes back
                // to 1, and getNeighborNews then clears the adapter because page is 1.
                filterPos = position;
                fType = position;
                page = 1;
                popupWindowFilter.dismiss();
                tv_filter.setSelected(false);
                mPresenter.getNeighborNews(fType, 1);

            }
        });

        /**
         * 分类的弹窗
         */
        popupWindowFilter = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, h);
        // Outside touches do not close the popup; it closes on an item choice, on its own
        // background or on its header label.
        popupWindowFilter.setOutsideTouchable(false);
        popupWindowFilter.showAsDropDown(toolbar_neiborhoodlife_home);
        popupWindowFilter.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                barStatus(true);
            }
        });
        List<String> datas = Arrays.asList(filterData);
        // The adapter receives the current position so it can mark the chosen category.
        filterAdapter.setData(datas, filterPos);
        filterAdapter.notifyDataSetChanged();
    }

    public void barStatus(boolean popupShow) {
        if (popupShow) {
            // Restores the translucency reached by scrolling; with scale 0.5 the alpha is 127,
            // because the cast truncates 127.5.
            toolbar_neiborhoodlife_home.setBackgroundColor(Color.argb((int) (255 * scale), 255, 137, 0));
        } else {
            toolbar_neiborhoodlife_home.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_ff8900));
        }
    }

    private void barColor(int dy) {
        // dy is positive when scrolling down and negative when scrolling up, so the sum tracks the
        // list's offset from the top.
        totalScroll += dy; // 累计滑动距离
        if (totalScroll <= 0) { // 初始状态
            scale = 0;
        } else if (totalScroll > 0 && totalScroll <= sch) { //滑动状态
            // The sum is mapped linearly onto the 0 to sch range. With sch at 540 px, a total of
            // 270 gives scale 0.5, and totals above 540 are capped at 1.
            scale = (float) totalScroll / sch;
        } else {
            scale = 1;
        }
        // 255, 137, 0 are the channels of the same orange used when the bar is solid, so only the
        // alpha changes while scrolling.
        toolbar_neiborhoodlife_home.setBackgroundColor(Color.argb((int) (255 * scale), 255, 137, 0));
    }
    @Override
    public void getCarouselImage(List<BannerBean> list) {
        // A null or empty list leaves the banner as it was.
        if (list != null && !list.isEmpty()) {
            List<String> images = new ArrayList<>();
            for (BannerBean data : list) {
                // Banner paths are relative and are prefixed with the server resource URL.
                images.add(AppConfig.SERVER_RESOURCE_URL + data.getPicUri());
            }
            mBanner.setImages(images)
                    .setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            com.fenvovio.baselibrary.image.ImageLoader.loadImageView(context, path.toString(), imageView);
                        }
                    }).setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    ToastUtil.showToast("待实现");
                }
            }).start();
        }
    }

    @Override
    public void getCarouselImageError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void getNeighborNews(NewsBean newsBean) {
        // The load-more spinner is stopped before anything else, even when the response is null.
        sm_refresh.finishLoadmore();
        if (newsBean != null) {
            if (page == 1) {
                // On page 1 the list is cleared even when the result is empty, so a category with
                // no posts shows an empty feed.
                homePostAdapter.clearData();
                if (newsBean.getNewsList().size() != 0) {
                    homePostAdapter.setData(newsBean.getNewsList());
                }
            } else {
                // On later pages an empty result just toasts and leaves the existing items; page
                // stays advanced.
                if (newsBean.getNewsList().size() == 0) {
                    ToastUtil.showToast("没有更多数据了");
                } else {
                    homePostAdapter.addData(newsBean.getNewsList());
                }
            }


        }
    }

    @Override
    public void getNeighborNews(int code, String msg) {
        sm_refresh.finishLoadmore();
        // Rolls back the failed load-more increment; page 1 is never reduced below 1.
        if (page > 1) {
            page--;
        }
        ToastUtil.showToast(msg);
    }

    @Override
    public void putRemarksUseful(String imageUrl) {
        // Network is checked again before the reload that refreshes the like counts.
        if (!NetUtils.isConnected(getActivity())) {
            ToastUtil.showToast("网络不可用");
        } else {
            // After a like, the list is loaded again from page 1 with the current category so the
            // counts shown are refreshed.
            page = 1;
            mPresenter.getNeighborNews(fType, 1);
        }
    }

    @Override
    public void putRemarksUseful(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void submitComment() {
        if (!NetUtils.isConnected(getActivity())) {
            ToastUtil.showToast("网络不可用");
        } else {
            // After a comment is posted, the list is reloaded the same way as after a like.
            page = 1;
            mPresenter.getNeighborNews(fType, 1);
        }
    }

    @Override
    public void submitComment(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void confirmOffMoney(){
        ToastUtil.showToast("确认归还");
    }

    @Override
    public void confirmOffMoneyError(int code,String msg){
        ToastUtil.showToast(msg);
    }

    @Override
    public void getAppVersion(VersionBean versionBean) {
    }

    @Override
    public void getAppVersionError(int code, String msg) {
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // The base class's handling runs first, and then a loading dialog is shown with the
        // library's loading string; hideProgress closes it in the same order.
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    /**
     * 打开右上角菜单
     */
    private void openDialogForFilter(ImageView iv_more) {
        // Built only once. The click handlers below read state at click time, so they stay correct
        // after the state changes.
        if (dialogMenu == null) {
            dialogMenu = new PopupWindow(mContext);
            View root = View.inflate(mContext, R.layout.neighborhoodlife_a01_01_dialog_home_menu, null);
            dialogMenu.setContentView(root);
            // The 139 by 189 dp size is converted to pixels for the current display density.
            dialogMenu.setWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 139, getResources().getDisplayMetrics()));
            dialogMenu.setHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 189, getResources().getDisplayMetrics()));
            dialogMenu.setOutsideTouchable(true);// 设置点击外面可以关闭窗口
            // 优化返回键
            ColorDrawable drawable = new ColorDrawable();
            // A non-null background is set because PopupWindow relies on it to handle outside
            // touches and the back key on older Android versions. The color is almost fully
            // transparent, so the menu's own layout stays visible.
            drawable.setColor(Color.parseColor("#01000000"));
            dialogMenu.setBackgroundDrawable(drawable);
            TextView tv_code = root.findViewById(R.id.tv_code);
            TextView tv_scan = root.findViewById(R.id.tv_scan);
            TextView tv_shop_code = root.findViewById(R.id.tv_shop_code);
            TextView tv_my_code = root.findViewById(R.id.tv_my_code);
            tv_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogMenu.dismiss();
                    // Only state 4 may open the invite page; other states get the unauthorized
                    // dialog after the menu closes.
                    if (state == 4){//邻居
                        ARouter.getInstance().build("/a09/ui/InviteInfoActivity").navigation();
                    }else {
                        AuthorizedDialogUtils.getInstance().unauthorizedDialog(getActivity());
                    }

                }
            });
            tv_scan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogMenu.dismiss();
                    ARouter.getInstance().build("/a11/ui/HomeScanActivity").navigation();

                }
            });
            tv_shop_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogMenu.dismiss();
                    String shopId = (String) SpUtils.get("shopId", "");
                    // Without a stored shopId the menu simply closes and nothing opens.
                    if (!TextUtils.isEmpty(shopId)) {
                        ARouter.getInstance().build("/a12/ui/ShopCodeActivity").navigation();
                    }

                }
            });
            tv_my_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialogMenu.dismiss();
                    ARouter.getInstance().build("/a13/ui/MyCodeActivity").navigation();
                }
            });
        }
        // While the menu is open, the "more" icon is disabled. It is re-enabled 100 ms after
        // dismissal, so a tap on the icon that closes the menu through an outside touch does not
        // reopen it at once.
        dialogMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_more.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        iv_more.setEnabled(true);
                    }
                }, 100);
            }
        });
        dialogMenu.showAsDropDown(iv_more);
        iv_more.setEnabled(false);
    }

    private void startTimer() {
        // At most one timer runs. The first poll fires after 200 ms and the rest every
        // POLLING_DELAY seconds, each replacing the message strip with the latest history for
        // estateId.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    IMClient.getInstance().getHistoryMessage(estateId, new IMClient.HistoryMessageCallBack() {
                        @Override
                        public void next(@NonNull List<IMClient.MessageCallBack.Message> beans) {
                            messageList = beans;
                            //展示消息
                            homeMessageAdapter.setData(messageList);
                        }
                    });
                }
            }, 200, 1000 * POLLING_DELAY);
        }
    }

    private void cancelTimer() {
        if (timer != null) {
            // A cancelled Timer cannot be scheduled again, so the field is cleared and the next
            // startTimer creates a new one.
            timer.cancel();
            timer = null;
        }
    }
    /**
     * Branches on the field state, which initStateData refreshes just before each call, rather
     * than on the parameter. State 0 shows the verify button and hides messages, 3 shows a
     * disabled in-progress button, and 4 hides the prompt, shows the group button and puts the
     * estate name in the title. Other values leave the views unchanged.
     */
    public void isCanUser(int statues) {
        if (state == 0) {
            tv_gz.setVisibility(View.VISIBLE);
            tv_gz.setText("快速认证，与您的邻居聊天吧");
            rv_home_message.setVisibility(View.GONE);
            tv_common_btn.setVisibility(View.VISIBLE);
            tv_common_btn.setText("去认证");
            tv_common_btn.setTextColor(Color.parseColor("#FF8900"));
            tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape);
            tv_common_btn.setEnabled(true);
            tv_group_btn.setVisibility(View.GONE);
            toolbar_neiborhoodlife_home.setLeftText("身份未认证");
        } else if (state == 3) {
            tv_gz.setVisibility(View.VISIBLE);
            tv_gz.setText("认证资料已提交，请耐心等待");
            rv_home_message.setVisibility(View.VISIBLE);
            tv_common_btn.setVisibility(View.VISIBLE);
            tv_common_btn.setText("认证中");
            tv_common_btn.setTextColor(Color.parseColor("#BCBCBC"));
            tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_home_gray_shape);
            tv_group_btn.setVisibility(View.GONE);
            toolbar_neiborhoodlife_home.setLeftText("身份认证中");
            tv_common_btn.setEnabled(false);
        } else if (state == 4) {
            tv_gz.setVisibility(View.GONE);
            rv_home_message.setVisibility(View.VISIBLE);
            tv_common_btn.setVisibility(View.GONE);
            tv_group_btn.setVisibility(View.VISIBLE);
            toolbar_neiborhoodlife_home.setLeftText(estateName);
        }
    }
    private void openCommentDialog(String newsId, int noteType) {
        EditTextDialog.Builder builder = new EditTextDialog.Builder(getActivity());
        EditTextDialog edittextDialog = builder.setTitle("评论")
                .setSureText("确认")
                .setOnDoneListener(new EditTextDialog.Builder.OnDoneListener() {
                    @Override
                    public void onDone(Dialog dialog, String context) {
                        // Empty input only toasts and keeps the dialog open so the text can be
                        // entered. Otherwise the comment is submitted, and success reloads the
                        // feed through submitComment().
                        if (TextUtils.isEmpty(context)) {
                            ToastUtil.showToast("评论内容不能为空");
                        } else {
                            mPresenter.submitComment(newsId, noteType, context);
                            dialog.dismiss();
                        }
                    }
                }).build();
        edittextDialog.show();
    }

    private void openReplayDialog(String newsId, int noteType, String toUsetId, String userName) {
        EditTextDialog.Builder builder = new EditTextDialog.Builder(getActivity());
        EditTextDialog edittextDialog = builder.setTitle("回复" + userName)
                .setSureText("确认")
                .setOnDoneListener(new EditTextDialog.Builder.OnDoneListener() {
                    @Override
                    public void onDone(Dialog dialog, String context) {
                        if (TextUtils.isEmpty(context)) {
                            ToastUtil.showToast("回复内容不能为空");
                        } else {
                            // Same as a comment but with the target user id, so the server records
                            // it as a reply.
                            mPresenter.submitComment(newsId, noteType, context, toUsetId);
                            dialog.dismiss();
                        }
                    }
                }).build();
        edittextDialog.show();
    }

    /**
     * 打开去分享的dialog
     */
    private void openShareDialog() {
        // The flag is cleared before showing, so a failure or a dismissal still leaves the dialog
        // shown only once.
        SpUtils.put("gFlag",1);
        OrderDialog orderDialog = OrderDialog.init();
        orderDialog
                .setLayoutId(R.layout.neighborhoodlife_share_go_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseDialog dialog) {
                        View detailsView = holder.getConvertView();
                        TextView view1 = detailsView.findViewById(R.id.tv_hint);
                        TextView tv_online = detailsView.findViewById(R.id.tv_online);
                        tv_online.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setWidth(300)
                .setHeight(410)
                .setOutCancel(false)
                .show(getActivity().getSupportFragmentManager(), "NeiborhoodLifeHomeFragmentDialog");
    }

    /**
     * 打开收取租金的dialog
     */
    private void openSuccessDialog() {
        // Clears the pending flag set elsewhere. The amounts and orderId shown below are read from
        // SpUtils when the dialog builds its view.
        SpUtils.put("isFlag",1);
        OrderDialog orderDialog = OrderDialog.init();
        orderDialog
                .setLayoutId(R.layout.neighborhoodlife_share_off_money)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseDialog dialog) {
                        View detailsView = holder.getConvertView();
                        TextView tv_hint =detailsView.findViewById(R.id.tv_hint);
                        TextView tv_rent =detailsView.findViewById(R.id.tv_rent);
                        TextView tv_online = detailsView.findViewById(R.id.tv_online);
                        TextView tv_offline = detailsView.findViewById(R.id.tv_offline);
                        // The label is built as HTML so the amount can be colored and enlarged
                        // separately from its caption; CustomHtml turns it into styled text.
                        String tv_html = "<font color='#999999'>应收租金：¥ </font>"  +"<font color='#FF4343'><big>"+ SpUtils.get("earnings", "")+"</big></font>";
                        tv_hint.setText(CustomHtml.fromHtml(tv_html));
                        tv_rent.setText("（租金："+"¥"+SpUtils.get("deposit","") +"/天，共"+SpUtils.get("days",0)+"天）");
                        String orderId = (String) SpUtils.get("orderId", "");
                        tv_online.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Online payment opens the pay page for the stored order but
                                // leaves this dialog open.
                                ARouter.getInstance().build("/p01/01/ui/PayOnlineActivity").withString("orderId", orderId).navigation();
                            }
                        });
                        tv_offline.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                               // Offline collection swaps this dialog for the confirmation dialog,
                               // which sends the request.
                               offMoneyDialog();
                               dialog.dismiss();
                            }
                        });


                    }
                })
                .setWidth(300)
                .setHeight(410)
                .setOutCancel(false)
                .show(getActivity().getSupportFragmentManager(), "NeiborhoodLifeHomeFragmentDialog");
    }

    /**
     *  提示线下收款的dialog
     */
    public void offMoneyDialog(){

        final CommomDialog dialog = new CommomDialog(getActivity(), 0, "线下收款，代表您已收款，押金将直接退还对方，确定要选择线下收款吗？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                // When confirmed with no network, only a toast is shown and the dialog stays open
                // for another try. Otherwise the stored order and deposit go to the presenter, and
                // confirmOffMoney reports the result.
                if (confirm) {
                    if (!NetUtils.isConnected(getActivity())) {
                        ToastUtil.showToast("网络不可用");
                    } else {
                        String orderId = (String) SpUtils.get("orderId", "");
                        String deposit =(String)SpUtils.get("deposit","");
                        mPresenter.confirmOffMoney(orderId,deposit);
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.setPositiveButton("确定");
        dialog.setNegativeButton("取消");
        dialog.setTitle("收款提醒").show();
    }
}
