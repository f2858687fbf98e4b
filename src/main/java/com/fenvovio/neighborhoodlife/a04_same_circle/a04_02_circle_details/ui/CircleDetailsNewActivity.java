/*
 * Shows one circle's detail screen: a header with the circle avatar, counts, member avatars and a
 * preview of recent group messages, and below it a paged list of posts that can be voted on.
 * Startup requests the circle info and the first page of posts from the presenter, which answers
 * through this view's callbacks. The follow state taken from the circle info (operateType) sets
 * the button labels, which dialog or page each tap opens, and whether a Timer polls the IM history
 * every few seconds. The fields pos and content carry the tapped row from click handlers to the
 * matching presenter callbacks. List scrolling switches the title bar between a transparent style
 * and an opaque one.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.AppUtils;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.baselibrary.widget.WrapRecyclerView;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.util.message.CircleMessageContent;
import com.fenvovio.im.util.message.IDevoteMessageContent;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.mine.util.CustomLinearLayoutManager;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.adapter.CircleHeadAdapter;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.adapter.CircleMessageAdapter;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.adapter.CirclePostNewAdapter;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.bean.AttentionStatus;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.bean.CircleInfo;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.bean.CirclePost;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.bean.PostResult;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.mvp.NewCircleDetailsContract;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.mvp.NewCircleDetailsPresenter;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.view.RecycleViewDivider;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.view.SpacesItemDecoration;
import com.fenvovio.share.ShareJsonUtils;
import com.fenvovio.share.ShareViewDialog;
import com.fenvovio.share.bean.LocalShare;
import com.fenvovio.share.bean.PlatformShare;
import com.fenvovio.smartrefresh.SmartRefreshLayout;
import com.fenvovio.smartrefresh.api.RefreshLayout;
import com.fenvovio.smartrefresh.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Description：圈子详情
 */
@Route(path = "/a04/02/ui/CircleDetailsNewActivity")
public class CircleDetailsNewActivity extends BaseMvpActivity<NewCircleDetailsPresenter> implements NewCircleDetailsContract.NewCircleDetailsView {
    /**
     * Request code for the topic and point detail pages; a RESULT_OK return reloads both the
     * circle info and page 1 of the posts.
     */
    private static final int CIRCLE_REQUEST_CODE = 0x2001;
    /**
     * Request code for the publish page; a RESULT_OK return reloads only page 1 of the posts.
     */
    private static final int REQUEST_CODE = 0x4001;
    /**
     * Seconds between history polls; startTimer multiplies it by 1000, so 5 becomes a 5000 ms
     * Timer period.
     */
    private static final int POLLING_DELAY = 5;
    private CoordinatorLayout ll_root;
    private SmartRefreshLayout sm_refresh_circle_list;
    private RecyclerView rl_circle_list;
    /**
     * Status bar mode read from the title bar in initTitleBar; backGroudColor changes the status
     * alpha only when this is zero or less.
     */
    protected int type = 0;
    private StartCameraUtil mStartCamera;
    /**
     * Paths of the chosen avatar image; onActivityResult refills it and updateImage passes it to
     * the presenter.
     */
    private LinkedList<String> imageUrls;
    /**
     * headerView becomes the adapter header in initData; footerView is attached only when the
     * server reports zero posts.
     */
    private View headerView, footerView;
    private CircleImageView iv_head_img;
    private ImageView iv_top, iv_camera, iv_create;
    private TextView tv_nickname, tv_total, tv_common_btn, tv_gz, tv_join_group;
    private WrapRecyclerView rl_circle_head;
    private CirclePostNewAdapter circlePostAdapter;
    private CircleHeadAdapter circleHeadAdapter;
    /**
     * Last circle info received; it is null until the first getPeopleInfo callback and is read by
     * the member-page navigation and by shareMethod.
     */
    private CircleInfo mCircleInfo;
    /**
     * circleId is overwritten from the intent extra in initData; estateId is read from SpUtils
     * once, when the activity object is built, with an empty default.
     */
    private String circleId = "", estateId = (String) SpUtils.get("estateId", "");
    /**
     * operateType stays -1 until circle info arrives, then is 1 when not following and 0 when
     * following; isOwn copies getIsCirclePrimary; page is the last post page loaded.
     */
    private int operateType = -1, isOwn = -1, page = 1;
    /**
     * Member avatar strings for the header strip; getPeopleInfo replaces this reference with the
     * list from the circle info.
     */
    private List<String> list = new ArrayList<>();
    private LinearLayout ll_message;
    private String title = "";
    private TextView ll_empty;
    /**
     * scale holds the title bar state (0 transparent, 1 opaque); totalScroll is how far the
     * header's top has moved above the list; sch is 200 dp in pixels.
     */
    private int scale = 0, totalScroll = 0, sch = ScreenUtils.dip2px(200);
    /**
     * Position and vote label of the last tapped row, read back in setMyView and isAttention; a
     * second tap before the first reply arrives overwrites them.
     */
    private int pos = -1;
    private String content = "";
    private RecyclerView rv_group_message;
    private CircleMessageAdapter messageAdapter;
    private Timer timer;
    /**
     * Latest polled history; each poll replaces it as a whole rather than appending.
     */
    private List<IMClient.MessageCallBack.Message> messageList = new ArrayList<>();
    private TitleBarView toolbar_circle_details;
    @Override
    public NewCircleDetailsPresenter initPresenter() {
        return new NewCircleDetailsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a04_02_circle_details_new;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The presenter must hold this view before initData, because initData already sends
        // requests whose replies come back to these callbacks.
        this.mPresenter.attachView(this);
        // initUI has to run first, since initListener and initData use the views it looks up.
        initUI();
        initListener();
        initData();
    }

