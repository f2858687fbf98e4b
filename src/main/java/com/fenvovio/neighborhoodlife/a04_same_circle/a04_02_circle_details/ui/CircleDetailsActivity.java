/*
 * Shows one circle's detail screen: its avatar, name and counts, a row of member avatars, a paged
 * list of posts and, once the user follows the circle, its recent group chat messages fetched on a
 * timer. Each resume with a network connection asks the presenter for the circle info and for page
 * 1 of posts, and the presenter answers through the view callbacks further down, which fill the
 * views. The info callback sets the shared fields isOwn, operateType and title, and these decide
 * which menu, dialog and follow action later taps use. When the user is not following, a dialog
 * asks them to follow or leave; when following, a Timer fetches chat history every five seconds
 * until onPause cancels it. Successful follow, vote, like, avatar upload and publish results each
 * trigger a reload of the info or of page 1.
 */
package com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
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
import com.fenvovio.baselibrary.util.Base64Utils;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.StartCameraUtil;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.baselibrary.widget.ScrolleView4RecyclerView;
import com.fenvovio.baselibrary.widget.WrapRecyclerView;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.util.message.CircleMessageContent;
import com.fenvovio.im.util.message.IDevoteMessageContent;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.adapter.CircleHeadAdapter;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.adapter.CircleMessageAdapter;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.adapter.CirclePostAdapter;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.bean.AttentionStatus;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.bean.CircleInfo;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.bean.CirclePost;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.bean.PostResult;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.mvp.CircleDetailsContract;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.mvp.CircleDetailsPresenter;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.view.RecycleViewDivider;
import com.fenvovio.neighborhoodlife.a04_same_circle.a04_02_circle_details.view.SpacesItemDecoration;
import com.fenvovio.share.ShareJsonUtils;
import com.fenvovio.share.ShareViewDialog;
import com.fenvovio.share.bean.LocalShare;
import com.fenvovio.share.bean.PlatformShare;
import com.fenvovio.smartrefresh.SmartRefreshLayout;
import com.fenvovio.smartrefresh.api.RefreshLayout;
import com.fenvovio.smartrefresh.listener.OnLoadmoreListener;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 圈子详情
 */
@Deprecated
@Route(path = "/a04/02/ui/CircleDetailsActivity")
public class CircleDetailsActivity extends BaseMvpActivity<CircleDetailsPresenter> implements CircleDetailsContract.CircleDetailsView {

