/*
 * Shows the detail page of one neighborhood activity, identified by the "actId" intent extra,
 * along with a live preview of its group chat. initViews attaches the presenter, reads the current
 * userId and wires every view. Each onResume calls initData, which starts the chat-history poll
 * and requests the detail. The presenter answers through getFolksNoteDetail, which fills all
 * views, sets mBean and mActivityStatus and marks finishLoad. Join, follow, delete and
 * convert-to-group actions go back through the presenter, and its callbacks update those shared
 * fields and re-render. The poll timer is stopped in onPause once the group chat exists, and
 * always in onDestroy.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_03_villager_details.ui;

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
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.AuthorizedDialogUtils;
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
import com.fenvovio.im.g03_groupchat.g03_03_groupmember.view.CancelFocusDialog;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a02_group_chat_part.a02_04_activity_detail.view.IMRecyclerViewDriver;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_03_villager_details.adapter.PartyDetailActorAdapter;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_03_villager_details.adapter.PartyDetailAdapter;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_03_villager_details.adapter.PartyDetailImgAdapter;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_03_villager_details.bean.PartyInfoBean;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_03_villager_details.mvp.VillagerDetailPresenter;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_03_villager_details.mvp.VillagerDetailsContract;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_06_villager_people.bean.AttentionStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Serves as the view side of the villager-details contract. Every request goes through mPresenter,
 * and every result arrives in one of the overridden callbacks below.
 */