    /**
     * Only a following user polls; onPause set timer to null, so startTimer builds a fresh one,
     * and while circle info is still missing operateType is -1 and nothing starts.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (operateType == 0) startTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Polling is stopped while paused; onResume restarts it when operateType is 0 (following).
        cancelTimer();
    }

    /**
     * Looks up the views of the activity layout and of the inflated header and footer; the header
     * is attached to the post adapter later, in initData.
     */
    private void initUI() {
        ll_root = findViewById(R.id.ll_root);
        sm_refresh_circle_list = findViewById(R.id.sm_refresh_circle_list);
        rl_circle_list = findViewById(R.id.rl_circle_list);
        iv_create = findViewById(R.id.iv_create);
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(this);
        layoutManager.setScrollEnabled(true);
        rl_circle_list.setLayoutManager(layoutManager);
        // Inflated with the list as parent but not attached, so it gets RecyclerView layout params
        // and the adapter can add it as a header.
        headerView = LayoutInflater.from(this).inflate(R.layout.neighborhoodlife_activity_a04_02_circle_details_head, rl_circle_list, false);
        footerView = LayoutInflater.from(this).inflate(R.layout.neighborhoodlife_layout_empty_a01, rl_circle_list, false);
        iv_head_img = headerView.findViewById(R.id.iv_head_img);
        iv_top = headerView.findViewById(R.id.iv_top);
        iv_camera = headerView.findViewById(R.id.iv_camera);
        tv_nickname = headerView.findViewById(R.id.tv_nickname);
        tv_total = headerView.findViewById(R.id.tv_total);
        tv_common_btn = headerView.findViewById(R.id.tv_common_btn);
        tv_gz = headerView.findViewById(R.id.tv_gz);
        rl_circle_head = headerView.findViewById(R.id.rl_circle_head);
        ll_message = headerView.findViewById(R.id.ll_message);
        rv_group_message = headerView.findViewById(R.id.rv_group_message);
        tv_join_group = headerView.findViewById(R.id.tv_join_group);
        ll_empty = footerView.findViewById(R.id.ll_empty);
    }