    /**
     * Created in initData. Its start(273) launches the camera, and getPath later gives the
     * captured file when the 273 result arrives.
     */
    private StartCameraUtil mStartCamera;
    /**
     * Status bar mode read from the title bar in initTitleBar. When it is zero or less, the status
     * area alpha is also switched during scrolling.
     */
    protected int type = 0;
    private CircleImageView iv_head_img;
    private ImageView iv_top;
    private ImageView iv_camera;
    private TextView tv_nickname;
    private TextView tv_gz;
    private TextView tv_total;
    private TextView tv_common_btn;
    private SmartRefreshLayout sm_refresh_circle_list;
    private RecyclerView rl_circle_list;
    /**
     * Request code for the publish screen opened from iv_create. A RESULT_OK answer with this code
     * reloads page 1 of posts.
     */
    private static final int REQUEST_CODE = 0x4001;
    private TitleBarView toolbar_circle_details;
    private WrapRecyclerView rl_circle_head;
    private ScrolleView4RecyclerView sl_root;
    private CircleHeadAdapter circleHeadAdapter;
    private CirclePostAdapter circlePostAdapter;
    /**
     * Replaced in initData by the "circleId" intent extra. If that extra is absent the field
     * becomes null, and onResume then skips loading because TextUtils.isEmpty treats null as
     * empty.
     */
    private String circleId = "";
    /**
     * Read once from SpUtils when the activity object is built, so a value stored later is not
     * seen by this instance.
     */
    private String estateId = (String) SpUtils.get("estateId", "");
    /**
     * Holds the picked or captured image paths. updateImage uploads only the first entry.
     */
    private LinkedList<String> imageUrls;
    //操作状态（1：关注；0：取消关注）
    private int operateType = -1;
    //判断是否是本人
    private int isOwn = -1;
    /**
     * Page number of the last post-list request, starting at 1. Load-more raises it before the
     * request and the error callback lowers it again.
     */
    private int page = 1;
    /**
     * Member avatar URIs shown by circleHeadAdapter. It is replaced by the list from the info
     * callback, which then gets a trailing placeholder entry.
     */
    private List<String> list = new ArrayList<>();
    private ImageView iv_create;
    private RecyclerView rv_group_message;
    private LinearLayout ll_message;
    //圈子创建信息详情对象
    private CircleInfo mCircleInfo;
    /**
     * Polling period in seconds. startTimer multiplies it by 1000, so history is fetched every
     * 5000 ms after a first delay of 200 ms.
     */
    private static final int POLLING_DELAY = 5;
    /**
     * Replaced as a whole by each history result rather than merged with earlier messages.
     */
    private List<IMClient.MessageCallBack.Message> messageList = new ArrayList<>();
    //消息adapter
    private CircleMessageAdapter messageAdapter;
    //定时器
    private Timer timer;
    /**
     * Visible only while the user follows the circle, and it opens the circle's group chat.
     */
    private TextView tv_join_group;
    //标题
    private String title = "";

    /**
     * Creates the presenter for this screen; the requests below are made through mPresenter.
     */
    @Override
    public CircleDetailsPresenter initPresenter() {
        return new CircleDetailsPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a04_02_circle_details;
    }

