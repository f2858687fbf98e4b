/*
 * Shows one neighbourhood activity and lets the user join or leave it, follow its initiator,
 * share, report or delete it, and turn it into a group chat. Each onResume calls initData, which
 * starts a five-second poll of the activity's chat history and asks the presenter to reload the
 * activity. The presenter answers through the view callbacks finishInfo, showJoinStatus,
 * showWithManagerStatus, showDeleteStatus and finishCreateGroup. finishInfo stores the loaded bean
 * in mBean, fills the views and sets finishLoad. Click handlers ignore clicks until mBean is set,
 * and the bottom menu waits for finishLoad.
 */
package com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_04_activity_detail.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.CommUserLevelUtils;
import com.fenvovio.baselibrary.util.CommonAuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.CommonToPersonalIndexUtils;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.util.FullyGridLayoutManager;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.baselibrary.util.IMDialog;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.RecycleViewDivider;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.g03_groupchat.g03_03_groupmember.view.CancelFocusDialog;
import com.fenvovio.im.util.basemvp.IMBaseActivity;
import com.fenvovio.im.util.message.ActivityMessageContent;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_04_activity_detail.adapter.ActivityDetailActorAdapter;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_04_activity_detail.adapter.ActivityDetailImgAdapter;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_04_activity_detail.adapter.ActivityMsgDetailAdapter;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_04_activity_detail.bean.ActivityInfoBean;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_04_activity_detail.mvp.ActivityDetailPresenter;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_04_activity_detail.mvp.ActivityDetailView;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_04_activity_detail.view.IMRecyclerViewDriver;
import com.fenvovio.share.ShareJsonUtils;
import com.fenvovio.share.ShareViewDialog;
import com.fenvovio.share.bean.LocalShare;
import com.fenvovio.share.bean.PlatformShare;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Keeps the last loaded activity in mBean and mirrors the server's join and follow states in
 * mActivityStatus and mAttentionStatus. userId, targetId and mPresenter are inherited from
 * IMBaseActivity; targetId is used as the activity id and as the group chat id.
 */
public class ActivityDetailActivity extends IMBaseActivity<ActivityDetailPresenter> implements ActivityDetailView {
    private static final String TAG = "ActivityDetailActivity";
    /**
     * Hides Activity.RESULT_OK inside this class, so an unqualified RESULT_OK here means 17, not
     * the framework's -1.
     */
    public static final int RESULT_OK = 17;
    /**
     * 标题栏
     */
    private TitleBarView titleBarView;
    /**
     * 活动图片
     */
    private ImageView ivTitle;
    /**
     * 活动标题
     */
    private TextView tvTitle;
    /**
     * 活动管理人头像
     */
    private ImageView ivManagerIcon;
    /**
     * 用户等级
     */
    private ImageView ivManagerRank;
    /**
     * 活动管理人昵称
     */
    private TextView tvManagerName;
    /**
     * 活动管理门牌号
     */
    private TextView tvManagerBuildNO;
    /**
     * 关注状态
     */
    private TextView tvStatus;
    /**
     * 活动创建时间
     */
    private TextView tvCreateTime;
    /**
     * 活动具体时间
     */
    private TextView tvActivityTime;
    /**
     * 活动地址
     */
    private TextView tvActivityLoc;
    /**
     * 活动内容
     */
    private TextView tvActivityText;
    // rvImage
    private RecyclerView rvImages;
    //参与的人
    private RecyclerView rvActors;
    //参与按钮
    private RelativeLayout layoutJoin;
    private RelativeLayout rl_group_message;
    private TextView tv_group_btn;
    private RelativeLayout rl_add;
    private TextView tvJoin;
    private RecyclerView rv_activity_message;
    private TextView tv_add;

