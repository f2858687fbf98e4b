/*
 * Shows the details of one group activity and lets the user follow its initiator, follow
 * participants, join or cancel, delete it or report it. init finds the views, sets up the title
 * bar and requests the data through the presenter, but only when the network is connected. The
 * data arrives in finishInfo, which fills every view, builds the image and participant lists and
 * sets the join and follow state; it sets finishLoad last, so the bottom menu stays closed until
 * then. Each user action goes to the presenter, and its result comes back through a show*
 * callback. That callback updates the shared fields mAttentionStatus, mActivityStatus and isActor,
 * or the participant adapter. Comparing mManagerId with userId decides whether the user sees
 * delete or report, and whether the join bar is hidden.
 */
package com.fenvovio.im.g03_groupchat.g03_11_activity_detail.ui;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.util.FullyGridLayoutManager;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.widget.RecycleViewDivider;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.im.g03_groupchat.g03_02_groupdetail.view.FullScrollView;
import com.fenvovio.im.g03_groupchat.g03_11_activity_detail.adapter.ActivityDetailActorAdapter;
import com.fenvovio.im.g03_groupchat.g03_11_activity_detail.adapter.ActivityDetailImgAdapter;
import com.fenvovio.im.g03_groupchat.g03_11_activity_detail.bean.ActivityInfoBean;
import com.fenvovio.im.g03_groupchat.g03_11_activity_detail.mvp.ActivityDetailPresenter;
import com.fenvovio.im.g03_groupchat.g03_11_activity_detail.mvp.ActivityDetailView;
import com.fenvovio.im.g03_groupchat.g03_11_activity_detail.view.IMRecyclerViewDriver;
import com.fenvovio.im.util.basemvp.IMBaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述    活动详情
 */
@Deprecated
public class ActivityDetailActivity extends IMBaseActivity<ActivityDetailPresenter> implements ActivityDetailView {

    /**
     * Prefix joined with the relative image paths from the bean in finishInfo to build the title
     * image and initiator avatar addresses.
     */
    private String BaseUrl = AppConfig.SERVER_RESOURCE_URL;
    //标题控件
    private TitleBarView titleBarView;
    //活动标题图片
    private ImageView ivTitle;
    //活动标题
    private TextView tvTitle;
    //发布者头像
    private ImageView ivManagerIcon;
    //发布者姓名
    private TextView tvManagerName;
    //发布者楼层
    private TextView tvManagerBuildNO;
    //关注状态
    private TextView tvStatus;
    //创建时间
    private TextView tvCreateTime;
    //活动时间
    private TextView tvActivityTime;
    //活动地点
    private TextView tvActivityLoc;
    //活动说明
    private TextView tvActivityText;
    //活动图片
    private RecyclerView rvImages;
    //参加活动的人
    private RecyclerView rvActors;
    //我要参加布局
    private RelativeLayout layoutJoin;
    //我要参加文本框
    private TextView tvJoin;
    //整个滑动控件
    private FullScrollView scrollView;
    //等级图标
    private ImageView ivLevel;
    //活动参与者适配器
    private ActivityDetailActorAdapter mAdapter;
    //状态栏模式类型
    private int type = 0;
    //活动发起者ID，判定是否删除活动或举报
    private String mManagerId = "1";
    //界面是否加载完成标志位
    private boolean finishLoad = false;

    //是否为活动参与者
    private boolean isActor = false;
    //活动参与者状态更新存储bean
    private ActivityInfoBean.DataBean.MemberListBean updateAttentionStatusBean;
    //与活动发起者的关注状态
    private int mAttentionStatus = 0;
    //活动状态
    private int mActivityStatus = -1;
    //活动参与者关注状态更新存储位置position
    private int updatePosition;
    //删除活动成功时返回给上个界面的结果码
    public static final int RESULT_OK = 0x00000011;

    @Override
    public int getLayoutId() {
        return R.layout.activity_g03_11_activity_detail;
    }

