/*
 * Shows one neighbourhood topic post and lets the viewer act on it. initViews sets up the title
 * bar, views and scroll listener, then reads the intent and asks the presenter for the topic and
 * the hot-topic list. The presenter reports back through the TopicDetailsView callbacks.
 * topicDetails fills the header, follow button, commenter avatars and either an HTML body or a
 * text-and-images body. It also stores topicId, toUserId, toCircleId, status, isPoster and mTopic,
 * which the click handlers, share builder and initNet read later. Every request goes through
 * initNet. The comment screen's result triggers a reload of the topic.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.RankUtils;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.util.WebViewManager;
import com.fenvovio.baselibrary.widget.AutoTextView;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.baselibrary.widget.RoundImageView;
import com.fenvovio.baselibrary.widget.WrapRecyclerView;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.emptyviewholder.EmptyViewHolder;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.util.message.TopicMessageContent;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.view.RecycleViewDivider;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.view.SpacesItemDecoration;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.adapter.TopicDetailsImageAdapter;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.adapter.TopicHeadAdapter;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.adapter.TopicHotPostAdapter;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.bean.AttentionStatus;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.bean.Topic;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.bean.TopicHotPost;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.mvp.TopicDetailsContract;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_08_topic_details.mvp.TopicDetailsPresenter;
import com.fenvovio.share.ShareJsonUtils;
import com.fenvovio.share.ShareViewDialog;
import com.fenvovio.share.bean.LocalShare;
import com.fenvovio.share.bean.PlatformShare;

import java.util.List;

/**
 * @Describe 话题详情
 */
