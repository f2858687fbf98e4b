/*
 * Shows one viewpoint post in detail: the author's profile and follow state, the title and circle,
 * a strip of commenter avatars, a two-sided vote with percentages and a progress bar, and a list
 * of hot posts for the current estate. initViews binds the title bar, views, scroll listener and
 * adapters, then asks the presenter for the details and the hot list. The presenter answers
 * through the PointDetailsView callbacks, which fill the views and cache mPoint, isPoster, status,
 * toUserId and toCircleId for later clicks and menus. A vote result and a RESULT_OK return from
 * the comment screen both re-request the details, so the screen is redrawn from fresh data.
 * Leaving through the toolbar back icon, the back key or a successful delete sets RESULT_OK for
 * the caller.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
import com.fenvovio.baselibrary.widget.AutoTextView;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.baselibrary.widget.RoundImageView;
import com.fenvovio.baselibrary.widget.ScrolleView4RecyclerView;
import com.fenvovio.baselibrary.widget.WrapRecyclerView;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.emptyviewholder.EmptyViewHolder;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.util.message.ViewMessageContent;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.view.RecycleViewDivider;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.view.SpacesItemDecoration;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.adapter.PointHeadAdapter;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.adapter.PointHotPostAdapter;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.bean.AttentionStatus;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.bean.Point;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.bean.PointHotPost;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.bean.PostResult;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.mvp.PointDetailsContract;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_09_point_details.mvp.PointDetailsPresenter;
import com.fenvovio.share.ShareJsonUtils;
import com.fenvovio.share.ShareViewDialog;
import com.fenvovio.share.bean.LocalShare;
import com.fenvovio.share.bean.PlatformShare;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.List;

/**
 * Registered with ARouter under this path; initData reads the "topicId", "circleId" and "fromType"
 * extras from the launching intent.
 */