    /**
     * Starts the bar in the transparent style with white icons, the same look as barColor state 0.
     */
    private void initTitleBar() {
        toolbar_circle_details = findViewById(R.id.toolbar_circle_details);
        if (toolbar_circle_details != null) {
            type = toolbar_circle_details.getStatusBarModeType();
            if (type <= 0) {
                toolbar_circle_details.setStatusAlpha(0);
            }
            toolbar_circle_details.setBackgroundColor(0);
            toolbar_circle_details.setLeftTextDrawable(R.drawable.neighborhoodlife_back_white).setOnLeftTextClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // RESULT_OK tells the launching screen to react, the same as the back key does
                    // in onKeyDown.
                    CircleDetailsNewActivity.this.setResult(RESULT_OK);
                    CircleDetailsNewActivity.this.finish();
                }
            }).setRightTextDrawable(R.drawable.common_more_white_point).setOnRightTextClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The report dialog opens only when isOwn is 0; while isOwn is still -1 before
                    // circle info arrives the tap does nothing.
                    if (isOwn == 0) {
                        openOtherDialog();
                    }
                }
            });
        }

    }

    private void initListener() {
        iv_head_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The avatar is enabled only for the circle owner, as getPeopleInfo sets it.
                startCamera();
            }
        });
        tv_common_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When following, the tap asks to unfollow; any other state, including -1 before
                // info loads, asks to follow.
                if (operateType == 0) {
                    cancleDialog();
                } else {
                    sureDialog();
                }
            }
        });
        iv_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When not following, sureAllDialog opens, and declining closes the page; when
                // following, the publish page opens with REQUEST_CODE so a post made there reloads
                // the list.
                if (operateType == 1) {
                    sureAllDialog();
                } else if (operateType == 0) {
                    ARouter.getInstance().build("/a04/04/ui/CirclePublishActivity").withInt("from", 2).withString("circleId", circleId).navigation(CircleDetailsNewActivity.this, REQUEST_CODE);
                }
            }
        });
        rl_circle_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Mode 2 makes barColor work out the bar state from the list's current position,
                // not from a forced value.
                barColor(2);

            }
        });
        tv_join_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The join button is visible only while following, as getPeopleInfo sets it.
                IMClient.group().startCircle(circleId, "");
            }
        });
    }

    private void initData() {
        totalScroll = 0;
        initTitleBar();
        // A null or empty id skips the network load at the end of this method.
        circleId = getIntent().getStringExtra("circleId");
        mStartCamera = StartCameraUtil.init(this);
        imageUrls = new LinkedList<>();
        circlePostAdapter = new CirclePostNewAdapter(this);
        rl_circle_list.setNestedScrollingEnabled(false);
        rl_circle_list.setAdapter(circlePostAdapter);
        // The header is set after the adapter is attached; it stays at the top while footers come
        // and go in getCircleTopicList.
        circlePostAdapter.setHeaderView(headerView);
        rl_circle_list.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 20, getResources().getColor(R.color.color_f5f5f5)));
        circlePostAdapter.setOnItemClickListener(new CirclePostNewAdapter.CirclePostItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String topicId, int postType, String circleId) {
                // postType 1 opens the topic page and every other value opens the point page; both
                // use CIRCLE_REQUEST_CODE so returning with RESULT_OK refreshes everything.
                if (postType == 1) {
                    ARouter.getInstance().build("/a04/08/ui/TopicDetailsActivity").withString("topicId", topicId).withString("circleId", circleId).navigation(CircleDetailsNewActivity.this, CIRCLE_REQUEST_CODE);
                } else {
                    ARouter.getInstance().build("/a04/09/ui/PointDetailsActivity").withString("topicId", topicId).withString("circleId", circleId).navigation(CircleDetailsNewActivity.this, CIRCLE_REQUEST_CODE);
                }
            }
        });
        circlePostAdapter.setOnBtnClickListener(new CirclePostNewAdapter.CirclePostBtnClickListener() {
            @Override
            public void onFdClick(View view, int position, String topicId) {
                if (!NetUtils.isConnected(CircleDetailsNewActivity.this)) {
                    ToastUtil.showToast("网络不可用");
                    return;
                }
                // Stored before the request so setMyView can update the same row with the vote
                // label; 0 is sent for this button.
                pos = position;
                content = "反对";
                mPresenter.setMyView(topicId, 0);
            }

            @Override
            public void onZcClick(View view, int position, String topicId) {
                if (!NetUtils.isConnected(CircleDetailsNewActivity.this)) {
                    ToastUtil.showToast("网络不可用");
                    return;
                }
                pos = position;
                content = "支持";
                // The same flow as onFdClick, with 1 sent to the presenter.
                mPresenter.setMyView(topicId, 1);
            }

            @Override
            public void onFouceClick(View view, int position, String id) {
                if (!NetUtils.isConnected(CircleDetailsNewActivity.this)) {
                    ToastUtil.showToast("网络不可用");
                    return;
                }
                // isAttention reads pos to know which row's follow state to change.
                pos = position;
                mPresenter.isAttention(id);
            }
        });
        circleHeadAdapter = new CircleHeadAdapter(this);
        rl_circle_head.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rl_circle_head.setAdapter(circleHeadAdapter);
        int leftRight = dip2px(6);
        int topBottom = dip2px(2);
        rl_circle_head.addItemDecoration(new SpacesItemDecoration(leftRight, topBottom));
        circleHeadAdapter.setOnBtnClickListener(new CircleHeadAdapter.CircleHeadBtnClickListener() {
            @Override
            public void onCirclePeopleClick(View view, int position) {
                // When following, mCircleInfo is already set, because operateType changes only
                // inside getPeopleInfo with non-null info, so getInnate is read from loaded data.
                if (operateType == 1) {
                    sureDialog();
                } else if (operateType == 0) {
                    ARouter.getInstance()
                            .build("/a04/05/ui/CirclePeopleActivity")
                            .withString("circleId", circleId)
                            .withInt("innate", mCircleInfo.getInnate())
                            .navigation();
                }
            }
        });
        sm_refresh_circle_list.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Asks for page + 1; page grows only when a non-empty page comes back, so a failed
                // or empty load repeats the same page next time. Example: page 1, request 2, 10
                // posts return, page becomes 2.
                if (!NetUtils.isConnected(CircleDetailsNewActivity.this)) {
                    ToastUtil.showToast("网络不可用");
                    // The load-more spinner is stopped here because no callback will come back.
                    sm_refresh_circle_list.finishLoadmore();
                    return;
                }
                mPresenter.getCircleTopicList(estateId, circleId, page + 1);
            }
        });
        messageAdapter = new CircleMessageAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_group_message.setLayoutManager(layoutManager);
        rv_group_message.setAdapter(messageAdapter);
        //网络是否可用
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("网络不可用");
            return;
        }
        // Cleared so avatars from an earlier load are not kept before the new info arrives.
        if (list.size() > 0) list.clear();
        if (!TextUtils.isEmpty(circleId)) {
            mPresenter.getPeopleInfo(circleId);
            mPresenter.getCircleTopicList(estateId, circleId, 1);
        }
    }