@Route(path = "/a04/08/ui/TopicDetailsActivity")
public class TopicDetailsActivity extends BaseMvpActivity<TopicDetailsPresenter> implements TopicDetailsContract.TopicDetailsView,
        View.OnClickListener {

    /**
     * Request code shared by both launches of the comment screen: the bottom comment bar and the
     * automatic open after loading. onActivityResult matches it and reloads the topic only when
     * that screen returns RESULT_OK.
     */
    private static final int REQUEST_CODE = 4114;

    /**
     * Its style flips between a transparent header (white title, light icons) and a solid light
     * bar (dark title, dark icons), depending on scroll position and note type. Its right icon
     * opens the owner or visitor action sheet.
     */
    private TitleBarView toolbar_topic_details;

    /**
     * 空布局
     */
    private View emptyLayout;
    /**
     * Hidden once a topic loads successfully, while emptyLayout is shown only for error code 1005.
     */
    private View emptyParent;
    /**
     * Back button of the empty-state layout, wired to onBackPressed rather than finish().
     */
    private TitleBarView emptyToolbar;

    /**
     * Status bar mode read from the title bar in initTitleBar. Only when it is zero or less does
     * this class set the status bar alpha itself: 0 for the transparent style and 102 for the
     * solid style.
     */
    protected int type = 0;
    /************************************** View ******************************************/

    private ImageView iv_top_bg; //图片背景
    private CircleImageView iv_head_img; //头像

    private ImageView iv_level; //等级

    private TextView tv_nickname; //昵称

    private TextView tv_build_num; //楼栋号

    private TextView tv_total; // 关注人数  或者粉丝数

    /**
     * Its label, text colour and background follow the status value; link value 9 hides it.
     */
    private TextView tv_common_btn; //关注按钮

    /**
     * Horizontal list of commenter avatars with a footer view holding the "more" image and the
     * comment count.
     */
    private WrapRecyclerView rv_head_image; //评论者头像

    /**
     * Belongs to the inflated footer, not the activity layout, so it stays null until initData
     * inflates the footer.
     */
    private TextView tv_number; //评论个数

    private TextView tv_title; //标题

    private TextView tv_circle_name;  //圈子名称

    private AutoTextView tv_content; //内容

    private RecyclerView rv_topic_post;  //图片  图片集

    private TextView tv_craete_time; //创建时间

    private TextView tv_from_nickname; //来源名称

    private RecyclerView rv_hot_post; //热门话题列表

    private LinearLayout ll_bottom_comment;  //底部发评论

    private ImageView iv_create; //创建时间快照

    /**
     * Visible only for HTML notes. onResume, onPause and onDestroy drive its lifecycle, and
     * onDestroy also drops the reference.
     */
    private WebView wb_html; //创建html

    private RelativeLayout rl_post; //图片集

    private LinearLayout ll_send; //推送

    private ImageView iv_send;  //推送图标

    private NestedScrollView sl_topic_top;  //滑动布局

    /**
     * Shown for text-and-image notes and hidden for HTML notes.
     */
    private FrameLayout fl_topic_top;//浮动布局

    private LinearLayout ll_web; //展示html

    /**
     * Footer image that shows the more icon once six or more avatars are listed.
     */
    private RoundImageView rv_foot_image; //头部图片更多

    private View footView;

    /************************************** adapter ******************************************/
    private TopicHeadAdapter topicHeadAdapter;   //头部图片

    private TopicDetailsImageAdapter topicDetailsImageAdapter; //话题图片

    private TopicHotPostAdapter topicHotPostAdapter;  //热门帖子适配器


    /**
     * Last topic received from the presenter. It stays null until the first successful details
     * load, so sharing and pushing do nothing before then.
     */
    private Topic mTopic;  //话题对象


    /**
     * Filled from the "topicId" intent extra in initData. Every request except follow and unfollow
     * is skipped while it is empty.
     */
    private String topicId = "";
    /**
     * Read with an empty-string default in initViews, before initData passes it to the hot-topic
     * request.
     */
    private String estateId = "";

    /**
     * Refreshed on every details load. It picks which action sheet the menu opens and whether the
     * push row is shown.
     */
    private int isPoster = 0; //创建者标识 1:创建者  0：非创建者
    /**
     * Creator id taken from the loaded topic and used as the target of follow and unfollow
     * requests. A follow tap before the details arrive sends nothing because it is still empty.
     */
    private String toUserId = "";
    /**
     * Starts as the "circleId" intent extra and is replaced by the topic's own circle id when
     * details load. It is passed to the comment screen.
     */
    private String toCircleId = "";

    /**
     * When true, a successful details load opens the comment screen right away. It is set from
     * fromType, set again when the user opens comments, and cleared before the post-comment reload
     * so that reload does not reopen the comment screen.
     */
    private boolean isOpen = false;

    /**
     * Intent extra with default 0; only the value 1 turns on the automatic comment-screen open.
     */
    private int fromType = 0;
    /**
     * Current follow relation, written by topicDetails and isAttention. In onClick, 0 follows at
     * once and any other value asks for confirmation first.
     */
    private int status = 0;
    /**
     * Creator nickname kept for the text of the unfollow confirmation dialog.
     */
    private String stateName = "";
    /**
     * Note type. It starts at 1 so initListener attaches the transparent-header scroll behaviour.
     * The HTML branch sets it to 2 and re-attaches the always-solid behaviour.
     */
    private int sType = 1;

    @Override
    public TopicDetailsPresenter initPresenter() {
        return new TopicDetailsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a04_08_topic_details;
    }

    /**
     * Order matters. initUI must run before initListener, because titleState attaches to
     * sl_topic_top, which initUI looks up. initData runs last because it starts the requests and
     * builds the adapters.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        // Read before initData so the hot-topic request already has the estate id.
        estateId = (String) SpUtils.get("estateId", "");
        /*设置标题 */
        initTitleBar();
        /*初始化UI*/
        initUI();
        /*初始化listener*/
        initListener();
        /*初始化数据*/
        initData();
    }

    /**
     * Gives the title bar its starting transparent style and menu dispatch, then prepares the
     * empty-state layout. If the toolbar view is missing, all of this is skipped, including the
     * empty-layout lookups.
     */
    private void initTitleBar() {
        toolbar_topic_details = (TitleBarView) findViewById(R.id.toolbar_topic_details);
        if (toolbar_topic_details != null) {
            type = toolbar_topic_details.getStatusBarModeType();
            // A status bar alpha of 0 lets the header image show through behind the status bar.
            if (type <= 0) {
                toolbar_topic_details.setStatusAlpha(0);
            }

            toolbar_topic_details
                    .setTitleMainText("话题详情")
                    .setTitleMainTextColor(Color.WHITE)
                    .setLeftTextDrawable(R.drawable.common_qrcode_back)
                    .setOnLeftTextClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    })
                    .setRightTextDrawable(R.drawable.im_activity_detail_menu)
                    .setOnRightTextClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // isPoster is read at click time, so a tap before the details load
                            // (isPoster still 0) opens the visitor sheet.
                            if (isPoster == 1) {
                                /*打开自己选择弹框*/
                                openOwnDialog();
                            } else {
                                /*打开他人选择弹框*/
                                openOtherDialog();
                            }
                        }
                    });
            /*空布局*/
            emptyLayout = findViewById(R.id.empty_layout);
            emptyParent = findViewById(R.id.empty_parent);
            emptyToolbar = (TitleBarView) findViewById(R.id.empty_toolbar);
            // Hidden at start; topicDetailsError makes it visible for error code 1005.
            emptyLayout.setVisibility(View.GONE);
            emptyToolbar.setOnLeftTextClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            }).setStatusAlpha(100);
        }

    }

    /**
     * Looks up every view of the layout and routes clicks on the follow button, the push icon and
     * the bottom comment bar to onClick.
     */
    private void initUI() {
        sl_topic_top = findViewById(R.id.sl_topic_top);
        iv_top_bg = findViewById(R.id.iv_top_bg);
        iv_head_img = findViewById(R.id.iv_head_img);
        iv_level = findViewById(R.id.iv_level);
        tv_nickname = findViewById(R.id.tv_nickname);
        tv_build_num = findViewById(R.id.tv_build_num);
        tv_total = findViewById(R.id.tv_total);
        tv_common_btn = findViewById(R.id.tv_common_btn);
        tv_title = findViewById(R.id.tv_title);
        rv_head_image = findViewById(R.id.rv_head_image);

        tv_circle_name = findViewById(R.id.tv_circle_name);
        tv_content = findViewById(R.id.tv_content);
        rv_topic_post = findViewById(R.id.rv_topic_post);
        tv_craete_time = findViewById(R.id.tv_craete_time);
        tv_from_nickname = findViewById(R.id.tv_from_nickname);
        rv_hot_post = findViewById(R.id.rv_hot_post);
        ll_bottom_comment = findViewById(R.id.ll_bottom_comment);
        iv_create = findViewById(R.id.iv_create);
        wb_html = findViewById(R.id.wb_html);
        rl_post = findViewById(R.id.rl_post);
        ll_send = findViewById(R.id.ll_send);
        iv_send = findViewById(R.id.iv_send);
        fl_topic_top = findViewById(R.id.fl_topic_top);
        // The creation-time icon is loaded as an animated GIF from a bundled drawable.
        ImageLoader.loadGif(this, R.drawable.neighborhoodlife_a04_09, iv_create); //创建时间Gif动画
        iv_send.setImageResource(R.drawable.neighborhoodlife_a04_send_and_send);
        tv_common_btn.setOnClickListener(this);
        iv_send.setOnClickListener(this);
        ll_bottom_comment.setOnClickListener(this);
    }

    /**
     * Attaches the scroll listener in transparent-header mode, since sType is still 1 at this
     * point. topicDetails re-attaches it for HTML notes.
     */
    private void initListener() {
        titleState(sType);
    }

    private void initData() {
        topicId = getIntent().getStringExtra("topicId");
        toCircleId = getIntent().getStringExtra("circleId");
        fromType = getIntent().getIntExtra("fromType", 0);
        // fromType 1 makes topicDetails open the comment screen as soon as the topic arrives.
        if (fromType == 1) {
            isOpen = true;
        } else {
            isOpen = false;
        }
        /*网络请求准备数据 1*/
        initNet(1);


        /*头部适配器*/
        topicHeadAdapter = new TopicHeadAdapter(this);
        // Commenter avatars scroll horizontally in one row.
        rv_head_image.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        /*适配器底部视图*/
        footView = LayoutInflater.from(this).inflate(R.layout.neighborhoodlife_item_circle_head_image, rv_head_image, false);
        // The footer is inflated against rv_head_image without attaching it, and addFooterView
        // adds it below. The more image and count text come from this footer.
        rv_foot_image = (RoundImageView) footView.findViewById(R.id.rv_head_image);
        tv_number = (TextView) footView.findViewById(R.id.tv_number);
        tv_number.setVisibility(View.VISIBLE);
        /*添加底部*/
        rv_head_image.addFooterView(footView);
        /*分割线及底部*/
        int leftRight = ScreenUtils.dip2px(1F);
        // Adds 1 dp of spacing horizontally and vertically between avatar items.
        int topBottom = ScreenUtils.dip2px(1F);
        rv_head_image.addItemDecoration(new SpacesItemDecoration(leftRight, topBottom));
        /*话题图片适配器*/
        topicDetailsImageAdapter = new TopicDetailsImageAdapter(this);

        // Nested scrolling is turned off below so the image list moves with the outer
        // NestedScrollView instead of scrolling on its own.
        LinearLayoutManager layoutManager = new LinearLayoutManager(rv_topic_post.getContext());
        /*平滑滚动*/
        layoutManager.setSmoothScrollbarEnabled(true);
        /*RecyclerView大小固定*/
        rv_topic_post.setHasFixedSize(true);
        /*解决嵌套问题*/
        rv_topic_post.setNestedScrollingEnabled(false);
        // The adapter starts empty; topicDetails fills it for text-and-image notes.
        rv_topic_post.setLayoutManager(layoutManager);
        rv_topic_post.setAdapter(topicDetailsImageAdapter);

        /*热门帖子列表*/
        topicHotPostAdapter = new TopicHotPostAdapter(this);
        // Vertical list of hot posts, filled by getHotTopic and separated by a thin f5f5f5
        // divider.
        rv_hot_post.setLayoutManager(new LinearLayoutManager(rv_hot_post.getContext()));
        /*解决嵌套问题*/
        rv_hot_post.setNestedScrollingEnabled(false);
        rv_hot_post.setAdapter(topicHotPostAdapter);
        rv_hot_post.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.color_f5f5f5)));

        // Tapping a different hot post calls AppManager.finishActivity() and routes to this same
        // screen with the new topic and circle ids. Tapping the post already shown does nothing.
        topicHotPostAdapter.setOnItemClickListener(new TopicHotPostAdapter.TopicHotPostItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String topicId, String circleId) {
                // Qualified with TopicDetailsActivity.this because the callback parameter topicId
                // shadows the field.
                if(!TopicDetailsActivity.this.topicId.equals(topicId)){
                    AppManager.getAppManager().finishActivity();
                    ARouter.getInstance().build("/a04/08/ui/TopicDetailsActivity").withString("topicId", topicId).withString("circleId", circleId).navigation();
                }


            }
        });
    }

    /**
     * Delete succeeded. It sets RESULT_OK for the launching screen, then finishes this one through
     * AppManager.
     */
    @Override
    public void delTopic() {
        ToastUtil.showToast("删除成功");
        setResult(RESULT_OK);
        AppManager.getAppManager().finishActivity(this);
    }

    @Override
    public void delTopicError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Fills the whole screen from one topic. It runs again when the topic reloads after
     * commenting, so each step overwrites the previous values. A null topic changes nothing and
     * leaves the empty parent visible.
     */
    @Override
    public void topicDetails(Topic topic) {
        if (topic != null) {
            /*缓存对象，用来分享*/
            mTopic = topic;

            /*顶部背景*/
            ImageLoader.loadGSImageView(this, AppConfig.SERVER_RESOURCE_URL + topic.getAvatarUri(), iv_top_bg);
            /*头像*/
            ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + topic.getAvatarUri(), iv_head_img);
            /*等级*/
            iv_level.setImageResource(RankUtils.getInstance().getImage(topic.getRank()));
            /*昵称*/
            tv_nickname.setText(topic.getNickName());
            /*赋值暂存*/
            stateName = topic.getNickName();
            /*楼栋号*/
            String building = topic.getBuilding();
            // A null or empty building number hides the badge; otherwise the badge shows it with
            // its own background.
            if (TextUtils.isEmpty(building)) {
                tv_build_num.setVisibility(View.GONE);
            } else {
                tv_build_num.setVisibility(View.VISIBLE);
                tv_build_num.setText(topic.getBuilding());
                tv_build_num.setBackgroundResource(R.drawable.neighborhoodlife_bg_build_number);

            }

            /*关注/粉丝数量*/
            tv_total.setText("关注 " + topic.getFocusNum() + "  粉丝 " + topic.getFansNum());
            /*2-互相关注 1-已关注 0-未关注  9-自己*/
            status = topic.getLink();
            // Values other than 0, 1, 2 and 9 leave the button as it was.
            if (status == 1) {
                tv_common_btn.setText("已关注");
                tv_common_btn.setTextColor(Color.parseColor("#999999"));
                tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape2);
                tv_common_btn.setEnabled(true);
            } else if (status == 0) {
                tv_common_btn.setText("关注TA");
                tv_common_btn.setTextColor(Color.parseColor("#ff8900"));
                tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape);
                tv_common_btn.setEnabled(true);
            } else if (status == 2) {
                tv_common_btn.setText("互相关注");
                tv_common_btn.setTextColor(Color.parseColor("#ff8900"));
                tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape2);
                tv_common_btn.setEnabled(true);
            } else if (status == 9) {
                tv_common_btn.setVisibility(View.GONE);
            }

            /*用户id*/
            toUserId = topic.getCreateUserId();
            /*标题*/
            tv_title.setText(topic.getTitle());
            /*圈子名称*/
            tv_circle_name.setText(topic.getCircleName());
            // Red is the default circle-name background; both note-type branches below set the
            // final colour again.
            tv_circle_name.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape);

            /*圈子id*/
            toCircleId = topic.getCircleId();

            /*评论图片*/
            if (topic.getAvatarUriList() != null) {
                // If the avatar list is null, the list, footer and count text are left untouched.
                if (topic.getAvatarUriList().size() > 0) {
                    rv_head_image.setVisibility(View.VISIBLE);
                    /*评论图片个数*/
                    int len = topic.getAvatarUriList().size();
                    // The adapter is attached only here, so the avatar row has no adapter until a
                    // topic with avatars arrives.
                    rv_head_image.setAdapter(topicHeadAdapter);
                    /*评论图片*/
                    topicHeadAdapter.setData(topic.getAvatarUriList());
                    // With 5 avatars the more image is hidden; with 6 or more it appears. len is
                    // always at least 1 inside this branch.
                    if (len > 0 && len < 6) {
                        rv_foot_image.setVisibility(View.GONE);
                    } else {
                        rv_foot_image.setVisibility(View.VISIBLE);
                        rv_foot_image.setImageResource(R.drawable.neighborhoodlife_icon_more);
                    }
                    // The count comes from getCriticNum, not from the avatar list size. For
                    // example, 4 avatars with a critic number of 12 show "12位邻居评论".
                    tv_number.setText(topic.getCriticNum() + "位邻居评论");
                } else {
                    // INVISIBLE keeps the row's space in the layout while hiding the avatars.
                    rv_head_image.setVisibility(View.INVISIBLE);
                    tv_number.setText("0位邻居评论");
                }
            }


            /* note_type 2:html展示，其余为图文
             * 富文本 html 与 图文 不会同一显示*/
            String webUrl = topic.getNoteHtmlUrl();
            int noteType = topic.getNoteType();
            // Only note type 2 takes the HTML path; every other value, including 0 and 1, uses the
            // text-and-image path.
            if (noteType == 2) {
                /*html*/
                sType = noteType;
                tv_circle_name.setTextColor(Color.parseColor("#ff8900"));
                tv_circle_name.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape);
                /*浮动框隐藏*/
                fl_topic_top.setVisibility(View.GONE);
                /*没有图片设置标题位置*/
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_title.getLayoutParams();
                // setMargins takes pixels. The 200 px top margin pushes the title below the
                // toolbar, since the floating header is hidden for HTML notes.
                lp.setMargins(30, 200, 48, 0);//4个参数按顺序分别是左上右下
                tv_title.setLayoutParams(lp);
                /*切换style*/
                if (type <= 0) {
                    // Matches the solid style that titleState applies when scrolled, with status
                    // bar alpha 102.
                    toolbar_topic_details.setStatusAlpha(102);
                }
                toolbar_topic_details.setBackgroundColor(Color.parseColor("#f8f8f8"));
                toolbar_topic_details.setTitleMainText("话题详情");
                toolbar_topic_details.setTitleMainTextColor(ContextCompat.getColor(this, R.color.color_333333));
                toolbar_topic_details.setLeftTextDrawable(R.drawable.common_arrows_l);
                toolbar_topic_details.setRightTextDrawable(R.drawable.neighborhoodlife_icon_more_2);
                // sType is 2 here, so the listener keeps the toolbar solid at every scroll
                // position.
                titleState(sType);

                tv_content.setVisibility(View.GONE);
                wb_html.setVisibility(View.VISIBLE);
                rl_post.setVisibility(View.GONE);

                /*加载网页*/
                new WebViewManager(wb_html).loadIV();
                // Overriding shouldOverrideUrlLoading and returning true keeps links inside this
                // WebView instead of handing them to another app.
                wb_html.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });
                // The page address is SERVER_WEB_URL_CREATE followed by the topic's note HTML
                // path.
                wb_html.loadUrl(AppConfig.SERVER_WEB_URL_CREATE + webUrl);


            } else {
                /*图文*/
                sType = noteType;
                // Green circle-name styling marks text-and-image notes, in contrast to the orange
                // and red styling of HTML notes.
                tv_circle_name.setTextColor(Color.parseColor("#63c420"));
                tv_circle_name.setBackgroundResource(R.drawable.neighborhoodlife_green_rank_shape);
                /*浮动框显示*/
                fl_topic_top.setVisibility(View.VISIBLE);

                tv_content.setVisibility(View.VISIBLE);
                /*内容*/
                tv_content.setText(topic.getContent());
                wb_html.setVisibility(View.GONE);
                rl_post.setVisibility(View.VISIBLE);
                /*话题帖子图片*/
                topicDetailsImageAdapter.clearData();
                topicDetailsImageAdapter.setData(topic.getPicList());

            }
            // Owners get no push row; everyone else sees it.
            isPoster = topic.getIsPoster();
            if (isPoster == 1) {
                /*创建者隐藏*/
                ll_send.setVisibility(View.GONE);
            } else {
                ll_send.setVisibility(View.VISIBLE);
            }

            /*创建时间*/
            tv_craete_time.setText(DateFormatUtil.parse(Long.valueOf(topic.getCreateTime())));
            /*来源名称*/
            tv_from_nickname.setText("来自 " + topic.getFromName());

            // Opens the comment screen right after loading when isOpen is set. onActivityResult
            // clears isOpen before reloading, so this happens only on the first load or after a
            // return that was not OK.
            if (isOpen) {
                ARouter.getInstance().build("/a04/08/ui/TopicCommentActivity").withString("circleId", toCircleId).withString("topicId", topicId).navigation(this,
                        REQUEST_CODE);
            }
            // Hidden only on success; on error it keeps whatever visibility it had.
            emptyParent.setVisibility(View.GONE);
        }
    }

    /**
     * Code 1005 replaces the page with the empty-state layout, showing the delete icon and the
     * server message. Every error, 1005 included, also shows a toast.
     */
    @Override
    public void topicDetailsError(int code, String msg) {
        if (code == 1005) {
            emptyLayout.setVisibility(View.VISIBLE);
            new EmptyViewHolder(emptyLayout)
                    .setDelViewRes(R.drawable.common_ic_del)
                    .setTitle(msg);
        }
        ToastUtil.showToast(msg);

    }

    /**
     * A null or empty list leaves the hot-post adapter unchanged.
     */
    @Override
    public void getHotTopic(List<TopicHotPost> list) {
        if (list != null && !list.isEmpty()) {
            topicHotPostAdapter.setData(list);
        }
    }

    @Override
    public void getHotTopicError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Result of a follow or unfollow request. The same presenter call serves both, and the
     * returned status decides the new label. Unlike topicDetails, it has no case for 9, so other
     * values leave the button unchanged.
     */
    @Override
    public void isAttention(AttentionStatus attentionStatus) {
        if (attentionStatus != null) {
            status = attentionStatus.getAttentionStatus();
            if (status == 0) {
                tv_common_btn.setText("关注TA");
                tv_common_btn.setTextColor(Color.parseColor("#ff8900"));
                tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape);
                tv_common_btn.setEnabled(true);
            } else if (status == 1) {
                tv_common_btn.setText("已关注");
                tv_common_btn.setTextColor(Color.parseColor("#999999"));
                tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape2);
                tv_common_btn.setEnabled(true);
            } else if (status == 2) {
                tv_common_btn.setText("互相关注");
                tv_common_btn.setTextColor(Color.parseColor("#ff8900"));
                tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape2);
                tv_common_btn.setEnabled(true);
            }

        }
    }

    @Override
    public void isAttentionError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void addMyCollect() {
        ToastUtil.showToast("收藏成功");
    }

    @Override
    public void addMyCollectError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void pushNote() {
        ToastUtil.showToast("成功推送到话题广场");
    }

    @Override
    public void pushNoteError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Adds the base library's loading dialog on top of the base progress handling; hideProgress
     * dismisses it with finishDialog.
     */
    @Override
    public void showProgress() {
        super.showProgress();
        createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    /**
     * 打开自己选择器
     */
    public void openOwnDialog() {
        // Hides the soft keyboard before the bottom sheet appears.
        KeyboardUtils.HideKeyboard(getWindow().getDecorView());

        // Owner sheet with share and delete; delete goes through a confirmation dialog first.
        BottomDialog dialog = new BottomDialog.Builder(this)
                .addOption("分享", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        shareMethod();
                    }
                })
                .addOption("删除", Color.parseColor("#FF4343"), new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        delDialog();
                    }
                })
                .create();
        dialog.show();
    }

    /**
     * 打开他人选择器
     */
    public void openOtherDialog() {
        KeyboardUtils.HideKeyboard(getWindow().getDecorView());
        // Visitor sheet with collect, share and report. Report routes to the complaint screen with
        // source 202 and the topic id.
        BottomDialog dialog = new BottomDialog.Builder(this)
                .addOption("收藏", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        collect();
                    }
                })
                .addOption("分享", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        shareMethod();
                    }
                })
                .addOption("举报", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        ARouter.getInstance().build("/g02/01/ComplaintActivity").withInt("source", 202).withString("anyId", topicId).navigation();
                    }
                })
                .create();
        dialog.show();
    }


    /**
     * 收藏
     */
    private void collect() {
        // Becomes addMyCollect(1, topicId) in initNet; addMyCollect shows the result toast.
        initNet(4);
    }

    /**
     * 删除提醒
     */
    public void delDialog() {
        // Confirm starts the delete request and closes the dialog; cancel only closes it.
        CommomDialog dialog = new CommomDialog(TopicDetailsActivity.this, 0, "是否删除话题？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    delMethod();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.setPositiveButton("确认");
        dialog.setNegativeButton("取消");
        dialog.setTitle("删除提醒").show();
    }

    /**
     * 删除
     */
    private void delMethod() {
        initNet(2);
    }

    @Override
    public void onClick(View v) {
        // MultiClickUtil drops rapid repeat taps before any view is handled.
        if (MultiClickUtil.isMultiClick()) {
            return;
        }
        int viewId = v.getId();
        // With status 0 the follow request is sent at once; 1 or 2 first ask the user to confirm
        // the unfollow.
        if (viewId == R.id.tv_common_btn) {
            if (status == 0) {
                initNet(3);
            } else {
                /*取消关注确认*/
                sureDialog();
            }
        } else if (viewId == R.id.ll_bottom_comment) {
            /**跳转到评论页面
             * circleId 圈子id
             * topicId 话题id*/

            ARouter.getInstance().build("/a04/08/ui/TopicCommentActivity").withString("circleId", toCircleId).withString("topicId", topicId).navigation(this,
                    REQUEST_CODE);
            // Stays true until the comment screen returns RESULT_OK, at which point
            // onActivityResult clears it before reloading.
            isOpen = true;
        } else if (viewId == R.id.iv_send) {
            // The push request needs mTopic, so a tap before the details load sends nothing.
            initNet(6);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            if (!NetUtils.isConnected(this)) {
                ToastUtil.showToast("网络不可用");
            } else {
                isOpen = false;
                initNet(5);
            }
        }
    }

    /**
     * 确认取消关注对话框
     */
    public void sureDialog() {
        // The message embeds the creator nickname saved in stateName. With no network, the dialog
        // stays open and a toast is shown; otherwise isAttention is sent and the dialog closes.
        CommomDialog dialog = new CommomDialog(TopicDetailsActivity.this, 0, "您真的要取消对“" + stateName + "”的关注吗？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    if (!NetUtils.isConnected(TopicDetailsActivity.this)) {
                        ToastUtil.showToast("网络不可用");
                    } else {
                        mPresenter.isAttention(toUserId);
                        dialog.dismiss();
                    }
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.setPositiveButton("确认");
        dialog.setNegativeButton("取消");
        dialog.setTitle("温馨提醒").show();
    }


    /**
     * Single entry point for requests. 1 loads the topic and hot list, 2 deletes, 3 follows, 4
     * collects, 5 reloads the topic only, and 6 pushes to the topic square. Every type first needs
     * a network connection and then a non-empty id. Type 6 also needs mTopic and uses its circle
     * id rather than toCircleId.
     */
    private void initNet(int nType) {
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当网络不可用");
        } else {
            if (nType == 1) {
                if (!TextUtils.isEmpty(topicId)) {
                    mPresenter.topicDetails(topicId);
                    mPresenter.getHotTopic(estateId);
                }
            } else if (nType == 2) {
                if (!TextUtils.isEmpty(topicId)) {
                    mPresenter.delTopic(topicId);
                }
            } else if (nType == 3) {
                if (!TextUtils.isEmpty(toUserId)) {
                    mPresenter.isAttention(toUserId);
                }
            } else if (nType == 4) {
                if (!TextUtils.isEmpty(topicId)) {
                    mPresenter.addMyCollect(1, topicId);
                }
            } else if (nType == 5) {
                if (!TextUtils.isEmpty(topicId)) {
                    mPresenter.topicDetails(topicId);
                }
            } else if (nType == 6) {
                if (!TextUtils.isEmpty(topicId) && mTopic != null) {
                    mPresenter.pushNote(mTopic.getCircleId(), topicId);
                }
            }
        }
    }


    /**
     * 分享
     */
    private void shareMethod() {
        // Builds three payloads: an in-app topic message, a LocalShare wrapping it, and a
        // PlatformShare for external platforms. When the topic has pictures, the first one is the
        // image; otherwise the bundled post drawable is used. Nothing happens before a topic has
        // loaded.
        if (mTopic != null) {
            TopicMessageContent messageContent = new TopicMessageContent();
            messageContent.setId(topicId);
            messageContent.setTitle(mTopic.getTitle());
            messageContent.setDes(mTopic.getContent());
            if (!mTopic.getPicList().isEmpty()) {
                messageContent.setImageUrl(AppConfig.SERVER_RESOURCE_URL + mTopic.getPicList().get(0));

            }
            /* 内部LocalShare*/
            LocalShare localShare = new LocalShare();
            localShare.setDes(mTopic.getTitle());
            if (mTopic.getPicList().isEmpty()) {
                localShare.setResImage(true);
                localShare.setImageIdRes(R.drawable.neighborhoodlife_circle_topic_post);
            } else {
                localShare.setResImage(false);
                localShare.setImageUrl(AppConfig.SERVER_RESOURCE_URL + mTopic.getPicList().get(0));
            }
            localShare.setMessageType(MessageEvent.MessageType.MESSAGE_TOPIC);
            localShare.setMessageContent(messageContent);

            PlatformShare platformShare = new PlatformShare();
            if (mTopic.getPicList().isEmpty()) {
                platformShare.setLocalImage(true);
                platformShare.setPlatformImageRes(R.drawable.neighborhoodlife_circle_topic_post);
            } else {
                platformShare.setLocalImage(false);
                platformShare.setPlatformImageUrl(AppConfig.SERVER_RESOURCE_URL + mTopic.getPicList().get(0));
            }
            platformShare.setPlatformText(mTopic.getContent());
            platformShare.setPlatformUrlDes(mTopic.getTitle());
            platformShare.setPlatformUrlTitle(mTopic.getTitle());
            // The share link is built by ShareJsonUtils from type 104, the topic id as object id
            // and a topicId field.
            String url = ShareJsonUtils.getInstance().setType(104).setObjId(topicId).put("topicId", topicId)
                    .builder();
            platformShare.setPlatformUrl(url);
            /*调用dialog方法*/
            new ShareViewDialog().setLocalShare(localShare).setPlatformShare(platformShare).show(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // WebView.pauseTimers pauses timers for every WebView in the process, so onResume must
        // call resumeTimers to undo what onPause did.
        wb_html.onResume();
        wb_html.resumeTimers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        wb_html.onPause();
        wb_html.pauseTimers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super.onDestroy and its reference cleared.
        wb_html.destroy();
        wb_html = null;
    }


    /*监听NestedScrollView*/
    private void titleState(int nType) {
        // nType 1 switches between transparent and solid styles at a 160 px scroll offset; any
        // other value keeps the toolbar solid. Each call replaces the previous listener.
        if (nType == 1) {
            sl_topic_top.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    int offset = 160;
                    // A scrollY from 1 to 159, or below 0, gives the transparent style, and above
                    // 160 gives the solid style. Exactly 0 or exactly 160 leaves the current style
                    // in place; for example, flinging back to 0 keeps whatever was showing.
                    if ((scrollY > 0 && scrollY < offset) || scrollY < 0) {
                        if (type <= 0) {
                            toolbar_topic_details.setStatusAlpha(0);
                        }
                        toolbar_topic_details.setBackgroundColor(0);
                        toolbar_topic_details
                                .setTitleMainText("话题详情")
                                .setTitleMainTextColor(Color.WHITE)
                                .setLeftTextDrawable(R.drawable.common_qrcode_back)
                                .setRightTextDrawable(R.drawable.im_activity_detail_menu);
                    } else if (scrollY > offset) {
                        if (type <= 0) {
                            toolbar_topic_details.setStatusAlpha(102);
                        }
                        toolbar_topic_details.setBackgroundColor(Color.parseColor("#f8f8f8"));
                        toolbar_topic_details
                                .setTitleMainText("话题详情")
                                .setTitleMainTextColor(ContextCompat.getColor(TopicDetailsActivity.this, R.color.color_333333))
                                .setLeftTextDrawable(R.drawable.common_arrows_l)
                                .setRightTextDrawable(R.drawable.neighborhoodlife_icon_more_2);
                    }

                }
            });
        } else {
            sl_topic_top.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    int offset = 160;
                    // Both ranges apply the same solid style, so HTML notes keep an opaque toolbar
                    // while scrolling.
                    if ((scrollY > 0 && scrollY < offset) || scrollY < 0) {
                        if (type <= 0) {
                            toolbar_topic_details.setStatusAlpha(102);
                        }
                        toolbar_topic_details.setBackgroundColor(Color.parseColor("#f8f8f8"));
                        toolbar_topic_details
                                .setTitleMainText("话题详情")
                                .setTitleMainTextColor(ContextCompat.getColor(TopicDetailsActivity.this, R.color.color_333333))
                                .setLeftTextDrawable(R.drawable.common_arrows_l)
                                .setRightTextDrawable(R.drawable.neighborhoodlife_icon_more_2);
                    } else if (scrollY > offset) {
                        if (type <= 0) {
                            toolbar_topic_details.setStatusAlpha(102);
                        }
                        toolbar_topic_details.setBackgroundColor(Color.parseColor("#f8f8f8"));
                        toolbar_topic_details
                                .setTitleMainText("话题详情")
                                .setTitleMainTextColor(ContextCompat.getColor(TopicDetailsActivity.this, R.color.color_333333))
                                .setLeftTextDrawable(R.drawable.common_arrows_l)
                                .setRightTextDrawable(R.drawable.neighborhoodlife_icon_more_2);
                    }

                }
            });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key sets RESULT_OK, finishes through AppManager and consumes the
        // event, unlike the toolbar back button, which calls finish() without a result. Other keys
        // go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            /*返回时设置结果*/
            setResult(RESULT_OK);
            AppManager.getAppManager().finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