@Route(path = "/a04/09/ui/PointDetailsActivity")
public class PointDetailsActivity extends BaseMvpActivity<PointDetailsPresenter>
        implements PointDetailsContract.PointDetailsView, View.OnClickListener {
    /**
     * Request code used by both launches of the comment screen; onActivityResult reacts only to
     * results that carry it.
     */
    private static final int REQUEST_CODE = 0x1013;
    /**
     * titleBar
     */
    private TitleBarView toolbar_view_details;
    /**
     * Parent of the empty-state views; it is hidden only after a details load succeeds.
     */
    private View emptyParent;
    /**
     * Shown by viewDetailsError for error code 1005, hidden at start by initTitleBar.
     */
    private View emptyLayout;
    private TitleBarView emptyToolbar;
    /**
     * Footer of the avatar strip, holding the "more" image and the comment-count text.
     */
    private View footView;
    private CircleImageView iv_head_img;
    private ImageView iv_level;
    private ImageView iv_send;
    private WrapRecyclerView rv_head_image;
    private RoundImageView rv_foot_image;
    /**
     * Status bar mode read from the title bar; when it is zero or below, this screen sets the
     * status bar alpha itself, both at start and while scrolling.
     */
    protected int type = 0;
    /**
     * Topic id from the intent, sent with every details, vote, collect, delete, push and report
     * request from this screen.
     */
    private String viewId = "";
    /**
     * Read from SpUtils when the activity object is constructed, before onCreate runs; it scopes
     * the hot-post request.
     */
    private String estateId = (String) SpUtils.get("estateId", "");
    private RecyclerView rv_hot_post;
    private TextView tv_fd_num;
    private TextView tv_zc_num;
    private ProgressBar pb_sum;
    private TextView tv_zc;
    private TextView tv_number;
    private PointHeadAdapter pointHeadAdapter;
    private PointHotPostAdapter pointHotPostAdapter;
    /**
     * Set from the details; 1 selects the delete-only menu and hides the push entry, any other
     * value selects the collect/report menu.
     */
    private int isPoster = 0;
    private LinearLayout ll_post_view_un,ll_bottom_comment;
    /**
     * Author id from the details, sent to the presenter's isAttention call for both following and
     * unfollowing.
     */
    private String toUserId = "";
    /**
     * Starts as the intent's circle id and is replaced by the circle id from each details load;
     * passed to the comment screen.
     */
    private String toCircleId = "";
    private LinearLayout ll_post_view;
    private TextView tv_craete_time;
    private TextView tv_from_nickname;
    /**
     * When true, each successful details load opens the comment screen; it starts true only for
     * fromType 1.
     */
    private boolean isOpen = false;
    private int fromType = 0;
    /**
     * Last details received; null until the first successful load, and read by the push action and
     * by shareMethod.
     */
    private Point mPoint;
    private ImageView iv_top_bg;
    private TextView tv_build_num;
    private TextView tv_total;
    private TextView tv_btn_fd, tv_btn_zc;
    private TextView tv_nickname;
    private LinearLayout ll_send;
    private TextView tv_common_btn;
    private AutoTextView tv_title;
    private TextView tv_fd;
    /**
     * Follow state from the details or from isAttention; onClick only distinguishes 0 from any
     * other value.
     */
    private int status = 0;
    /**
     * Author nickname, quoted in the unfollow confirmation text.
     */
    private String stateName = "";
    private TextView tv_circle_name;
    private ImageView iv_create;
    /**
     * Scroll container whose offset drives the title bar styling in initListener.
     */
    private ScrolleView4RecyclerView sl_top;

    @Override
    public PointDetailsPresenter initPresenter() {
        return new PointDetailsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a04_09_point_details;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        initTitleBar();
        initUI();
        initListener();
        initData();
    }

    /**
     * 标题栏
     */
    private void initTitleBar() {
        toolbar_view_details = (TitleBarView) findViewById(R.id.toolbar_view_details);
        // The title bar lookup may come back null; the empty-state views are also looked up only
        // inside this check.
        if (toolbar_view_details != null) {
            type = toolbar_view_details.getStatusBarModeType();
            // Mode type zero or below starts with a fully transparent status bar, matching the
            // top-of-page style in the scroll listener.
            if (type <= 0) {
                toolbar_view_details.setStatusAlpha(0);
            }
            // Initial look is white text and white icons over the header image, the same style the
            // scroll listener restores near the top.
            toolbar_view_details.setTitleMainText("观点详情")
                    .setTitleMainTextColor(Color.WHITE)
                    .setLeftTextDrawable(R.drawable.common_qrcode_back)
                    .setOnLeftTextClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The toolbar back icon reports RESULT_OK before finishing.
                            setResult(RESULT_OK);
                            finish();
                        }
                    })
                    .setRightTextDrawable(R.drawable.im_activity_detail_menu)
                    .setOnRightTextClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            /**
                             * 判断是否是发帖人
                             */
                            if (isPoster == 1) {
                                // Before the first details load isPoster is still 0, so the menu
                                // then offers collect and report.
                                openOwnDialog();
                            } else {
                                openOtherDialog();
                            }
                        }
                    });
            emptyLayout = findViewById(R.id.empty_layout);
            emptyParent = findViewById(R.id.empty_parent);
            emptyToolbar = (TitleBarView) findViewById(R.id.empty_toolbar);
            // The empty layout starts hidden; only the 1005 error path shows it.
            emptyLayout.setVisibility(View.GONE);
            emptyToolbar.setOnLeftTextClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            }).setStatusAlpha(100);
        }
    }

    private void initUI() {
        iv_top_bg = (ImageView) findViewById(R.id.iv_top_bg);
        iv_head_img = (CircleImageView) findViewById(R.id.iv_head_img);
        iv_level = (ImageView) findViewById(R.id.iv_level);
        tv_nickname = (TextView) findViewById(R.id.tv_nickname);
        tv_build_num = (TextView) findViewById(R.id.tv_build_num);
        tv_total = (TextView) findViewById(R.id.tv_total);
        tv_common_btn = (TextView) findViewById(R.id.tv_common_btn);
        tv_title = (AutoTextView) findViewById(R.id.tv_title);
        rv_head_image = (WrapRecyclerView) findViewById(R.id.rv_head_image);
        tv_circle_name = (TextView) findViewById(R.id.tv_circle_name);
        ll_post_view = (LinearLayout) findViewById(R.id.ll_post_view);
        tv_fd_num = (TextView) findViewById(R.id.tv_fd_num);
        tv_zc_num = (TextView) findViewById(R.id.tv_zc_num);
        tv_fd = (TextView) findViewById(R.id.tv_fd);
        pb_sum = (ProgressBar) findViewById(R.id.pb_sum);
        tv_zc = (TextView) findViewById(R.id.tv_zc);
        ll_post_view_un = (LinearLayout) findViewById(R.id.ll_post_view_un);
        tv_btn_fd = (TextView) findViewById(R.id.tv_btn_fd);
        tv_btn_zc = (TextView) findViewById(R.id.tv_btn_zc);
        tv_craete_time = (TextView) findViewById(R.id.tv_craete_time);
        tv_from_nickname = (TextView) findViewById(R.id.tv_from_nickname);
        iv_send = (ImageView) findViewById(R.id.iv_send);
        ll_send = (LinearLayout) findViewById(R.id.ll_send);
        rv_hot_post = (RecyclerView) findViewById(R.id.rv_hot_post);
        iv_create=findViewById(R.id.iv_create);
        sl_top=findViewById(R.id.sl_top);
        ll_bottom_comment=findViewById(R.id.ll_bottom_comment);
        // The create image is loaded as an animated GIF through ImageLoader.
        ImageLoader.loadGif(this,R.drawable.neighborhoodlife_a04_09,iv_create);
        /**
         * 设置推送图标
         */
        iv_send.setImageResource(R.drawable.neighborhoodlife_a04_send_and_send);

        // These five views share this activity's onClick, which dispatches on view id.
        tv_common_btn.setOnClickListener(this);
        iv_send.setOnClickListener(this);
        tv_btn_fd.setOnClickListener(this);
        tv_btn_zc.setOnClickListener(this);
        ll_bottom_comment.setOnClickListener(this);


    }
    private void initListener() {
        // Swaps the title bar between two styles depending on how far sl_top has scrolled.
        sl_top.setOnScrollChangedListener(new ScrolleView4RecyclerView.OnScrollChangedListener() {
            @Override
            public void onScrollChange(int y, int oldY) {
                // With the threshold of 200, a y strictly between 0 and 200, or any negative y,
                // restores the transparent style, and a y above 200 switches to the opaque light
                // style. A y of exactly 0 or 200 matches neither branch, so the bar keeps the
                // style it last had.
                int offset = 200;
                    //滑动到顶部
                if ((y > 0 && y < offset )|| y<0){
                    // The empty branch leaves the status bar alpha alone when the title bar
                    // reports a mode type above 0.
                    if (type > 0) {
                    } else {
                        toolbar_view_details.setStatusAlpha(0);
                    }
                    toolbar_view_details.setBackgroundColor(0);
                    toolbar_view_details.setTitleMainText("观点详情");
                    toolbar_view_details.setTitleMainTextColor(Color.WHITE);
                    //左侧和右侧图标
                    toolbar_view_details.setLeftTextDrawable(R.drawable.common_qrcode_back);
                    toolbar_view_details.setRightTextDrawable(R.drawable.im_activity_detail_menu);
                }
                    //滑动一定距离,显示标题栏
                else if ( y>offset){
                    if (type > 0) {
                    } else {
                        // 255 * 2 / 5 uses integer arithmetic and gives 102.
                        toolbar_view_details.setStatusAlpha(255 * 2 / 5);
                    }
                    // Opaque light background with dark title text and dark icons, so the bar
                    // stays readable over scrolled content.
                    toolbar_view_details.setBackgroundColor(Color.parseColor("#f8f8f8"));
                    toolbar_view_details.setTitleMainText("观点详情");
                    toolbar_view_details.setTitleMainTextColor(ContextCompat.getColor(PointDetailsActivity.this, R.color.color_333333));
                    //左侧图标
                    toolbar_view_details.setLeftTextDrawable(R.drawable.common_arrows_l);
                    //右侧更多按钮
                    toolbar_view_details.setRightTextDrawable(R.drawable.neighborhoodlife_icon_more_2);
                }

            }
        });
    }

    private void initData() {
        viewId = getIntent().getStringExtra("topicId");
        toCircleId = getIntent().getStringExtra("circleId");
        // A fromType of 1 makes the first successful details load jump straight into the comment
        // screen; any other value, or a missing extra, does not.
        fromType = getIntent().getIntExtra("fromType", 0);
        if (fromType == 1) {
            isOpen = true;
        } else {
            isOpen = false;
        }
        // Without a network, neither the details nor the hot list is requested, but both
        // adapters and the footer are still created, so a later details reload finds them.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当网络不可用");
        } else if (!TextUtils.isEmpty(viewId)) {
            mPresenter.viewDetails(viewId);
            mPresenter.getHotTopic(estateId);
        }
        pointHeadAdapter = new PointHeadAdapter(this);
        // The avatar strip scrolls horizontally; its adapter is attached only once details with a
        // non-empty avatar list arrive.
        rv_head_image.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The footer is inflated against rv_head_image with attachToRoot false so it gets that
        // parent's layout params, then added as the strip's footer.
        footView = LayoutInflater.from(this).inflate(R.layout.neighborhoodlife_item_circle_head_image, rv_head_image, false);
        rv_foot_image = (RoundImageView) footView.findViewById(R.id.rv_head_image);
        tv_number = (TextView) footView.findViewById(R.id.tv_number);
        tv_number.setVisibility(View.VISIBLE);
        rv_head_image.addFooterView(footView);
        // One dp of spacing on each side of every avatar, converted to pixels.
        int leftRight = ScreenUtils.dip2px(1);
        int topBottom = ScreenUtils.dip2px(1);
        rv_head_image.addItemDecoration(new SpacesItemDecoration(leftRight, topBottom));
        /**
         * 热门观点列表
         */
        pointHotPostAdapter = new PointHotPostAdapter(this);
        rv_hot_post.setLayoutManager(new LinearLayoutManager(this));
        rv_hot_post.setAdapter(pointHotPostAdapter);
        // Hot posts are listed vertically with a divider in color_f5f5f5 between items.
        rv_hot_post.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.color_f5f5f5)));
        pointHotPostAdapter.setOnItemClickListener(new PointHotPostAdapter.PointHotPostItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String topicId, String circleId) {
                // Clicking the post already shown does nothing. For another post the code calls
                // AppManager's finishActivity and then routes to the topic details screen with
                // that post's topic and circle ids.
                if (!viewId.equals(topicId)) {
                    AppManager.getAppManager().finishActivity();
                    ARouter.getInstance().build("/a04/08/ui/TopicDetailsActivity").withString("topicId", topicId).withString("circleId", circleId).navigation();
                }

            }
        });
    }

    @Override
    public void delView() {
        ToastUtil.showToast("删除成功");
        setResult(RESULT_OK);
        AppManager.getAppManager().finishActivity(this);
    }

    @Override
    public void delViewError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void viewDetails(Point point) {
        if (point != null) {
            mPoint = point;
            // The same avatar URI, prefixed with SERVER_RESOURCE_URL, is loaded twice: into the
            // top background through loadGSImageView and into the round head image.
            ImageLoader.loadGSImageView(PointDetailsActivity.this, AppConfig.SERVER_RESOURCE_URL + point.getAvatarUri(), iv_top_bg);
            ImageLoader.loadImageView(PointDetailsActivity.this, AppConfig.SERVER_RESOURCE_URL + point.getAvatarUri(), iv_head_img);
            // RankUtils maps the numeric rank to a level badge drawable.
            iv_level.setImageResource(RankUtils.getInstance().getImage(point.getRank()));
            tv_nickname.setText(point.getNickName());
            stateName = point.getNickName();
            tv_build_num.setText(point.getBuilding());
            tv_total.setText("关注 " + point.getFocusNum() + "  粉丝 " + point.getFansNum());
            status = point.getLink();
            // Status 1, 0 and 2 each set the button's text, color and background and keep it
            // enabled. Status 9 hides the button. Any other value leaves the button as it was.
            if (status == 1) {
                tv_common_btn.setText("已关注");
                tv_common_btn.setTextColor(Color.parseColor("#999999"));
                tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape2);
                tv_common_btn.setEnabled(true);
            } else if (status == 0) {
                tv_common_btn.setText("关注TA");//0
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
            // These ids come from the details, so later follow, comment and push actions use the
            // server's values rather than the intent's.
            toUserId = point.getCreateUserId();
            tv_title.setText(point.getTitle());
            tv_circle_name.setText(point.getCircleName());
            toCircleId = point.getCircleId();

            // A null avatar list leaves the strip and the count text unchanged.
            if (point.getAvatarUriList() != null) {
                if (point.getAvatarUriList().size() > 0) {
                    rv_head_image.setVisibility(View.VISIBLE);
                    int len = point.getAvatarUriList().size();
                    rv_head_image.setAdapter(pointHeadAdapter);
                    pointHeadAdapter.setData(point.getAvatarUriList());
                    // One to five avatars hide the footer's "more" image; six or more show it. The
                    // len > 0 test always holds here because of the enclosing size check.
                    if (len > 0 && len < 6) {
                        rv_foot_image.setVisibility(View.GONE);
                    } else {
                        rv_foot_image.setVisibility(View.VISIBLE);
                        rv_foot_image.setImageResource(R.drawable.neighborhoodlife_icon_more);
                    }
                    // The count comes from getCriticNum, not from the list size; for example 3
                    // avatars with 12 comments reads "12位邻居评论".
                    tv_number.setText(point.getCriticNum() + "位邻居评论");
                } else {
                    // INVISIBLE keeps the strip's space in the layout, so the rows below do not
                    // shift up.
                    rv_head_image.setVisibility(View.INVISIBLE);
                    tv_number.setText("0位邻居评论");
                }
            }
            isPoster = point.getIsPoster();
            // The poster does not get the push-to-square entry for their own post.
            if (isPoster == 1) {
                ll_send.setVisibility(View.GONE);
            } else {
                ll_send.setVisibility(View.VISIBLE);
            }
            int isOperate = point.getIsOperate();
            // An isOperate of 0 shows the two vote buttons and hides the result bar; any other
            // value shows the result bar instead.
            if (isOperate == 0) {
                ll_post_view.setVisibility(View.GONE);
                ll_post_view_un.setVisibility(View.VISIBLE);
            } else {
                ll_post_view.setVisibility(View.VISIBLE);
                ll_post_view_un.setVisibility(View.GONE);
                /**
                 * 判断是否选择了站队观点
                 */
                if (point.getIsOperateVal() == 1) {
                    // The chosen side's label gets an icon on its left: isOperateVal 1 marks
                    // tv_zc, any other value marks tv_fd.
                    Drawable drawable1 = ContextCompat.getDrawable(this, R.drawable.neighborhoodlife_circle_point_stand);
                    tv_zc.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
                    tv_zc.setCompoundDrawablePadding(3); //设置图片和text之间的间距
                } else {
                    Drawable drawable1 = ContextCompat.getDrawable(this, R.drawable.neighborhoodlife_circle_point_oppose);
                    tv_fd.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);
                    tv_fd.setCompoundDrawablePadding(3); //设置图片和text之间的间距
                }
                // fs is the getNg share in whole percent. Worked example: ng 3 and ok 1 give sum 4
                // and fs = round(300 / 4) = 75, so tv_fd_num shows "75%", tv_zc_num shows "25%"
                // and the progress bar is set to 75.
                double sum = point.getNg() + point.getOk();
                double fs = Math.round(point.getNg() * 100 / sum);

                // When ng is 0, fs is not used: tv_zc_num alone shows "100%" and the bar is empty.
                // Both counts being 0 also ends up here.
                if (point.getNg() == 0) {
                    tv_fd_num.setVisibility(View.GONE);
                    tv_zc_num.setVisibility(View.VISIBLE);
                    tv_zc_num.setText("100%");
                    pb_sum.setProgress(0);
                } else {
                    tv_fd_num.setVisibility(View.VISIBLE);
                    // ng above 0 with ok 0 gives a full bar and tv_fd_num alone showing "100%".
                    if (point.getOk() == 0) {
                        tv_zc_num.setVisibility(View.GONE);
                        tv_fd_num.setText("100%");
                        pb_sum.setProgress(100);
                    } else {
                        tv_zc_num.setVisibility(View.VISIBLE);
                        // fs is already a whole number, so isDouble prints it without decimals.
                        tv_fd_num.setText(isDouble(fs) + "%");
                        tv_zc_num.setText(isDouble(100 - fs) + "%");

                        pb_sum.setProgress((int) fs);
                        // Both labels get width 0 and weights fs and 100 - fs, so they divide the
                        // parent's free space in that ratio, 75:25 in the example above. The
                        // margins of 90 and 54 are raw pixel values, and the two 100% branches
                        // above leave any earlier weights in place.
                        LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) tv_fd_num.getLayoutParams();
                        lp1.leftMargin = 90;
                        lp1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        lp1.width = 0;
                        lp1.gravity = Gravity.CENTER;
                        lp1.weight = (float) fs;
                        tv_fd_num.setLayoutParams(lp1);

                        LinearLayout.LayoutParams lp2 = (LinearLayout.LayoutParams) tv_zc_num.getLayoutParams();
                        lp2.rightMargin = 54;
                        lp2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        lp2.width = 0;
                        lp2.gravity = Gravity.CENTER;
                        lp2.weight = (float) (100 - fs);
                        tv_zc_num.setLayoutParams(lp2);
                    }
                }

            }
            /**
             * 创建时间和来自
             */
            tv_craete_time.setText(DateFormatUtil.parse(Long.valueOf(point.getCreateTime())));

            tv_from_nickname.setText("来自  " + point.getFromName());
            /**
             * 需要时直接进入评论列表
             */
            if (isOpen) {
                ARouter.getInstance().build("/a04/09/ui/PointCommentActivity")
                        .withString("circleId", toCircleId)
                        .withString("topicId", viewId)
                        .navigation(this, REQUEST_CODE);
            }

            // The empty parent is hidden only here, after details have been applied.
            emptyParent.setVisibility(View.GONE);
        }
    }


    @Override
    public void viewDetailsError(int code, String msg) {
        if (code == 1005) {
            emptyLayout.setVisibility(View.VISIBLE);
            new EmptyViewHolder(emptyLayout)
                    .setDelViewRes(R.drawable.common_ic_del)
                    .setTitle(msg);
        }
        ToastUtil.showToast(msg);
    }

    @Override
    public void getHotTopic(List<PointHotPost> list) {
        if (!(list == null || list.isEmpty())) {
            pointHotPostAdapter.setData(list);
        }
    }

    @Override
    public void getHotTopicError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void setMyView(PostResult postResult) {
        if (postResult != null) {
            mPresenter.viewDetails(viewId);
        }
    }

    @Override
    public void setMyViewError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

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
     * Hides the soft keyboard before opening a one-option sheet whose red delete entry leads to a
     * confirmation dialog.
     */
    public void openOwnDialog() {
        KeyboardUtils.HideKeyboard(getWindow().getDecorView());
        new BottomDialog.Builder(this)
                .addOption("删除", Color.parseColor("#FF4343"), new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        delDialog();

                    }
                }).create().show();
    }

    public void openOtherDialog() {
        // Hides the soft keyboard, then offers collect, which goes through the presenter, and
        // report, which opens the complaint screen.
        KeyboardUtils.HideKeyboard(getWindow().getDecorView());
        new BottomDialog.Builder(this)
                .addOption("收藏", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        collect();
                    }
                }).addOption("举报", Color.BLACK, new BottomDialog.OnOptionClickListener() {
            @Override
            public void onOptionClick() {
                // The report entry passes source 203 and the current topic id as anyId.
                ARouter.getInstance().build("/g02/01/ComplaintActivity").withInt("source", 203).withString("anyId", viewId).navigation();
            }
        }).create().show();
    }

    private void collect() {
        // Collecting needs a network connection and a non-empty viewId; the presenter gets 2
        // together with the topic id.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("网络不可用");
        } else {
            if (!TextUtils.isEmpty(viewId)) {
                mPresenter.addMyCollect(2, viewId);
            }
        }
    }

    public void delDialog() {
        // Confirming runs delMethod and then dismisses; cancelling only dismisses. The outcome
        // comes back through delView or delViewError.
        final CommomDialog commomDialog = new CommomDialog(this, 0, "是否删除观点？",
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
        commomDialog.setPositiveButton("确认");
        commomDialog.setNegativeButton("取消");
        commomDialog.setTitle("删除提醒").show();

    }

    private void delMethod() {
        // Without a network only a toast is shown and no request is made.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("网络不可用");
        } else {
            mPresenter.delView(viewId);
        }
    }

    @Override
    public void onClick(View v) {
        // When MultiClickUtil reports a repeated click, the whole handler is skipped.
        if (!MultiClickUtil.isMultiClick()) {
            int viewIds = v.getId();
            if (viewIds == R.id.tv_common_btn) {
                // Status 0 follows straight away; any other status, such as 1 or 2, first asks for
                // confirmation through sureDialog.
                if (status == 0) {
                    if (!NetUtils.isConnected(this)) {
                        ToastUtil.showToast("网络不可用");
                    } else {
                        if (!TextUtils.isEmpty(toUserId)) {
                            mPresenter.isAttention(toUserId);
                        }
                    }
                } else {
                    sureDialog();
                }

            } else if (viewIds == R.id.tv_btn_fd) {
                if (!NetUtils.isConnected(this)) {
                    ToastUtil.showToast("网络不可用");
                } else {
                    if (!TextUtils.isEmpty(viewId)) {
                        // tv_btn_fd sends 0 and tv_btn_zc sends 1; a successful vote reloads the
                        // details through setMyView.
                        mPresenter.setMyView(viewId, 0);
                    }
                }

            } else if (viewIds == R.id.tv_btn_zc) {
                if (!NetUtils.isConnected(this)) {
                    ToastUtil.showToast("网络不可用");
                } else {
                    if (!TextUtils.isEmpty(viewId)) {
                        mPresenter.setMyView(viewId, 1);
                    }
                }

            } else if (viewIds == R.id.ll_bottom_comment) {

                ARouter.getInstance().build("/a04/09/ui/PointCommentActivity")
                        .withString("circleId", toCircleId)
                        .withString("topicId", viewId)
                        .navigation(this, REQUEST_CODE);
                // isOpen is set after navigating; a RESULT_OK return while online clears it again
                // before the reload.
                isOpen=true;

            } else if (viewIds == R.id.iv_send) {
                /**
                 * 推送进入话题广场
                 */
                if (!NetUtils.isConnected(this)) {
                    ToastUtil.showToast("网络不可用");
                } else {
                    if (!TextUtils.isEmpty(viewId)) {
                        // Uses the circle id from mPoint, which is set by the first successful
                        // details load, rather than toCircleId.
                        mPresenter.pushNote(mPoint.getCircleId(), viewId);
                    }
                }
            }
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                /**
                 * 再次获取一手详情，更新点赞和踩数量
                 */
                if (!NetUtils.isConnected(this)) {
                    ToastUtil.showToast("网络不可用");
                } else {
                    // Clearing isOpen first stops the reload from launching the comment screen
                    // again.
                    isOpen = false;
                    mPresenter.viewDetails(viewId);
                }

            }
        }
    }

    //最多保留两位小数
    public String isDouble(double n) {
        NumberFormat num = NumberFormat.getNumberInstance();
        num.setMaximumFractionDigits(2);
        /**
         * 临界点采用进一法
         */
        num.setRoundingMode(RoundingMode.UP);
        return num.format(n);
    }

    public void sureDialog() {
        // The confirmation names the author. Confirming while offline shows a toast and leaves the
        // dialog open; confirming online calls isAttention when toUserId is non-empty and then
        // dismisses.
        final CommomDialog commomDialog = new CommomDialog(this, 0, "您真的要取消对" + stateName + "的关注吗？",
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            if (!NetUtils.isConnected(PointDetailsActivity.this)) {
                                ToastUtil.showToast("网络不可用");
                            } else {
                                if (!TextUtils.isEmpty(toUserId)) {
                                    mPresenter.isAttention(toUserId);
                                }
                                dialog.dismiss();
                            }

                        } else {
                            dialog.dismiss();
                        }
                    }
                });
        commomDialog.setPositiveButton("确认");
        commomDialog.setNegativeButton("取消");
        commomDialog.setTitle("温馨提醒").show();

    }

    /**
     * 分享
     */
    private void shareMethod() {
        // Does nothing until details have loaded. It builds an in-app share carrying a view
        // message with the topic id and title, and a platform share whose URL comes from
        // ShareJsonUtils with type 105, the topic id as object id and a topicId field.
        if (mPoint != null) {
        /*
         * 站内分享
         */
            ViewMessageContent content=new ViewMessageContent();
            content.setId(viewId);
            content.setTitle(mPoint.getTitle());
            content.setDes(mPoint.getTitle());
            LocalShare localShare = new LocalShare();
            localShare.setDes(mPoint.getTitle());
            localShare.setResImage(true);
            localShare.setImageIdRes(R.drawable.imlibrary_message_view_icon);
            localShare.setMessageType(MessageEvent.MessageType.MESSAGE_VIEW);
            localShare.setMessageContent(content);
            /**
             * 第三方平台分享
             */
            PlatformShare platformShare = new PlatformShare();
            platformShare.setLocalImage(true);
            platformShare.setPlatformText(mPoint.getTitle());
            platformShare.setPlatformUrlDes(mPoint.getTitle());
            platformShare.setPlatformUrlTitle(mPoint.getTitle());
            platformShare.setPlatformImageRes(R.drawable.imlibrary_message_view_icon);
            String url = ShareJsonUtils.getInstance()
                    .setType(105)
                    .setObjId(viewId).put("topicId", viewId)
                    .builder();
            platformShare.setPlatformUrl(url);
            new ShareViewDialog().setLocalShare(localShare).setPlatformShare(platformShare).show(this);

        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                setResult(RESULT_OK);
                AppManager.getAppManager().finishActivity();
                flag = true;
                break;
            default:
                flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }
}