//    0.透明标题栏
//    1.非透明标题栏
//    其他：按列表滚动位置决定
    private void barColor(int dy) {
        // dy is a mode, not a scroll delta: 0 forces transparent, 1 forces opaque, and anything
        // else uses the list position.
        if (dy == 0) {
            scale = 0;
        } else if (dy == 1) {
            scale = 1;
        } else {
            // An empty list counts as scrolled to the top, so it gets the transparent bar.
            if (rl_circle_list.getChildCount() > 0) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) rl_circle_list.getLayoutManager();
                //获取可视的第一个view
                int visiblePosition = layoutManager.findFirstVisibleItemPosition();
                // Below 1 means the header is the first visible item; its negated top is the
                // scroll distance. Example: header top at -150 px gives totalScroll 150 and an
                // opaque bar, while top 0 gives 0 and a transparent bar.
                if (visiblePosition < 1) {
                    View child0 = rl_circle_list.getChildAt(0);
                    totalScroll = -child0.getTop();
                    if (totalScroll <= 0) {
                        scale = 0;
                    } else if (totalScroll > 0 && totalScroll <= sch) {
                        scale = 1;
                    } else {
                        scale = 1;
                    }
                } else {
                    // Once the header has left the screen, the bar stays opaque.
                    scale = 1;
                }
            } else {
                scale = 0;
            }
        }
        backGroudColor(scale);
    }

    /**
     * State 0 clears the background and title and shows white icons over the header image; any
     * other value sets a light background, the title text and dark icons, and in both cases the
     * status alpha changes only when type is zero or less.
     */
    private void backGroudColor(int m) {
        if (m == 0) {
            if (type <= 0) {
                toolbar_circle_details.setStatusAlpha(0);
            }
            toolbar_circle_details.setBackgroundColor(0);
            toolbar_circle_details.setTitleMainText("");
            toolbar_circle_details.setLeftTextDrawable(R.drawable.neighborhoodlife_back_white);

            toolbar_circle_details.setRightTextDrawable(R.drawable.common_more_white_point);

        } else {
            if (type <= 0) {
                toolbar_circle_details.setStatusAlpha(102);
            }
            toolbar_circle_details.setBackgroundColor(Color.parseColor("#f8f8f8"));
            toolbar_circle_details.setTitleMainText("圈子详情");
            toolbar_circle_details.setTitleMainTextColor(ContextCompat.getColor(this, R.color.color_333333));
            toolbar_circle_details.setLeftTextDrawable(R.drawable.common_arrows_l);

            toolbar_circle_details.setRightTextDrawable(R.drawable.neighborhoodlife_icon_more_2);
        }

    }

    /**
     * After the circle is dissolved, AppManager closes the current activity.
     */
    @Override
    public void dissplveCircle() {
        ToastUtil.showToast("解散成功");
        AppManager.getAppManager().finishActivity();
    }

    @Override
    public void dissplveCircleError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Core callback: it fills the header, sets owner-only controls, and turns the follow flag into
     * operateType, which then drives polling. A null reply is ignored.
     */
    @Override
    public void getPeopleInfo(CircleInfo circleInfo) {
        if (circleInfo != null) {
            mCircleInfo = circleInfo;
            ImageLoader.loadGSImageView(this, AppConfig.SERVER_RESOURCE_URL + circleInfo.getCircleAvatarUri(), iv_top);
            ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + circleInfo.getCircleAvatarUri(), iv_head_img);
            tv_nickname.setText(circleInfo.getCircleName());
            // Example: focus 12, talk 3, view 7 gives "关注 12   |   话题 3   |   观点 7".
            tv_total.setText("关注 " + circleInfo.getFocusNum() + "   |   " + "话题 " + circleInfo.getTalkNum() + "   |   " + "观点 " + circleInfo.getViewNum());
            isOwn = circleInfo.getIsCirclePrimary();
            // Only value 1 counts as owner: the camera badge shows, the follow button hides, and
            // the avatar becomes tappable for a new image.
            if (isOwn == 1) {
                iv_camera.setVisibility(View.VISIBLE);
                tv_common_btn.setVisibility(View.GONE);
                iv_head_img.setEnabled(true);
            } else {
                iv_camera.setVisibility(View.GONE);
                tv_common_btn.setVisibility(View.VISIBLE);
                iv_head_img.setEnabled(false);
            }
            if (circleInfo.getCircleAvatarUriList() != null) {
                if (list.size() > 0) list.clear();
                list = circleInfo.getCircleAvatarUriList();
                // A non-empty avatar list gets one extra label entry at the end, so 3 avatars
                // become 4 items; an empty list is passed on unchanged.
                if (list.size() > 0) {
                    list.add("圈内名人");

                    circleHeadAdapter.setData(list);
                } else {
                    circleHeadAdapter.setData(list);
                }

            }
            // getIsFocus 0 means not following: operateType 1 hides the message preview and join
            // button. Any other value sets operateType 0 and shows them.
            if (circleInfo.getIsFocus() == 0) {
                tv_common_btn.setText("关注");
                operateType = 1;
                tv_gz.setVisibility(View.VISIBLE);
                rv_group_message.setVisibility(View.GONE);
                tv_join_group.setVisibility(View.GONE);
            } else {
                tv_common_btn.setText("已关注");
                operateType = 0;
                tv_gz.setVisibility(View.GONE);
                rv_group_message.setVisibility(View.VISIBLE);
                tv_join_group.setVisibility(View.VISIBLE);
            }
            title = circleInfo.getCircleName();
            if (operateType != -1) {
                // When not following, polling stops and the blocking follow prompt appears; when
                // following, startTimer does nothing if a timer already runs, so repeated
                // refreshes do not stack timers.
                if (operateType == 1) {
                    cancelTimer();
                    sureAllDialog();
                } else {
                    startTimer();
                }
            }
        }
    }


    @Override
    public void getPeopleInfoError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Reloads the circle info so the header shows the avatar as the server now stores it.
     */
    @Override
    public void modifyTheHead() {
        ToastUtil.showToast("修改头像成功");
        mPresenter.getPeopleInfo(circleId);
    }

    @Override
    public void modifyTheHeadError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * operateType still holds the state from before the action: 0 means an unfollow just
     * succeeded, so the page closes with RESULT_OK; otherwise a follow succeeded and reloading the
     * info flips the page to following and starts polling.
     */
    @Override
    public void operateCircle() {
        if (operateType == 0) {
            setResult(RESULT_OK);
            AppManager.getAppManager().finishActivity();
        } else {
            mPresenter.getPeopleInfo(circleId);
        }
    }

    @Override
    public void operateCircleError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * isflag true replaces the list and resets page to 1; false appends a load-more page.
     * finishLoadmore runs first so the spinner stops in every branch.
     */
    @Override
    public void getCircleTopicList(CirclePost circlePost, boolean isflag) {
        sm_refresh_circle_list.finishLoadmore();
        if (isflag) {
            if (circlePost != null) {
                // A total of zero clears old rows and attaches the footer with the empty text; a
                // non-zero total removes that footer first.
                if (circlePost.getTotalCount() == 0) {
                    circlePostAdapter.clearData();
                    ll_empty.setVisibility(View.VISIBLE);
                    ll_empty.setText("暂无数据");
                    circlePostAdapter.setFooterView(footerView);
                } else {
                    circlePostAdapter.delFooterView();
                    circlePostAdapter.setData(circlePost.getPostList());
                    page = 1;
                }
            }
        } else {
            // Append branch: page is advanced only when posts came back, otherwise the user is
            // told there is no more data.
            circlePostAdapter.addData(circlePost.getPostList());
            if (!circlePost.getPostList().isEmpty()) page++;
            else {
                ToastUtil.showToast("没有更多数据了");
            }
        }
    }

    @Override
    public void getCircleTopicListError(int code, String msg) {
        // The spinner is stopped on failure too, and page is left unchanged.
        sm_refresh_circle_list.finishLoadmore();
        ToastUtil.showToast(msg);
    }

    /**
     * Updates the row at pos with the returned ok and ng counts and the label stored at tap time.
     */
    @Override
    public void setMyView(PostResult postResult) {
        ToastUtil.showToast("投票成功");
        int ok = postResult.getOk();
        int no = postResult.getNg();
        circlePostAdapter.changeView(pos, ok, no, content);
    }

    @Override
    public void setMyViewError(int code, String msg) {
        ToastUtil.showToast(msg);

    }

    /**
     * The returned state goes to the nested adapter at the row in pos; a null reply leaves the row
     * as it is.
     */
    @Override
    public void isAttention(AttentionStatus attentionStatus) {
        if (attentionStatus != null) {
            int state = attentionStatus.getAttentionStatus();
            circlePostAdapter.bigShotAdapter.setFouce(pos, state);
        }
    }

    @Override
    public void isAttentionError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * Besides the base behaviour, shows a loading dialog; hideProgress closes it.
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
     * 自己的圈子
     */
    public void openOwnDialog() {
        // Share is the only option here.
        KeyboardUtils.HideKeyboard(getWindow().getDecorView());
        new BottomDialog.Builder(this)
                .addOption("分享", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        shareMethod();
                    }
                })
                .create().show();
    }

    /**
     * 别人的圈子
     */
    public void openOtherDialog() {
        // Opens the complaint page with a fixed source code and this circle's id.
        KeyboardUtils.HideKeyboard(getWindow().getDecorView());
        new BottomDialog.Builder(this)
                .addOption("举报", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        ARouter.getInstance().build("/g02/01/ComplaintActivity")
                                .withInt("source", 201)
                                .withString("anyId", circleId)
                                .navigation();
                    }
                })
                .create().show();
    }

    /**
     * Four result branches: camera (273) and gallery (18) both show a 360x360 thumbnail at once
     * and then upload, the publish page reloads posts, and the detail pages reload info and posts.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 273 && resultCode == RESULT_OK) {
            imageUrls.clear();
            // The camera helper holds the path of the photo it just took; the list is cleared
            // first so only this image is uploaded.
            imageUrls.add(mStartCamera.getPath());
            Bitmap bitmap = StartCameraUtil.getImageThumbnail(imageUrls.get(0), 360, 360);
            iv_head_img.setImageBitmap(bitmap);
            updateImage();
        } else if (18 == requestCode && RESULT_OK == resultCode) {
            List<String> uris = data.getStringArrayListExtra("selectedList");
            imageUrls.clear();
            for (String uri : uris) {
                // Null or empty entries from the picker are skipped before the first entry is
                // used.
                if (uri != null && !uri.isEmpty()) {
                    imageUrls.add(uri);
                }
            }
            Bitmap bitmap = StartCameraUtil.getImageThumbnail(imageUrls.get(0), 360, 360);
            iv_head_img.setImageBitmap(bitmap);
            updateImage();
        } else if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            if (!NetUtils.isConnected(this)) {
                ToastUtil.showToast("网络不可用");
                return;
            }
            mPresenter.getCircleTopicList(estateId, circleId, 1);
        } else if (requestCode == CIRCLE_REQUEST_CODE && resultCode == RESULT_OK) {
            //网络是否可用
            if (!NetUtils.isConnected(this)) {
                ToastUtil.showToast("网络不可用");
                return;
            }
            // Same reload as at startup, so follow state and counts changed on the detail page
            // show here.
            if (list.size() > 0) list.clear();
            if (!TextUtils.isEmpty(circleId)) {
                mPresenter.getPeopleInfo(circleId);
                mPresenter.getCircleTopicList(estateId, circleId, 1);
            }
        }
    }

    /**
     * Both options return through onActivityResult: the gallery allows one photo under code 18 and
     * the camera uses code 273.
     */
    public void startCamera() {
        KeyboardUtils.HideKeyboard(getWindow().getDecorView());
        new BottomDialog.Builder(this)
                .addOption("从相册选择", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        ARouter.getInstance().build("/g04/01/ChoosePhotoActivity")
                                .withInt("maxPhotoCount", 1)
                                .navigation(CircleDetailsNewActivity.this, 18);
                    }
                })
                .addOption("拍照", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        mStartCamera.start(273);

                    }
                })
                .create().show();
    }

    /**
     * Converts density-independent pixels to whole pixels, dropping the fraction; at density 2.0,
     * 6 dp becomes 12 px.
     */
    public int dip2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dpValue, getResources().getDisplayMetrics());
    }

    /**
     * 取消关注弹框
     */
    public void cancleDialog() {
        // Confirm sends the current operateType (0) to the presenter, and operateCircle then
        // closes the page.
        CommomDialog dialog = new CommomDialog(this, 0, "您真的要取消对「" + title + "」圈的关注吗？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    mPresenter.operateCircle(circleId, estateId, operateType);
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.setPositiveButton("确认");
        dialog.setNegativeButton("取消");
        dialog.setTitle("取消关注").show();
    }

    /**
     * 关注提示弹框
     */
    public void sureDialog() {
        // Confirm sends the current operateType; after a follow succeeds, operateCircle reloads
        // the info. Cancel only closes the dialog.
        CommomDialog dialog = new CommomDialog(this, 0, "您还未关注「" + title + "」，请关注后操作", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    mPresenter.operateCircle(circleId, estateId, operateType);
                    dialog.dismiss();

                } else {
                    dialog.dismiss();
                }
            }
        });
        dialog.setPositiveButton("关注");
        dialog.setNegativeButton("取消");
        dialog.setTitle("温馨提醒").show();
    }

    /**
     * 修改圈子头像
     */
    public void updateImage() {
        //网络是否可用
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("网络不可用");
            return;
        }
        // Nothing is sent when no path was gathered, for example when the picker returned only
        // empty entries.
        if (imageUrls.size() < 1) {
            ToastUtil.showToast("请上传头像！");
            return;
        }
        if (imageUrls.size() > 0) {
            mPresenter.modifyTheHead(circleId, imageUrls);
        }

    }

    /**
     * A new timer is made only when none exists. The group conversation is set to do-not-disturb
     * each time, and its callbacks are left empty. History is fetched 200 ms after start and then
     * every POLLING_DELAY seconds on the Timer's background thread.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
            IMClient.getInstance().setConversationNotificationStatus(IDevoteMessageContent.Type.GROUP, IMClient.ConversationNotificationStatusCallBack.ConversationNotificationStatus.Type.DO_NOT_DISTURB, circleId, new IMClient.ConversationNotificationStatusCallBack() {
                @Override
                public void next(IMClient.ConversationNotificationStatusCallBack.ConversationNotificationStatus.Type status) {

                }

                @Override
                public void failure(String errorMsg) {

                }
            });
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    IMClient.getInstance().getHistoryMessage(circleId, new IMClient.HistoryMessageCallBack() {
                        @Override
                        public void next(@NonNull List<IMClient.MessageCallBack.Message> beans) {
                            // Each reply replaces the whole list given to the message adapter.
                            messageList = beans;
                            messageAdapter.setData(messageList);
                        }
                    });

                }
            }, 200, POLLING_DELAY * 1000);
        }
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, so the field is nulled to let startTimer
     * build a new one.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 未关注提示弹框，取消时关闭页面
     */
    public void sureAllDialog() {
        // Unlike sureDialog, cancel also closes the page, so a user who is not following cannot
        // stay on it.
        CommomDialog dialog = new CommomDialog(this, 0, "您还未关注「" + title + "」，请关注后操作", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    mPresenter.operateCircle(circleId, estateId, operateType);
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                    AppManager.getAppManager().finishActivity();
                }
            }
        });
        dialog.setPositiveButton("关注");
        dialog.setNegativeButton("取消");
        dialog.setTitle("温馨提醒").show();
    }


    /**
     * 配置URL 和 参数 进行拼接
     */
    private void shareMethod() {
        // Does nothing before circle info arrives. It builds an in-app message card and a platform
        // share sharing the same name and avatar URL; the platform link comes from ShareJsonUtils
        // with the circle id.
        if (mCircleInfo != null) {
            CircleMessageContent circleContent = new CircleMessageContent();
            circleContent.setId(circleId);
            circleContent.setTitle(mCircleInfo.getCircleName());
            circleContent.setText("关注 " + mCircleInfo.getFocusNum() + "  |  " + "话题 " + mCircleInfo.getTalkNum() + "  |  " + "观点 " + mCircleInfo.getViewNum());
            circleContent.setPic(AppConfig.SERVER_RESOURCE_URL + mCircleInfo.getCircleAvatarUri());
            circleContent.setFromTargetName(AppUtils.getAppName(getApplicationContext()));

            LocalShare localShare = new LocalShare();
            localShare.setDes(mCircleInfo.getCircleName());
            localShare.setResImage(false);
            localShare.setImageUrl(AppConfig.SERVER_RESOURCE_URL + mCircleInfo.getCircleAvatarUri());
            localShare.setMessageType(MessageEvent.MessageType.MESSAGE_CIRCLE);
            localShare.setMessageContent(circleContent);


            PlatformShare platformShare = new PlatformShare();
            platformShare.setLocalImage(false);
            platformShare.setPlatformImageUrl(AppConfig.SERVER_RESOURCE_URL + mCircleInfo.getCircleAvatarUri());
            platformShare.setPlatformText(mCircleInfo.getCircleName());
            platformShare.setPlatformUrlDes(mCircleInfo.getCircleName());
            platformShare.setPlatformUrlTitle(mCircleInfo.getCircleName());

            String circleUrl = ShareJsonUtils.getInstance().setType(103).setObjId(circleId).put("circleId", circleId).builder();
            platformShare.setPlatformUrl(circleUrl);

            new ShareViewDialog().setLocalShare(localShare).setPlatformShare(platformShare)
                    .show(this);

        }
    }

    /**
     * Frees the camera helper and the scroll listeners and empties the handler queue; the timer
     * has already been cancelled in onPause, which runs before onDestroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mStartCamera.onDestory();
        rl_circle_list.clearOnScrollListeners();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Back sets RESULT_OK and closes through AppManager, consuming the event; other keys get the
     * default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean res;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            setResult(RESULT_OK);
            AppManager.getAppManager().finishActivity();
            res = true;
        } else {
            res = super.onKeyDown(keyCode, event);
        }
        return res;
    }

    /**
     * Created on the thread that builds the activity, the main thread, so posted runnables may
     * touch views; onDestroy removes anything still queued.
     */
    private Handler handler = new Handler();
    /**
     * When posted, works out the title bar state again from the list position, the same as a
     * scroll event does.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            barColor(2);
        }
    };
}
