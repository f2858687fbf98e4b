/*
 * Drives the neighborhood home screen: a banner carousel, a group-chat preview that polls recent
 * messages, a horizontal circle list, a filterable feed of posts with like, comment, reply and
 * report actions, and a title-bar menu with several prompt dialogs. Each user action calls a
 * method on mPresenter, and the presenter reports back through the view callbacks at the bottom of
 * the class. Login and verification state, the estate id and one-shot dialog flags are read from
 * SpUtils. Setup runs in a fixed order: initView builds views and listeners, and initData then
 * calls initStateData(1). After that, onResume calls initStateData(2), and pull-to-refresh, bus
 * events and returning pages call initStateData(3). The fields pos, newsPos and mCommentListBean
 * carry a pending like or comment from the click that started it to the success callback that
 * updates the list.
 */
package com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.banner.MZBannerView;
import com.fenvovio.banner.holder.MZHolderCreator;
import com.fenvovio.baselibrary.ARouterPath;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.base.BaseMvpFragment;
import com.fenvovio.baselibrary.event.RxBus;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.AppUtils;
import com.fenvovio.baselibrary.util.AuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.BadgeUtil;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.GsonUtils;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ReflectUtil;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ThreadManager;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.dialog.EditTextDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.BaseDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.OrderDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewConvertListener;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewHolder;
import com.fenvovio.baselibrary.widget.pagerecyclerview.PageIndicatorView;
import com.fenvovio.baselibrary.widget.pagerecyclerview.PagerGridLayoutManager;
import com.fenvovio.baselibrary.widget.pagerecyclerview.PagerGridSnapHelper;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.binner.BannerBean;
import com.fenvovio.im.IMClient;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.adapter.ChatRoomAdapter;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.adapter.DialogGroupAdapter;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.adapter.FilterAdapter;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.adapter.HomeMessageAdapter;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.adapter.HomePostAdapter;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.bean.ChatRoomNewBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.bean.NewsBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.bean.PushBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.bean.VersionBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.mvp.NewHomeFragmentContract;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.mvp.NewHomeFragmentPresenter;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.view.ABannerViewHolder;
import com.fenvovio.mine.util.CustomLinearLayoutManager;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.view.RecycleViewDivider;
import com.fenvovio.push.DevotePush;
import com.fenvovio.updateversion.AppDownloadManager;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The fragment is the presenter's view and also its own click, pull-to-refresh and load-more
 * listener. initPresenter supplies mPresenter through the base class, and initView attaches the
 * view to it before anything else runs.
 */
