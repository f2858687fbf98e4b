/*
 * Shows the hometown-circle home screen: a header with the circle's avatar, name, post and view
 * counts, member avatars, hometown or group-chat buttons and a preview of recent group messages,
 * above a paged list of posts. On each resume it requests the circle's base data. That response
 * supplies folksId and the joined state, saves the state, and then requests the first page of
 * posts; load-more asks for the page after the last one kept. Post actions (comment, reply, like,
 * delete) store the touched position and a pending comment in fields, which the presenter's
 * success callbacks read to patch the list locally. For joined users a Timer polls the IM history
 * every five seconds until the screen pauses.
 */
package com.fenvovio.neighborhoodlife.a17_find_villager.a17_01_villager_home.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.AuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.CommonAuthorizedCityDialogUtils;
import com.fenvovio.baselibrary.util.IMDialog;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.EditTextDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.im.IMClient;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.bean.NewsBean;
import com.fenvovio.neighborhoodlife.a01_neighborhome_page.a01_01_home_page.view.RecycleViewDivider;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_01_villager_home.adapter.ImageHeadAdapter;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_01_villager_home.adapter.VillagerCircleAdapter;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_01_villager_home.adapter.VillagerMessageAdapter;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_01_villager_home.bean.VillagerBaseInfo;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_01_villager_home.bean.VillagerPost;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_01_villager_home.mvp.VillagerContract;
import com.fenvovio.neighborhoodlife.a17_find_villager.a17_01_villager_home.mvp.VillagerPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 老乡圈
 */