    private NestedScrollView scrollView;
    /**
     * Height of the header image in pixels, set in initUI from 210dp; the scroll listener divides
     * by it to fade in the title bar.
     */
    private double mImageHeight;
    private AppBarLayout app_bar;
    private TextView tv_normal_title;
    /**
     * Prefix for the relative picture and avatar URIs that the bean carries.
     */
    private String BaseUrl = AppConfig.SERVER_RESOURCE_URL;
    private ActivityDetailActorAdapter mAdapter;
    private ActivityInfoBean mBean;
    private List<IMClient.MessageCallBack.Message> messageList = new ArrayList<>();
    private ActivityMsgDetailAdapter activityMsgDetailAdapter;
    /**
     * Set only at the end of finishInfo; showBottomMenuDialog returns at once while it is false,
     * because every menu option reads mBean.
     */
    private boolean finishLoad = false;
    private boolean isActor = false;
    /**
     * Defaults to 0, which setStatusView shows as not followed, until the initiator's status is
     * loaded.
     */
    private int mAttentionStatus = 0;
    /**
     * -1 until the first load; after that 0 means joined, 1 means not joined and any other value
     * means expired, matching setJoinStatus.
     */
    private int mActivityStatus = -1;
    private boolean mShowAllContent = false;
    private ShareViewDialog mShareViewDialog = new ShareViewDialog();
    /**
     * Polling interval in seconds; startTimer multiplies it by 1000 for Timer's millisecond
     * period.
     */
    private static final int POLLING_DELAY = 5;//轮询延时
    private Timer timer;

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a02_04_activity_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initUI();
        // The status-bar alpha is changed only when the title bar reports a mode type of zero or
        // less.
        if (titleBarView.getStatusBarModeType() <= 0) {
            titleBarView.setStatusAlpha(102);
        }
        titleBarView.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityDetailActivity.this.finish();
            }
        }).setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomMenuDialog();
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Maps scroll distance to title-bar opacity, capped at fully opaque. Example: with
                // a 630px image (210dp at density 3), scrollY 315 gives 0.5 and alpha 127.
                double currentAlpha = (scrollY) / mImageHeight;
                if (currentAlpha > 1.0) {
                    currentAlpha = 1.0;
                }
                int toAlpha = (int) (255 * currentAlpha);
                titleBarView.setBackgroundColor(Color.argb(toAlpha, 248, 248, 248));
                // The bar switches to dark icons and shows the title only when nearly opaque.
                // Example: at 630px, scrollY 600 gives 0.952 and alpha 242, which passes the 240
                // threshold.
                if (toAlpha > 240) {
                    titleBarView.setLeftTextDrawable(com.fenvovio.baselibrary.R.drawable.im_conversation_toolbar_back)
                            .setRightTextDrawable(R.drawable.im_group_member_menu);
                    if (mBean != null) {
                        // Titles longer than ten characters show their first ten characters plus
                        // "..." in the bar.
                        if (mBean.getTitle().length() > 10) {
                            titleBarView.setTitleMainText(mBean.getTitle().substring(0, 10) + "...");
                        } else {
                            titleBarView.setTitleMainText(mBean.getTitle());
                        }
                    }
                } else {
                    // Below the threshold the title is cleared and the light icons come back, so
                    // scrolling back up undoes the switch.
                    titleBarView.setTitleMainText("");
                    titleBarView.setLeftTextDrawable(com.fenvovio.baselibrary.R.drawable.im_activity_detail_back)
                            .setRightTextDrawable(R.drawable.im_activity_detail_menu);
                }
            }
        });
    }

    /**
     * Binds every view and wires the listeners that do not depend on loaded data. Handlers that
     * need the activity read mBean when they run and return early while it is still null.
     */
    private void initUI() {
        titleBarView = findViewById(R.id.toolbar);
        ivTitle = findViewById(R.id.iv_im_activity_detail_title);
        tvTitle = findViewById(R.id.tv_im_activity_detail_title);
        ivManagerIcon = findViewById(R.id.iv_im_activity_detail_manager_icon);
        ivManagerRank = findViewById(R.id.iv_im_activity_detail_level);
        tvManagerName = findViewById(R.id.tv_im_activity_detail_manager_name);
        tvManagerBuildNO = findViewById(R.id.tv_im_activity_detail_manager_build_no);
        tvStatus = findViewById(R.id.tv_im_activity_detail_status);
        tvCreateTime = findViewById(R.id.tv_im_activity_detail_createtime);
        tvActivityTime = findViewById(R.id.tv_im_activity_detail_activity_time);
        tvActivityLoc = findViewById(R.id.tv_im_activity_detail_activity_loc);
        tvActivityText = findViewById(R.id.tv_im_activity_detail_text);
        rvImages = findViewById(R.id.rv_im_activity_detail_img);
        rvActors = findViewById(R.id.rv_im_activity_detail_actor);
        layoutJoin = findViewById(R.id.layout_im_activity_detail_join);
        tvJoin = findViewById(R.id.tv_im_activity_detail_join);
        scrollView = findViewById(R.id.scroll_im_activity_detail_parent);
        tv_add = (TextView) findViewById(R.id.tv_add);
        rl_group_message = (RelativeLayout) findViewById(R.id.rl_group_message);
        tv_normal_title = (TextView) findViewById(R.id.tv_normal_title);
        rv_activity_message = (RecyclerView) findViewById(R.id.rv_home_message);
        tv_group_btn = (TextView) findViewById(R.id.tv_group_btn);
        rl_add = (RelativeLayout) findViewById(R.id.rl_add);
        app_bar = (AppBarLayout) findViewById(R.id.app_bar);
        // Turning off focus-in-touch-mode on both nested lists keeps them from taking focus when
        // touched.
        rvImages.setFocusableInTouchMode(false);
        rvImages.requestFocus();
        rvActors.setFocusableInTouchMode(false);
        rvActors.requestFocus();
        // Converts 210dp to pixels for the current screen so the fade in init finishes at the same
        // visual point on every device.
        mImageHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 210,
                getResources().getDisplayMetrics());

        findViewById(R.id.rl_activity_loc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBean == null) {
                    return;
                }
                // Opens the routed location page in show mode with the activity's place text and
                // coordinates. Clicks before the data has loaded are ignored.
                Postcard postcard = ARouter.getInstance()
                        .build("/g05/01/locationFind");
                postcard.withString("title", "活动地点");
                postcard.withString("type", "activity_locationShow");//详情的「活动地点」
                postcard.withString("des", mBean.getPlace());
                postcard.withDouble("lat", mBean.getLat());
                postcard.withDouble("lng", mBean.getLon());
                postcard.navigation();
            }
        });
        // 管理员头像点击
        ivManagerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBean == null) {
                    return;
                }
                // Opens the initiator's personal page by user id.
                CommonToPersonalIndexUtils.getInstance().go(mBean.getInitiator().getUserId());
            }
        });
        //转为群聊按钮
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A repeated tap is dropped so only one confirm dialog opens.
                if (MultiClickUtil.isMultiClick()) {
                    return;
                }
                IMDialog.init(ActivityDetailActivity.this)
                        .setTitle("转为群聊")
                        .setMessage("活动群聊将保存至您的通讯录，确认转为群聊吗？")
                        .addListener(new IMDialog.Listener() {
                            @Override
                            public void onClick(Dialog dialog, boolean YesOrNo) {
                                // createGroup runs only when the user confirms and a network is
                                // available. The dialog is dismissed in every case, including
                                // cancel. Success arrives in finishCreateGroup.
                                if (YesOrNo) {
                                    if (!NetUtils.isConnected(getApplicationContext())) {
                                        error("当前网络不可用");
                                    } else {

                                        mPresenter.createGroup();
                                    }
                                }
                                dialog.dismiss();
                            }
                        });
            }
        });
        //进入聊天页面 按钮
        tv_group_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MultiClickUtil.isMultiClick()) {
                    return;
                }
                List<String> mlist = new ArrayList<>();
                if (mlist.size() > 0) {
                    mlist.clear();
                }
                // Status 1 (not joined) always blocks entry. Status 2 (expired) allows entry only
                // when the current user is in the loaded member list. Status 0 falls through to
                // open the chat.
                if (mActivityStatus == 1) {
                    ToastUtil.showToast("您还未参加活动~");
                    return;
                } else if (mActivityStatus == 2) {
                    for (ActivityInfoBean.MemberListBean memberListBean : mBean.getMemberList()) {
                        mlist.add(memberListBean.getUserId());

                    }
                    if (!mlist.contains(userId)) {
                        ToastUtil.showToast("您还未参加活动~");
                        return;

                    }
                }
                // 进入群聊
                IMClient.group().startActivity(targetId, mBean.getGroupChatName());


            }
        });
        //活动群聊消息显示
        activityMsgDetailAdapter = new ActivityMsgDetailAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_activity_message.setLayoutManager(manager);
        rv_activity_message.setAdapter(activityMsgDetailAdapter);
        // On ACTION_UP the touch is forwarded as a click on the message container, so tapping the
        // preview list acts like tapping its parent. Returning false leaves the RecyclerView's own
        // scrolling intact.
        rv_activity_message.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    rl_group_message.performClick();
                }
                return false;
            }
        });
    }

    @Override
    public void error(String message) {
        // All presenter errors are shown as a toast.
        toast(message);
    }

    @Override
    public ActivityDetailPresenter createPresenter(String token, String neighborhoodId, String communityId) {
        return new ActivityDetailPresenter(token, neighborhoodId, communityId);
    }

    /**
     * Runs on every onResume. Without a network it only shows the error, so neither the poll nor
     * the reload starts.
     */
    private void initData() {
        if (NetUtils.isConnected(this)) {
            // startTimer does nothing while a timer already exists, so repeated resumes do not
            // stack polls.
            startTimer();
            mPresenter.getData();
        } else {

            showError("当前网络不可用");

        }

    }

    @Override
    public void showDeleteStatus(boolean isSuccess, String des) {
        // A successful delete closes the screen; a failure shows the server's message.
        if (isSuccess) {
            finish();
        } else {
            error(des);
        }
    }

    /**
     * Called on every successful load, including each resume and each join change, so it must
     * tolerate being run again on the same views.
     */
    @Override
    public void finishInfo(ActivityInfoBean bean) {
        // Resets the menu icon to the light version shown over the header image.
        titleBarView.setRightTextDrawable(R.drawable.im_activity_detail_menu);
        mBean = bean;
        ActivityInfoBean.InitiatorBean initiator = bean.getInitiator();
        mActivityStatus = bean.getActStatus();
        ImageLoader.loadImageView(this, BaseUrl + bean.getPicUri(), ivTitle);
        tvTitle.setText(bean.getTitle());
        ImageLoader.loadImageView(this, BaseUrl + initiator.getAvatarUri(), ivManagerIcon);
        tvManagerName.setText(initiator.getNickName());
        String floor = initiator.getFloor();
        if (TextUtils.isEmpty(floor)) {
            tvManagerBuildNO.setVisibility(View.GONE);
        } else {
            tvManagerBuildNO.setVisibility(View.VISIBLE);
            tvManagerBuildNO.setText(floor);
            // "Other community" floors get the yellow badge background; any other non-empty floor
            // gets the default one.
            if ("其他社区".equals(floor)) {
                tvManagerBuildNO.setBackgroundResource(R.drawable.neighborhoodlife_bg_build_number_yellow);
            } else {
                tvManagerBuildNO.setBackgroundResource(R.drawable.neighborhoodlife_bg_build_number);
            }
        }
        // 是否关注
        mAttentionStatus = initiator.getAttentionStatus();
        CommUserLevelUtils.getInstance().init(ivManagerRank,initiator.getRank());
        setStatusView(mAttentionStatus);
        // The create-time line is filled from the initiator's createTime, formatted as
        // year-month-day hour:minute.
        tvCreateTime.setText(DateFormatUtil.getDateFormat("yyyy年MM月dd日 HH:mm", initiator.getCreateTime()));
        String beginTime = DateFormatUtil.getDateFormat("yyyy年MM月dd日 HH:mm", bean.getBeginTime());
        String endTime = DateFormatUtil.getDateFormat("yyyy年MM月dd日 HH:mm", bean.getEndTime());
        tvActivityTime.setText(String.format("%s - %s", beginTime, endTime));
        tvActivityLoc.setText(bean.getPlace());
        tvActivityText.setText(bean.getText());
        // Line counts are only valid after layout, so the check is posted. In both cases the text
        // is capped at three lines. The "view all" control appears when the text overflows three
        // lines or when images exist, because the images are only revealed through showMore.
        tvActivityText.post(new Runnable() {
            @Override
            public void run() {
                if (tvActivityText.getLineCount() > 3) {
                    tvActivityText.setMaxLines(3);
                    tvActivityText.setEllipsize(TextUtils.TruncateAt.END);
                    findViewById(R.id.tv_im_activity_detail_load_more).setVisibility(View.VISIBLE);
                } else {
                    tvActivityText.setMaxLines(3);
                    tvActivityText.setEllipsize(TextUtils.TruncateAt.END);
                    if (bean.getImages() != null && !bean.getImages().isEmpty()) {
                        findViewById(R.id.tv_im_activity_detail_load_more).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.tv_im_activity_detail_load_more).setVisibility(View.GONE);

                    }

                }

            }
        });
        List<String> images = new ArrayList<>();
        if (bean.getImages() != null && !bean.getImages().isEmpty()) {
            images.addAll(bean.getImages());
        }
        // The image list's manager, animator and divider are set up once. Later loads only replace
        // the data, so repeated calls to finishInfo do not add extra item decorations.
        if (rvImages.getAdapter() == null) {
            FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(this, 1);
            rvImages.setItemAnimator(new DefaultItemAnimator());
            rvImages.setLayoutManager(fullyGridLayoutManager);
            rvImages.addItemDecoration(new IMRecyclerViewDriver(10));
            rvImages.setAdapter(new ActivityDetailImgAdapter(images));
        } else {
            ((ActivityDetailImgAdapter) rvImages.getAdapter()).setData(images);
        }
        // A changeGroupChat of 0 shows the "convert to group chat" block; any other value shows
        // the chat message preview instead.
        if (bean.getChangeGroupChat() == 0) {
            rl_add.setVisibility(View.VISIBLE);
            rl_group_message.setVisibility(View.GONE);
        } else {
            rl_add.setVisibility(View.GONE);
            rl_group_message.setVisibility(View.VISIBLE);

        }
        //加载用户头像列表
        if (mAdapter == null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
            rvActors.setItemAnimator(new DefaultItemAnimator());
            rvActors.setLayoutManager(gridLayoutManager);
            rvActors.addItemDecoration(new RecycleViewDivider(this));
            mAdapter = new ActivityDetailActorAdapter(bean.getMemberList());
            rvActors.setAdapter(mAdapter);
        } else {
            ((ActivityDetailActorAdapter) rvActors.getAdapter()).setData(bean.getMemberList());
        }
        // The adapter receives the current user's id and the initiator's id after every load,
        // whether it was just created or reused.
        mAdapter.setUserId(userId);
        mAdapter.setManagerId(bean.getInitiator().getUserId());
        // isMy is false here, so a load never toasts and never adds the local user. The member
        // list comes from the server as it is.
        setJoinStatus(mActivityStatus, false);
        // 是否是活动创建人 (after setJoinStatus, which shows the bar)
        if (userId.equals(bean.getInitiator().getUserId())) {
            // 活动创建人隐藏底部按钮
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
            layoutParams.bottomMargin = 0;
            scrollView.setLayoutParams(layoutParams);
            layoutJoin.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
        }
        finishLoad = true;
    }

    @Override
    public void finishInfoError(String des) {
        // On a load failure the empty layout replaces the content. The app bar becomes invisible
        // but keeps its space. The dark back icon is used since no header image is shown, and the
        // menu is hidden.
        findViewById(R.id.ll_empty).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_parent).setVisibility(View.GONE);
        app_bar.setVisibility(View.INVISIBLE);
        titleBarView.setLeftTextDrawable(com.fenvovio.baselibrary.R.drawable.im_conversation_toolbar_back);
        titleBarView.setRightVisible(false);

    }

    @Override
    public void showWithManagerStatus(boolean isSuccess, String des, int status) {
        // On success the returned follow status is stored so the next setStatus click knows
        // whether to ask for confirmation.
        if (isSuccess) {
            mAttentionStatus = status;
            setStatusView(status);
        } else {
            error(des);
        }
    }

    @Override
    public void showJoinStatus(boolean isSuccess, String des, int activityStatus) {
        if (isSuccess) {
            // The new status is applied with isMy true, which toasts and adds the user locally at
            // once. getData then reloads the activity from the server.
            mActivityStatus = activityStatus;
            isActor = mActivityStatus == 0 ? true : false;
            setJoinStatus(mActivityStatus, true);
            mPresenter.getData();
        } else {
            error(des);
        }
    }

    //活动创建群聊
    @Override
    public void finishCreateGroup() {
        // Marks the bean as converted before opening the chat, titled with the activity title.
        mBean.setChangeGroupChat(1);
        // 进入群聊
        IMClient.group().startActivity(targetId, mBean.getTitle());
    }

    /**
     * 参加活动
     */
    public void wantJoin(View view) {
        // Joining and cancelling share one path; see joinANdCancel.
        joinANdCancel();
    }

    /**
     * 参加活动处理
     */
    private void joinANdCancel() {
        Log.d("-------", "joinANdCancel: " + mActivityStatus);
        // Expired activities (status 2) are rejected before any network or dialog work.
        if (mActivityStatus == 2) {
            error("活动已过期");
            return;
        }
        if (NetUtils.isConnected(getApplicationContext())) {
         // Joining goes through the authorization dialog. Its next callback passes the current
         // status to the presenter, and the result comes back through showJoinStatus.
         CommonAuthorizedDialogUtils.getInstance().create(this, new CommonAuthorizedDialogUtils.CallBack() {
            @Override
            public void next() {
                mPresenter.joinActivity(mActivityStatus);
            }
        });

        } else {
            error("当前网络不可用");
        }
    }

    /**
     * 显示参与的状态
     *
     * @param status
     */
    private void setJoinStatus(int status, boolean isMy) {
        if (status == 0) {
            isActor = true;
            tvJoin.setText("已参加");
            tvJoin.setEnabled(false);
            showJoinToast(isMy);
            layoutJoin.setVisibility(View.VISIBLE);
            // Builds a member entry for the current user from the cached "im_user" JSON. Its name
            // field is itself JSON holding the building and user name, hence the second parse.
            // Nothing is added when the cache is empty.
            String userJson = SpUtils.getString(BaseApplication.getInstance(), "im_user", "");
            if (!TextUtils.isEmpty(userJson) && isMy) {
                UserInfo user = GsonUtils.parserJsonToObject(userJson, UserInfo.class);
                ParamsBean params = GsonUtils.parserJsonToObject(user.name, ParamsBean.class);
                ActivityInfoBean.MemberListBean actor = new ActivityInfoBean.MemberListBean();
                actor.setAvatarUri(user.portraitUri);
                actor.setFloor(params.building);
                actor.setJoinTime(System.currentTimeMillis());
                actor.setNickName(params.userName);
                actor.setUserId(user.id);
                mAdapter.addActor(actor);
            }
        } else if (status == 1) {
            tvJoin.setText("我要参加");
            tvJoin.setEnabled(true);
            layoutJoin.setVisibility(View.VISIBLE);
            // Going back to not joined removes the current user from the displayed members.
            mAdapter.removeCurrentUser();
        } else {
            // Every status other than 0 and 1, including the initial -1, shows the expired text
            // and disables the button.
            tvJoin.setText("活动已过期");
            layoutJoin.setVisibility(View.VISIBLE);
            tvJoin.setEnabled(false);
        }
    }

    /**
     * Gson target for the cached user record; field names must match the JSON keys, since Gson
     * maps by field name here.
     */
    private static class UserInfo {

        private String id;
        private String name;
        private String portraitUri;

    }

    /**
     * Gson target for the JSON stored in UserInfo.name.
     */
    private static class ParamsBean {

        private String building;
        private String neighborhoodId;
        private String userName;


    }

    /**
     * 设置关注状态
     *
     * @param status
     */
    private void setStatusView(int status) {
        // Status 1 (followed) returns early to keep the gray text. Status 2 (mutual) and the
        // unfollowed state fall through to the orange text color.
        if (status == 1) {
            tvStatus.setText("已关注");
            tvStatus.setTextColor(getResources().getColor(R.color.color_666666));
            tvStatus.setBackgroundColor(Color.TRANSPARENT);
            return;
        } else if (status == 2) {
            tvStatus.setText("相互关注");
            tvStatus.setBackgroundColor(Color.TRANSPARENT);
        } else {
            tvStatus.setText("关注TA");
            tvStatus.setBackgroundResource(R.drawable.im_item_group_member_status_bg);
        }
        tvStatus.setTextColor(tvStatus.getContext().getResources().getColor(R.color.color_ff8900));
    }

    /**
     * Shows the "joined" toast only for the user's own join.
     */
    private void showJoinToast(boolean is) {
        if (is) {
            ToastUtil.showToast("已参加");
        }
    }

    public void setStatus(View view) {
        if (mBean == null) {
            return;
        }
        // Unfollowing (status 1 or 2) needs confirmation through CancelFocusDialog, while
        // following calls the presenter directly. Both use updateWithManagerStatus, whose result
        // arrives in showWithManagerStatus.
        if (mAttentionStatus == 1 || mAttentionStatus == 2) {
            new CancelFocusDialog().setContext(ActivityDetailActivity.this)
                    .setUserName(mBean.getInitiator().getNickName())
                    .setCallBack(new CancelFocusDialog.CancelFocusCallBack() {
                        @Override
                        public void next() {
                            if (NetUtils.isConnected(getApplicationContext())) {
                                mPresenter.updateWithManagerStatus(mBean.getInitiator().getUserId());
                            } else {
                                error("当前网络不可用");
                            }
                        }
                    });
        } else {
            if (NetUtils.isConnected(getApplicationContext())) {
                mPresenter.updateWithManagerStatus(mBean.getInitiator().getUserId());
            } else {
                error("当前网络不可用");
            }
        }
    }

    /**
     * 展开或收起全部内容
     */
    public void showMore(View view) {
        if (mBean == null) {
            return;
        }
        TextView target = (TextView) view;
        Drawable open;
        // Toggles between collapsed (three lines, images hidden, down arrow) and expanded
        // (unlimited lines, images shown when the adapter has items, up arrow with the collapse
        // label).
        if (mShowAllContent) {
            mShowAllContent = false;
            tvActivityText.setMaxLines(3);
            tvActivityText.setEllipsize(TextUtils.TruncateAt.END);
            rvImages.setVisibility(View.GONE);
            target.setText("点击查看全部");
            open = getResources().getDrawable(R.drawable.common_ic_arrow_down);
        } else {
            mShowAllContent = true;
            tvActivityText.setMaxLines(Integer.MAX_VALUE);
            tvActivityText.setEllipsize(TextUtils.TruncateAt.END);
            if (rvImages.getAdapter().getItemCount() > 0) {
                rvImages.setVisibility(View.VISIBLE);
            }
            target.setText("收起");
            open = getResources().getDrawable(R.drawable.common_ic_arrow_up);
        }
        if (open != null) {
            // setCompoundDrawables uses the drawable's bounds as they stand, so the intrinsic size
            // is set first or the arrow would not show.
            open.setBounds(0, 0, open.getIntrinsicWidth(), open.getIntrinsicHeight());
        }
        target.setCompoundDrawables(null, null, open, null);
    }

    /**
     * 显示底部菜单
     */
    private void showBottomMenuDialog() {
        // Does nothing until the first load has finished, since every option reads mBean.
        if (!finishLoad) {
            return;
        }
        final boolean isManager = userId.equals(mBean.getInitiator().getUserId());
        BottomDialog.Builder builder = new BottomDialog.Builder(this);
        // "Cancel participation" is offered only to joined users who are not the initiator. It
        // reuses joinANdCancel, which sends the current status 0.
        if (mActivityStatus == 0 && !isManager) {
            builder.addOption("取消参加", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                @Override
                public void onOptionClick() {
                    joinANdCancel();
                }
            });
        }
        builder.addOption("分享", Color.BLACK, new BottomDialog.OnOptionClickListener() {
            @Override
            public void onOptionClick() {
                // Builds two share payloads from the loaded bean: an in-app activity message and
                // an external platform share. Both carry the full image URL, and the in-app
                // message copies the time and place already shown on screen.
                ActivityMessageContent content = new ActivityMessageContent();
                content.setActivityId(targetId);
                content.setTitleText(mBean.getTitle());
                content.setTitleImgUrl(AppConfig.SERVER_RESOURCE_URL + mBean.getPicUri());
                content.setTime(tvActivityTime.getText().toString());
                content.setLoc(tvActivityLoc.getText().toString());
                content.setFromTargetName(mBean.getInitiator().getNickName());
                LocalShare localShare = new LocalShare();
                localShare.setDes(mBean.getTitle());
                localShare.setImageUrl(AppConfig.SERVER_RESOURCE_URL + mBean.getPicUri());
                localShare.setMessageType(MessageEvent.MessageType.MESSAGE_ACTIVITY);
                localShare.setResImage(false);
                localShare.setMessageContent(content);
                PlatformShare platformShare = new PlatformShare();
                platformShare.setLocalImage(false);
                platformShare.setPlatformImageUrl(AppConfig.SERVER_RESOURCE_URL + mBean.getPicUri());
                platformShare.setPlatformText(mBean.getText());
                platformShare.setPlatformUrlDes(mBean.getText());
                platformShare.setPlatformUrlTitle(mBean.getTitle());
                // The external share link is built by ShareJsonUtils from type 108 and the
                // activity id.
                platformShare.setPlatformUrl(ShareJsonUtils.getInstance().setType(108).setObjId(targetId).put("targetId", targetId).builder());
                mShareViewDialog.setLocalShare(localShare).setPlatformShare(platformShare).
                        show(ActivityDetailActivity.this);
            }
        });
        // The initiator gets "delete", guarded by a network check and a confirm dialog, with the
        // result in showDeleteStatus. Everyone else gets "report", which routes to the complaint
        // page with source 513 and the activity id.
        if (isManager) {
            builder.addOption("删除", Color.RED, new BottomDialog.OnOptionClickListener() {
                @Override
                public void onOptionClick() {
                    if (NetUtils.isConnected(getApplicationContext())) {
                        IMDialog.init(ActivityDetailActivity.this)
                                .setTitle("提示")
                                .setMessage("确认要删除该活动吗？")
                                .addListener(new IMDialog.Listener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean YesOrNo) {
                                        dialog.dismiss();
                                        if (YesOrNo) {
                                            mPresenter.deleteActivity();
                                        }
                                    }
                                });
                    } else {
                        error("当前网络不可用");
                    }
                }
            });
        } else {
            builder.addOption("举报", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                @Override
                public void onOptionClick() {
                    //跳转举报页面
                    Postcard postcard = ARouter.getInstance()
                            .build("/g02/01/ComplaintActivity");
                    postcard.withInt("source", 513);
                    postcard.withString("anyId", targetId);
                    postcard.navigation();
                }
            });

        }
        builder.create().show();
    }

    /**
     * Polls the chat history for targetId, first after 200ms and then every 5000ms. Each result
     * replaces messageList. A non-empty list shows the preview; an empty one shows the placeholder
     * title instead.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    IMClient.getInstance().getHistoryMessage(targetId, new IMClient.HistoryMessageCallBack() {
                        @Override
                        public void next(@NonNull List<IMClient.MessageCallBack.Message> mList) {
                            messageList = mList;
                            if (messageList.size() > 0) {
                                rv_activity_message.setVisibility(View.VISIBLE);
                                tv_normal_title.setVisibility(View.GONE);
                                activityMsgDetailAdapter.setData(messageList);
                            } else {
                                rv_activity_message.setVisibility(View.GONE);
                                tv_normal_title.setVisibility(View.VISIBLE);
                            }
                        }

                    });
                }
            }, 200, POLLING_DELAY * 1000);
        }

    }

    /**
     * Cancels the poll and clears the reference so a later startTimer can create a new timer.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Before the first load nothing is cancelled. Afterwards polling stops on pause only for
        // activities already converted to a group chat; for unconverted ones the timer keeps
        // running until onDestroy.
        if (mBean == null) {
            return;
        }
        if (mBean.getChangeGroupChat() != 0) {
            cancelTimer();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the chat, location or report page refreshes
        // the activity.
        initData();
    }

    @Override
    protected void onDestroy() {
        // Always cancels the poll before the activity is destroyed.
        cancelTimer();
        super.onDestroy();
    }
}