    /**
     * initUI has to run before initListener and initData, because both call methods on the views
     * it looks up.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        initTitleBar();
        initUI();
        initListener();
        initData();
    }

    /**
     * Reloads on every resume, so returning from a detail, publish or member screen shows fresh
     * counts and posts. The old avatar list is cleared first. page is reset to 1 so that the
     * topic-list callback replaces the adapter data instead of appending to it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当网络不可用");
        } else {
            if (list.size() > 0) {
                list.clear();
            }
            if (!TextUtils.isEmpty(circleId)) {
                mPresenter.getPeopleInfo(circleId);
                page = 1;
                mPresenter.getCircleTopicList(estateId, circleId, 1);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The polling timer is stopped here in every state; onResume reloads the info, which
        // starts it again when following.
        cancelTimer();
    }

    /**
     * 初始化Title
     */
    private void initTitleBar() {
        // Starts with a transparent bar and white back and more icons, which matches the
        // unscrolled state that the scroll listener restores.
        toolbar_circle_details = findViewById(R.id.toolbar_circle_details);
        if (toolbar_circle_details != null) {
            type = toolbar_circle_details.getStatusBarModeType();
            if (type <= 0) {
                toolbar_circle_details.setStatusAlpha(0);
            }
            toolbar_circle_details.setBackgroundColor(0);

            toolbar_circle_details.setLeftTextDrawable(R.drawable.neighborhoodlife_back_white).
                    setOnLeftTextClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    }).setRightTextDrawable(R.drawable.common_more_white_point).setOnRightTextClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isOwn stays -1 until the first info callback, so taps on the more icon
                    // before then do nothing.
                    if (isOwn == 1) {
                        //说明是本人
                        openOwnDialog();
                    } else if (isOwn == 0) {
                        //说明不是本人
                        openOtherDialog();
                    }
                }
            });
        }

    }

    /**
     * 初始化UI
     */
    private void initUI() {
        iv_head_img = findViewById(R.id.iv_head_img);
        sl_root = findViewById(R.id.sl_root);
        iv_top = findViewById(R.id.iv_top);
        iv_camera = findViewById(R.id.iv_camera);
        tv_nickname = findViewById(R.id.tv_nickname);
        tv_total = findViewById(R.id.tv_total);
        tv_common_btn = findViewById(R.id.tv_common_btn);
        tv_gz = findViewById(R.id.tv_gz);
        sm_refresh_circle_list = findViewById(R.id.sm_refresh_circle_list);
        rl_circle_list = findViewById(R.id.rl_circle_list);
        rl_circle_head = findViewById(R.id.rl_circle_head);
        ll_message = findViewById(R.id.ll_message);
        iv_create = findViewById(R.id.iv_create);
        rv_group_message = findViewById(R.id.rv_group_message);
        tv_join_group = findViewById(R.id.tv_join_group);

    }

    /**
     * 设置整体监听
     */
    private void initListener() {
        // Opens the photo source dialog. getPeopleInfo enables this view only for the circle
        // owner, so other users cannot reach the dialog.
        iv_head_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startCamera();
            }
        });
        //添加关注或者取消关注
        tv_common_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // operateType 0 means the user already follows, so the tap offers to unfollow.
                // Both 1 and the initial -1 show the follow prompt.
                if (operateType == 0) {
                    cancleDialog();
                } else {
                    sureDialog();
                }
            }
        });

        //创建话题
        iv_create.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opened for a result with REQUEST_CODE, so a successful publish reloads page 1 in
                // onActivityResult.
                ARouter.getInstance().build("/a04/04/ui/CirclePublishActivity")
                        .withInt("from", 2)
                        .withString("circleId", circleId)
                        .navigation(CircleDetailsActivity.this, REQUEST_CODE);
            }
        });
        //下方监听滑动
        sl_root.setOnScrollChangedListener(new ScrolleView4RecyclerView.OnScrollChangedListener() {
            @Override
            public void onScrollChange(int scrollY, int oldScrollY) {
                // When scrollY is from 1 to 199, or negative, the bar is transparent with white
                // icons and no title. Above 200 it turns light grey with the title and dark icons.
                // For example, scrollY 150 keeps the clear style and 250 switches it. A value of
                // exactly 0 or 200 matches neither branch and leaves the bar as it was.
                if ((scrollY > 0 && scrollY < 200) || scrollY < 0) {
                    if (type <= 0) {
                        toolbar_circle_details.setStatusAlpha(0);
                    }
                    toolbar_circle_details.setBackgroundColor(0);
                    toolbar_circle_details.setTitleMainText("");
                    toolbar_circle_details.setLeftTextDrawable(R.drawable.neighborhoodlife_back_white);
                    toolbar_circle_details.setRightTextDrawable(R.drawable.common_more_white_point);
                } else if (scrollY > 200) {
                    if (type <= 0) {
                        toolbar_circle_details.setStatusAlpha(102);
                    }
                    toolbar_circle_details.setBackgroundColor(Color.parseColor("#f8f8f8"));
                    toolbar_circle_details.setTitleMainText("圈子详情");
                    toolbar_circle_details.setTitleMainTextColor(ContextCompat.getColor(CircleDetailsActivity.this, R.color.color_333333));
                    toolbar_circle_details.setLeftTextDrawable(R.drawable.common_arrows_l);
                    toolbar_circle_details.setRightTextDrawable(R.drawable.neighborhoodlife_icon_more_2);
                }
            }


        });
        //跳转群聊页面
        tv_join_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reachable only while following, because getPeopleInfo hides the button
                // otherwise.
                IMClient.group().startCircle(circleId, "");

            }
        });

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // circleId comes from the launching intent; every later request, navigation and share uses
        // this value.
        circleId = getIntent().getStringExtra("circleId");
        mStartCamera = StartCameraUtil.init(this);
        imageUrls = new LinkedList<String>();
        circleHeadAdapter = new CircleHeadAdapter(this);
        rl_circle_head.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rl_circle_head.setAdapter(circleHeadAdapter);
        // Spacings of 6 dp and 2 dp are converted with the screen density. At density 3.0, for
        // example, 6 dp becomes 18 px and 2 dp becomes 6 px.
        int spacingInPixels = this.dip2px(6);
        int spacingInPixels2 = this.dip2px(2);
        rl_circle_head.addItemDecoration(new SpacesItemDecoration(spacingInPixels, spacingInPixels2));
        circleHeadAdapter.setOnBtnClickListener(new CircleHeadAdapter.CircleHeadBtnClickListener() {
            @Override
            public void onCirclePeopleClick(View view, int position) {
                //头像列表跳转
                if (operateType == 1) {
                    sureDialog();
                } else if (operateType == 0) {
                    ARouter.getInstance().build("/a04/05/ui/CirclePeopleActivity")
                            .withString("circleId", circleId)
                            .navigation();
                }
            }
        });
        //初始化帖子
        circlePostAdapter = new CirclePostAdapter(this);
        rl_circle_list.setLayoutManager(new LinearLayoutManager(this));
        rl_circle_list.setAdapter(circlePostAdapter);
        rl_circle_list.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, 20, getResources().getColor(R.color.color_f5f5f5)));
        //点击item跳转页面
        circlePostAdapter.setOnItemClickListener(new CirclePostAdapter.CirclePostItemClickListener() {
            @Override
            public void onItemClick(View view, int position, String topicId, int type, String circleId) {
                // type 1 marks a topic and opens the topic screen; any other value opens the
                // viewpoint screen.
                if (type == 1) {
                    //话题
                    ARouter.getInstance().build("/a04/08/ui/TopicDetailsActivity")
                            .withString("topicId", topicId)
                            .withString("circleId", circleId)
                            .navigation();
                } else {
                    //观点Post
                    ARouter.getInstance().build("/a04/09/ui/PointDetailsActivity")
                            .withString("topicId", topicId)
                            .withString("circleId", circleId)
                            .navigation();
                }
            }
        });

        circlePostAdapter.setOnBtnClickListener(new CirclePostAdapter.CirclePostBtnClickListener() {
            //点赞
            @Override
            public void onLikeClick(View view, int position, String topicId, int type) {
                // Each button action checks the connection first and shows a toast instead of
                // sending when offline.
                if (!NetUtils.isConnected(CircleDetailsActivity.this)) {
                    ToastUtil.showToast("网络不可用");
                } else {
                    // The success callback setPoint reloads page 1 so the list shows the new like
                    // state.
                    mPresenter.setPoint(topicId, circleId, type);
                }

            }

            //点击内容
            @Override
            public void onContentClick(View view, int position, String topicId, int type, String circleId) {
                // Routes the same way as item clicks, but adds fromType 1 to the extras.
                if (type == 1) {
                    //话题
                    ARouter.getInstance().build("/a04/08/ui/TopicDetailsActivity")
                            .withString("topicId", topicId)
                            .withString("circleId", circleId)
                            .withInt("fromType", 1)
                            .navigation();
                } else {
                    //观点Post
                    ARouter.getInstance().build("/a04/09/ui/PointDetailsActivity")
                            .withString("topicId", topicId)
                            .withString("circleId", circleId)
                            .withInt("fromType", 1)
                            .navigation();
                }
            }

            @Override
            public void onFdClick(View view, int position, String topicId) {
                if (!NetUtils.isConnected(CircleDetailsActivity.this)) {
                    ToastUtil.showToast("网络不可用");
                } else {
                    // onFdClick sends 0 and onZcClick below sends 1 for the same topic. The
                    // setMyView callback then reloads page 1.
                    mPresenter.setMyView(topicId, 0);
                }

            }

            @Override
            public void onZcClick(View view, int position, String topicId) {
                if (!NetUtils.isConnected(CircleDetailsActivity.this)) {
                    ToastUtil.showToast("网络不可用");
                } else {
                    mPresenter.setMyView(topicId, 1);
                }
            }
        });
        //上拉加载更多监听
        sm_refresh_circle_list.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // page is raised before the request. If the request fails, getCircleTopicListError
                // lowers it again, so the next pull asks for the same page.
                page++;
                mPresenter.getCircleTopicList(estateId, circleId, page);

            }
        });

        //群聊消息
        messageAdapter = new CircleMessageAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rv_group_message.setLayoutManager(layoutManager);
        rv_group_message.setAdapter(messageAdapter);

    }


    /**
     * After the presenter reports the circle as dissolved, a toast is shown and AppManager is
     * asked to finish this activity class.
     */
    @Override
    public void dissplveCircle() {
        ToastUtil.showToast("解散成功");
        AppManager.getAppManager().finishActivity(CircleDetailsActivity.class);

    }

    @Override
    public void dissplveCircleError(int errorCode, String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    /**
     * Applies a circle info result: header images and counts, owner-only controls, the member
     * avatar row, the follow state, and then either polling or the follow prompt. A null result
     * changes nothing. Owners (isOwn 1) get the camera icon and an enabled avatar but no follow
     * button, and everyone else gets the reverse.
     */
    @Override
    public void getPeopleInfo(CircleInfo data) {
        if (data != null) {
            mCircleInfo = data;
            ImageLoader.loadGSImageView(this, AppConfig.SERVER_RESOURCE_URL + data.getCircleAvatarUri(), iv_top);
            ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + data.getCircleAvatarUri(), iv_head_img);
            tv_nickname.setText(data.getCircleName());
            tv_total.setText("关注 " + data.getFocusNum() + "   |   "
                    + "话题 " + data.getTalkNum() + "   |   " + "观点 " + data.getViewNum());
            //判断是否是本人
            isOwn = data.getIsCirclePrimary();
            if (isOwn == 1) {
                //说明是本人
                iv_camera.setVisibility(View.VISIBLE);
                tv_common_btn.setVisibility(View.GONE);
                iv_head_img.setEnabled(true);
            } else {
                iv_camera.setVisibility(View.GONE);
                tv_common_btn.setVisibility(View.VISIBLE);
                iv_head_img.setEnabled(false);
            }
            //传过来的是空集合时，保持不刷新
            if (data.getCircleAvatarUriList() != null && !data.getCircleAvatarUriList().isEmpty()) {
                if (list.size() > 0) {
                    list.clear();
                }
                list = data.getCircleAvatarUriList();
                //当大于0的时候需要加个统一的头像占位
                if (list.size() > 0) {
                    // The placeholder text is appended at the end, so three member URIs give the
                    // adapter four items.
                    list.add("圈内名人");
                    circleHeadAdapter.setData(list);
                } else {
                    circleHeadAdapter.setData(list);
                }

            }

            // isFocus 0 means not following, and operateType becomes 1 so the next operateCircle
            // call follows. Any other value means following, and operateType 0 makes the next call
            // unfollow. The chat list and the join button are shown only while following.
            if (data.getIsFocus() == 0) {
                //未关注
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
            //title的赋值
            title = data.getCircleName();
            // When not following, polling stops and the prompt whose cancel closes the screen is
            // shown again after every info load. When following, startTimer is called, and it does
            // nothing if a timer already exists.
            if (operateType != -1) {
                if (operateType == 1) {
                    //未关注
                    cancelTimer();
                    sureAllDialog();
                } else {
                    startTimer();
                }
            }
        }
    }


    @Override
    public void getPeopleInfoError(int errorCode, String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }


    /**
     * Reloads the circle info after a successful upload, so the header and the top image show the
     * server's copy.
     */
    @Override
    public void modifyTheHead() {
        ToastUtil.showToast("修改头像成功");
        mPresenter.getPeopleInfo(circleId);
    }

    @Override
    public void modifyTheHeadError(int errorCode, String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }


    /**
     * A follow or unfollow succeeded. Reloading the info flips operateType, the button text and
     * the polling state.
     */
    @Override
    public void operateCircle() {
        mPresenter.getPeopleInfo(circleId);
    }

    @Override
    public void operateCircleError(int errorCode, String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }


    @Override
    public void getCircleTopicList(CirclePost data) {
        // Stops the load-more footer before the null check, so the footer also stops when data is
        // null.
        sm_refresh_circle_list.finishLoadmore();
        if (data != null) {
            // The adapter is cleared only for the first page. On a later page the new items are
            // added to the existing list, and an empty later page leaves it as it is after the
            // toast.
            if (page == 1) {
                circlePostAdapter.clearData();
                if (!data.getPostList().isEmpty()) {
                    circlePostAdapter.setData(data.getPostList());

                }
            } else {
                if (data.getPostList().isEmpty()) {
                    ToastUtil.showToast("没有更多数据了");
                } else {
                    circlePostAdapter.addData(data.getPostList());
                }
            }

        }
    }

    /**
     * Undoes the increment from load-more so that a retry requests the same page. For example, a
     * failed request for page 3 sets page back to 2. Page 1 is never lowered.
     */
    @Override
    public void getCircleTopicListError(int errorCode, String errorMsg) {
        sm_refresh_circle_list.finishLoadmore();
        if (page > 1) {
            page--;
        }
        ToastUtil.showToast(errorMsg);
    }


    @Override
    public void setMyView(PostResult data) {
        // Called when a vote on a post succeeds.
        ToastUtil.showToast("投票成功");
        // After a vote or a like, the list reloads from page 1 and the page field is reset.
        page = 1;
        mPresenter.getCircleTopicList(estateId, circleId, 1);
    }

    @Override
    public void setMyViewError(int errorCode, String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    /**
     * A like succeeded. Reloads page 1 as setMyView does, but without a toast.
     */
    @Override
    public void setPoint() {
        page = 1;
        mPresenter.getCircleTopicList(estateId, circleId, 1);
    }

    @Override
    public void setPointError(int errorCode, String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void isAttention(AttentionStatus data) {

    }

    @Override
    public void isAttentionError(int errorCode, String errorMsg) {
    }


    /**
     * Adds this screen's loading dialog on top of the base behaviour; hideProgress closes it with
     * finishDialog.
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

    //----------------------下面是操作用到的方法
    //打开本人弹框
    public void openOwnDialog() {
        // The owner menu offers sharing only. The keyboard is hidden first so it does not cover
        // the bottom dialog.
        KeyboardUtils.HideKeyboard(getWindow().getDecorView());
        BottomDialog bottomDialog = new BottomDialog.Builder(this)
                .addOption("分享", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        //分享的逻辑
                        shareMethod();
                    }
                })
                .create();
        bottomDialog.show();
    }

    //打开除去本人弹框
    public void openOtherDialog() {
        KeyboardUtils.HideKeyboard(getWindow().getDecorView());
        // Users who are not the owner also get a report option, which opens the complaint screen
        // with this circleId.
        BottomDialog bottomDialog = new BottomDialog.Builder(this)
                .addOption("分享", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        //分享的逻辑
                        shareMethod();
                    }
                })
                //举报
                .addOption("举报", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        ARouter.getInstance().build("/g02/01/ComplaintActivity")
                                .withInt("source", 201)
                                .withString("anyId", circleId)
                                .navigation();
                    }
                })
                .create();
        bottomDialog.show();
    }


    //相册、拍照及发布话题的返回处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The three request codes come from the two options in startCamera and from the publish
        // button. A result that is not RESULT_OK for any of them does nothing.
        super.onActivityResult(requestCode, resultCode, data);

        // 273 is the camera request code passed in startCamera and 18 is the album request code.
        // Only the first path in imageUrls is uploaded.
        if ((273 == requestCode) && (RESULT_OK == resultCode)) {
            imageUrls.clear();
            imageUrls.add(mStartCamera.getPath());
            // A 360 by 360 thumbnail is shown at once as a preview, before the upload result
            // arrives.
            Bitmap bitmap = StartCameraUtil.getImageThumbnail(imageUrls.get(0), 360, 360);
            iv_head_img.setImageBitmap(bitmap);
            updateImage();
        } else if ((18 == requestCode) && (RESULT_OK == resultCode)) {
            // Null or blank paths are skipped. The picker was opened with maxPhotoCount 1, and
            // only imageUrls.get(0) is uploaded.
            List<String> list = data.getStringArrayListExtra("selectedList");
            imageUrls.clear();
            for (String s : list) {
                if (s != null && !s.isEmpty()) {
                    imageUrls.add(s);
                }
            }
            updateImage();
        } else if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            // A post was published, so the list reloads from page 1.
            page = 1;
            mPresenter.getCircleTopicList(estateId, circleId, 1);
        }

    }

    //打开相机选择弹框
    public void startCamera() {
        // Both options end in onActivityResult: the album with request code 18 and the camera with
        // 273.
        KeyboardUtils.HideKeyboard(getWindow().getDecorView());
        BottomDialog bottomDialog = new BottomDialog.Builder(this)
                .addOption("从相册选择", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        ARouter.getInstance().build("/g04/01/ChoosePhotoActivity")
                                .withInt("maxPhotoCount", 1)
                                .navigation(CircleDetailsActivity.this, 18);
                    }
                })
                .addOption("拍照", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        mStartCamera.start(273);

                    }
                })
                .create();
        bottomDialog.show();
    }

    //dp转px
    public int dip2px(float dpValue) {
        // Uses the display density, and the cast drops any fraction. For example, 6 dp gives 12 px
        // at density 2.0, and 2 dp at density 1.75 gives 3.5, which becomes 3.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    //取消关注Dialog
    public void cancleDialog() {
        // Confirm sends operateType, which is 0 while following, so the request unfollows. Both
        // buttons dismiss the dialog.
        CommomDialog dialog = new CommomDialog(this, 0, "您真的要取消对" + title + "圈的关注吗？", new CommomDialog.OnCloseListener() {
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
        dialog.setTitle("取消关注");
        dialog.show();
    }

    //关注的dialog
    public void sureDialog() {
        // Has the same follow prompt as sureAllDialog, but cancelling only closes the dialog and
        // leaves the screen open.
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
        dialog.setTitle("温馨提醒");
        dialog.show();
    }

    //图片上传
    public void updateImage() {
        // Decodes the first image path from disk into a bitmap and puts its Base64 text, with
        // imagetype "png", into a one-item JSON list. That list is sent with circleId to the
        // presenter. A JSONException is only printed, and the request then goes out with an empty
        // list.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("网络不可用");
        } else {
            List<JSONObject> picUriList = new ArrayList<JSONObject>();
            try {
                JSONObject headerPic = new JSONObject();
                File file = new File(imageUrls.get(0));
                Bitmap b = BitmapFactory.decodeFile(file.getPath());
                headerPic.put("imagetype", "png");
                headerPic.put("image", Base64Utils.bitmapToBase64(b, 60));
                picUriList.add(headerPic);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            //请求服务器的参数

            Map<String, Object> map = new WeakHashMap<>();
            map.put("circleId", circleId);
            map.put("picList", picUriList);
            mPresenter.modifyTheHead(map);
        }

    }

    //开启定时器
    private void startTimer() {
        // Does nothing when a timer already exists, so repeated info callbacks while following do
        // not stack timers. On the first start it also sets the circle's group conversation to
        // do-not-disturb and ignores that call's result.
        if (timer == null) {
            timer = new Timer();
            IMClient.getInstance().setConversationNotificationStatus(IDevoteMessageContent.Type.GROUP,
                    IMClient.ConversationNotificationStatusCallBack.ConversationNotificationStatus.Type.DO_NOT_DISTURB,
                    circleId, new IMClient.ConversationNotificationStatusCallBack() {
                @Override
                public void next(IMClient.ConversationNotificationStatusCallBack.ConversationNotificationStatus.Type conversationType) {

                }

                @Override
                public void failure(String errorMsg) {

                }
            });

            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // run executes on the Timer's background thread. Each history result replaces
                    // messageList and the adapter data.
                    IMClient.getInstance().getHistoryMessage(circleId, new IMClient.HistoryMessageCallBack() {
                        @Override
                        public void next(@NonNull List<IMClient.MessageCallBack.Message> beans) {
                            messageList = beans;
                            messageAdapter.setData(messageList);

                        }
                    });

                }
            }, 200, POLLING_DELAY * 1000);
        }


    }

    //停止定时器
    private void cancelTimer() {
        // Setting the field to null lets startTimer create a fresh Timer later, since a cancelled
        // java.util.Timer cannot schedule new tasks.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }


    //未关注时的弹框，取消则退出界面
    public void sureAllDialog() {
        // Shown from getPeopleInfo whenever the user does not follow, which includes after every
        // resume. Cancelling dismisses the dialog and then closes this screen. Confirm sends
        // operateType 1 to follow the circle.
        CommomDialog dialog = new CommomDialog(this, 0, "您还未关注「" + title + "」，请关注后操作", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    mPresenter.operateCircle(circleId, estateId, operateType);
                    dialog.dismiss();

                } else {
                    dialog.dismiss();
                    //退出界面
                    AppManager.getAppManager().finishActivity(CircleDetailsActivity.class);
                }
            }
        });
        dialog.setPositiveButton("关注");
        dialog.setNegativeButton("取消");
        dialog.setTitle("温馨提醒");
        dialog.show();
    }

    /**
     * 分享的方法
     */
    private void shareMethod() {
        // Needs the info from getPeopleInfo, so the share option does nothing before that info
        // arrives. Both the in-app message and the platform share use the circle name and the full
        // avatar URL.
        if (mCircleInfo != null) {

            //设置分享消息对象
            CircleMessageContent messageContent = new CircleMessageContent();
            messageContent.setId(circleId);
            messageContent.setTitle(mCircleInfo.getCircleName());
            messageContent.setText(mCircleInfo.getCircleName());
            messageContent.setPic(AppConfig.SERVER_RESOURCE_URL + mCircleInfo.getCircleAvatarUri());

            //设置本地分享参数
            LocalShare localShare = new LocalShare();
            localShare.setDes(mCircleInfo.getCircleName());
            localShare.setResImage(false);
            localShare.setImageUrl(AppConfig.SERVER_RESOURCE_URL + mCircleInfo.getCircleAvatarUri());
            localShare.setMessageType(MessageEvent.MessageType.MESSAGE_CIRCLE);
            localShare.setMessageContent(messageContent);

            //设置第三方分享参数
            PlatformShare platformShare = new PlatformShare();
            platformShare.setLocalImage(false);
            platformShare.setPlatformImageUrl(AppConfig.SERVER_RESOURCE_URL + mCircleInfo.getCircleAvatarUri());
            platformShare.setPlatformText(mCircleInfo.getCircleName());
            platformShare.setPlatformUrlDes(mCircleInfo.getCircleName());
            platformShare.setPlatformUrlTitle(mCircleInfo.getCircleName());

            // The platform URL field receives the JSON string built here from the share type and
            // the circle id.
            String urlJson = ShareJsonUtils.getInstance()
                    .setType(103)
                    .setObjId(circleId)
                    .put("circleId", circleId)
                    .builder();
            platformShare.setPlatformUrl(urlJson);


            new ShareViewDialog()
                    .setLocalShare(localShare)
                    .setPlatformShare(platformShare)
                    .show(this);
        }

    }


}
