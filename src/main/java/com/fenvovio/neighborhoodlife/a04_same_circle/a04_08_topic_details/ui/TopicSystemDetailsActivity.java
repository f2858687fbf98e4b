/*
 * Shows one topic post: a header that changes as the page scrolls, the author's profile and follow
 * button, commenter avatars, the post body as text with pictures or as a web page, and a list of
 * hot posts. Every server request goes through initNet, which checks the network and then calls
 * the presenter according to a numeric code. The presenter answers through the TopicDetailsView
 * callbacks, which fill the views and update shared fields such as mTopic, status, toUserId and
 * isPoster. The title bar's menu button uses isPoster to choose the owner's or a visitor's bottom
 * menu, and those options lead to share, delete, collect or report. The comment screen is started
 * for a result, and a successful return reloads the topic details.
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
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
 * Serves as the MVP view for TopicDetailsPresenter and as the click listener for the follow button
 * and the bottom comment bar. Other screens open it through the ARouter path, passing topicId,
 * circleId and fromType extras.
 */
@Deprecated
@Route(path = "/a04/08/ui/TopicSystemDetailsActivity")
public class TopicSystemDetailsActivity extends BaseMvpActivity<TopicDetailsPresenter> implements TopicDetailsContract.TopicDetailsView, View.OnClickListener {

    /**
     * Request code used for every launch of the comment screen. onActivityResult reloads the topic
     * only when this code arrives together with RESULT_OK.
     */
    private static final int REQUEST_CODE = 4114;

    /*状态栏模式类型*/
    protected int type = 0;
    /**
     * Header bar whose background, title colour and icons switch with the scroll position. Its
     * status-bar mode is stored in type, and this screen sets the status-bar alpha itself only
     * when that mode is 0 or below.
     */
    private TitleBarView toolbar_topic_details;

    private NestedScrollView sl_topic_top;
    private ImageView iv_top_bg;
    private CircleImageView iv_head_img;
    private ImageView iv_level;
    private TextView tv_nickname;
    private TextView tv_build_num;
    private TextView tv_total;
    private TextView tv_common_btn;

    private TextView tv_title;
    private WrapRecyclerView rv_head_image;
    private TextView tv_circle_name;
    private AutoTextView tv_content;

    private RecyclerView rv_topic_post;
    private TextView tv_craete_time;
    private RecyclerView rv_hot_post;

    /**
     * Bottom bar that opens the comment screen through onClick.
     */
    private LinearLayout ll_bottom_comment;
    private TopicHeadAdapter topicHeadAdapter;
    private TopicDetailsImageAdapter topicDetailsImageAdapter;
    private TopicHotPostAdapter topicHotPostAdapter;
    /**
     * Footer of the avatar row, kept in fields so topicDetails can later toggle its "more" icon
     * and write the comment count into tv_number.
     */
    private View footView;
    private RoundImageView rv_foot_image;
    private TextView tv_number;
    private ImageView iv_create;
    /**
     * Displays posts whose noteType is 2. The activity's resume, pause and destroy steps are
     * forwarded to it.
     */
    private WebView wb_html;
    private RelativeLayout rl_post;
    //空页面
    private View emptyLayout;
    private TitleBarView emptyToolbar;
    private View emptyParent;
    /**
     * Read from the launch intent in initData. The same id is used to fetch details, delete,
     * collect, report, share and open the comment screen, and initNet skips a request while it is
     * empty.
     */
    private String topicId = "";
    /**
     * Loaded from SpUtils in initViews before initData runs, because initNet(1) passes it to the
     * hot-post request.
     */
    private String estateId = "";
    /**
     * Copied from Topic.getIsPoster on each details load. A value of 1 makes the menu button open
     * the owner's menu; any other value opens the visitor's menu.
     */
    private int isPoster = 0;
    /**
     * Set from the topic's creator on each details load. initNet skips the follow request while
     * this is empty.
     */
    private String toUserId = "";   //对方的ID
    private String toCircleId = "";   //圈子的ID
    /**
     * When true, the next topicDetails callback opens the comment screen. It is set from fromType
     * in initData and after the bottom comment bar is tapped, and cleared before the reload in
     * onActivityResult.
     */
    private boolean isOpen = false;
    private int fromType = 0;  //为1时进入后直接打开评论页