public class PartyDetailActivity
        extends BaseMvpActivity<VillagerDetailPresenter>
        implements VillagerDetailsContract.VillagerDetailsView {

    private AppBarLayout neighborhoodlife_appbarlayout;
    private TitleBarView titleBarView;
    private NestedScrollView scrollView;

    private ImageView ivTitle;
    private TextView tvTitle;
    private ImageView ivManagerIcon, ivManagerRank;
    private TextView tvManagerName, tvManagerBuildNO;
    private TextView tvStatus;
    private TextView tvCreateTime, tvActivityTime, tvActivityLoc, tvActivityText;
    private RecyclerView rvImages, rvActors;
    private RelativeLayout layoutJoin;
    private TextView tvJoin;
    private TextView tv_add;
    private RelativeLayout rl_group_message;
    private TextView tv_normal_title;
    private RecyclerView rv_party_message;
    private PartyDetailAdapter partyDetailAdapter;
    private TextView tv_group_btn;
    private RelativeLayout rl_add;

    /**
     * Prefix joined to the relative picture and avatar paths that the detail bean returns.
     */
    private String BaseUrl = AppConfig.SERVER_RESOURCE_URL;

    private PartyDetailActorAdapter mAdapter;
    /**
     * Latest detail from the server. It stays null until the first getFolksNoteDetail, which is
     * why the click handlers check it before use.
     */
    private PartyInfoBean mBean;
    /**
     * Declaring this hides the inherited Activity.RESULT_OK for any code that names RESULT_OK
     * through this class.
     */
    public static final int RESULT_OK = 17;
    /**
     * Non-null only while polling is active. startTimer creates it only when it is null, and
     * cancelTimer resets it to null.
     */
    private Timer timer;
    /**
     * Replaced wholesale by each poll result rather than appended to.
     */
    private List<IMClient.MessageCallBack.Message> messageList = new ArrayList<>();
    /**
     * Becomes true at the end of the first successful detail render. showBottomMenuDialog returns
     * early until then because it reads mBean.
     */
    private boolean finishLoad = false;
    /**
     * showNewStatus sets this from actStatus == 0, while setJoinStatus only ever sets it to true.
     */
    private boolean isActor = false;

    /**
     * Initiator's follow state: 1 renders as followed, 2 as mutual and any other value as the
     * follow button.
     */
    private int mAttentionStatus = 0;
    /**
     * Stays -1 until loaded. After that, 0 is rendered as joined, 1 as joinable, and anything else
     * as expired (joinANdCancel checks for 2).
     */
    private int mActivityStatus = -1;
    /**
     * Scroll distance in pixels over which the title bar fades in, computed in initUI.
     */
    private double mImageHeight = 0;
    private boolean mShowAllContent = false;
    private String actId = "";

    /**
     * Current user's id. It is compared with the initiator's id to decide whether manager-only
     * options and views apply.
     */
    private String userId = "";

    /**
     * A cancelled java.util.Timer cannot be rescheduled, so the field is nulled here. That lets
     * the next startTimer build a fresh timer.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private static final String TAG = "PartyDetailActivity";
    /**
     * Poll period in seconds; startTimer multiplies it by 1000 to get milliseconds.
     */
    private static final int POLLING_DELAY = 5;

    /**
     * Runs on every onResume, so the detail is fetched again each time the page returns to the
     * foreground. When offline it shows a toast and starts neither the poll nor the request. An
     * empty actId does nothing at all.
     */
    private void initData() {
        actId = getIntent().getStringExtra("actId");
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当前网络不可用");
            return;
        }
        if (TextUtils.isEmpty(actId)) return;
        // startTimer does nothing if a timer already exists, so repeated resumes never stack
        // pollers.
        startTimer();
        mPresenter.getFolksNoteDetail(actId);
    }

    /**
     * When the bar's status-bar mode is zero or less, it gets a status alpha of 0x66. The left
     * button closes the page and the right one opens the bottom menu.
     */
    private void initTitleBar() {
        titleBarView = findViewById(R.id.toolbar);
        if (titleBarView.getStatusBarModeType() <= 0) {
            titleBarView.setStatusAlpha(0x66);
        }
        titleBarView.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomMenuDialog();
            }
        });
    }

    /**
     * Binds every view, computes the fade distance and wires all click, touch and scroll
     * listeners. It must run before any presenter callback touches these fields.
     */
    private void initUI() {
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
        tv_add = findViewById(R.id.tv_add);
        rl_group_message = findViewById(R.id.rl_group_message);
        tv_normal_title = findViewById(R.id.tv_normal_title);
        rv_party_message = findViewById(R.id.rv_home_message);
        tv_group_btn = findViewById(R.id.tv_group_btn);
        rl_add = findViewById(R.id.rl_add);
        neighborhoodlife_appbarlayout = findViewById(R.id.neighborhoodlife_appbarlayout);

        rvImages.setFocusableInTouchMode(false);
        rvImages.requestFocus();
        rvActors.setFocusableInTouchMode(false);
        rvActors.requestFocus();

        // Converts 210dp to pixels. For example, at a density of 3.0 this gives 630 pixels.
        mImageHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 210,
                getResources().getDisplayMetrics());
        findViewById(R.id.rl_activity_loc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBean == null) return;

                // Opens the routed map page with the place text and coordinates. Note that the
                // bean's lon value is passed under the key "lng".
                Postcard postcard = ARouter.getInstance().build("/g05/01/locationFind");
                postcard.withString("title", "活动地点");
                postcard.withString("type", "activity_locationShow");
                postcard.withString("des", mBean.getPlace());
                postcard.withDouble("lat", mBean.getLat());
                postcard.withDouble("lng", mBean.getLon());
                postcard.navigation();
            }
        });

        ivManagerIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBean == null) return;
                // Tapping the initiator's avatar opens that user's personal page.
                CommonToPersonalIndexUtils.getInstance().go(mBean.getInitiator().getUserId());
            }
        });
        tvJoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only when the status is 1 (joinable), sending flag 0 just as joinANdCancel
                // does for that status. Unlike wantJoin, this path has no network check and no
                // authorization dialog.
                if (mActivityStatus == 1) {
                    //点击了立即参加
                    mPresenter.operateFolksAct(actId, 0);
                }
            }
        });
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops rapid repeat taps so the confirmation dialog is not stacked.
                if (MultiClickUtil.isMultiClick()) {
                    return;
                }
                // Only OK while online triggers the request. The dialog is dismissed for both
                // answers, and on success the presenter calls back changeToGroup, which opens the
                // chat.
                IMDialog.init(PartyDetailActivity.this)
                        .setTitle("转为群聊")
                        .setMessage("活动群聊将保存至您的通讯录，确认转为群聊吗？")
                        .addListener(new IMDialog.Listener() {
                            @Override
                            public void onClick(Dialog dialog, boolean isOk) {
                                if (isOk) {
                                    if (NetUtils.isConnected(getApplicationContext())) {
                                        mPresenter.changeToGroup(actId);
                                    } else {
                                        ToastUtil.showToast("当前网络不可用");
                                    }
                                }
                                dialog.dismiss();
                            }
                        });
            }
        });

        tv_group_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MultiClickUtil.isMultiClick()) {
                    return;
                }
                List<String> userIds = new ArrayList<>();
                if (userIds.size() > 0) {
                    userIds.clear();
                }
                // Entry rules: status 1 (not joined) is always refused. Status 2 is allowed only
                // if userId is among the activity's members. Status 0 goes straight to the chat.
                if (mActivityStatus == 1) {
                    ToastUtil.showToast("您还未参加活动~");
                    return;
                }
                if (mActivityStatus == 2) {
                    List<PartyInfoBean.MemberListBean> memberListBeans = mBean.getMemberList();
                    for (PartyInfoBean.MemberListBean memberListBean : memberListBeans) {
                        userIds.add(memberListBean.getUserId());
                    }
                    if (!userIds.contains(userId)) {
                        ToastUtil.showToast("您还未参加活动~");
                        return;
                    }
                }

                // Opens the chat under the bean's group chat name, whereas the changeToGroup
                // callback uses the activity title.
                IMClient.group().startVillagerAvtivity(actId, mBean.getGroupChatName());
            }
        });

        partyDetailAdapter = new PartyDetailAdapter(this);

        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        rv_party_message.setLayoutManager(manager2);
        rv_party_message.setAdapter(partyDetailAdapter);
        // On a finger lift, performs a click on the surrounding message container so that taps on
        // the list reach its click handling. Returning false leaves the RecyclerView's own touch
        // handling intact.
        rv_party_message.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    rl_group_message.performClick();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    break;
            }
            return false;
        });


        // Fades the title bar in as the content scrolls, then swaps its icons and title once it is
        // nearly opaque.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                //标题栏透明度随滚动距离渐变
                double alpha = scrollY / mImageHeight;
                // Clamps the ratio so scrolling past the fade distance holds full opacity.
                if (alpha > 1) alpha = 1;

                // Worked example: with a fade distance of 630, scrollY 315 gives alpha 0.5 and alp
                // 127. A scrollY of 630 or more gives 255.
                int alp = (int) (alpha * 255);
                titleBarView.setBackgroundColor(Color.argb(alp, 0xf8, 0xf8, 0xf8));

                // The switch happens when alp exceeds 240, meaning alpha of at least 241/255, or
                // about 94.5% of the fade distance.
                if (alp > 240) {
                    titleBarView.setLeftTextDrawable(com.fenvovio.baselibrary.R.drawable.im_conversation_toolbar_back)
                            .setRightTextDrawable(R.drawable.im_group_member_menu);
                    if (mBean != null) {
                        // Titles over 10 characters are cut to their first 10 plus "...". A
                        // 12-character title therefore shows 10 characters and the ellipsis.
                        if (mBean.getTitle().length() > 10) {
                            String newTitle = mBean.getTitle().substring(0, 10) + "...";
                            titleBarView.setTitleMainText(newTitle);
                        } else {
                            titleBarView.setTitleMainText(mBean.getTitle());
                        }
                    }


                } else {
                    // Below the threshold the title is cleared and the other icon pair is
                    // restored.
                    titleBarView.setTitleMainText("");
                    titleBarView.setLeftTextDrawable(com.fenvovio.baselibrary.R.drawable.im_activity_detail_back)
                            .setRightTextDrawable(R.drawable.im_activity_detail_menu);
                }
            }
        });
    }

    /**
     * Shared join and cancel path, used by wantJoin and by the bottom menu's cancel option. Status
     * 2 stops with an expired toast. Otherwise, while online, the request waits for the
     * authorization dialog's next() callback. That callback sends flag 1 when joined (status 0)
     * and flag 0 when joinable (status 1). The result arrives in showNewStatus.
     */
    private void joinANdCancel() {
        if (mActivityStatus == 2) {
            ToastUtil.showToast("活动已过期");
            return;
        }
        if (NetUtils.isConnected(getApplicationContext())) {
            CommonAuthorizedDialogUtils.getInstance().create(PartyDetailActivity.this, new CommonAuthorizedDialogUtils.CallBack() {
                @Override
                public void next() {
                    if (mActivityStatus == 0) {
                        mPresenter.operateFolksAct(actId, 1);
                    } else if (mActivityStatus == 1) {
                        mPresenter.operateFolksAct(actId, 0);
                    }
                }
            });

        } else {
            ToastUtil.showToast("当前网络不可用");
        }
    }

    /**
     * Renders the join bar for a status and always makes it visible; getFolksNoteDetail hides it
     * afterwards for the initiator. isNew is true only after the user acts, so the local actor
     * list changes only then. Server loads pass false so the current user is not added twice.
     */
    private void setJoinStatus(int status, boolean isNew) {
        if (status == 0) {
            isActor = true;
            tvJoin.setText("已参加");
            tvJoin.setEnabled(false);
            layoutJoin.setVisibility(View.VISIBLE);

            String userJson = SpUtils
                    .getString(BaseApplication.getInstance(), "im_user", "");
            // Builds the new actor from the cached "im_user" JSON. That JSON's name field is
            // itself a JSON string, which is parsed again for the building and user name. Nothing
            // is added if the cache is empty.
            if (!TextUtils.isEmpty(userJson) && isNew) {
                UserInfo userInfo = GsonUtils.parserJsonToObject(userJson, UserInfo.class);
                ParamsBean paramsBean = GsonUtils.parserJsonToObject(userInfo.name, ParamsBean.class);
                PartyInfoBean.MemberListBean actor = new PartyInfoBean.MemberListBean();
                actor.setAvatarUri(userInfo.portraitUri);
                actor.setFloor(paramsBean.building);
                actor.setJoinTime(System.currentTimeMillis());
                actor.setNickName(paramsBean.userName);
                actor.setUserId(userInfo.id);
                mAdapter.addActor(actor);
            }

        } else if (status == 1) {
            tvJoin.setText("立即参加");
            tvJoin.setEnabled(true);
            layoutJoin.setVisibility(View.VISIBLE);
            // Returning to the joinable state removes the current user from the displayed actor
            // list.
            mAdapter.removeCurrentUser();
        } else {
            tvJoin.setText("活动已过期");
            layoutJoin.setVisibility(View.VISIBLE);
            tvJoin.setEnabled(false);
        }
    }

    /**
     * Maps the follow state to label and background. Status 1 uses grey text on a transparent
     * background, status 2 uses orange text on a transparent background, and any other value gets
     * orange text on the button background.
     */
    private void setStatusView(int status) {
        if (status == 1) {
            //已关注
            tvStatus.setText("已关注");
            tvStatus.setTextColor(getResources().getColor(R.color.color_666666));
            tvStatus.setBackgroundColor(Color.TRANSPARENT);
        } else {
            if (status == 2) {
                //相互关注
                tvStatus.setText("相互关注");
                tvStatus.setBackgroundColor(Color.TRANSPARENT);
            } else {
                tvStatus.setText("关注TA");
                tvStatus.setBackgroundResource(R.drawable.im_item_group_member_status_bg);
            }
            tvStatus.setTextColor(tvStatus.getContext().getResources().getColor(R.color.color_ff8900));
        }
    }

    /**
     * The menu offers a cancel option only to a joined member who is not the initiator. The
     * initiator also gets a delete option, and everyone else gets a report option instead. The
     * result is one option or two.
     */
    private void showBottomMenuDialog() {
        if (!finishLoad) return;

        // Safe to read mBean here because finishLoad is set only after mBean has been assigned.
        final boolean isManager = userId.equals(mBean.getInitiator().getUserId());

        BottomDialog.Builder builder = new BottomDialog.Builder(this);
        //已参加且非发起人时可以取消参加
        if (mActivityStatus == 0 && !isManager) {
            builder.addOption("取消参加", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                @Override
                public void onOptionClick() {
                    joinANdCancel();
                }
            });
        }
        if (isManager) {
            //发起人可以删除活动
            builder.addOption("删除", Color.RED, new BottomDialog.OnOptionClickListener() {
                @Override
                public void onOptionClick() {
                    if (NetUtils.isConnected(getApplicationContext())) {
                        IMDialog.init(PartyDetailActivity.this)
                                .setTitle("提示")
                                .setMessage("确定要删除吗？")
                                .addListener(new IMDialog.Listener() {
                                    @Override
                                    public void onClick(Dialog dialog, boolean confirm) {
                                        dialog.dismiss();
                                        // The dialog is dismissed first. The delete request goes
                                        // out only on confirm, and showDeleteStatus closes the
                                        // page on success.
                                        if (confirm) mPresenter.delNote(actId);
                                    }
                                });
                    } else {
                        ToastUtil.showToast("当前网络不可用");
                    }
                }
            });
        } else {
            //其他人可以进行举报
            builder.addOption("举报", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                @Override
                public void onOptionClick() {
                    // Opens the routed complaint page with the fixed source value and this
                    // activity's id.
                    Postcard postcard = ARouter.getInstance().build("/g02/01/ComplaintActivity");
                    postcard.withInt("source", 514);
                    postcard.withString("anyId", actId);
                    postcard.navigation();
                }
            });
        }
        builder.create().show();
    }

    /**
     * Shows the joined toast only when isClick is true.
     */
    private void showJoinToast(boolean isClick) {
        if (isClick) {
            ToastUtil.showToast("已参加");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a17_03_party_detail;
    }

    /**
     * The presenter is attached before onResume triggers initData, so its first request already
     * has a view to answer. userId is read before initUI wires the handlers that compare against
     * it.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        mPresenter.attachView(this);
        userId = (String) SpUtils.get("userId", "");
        initTitleBar();
        initUI();
    }

    /**
     * Reloads the detail and restarts polling if needed on every return to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Takes the initiator's follow-button tap. When the user already follows (status 1 or 2), a
     * confirmation dialog must be accepted first; otherwise the request goes out at once. The same
     * presenter call is used in both cases, and the new state arrives in showSetAttetionStatus.
     */
    public void setStatus(View v) {
        if (mBean == null) return;

        if (mAttentionStatus == 1
                || mAttentionStatus == 2) {
            //取消关注
            new CancelFocusDialog()
                    .setContext(this)
                    .setUserName(mBean.getInitiator().getNickName())
                    .setCallBack(new CancelFocusDialog.CancelFocusCallBack() {
                        @Override
                        public void next() {
                            if (NetUtils.isConnected(getApplicationContext())) {
                                mPresenter.setAttetionStatus(mBean.getInitiator().getUserId());
                            } else {
                                ToastUtil.showToast("当前网络不可用");
                            }
                        }
                    });

        } else {
            if (NetUtils.isConnected(getApplicationContext())) {
                mPresenter.setAttetionStatus(mBean.getInitiator().getUserId());
            } else {
                ToastUtil.showToast("当前网络不可用");
            }
        }
    }

    /**
     * Central render for the first load and every reload, including the one triggered after a join
     * or cancel. It overwrites mBean and mActivityStatus with server values and must finish before
     * finishLoad opens the menu.
     */
    @Override
    public void getFolksNoteDetail(PartyInfoBean bean) {
        titleBarView.setRightTextDrawable(R.drawable.im_activity_detail_menu);
        mBean = bean;
        PartyInfoBean.InitiatorBean mManager = bean.getInitiator();
        mActivityStatus = bean.getActStatus();

        ImageLoader.loadImageView(this, BaseUrl + bean.getPicUri(), ivTitle);
        tvTitle.setText(bean.getTitle());

        ImageLoader.loadImageView(this, BaseUrl + mManager.getAvatarUri(), ivManagerIcon);
        tvManagerName.setText(mManager.getNickName());
        String buildingNo = mManager.getFloor();
        // An empty building label hides the tag. One specific label value gets the yellow
        // background, and every other value gets the default one.
        if (TextUtils.isEmpty(buildingNo)) {
            tvManagerBuildNO.setVisibility(View.GONE);
        } else {
            tvManagerBuildNO.setVisibility(View.VISIBLE);
            tvManagerBuildNO.setText(buildingNo);
            if ("其他社区".equals(buildingNo)) {
                tvManagerBuildNO.setBackgroundResource(R.drawable.neighborhoodlife_bg_build_number_yellow);
            } else {
                tvManagerBuildNO.setBackgroundResource(R.drawable.neighborhoodlife_bg_build_number);
            }
        }

        mAttentionStatus = mManager.getAttentionStatus();
        CommUserLevelUtils.getInstance().init(ivManagerRank, mManager.getRank());
        setStatusView(mAttentionStatus);

        // The creation line is formatted from the initiator's createTime, not from the bean's own
        // fields.
        tvCreateTime.setText(
                DateFormatUtil.getDateFormat("yyyy年MM月dd日 HH:mm", mManager.getCreateTime()));

        String beginTime = DateFormatUtil.getDateFormat("yyyy年MM月dd日 HH:mm",
                bean.getBeginTime());
        String endTime = DateFormatUtil.getDateFormat("yyyy年MM月dd日 HH:mm", bean.getEndTime());
        tvActivityTime.setText(String.format("%s - %s", beginTime, endTime));

        tvActivityLoc.setText(bean.getPlace());
        tvActivityText.setText(bean.getText());

        // The line count is only known after layout, so the check is posted to run afterwards. The
        // text is always clamped to 3 lines. The load-more link is shown when the text is longer
        // than that or when there are images, since images are revealed through showMore.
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
                    if (bean.getImages() == null || bean.getImages().isEmpty()) {
                        findViewById(R.id.tv_im_activity_detail_load_more).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.tv_im_activity_detail_load_more).setVisibility(View.VISIBLE);
                    }

                }
            }
        });

        // Copies the image list into a new one, turning a null list into an empty one.
        List<String> uris = new ArrayList<>();
        if (bean.getImages() != null && !bean.getImages().isEmpty()) {
            uris.addAll(bean.getImages());
        }

        // The adapter and item decoration are created only once. Later loads just swap the data,
        // so decorations do not pile up on each reload.
        if (rvImages.getAdapter() == null) {
            FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 1);

            rvImages.setItemAnimator(new DefaultItemAnimator());
            rvImages.setLayoutManager(manager);
            rvImages.addItemDecoration(new IMRecyclerViewDriver(10));
            rvImages.setAdapter(new PartyDetailImgAdapter(uris));
        } else {
            ((PartyDetailImgAdapter) rvImages.getAdapter()).setData(uris);
        }

        // A changeGroupChat value of 0 shows the convert-to-group button. Any other value shows
        // the message preview instead.
        if (bean.getChangeGroupChat() == 0) {
            rl_add.setVisibility(View.VISIBLE);
            rl_group_message.setVisibility(View.GONE);
        } else {
            rl_add.setVisibility(View.GONE);
            rl_group_message.setVisibility(View.VISIBLE);
        }

        // Same once-only setup as the image list. Later loads replace the member data through
        // setData.
        if (mAdapter == null) {
            GridLayoutManager manager = new GridLayoutManager(this, 1);

            rvActors.setItemAnimator(new DefaultItemAnimator());
            rvActors.setLayoutManager(manager);
            rvActors.addItemDecoration(new RecycleViewDivider(this));

            mAdapter = new PartyDetailActorAdapter(bean.getMemberList());
            rvActors.setAdapter(mAdapter);
        } else {
            ((PartyDetailActorAdapter) rvActors.getAdapter())
                    .setData(bean.getMemberList());
        }
        // Both ids are pushed on every load so the adapter can mark the current user and the
        // initiator.
        mAdapter.setUserId(userId);
        mAdapter.setManagerId(bean.getInitiator().getUserId());

        // Passes isNew false because the server's member list already includes the current user
        // when they have joined.
        setJoinStatus(mActivityStatus, false);
        // The initiator sees no join bar and no follow button; this comes after setJoinStatus,
        // which shows the bar. The scroll view's bottom margin is dropped to 0 so no blank strip
        // is left where the bar was.
        if (userId.equals(bean.getInitiator().getUserId())) {
            //是其本人
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
            layoutParams.bottomMargin = 0;
            scrollView.setLayoutParams(layoutParams);
            layoutJoin.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
        }
        finishLoad = true;
    }

    @Override
    public void getFolksNoteDetailError(int code, String msg) {
        // Code 1005 swaps to the empty layout and a plain opaque title bar with the menu hidden.
        // Any other code only shows the message.
        if (code == 1005) {
            findViewById(R.id.ll_empty).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_parent).setVisibility(View.GONE);
            neighborhoodlife_appbarlayout.setVisibility(View.INVISIBLE);
            titleBarView.setBackgroundColor(Color.parseColor("#f8f8f8"));
            titleBarView.setLeftTextDrawable(com.fenvovio.baselibrary.R.drawable.im_conversation_toolbar_back);
            titleBarView.setRightVisible(false);
        } else {
            ToastUtil.showToast(msg);
        }
    }

    /**
     * On success it stores the new status, re-renders the bar locally with isNew true, then
     * refetches the detail, whose member list replaces the local edit. On failure, operateFlag
     * 2005 opens the unauthorized-city dialog and any other flag shows the message.
     */
    @Override
    public void showNewStatus(boolean isSuccess, String msg, int actStatus, int operateFlag) {
        if (isSuccess) {
            mActivityStatus = actStatus;
            isActor = actStatus == 0;
            setJoinStatus(mActivityStatus, true);
            mPresenter.getFolksNoteDetail(actId);
        } else {
            if (operateFlag == 2005) {
                AuthorizedDialogUtils.getInstance()
                        .unAuthorizedCityDialog(PartyDetailActivity.this);
            } else {
                ToastUtil.showToast(msg);
            }
        }
    }

    @Override
    public void showSetAttetionStatus(AttentionStatus attentionStatus) {
        // A null result is ignored, which keeps the previous status and view.
        if (attentionStatus == null) {
            return;
        }

        mAttentionStatus = attentionStatus.getAttentionStatus();

        setStatusView(mAttentionStatus);
    }

    @Override
    public void showSetAttetionStatusError(String msg) {
        ToastUtil.showToast(msg);
    }

    /**
     * A successful delete closes the page. A failure leaves the page open and shows the message.
     */
    @Override
    public void showDeleteStatus(boolean isSuccess, String msg) {
        if (isSuccess) {
            finish();
        } else {
            ToastUtil.showToast(msg);
        }
    }

    /**
     * Marks the bean as converted, so onPause will stop polling from now on. It then opens the
     * chat under the activity title.
     */
    @Override
    public void changeToGroup() {
        mBean.setChangeGroupChat(1);
        IMClient.group().startVillagerAvtivity(actId, mBean.getTitle());
    }

    /**
     * Toggles between a 3-line text with the images hidden and the full text with the images
     * shown. Images are shown only if the image adapter holds any. The clicked view must be a
     * TextView. The mBean check also guarantees the image adapter exists, since it is created in
     * the same render that sets mBean.
     */
    public void showMore(View v) {
        if (mBean == null) return;
        TextView tv = (TextView) v;
        Drawable arrow;
        if (mShowAllContent) {
            mShowAllContent = false;
            tvActivityText.setMaxLines(3);
            tvActivityText.setEllipsize(TextUtils.TruncateAt.END);
            rvImages.setVisibility(View.GONE);
            tv.setText("点击查看全部");
            arrow = getResources().getDrawable(R.drawable.common_ic_arrow_down);
        } else {
            mShowAllContent = true;
            tvActivityText.setMaxLines(Integer.MAX_VALUE);
            tvActivityText.setEllipsize(TextUtils.TruncateAt.END);
            if (rvImages.getAdapter().getItemCount() > 0) {
                rvImages.setVisibility(View.VISIBLE);
            }
            tv.setText("收起");
            arrow = getResources().getDrawable(R.drawable.common_ic_arrow_up);
        }
        // setCompoundDrawables draws a drawable with the bounds it already has, so the intrinsic
        // size is set first or the arrow would not appear.
        if (arrow != null) {
            arrow.setBounds(0, 0, arrow.getIntrinsicWidth(), arrow.getIntrinsicHeight());
        }
        tv.setCompoundDrawables(null, null, arrow, null);
    }

    /**
     * Delegates to joinANdCancel, which applies the network and authorization checks.
     */
    public void wantJoin(View v) {
        joinANdCancel();
    }

    /**
     * Gson target for the cached "im_user" JSON. Its name field carries a nested JSON string that
     * is parsed into ParamsBean.
     */
    private static class UserInfo {
        private String id;
        private String name;
        private String portraitUri;

    }

    /**
     * Parsed from UserInfo.name. building becomes the actor's floor and userName becomes its
     * nickname; neighborhoodId is not read in this class.
     */
    private static class ParamsBean {
        private String building;
        private String neighborhoodId;
        private String userName;

        public ParamsBean() {
        }

    }

    /**
     * Fetches the chat history 200 ms after start and then every 5 seconds. A non-empty result
     * shows the list and hides the placeholder title, while an empty one does the reverse.
     */
    private void startTimer() {
        if (null == timer) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                               @Override
                               public void run() {
                                   IMClient.getInstance()
                                           .getHistoryMessage(actId, new IMClient.HistoryMessageCallBack() {
                                               @Override
                                               public void next(@NonNull List<IMClient.MessageCallBack.Message> list) {
                                                   PartyDetailActivity.this.messageList = list;
                                                   if (PartyDetailActivity.this.messageList.size() > 0) {
                                                       rv_party_message.setVisibility(View.VISIBLE);
                                                       tv_normal_title.setVisibility(View.GONE);
                                                       partyDetailAdapter.setData(messageList);
                                                   } else {
                                                       rv_party_message.setVisibility(View.GONE);
                                                       tv_normal_title.setVisibility(View.VISIBLE);
                                                   }
                                               }
                                           });

                               }
                           }, 200,
                    POLLING_DELAY * 1000);
        }
    }


    /**
     * Polling stops here only after the detail is loaded and the group chat exists. Otherwise it
     * keeps running while the page is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (null != mBean && mBean.getChangeGroupChat() != 0) {
            cancelTimer();
        }
    }

    /**
     * Cancels the timer before the base teardown so no further polls start after the page is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        cancelTimer();
        super.onDestroy();
    }

    /**
     * Creates a new presenter for this screen; initViews attaches this activity to it.
     */
    @Override
    public VillagerDetailPresenter initPresenter() {
        return new VillagerDetailPresenter();
    }
}