    @Override
    protected void init(Bundle bundle) {
        // Must run first, because every line below uses fields that stay null until initUI assigns
        // them.
        initUI();
        // Stores the title bar's status bar mode in type, and applies alpha 102 only when that
        // mode is zero or negative.
        if ((type = titleBarView.getStatusBarModeType()) <= 0) {
            titleBarView.setStatusAlpha(102);
        }
        titleBarView.setLeftTextDrawable(R.drawable.im_activity_detail_back).
                setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).setRightTextDrawable(R.drawable.im_activity_detail_menu).setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomMenuDialog();
            }
        });
        //将标题与滚动布局绑定在一起
        scrollView.attachTitleBarAndView(titleBarView, ivTitle, true);

        // When offline, no request is made and no message is shown, so finishLoad stays false and
        // the menu button does nothing.
        if (NetUtils.isConnected(this)) {
            mPresenter.getData();
        }
    }

    //加载控件
    private void initUI() {
        titleBarView = findViewById(R.id.toolbar);
        ivTitle = findViewById(R.id.iv_im_activity_detail_title);
        tvTitle = findViewById(R.id.tv_im_activity_detail_title);
        ivManagerIcon = findViewById(R.id.iv_im_activity_detail_manager_icon);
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
        ivLevel = findViewById(R.id.iv_im_activity_detail_level);
    }

    //更改与活动发起者的关注状态
    public void setStatus(View view) {
        // Only status 0 (not following) or 1 (following) sends a request; mutual following (2) and
        // any other value are ignored here, even though setStatusView shows those other values as
        // "关注TA".
        if (mAttentionStatus == 0 || mAttentionStatus == 1) {
            Log.d("--------", "setStatus: " + mAttentionStatus);
            if (NetUtils.isConnected(getApplicationContext())) {
                // Before finishInfo has run, mManagerId still holds its initial value "1", so a
                // request sent then targets that id.
                mPresenter.updateWithManagerStatus(mManagerId);
            } else {
                error(getString(R.string.text_network_error));
            }

        }
    }

    //查看更多描述
    public void showMore(View view) {
        // Lifts the line limit on the description, reveals the image list and hides the tapped
        // view so the expansion happens only once.
        tvActivityText.setMaxLines(Integer.MAX_VALUE);
        tvActivityText.setEllipsize(TextUtils.TruncateAt.END);
        rvImages.setVisibility(View.VISIBLE);
        view.setVisibility(View.GONE);
    }

    public void wantJoin(View view) {
        // Same path as the "取消报名" menu option; joinANdCancel decides from mActivityStatus whether
        // this becomes a join or a cancel.
        joinANdCancel();
    }


    @Override
    public void showProgress() {
        createLoadingDialog(getString(R.string.loading));
    }

    @Override
    public void hideProgress() {
        finishDialog();
    }


    @Override
    public void showError() {
    }

    @Override
    public void error(String err) {
        toast(err);
    }

    @Override
    public void showNullLayout() {

    }

    @Override
    public void hideNullLayout() {

    }

    @Override
    public void showErrorLayout(View.OnClickListener onClickListener) {

    }

    @Override
    public void hideErrorLayout() {

    }

    @Override
    public void finishInfo(ActivityInfoBean.DataBean dataBean) {
        //代表活动发起人
        ActivityInfoBean.DataBean.InitiatorBean initiator = dataBean.getInitiator();
        //设置titlebar中央文本
        titleBarView.setTitleMainText(dataBean.getActTitle());
        //活动状态
        mActivityStatus = dataBean.getActStatus();
        //活动发起者ID
        mManagerId = initiator.getInitiatorId();
        //判断是否是自己的活动，如果是 隐藏我要参加布局，隐藏状态布局
        if (userId.equals(mManagerId)) {
            // The initiator cannot join or follow themselves, so the bottom margin kept for the
            // join bar is removed and the scroll view fills the freed space.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) scrollView.getLayoutParams();
            layoutParams.bottomMargin = 0;
            scrollView.setLayoutParams(layoutParams);
            layoutJoin.setVisibility(View.GONE);
            tvStatus.setVisibility(View.GONE);
        }

        //活动标题图片
        ImageLoader.loadImageView(this, BaseUrl + dataBean.getTiltleImage(), ivTitle);
        //活动标题
        tvTitle.setText(dataBean.getActTitle());
        //活动发起者图片
        ImageLoader.loadImageView(this, BaseUrl + initiator.getHeadImgurl(), ivManagerIcon);
        //活动发起者名称
        tvManagerName.setText(initiator.getNickname());
        //活动发起者楼栋号
        tvManagerBuildNO.setText(initiator.getFloor());
        //等级图标
        if (initiator.getGrade() == 0) {
            ivLevel.setVisibility(View.GONE);
        } else {
            ivLevel.setVisibility(View.VISIBLE);
        }
        //设置关注状态
        mAttentionStatus = initiator.getAttentionStatus();
        setStatusView(mAttentionStatus);
        //活动创建时间
        tvCreateTime.setText(DateFormatUtil.parse(dataBean.getCreateTime()));
        //活动进行时间
        tvActivityTime.setText(DateFormatUtil.parse(Long.valueOf(dataBean.getActTimeStart())) + "-" + DateFormatUtil.parse(Long.valueOf(dataBean.getActTimeEnd())));
        //活动进行地点
        tvActivityLoc.setText(dataBean.getActPlace());
        //活动描述
        tvActivityText.setText(dataBean.getContent());
        FullyGridLayoutManager layoutManagerimg = new FullyGridLayoutManager(this, 1);
        rvImages.setItemAnimator(new DefaultItemAnimator());
        rvImages.setLayoutManager(layoutManagerimg);
        rvImages.addItemDecoration(new IMRecyclerViewDriver(10));
        // Copies the images into a fresh list so that a null or empty image list from the bean
        // still gives the adapter a non-null, possibly empty, list.
        List<ActivityInfoBean.DataBean.ImagesBean> activityList = new ArrayList<>();
        if (dataBean.getImages() != null && !dataBean.getImages().isEmpty()) {
            activityList.addAll(dataBean.getImages());
        }

        rvImages.setAdapter(new ActivityDetailImgAdapter(activityList));

        FullyGridLayoutManager layoutManager = new FullyGridLayoutManager(this, 1);
        rvActors.setItemAnimator(new DefaultItemAnimator());
        rvActors.setLayoutManager(layoutManager);
        rvActors.addItemDecoration(new RecycleViewDivider(this));
        mAdapter = new ActivityDetailActorAdapter(dataBean.getMemberList());
        rvActors.setAdapter(mAdapter);
        mAdapter.setUserId(userId);
        // The tapped bean and row are kept in fields for showUpdateAttentionStatus. A second tap
        // before the reply arrives overwrites them, and the reply then updates the later row.
        mAdapter.setStatusListener(new ActivityDetailActorAdapter.StatusChangeListener() {
            @Override
            public void onClick(ActivityInfoBean.DataBean.MemberListBean memberListBean, int position) {
                if (NetUtils.isConnected(getApplicationContext())) {
                    updateAttentionStatusBean = memberListBean;
                    updatePosition = position;
                    mPresenter.updateAttentionStatus(memberListBean.getNeighbourId());
                } else {
                    error(getString(R.string.text_network_error));
                }

            }
        });
        // Passes false so that loading a joined activity shows no toast; finishLoad is set only
        // after every view above has been filled.
        setJoinStatus(mActivityStatus, false);
        finishLoad = true;
    }

    //设置参加状态：0已参加，1未参加，其他已过期
    private void setJoinStatus(int mActivityStatus, boolean isToast) {
        if (mActivityStatus == 0) {
            isActor = true;
            tvJoin.setText("已参加");
            tvJoin.setEnabled(false);
            showJoinToast(isToast);
        } else if (mActivityStatus == 1) {
            tvJoin.setText("我要参加");
            tvJoin.setEnabled(true);
        } else {
            tvJoin.setText("已过期");
            tvJoin.setEnabled(false);
        }
    }

    @Override
    public void showJoinStatus(boolean isSuccess, String msg, int status) {
        if (isSuccess) {
            if (status == 0) {
                mActivityStatus = 1;
                isActor = false;
            } else {
                mActivityStatus = 0;
                isActor = true;
            }
            Log.d("-------", "showJoinStatus: " + mActivityStatus);
            setJoinStatus(mActivityStatus, true);

        } else {
            error(msg);
        }
    }

    @Override
    public void showUpdateAttentionStatus(boolean isSuccess, String msg, int status) {
        if (isSuccess) {
            // Updates the remembered bean in place and refreshes only that row, passing the bean
            // as the change payload.
            updateAttentionStatusBean.setAttentionStatus(status);
            mAdapter.notifyItemChanged(updatePosition, updateAttentionStatusBean);
        } else {
            error(msg);
        }

    }

    @Override
    public void showDeleteStatus(boolean isSuccess) {
        if (isSuccess) {
            // This class declares its own RESULT_OK (0x11, which is 17), hiding
            // Activity.RESULT_OK. The caller must compare against ActivityDetailActivity.RESULT_OK
            // to detect a deletion.
            setResult(RESULT_OK);
            finish();
        } else {
            error("删除活动失败");
        }
    }

    @Override
    public void showWithManagerStatus(boolean isSuccess, String msg, int status) {
        if (isSuccess) {
            mAttentionStatus = status;
            setStatusView(mAttentionStatus);
        } else {
            error(msg);
        }
    }

    //关注状态：1已关注，2相互关注，其他未关注
    private void setStatusView(int status) {
        // Status 1 returns early to keep its grey text color. Status 2 and all other values fall
        // through to the orange text set at the end. Only the "not following" case gets the button
        // background.
        if (status == 2) {
            tvStatus.setText("相互关注");
            tvStatus.setBackgroundColor(0x0);
        } else if (status == 1) {
            tvStatus.setText("已关注");
            tvStatus.setTextColor(getResources().getColor(R.color.color_666666));
            tvStatus.setBackgroundColor(0x0);
            return;
        } else {
            tvStatus.setText("关注TA");
            tvStatus.setBackgroundResource(R.drawable.im_item_group_member_status_bg);
        }

        tvStatus.setTextColor(tvStatus.getContext().getResources().getColor(R.color.color_ff8900));

    }

    //展示底部弹框菜单
    private void showBottomMenuDialog() {
        //界面没有加载完成时直接返回
        if (!finishLoad) {
            return;
        }

        BottomDialog.Builder builder = new BottomDialog.Builder(this);
        //分享
        builder.addOption("分享", 0xFF000000, new BottomDialog.OnOptionClickListener() {
            @Override
            public void onOptionClick() {
                toast("分享");
            }
        });
        //判断是否为活动创建者
        if (userId.equals(mManagerId)) {
            builder.addOption("删除", 0xFF000000, new BottomDialog.OnOptionClickListener() {
                @Override
                public void onOptionClick() {
                    //删除活动
                    if (NetUtils.isConnected(getApplicationContext())) {
                        mPresenter.deleteActivity();
                    } else {
                        error(getString(R.string.text_network_error));
                    }

                }
            });
        } else {
            builder.addOption("举报", getResources().getColor(R.color.color_ff492c), new BottomDialog.OnOptionClickListener() {
                @Override
                public void onOptionClick() {
                    // Opens the complaint screen by its router path; no activity or user id is
                    // passed along.
                    ARouter.getInstance().build("/g02/01/ComplaintActivity").navigation();
                }
            });
            if (isActor) {
                builder.addOption("取消报名", 0xFF000000, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        //取消报名
                        joinANdCancel();
                    }
                });
            }
            // For non-owners, the join bar is made visible again each time the menu opens.
            layoutJoin.setVisibility(View.VISIBLE);
        }

        BottomDialog dialog = builder.create();
        dialog.show();
    }

    private void showJoinToast(boolean isToast) {
        if (isToast) {

            toast(R.layout.im_activity_detail_toast, Gravity.CENTER);
        }
    }

    //参加和取消报名
    private void joinANdCancel() {
        Log.d("-------", "joinANdCancel: " + mActivityStatus);
        // Only the exact value 2 is stopped here with a message. Other values that setJoinStatus
        // shows as expired still reach the presenter.
        if (mActivityStatus == 2) {
            error("活动以过期");
        } else {
            if (NetUtils.isConnected(getApplicationContext())) {
                // Passes the current status on, 0 when already joined and 1 when not, so the
                // presenter gets the state that this toggle is leaving.
                mPresenter.joinActivity(mActivityStatus);
            } else {
                error(getString(R.string.text_network_error));
            }
        }
    }

    @Override
    public ActivityDetailPresenter createPresenter(String language, String cityId, String appId) {
        return new ActivityDetailPresenter(language, cityId, appId);
    }
}