public class VillagerHomeActivity extends BaseMvpActivity<VillagerPresenter> implements VillagerContract.VillagerView, View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

    /**
     * Status bar mode read from the title bar in initTitleBar; a value of zero or less makes the
     * title bar apply a status alpha.
     */
    protected int type = 0;
    private TitleBarView titleBar;
    private SmartRefreshLayout smRefreshList;
    private RecyclerView rvList;
    private ImageView iv_villager;//老乡圈头像
    private TextView tv_villager_title;//老乡圈名称
    private TextView tv_villager_total;//老乡圈 帖子，浏览
    private RecyclerView rv_circle_head;//人员头像列表
    private TextView tv_go;//跳转至老乡列表
    private RelativeLayout rl_one;//党员服务
    private RelativeLayout rl_two;//志愿者服务
    private RelativeLayout rl_group_message;//群聊
    private LinearLayout ll_message;// 互动交流
    private TextView tv_gz;//提示文字
    private RecyclerView rv_home_message;//通讯信息列表
    private TextView tv_common_btn;//城市选择
    private TextView tv_group_btn;//群聊
    private View headerView;
    private ImageHeadAdapter imageHeadAdapter;
    private VillagerCircleAdapter villagerCircleAdapter;
    private VillagerMessageAdapter villagerMessageAdapter;
    private ImageView ivPublish;//发布帖子
    /**
     * Interval in seconds; startTimer multiplies it by 1000, so the poll period is 5000 ms.
     */
    private static final int POLLING_DELAY = 5; /*轮询消息间隔时间*/
    /**
     * Non-null only while polling is scheduled; startTimer creates it only when it is null, so
     * repeated resumes never stack two timers.
     */
    private Timer timer;
    /**
     * Latest IM history for this circle, replaced on each poll and read by isCanUser to choose
     * between the message list and the hint text.
     */
    private List<IMClient.MessageCallBack.Message> messageList = new ArrayList<>();
    private View footerView;
    private TextView ll_empty;
    /**
     * Starts from the "isChange" preference in initViews and is overwritten and saved again by
     * each base-data response.
     */
    private int villagerState;/*是否加入老乡圈 0:未加入 1：加入*/
    /**
     * Last page of posts kept in the adapter; reset to 1 on a non-empty first page and raised only
     * when a load-more page brings items.
     */
    private int page = 1;
    /**
     * Empty until the base-data response sets it; every notes request, navigation extra and IM
     * poll uses it.
     */
    private String folksId = "";
    /**
     * Adapter position of the post last commented, replied to, liked or deleted, read later by the
     * success callbacks.
     */
    private int pos = -1;
    private int retPosition = -1;
    /**
     * Pending local copy of the comment just submitted; submitComment copies its fields into the
     * post's own comment type.
     */
    private NewsBean.NewsListBean.CommentListBean mCommentListBean;
    /**
     * Which action set pos: -1 none yet, 1 a top-level comment, 2 a reply; submitComment uses it
     * to pick the index rule.
     */
    private int newsPos = -1;
    private View mView;

    /**
     * Cancels and drops the timer; nulling it matters because a cancelled java.util.Timer cannot
     * be scheduled again, and startTimer only builds a new one when the field is null.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void showProgress() {
        super.showProgress();
        // Shows the shared loading dialog with the base library's loading text; hideProgress
        // closes it with finishDialog.
        this.createLoadingDialog(getString(com.fenvovio.baselibrary.R.string.loading));

    }

    /**
     * Wires the three adapters and their listeners; it relies on initUI having already found
     * rvList, headerView, footerView, rv_circle_head and rv_home_message.
     */
    private void initData() {
        villagerCircleAdapter = new VillagerCircleAdapter(this);
        rvList.setAdapter(villagerCircleAdapter);
        // The inflated header and the empty-state footer are handed to the adapter, which places
        // them around the post rows.
        villagerCircleAdapter.setHeaderView(headerView);
        villagerCircleAdapter.setFooterView(footerView);
        // Draws a 20-pixel vertical divider in the given background color between rows.
        rvList.addItemDecoration(new RecycleViewDivider(
                this, LinearLayoutManager.VERTICAL, 20, getResources().getColor(R.color.color_f5f5f5)));
        villagerCircleAdapter.setOnItemClickListener(new VillagerCircleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, VillagerPost.NoteListBean data) {
                int noteType = data.getNoteType();//帖子类型:0:普通;1:好文推荐;2:党建活动;3:志愿活动4、H5文章
                String noteId = data.getNoteId();
                String noteTitle = data.getTitle();
                String noteHtmlUrl = data.getNoteHtmlUrl();
                // Only activity types 2 and 3 and H5 type 4 open a detail screen; types 0 and 1,
                // and any other value, fall through and do nothing.
                switch (noteType) {
                    case 2://党建活动
                    case 3://志愿者活动
                        ARouter.getInstance().build("/a17/03/PartyDetailActivity")
                                .withString("actId", noteId)
                                .navigation();
                        break;
                    case 4://H5文章
                        ARouter.getInstance()
                                .build("/a17/03/htmldetail")
                                .withString("title", noteTitle)
                                .withString("noteHtml", noteHtmlUrl)
                                .navigation();
                        break;
                    case 1://  好文推荐
                    default:
                        break;
                }
            }
        });
        villagerCircleAdapter.setOnBtnClickListener(new VillagerCircleAdapter.OnBtnClickListener() {
            @Override
            public void onBtnClick(View headview, int position, String noteId, int pos) {
//                投诉
                Postcard postcard = ARouter.getInstance().build("/g02/01/ComplaintActivity");
                postcard.withInt("source", 514);
                postcard.withString("anyId", noteId);
                postcard.navigation();
            }

            @Override
            public void onDelClick(View headview, int position, String noteId, int pos) {
//                删除
                if (!NetUtils.isConnected(VillagerHomeActivity.this)) {
                    ToastUtil.showToast("网络不可用");
                    return;
                }
                // Stored so later callbacks know which row was touched; delNote reloads the whole
                // list and does not read it.
                VillagerHomeActivity.this.pos = position;
                IMDialog.init(VillagerHomeActivity.this)
                        .setTitle("删除提醒").setMessage("确定要删除吗？")
                        .addListener(new IMDialog.Listener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    if (NetUtils.isConnected(VillagerHomeActivity.this)) {
                                        // On success the presenter's delNote callback clears the
                                        // adapter and reloads page 1.
                                        mPresenter.delNote(noteId);
                                        dialog.dismiss();
                                    } else {
                                        dialog.dismiss();
                                    }
                                }
                            }
                        });
            }

            @Override
            public void commentBtnClick(View headview, int position, String noteId, int pos) {
//                评论
                VillagerHomeActivity.this.pos = position;
                // Marks a top-level comment, so submitComment reads the post at pos - 1.
                newsPos = 1;
                openCommentDialog(noteId);
            }

            @Override
            public void likeBtnClick(View headview, int position, String noteId, int pos) {
                if (!NetUtils.isConnected(VillagerHomeActivity.this)) {
                    ToastUtil.showToast("网络不可用");
                    return;
                }
                VillagerHomeActivity.this.pos = position;
                // On success putRemarksUseful appends the current user to the admirers of the post
                // at pos - 1.
                mPresenter.putRemarksUseful(noteId);
            }

            @Override
            public void replayCommentClick(View headview, int pos, int replayVisible, String commentId, int replayPosition, String toUserId, String userName) {
//                回复评论
                VillagerHomeActivity.this.pos = pos;
                // Marks a reply, so submitComment reads the post at pos without the offset used
                // for comments.
                newsPos = 2;
                // Replying to a comment written by the current user (same stored userId) opens no
                // dialog.
                if (!toUserId.equals((String) SpUtils.get("userId", ""))) {
                    openReplayDialog(commentId, replayPosition, toUserId, userName);
                }
            }

            @Override
            public void imageClick(View view, int position, int image, List<String> data) {
                // Turns each stored relative path into a full URL by prefixing
                // SERVER_RESOURCE_URL; e.g. "a/1.jpg" becomes SERVER_RESOURCE_URL + "a/1.jpg".
                List<String> imagList = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    imagList.add(AppConfig.SERVER_RESOURCE_URL + data.get(i));
                }
                Postcard postcard = ARouter.getInstance()
                        .build("/g01/01/ImageZoomActivity");
                postcard.withStringArrayList("urls", (ArrayList<String>) imagList);
                // The zoom screen opens at the tapped image's index, while oneImageClick always
                // starts at index 0.
                postcard.withInt("position", image);
                postcard.navigation();
            }

            @Override
            public void oneImageClick(View view, int position, List<String> data) {
                List<String> imagList = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                    imagList.add(AppConfig.SERVER_RESOURCE_URL + data.get(i));
                }
                Postcard postcard = ARouter.getInstance()
                        .build("/g01/01/ImageZoomActivity");
                postcard.withStringArrayList("urls", (ArrayList<String>) imagList);
                postcard.withInt("position", 0);
                postcard.navigation();
            }
        });
        imageHeadAdapter = new ImageHeadAdapter(this);
        rv_circle_head.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_circle_head.setAdapter(imageHeadAdapter);
        // Adds an 8-pixel left gap before every avatar except the first, so avatars are spaced
        // without a leading gap.
        rv_circle_head.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildAdapterPosition(view);
                if (pos != 0) {
                    outRect.left = 8;
                }
            }
        });
        // Message preview list inside the header; its data comes from messageList via isCanUser or
        // the polling callback.
        villagerMessageAdapter = new VillagerMessageAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_home_message.setLayoutManager(linearLayoutManager);
        rv_home_message.setAdapter(villagerMessageAdapter);
    }

    /**
     * Called on every resume. The timer check uses villagerState as known right now, either from
     * the saved preference or an earlier base response; getFolksCircleBase updates the state but
     * never starts the timer itself.
     */
    private void initInfo() {
        initNet(1);
        if (villagerState == 1) {
            startTimer();
        }
        isCanUser(villagerState);
    }

    /**
     * Dispatches requests by code: 1 base data, 2 first page of posts, 5 the page after page; 3
     * and 4 send nothing. With no connection it only shows a toast.
     */
    private void initNet(int type) {
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("网络不可用");
            return;
        }
        if (type == 1) {
            mPresenter.getFolksCircleBase();
        } else if (type == 2) {
            mPresenter.getFolksNotes(folksId, 1);
        } else if (type == 3) {
        } else if (type == 4) {

        } else if (type == 5) {
            // Requests page + 1 without changing page; getFolksNotes raises it only when items
            // arrive, so after an empty page the same number is asked again. E.g. page 2 asks for
            // 3, gets nothing, stays 2 and asks for 3 next time.
            mPresenter.getFolksNotes(folksId, page + 1);
        }
    }

    private void initTitleBar() {
        // Stops quietly if the layout has no title bar, leaving the screen without a title or back
        // action.
        titleBar = (TitleBarView) findViewById(R.id.titleBar_villager_home);
        if (null == titleBar) {
            return;
        }
        type = titleBar.getStatusBarModeType();
        if (type > 0) {
            //状态栏颜色白色显示黑色字体
        } else {
            //状态栏颜色黑色显示白色字体
            titleBar.setStatusAlpha(102);
        }
        titleBar.setTitleMainText(getString(R.string.a_villager))
                .setTitleMainTextColor(Color.parseColor("#333333"))
                .setLeftTextDrawable(R.drawable.common_arrows_l)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Back closes this activity through AppManager instead of calling finish
                        // directly.
                        AppManager.getAppManager().finishActivity(VillagerHomeActivity.this);
                    }
                });
    }

    private void initUI() {
        smRefreshList = findViewById(R.id.sm_refresh_villager_list);
        rvList = findViewById(R.id.rl_villager_list);
        ivPublish = findViewById(R.id.iv_publish);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvList.setLayoutManager(linearLayoutManager);
        // Header and footer are inflated with rvList as parent but not attached, so they get
        // RecyclerView layout params and the adapter adds them itself.
        headerView = LayoutInflater.from(this).inflate(R.layout.neighborhoodlife_layout_a17_01_villager_home_head, rvList, false);
        footerView = LayoutInflater.from(this).inflate(R.layout.neighborhoodlife_layout_empty_a01, rvList, false);
        // The footer's empty-state text, shown and filled in when the first page reports zero
        // posts.
        ll_empty = footerView.findViewById(R.id.ll_empty);
        iv_villager = headerView.findViewById(R.id.iv_villager);
        tv_villager_title = headerView.findViewById(R.id.tv_villager_title);
        tv_villager_total = headerView.findViewById(R.id.tv_villager_total);
        rv_circle_head = headerView.findViewById(R.id.rv_circle_head);
        tv_go = headerView.findViewById(R.id.tv_go);
        rl_one = headerView.findViewById(R.id.rl_one);
        rl_two = headerView.findViewById(R.id.rl_two);
        rl_group_message = headerView.findViewById(R.id.rl_group_message);
        ll_message = headerView.findViewById(R.id.ll_message);
        tv_gz = headerView.findViewById(R.id.tv_gz);
        rv_home_message = headerView.findViewById(R.id.rv_home_message);
        tv_common_btn = headerView.findViewById(R.id.tv_common_btn);
        tv_group_btn = headerView.findViewById(R.id.tv_group_btn);
        rvList.setFocusableInTouchMode(false);
        rvList.requestFocus();
        // Every header button and the publish button share this activity's onClick, which tells
        // them apart by view id.
        tv_go.setOnClickListener(this);
        rl_one.setOnClickListener(this);
        rl_two.setOnClickListener(this);
        tv_common_btn.setOnClickListener(this);
        tv_group_btn.setOnClickListener(this);
        ivPublish.setOnClickListener(this);
    }

    /**
     * Comment dialog capped at 140 characters; empty text shows a toast and keeps the dialog open,
     * and without a connection the toast appears and nothing is sent.
     */
    private void openCommentDialog(String noteId) {
        new EditTextDialog.Builder(this)
                .setTitle("评论")
                .setSureText("确认")
                .setContentNum(140)
                .setOnDoneListener(new EditTextDialog.Builder.OnDoneListener() {
                    @Override
                    public void onDone(Dialog dialog, String text) {
                        if (TextUtils.isEmpty(text)) {
                            ToastUtil.showToast("评论内容不能为空");
                        } else {
                            if (!NetUtils.isConnected(VillagerHomeActivity.this)) {
                                ToastUtil.showToast("网络不可用");
                                return;
                            }
                            //  1,提交网络评论
                            mPresenter.submitComment(noteId, text);
                            //  2,刷新
                            mCommentListBean = new NewsBean.NewsListBean.CommentListBean();
                            mCommentListBean.setUserId((String) SpUtils.get("userId", ""));
                            mCommentListBean.setNickName((String) SpUtils.get("nickName", ""));
                            mCommentListBean.setContent(text);
                            dialog.dismiss();
                        }
                    }
                })
                .build().show();
    }

    /**
     * Reply dialog; userId and userName name the person replied to and are stored as the sub-user
     * on the pending copy so the appended reply shows its target.
     */
    private void openReplayDialog(String commentId, int childSize, String userId, String userName) {
        new EditTextDialog.Builder(this)
                .setTitle("回复" + userName)
                .setSureText("确认")
                .setContentNum(140)
                .setOnDoneListener(new EditTextDialog.Builder.OnDoneListener() {
                    @Override
                    public void onDone(Dialog dialog, String text) {
                        if (TextUtils.isEmpty(text)) {
                            ToastUtil.showToast("回复内容不能为空");
                        } else {
                            if (!NetUtils.isConnected(VillagerHomeActivity.this)) {
                                ToastUtil.showToast("网络不可用");
                                return;
                            }
                            //  1,刷新
                            mCommentListBean = new NewsBean.NewsListBean.CommentListBean();
                            mCommentListBean.setUserId((String) SpUtils.get("userId", ""));
                            mCommentListBean.setNickName((String) SpUtils.get("nickName", ""));
                            mCommentListBean.setContent(text);
                            mCommentListBean.setSubUserId(userId);
                            mCommentListBean.setSubUserName(userName);
                            //  2,提交网络评论
                            mPresenter.repalyComment(commentId, text, userId);
                            dialog.dismiss();
                        }
                    }
                })
                .build().show();

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The presenter is attached before any init step so every later mPresenter call has a view
        // to report to.
        mPresenter.attachView(this);
        // Defaults to 0 (not joined) when nothing was saved, so the header shows the
        // choose-hometown layout until the base data arrives.
        villagerState = (int) SpUtils.get("isChange", 0);
        initTitleBar();
        initUI();
        initData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a17_01_villager_home;
    }

    @Override
    public VillagerPresenter initPresenter() {
        return new VillagerPresenter();
    }

    //    老乡圈基础数据
    @Override
    public void getFolksCircleBase(final VillagerBaseInfo data) {
        // A null response leaves the header, folksId and state unchanged and loads no posts.
        if (data == null) {
            return;
        }
        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + data.getCircleAvatarUri(), iv_villager);
        // A joined circle (isChange not 0) gets the "我的" prefix before its name.
        tv_villager_title.setText(data.getIsChange() == 0 ? data.getCircleName() : "我的" + data.getCircleName());
        // Views go through setNum, so large counts are shown in units of ten thousand while the
        // post count is shown in full.
        tv_villager_total.setText("帖子 " + data.getNoteNum() + "   |   浏览 " + setNum(data.getScanNum()));
        // Set before initNet(2) below because the notes request needs this id.
        folksId = data.getFolksId();
        //  人员头像列表
        if (imageHeadAdapter != null && !data.getCircleAvatarUriList().isEmpty()) {
            imageHeadAdapter.setData(data.getCircleAvatarUriList());
            tv_go.setVisibility(View.VISIBLE);
        } else {
            tv_go.setVisibility(View.GONE);
        }
        villagerState = data.getIsChange();
        isCanUser(villagerState);
        // Saved so the next launch starts with this state in initViews.
        SpUtils.put("isChange", villagerState);
        initNet(2);

    }

    @Override
    public void getFolksCircleBaseError(int code, String message) {
        ToastUtil.showToast(message);
    }

    /**
     * Counts above 9999 are divided by 10000 with integer division and suffixed "w", dropping the
     * remainder: 25300 gives "2w", 9999 stays "9999".
     */
    private String setNum(long num) {
        String numStr;
        if (num > 9999) {
            numStr = String.format("%sw", (num / 10000));
        } else {
            numStr = String.format("%s", num);
        }
        return numStr;
    }

    @Override
    public void getFolksNotes(final VillagerPost data, boolean refresh) {
        // Stops the load-more spinner first, so it ends on every response, including a null first
        // page.
        smRefreshList.finishLoadMore();
        if (refresh) {
            if (data == null) {
                return;
            }
            // Zero posts disables load-more, empties the list and shows the footer's empty text;
            // onResume turns load-more on again.
            if (data.getTotalCount() == 0) {
                smRefreshList.setEnableLoadMore(false);
                villagerCircleAdapter.clearData();
                ll_empty.setVisibility(View.VISIBLE);
                ll_empty.setText("见老乡泪汪汪，来说点什么吧");
                villagerCircleAdapter.setFooterView(footerView);
            } else {
                // A non-empty first page removes the empty footer, replaces all rows and resets
                // paging to page 1.
                villagerCircleAdapter.delFooterView();
                villagerCircleAdapter.setData(data.getNoteList());
                page = 1;
            }
        } else {
            // Load-more appends; an empty page leaves page unchanged and reports that there is no
            // more data.
            villagerCircleAdapter.addData(data.getNoteList());
            if (!data.getNoteList().isEmpty()) {
                page++;
            } else {
                ToastUtil.showToast("没有更多数据了");
            }
        }
    }

    @Override
    public void getFolksNotesError(int code, String message) {
        // Stops the load-more spinner on failure as well, so it never keeps spinning.
        smRefreshList.finishLoadMore();
        ToastUtil.showToast(message);
    }

    //    用户是否已经加入老乡圈
    public void isCanUser(final int state) {
        // State 0 shows the hint and the choose-hometown button and hides the message list and
        // group button; state 1 shows the group button and either cached messages or a hint. Other
        // values change nothing.
        if (state == 0) {//未加入
            tv_gz.setVisibility(View.VISIBLE);
            tv_gz.setText("选择家乡地址，与您的老乡聊天吧");
            rv_home_message.setVisibility(View.GONE);
            tv_common_btn.setVisibility(View.VISIBLE);
            tv_common_btn.setText("选择家乡");
            tv_common_btn.setTextColor(Color.parseColor("#FF8900"));
            tv_common_btn.setBackgroundResource(R.drawable.neighborhoodlife_red_rank_shape);
            rl_group_message.setEnabled(true);
            tv_group_btn.setVisibility(View.GONE);

        } else if (state == 1) {//已加入
            if (messageList.size() > 0) {
                rv_home_message.setVisibility(View.VISIBLE);
                tv_gz.setVisibility(View.GONE);
                villagerMessageAdapter.setData(messageList);
            } else {
                rv_home_message.setVisibility(View.GONE);
                tv_gz.setVisibility(View.VISIBLE);
                tv_gz.setText("快去和您的老乡聊聊天吧！");
            }
            tv_common_btn.setVisibility(View.GONE);
            tv_group_btn.setVisibility(View.VISIBLE);
            rl_group_message.setEnabled(true);
        }
    }

    @Override
    public void onClick(View view) {
        // Repeated taps inside MultiClickUtil's window are ignored, so one tap opens one screen.
        if (MultiClickUtil.isMultiClick()) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.tv_go) {
            Postcard postcard = ARouter.getInstance().build("/a17/06/ui/VillagerPeopleActivity");
            postcard.withString("folksId", folksId);
            postcard.navigation();
        } else if (viewId == R.id.rl_one) {
            Postcard postcard1 = ARouter.getInstance().build("/a17/04/villager_list_activity");
            postcard1.withInt("noteType", 2);
            postcard1.withString("folksId", folksId);
            postcard1.navigation();
        } else if (viewId == R.id.rl_two) {
            Postcard postcard2 = ARouter.getInstance().build("/a17/04/villager_list_activity");
            postcard2.withInt("noteType", 3);
            postcard2.withString("folksId", folksId);
            postcard2.navigation();
        } else if (viewId == R.id.tv_common_btn) {
            // Only users who have not joined can open city selection; after joining this button is
            // hidden anyway.
            if(villagerState == 0){
                ARouter.getInstance().build("/a17/02/ui/SwitchCityActivity").navigation();
            }
        } else if (viewId == R.id.tv_group_btn) {
            // Opens the circle's group chat through IMClient, keyed by folksId.
            IMClient.group().startCircle(folksId, "");
        } else if (viewId == R.id.iv_publish) {//发布帖子
            // Publishing passes two dialog checks in turn; the publish screen opens only when the
            // second one calls next.
            AuthorizedDialogUtils.getInstance().unauthorizedMDialog(this, new AuthorizedDialogUtils.CallBack() {
                @Override
                public void toCall() {
                    //  查询是否有老乡圈
                    CommonAuthorizedCityDialogUtils.getInstance().create(VillagerHomeActivity.this, new CommonAuthorizedCityDialogUtils.CallBack() {
                        @Override
                        public void next() {
                            Postcard postcard = ARouter.getInstance().build("/a17/01/ui/PublishHomeActivity");
                            // noteType 1 tells the publish screen to post into this circle,
                            // together with folksId.
                            postcard.withInt("noteType", 1);//初始化发布圈子
                            postcard.withString("folksId", folksId);
                            postcard.navigation();
                        }
                    });
                }
            });
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Offline, the spinner is stopped here because initNet(5) only shows a toast and never
        // reaches getFolksNotes.
        if (!NetUtils.isConnected(this)) {
            smRefreshList.finishLoadMore();
        }
        initNet(5);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // smRefreshList is set in initUI; pull-to-refresh is turned off and load-more back on,
        // undoing a disable from an empty first page.
        if (smRefreshList != null) {
            smRefreshList.setEnableLoadMore(true);
            smRefreshList.setEnableRefresh(false);
            smRefreshList.setOnLoadMoreListener((OnLoadMoreListener) this);
            // Requests fresh base data on every resume, which in turn reloads the first page of
            // posts.
            initInfo();
        }
    }

    /**
     * The timer is cancelled whenever the screen pauses; initInfo starts it again on resume for
     * joined users.
     */
    @Override
    public void onPause() {
        super.onPause();
        cancelTimer();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reloads the first page, the same request made after base data arrives.
        initNet(2);
    }

    //启动定时任务
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
            // First poll after 200 ms, then every POLLING_DELAY * 1000 ms, until cancelTimer runs.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    IMClient.getInstance().getHistoryMessage(
                            folksId,
                            new IMClient.HistoryMessageCallBack() {
                                @Override
                                public void next(@NonNull List<IMClient.MessageCallBack.Message> historyMessage) {
                                    // Each poll replaces the cached list, so isCanUser later shows
                                    // the newest history, and the same show-list-or-hint rule as
                                    // isCanUser's joined branch is applied.
                                    messageList = historyMessage;
                                    if (messageList.size() > 0) {
                                        rv_home_message.setVisibility(View.VISIBLE);
                                        tv_gz.setVisibility(View.GONE);
                                        villagerMessageAdapter.setData(messageList);
                                    } else {
                                        rv_home_message.setVisibility(View.GONE);
                                        tv_gz.setVisibility(View.VISIBLE);
                                        tv_gz.setText("快去和您的老乡聊聊天吧！");
                                    }
                                }
                            });
                }
            }, 200, POLLING_DELAY * 1000);
        }
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // Closes the loading dialog opened in showProgress.
        this.finishDialog();
    }

    //删除
    @Override
    public void delNote() {
        // The list is cleared and page 1 requested directly, skipping initNet's connection check.
        villagerCircleAdapter.clearData();
        mPresenter.getFolksNotes(folksId, 1);
    }

    @Override
    public void delNoteError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void submitComment() {
        // Nothing is appended until a comment or reply has set newsPos. Comments use pos - 1 and
        // replies pos: a comment from position 3 lands on data index 2, a reply from pos 3 on
        // index 3.
        if (newsPos != -1) {
            if (newsPos == 1) {
                VillagerPost.NoteListBean newsBean = villagerCircleAdapter.getData().get(pos - 1);
                // The pending copy is moved into the post's own comment type; for a plain comment
                // the sub-user fields are still unset.
                VillagerPost.NoteListBean.CommentListBean commentListBean = new VillagerPost.NoteListBean.CommentListBean();
                commentListBean.setUserId(mCommentListBean.getUserId());
                commentListBean.setNickName(mCommentListBean.getNickName());
                commentListBean.setSubUserName(mCommentListBean.getSubUserName());//被回复者姓名
                commentListBean.setSubUserId(mCommentListBean.getSubUserId());//被回复者id
                commentListBean.setContent(mCommentListBean.getContent());
                newsBean.getCommentList().add(commentListBean);
                villagerCircleAdapter.notifyDataSetChanged();
            } else {
                VillagerPost.NoteListBean newsBean = villagerCircleAdapter.getData().get(pos);
                VillagerPost.NoteListBean.CommentListBean commentListBean = new VillagerPost.NoteListBean.CommentListBean();
                commentListBean.setUserId(mCommentListBean.getUserId());
                commentListBean.setNickName(mCommentListBean.getNickName());
                commentListBean.setSubUserName(mCommentListBean.getSubUserName());//被回复者姓名
                commentListBean.setSubUserId(mCommentListBean.getSubUserId());//被回复者id
                commentListBean.setContent(mCommentListBean.getContent());
                newsBean.getCommentList().add(commentListBean);
                villagerCircleAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void submitCommentError(int code, String msg) {
        // Code 2005 shows the city authorization dialog instead of the server message.
        if (code == 2005) {
            AuthorizedDialogUtils.getInstance().unAuthorizedCityDialog(VillagerHomeActivity.this);
        } else {
            ToastUtil.showToast(msg);
        }

    }

    @Override
    public void putRemarksUseful(String avatarUri) {
        // Uses the same pos - 1 index as comments: marks the post as liked and appends the current
        // user as the last admirer.
        VillagerPost.NoteListBean newsBean = villagerCircleAdapter.getData().get(pos - 1);
        newsBean.setIsClick(1);
        VillagerPost.NoteListBean.AdmireUsersBean admireUsersBean = new VillagerPost.NoteListBean.AdmireUsersBean();
        admireUsersBean.setUserId((String) SpUtils.get("userId", ""));
        // Double quotes are stripped from the returned avatar path, e.g. "\"u/1.png\"" becomes
        // u/1.png.
        admireUsersBean.setAvatarUri(avatarUri.replace("\"", ""));
        newsBean.getAdmireUsers().add(newsBean.getAdmireUsers().size(), admireUsersBean);
        newsBean.setAdmireUsers(newsBean.getAdmireUsers());
        villagerCircleAdapter.notifyDataSetChanged();
    }

    @Override
    public void putRemarksUsefulError(int code, String msg) {
        ToastUtil.showToast(msg);
    }

}
