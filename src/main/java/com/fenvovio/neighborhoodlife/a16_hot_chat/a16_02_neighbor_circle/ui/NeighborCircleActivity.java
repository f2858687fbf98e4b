/*
 * Shows one neighborhood circle: a header with its avatar, name, follower and topic counts and
 * member avatars; a preview of the circle's group chat; a follow button; and a paged list of
 * posts. initViews attaches the presenter, binds views, subscribes to the "buildingNo" RxBus
 * event, sets listeners and calls initData, which reads circleId from the intent and calls
 * initNet(1). initNet turns a request code into presenter calls, and the presenter answers through
 * the getCircleList, getPeopleInfo and changeInterestGroup callbacks. Those callbacks update the
 * shared fields circleId, circleState, groupType and page. A Timer started in onResume and
 * cancelled in onPause and onDestroy polls the chat history every five seconds.
 */
package com.fenvovio.neighborhoodlife.a16_hot_chat.a16_02_neighbor_circle.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.event.RxBus;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.CircleImageView;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.im.IMClient;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_02_neighbor_circle.adapter.CircleMessageAdapter;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_02_neighbor_circle.adapter.ImageHeadAdapter;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_02_neighbor_circle.adapter.NeighborCircleAdapter;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_02_neighbor_circle.bean.NeighborCircleBean;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_02_neighbor_circle.bean.NeighborTopicBean;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_02_neighbor_circle.mvp.NeighborCircleContract;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_02_neighbor_circle.mvp.NeighborCirclePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

/**
 * 话题列表
 */