    /**
     * topicDetails can also store 9 here, which hides the follow button. onClick treats 0 as a
     * follow request and every other value as a request to unfollow.
     */
    private int status = 0;// 关注状态（1已关注，0未关注,2互相关注）
    /**
     * Filled from the author's nickname and shown in the unfollow confirmation text.
     */
    private String stateName = "";//昵称

    private LinearLayout ll_web;


    @Override
    public TopicDetailsPresenter initPresenter() {
        return new TopicDetailsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a04_08_topic_details;
    }

    /**
     * The order of these calls matters. estateId must be loaded before initData sends the hot-post
     * request, the title bar must be set up before initListener restyles it on scroll, and initUI
     * must find the views that initData and the callbacks configure.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        estateId = (String) SpUtils.get("estateId", "");
        initTitleBar();
        initUI();
        initListener();
        initData();
    }

    /**
     * 初始化头部toolbar
     */
    private void initTitleBar() {
        toolbar_topic_details = (TitleBarView) findViewById(R.id.toolbar_topic_details);
        if (toolbar_topic_details != null) {
            // At mode 0 or below, the status area starts fully transparent so it matches the
            // transparent header shown at the top of the page.
            type = toolbar_topic_details.getStatusBarModeType();
            if (type <= 0) {
                toolbar_topic_details.setStatusAlpha(0);
            }

            toolbar_topic_details.setTitleMainText("话题详情").setTitleMainTextColor(Color.WHITE).
                    setLeftTextDrawable(R.drawable.common_qrcode_back).
                    setOnLeftTextClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).setRightTextDrawable(R.drawable.im_activity_detail_menu).setOnRightTextClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu is chosen from isPoster at the moment of the tap. Before the
                    // details arrive, isPoster is still 0, so the visitor menu opens.
                    if (isPoster == 1) {
                        openOwnDialog();
                    } else {
                        openOtherDialog();
                    }
                }
            });
            emptyLayout = findViewById(R.id.empty_layout);
            emptyParent = findViewById(R.id.empty_parent);
            emptyToolbar = (TitleBarView) findViewById(R.id.empty_toolbar);
            // The empty page stays hidden until topicDetailsError reports code 1005.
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
     * Looks up the page views. The follow button and the bottom comment bar both send their clicks
     * to this activity's onClick.
     */
    private void initUI() {
        sl_topic_top = (NestedScrollView) findViewById(R.id.sl_topic_top);
        iv_top_bg = (ImageView) findViewById(R.id.iv_top_bg);
        iv_head_img = (CircleImageView) findViewById(R.id.iv_head_img);
        iv_level = (ImageView) findViewById(R.id.iv_level);
        tv_nickname = (TextView) findViewById(R.id.tv_nickname);
        tv_build_num = (TextView) findViewById(R.id.tv_build_num);
        tv_total = (TextView) findViewById(R.id.tv_total);
        tv_common_btn = (TextView) findViewById(R.id.tv_common_btn);

        tv_title = (TextView) findViewById(R.id.tv_title);
        rv_head_image = (WrapRecyclerView) findViewById(R.id.rv_head_image);
        tv_circle_name = (TextView) findViewById(R.id.tv_circle_name);
        tv_content = (AutoTextView) findViewById(R.id.tv_content);
        rv_topic_post = (RecyclerView) findViewById(R.id.rv_topic_post);
        tv_craete_time = (TextView) findViewById(R.id.tv_craete_time);
        rv_hot_post = (RecyclerView) findViewById(R.id.rv_hot_post);
        ll_bottom_comment = (LinearLayout) findViewById(R.id.ll_bottom_comment);
        iv_create = (ImageView) findViewById(R.id.iv_create);
        wb_html = (WebView) findViewById(R.id.wb_html);
        rl_post = (RelativeLayout) findViewById(R.id.rl_post);
        // iv_create shows an animated drawable loaded through ImageLoader.
        ImageLoader.loadGif(this, R.drawable.neighborhoodlife_a04_09, iv_create);

        tv_common_btn.setOnClickListener(this);
        ll_bottom_comment.setOnClickListener(this);
    }

    /**
     * Restyles the header from the scroll offset of the outer NestedScrollView, so the header is
     * transparent over the top image and solid further down the page.
     */
    private void initListener() {
        sl_topic_top.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // 160 is the scroll distance, in the pixel units NestedScrollView reports, at
                // which the header switches between its two looks.
                int offset = 160;
                // For offsets from 1 to 159, or any negative value, the header is transparent with
                // a white title and light icons. Above 160 it turns light grey with dark text and
                // icons. At exactly 0 or 160 neither branch runs, and the bar keeps its last look.
                if (scrollY > 0 && scrollY < offset || scrollY < 0) {  // 未滑过顶部区域时，头部保持透明背景
                    if (type <= 0) {
                        toolbar_topic_details.setStatusAlpha(0);
                    }
                    toolbar_topic_details.setBackgroundColor(0);
                    toolbar_topic_details.setTitleMainText("话题详情");
                    toolbar_topic_details.setTitleMainTextColor(Color.WHITE);
                    toolbar_topic_details.setLeftTextDrawable(R.drawable.common_qrcode_back);
                    toolbar_topic_details.setRightTextDrawable(R.drawable.im_activity_detail_menu);
                } else if (scrollY > offset) { // 滑过顶部区域后，将toolbar设为浅色背景
                    if (type <= 0) {
                        toolbar_topic_details.setStatusAlpha(102);
                    }
                    toolbar_topic_details.setBackgroundColor(Color.parseColor("#f8f8f8"));
                    toolbar_topic_details.setTitleMainText("话题详情");
                    toolbar_topic_details.setTitleMainTextColor(ContextCompat.getColor(TopicSystemDetailsActivity.this, R.color.color_333333));
                    toolbar_topic_details.setLeftTextDrawable(R.drawable.common_arrows_l);
                    toolbar_topic_details.setRightTextDrawable(R.drawable.neighborhoodlife_icon_more_2);
                }
            }
        });
    }

    /**
     * Reads the launch extras, sends the first details request and sets up the three lists. The
     * adapters created here must exist by the time topicDetails or getHotTopic fills them.
     */
    private void initData() {
        // getStringExtra returns null when an extra is missing. initNet then skips the details
        // request, because TextUtils.isEmpty treats null as empty.
        topicId = getIntent().getStringExtra("topicId");
        toCircleId = getIntent().getStringExtra("circleId");
        fromType = getIntent().getIntExtra("fromType", 0);
        // A fromType of 1 opens the comment screen as soon as the details load; any other value
        // leaves it closed.
        if (fromType == 1) {
            isOpen = true;
        } else {
            isOpen = false;
        }
        //话题详情
        initNet(1);

        // 评论者头像
        topicHeadAdapter = new TopicHeadAdapter(this);
        // Commenter avatars scroll horizontally. The footer holds the comment count and, when
        // there are six or more avatars, a "more" icon.
        rv_head_image.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        footView = LayoutInflater.from(this).inflate(R.layout.neighborhoodlife_item_circle_head_image, rv_head_image, false);
        rv_foot_image = (RoundImageView) footView.findViewById(R.id.rv_head_image);
        tv_number = (TextView) footView.findViewById(R.id.tv_number);
        tv_number.setVisibility(View.VISIBLE);
        rv_head_image.addFooterView(footView);
        rv_head_image.setAdapter(topicHeadAdapter);
        int margin_left_right = ScreenUtils.dip2px(1);
        int margin_top_bottom = ScreenUtils.dip2px(1);
        rv_head_image.addItemDecoration(new SpacesItemDecoration(margin_left_right, margin_top_bottom));


        // 帖子图片
        topicDetailsImageAdapter = new TopicDetailsImageAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(rv_topic_post.getContext());
        layoutManager.setSmoothScrollbarEnabled(true);
        rv_topic_post.setHasFixedSize(true);
        // Nested scrolling is turned off on the picture and hot-post lists so the outer
        // NestedScrollView scrolls the page as one piece, and the header listener sees that
        // scrolling.
        rv_topic_post.setNestedScrollingEnabled(false);
        rv_topic_post.setLayoutManager(layoutManager);
        rv_topic_post.setAdapter(topicDetailsImageAdapter);

        // 热门帖子
        topicHotPostAdapter = new TopicHotPostAdapter(TopicSystemDetailsActivity.this);
        rv_hot_post.setLayoutManager(new LinearLayoutManager(rv_hot_post.getContext()));
        rv_hot_post.setNestedScrollingEnabled(false);
        rv_hot_post.setAdapter(topicHotPostAdapter);
        rv_hot_post.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.color_f5f5f5)));

        topicHotPostAdapter.setOnItemClickListener(new TopicHotPostAdapter.TopicHotPostItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String topicId, String circleId) {
                // A tap on a hot post that is this same topic is ignored. Any other post opens
                // through a different route path, and the circleId passed to the listener is not
                // forwarded.
                if (!TopicSystemDetailsActivity.this.topicId.equals(topicId)) {
                    ARouter.getInstance().build("/a04/08/ui/TopicDetailsActivity").withString("topicId", topicId).navigation();
                }
            }
        });
    }

    /**
     * Success path of initNet(2). Shows a confirmation toast and closes this screen through
     * AppManager.
     */
    @Override
    public void delTopic() {
        ToastUtil.showToast("删除成功");
        AppManager.getAppManager().finishActivity(this);
    }

    @Override
    public void delTopicError(int code, String message) {
        ToastUtil.showToast(message);
    }


    private Topic mTopic;

    /**
     * Runs for both the first load (initNet 1) and the refresh after commenting (initNet 5). It
     * rewrites the header, follow button, avatar row and body each time. A null topic changes
     * nothing.
     */
    @Override
    public void topicDetails(Topic topic) {
        if (topic != null) {
            // Stored for shareMethod, which does nothing until this field has been set.
            mTopic = topic;
            // The author's avatar path, appended to the server resource base, feeds both the
            // header background and the round profile image.
            ImageLoader.loadGSImageView(this, AppConfig.SERVER_RESOURCE_URL + topic.getAvatarUri(), iv_top_bg);
            ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + topic.getAvatarUri(), iv_head_img);
            iv_level.setImageResource(RankUtils.getInstance().getImage(topic.getRank()));
            tv_nickname.setText(topic.getNickName());
            stateName = topic.getNickName();
            String building = topic.getBuilding();
            if (TextUtils.isEmpty(building)) {
                tv_build_num.setVisibility(View.GONE);
            } else {
                tv_build_num.setVisibility(View.VISIBLE);
                tv_build_num.setText(topic.getBuilding());
                tv_build_num.setBackgroundResource(R.drawable.neighborhoodlife_bg_build_number);
            }
            tv_total.setText("关注 " + topic.getFocusNum() + "  粉丝 " + topic.getFansNum());
            status = topic.getLink();

            // The follow button follows the link value: 1 shows a grey "followed" label, 0 an
            // orange "follow" label, and 2 a "mutual" label. Value 9 marks the viewer's own topic
            // and hides the button, and any other value leaves the button as it was.
            if (status == 1) {   //已关注
                tv_common_btn.setText("已关注");
                tv_common_btn.setTextColor(Color.parseColor("#999999"));
                tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape2);
                tv_common_btn.setEnabled(true);
            } else if (status == 0) {  //关注TA
                tv_common_btn.setText("关注TA");
                tv_common_btn.setTextColor(Color.parseColor("#ff8900"));
                tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape);
                tv_common_btn.setEnabled(true);
            } else if (status == 2) {    //互相关注
                tv_common_btn.setText("互相关注");
                tv_common_btn.setTextColor(Color.parseColor("#ff8900"));
                tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape2);
                tv_common_btn.setEnabled(true);
            } else if (status == 9) {    //自己
                tv_common_btn.setVisibility(View.GONE);
            }
            toUserId = topic.getCreateUserId();

            tv_title.setText(topic.getTitle());
            tv_circle_name.setText(topic.getCircleName());
            tv_circle_name.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape);
            // When the avatar list is null, the avatar row and the count are left untouched.
            if (topic.getAvatarUriList() != null) {
                if (topic.getAvatarUriList().size() > 0) {
                    rv_head_image.setVisibility(View.VISIBLE);
                    int len = topic.getAvatarUriList().size();
                    topicHeadAdapter.setData(topic.getAvatarUriList());
                    // Fewer than six avatars hide the footer's "more" icon, and six or more show
                    // it. For example, 4 avatars hide it and 8 show it. In this branch the count
                    // text comes from getCriticNum, not from the list size.
                    if (len > 0 && len < 6) {
                        rv_foot_image.setVisibility(View.GONE);
                    } else {
                        rv_foot_image.setVisibility(View.VISIBLE);
                        rv_foot_image.setImageResource(R.drawable.neighborhoodlife_icon_more);
                    }
                    tv_number.setText(topic.getCriticNum() + "位邻居评论");
                } else {
                    // INVISIBLE, unlike GONE, keeps the row's space in the layout.
                    rv_head_image.setVisibility(View.INVISIBLE);
                    tv_number.setText("0位邻居评论");
                }
            }
            String webUrl = topic.getNoteHtmlUrl();
            int noteType = topic.getNoteType();
            // A noteType of 2 hides the text and the picture block and loads the post as a page
            // from the web base URL plus getNoteHtmlUrl. Any other type shows the text content and
            // the picture list.
            if (noteType == 2) {     //网页帖子，用WebView展示
                tv_content.setVisibility(View.GONE);
                wb_html.setVisibility(View.VISIBLE);
                rl_post.setVisibility(View.GONE);

                WebViewManager webViewManager = new WebViewManager(wb_html);
                webViewManager.loadIV();
                // Loading the URL in the same view and returning true keeps link taps inside this
                // WebView instead of handing them to another app.
                wb_html.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }
                });
                wb_html.loadUrl(AppConfig.SERVER_WEB_URL_CREATE + webUrl);
            } else {
                tv_content.setVisibility(View.VISIBLE);
                tv_content.setText(topic.getContent());
                wb_html.setVisibility(View.GONE);
                rl_post.setVisibility(View.VISIBLE);
                // The picture adapter is cleared and refilled on every load, including the refresh
                // after commenting.
                topicDetailsImageAdapter.clearData();
                topicDetailsImageAdapter.setData(topic.getPicList());
            }

            isPoster = topic.getIsPoster();
            // createTime comes back as a string holding a numeric timestamp and is parsed with
            // Long.valueOf before formatting. A non-numeric value throws NumberFormatException.
            tv_craete_time.setText(DateFormatUtil.parse(Long.valueOf(topic.getCreateTime())));
            // When isOpen is set, the comment screen starts for a result right after the details
            // are shown. onActivityResult clears isOpen before its refresh, so that refresh does
            // not start the comment screen again.
            if (isOpen) {
                ARouter.getInstance()
                        .build("/a04/08/ui/TopicCommentActivity")
                        .withString("circleId", toCircleId)
                        .withString("topicId", topicId)
                        .navigation(this, REQUEST_CODE);
            }
            // Hides the empty page's parent once real content has loaded.
            emptyParent.setVisibility(View.GONE);
        }
    }

    @Override
    public void topicDetailsError(int code, String message) {
        // Code 1005 switches to the empty page, with the server message as its title. Every error,
        // including 1005, also shows the message as a toast.
        if (code == 1005) {
            emptyLayout.setVisibility(View.VISIBLE);
            new EmptyViewHolder(emptyLayout).setDelViewRes(R.drawable.common_ic_del).setTitle(message);
        }
        ToastUtil.showToast(message);
    }

    @Override
    public void getHotTopic(List<TopicHotPost> data) {
        // A null or empty list leaves the adapter's current items unchanged.
        if (data != null && !data.isEmpty()) {
            topicHotPostAdapter.setData(data);
        }
    }

    @Override
    public void getHotTopicError(int code, String message) {
        ToastUtil.showToast(message);
    }


    @Override
    public void isAttention(AttentionStatus data) {
        if (data != null) {
            status = data.getAttentionStatus();
            if (status == 0) {  //关注TA
                tv_common_btn.setText("关注TA");
                tv_common_btn.setTextColor(Color.parseColor("#ff8900"));
                tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape);
                tv_common_btn.setEnabled(true);
            } else if (status == 1) {   //已关注
                tv_common_btn.setText("已关注");
                tv_common_btn.setTextColor(Color.parseColor("#999999"));
                tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape2);
                tv_common_btn.setEnabled(true);
            } else if (status == 2) {    //互相关注
                tv_common_btn.setText("互相关注");
                tv_common_btn.setTextColor(Color.parseColor("#ff8900"));
                tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape2);
                tv_common_btn.setEnabled(true);
            }
        }

    }

    @Override
    public void isAttentionError(int code, String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void addMyCollect() {
        ToastUtil.showToast("收藏成功");
    }

    @Override
    public void addMyCollectError(int code, String message) {
        ToastUtil.showToast(message);
    }

    @Override
    public void pushNote() {

    }

    @Override
    public void pushNoteError(int code, String message) {

    }

    /**
     * Pairs with hideProgress: both call the base class first and then open or close this screen's
     * loading dialog, which shows the shared loading string.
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
     * 自己发布的话题的菜单
     */
    public void openOwnDialog() {
        // Hides the soft keyboard before showing the bottom sheet. This owner menu offers share
        // and a delete that asks for confirmation.
        KeyboardUtils.HideKeyboard(getWindow().getDecorView());
        new BottomDialog.Builder(this)
                .addOption("分享", 0xFF000000, new BottomDialog.OnOptionClickListener() {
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
                .create().show();

    }

    /**
     * 他人发布的话题的菜单
     */

    public void openOtherDialog() {
        // The visitor menu: collect goes through initNet(4), share goes through shareMethod, and
        // report opens the complaint screen with this topicId as the target and a fixed source
        // code.
        KeyboardUtils.HideKeyboard(getWindow().getDecorView());
        new BottomDialog.Builder(this)
                .addOption("收藏", 0xFF000000, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        collect();
                    }
                })
                .addOption("分享", 0xFF000000, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        shareMethod();
                    }
                })
                .addOption("举报", 0xFF000000, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        ARouter.getInstance()
                                .build("/g02/01/ComplaintActivity")
                                .withInt("source", 202)
                                .withString("anyId", topicId)
                                .navigation();
                    }
                })
                .create().show();
    }

    /**
     * Goes through initNet so the network and topicId checks apply.
     */
    private void collect() {
        initNet(4);
    }

    /**
     * 删除弹窗
     */
    public void delDialog() {
        // Deleting needs confirmation. Only the positive button calls delMethod, and both buttons
        // dismiss the dialog.
        CommomDialog dialog = new CommomDialog(this,
                0, "是否删除话题？",
                new CommomDialog.OnCloseListener() {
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

    private void delMethod() {
        initNet(2);
    }

    //关注按钮与发表评论点击
    @Override
    public void onClick(View v) {
        // Taps closer together than MultiClickUtil allows are dropped. On the follow button,
        // status 0 sends a follow request directly, while any other status asks for confirmation
        // in sureDialog first. Tapping the comment bar starts the comment screen for a result and
        // marks isOpen.
        if (!MultiClickUtil.isMultiClick()) {
            int viewId = v.getId();
            if (viewId == R.id.tv_common_btn) {
                if (status == 0) {//加关注
                    initNet(3);
                } else {
                    sureDialog();
                }
            } else if (viewId == R.id.ll_bottom_comment) {
                ARouter.getInstance()
                        .build("/a04/08/ui/TopicCommentActivity")
                        .withString("circleId", toCircleId)
                        .withString("topicId", topicId)
                        .navigation(this, REQUEST_CODE);
                isOpen = true;
            }
        }
    }


    /**
     * 从评论页返回时回调，成功后刷新话题详情
     *
     * @param requestCode ：在这里返回的请求码
     * @param resultCode  ：在子活动中传回的结果码(RESULT_OK 或 RESULT_CANCELED)
     * @param data        ：在子活动中传回来的intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the comment screen triggers the refresh; a cancelled return
        // changes nothing. When offline, the refresh is skipped with a toast, and isOpen keeps its
        // value.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            if (!NetUtils.isConnected(this)) {
                ToastUtil.showToast("网络不可用");
                return;
            }
            // Cleared before initNet(5) so the reloaded details do not start the comment screen
            // again.
            isOpen = false;
            // Code 5 reloads only the topic details, not the hot posts.
            initNet(5);
        }
    }

    /**
     * 取消掉关注弹窗
     */
    public void sureDialog() {
        // The unfollow confirmation names the author from stateName. On confirm, it checks the
        // network itself: when offline it shows a toast and leaves the dialog open; otherwise it
        // sends the same isAttention request as a follow, and the answer updates status through
        // isAttention(AttentionStatus).
        CommomDialog dialog = new CommomDialog(this,
                0,
                "您真的要取消对" + stateName + "的关注码？",
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            if (!NetUtils.isConnected(TopicSystemDetailsActivity.this)) {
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
     * The single entry point for requests, keyed by nType: 1 loads details and hot posts, 2
     * deletes, 3 follows, 4 collects, and 5 reloads details only. When offline, nothing is sent
     * and a toast is shown. Each code also skips its request when the id it needs is empty, and an
     * unknown code sends nothing.
     */
    private void initNet(int nType) {
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当网络不可用");
            return;
        }
        if (nType == 1) {
            if (!TextUtils.isEmpty(topicId)) {
                mPresenter.topicDetails(topicId);
                // Hot posts are fetched for the estate loaded in initViews, not for this topic.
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
        }
    }

    /**
     * 分享
     */
    private void shareMethod() {
        // Does nothing until topicDetails has stored mTopic. It builds three payloads for
        // ShareViewDialog: a TopicMessageContent for in-app messages, a LocalShare that wraps it,
        // and a PlatformShare for outside platforms, whose link is built by ShareJsonUtils and
        // carries topicId.
        if (mTopic != null) {
            TopicMessageContent content = new TopicMessageContent();
            content.setId(topicId);
            content.setTitle(mTopic.getTitle());
            content.setDes(mTopic.getContent());
            // The first picture, if there is one, becomes the share image. With no pictures, the
            // local and platform payloads use a bundled drawable, and the message content gets no
            // image URL.
            if (!mTopic.getPicList().isEmpty()) {
                content.setImageUrl(AppConfig.SERVER_RESOURCE_URL + mTopic.getPicList().get(0));
            }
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
            localShare.setMessageContent(content);
            PlatformShare platformShare = new PlatformShare();
            if (mTopic.getPicList().isEmpty()) {
                platformShare.setLocalImage(true);
                platformShare.setPlatformImageRes(R.drawable.neighborhoodlife_circle_topic_post);
            } else {
                platformShare.setLocalImage(false);
                platformShare.setPlatformImageUrl(AppConfig.SERVER_RESOURCE_URL + mTopic.getPicList().get(0));
            }
            platformShare.setPlatformText(mTopic.getContent());
            platformShare.setPlatformUrlDes(mTopic.getContent());
            platformShare.setPlatformUrlTitle(mTopic.getTitle());
            String url = ShareJsonUtils.getInstance()
                    .setType(104)
                    .setObjId(topicId)
                    .put("topicId", topicId)
                    .builder();
            platformShare.setPlatformUrl(url);
            new ShareViewDialog().setLocalShare(localShare).setPlatformShare(platformShare).show(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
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
        // The WebView is destroyed after super.onDestroy, and the field is set to null so the
        // activity no longer refers to it.
        wb_html.destroy();
        wb_html = null;
    }
}