public class NeiborhoodLifeHomeNewFragment extends BaseMvpFragment<NewHomeFragmentPresenter> implements NewHomeFragmentContract.NewHomeFragmentView, View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

    /**
     * The request codes are passed to ARouter navigation so results come back to onActivityResult.
     * There, REQUEST_DETAIL_CODE triggers no action, REQUEST_PUBLISH_CODE scrolls down and
     * refreshes, and any other code with RESULT_OK (such as REQUEST_CHAT_CODE) refreshes.
     */
    private static final int REQUEST_DETAIL_CODE = 1000;
    private static final int REQUEST_PUBLISH_CODE = 2000;
    private static final int REQUEST_CHAT_CODE = 3000;

    private PageIndicatorView points;//指示器

    protected int type = 0;
    /**
     * Holds the last page of posts shown. initNet(5) asks for page + 1, getNeighborNews raises it
     * only when that page returns posts, and a refresh result resets it to 1.
     */
    private int page = 1;

    private MZBannerView mBanner;
    private TextView tv_gz;
    private TextView tv_common_btn;
    private TextView tv_group_btn;
    private TextView tv_filter;
    private TextView tv_red_msg;

    private RecyclerView rv_wrap_post;
    private RecyclerView rv_home_message;
    private HomePostAdapter homePostAdapter;
    private HomeMessageAdapter homeMessageAdapter;
    private RelativeLayout rl_group_message;

    private LinearLayout ll_home_circle;
    private LinearLayout ll_interest_group;
    private LinearLayout ll_home_question_and_answer;
    private LinearLayout ll_home_small_shop;
    private LinearLayout ll_part_job;
    private LinearLayout ll_message;
    private LinearLayout ll_empty;
    private RecyclerView rl_filter;
    private SmartRefreshLayout sm_refresh;
    private TitleBarView toolbar_neiborhoodlife_home;
    private NestedScrollView scrollView;

    private int state;//0:未登录  4：未认证  5：认证中  9：已认证
    /**
     * Non-null only while message polling is scheduled. startTimer creates it once and cancelTimer
     * cancels it and sets it back to null.
     */
    private Timer timer;
    /**
     * Each poll replaces this list with the messages returned for estateId and hands it to
     * homeMessageAdapter.
     */
    private List<IMClient.MessageCallBack.Message> messageList = new ArrayList<>();
    /**
     * Server post-type code for the current feed filter, taken from getDataPos. 0 means all types,
     * and onRefresh resets it.
     */
    private int fType = 0;
    /**
     * These are the labels shown in the filter popup. A tap stores the label's index in filterPos,
     * and getDataPos turns the label into fType. For example, index 3 "二手闲置" gives type 5.
     */
    private String[] filterData = new String[]{"全部", "随手发发", "邻里拼单", "二手闲置", "邻里微商", "邻里活动", "邻里合作", "实名投票", "赠红花"};
    /**
     * Rebuilt on every openPopupFilter call. The filter items and the bottom area both dismiss it
     * through this reference.
     */
    public static PopupWindow popupWindowFilter;
    private FilterAdapter filterAdapter;
    /**
     * Index into filterData of the selected filter label. It is passed to the filter adapter to
     * mark the choice and reset to 0 by onRefresh.
     */
    private int filterPos = 0;
    /**
     * Set from SpUtils or a push. It is read at each poll as the IM history key, used to start the
     * community group chat, and sent as targetId to the cooperation detail page.
     */
    private String estateId = "";
    private String estateName = "";
    private VersionBean mVersionBean;
    private AppDownloadManager appDownloadManager;
    /**
     * Adapter index of the post whose like or comment button was last tapped.
     * putRemarksUseful(String) and submitComment() read it to update that row once the server
     * answers.
     */
    private int pos = -1;
    private int newsPos = -1; //1.点击帖子 2.点击评论
    /**
     * The comment or reply typed in the last dialog, kept until submitComment() copies it into the
     * post at pos.
     */
    private NewsBean.NewsListBean.CommentListBean mCommentListBean;
    private ChatRoomAdapter chatRoomAdapter;
    private RecyclerView rv_chat;
    private PopupWindow dialogMenu;
    private ImageView iv_publish;
    /**
     * Set to 240 dp in pixels by initUI and used as the divisor in the scroll listener that
     * recolours the title bar.
     */
    private double mImageHeight = 0;//标题栏变色的滚动距离参照

    /**
     * JSON array of the interest groups checked in the interest dialog. initNet(7) sends it to the
     * presenter.
     */
    private String jsonString = "";
    /**
     * Filled from getPopupDataArr by getIndexChatRoom. While it is non-empty, any circle item tap
     * opens the interest dialog instead of navigating.
     */
    private List<ChatRoomNewBean.PopupDataArrBean> interestGroupList = new ArrayList<>();
    /**
     * Replaced by the dialog adapter's checked items each time the interest dialog is built. The
     * confirm button and count listener read it.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Starts true. Closing the red dialog sets it to false, so getAppVersion and the update
     * dialog's close button do not show that dialog again for this fragment.
     */
    private boolean isShow = true;

    /**
     * Polling period in seconds. startTimer multiplies it by 1000, so 5 gives a 5000 ms period.
     */
    private static final int POLLING_DELAY = 5;

    /**
     * Maps a filter label to the server type code by exact string match. Any unmatched text
     * returns 0, the same as "全部". For example, "邻里微商" returns 20 and "随手发发" returns 7, so the
     * popup index and the server code differ.
     */
    private int getDataPos(String selected) {
        if (selected.equals("全部")) {
            return 0;
        } else if (selected.equals("邻里拼单")) {
            return 1;
        } else if (selected.equals("吐槽爆料")) {
            return 2;
        } else if (selected.equals("邻里合作")) {
            return 3;
        } else if (selected.equals("邻里活动")) {
            return 4;
        } else if (selected.equals("二手闲置")) {
            return 5;
        } else if (selected.equals("邻里互助")) {
            return 6;
        } else if (selected.equals("随手发发")) {
            return 7;
        } else if (selected.equals("实名投票")) {
            return 8;
        } else if (selected.equals("赠红花")) {
            return 9;
        } else if (selected.equals("邻里微商")) {
            return 20;
        }
        return 0;
    }

    /**
     * Wires the post, message and circle lists and their click handlers. It first calls
     * initStateData(1), which reads state, scrolls to the top and starts the network load, so the
     * views from initTitleBar and initUI must already exist.
     */
    private void initData() {
        initStateData(1);
        homePostAdapter = new HomePostAdapter(getActivity());
        rv_wrap_post.setAdapter(homePostAdapter);
        //设置帖子list的间隔线
        rv_wrap_post.addItemDecoration(new RecycleViewDivider(rv_wrap_post.getContext(), LinearLayoutManager.VERTICAL, 20, getResources().getColor(R.color.color_50d7ac)));
        //设置item的点击监听事件
        homePostAdapter.setOnItemClickListener(new HomePostAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos, String id, int type) {
                if (type == 1) {//邻里拼单
                    Postcard postcard = ARouter.getInstance().build("/a01/08/ui/SpellActivity");
                    postcard.withString("newsId", id);
                    postcard.navigation(getActivity(), REQUEST_DETAIL_CODE);
                } else if (type == 2) {//吐槽爆料
                } else if (type == 3) {//邻里合作
                    Postcard postcard = ARouter.getInstance().build("/a02/05/cooperationDetail");
                    postcard.withString("cooperationId", id);
                    // The cooperation page receives both the post id and the current estateId,
                    // read from the field at tap time.
                    postcard.withString("targetId", estateId);
                    postcard.navigation(getActivity(), REQUEST_DETAIL_CODE);
                } else if (type == 4) {//邻里活动
                    Postcard postcard = ARouter.getInstance().build("/a02/04/activityDetail");
                    postcard.withString("targetId", id);
                    postcard.navigation(getActivity(), REQUEST_DETAIL_CODE);
                } else if (type == 5) {//二手闲置
                    Postcard postcard = ARouter.getInstance().build("/a01/07/ui/SecondDetailsActivity");
                    postcard.withString("newsId", id);
                    postcard.navigation(getActivity(), REQUEST_DETAIL_CODE);
                } else if (type == 6) {//邻里互助
                    Postcard postcard = ARouter.getInstance().build("/a03/09/MutualAssistanceDetailsActivity");
                    postcard.withString("topicSkillId", id);
                    postcard.navigation(getActivity(), REQUEST_DETAIL_CODE);
                } else if (type == 7) {//随手发发

                } else if (type == 8) {//实名投票
                    Postcard postcard = ARouter.getInstance().build("/a02/06/realNameVoteDetail");
                    postcard.withString("id", id);
                    postcard.navigation(getActivity(), REQUEST_DETAIL_CODE);
                } else if (type == 9) {//赠红花
                } else if (type == 20) {//邻里微商
                    Postcard postcard = ARouter.getInstance().build("/a06/04/goods_details_activity");
                    postcard.withString("simpleGoodsId", id);
                    postcard.navigation(getActivity(), REQUEST_DETAIL_CODE);
                }
            }
        });
        //设置评论、有用、举报
        homePostAdapter.setOnBtnClickListener(new HomePostAdapter.OnBtnClickListener() {
            @Override
            public void onBtnClick(View view, int pos, String id, int type) {
                if (type == 1) {//邻里拼单
                    Postcard postcard = ARouter.getInstance().build("/g02/01/ComplaintActivity");
                    postcard.withInt("source", 501);
                    postcard.withString("anyId", id);
                    postcard.navigation();
                } else if (type == 2) {//吐槽爆料
                    Postcard postcard = ARouter.getInstance().build("/g02/01/ComplaintActivity");
                    postcard.withInt("source", 502);
                    postcard.withString("anyId", id);
                    postcard.navigation();
                } else if (type == 3) {//邻里合作
                    Postcard postcard = ARouter.getInstance().build("/g02/01/ComplaintActivity");
                    postcard.withInt("source", 503);
                    postcard.withString("anyId", id);
                    postcard.navigation();
                } else if (type == 4) {//邻里活动
                    Postcard postcard = ARouter.getInstance().build("/g02/01/ComplaintActivity");
                    postcard.withInt("source", 513);
                    postcard.withString("anyId", id);
                    postcard.navigation();
                } else if (type == 5) {//二手闲置
                    Postcard postcard = ARouter.getInstance().build("/g02/01/ComplaintActivity");
                    postcard.withInt("source", 504);
                    postcard.withString("anyId", id);
                    postcard.navigation();
                } else if (type == 6) {//邻里互助
                    Postcard postcard = ARouter.getInstance().build("/g02/01/ComplaintActivity");
                    postcard.withInt("source", 505);
                    postcard.withString("anyId", id);
                    postcard.navigation();
                } else if (type == 7) {//随手发发
                    Postcard postcard = ARouter.getInstance().build("/g02/01/ComplaintActivity");
                    postcard.withInt("source", 506);
                    postcard.withString("anyId", id);
                    postcard.navigation();
                } else if (type == 8) {//实名投票
                    Postcard postcard = ARouter.getInstance().build("/g02/01/ComplaintActivity");
                    postcard.withInt("source", 507);
                    postcard.withString("anyId", id);
                    postcard.navigation();
                } else if (type == 9) {//赠红花
                    Postcard postcard = ARouter.getInstance().build("/g02/01/ComplaintActivity");
                    postcard.withInt("source", 508);
                    postcard.withString("anyId", id);
                    postcard.navigation();
                } else if (type == 20) {//邻里微商
                    Postcard postcard = ARouter.getInstance().build("/g02/01/ComplaintActivity");
                    postcard.withInt("source", 512);
                    postcard.withString("anyId", id);
                    postcard.navigation();
                }
            }

            @Override
            public void likeBtnClick(View view, int pos, String id, int type) {
                if (!NetUtils.isConnected(getActivity())) {
                    ToastUtil.showToast("网络不可用");
                    return;
                }
                NeiborhoodLifeHomeNewFragment.this.pos = pos;
                mPresenter.putRemarksUseful(id, type);
            }

            @Override
            public void commentBtnClick(View view, int pos, String id, int type) {
                NeiborhoodLifeHomeNewFragment.this.pos = pos;
                newsPos = 1;
                openCommentDialog(id, type);
            }

            @Override
            public void replayCommentClick(View view, int pos, int selectPos, String id, int type, String subId, String subName) {
                NeiborhoodLifeHomeNewFragment.this.pos = pos;
                newsPos = 2;
                //不回复自己的评论
                if (!subId.equals((String) SpUtils.get("userId", ""))) {
                    openReplayDialog(id, type, subId, subName);
                }
            }

            @Override
            public void imageClick(View view, int pos, int selectPos, List<String> list) {
                ArrayList<String> datas = new ArrayList<String>();
                for (int i = 0; i < list.size(); i++) {
                    datas.add(AppConfig.SERVER_RESOURCE_URL + list.get(i));
                }
                Postcard postcard = ARouter.getInstance().build("/g01/01/ImageZoomActivity");
                postcard.withStringArrayList("urls", datas);
                postcard.withInt("position", selectPos);
                postcard.navigation();
            }
        });
        homeMessageAdapter = new HomeMessageAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        //设置布局管理器
        rv_home_message.setLayoutManager(linearLayoutManager);
        rv_home_message.setAdapter(homeMessageAdapter);
        //监听rv_home_message点击事件
        rv_home_message.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    rl_group_message.performClick();
                }
                return false;
            }
        });

        chatRoomAdapter = new ChatRoomAdapter(getActivity());
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        rv_chat.setLayoutManager(linearLayoutManager1);
        rv_chat.setAdapter(chatRoomAdapter);
        // Spaces the horizontal circle items: the first gets 15 dp on the left, the last gets 7 dp
        // left and 15 dp right, and every other item gets 7 dp left. With a single item, position
        // 0 matches the first branch, so it gets no right margin.
        rv_chat.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                //首尾两项留出额外边距，其余项只留左间距
                int itemCount = parent.getAdapter().getItemCount();
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = ScreenUtils.dip2px(15);
                } else if (parent.getChildAdapterPosition(view) == itemCount - 1) {
                    outRect.left = ScreenUtils.dip2px(7);
                    outRect.right = ScreenUtils.dip2px(15);
                } else {
                    outRect.left = ScreenUtils.dip2px(7);
                }
            }
        });

        chatRoomAdapter.setOnItemClickListener(new ChatRoomAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos, String anyId) {
                AuthorizedDialogUtils.getInstance().unauthorizedDialog(mContext, new AuthorizedDialogUtils.CallBack() {
                    @Override
                    public void toCall() {
                        // When interest-group popup data exists, every item (even the "更多内容"
                        // entry) opens the interest picker instead of a circle.
                        if (interestGroupList.size() > 0) {
                            openInterestDialog();
                        } else {
                            // "更多内容" is the trailing item getIndexChatRoom appends. Its anyId
                            // matches this label, so it leads to the circle list while other ids
                            // open that circle for a result.
                            if ("更多内容".equals(anyId)) {
                                //跳转到我的圈子列表
                                ARouter.getInstance().build("/a16/08/chatList").navigation();
                            } else {
                                //进入圈子
                                Postcard postcard = ARouter.getInstance().build("/a16/02/ui/NeighborCircleActivity");
                                postcard.withString("circleId", anyId);
                                postcard.navigation(getActivity(), REQUEST_CHAT_CODE);
                            }
                        }
                    }
                });
            }
        });
    }

    private void initListener() {
        // Paints the title bar orange once the page scrolls and transparent at the top. Both
        // values are int over double, so any scrollY above 0 passes. For example, scrollY 1 with a
        // height of 720 px gives about 0.0014, which is above 0, so the bar turns orange.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY / mImageHeight > 0) {
                    toolbar_neiborhoodlife_home.setBackgroundColor(Color.parseColor("#ff8900"));
                } else {
                    toolbar_neiborhoodlife_home.setBackgroundColor(Color.parseColor("#00000000"));
                }
            }
        });
    }

    /**
     * Re-reads state from SpUtils and clears the launcher badge, then branches on the caller. Type
     * 1 is the first load from initData and type 2 comes from onResume. Any other value, 3 in
     * practice, is a full refresh. A state of 0 loads the public data through initNet(2). Any
     * other state shows the unread dot, starts polling and loads through initNet(1).
     */
    private void initStateData(int type) {
        //读取用户状态
        state = (int) SpUtils.get("state", 0);
        //取消角标与清除通知栏
        BadgeUtil.resetBadgeCount(BaseApplication.getInstance(), R.mipmap.ic_launcher);

        switch (type) {
            case 1:
                // This first pass does not read estateId, so the first poll may use the field's
                // default "". The timer task reads the field on each run, so it picks up the value
                // set later by onResume.
                scrollView.smoothScrollTo(0, 0);
                pushRefresh();
                isCanUser(state);
                if (state == 0) {//未登录
                    initNet(2);
                } else {
                    isMsgRed();
                    startTimer();
                    initNet(1);
                }
                break;

            // Runs on every resume. It refreshes the estate fields, header and polling without
            // scrolling, registering push handling or loading from the network. It also shows any
            // one-shot dialogs that are pending.
            case 2:
                estateId = (String) SpUtils.get("estateId", "");
                estateName = (String) SpUtils.get("estateName", "");
                isCanUser(state);
                if (state != 0) { //其他登录身份
                    isMsgRed();
                    startTimer();
                    // Both flags default to 1, so a dialog opens only when 2 has been stored. Each
                    // dialog method writes 1 back first, so each stored 2 shows its dialog once.
                    int oFlag = (int) SpUtils.get("isFlag", 1);
                    int zFlag = (int) SpUtils.get("gFlag", 1);
                    if (oFlag == 2) {//已开启申请，并申请成功，是否弹出抢单成功弹窗
                        openSuccessDialog();
                    }
                    if (zFlag == 2) {
                        openShareDialog(); //赠送红花弹窗
                    }
                }
                break;

            default://刷新
                // A full refresh combines the first-load steps with the estate and dialog steps of
                // the resume case. It loads from the network before startTimer, which does nothing
                // if polling already runs.
                scrollView.smoothScrollTo(0, 0);
                pushRefresh();
                estateId = (String) SpUtils.get("estateId", "");
                estateName = (String) SpUtils.get("estateName", "");
                isCanUser(state);
                if (state == 0) {//未登录
                    initNet(2);
                } else {
                    isMsgRed();
                    initNet(1);
                    startTimer();
                    int oFlag = (int) SpUtils.get("isFlag", 1);
                    int zFlag = (int) SpUtils.get("gFlag", 1);
                    if (oFlag == 2) {//已开启申请，并申请成功，是否弹出抢单成功弹窗
                        openSuccessDialog();
                    }
                    if (zFlag == 2) {
                        openShareDialog(); //赠送红花弹窗
                    }
                }
                break;
        }
    }


    /**
     * Inflates the right-side actions: the first icon is hidden, the message icon and the "more"
     * icon are shown. It keeps tv_red_msg for isMsgRed. The "more" icon opens the menu directly
     * rather than through onClick, so the quick-click limit in onClick does not apply to it.
     */
    private void initTitleBar(View view) {
        toolbar_neiborhoodlife_home = view.findViewById(R.id.toolbar_neiborhoodlife_home);
        getActivity().getLayoutInflater();
        LinearLayout viewGroup = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.neighborhoodlife_view_right_actions, null, false);
        ImageView iv_action1 = viewGroup.findViewById(R.id.iv_action1);
        ImageView iv_action2 = viewGroup.findViewById(R.id.iv_action2);
        ImageView iv_more = viewGroup.findViewById(R.id.iv_action3);
        tv_red_msg = viewGroup.findViewById(R.id.tv_red_msg);
        iv_action1.setImageResource(R.drawable.neighborhoodlife_home_game);
        iv_action2.setImageResource(R.drawable.neighborhoodmarket_ic_msg);
        iv_more.setImageResource(R.drawable.neighborhoodlife_home_more_jia);
        iv_action1.setVisibility(View.GONE);
        iv_action2.setVisibility(View.VISIBLE);
        iv_more.setVisibility(View.VISIBLE);
        iv_action1.setOnClickListener(this);
        iv_action2.setOnClickListener(this);
        iv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialogForFilter(iv_more);
            }
        });
        toolbar_neiborhoodlife_home.setBackgroundColor(Color.TRANSPARENT);
        // The left text is a placeholder until isCanUser replaces it with a fixed label for
        // logged-out users or with estateName.
        toolbar_neiborhoodlife_home.setLeftTextDrawable(R.drawable.neighborhoodlife_home_address)
                .setLeftText("身份未认证").setLeftTextSize(16).setLeftTextColor(Color.parseColor("#333333"))
                .addRightAction(toolbar_neiborhoodlife_home.new ViewAction(viewGroup));
    }

    /**
     * Looks up the page views and enables both pull-to-refresh and load-more. It converts the 240
     * dp title-colour reference into pixels: at density 3 that gives 720 px.
     */
    private void initUI(View view) {
        sm_refresh = view.findViewById(R.id.sm_refresh);
        scrollView = view.findViewById(R.id.scrollView);
        rv_wrap_post = view.findViewById(R.id.rv_wrap_post);
        ll_empty = view.findViewById(R.id.ll_empty);
        iv_publish = view.findViewById(R.id.iv_publish);
        sm_refresh.setEnableRefresh(true);//是否启用下拉刷新功能
        sm_refresh.setEnableLoadMore(true); //是否启用上拉加载功能

        mImageHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 240, getResources().getDisplayMetrics());
        // The post list uses CustomLinearLayoutManager with scrolling switched on. initData adds
        // the adapter and divider to the same RecyclerView.
        CustomLinearLayoutManager gridLayoutManager = new CustomLinearLayoutManager(getActivity());
        gridLayoutManager.setScrollEnabled(true);
        rv_wrap_post.setLayoutManager(gridLayoutManager);
        mBanner = view.findViewById(R.id.banner);
        rl_group_message = view.findViewById(R.id.rl_group_message);
        tv_gz = view.findViewById(R.id.tv_gz);
        tv_common_btn = view.findViewById(R.id.tv_common_btn);
        tv_group_btn = view.findViewById(R.id.tv_group_btn);
        ll_home_circle = view.findViewById(R.id.ll_home_circle);
        ll_interest_group = view.findViewById(R.id.ll_interest_group);
        ll_home_question_and_answer = view.findViewById(R.id.ll_home_question_and_answer);
        ll_home_small_shop = view.findViewById(R.id.ll_home_small_shop);
        ll_part_job = view.findViewById(R.id.ll_part_job);
        ll_message = view.findViewById(R.id.ll_message);
        rv_home_message = view.findViewById(R.id.rv_home_message);
        tv_filter = view.findViewById(R.id.tv_filter);
        rv_chat = view.findViewById(R.id.rv_chat);

        ll_home_circle.setOnClickListener(this);
        ll_interest_group.setOnClickListener(this);
        ll_home_question_and_answer.setOnClickListener(this);
        ll_home_small_shop.setOnClickListener(this);
        ll_part_job.setOnClickListener(this);
        iv_publish.setOnClickListener(this);
        rl_group_message.setOnClickListener(this);
        tv_filter.setOnClickListener(this);

        // Created here so the update dialog's confirm button can start a download without creating
        // its own manager.
        appDownloadManager = new AppDownloadManager(getActivity());
    }

    /**
     * Shows the unread dot only when msgState is stored as 2. The push handler stores 2 for unread
     * messages, and the default 1 hides the dot.
     */
    private void isMsgRed() {
        if (((int) SpUtils.get("msgState", 1) == 2)) {
            tv_red_msg.setVisibility(View.VISIBLE);
        } else {
            tv_red_msg.setVisibility(View.GONE);
        }
    }

    /**
     * Comment input is capped at 140 characters. An empty entry or no connection shows a toast and
     * returns without dismissing, so the text stays in the dialog. On success it sends the comment
     * and keeps a copy in mCommentListBean for submitComment() to insert.
     */
    private void openCommentDialog(String id, int type) {
        new EditTextDialog.Builder(getActivity())
                .setTitle("评论")
                .setContentNum(140)
                .setSureText("确认")
                .setOnDoneListener(new EditTextDialog.Builder.OnDoneListener() {
                    @Override
                    public void onDone(Dialog dialog, String content) {
                        if (TextUtils.isEmpty(content)) {
                            ToastUtil.showToast("评论内容不能为空");
                            return;
                        }
                        if (!NetUtils.isConnected(getActivity())) {
                            ToastUtil.showToast("网络不可用");
                            return;
                        }
                        mPresenter.submitComment(id, type, content);
                        mCommentListBean = new NewsBean.NewsListBean.CommentListBean();
                        mCommentListBean.setUserId((String) SpUtils.get("userId", ""));
                        mCommentListBean.setNickName((String) SpUtils.get("nickName", ""));
                        mCommentListBean.setContent(content);
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    //右上角菜单弹窗
    private void openDialogForFilter(ImageView iv_more) {
        // The menu PopupWindow is built once and reused. Only the dismiss listener and the anchor
        // handling below run on every call.
        if (dialogMenu == null) {
            dialogMenu = new PopupWindow(mContext);
            View view = View.inflate(mContext, R.layout.neighborhoodlife_a01_01_dialog_home_menu, null);
            dialogMenu.setContentView(view);
            // The popup is 139 dp wide and 142 dp tall, converted to pixels with the current
            // display metrics.
            dialogMenu.setWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 139, getResources().getDisplayMetrics()));
            dialogMenu.setHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 142, getResources().getDisplayMetrics()));
            dialogMenu.setOutsideTouchable(true);
            // The popup gets a nearly transparent colour as its background drawable. Together with
            // setOutsideTouchable(true), a tap outside it closes it.
            ColorDrawable dw = new ColorDrawable();
            dw.setColor(Color.parseColor("#01000000"));
            dialogMenu.setBackgroundDrawable(dw);

            TextView tv_code = view.findViewById(R.id.tv_code);
            TextView tv_scan = view.findViewById(R.id.tv_scan);
            TextView tv_shop_code = view.findViewById(R.id.tv_shop_code);
            TextView tv_my_code = view.findViewById(R.id.tv_my_code);

            // Invite info opens only for state 9. State 4 gets the unverified prompt, state 5 a
            // toast, and any other state, 0 included, the logged-out prompt.
            tv_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogMenu.dismiss();
                    if (state == 9) {
                        ARouter.getInstance().build("/a09/ui/InviteInfoActivity").navigation();
                    } else if (state == 4) {
                        AuthorizedDialogUtils.getInstance().unauthorizedDialog(getActivity());
                    } else if (state == 5) {
                        ToastUtil.showToast("认证中...");
                    } else {
                        AuthorizedDialogUtils.getInstance().logOutDialog(getActivity());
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
            // For a verified user with a stored shopId, this opens the shop code page. Without
            // one, applyCode decides: a non-empty code stores applyState 1 and shows the review
            // toast, an empty code stores 0 and opens showShopDialog.
            tv_shop_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogMenu.dismiss();
                    if (state == 9) {
                        String shopCode = (String) SpUtils.get("shopId", "");
                        if (!TextUtils.isEmpty(shopCode)) {
                            ARouter.getInstance().build("/a12/ui/ShopCodeActivity").navigation();
                        } else {
                            String codeId = (String) SpUtils.get("applyCode", "");
                            int applyState = TextUtils.isEmpty(codeId) ? 0 : 1;
                            SpUtils.put("applyState", applyState);
                            if (applyState == 1) {
                                ToastUtil.showToast("店铺审核中");
                            } else if (applyState == 0) {
                                showShopDialog();
                            }
                        }
                    } else if (state == 5) {
                        ToastUtil.showToast("认证中...");
                    } else if (state == 4) { //未认证
                        AuthorizedDialogUtils.getInstance().unauthorizedDialog(getActivity());
                    } else {
                        AuthorizedDialogUtils.getInstance().logOutDialog(getActivity());
                    }
                }
            });
            // Any state other than 0 may open the user's own code page, whether or not
            // verification is done.
            tv_my_code.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogMenu.dismiss();
                    if (state == 0) {
                        AuthorizedDialogUtils.getInstance().logOutDialog(getActivity());
                    } else {
                        ARouter.getInstance().build("/a13/ui/MyCodeActivity").navigation();
                    }
                }
            });
        }
        dialogMenu.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Re-enables the "more" icon 100 ms after the menu closes, posting through the
                // icon's own handler.
                iv_more.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        iv_more.setEnabled(true);
                    }
                }, 100);
            }
        });
        dialogMenu.showAsDropDown(iv_more);
        // The icon is disabled right after the menu opens and stays disabled until the delayed
        // task above runs.
        iv_more.setEnabled(false);
    }

    /**
     * Shows the interest groups in a paged grid with an indicator holding one dot per six groups.
     * For example, 13 groups give ceil(13 / 6.0) = 3 pages, 6 give 1 and an empty list gives 0.
     * Confirming sends the checked groups and closes the dialog.
     */
    private void openInterestDialog() {
        OrderDialog.init()
                .setLayoutId(R.layout.neighborhoodlife_dialog_a01_group_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseDialog dialog) {
                        View view = holder.getConvertView();
                        ImageView iv_close = view.findViewById(R.id.iv_close);
                        RecyclerView rv_group = view.findViewById(R.id.rv_group);

                        points = view.findViewById(R.id.ll_points);
                        points.initIndicator((int) Math.ceil(interestGroupList.size() / 6.0));

                        PagerGridLayoutManager gridLayoutManager = new PagerGridLayoutManager(2, 3, 1);
                        gridLayoutManager.setPageListener(new PagerGridLayoutManager.PageListener() {
                            @Override
                            public void onPageSizeChanged(int pageSize) {

                            }

                            @Override
                            public void onPageSelect(int pageIndex) {
                                // Keeps the indicator's selected dot in step with the page the
                                // snap helper settles on.
                                points.setSelectedPage(pageIndex);
                            }
                        });
                        rv_group.setLayoutManager(gridLayoutManager);
                        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
                        pageSnapHelper.attachToRecyclerView(rv_group);

                        DialogGroupAdapter dialogGroupAdapter = new DialogGroupAdapter(mContext);
                        dialogGroupAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                            @Override
                            public void onChanged() {
                                super.onChanged();
                                dialogGroupAdapter.getItemCount();
                            }
                        });
                        rv_group.setAdapter(dialogGroupAdapter);
                        dialogGroupAdapter.setData(interestGroupList);
                        TextView tv_sure = view.findViewById(R.id.tv_sure);
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        // The confirm button and the count listener both use the list taken from
                        // the adapter here, not a later copy.
                        list = dialogGroupAdapter.getCheckedItems();
                        //监听条目的集合列表改变事件
                        dialogGroupAdapter.setCountChengedListener(new DialogGroupAdapter.OnCountChengedListener() {
                            @Override
                            public void onCountChenged() {
                                if (list.size() == 0) {
                                    tv_sure.setEnabled(false);
                                    tv_sure.setTextColor(Color.parseColor("#FFFFFF"));
                                    tv_sure.setBackgroundResource(R.drawable.bg_a01_group_dialog_shape_gray);
                                } else {
                                    tv_sure.setEnabled(true);
                                    tv_sure.setTextColor(Color.parseColor("#FFFFFF"));
                                    tv_sure.setBackgroundResource(R.drawable.bg_a01_group_dialog_shape);
                                }
                            }
                        });

                        // Does nothing when no group is checked. Otherwise Gson turns the list
                        // into a JSON array, stored in jsonString. initNet(7) sends it, and the
                        // presenter's success callback changeInterestGroup() refreshes the page.
                        tv_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (list.size() == 0) {
                                    return;
                                }
                                Gson gson = new Gson();
                                jsonString = gson.toJson(list);
                                initNet(7);
                                dialog.dismiss();
                            }
                        });


                    }
                })
                .setWidth(300)
                .setHeight(430)
                .setOutCancel(false)
                .show(((FragmentActivity) mContext).getSupportFragmentManager(), "NeiborhoodLifeHomeNewFragmentDialog");
    }

    //打开筛选的弹窗
    private void openPopupFilter() {
        // Builds a new filter popup on every call. It spans the full width and reaches from the
        // title bar's bottom edge to the screen bottom. For example, a 1920 px screen with the
        // toolbar ending at 210 px gives a popup 1710 px tall.
        LinearLayout view = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.neighborhoodlife_view_filter_dialog, null);
        int[] screenSize = ScreenUtils.getScreenSize(getActivity());
        int height = screenSize[1] - toolbar_neiborhoodlife_home.getBottom();
        LinearLayout ll_bottom = view.findViewById(R.id.ll_bottom);
        TextView tv_pop_filter = view.findViewById(R.id.tv_pop_filter);
        rl_filter = view.findViewById(R.id.rl_filter);
        // The header shows the label for the current filterPos, so after onRefresh it reads "全部".
        tv_pop_filter.setText(filterData[filterPos]);
        ll_bottom.setOnClickListener(this);
        tv_pop_filter.setOnClickListener(this);
        // This listener replaces the one set two lines above, so a tap on the bottom area only
        // closes the popup.
        ll_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindowFilter.dismiss();
            }
        });
        filterAdapter = new FilterAdapter(getActivity());
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        rl_filter.setLayoutManager(manager);
        rl_filter.setAdapter(filterAdapter);
        // Saves the chosen index and maps its label to the server type. It closes the popup,
        // clears the filter button's selected look and requests page 1 of that type straight from
        // the presenter.
        filterAdapter.setOnItemClickListener(new FilterAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int pos, String name) {
                filterPos = pos;
                fType = getDataPos(filterData[pos]);
                popupWindowFilter.dismiss();
                tv_filter.setSelected(false);
                mPresenter.getNeighborNews(fType, 1);
            }
        });
        popupWindowFilter = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height);
        // With outside touches off, only the bottom area or a filter item closes the popup.
        popupWindowFilter.setOutsideTouchable(false);
        popupWindowFilter.showAsDropDown(toolbar_neiborhoodlife_home);
        popupWindowFilter.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        // The local list shadows the field. The adapter receives it with filterPos so the current
        // choice is shown.
        List<String> filterData = Arrays.asList(this.filterData);
        filterAdapter.setData(filterData, filterPos);
        filterAdapter.notifyDataSetChanged();
    }

    /**
     * The two buttons both just close the dialog. Both first set isShow to false so later version
     * checks skip it.
     */
    private void openRedDialog() {
        OrderDialog.init()
                .setLayoutId(R.layout.common_layout_new_red_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseDialog dialog) {
                        View view = holder.getConvertView();
                        ImageView iv_close = view.findViewById(R.id.iv_close);
                        TextView tv_sure = view.findViewById(R.id.tv_sure);
                        tv_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isShow = false;
                                dialog.dismiss();
                            }
                        });
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                isShow = false;
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setWidth(300)
                .setHeight(400)
                .setOutCancel(false)
                .show(getActivity().getSupportFragmentManager(), "NeiborhoodLifeHomeFragmentDialog");
    }

    /**
     * Works like openCommentDialog, and the title is "回复" followed by the target's name. It also
     * records the reply target's id and name in mCommentListBean before sending, so
     * submitComment() can show who was answered.
     */
    private void openReplayDialog(String id, int type, String subId, String userName) {
        new EditTextDialog.Builder(getActivity())
                .setTitle("回复" + userName)
                .setContentNum(140)
                .setSureText("确认")
                .setOnDoneListener(new EditTextDialog.Builder.OnDoneListener() {
                    @Override
                    public void onDone(Dialog dialog, String content) {
                        if (TextUtils.isEmpty(content)) {
                            ToastUtil.showToast("回复内容不能为空");
                            return;
                        }
                        if (!NetUtils.isConnected(getActivity())) {
                            ToastUtil.showToast("网络不可用");
                            return;
                        }
                        mCommentListBean = new NewsBean.NewsListBean.CommentListBean();
                        mCommentListBean.setUserId((String) SpUtils.get("userId", ""));
                        mCommentListBean.setNickName((String) SpUtils.get("nickName", ""));
                        mCommentListBean.setContent(content);
                        mCommentListBean.setSubUserId(subId);
                        mCommentListBean.setSubUserName(userName);
                        mPresenter.repalyComment(id, type, content, subId);
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    //赠送红花弹窗
    private void openShareDialog() {
        // Writes gFlag back to 1 before showing, so the dialog appears once per stored 2 even if
        // the fragment resumes again.
        SpUtils.put("gFlag", 1);
        OrderDialog.init()
                .setLayoutId(R.layout.neighborhoodlife_share_go_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseDialog dialog) {
                        View view = holder.getConvertView();
                        TextView tv_hint = view.findViewById(R.id.tv_hint);
                        TextView tv_online = view.findViewById(R.id.tv_online);
                        tv_online.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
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

    //抢单成功的弹窗
    private void openSuccessDialog() {
        // Resets isFlag first for the same one-shot reason. It then fills the text from the stored
        // earnings, rent and days values and offers an online or offline choice.
        SpUtils.put("isFlag", 1);
        OrderDialog.init()
                .setLayoutId(R.layout.neighborhoodlife_share_off_money)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseDialog dialog) {
                        View view = holder.getConvertView();
                        TextView tv_hint = view.findViewById(R.id.tv_hint);
                        TextView tv_rent = view.findViewById(R.id.tv_rent);
                        TextView tv_online = view.findViewById(R.id.tv_online);
                        TextView tv_offline = view.findViewById(R.id.tv_offline);
                        // CustomHtml renders the amount in a larger red font after a grey label.
                        tv_hint.setText(CustomHtml.fromHtml("<font color='#999999'>应收租金：¥ </font><font color='#FF4343'><big>" + SpUtils.get("earnings", "") + "</big></font>"));
                        tv_rent.setText("（租金：¥" + SpUtils.get("rent", "") + "/天，共" + SpUtils.get("days", 0) + "天）");
                        String orderId = (String) SpUtils.get("orderId", "");
                        tv_online.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        tv_offline.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The offline choice opens a confirmation. Its confirm button
                                // calls initNet(4), which sends the stored orderId and deposit to
                                // the presenter.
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
     * The confirm button starts the APK download and leaves the dialog open. When isMust is 1, the
     * close button exits the whole app. Otherwise it dismisses and shows the red dialog if the
     * activity was started with isRed 1 and isShow is still true.
     */
    private void openUpdateDialog(String version, String content, final String downUrl, final int isMust) {
        OrderDialog.init()
                .setLayoutId(R.layout.common_layout_update_version_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseDialog dialog) {
                        View view = holder.getConvertView();
                        ImageView iv_close = view.findViewById(R.id.iv_close);
                        TextView tv_version = view.findViewById(R.id.tv_title_version);
                        TextView tv_content = view.findViewById(R.id.tv_content_text);
                        TextView tv_sure = view.findViewById(R.id.tv_sure);
                        tv_version.setText("V" + version);
                        tv_content.setText(content);
                        tv_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The "更新中..." toast appears before the connection check, so it
                                // shows even when the download is then refused for lack of
                                // network.
                                ToastUtil.showToast("更新中...");
                                if (!NetUtils.isConnected(getActivity())) {
                                    ToastUtil.showToast("当网络不可用");
                                    return;
                                }
                                appDownloadManager.downloadApk(downUrl, "森邻");
                            }
                        });
                        iv_close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (isMust == 1) {//强制升级
                                    AppManager.getAppManager().AppExit(getActivity());
                                } else {
                                    dialog.dismiss();
                                    if (getActivity().getIntent().hasExtra("isRed") &&
                                            getActivity().getIntent().getIntExtra("isRed", 0) == 1 && isShow) {
                                        openRedDialog();
                                    }
                                }
                            }
                        });
                    }
                })
                .setWidth(300)
                .setHeight(468)
                .setOutCancel(false)
                .show(getActivity().getSupportFragmentManager(), "NeiborhoodLifeHomeFragmentDialog");
    }

    /**
     * 推送过来刷新数据
     */
    private void pushRefresh() {
        // Registers the push callback 100 ms later on ThreadManager's handler. Only the first-load
        // and refresh paths of initStateData call this.
        ThreadManager.handler().postDelayed(() -> {
            DevotePush.getInstance().registerCertCallBack((app, data) -> {
                // App "1" marks verification as done. It stores the pushed estate, sets state to
                // 9, then reloads, restarts polling and shows any pending one-shot dialogs the
                // same way the refresh path does.
                if ("1".equals(app)) {
                    PushBean pushBean = GsonUtils.parserJsonToObject(data, PushBean.class);
                    SpUtils.put("estateId", pushBean.getEstateId());
                    SpUtils.put("estateName", pushBean.getEstateName());
                    SpUtils.put("state", 9);
                    state = (int) SpUtils.get("state", 0);
                    estateId = (String) SpUtils.get("estateId", "");
                    estateName = (String) SpUtils.get("estateName", "");
                    isCanUser(state);
                    initNet(1);
                    startTimer();
                    int oFlag = (int) SpUtils.get("isFlag", 1);
                    int zFlag = (int) SpUtils.get("gFlag", 1);
                    if (oFlag == 2) {//已开启申请，并申请成功，是否弹出抢单成功弹窗
                        openSuccessDialog();
                    }
                    if (zFlag == 2) {
                        openShareDialog(); //赠送红花弹窗
                    }
                } else if ("9".equals(app)) {
                    // App "9" stores the pushed shopId and applyState 2, so the next shop code tap
                    // finds a shopId and opens the shop code page.
                    String codeId = GsonUtils.parserJsonToObject(data, PushBean.class).getShopId();
                    SpUtils.put("shopId", codeId);
                    SpUtils.put("applyState", 2);
                } else if ("10".equals(app)) {//有未读消息
                    SpUtils.put("msgState", 2);
                    isMsgRed();
                }
            });
        }, 100);

    }

    /**
     * Confirm opens the shop application page with fromType 0 and closes the dialog. Cancel only
     * closes it.
     */
    private void showShopDialog() {
        CommomDialog commomDialog = new CommomDialog(getActivity(), 0, "您还未申请开启店铺，快去申请开启吧", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    Postcard postcard = ARouter.getInstance().build("/d13/02/SubmitAuthInformationActivity");
                    postcard.withInt("fromType", 0);
                    postcard.navigation();
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });
        commomDialog.setPositiveButton("去开启");
        commomDialog.setNegativeButton("取消");
        commomDialog.setTitle("温馨提示").show();
    }


    /**
     * Schedules polling only when no timer exists, so repeated calls from initStateData and
     * pushRefresh do not stack. The first run comes after 200 ms, then one every 5000 ms. Each run
     * asks IMClient for the history of the current estateId.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    IMClient.getInstance().getHistoryMessage(estateId, new IMClient.HistoryMessageCallBack() {
                        @Override
                        public void next(@NonNull List<IMClient.MessageCallBack.Message> messages) {
                            messageList = messages;

                            // A non-empty history replaces the hint with the message list. An
                            // empty one hides the list and picks the hint by state: 4 asks for
                            // verification, 5 says review is pending, any other value invites the
                            // user to join the group chat.
                            if (messageList.size() > 0) {
                                rv_home_message.setVisibility(View.VISIBLE);
                                tv_gz.setVisibility(View.GONE);
                                homeMessageAdapter.setData(messageList);
                            } else {
                                rv_home_message.setVisibility(View.GONE);
                                tv_gz.setVisibility(View.VISIBLE);
                                if (state == 4) {//未认证
                                    tv_gz.setText("快速认证，与您的邻居聊天吧");
                                } else if (state == 5) {//认证中
                                    tv_gz.setText("认证资料已提交，请耐心等待");
                                } else {
                                    tv_gz.setText("进入群聊，与邻居聊天吧~");
                                }
                            }
                        }
                    });
                }
            }, 200, POLLING_DELAY * 1000);
        }
    }

    /**
     * A cancelled java.util.Timer cannot schedule again, so the field is cleared here and the next
     * startTimer builds a fresh one.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 按当前用户状态刷新群聊入口与标题栏，只读取字段 state
     *
     * @param state
     */
    public void isCanUser(int state) {
        if (this.state == 0) {
            tv_gz.setVisibility(View.VISIBLE);
            tv_gz.setText("快速登录，与您的邻居聊天吧！");
            rv_home_message.setVisibility(View.GONE);
            tv_common_btn.setVisibility(View.VISIBLE);
            tv_common_btn.setText("去登录");
            tv_common_btn.setTextColor(Color.parseColor("#FF8900"));
            tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape);
            rl_group_message.setEnabled(true);
            tv_group_btn.setVisibility(View.GONE);
            toolbar_neiborhoodlife_home.setLeftText("森邻社区");
        } else if (this.state == 4) {//未认证
            tv_gz.setVisibility(View.VISIBLE);
            tv_gz.setText("快速认证，与您的邻居聊天吧");
            rv_home_message.setVisibility(View.GONE);
            tv_common_btn.setVisibility(View.VISIBLE);
            tv_common_btn.setText("去认证");
            tv_common_btn.setTextColor(Color.parseColor("#FF8900"));
            tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape);
            rl_group_message.setEnabled(true);
            tv_group_btn.setVisibility(View.GONE);
            toolbar_neiborhoodlife_home.setLeftText(estateName);
        } else if (this.state == 5) {//认证中
            tv_gz.setVisibility(View.VISIBLE);
            tv_gz.setText("认证资料已提交，请耐心等待");
            rv_home_message.setVisibility(View.VISIBLE);
            tv_common_btn.setVisibility(View.VISIBLE);
            tv_common_btn.setText("认证中");
            tv_common_btn.setTextColor(Color.parseColor("#BCBCBC"));
            tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_home_gray_shape);
            tv_group_btn.setVisibility(View.GONE);
            toolbar_neiborhoodlife_home.setLeftText(estateName);
            // For state 5 the group-message row is disabled, while states 0, 4 and 9 keep it
            // enabled.
            rl_group_message.setEnabled(false);
        } else if (this.state == 9) {
            tv_gz.setVisibility(View.GONE);
            rv_home_message.setVisibility(View.VISIBLE);
            tv_common_btn.setVisibility(View.GONE);
            tv_group_btn.setVisibility(View.VISIBLE);
            toolbar_neiborhoodlife_home.setLeftText(estateName);
            rl_group_message.setEnabled(true);
        }
    }

    /**
     * On confirm, initNet(4) sends the offline payment confirmation. Either button closes the
     * dialog.
     */
    public void offMoneyDialog() {
        CommomDialog commomDialog1 = new CommomDialog(getActivity(), 0, "线下收款，代表您已收款，押金将直接退还对方，确定要选择线下收款吗？", new CommomDialog.OnCloseListener() {
            @Override
            public void onClick(Dialog dialog, boolean confirm) {
                if (confirm) {
                    initNet(4);
                    dialog.dismiss();
                } else {
                    dialog.dismiss();
                }
            }
        });
        commomDialog1.setPositiveButton("确定");
        commomDialog1.setNegativeButton("取消");
        commomDialog1.setTitle("收款提醒").show();
    }


    /**
     * Each type first checks the connection and gives up with a toast when offline. Types 1 and 2
     * send the same three requests. 5 asks for the page after page, for example page 3 gives a
     * request for 4. 6 reloads page 1 of the current filter and 7 sends jsonString.
     */
    public void initNet(int type) {
        if (!NetUtils.isConnected(mContext)) {
            ToastUtil.showToast("网络不可用");
            return;
        }
        // The installed version name goes with the version request so the server can answer
        // whether it is current.
        String version = AppUtils.getVerName(BaseApplication.getInstance());
        switch (type) {
            case 1://首次进来
                // Only the version, banner and circle requests start here. The post feed loads
                // once the banner request ends, through initNet(6) in getCarouselImage or its
                // error callback.
                mPresenter.getAppVersion(1, version);
                mPresenter.getCarouselImage(1);
                mPresenter.getIndexChatRoom();
                break;

            case 2:
                mPresenter.getAppVersion(1, version);
                mPresenter.getCarouselImage(1);
                mPresenter.getIndexChatRoom();
                break;

            case 3://刷新
                break;

            case 4://线下确认收款
                String orderId = (String) SpUtils.get("orderId", "");
                String deposit = (String) SpUtils.get("deposit", "");
                mPresenter.confirmOffMoney(orderId, deposit);
                break;

            case 5://加载更多
                mPresenter.getNeighborNews(fType, page + 1);
                break;

            case 6:
                mPresenter.getNeighborNews(fType, 1);
                break;

            case 7:
                mPresenter.changeInterestGroup(jsonString,0,9);
                break;

        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_fragment_a01_01_home_new;
    }

    @Override
    public NewHomeFragmentPresenter initPresenter() {
        return new NewHomeFragmentPresenter();
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mPresenter.attachView(this);
        // Any "buildingNo" event on RxBus runs a full refresh. onDestroy unregisters this
        // subscriber.
        RxBus.getDefault().subscribe(this, "buildingNo", new RxBus.Callback<String>() {
            @Override
            public void onEvent(String s) {
                initStateData(3);
            }
        });
        initTitleBar(view);
        initUI(view);
        state = (int) SpUtils.get("state", 0);
        initListener();
        initData();
    }

    @Override
    public void onClick(View v) {
        if (MultiClickUtil.isMultiClick())//限制快速点击
            return;
        if (dialogMenu != null && dialogMenu.isShowing()) {
            dialogMenu.dismiss();
        }
        int id = v.getId();
        if (id == R.id.iv_action1) {
            ToastUtil.showToast("开发中...");
        } else if (id == R.id.iv_action2) {
            ARouter.getInstance().build("/g06/01/messageCenter").navigation();
        } else if (id == R.id.ll_home_circle) {
            //跳转到聊天室列表
            ARouter.getInstance().build("/a15/01/ui/ConnectHomeActivity").navigation();
        } else if (id == R.id.ll_interest_group) {
            ARouter.getInstance().build("/a17/01/ui/VillagerHomeActivity").navigation();
        } else if (id == R.id.ll_home_question_and_answer) {
            ARouter.getInstance().build("/a05/01/qa_home_activity").navigation();
        } else if (id == R.id.ll_home_small_shop) {
            ARouter.getInstance().build("/a06/01/simple_goods_activity").navigation();
        } else if (id == R.id.ll_part_job) {
            ARouter.getInstance().build("/a03/15/NHPJActivity").navigation();
        } else if (id == R.id.rl_group_message) {
            // Verified users enter the community group for estateId. State 5 gets a toast, state 4
            // goes to the identity page, and any other state gets the logged-out prompt.
            if (state == 9) {
                IMClient.communityGroup().start(estateId, "");
            } else if (state == 5) {//认证中
                ToastUtil.showToast("认证中...");
            } else if (state == 4) { //未认证
                ARouter.getInstance().build("/e05/03/IdentityProblemActicity").navigation();
            } else {//退出或没登陆
                AuthorizedDialogUtils.getInstance().logOutDialog(getActivity());
            }
        } else if (id == R.id.iv_publish) {
            // Publishing goes through AuthorizedDialogUtils. The publish page opens for a result,
            // so a successful post scrolls and refreshes in onActivityResult.
            AuthorizedDialogUtils.getInstance().unauthorizedDialog(getActivity(), new AuthorizedDialogUtils.CallBack() {
                @Override
                public void toCall() {
                    ARouter.getInstance().build("/a01/02/ui/HomePulishActivity").navigation(getActivity(), REQUEST_PUBLISH_CODE);
                }
            });
        } else if (id == R.id.tv_filter) {
            openPopupFilter();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mBanner.start();
        //起始刷新
        if (sm_refresh != null) {
            sm_refresh.setEnableRefresh(true);
            sm_refresh.setEnableLoadMore(true);
            sm_refresh.setOnLoadMoreListener(this);
            sm_refresh.setOnRefreshListener(this);
            initStateData(2);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mBanner.pause();
        // The timer is cancelled in every state. onResume starts it again for every non-zero
        // state.
        cancelTimer();//停止计时
    }

    @Override
    public void onDestroy() {
        RxBus.getDefault().unregister(this);
        super.onDestroy();
        mBanner.pause();
        rv_wrap_post.clearOnScrollListeners();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        filterPos = 0;
        fType = 0;
        page = 1;
        initStateData(3);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        initNet(5);
    }

    @Override
    public void changeInterestGroup() {
        initStateData(3);
    }

    @Override
    public void putRemarksUseful(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void getNeighborNews(int code, String msg) {
        sm_refresh.finishLoadMore();//完成加载
        ToastUtil.showToast(msg);
    }

    @Override
    public void submitComment(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void changeInterestGroupError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void confirmOffMoney() {
        ToastUtil.showToast("确认归还");
    }

    @Override
    public void confirmOffMoneyError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void getAppVersion(VersionBean versionBean) {
        if (versionBean == null) {
            return;
        }
        mVersionBean = versionBean;

        int isNewVersion = versionBean.getIsNew();
        int isMust = versionBean.getIsMust();
        String downUrl = versionBean.getDownLoadUrl();
        String verName = versionBean.getAppVersion();
        String versionContent = versionBean.getVersionDesc();
        if (isNewVersion == 0) {
            openUpdateDialog(verName, versionContent, downUrl, isMust);
        } else {
            if (getActivity().getIntent().hasExtra("isRed") &&
                    getActivity().getIntent().getIntExtra("isRed", 0) == 1 && isShow) {
                openRedDialog();
            }
        }
    }

    @Override
    public void getAppVersionError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void getCarouselImage(List<BannerBean> datas) {
        if (datas == null || datas.isEmpty()) {
            //加载邻里动态
            initNet(6);
            return;
        } else {
            List<String> urls = new ArrayList<>();
            for (BannerBean bannerBean : datas) {
                urls.add(AppConfig.SERVER_RESOURCE_URL + bannerBean.getPicUri());
            }
            mBanner.setIndicatorVisible(true);
            mBanner.setIndicatorRes(R.drawable.commen_indicator_normal, R.drawable.commen_indicator_art);
            mBanner.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
                @Override
                public void onPageClick(View view, int i) {
                    // The click index is used directly on datas, so pages and the list are in the
                    // same order.
                    BannerBean bannerBean = datas.get(i);
                    int toType = bannerBean.getToType();
                    // toType 1 opens the web page with the whole bean when it has a URL. toType 2
                    // maps four known keys to native pages with ids from getParam, and any other
                    // key is looked up below. Other toType values do nothing.
                    if (toType == 1) {//1-H5
                        String url = bannerBean.getToUrl();
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        Postcard postcard = ARouter.getInstance().build("/g16/01/ui/bannerWeb");
                        postcard.withSerializable("bean", bannerBean);
                        postcard.navigation();
                    } else if (toType == 2) {//2-native
                        String toUrl = bannerBean.getToUrl();
                        if (TextUtils.isEmpty(toUrl)) {
                            return;
                        }
                        if (toUrl.equals("STORE_SHOW_INDEX")) {//店铺详情页
                            Postcard postcard = ARouter.getInstance().build("/d04/01/storeShowIndex");
                            postcard.withInt("StoreOpenGoodsManager", bannerBean.getParam().getHaveGoods());
                            postcard.withString("shopId", bannerBean.getParam().getShopId());
                            postcard.navigation();
                        } else if (toUrl.equals("VIP_CARD_DETAILS")) {//会员卡详情
                            Postcard postcard = ARouter.getInstance().build("/d01/05/vipCardDetail");
                            postcard.withString("vipCardId", bannerBean.getParam().getGoodsId());
                            postcard.navigation();
                        } else if (toUrl.equals("NEIGHBOR_SPELL")) {//邻里拼单详情
                            Postcard postcard = ARouter.getInstance().build("/a01/08/ui/SpellActivity");
                            postcard.withString("newsId", bannerBean.getParam().getGoodsId());
                            postcard.navigation();
                        } else if (toUrl.equals("PARTY_DETAILS")) {//邻里活动详情
                            Postcard postcard = ARouter.getInstance().build("/a02/04/activityDetail");
                            postcard.withString("targetId", bannerBean.getParam().getGoodsId());
                            postcard.navigation();
                        } else {
                            //按字段名从 ARouterPath 取路由
                            try {
                                // The key must equal the name of a static String field on
                                // ARouterPath. The field's value becomes the route. A missing
                                // field or a failed navigation is caught and only printed.
                                String value = (String) ReflectUtil.getStaticField(ARouterPath.class.getName(), toUrl);
                                ARouter.getInstance().build(value).navigation();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            });
            mBanner.setPages(urls, new MZHolderCreator<ABannerViewHolder>() {
                @Override
                public ABannerViewHolder createViewHolder() {
                    return new ABannerViewHolder();
                }
            });
            mBanner.start();
            //加载邻里动态
            initNet(6);
        }
    }

    @Override
    public void getCarouselImageError(int code, String msg) {
        ToastUtil.showToast(msg);
        //加载邻里动态
        initNet(6);
    }

    @Override
    public void getIndexChatRoom(ChatRoomNewBean chatRoomBean) {
        if (chatRoomBean == null || chatRoomBean.getCircleList() == null || chatRoomBean.getCircleList().isEmpty()) {
            return;
        } else {
            List<ChatRoomNewBean.CircleListBean> circleList = chatRoomBean.getCircleList();
            // Appends the "更多内容" entry to the server's list before it goes to the adapter. The
            // circle click handler matches that label to open the full circle list.
            circleList.add(new ChatRoomNewBean.CircleListBean("更多内容", "更多内容", 0L, "#F8F8F8", "", null, -1));
            chatRoomAdapter.setData(circleList);

            // Clears the previous popup data first so repeated refreshes do not add the same
            // groups twice.
            if (interestGroupList.size() > 0) {
                interestGroupList.clear();
            }
            interestGroupList.addAll(chatRoomBean.getPopupDataArr());
        }
    }


    @Override
    public void getIndexChatRoomError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void getNeighborNews(NewsBean newsBean, boolean isRefresh) {
        sm_refresh.finishRefresh();//完成刷新
        sm_refresh.finishLoadMore();//完成加载
        rv_wrap_post.setVisibility(View.VISIBLE);
        ll_empty.setVisibility(View.GONE);

        if (isRefresh) {
            if (newsBean == null) {
                return;
            }
            if (newsBean.getTotalCount() == 0) {
                sm_refresh.setEnableRefresh(false);
                homePostAdapter.clearData();
                rv_wrap_post.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
                return;
            }
            homePostAdapter.setData(newsBean.getNewsList());
            page = 1;
        } else {
            // For load-more, the new posts are appended first. page advances only when some
            // arrived, so an empty page is asked for again next time.
            homePostAdapter.addData(newsBean.getNewsList());
            if (newsBean.getNewsList().isEmpty()) {
                ToastUtil.showToast("没有更多数据了");
            } else {
                page = page + 1;
            }
        }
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

    @Override
    public void putRemarksUseful(String icon) {
        //点赞
        NewsBean.NewsListBean newsListBean = homePostAdapter.getData().get(pos);
        newsListBean.setIsClick(1);//1-点赞过
        NewsBean.NewsListBean.AdmireUsersBean admireUsersBean = new NewsBean.NewsListBean.AdmireUsersBean();
        admireUsersBean.setUserId((String) SpUtils.get("userId", ""));
        String replace = icon.replace("\"", "");
        admireUsersBean.setAvatarUri(replace);
        newsListBean.getAdmireUsers().add(newsListBean.getAdmireUsers().size(), admireUsersBean);
        newsListBean.setAdmireUsers(newsListBean.getAdmireUsers());
        homePostAdapter.notifyDataSetChanged();
    }

    @Override
    public void submitComment() {
        if (newsPos == -1) {
            return;
        } else if (newsPos == 1) {
            NewsBean.NewsListBean newsListBean = homePostAdapter.getData().get(pos);
            NewsBean.NewsListBean.CommentListBean commentListBean = new NewsBean.NewsListBean.CommentListBean();
            commentListBean.setUserId(mCommentListBean.getUserId());
            commentListBean.setNickName(mCommentListBean.getNickName());
            commentListBean.setSubUserName(mCommentListBean.getSubUserName());
            commentListBean.setSubUserId(mCommentListBean.getSubUserId());
            commentListBean.setContent(mCommentListBean.getContent());
            newsListBean.getCommentList().add(commentListBean);
            homePostAdapter.notifyDataSetChanged();
        } else {
            NewsBean.NewsListBean newsListBean = homePostAdapter.getData().get(pos);
            NewsBean.NewsListBean.CommentListBean commentListBean = new NewsBean.NewsListBean.CommentListBean();
            commentListBean.setUserId(mCommentListBean.getUserId());
            commentListBean.setNickName(mCommentListBean.getNickName());
            commentListBean.setSubUserName(mCommentListBean.getSubUserName());
            commentListBean.setSubUserId(mCommentListBean.getSubUserId());
            commentListBean.setContent(mCommentListBean.getContent());
            newsListBean.getCommentList().add(commentListBean);
            homePostAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_DETAIL_CODE) {
            } else if (requestCode == REQUEST_PUBLISH_CODE) {
                scrollView.scrollTo(0, ScreenUtils.dip2px(600));
                initStateData(3);
            } else {
                initStateData(3);
            }
        }
    }
}