public class NeighborCircleActivity extends BaseMvpActivity<NeighborCirclePresenter> implements NeighborCircleContract.NeighborCircleView, View.OnClickListener, OnLoadMoreListener {
    /**
     * Status bar mode read from the title bar in initTitleBar; a value of zero or less makes it
     * set a status alpha.
     */
    protected int type = 0;
    private NestedScrollView sl_root;
    private ImageView iv_top;
    private CircleImageView iv_head_img;
    private TextView tv_circle_title;
    private TextView tv_total;
    private RecyclerView rv_circle_head;
    private TextView tv_go;
    private TextView tv_common_btn;
    private RelativeLayout rl_group_message;
    private LinearLayout ll_message;
    private TextView tv_gz;
    private TextView tv_group_btn;
    private SmartRefreshLayout sm_refresh_neighbor;
    private RecyclerView rv_neighbor_circle;
    private LinearLayout ll_empty;
    private TitleBarView toolbar;
    private NeighborCircleAdapter mNeighborCircleAdapter;
    private ImageHeadAdapter imageHeadAdapter;
    private String title;
    /**
     * Last post page loaded; load-more requests page + 1 and only a non-empty reply advances it.
     */
    private int page = 1;
    /**
     * Scroll distance in pixels over which the title bar fades in, set in initUI from 140dp.
     */
    private double mImageHeight = 0;
    private CircleMessageAdapter circleMessageAdapter;
    private RecyclerView rv_topic_message;
    /**
     * Latest chat history from the polling Timer, which replaces the whole list on each reply;
     * isCanUser renders it.
     */
    private List<IMClient.MessageCallBack.Message> messageList = new ArrayList<>();
    /**
     * Follow state from getIsAttention: -1 until circle info arrives, 0 not followed, and 1 makes
     * the follow button ask to unfollow.
     */
    private int circleState = -1;
    /**
     * Group type from the circle info: -1 blocks the chat button and follow changes; 8 opens a
     * building chat, any other value an interest chat.
     */
    private int groupType = -1;
    /**
     * Target of every request; initData overwrites it from the intent, and initNet sends nothing
     * while it is empty.
     */
    private String circleId = "";

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a16_02_circle;
    }

    @Override
    public NeighborCirclePresenter initPresenter() {
        return new NeighborCirclePresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mPresenter.attachView(this);
        initTitleBar();
        initUI();
        // A "buildingNo" event switches the screen to another circle: it reloads the info and
        // first post page, then opens that building's group chat.
        RxBus.getDefault().subscribe(this, "buildingNo", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String data) {
                circleId = data;
                isCanUser();
                initNet(1);
                IMClient.group().startBuildingNo(circleId, "");
            }
        });
        initListener();
        initData();
    }

    private void initData() {
        circleId = getIntent().getStringExtra("circleId");
        rv_neighbor_circle.setLayoutManager(new LinearLayoutManager(this));
        rv_neighbor_circle.setNestedScrollingEnabled(false);
        mNeighborCircleAdapter = new NeighborCircleAdapter(this);
        rv_neighbor_circle.setAdapter(mNeighborCircleAdapter);


        imageHeadAdapter = new ImageHeadAdapter(this);
        rv_circle_head.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_circle_head.setAdapter(imageHeadAdapter);
        // Puts an 8 px left gap before every avatar except the first, so spacing appears only
        // between items.
        rv_circle_head.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.left = 8;
                }
            }
        });


        circleMessageAdapter = new CircleMessageAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_topic_message.setLayoutManager(linearLayoutManager);
        rv_topic_message.setAdapter(circleMessageAdapter);

        // Renders the chat area at once from the still-empty message list, showing the invite text
        // until the first poll returns.
        isCanUser();

        initNet(1);
    }

    private void initListener() {
        // initListener runs after initUI, so this listener replaces the one set to this in initUI
        // and the activity's onClick never sees this button.
        tv_common_btn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // When already followed, asks for confirmation before sending the change;
                // otherwise it sends the follow request straight away.
                if (circleState == 1) {
                    cancleDialog();
                    return;
                }
                initNet(3);
            }
        });
        tv_group_btn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Does nothing until getPeopleInfo has supplied the group type.
                if (groupType == -1) {
                    return;
                }
                if (groupType == 8) {
                    IMClient.group().startBuildingNo(circleId, "");
                } else {
                    IMClient.group().startInterest(circleId, "");
                }

            }
        });
    }


    /**
     * 初始化标题
     */
    private void initTitleBar() {
        toolbar = findViewById(R.id.toolbar_neighbor_circle);
        if (toolbar == null) {
            return;
        }
        type = toolbar.getStatusBarModeType();
        if (type <= 0) {
            toolbar.setStatusAlpha(102);
        }
        toolbar.setTitleMainText("")
                .setLeftTextDrawable(R.drawable.im_activity_detail_back)
                .setOnLeftTextClickListener(new NoDoubleClickListener() {
                    @Override
                    protected void onNoDoubleClick(View v) {
                        onBackPressed();
                    }
                });
    }

    private void initUI() {
        sl_root = findViewById(R.id.sl_root);
        iv_top = findViewById(R.id.iv_top);
        iv_head_img = findViewById(R.id.iv_head_img);
        tv_circle_title = findViewById(R.id.tv_circle_title);
        tv_total = findViewById(R.id.tv_total);
        rv_circle_head = findViewById(R.id.rv_circle_head);
        tv_go = findViewById(R.id.tv_go);
        tv_common_btn = findViewById(R.id.tv_common_btn);
        rl_group_message = findViewById(R.id.rl_group_message);
        ll_message = findViewById(R.id.ll_message);
        tv_gz = findViewById(R.id.tv_gz);
        rv_topic_message = findViewById(R.id.rv_topic_message);
        tv_group_btn = findViewById(R.id.tv_group_btn);
        sm_refresh_neighbor = findViewById(R.id.sm_refresh_neighbor);
        rv_neighbor_circle = findViewById(R.id.rv_neighbor_circle);
        ll_empty = findViewById(R.id.ll_empty);

        rv_neighbor_circle.setFocusableInTouchMode(false);

        rv_neighbor_circle.requestFocus();

        // At density 3.0 this gives 420 px, so the fade finishes after 420 px of scrolling.
        mImageHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 140, getResources().getDisplayMetrics());
        sl_root.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fade the title bar in over the height of the header image
                int distance = scrollY;
                // Example with 420 px: scrollY 210 gives alpha 0.5 and opacity 127; from about 397
                // px the opacity passes 240 and the title appears.
                double alpha = distance / mImageHeight;
                if (alpha > 1) alpha = 1;
                int opacity = (int) (alpha * 255);
                toolbar.setBackgroundColor(Color.argb(opacity, 248, 248, 248));
                // Past 240 the bar is nearly opaque, so the title text and the dark back icon
                // replace the light icon.
                if (opacity > 240) {
                    toolbar.setLeftTextDrawable(R.drawable.idleshare_back_2);
                    toolbar.setTitleMainText(title);
                    toolbar.setTitleMainTextColor(Color.parseColor("#333333"));
                } else {
                    toolbar.setTitleMainText("");
                    toolbar.setLeftTextDrawable(R.drawable.im_activity_detail_back);
                }
            }
        });
        tv_go.setOnClickListener(this);
        tv_group_btn.setOnClickListener(this);
        tv_common_btn.setOnClickListener(this);

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // If the first page is still empty, further loading is switched off instead of requesting
        // page 2.
        if (mNeighborCircleAdapter.getData().size() == 0 && page == 1) {
            sm_refresh_neighbor.setEnableLoadMore(false);
            return;
        }
        initNet(2);
    }

    @Override
    public void getCircleList(NeighborTopicBean neighborTopicBean, boolean pull_refresh) {

        // Ends the load-more spinner first, so every branch below, including early returns, leaves
        // the footer idle.
        sm_refresh_neighbor.finishLoadMore();

        rv_neighbor_circle.setVisibility(View.VISIBLE);
        ll_empty.setVisibility(View.GONE);
        // A refresh replaces the list and resets page to 1; a load-more appends and advances page
        // only when posts came back.
        if (pull_refresh) {
            if (neighborTopicBean == null) return;
            // A total of zero empties the adapter, turns off load-more and swaps the list for the
            // empty view.
            if (neighborTopicBean.getTotalCount() == 0) {
                sm_refresh_neighbor.setEnableLoadMore(false);
                mNeighborCircleAdapter.clearData();
                rv_neighbor_circle.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
                return;
            }
            mNeighborCircleAdapter.setData(neighborTopicBean.getPostList());
            page = 1;
        } else {
            mNeighborCircleAdapter.addData(neighborTopicBean.getPostList());
            if (!neighborTopicBean.getPostList().isEmpty()) {
                //可以加载更多
                page++;
            } else {
                //没有更多了
                ToastUtil.showToast("没有更多数据了");
            }
        }
    }

    @Override
    public void getCircleListError(int code, String msg) {
        sm_refresh_neighbor.finishLoadMore();
        ToastUtil.showToast(msg);
    }

    @Override
    public void getPeopleInfo(NeighborCircleBean neighborCircleBean) {
        if (neighborCircleBean == null) return;
        // The same avatar path loads into both the header background and the round head image,
        // each prefixed with the server resource base URL.
        ImageLoader.loadGSImageView(NeighborCircleActivity.this, AppConfig.SERVER_RESOURCE_URL + neighborCircleBean.getCircleAvatarUri(), iv_top);
        ImageLoader.loadImageView(NeighborCircleActivity.this, AppConfig.SERVER_RESOURCE_URL + neighborCircleBean.getCircleAvatarUri(), iv_head_img);
        tv_circle_title.setText(neighborCircleBean.getCircleName());
        title = neighborCircleBean.getCircleName();
        tv_total.setText("关注 " + neighborCircleBean.getFocusNum() + "   |   话题 " + neighborCircleBean.getTalkNum());

        // Clears the member avatars before refilling, so an empty or null list hides the link to
        // the member list.
        imageHeadAdapter.clearData();
        if (neighborCircleBean.getCircleAvatarUriList() != null && !neighborCircleBean.getCircleAvatarUriList().isEmpty()) {
            imageHeadAdapter.setData(neighborCircleBean.getCircleAvatarUriList());
            tv_go.setVisibility(View.VISIBLE);
        } else {
            tv_go.setVisibility(View.GONE);
        }

        groupType = neighborCircleBean.getGroupType();

        // Stores the follow state that the follow button and initNet(3) depend on.
        circleState = neighborCircleBean.getIsAttention();
        isCanUser();

        // Any value other than 0 is shown as followed.
        if (neighborCircleBean.getIsAttention() == 0) {
            tv_common_btn.setText("关注");
        } else {
            tv_common_btn.setText("已关注");
        }


    }

    @Override
    public void getPeopleInfoError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void changeInterestGroup() {
        // After a follow change, reloads only the circle info so that circleState and the button
        // text reflect the new state.
        initNet(4);
    }

    @Override
    public void changeInterestGroupError(int code, String msg) {
        ToastUtil.showToast(msg);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // startTimer does nothing while a Timer exists, so repeated resumes never stack pollers.
        startTimer();
        if (sm_refresh_neighbor != null) {
            // Load-more is enabled again on every resume, even if an empty first page had turned
            // it off.
            sm_refresh_neighbor.setEnableLoadMore(true);
            sm_refresh_neighbor.setOnLoadMoreListener(this);
        }
    }


    private static final int POLLING_DELAY = 5;
    private Timer timer;

    private void cancelTimer() {
        if (this.timer != null) {
            this.timer.cancel();
            this.timer = null;
        }
    }

    private void startTimer() {
        // The first poll runs 200 ms after scheduling and then repeats every 5000 ms until
        // cancelTimer.
        if (this.timer == null) {
            this.timer = new Timer();
            this.timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Each poll fetches the history of the current circleId, so a circle switch
                    // through RxBus takes effect on the next tick.
                    IMClient.getInstance().getHistoryMessage(circleId, new IMClient.HistoryMessageCallBack() {
                        @Override
                        public void next(@NonNull List<IMClient.MessageCallBack.Message> list) {
                            messageList = list;
                            if (messageList.size() > 0) {
                                rv_topic_message.setVisibility(View.VISIBLE);
                                tv_gz.setVisibility(View.GONE);
                                circleMessageAdapter.setData(messageList);
                            } else {
                                rv_topic_message.setVisibility(View.GONE);
                                tv_gz.setVisibility(View.VISIBLE);
                                tv_gz.setText("进入群聊，与您的邻居聊天吧！");
                            }
                        }
                    });
                }
            }, 200, TimeUnit.SECONDS.toMillis(POLLING_DELAY));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        cancelTimer();
    }

    /**
     * Request codes: 1 loads info and page 1, 2 loads the next page, 3 changes follow state, 4
     * reloads info only, 5 reloads page 1.
     */
    public void initNet(int net) {
        // When offline, shows a toast and stops the load-more spinner so the footer does not stay
        // busy.
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当前网络不可用");
            sm_refresh_neighbor.finishLoadMore();
            return;
        }
        if (net == 1) {
            //获取邻家圈子信息
            if (!TextUtils.isEmpty(circleId)) {
                mPresenter.getPeopleInfo(circleId);
                mPresenter.getCircleTopicList(circleId, 1);
            }

        } else if (net == 2) {
            //获取更多帖子
            if (!TextUtils.isEmpty(circleId)) {
                mPresenter.getCircleTopicList(circleId, page + 1);
            }

        } else if (net == 3) {
            //更改关注状态
            if (!TextUtils.isEmpty(circleId) && groupType != -1 && circleState != -1) {
                // Passes the current state, so the presenter receives 0 to follow and 1 to
                // unfollow.
                mPresenter.changeInterestGroup(circleId, circleState, groupType);
            }
        } else if (net == 4) {
            //获取邻家圈子信息
            if (!TextUtils.isEmpty(circleId)) {
                mPresenter.getPeopleInfo(circleId);
            }
        } else if (net == 5) {
            //刷新第一页帖子
            if (!TextUtils.isEmpty(circleId)) {
                mPresenter.getCircleTopicList(circleId, 1);
            }
        }
    }

    @Override
    public void showProgress() {
        super.showProgress();
        createLoadingDialog(this.getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        finishDialog();
    }

    /**
     * Draws the chat preview from the cached messageList: the messages if there are any, otherwise
     * the invite text; the group button is always shown.
     */
    public void isCanUser() {
        if (messageList.size() > 0) {
            rv_topic_message.setVisibility(View.VISIBLE);
            tv_gz.setVisibility(View.GONE);
            circleMessageAdapter.setData(messageList);
        } else {
            rv_topic_message.setVisibility(View.GONE);
            tv_gz.setVisibility(View.VISIBLE);
            tv_gz.setText("进入群聊，与您的邻居聊天吧！");
        }
        tv_group_btn.setVisibility(View.VISIBLE);
    }

    public void sureDialog() {
        // Confirming sends the follow request through initNet(3); both choices close the dialog.
        CommomDialog dialog = new CommomDialog(this, 0, "您还未关注「" + title + "」，请关注后操作", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    initNet(3);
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

    public void cancleDialog() {
        // Confirming sends initNet(3) with circleState 1, which asks the presenter to unfollow.
        CommomDialog dialog = new CommomDialog(this, 0, "您确定取消对「" + title + "」的关注吗？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    initNet(3);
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


    @Override
    public void onClick(View v) {
        // Ignores taps that MultiClickUtil reports as repeated clicks.
        if (MultiClickUtil.isMultiClick()) {
            return;
        }
        int i = v.getId();
        // Opens the member list for this circle through ARouter, passing circleId under the same
        // key this activity reads.
        if (i == R.id.tv_go) {
            Postcard postcard = ARouter.getInstance().build("/a16/02/ui/NeighborPeopleActivity");
            postcard.withString("circleId", circleId);
            postcard.navigation();

        }

    }


    @Override
    protected void onDestroy() {
        // Stops polling and drops the RxBus subscription before the activity is torn down, so
        // neither callback reaches a destroyed screen.
        cancelTimer();
        RxBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Reports RESULT_OK to the caller and finishes through AppManager instead of the default
        // back handling.
        setResult(RESULT_OK);
        AppManager.getAppManager().finishActivity(this);
    }
}
