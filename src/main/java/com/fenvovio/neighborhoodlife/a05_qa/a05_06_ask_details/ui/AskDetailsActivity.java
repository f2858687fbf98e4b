/*
 * Shows one question-and-answer thread: the question with its images, a best answer pinned in a
 * list header, and a paged list of other answers below, with actions to answer, follow up, vote,
 * adopt, collect and report. Loading starts in initViews, which reads qaId from the intent and
 * asks the presenter for the details. backQADetails fills the header, then resets paging and
 * requests page 1 of the answers, which backAnswerList merges into answerBeanList. The callbacks
 * for answering, following up, adopting and voting each reload the details, so the screen
 * refreshes through that same chain. The best-answer block is folded after layout unless the user
 * has already expanded it, and finish hands the latest reply count back to the caller.
 */
package com.fenvovio.neighborhoodlife.a05_qa.a05_06_ask_details.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.image.ImageLoader;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedImageView;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.dialog.EditTextDialog;
import com.fenvovio.baselibrary.widget.divider.HorizontalDividerItemDecoration;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g04_gallery.g04_01_choose_photo.view.GridSpacingItemDecoration;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.util.message.NeighborhoodWikiMessageContent;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a05_qa.a05_06_ask_details.adapter.AskCommentAdapter;
import com.fenvovio.neighborhoodlife.a05_qa.a05_06_ask_details.adapter.AskImageAdapter;
import com.fenvovio.neighborhoodlife.a05_qa.a05_06_ask_details.adapter.CommentReplayAdapter;
import com.fenvovio.neighborhoodlife.a05_qa.a05_06_ask_details.bean.AnswerListBean;
import com.fenvovio.neighborhoodlife.a05_qa.a05_06_ask_details.bean.AskDetailsBean;
import com.fenvovio.neighborhoodlife.a05_qa.a05_06_ask_details.mvp.AskDetailsContract;
import com.fenvovio.neighborhoodlife.a05_qa.a05_06_ask_details.mvp.AskDetailsPresenter;
import com.fenvovio.share.ShareJsonUtils;
import com.fenvovio.share.ShareViewDialog;
import com.fenvovio.share.bean.LocalShare;
import com.fenvovio.share.bean.PlatformShare;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 问答详情
 */
public class AskDetailsActivity extends BaseMvpActivity<AskDetailsPresenter> implements AskCommentAdapter.OnItemBtnClick, AskDetailsContract.AskDetailsView, View.OnClickListener, AskImageAdapter.OnItemClickListener {
    /**
     * Height limit for the best-answer block; multi clamps the block to this when its measured
     * height is larger.
     */
    private static final int FOLD_HEIGHT = ScreenUtils.dip2px(300);
    private TitleBarView titleBar;
    private RecyclerView recAskComment;
    private SmartRefreshLayout refreshAskComment;

    //header布局里的views
    private View headerView;
    /**
     * Shown only while the best-answer block is folded; tapping it restores the full measured
     * height.
     */
    private TextView btnLookMore;//查看更多
    /**
     * 最佳答案布局折叠（高度》300dp）展开高度
     */
    private int layoutHeight = 0;

    private TextView tvAskTitle;//问答标题
    private TextView tvAskFlowerNum;//问答红花数量
    private TextView tvAskUsefulNum;//认为有用(*)人数量
    private TextView tvAskAnswerNum;//回答人数

    private RoundedImageView imgAskHeader;//头像
    private TextView tvUserInfo;//用户/楼栋号
    private TextView tvAskTime;//提问时间
    private TextView tvAskDescribe;//问答描述

    private ImageView imgAskImageJustOne;//问答图
    private RecyclerView recAskImage;//图片列表

    private LinearLayout llBestAnswer;

    private TextView tvAnswerNum;//回复数量
    private RoundedImageView imgAskHeaderBest;//最佳回复头像
    private TextView tvUserInfoBest;//最佳回复用户楼栋信息
    private TextView tvAskTimeBest;//最佳回复时间
    private TextView tvAskAnswerContentBest;//最佳回复内容
    private RecyclerView recAskAgainBest;//最佳回复追问回复列表
    private TextView tvAnswerUselessBest;//无用
    private TextView tvAnswerUsefulBest;//有用
    private TextView btnAskAgainBest;
    private TextView btnAnswerAgainBest;
    private TextView btnAdoptAnswerBest;
    /**
     * Adapter for the answer list; it is built with headerView, so the question and best answer
     * scroll together with the answers.
     */
    private AskCommentAdapter askCommentAdapter;

    private AskImageAdapter askImageAdapter;

    private String qaId;//问答id
    /**
     * Status bar mode read from the title bar; values of 0 or below make initTitleBar apply a
     * partial status-bar alpha.
     */
    private int type = 0;//状态栏模式
    /**
     * Current answer page. It is reset to 1 on each details reload, and the load-more listener
     * increments it before requesting.
     */
    private int page = 1;

    /**
     * Accumulated answers across pages. onItemBtnClick and the follow-up dialog index into it with
     * the adapter position.
     */
    private List<AnswerListBean.AnswerBean> answerBeanList = new ArrayList<>();
    private boolean isMyself = false;
    /**
     * True when the details contain at least one reply. replyList.get(0) is then treated as the
     * best answer, and the count label reads "other answers" instead of "related answers".
     */
    private boolean isHasBest = false;
    /**
     * Set by both click handlers: true for header clicks and false for answer-row clicks.
     */
    private boolean isBestOpea = false;//是否是最佳回复操作
    private FrameLayout btnAnswerThis;
    private LinearLayout ll_again;
    /**
     * Reply count from the latest details response; finish returns it to the caller under
     * "replyNum".
     */
    private int replyNum;//回复数量
    /**
     * Latest details response. It stays null until the first backQADetails, which is why the
     * header click handlers check it first.
     */
    private AskDetailsBean askDetailsBean;
    /**
     * Becomes true once the user expands the best answer. Later reloads then skip refolding, so
     * the block stays open.
     */
    private boolean isShowed = false;

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_ask_details;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = findViewById(R.id.titleBar);
        recAskComment = findViewById(R.id.recAskComment);
        refreshAskComment = findViewById(R.id.refreshAskComment);
        btnAnswerThis = findViewById(R.id.btnAnswerThis);
        btnAnswerThis.setOnClickListener(this);
        // initData needs the views bound above: it uses recAskComment and refreshAskComment, and
        // its first call to initTitleBar uses titleBar.
        initData();
    }

    private void initData() {
        initTitleBar();
        // The question id comes only from the "qaId" intent extra. It is used by every presenter
        // request on this screen.
        qaId = getIntent().getStringExtra("qaId");

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recAskComment.setLayoutManager(layoutManager);

        // The header is inflated with the RecyclerView as parent for layout params, but it is not
        // attached (false). The adapter places it itself.
        headerView = LayoutInflater.from(this).inflate(R.layout.neighborhoodlife_layout_header_ask_details, recAskComment, false);
        // Must run before the adapter is built, because the header's child views and
        // askImageAdapter are looked up and wired here.
        initHeaderViews();

        HorizontalDividerItemDecoration horizontalDividerItemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_efefef)
                .sizeResId(R.dimen.dp_10)
                .build();
        recAskComment.addItemDecoration(horizontalDividerItemDecoration);

        askCommentAdapter = new AskCommentAdapter(this, headerView);
        askCommentAdapter.setOnItemBtnClick(this);
        recAskComment.setAdapter(askCommentAdapter);

        refreshAskComment.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so backAnswerList sees page > 1 and
                // appends instead of clearing.
                page++;
                mPresenter.getAnswerList(qaId, page);
            }
        });

        // Kicks off the load chain: details first, and then the answer list is requested from
        // backQADetails.
        mPresenter.getQADetails(qaId);
    }

    private void initHeaderViews() {
        // The best-answer views below share ids with the answer-row layout (btnAskAgain,
        // tvAnswerUseful and others). Clicks on them in the header arrive at onClick, while the
        // same ids in rows arrive via onItemBtnClick.
        btnLookMore = headerView.findViewById(R.id.btnLookMore);

        tvAskTitle = headerView.findViewById(R.id.tvAskTitleDetails);
        tvAskFlowerNum = headerView.findViewById(R.id.tvAskFlowerNumDetails);
        tvAskUsefulNum = headerView.findViewById(R.id.tvAskUsefulNumDetails);
        tvAskAnswerNum = headerView.findViewById(R.id.tvAskAnswerNumDetails);

        imgAskHeader = headerView.findViewById(R.id.imgAskHeaderDetails);
        tvUserInfo = headerView.findViewById(R.id.tvUserInfoDetails);
        tvAskTime = headerView.findViewById(R.id.tvAskTimeDetails);
        tvAskDescribe = headerView.findViewById(R.id.tvAskDescribeDetails);

        imgAskImageJustOne = headerView.findViewById(R.id.imgAskImageJustOneDetails);
        llBestAnswer = headerView.findViewById(R.id.llBestAnswer);
        recAskImage = headerView.findViewById(R.id.recAskImageDetails);

        tvAnswerNum = headerView.findViewById(R.id.tvAnswerNum);
        imgAskHeaderBest = headerView.findViewById(R.id.imgAskHeader);
        tvUserInfoBest = headerView.findViewById(R.id.tvUserInfo);
        tvAskTimeBest = headerView.findViewById(R.id.tvAskTime);
        tvAskAnswerContentBest = headerView.findViewById(R.id.tvAskAnswerContent);
        recAskAgainBest = headerView.findViewById(R.id.recAskAgain);
        tvAnswerUselessBest = headerView.findViewById(R.id.tvAnswerUseless);
        tvAnswerUsefulBest = headerView.findViewById(R.id.tvAnswerUseful);
        btnAskAgainBest = headerView.findViewById(R.id.btnAskAgain);
        btnAnswerAgainBest = headerView.findViewById(R.id.btnAnswerAgain);
        btnAdoptAnswerBest = headerView.findViewById(R.id.btnAdoptAnswer);
        ll_again = headerView.findViewById(R.id.ll_again);

        // Each header button routes to this activity's onClick, which tells them apart by view id.
        btnLookMore.setOnClickListener(this);
        btnAskAgainBest.setOnClickListener(this);
        btnAnswerAgainBest.setOnClickListener(this);
        tvAnswerUselessBest.setOnClickListener(this);
        tvAnswerUsefulBest.setOnClickListener(this);
        imgAskImageJustOne.setOnClickListener(this);

        // Multiple question images are shown in a 3-column grid with 5 dp spacing. A single image
        // uses imgAskImageJustOne instead.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recAskImage.setLayoutManager(gridLayoutManager);
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(3, ScreenUtils.dip2px(5), false);
        recAskImage.addItemDecoration(gridSpacingItemDecoration);
        askImageAdapter = new AskImageAdapter(this);
        recAskImage.setAdapter(askImageAdapter);

        askImageAdapter.setOnItemClickListener(this);
    }

    /**
     * 初始化头部
     */
    private void initTitleBar() {
        // The title bar is optional in the layout; without it no back or menu handlers are
        // installed.
        if (titleBar == null) return;
        //获取状态栏模式
        type = titleBar.getStatusBarModeType();
        if (type <= 0) {
            //非全透模式下设置状态栏透明度
            titleBar.setStatusAlpha(102);
        }
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the overridden finish, so the reply count is still returned when
                // leaving via the title bar.
                finish();
            }
        });
        titleBar.setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomMenu();
            }
        });
    }

    /**
     * Folds the best-answer block when it is too tall. post defers the check until after layout,
     * because getHeight is 0 before the view is measured.
     */
    private void multi() {
        llBestAnswer.post(new Runnable() {
            @Override
            public void run() {
                layoutHeight = llBestAnswer.getHeight();
                // For example, a measured height of 1200 px against a limit of 900 px stores 1200
                // in layoutHeight and clamps the view to 900. A height at or below the limit
                // leaves the block as it is.
                if (layoutHeight > FOLD_HEIGHT) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llBestAnswer.getLayoutParams();
                    layoutParams.height = FOLD_HEIGHT;
                    llBestAnswer.setLayoutParams(layoutParams);

                    btnLookMore.setVisibility(View.VISIBLE);
                    // The follow-up section is hidden while folded and shown again when "look
                    // more" is clicked.
                    ll_again.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Opens the answer dialog. The type value picks the target: 0 answers the question; 1 and 3
     * post a follow-up on the answer at position in answerBeanList; 2 and 4 post on the best
     * answer, replyList.get(0). The position is only read for types 1 and 3.
     */
    private void openEdittextDialog(final int type, final int position) {
        new EditTextDialog.Builder(this)
                .setTitle("我要回答")
                .setSureText("发布")
                .setOnDoneListener(new EditTextDialog.Builder.OnDoneListener() {
                    @Override
                    public void onDone(Dialog dialog, String text) {
                        // Empty input returns before dismiss, so the dialog stays open and nothing
                        // is sent.
                        if (TextUtils.isEmpty(text)) {
                            return;
                        }
                        if (type == 0) {
                            mPresenter.answerThisQuestion(qaId, text);
                        } else if (type == 1) {
                            mPresenter.askAgain(answerBeanList.get(position).replyId, answerBeanList.get(position).replyUserId, text);
                        } else if (type == 2) {
                            mPresenter.askAgain(askDetailsBean.replyList.get(0).replyId, askDetailsBean.replyList.get(0).replyUserId, text);
                        } else if (type == 3) {
                            mPresenter.askAgain(answerBeanList.get(position).replyId, answerBeanList.get(position).replyUserId, text);
                        } else if (type == 4) {
                            mPresenter.askAgain(askDetailsBean.replyList.get(0).replyId, askDetailsBean.replyList.get(0).replyUserId, text);
                        }
                        dialog.dismiss();
                    }
                }).build().show();
    }

    /**
     * Fills the best-answer header from replyList.get(0); backQADetails calls it only after
     * checking that the list is not empty.
     */
    private void setBestAnswer() {
        if (!askDetailsBean.replyList.get(0).askList.isEmpty()) {
            recAskAgainBest.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recAskAgainBest.setLayoutManager(layoutManager);
            // getItemDecorationAt throws IndexOutOfBoundsException when no decoration is attached
            // yet. The divider is therefore added only on the first fill, and repeated refreshes
            // do not stack dividers.
            try {
                recAskAgainBest.getItemDecorationAt(0);
            } catch (IndexOutOfBoundsException e) {
                HorizontalDividerItemDecoration horizontalDividerItemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                        .sizeResId(R.dimen.dp_5)
                        .colorResId(R.color.color_f7f7f7)
                        .build();
                recAskAgainBest.addItemDecoration(horizontalDividerItemDecoration);
            }

            // A new adapter is created on each refresh from the current follow-up list, instead of
            // updating an old one.
            CommentReplayAdapter commentReplayAdapter = new CommentReplayAdapter(this, askDetailsBean.replyList.get(0).askList);
            recAskAgainBest.setAdapter(commentReplayAdapter);
        } else {
            recAskAgainBest.setVisibility(View.GONE);
        }

        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + askDetailsBean.replyList.get(0).avatarUri, imgAskHeaderBest);
        tvUserInfoBest.setText(askDetailsBean.replyList.get(0).nickName + "/" + askDetailsBean.replyList.get(0).building);
        // replyTime holds epoch text. Long.valueOf throws NumberFormatException if it is not
        // numeric.
        tvAskTimeBest.setText(DateFormatUtil.parse(Long.valueOf(askDetailsBean.replyList.get(0).replyTime)));
        tvAskAnswerContentBest.setText(askDetailsBean.replyList.get(0).content);
        tvAnswerUsefulBest.setText("有用(" + askDetailsBean.replyList.get(0).okNum + ")");
        tvAnswerUselessBest.setText("无用(" + askDetailsBean.replyList.get(0).ngNum + ")");

        // The adopt button never appears on the best answer itself.
        btnAdoptAnswerBest.setVisibility(View.GONE);
        // The question's author can follow up on the best answer. Otherwise only the best answer's
        // own author, matched against the stored "userId", gets the answer-again button.
        if (isMyself) {
            btnAskAgainBest.setVisibility(View.VISIBLE);
            btnAnswerAgainBest.setVisibility(View.GONE);
        } else {
            btnAskAgainBest.setVisibility(View.GONE);
            if (askDetailsBean.replyList.get(0).replyUserId.equals(SpUtils.get("userId", ""))) {
                btnAnswerAgainBest.setVisibility(View.VISIBLE);
            } else {
                btnAnswerAgainBest.setVisibility(View.GONE);
            }
        }

        showUsefulState();
    }

    /**
     * 分享
     */
    private void share() {
        // Nothing is shared until details have loaded, since every shared field comes from
        // askDetailsBean.
        if (askDetailsBean == null) return;
        NeighborhoodWikiMessageContent content = new NeighborhoodWikiMessageContent();
        content.setId(qaId);
        content.setTitle(askDetailsBean.title);
        content.setDes(askDetailsBean.text);
        content.setFromTargetName(askDetailsBean.nickName);
        //本地分享
        LocalShare localShare = new LocalShare();
        localShare.setDes(askDetailsBean.title);
        localShare.setResImage(true);
        localShare.setImageIdRes(R.drawable.neighborhoodlife_icon_wenwen_big);
        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_NEIGHBORHOOD_WIKI);
        localShare.setMessageContent(content);
        //网络分享
        PlatformShare platformShare = new PlatformShare();
        platformShare.setLocalImage(true);
        platformShare.setPlatformImageRes(R.drawable.neighborhoodlife_icon_wenwen_big);
        platformShare.setPlatformText(askDetailsBean.title);
        platformShare.setPlatformUrlDes(askDetailsBean.title);
        platformShare.setPlatformUrlTitle(askDetailsBean.title);
        platformShare.setPlatformUrl(ShareJsonUtils.getInstance().setType(106).setObjId(qaId)
                .put("qaId", qaId).builder());

        new ShareViewDialog()
                .setLocalShare(localShare)
                .setPlatformShare(platformShare)
                .show(this);
    }

    /**
     * Builds the title-bar menu: "collect" saves the question through the presenter, and "report"
     * opens the complaint screen with qaId as the target id.
     */
    private void showBottomMenu() {
        BottomDialog.Builder builder = new BottomDialog.Builder(this);
        (isMyself ? null : builder.addOption("收藏", Color.BLACK, new BottomDialog.OnOptionClickListener() {
            @Override
            public void onOptionClick() {
                mPresenter.addMyCollect(3, qaId);
            }
        }).addOption("举报", Color.BLACK, new BottomDialog.OnOptionClickListener() {
            @Override
            public void onOptionClick() {
                Postcard postcard = ARouter.getInstance().build("/g02/01/ComplaintActivity");
                postcard.withInt("source", 511);
                postcard.withString("anyId", qaId);
                postcard.navigation();
            }
        })
                .create()).show();
    }

    /**
     * Sets the best answer's vote buttons from server state. When isClick is 0, both buttons are
     * enabled and shown in the off style. Otherwise both are disabled, and myPoint selects which
     * one is highlighted: 1 highlights "useful", any other value highlights "useless".
     */
    private void showUsefulState() {
        //根据 有用/无用 点击状态初始化按钮：isClick 为 0 表示未点击，myPoint 为 1 表示有用
        if (askDetailsBean.replyList.get(0).isClick == 0) {
            tvAnswerUsefulBest.setClickable(true);
            tvAnswerUselessBest.setClickable(true);
            tvAnswerUsefulBest.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
            tvAnswerUsefulBest.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.neighborhoodlife_icon_useful_off), null, null, null);
            tvAnswerUselessBest.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
            tvAnswerUselessBest.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.neighborhoodlife_icon_useless_off), null, null, null);
        } else {
            tvAnswerUsefulBest.setClickable(false);
            tvAnswerUselessBest.setClickable(false);
            if (askDetailsBean.replyList.get(0).myPoint == 1) {
                tvAnswerUsefulBest.setTextColor(ContextCompat.getColor(this, R.color.color_ff8900));
                tvAnswerUsefulBest.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.neighborhoodlife_icon_useful_on), null, null, null);
                tvAnswerUselessBest.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
                tvAnswerUselessBest.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.neighborhoodlife_icon_useless_off), null, null, null);
            } else {
                tvAnswerUsefulBest.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
                tvAnswerUsefulBest.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.neighborhoodlife_icon_useful_off), null, null, null);
                tvAnswerUselessBest.setTextColor(ContextCompat.getColor(this, R.color.color_ff8900));
                tvAnswerUselessBest.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.neighborhoodlife_icon_useless_on), null, null, null);
            }
        }
    }

    @Override
    public void finish() {
        // The result is always RESULT_OK with the latest replyNum, whether finish is reached from
        // the title bar or from a back press.
        Intent intent = new Intent();
        intent.putExtra("replyNum", replyNum);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    @Override
    public AskDetailsPresenter initPresenter() {
        return new AskDetailsPresenter();
    }

    /**
     * Called for the first load and after every action that reloads details, so it resets the
     * whole header each time.
     */
    @Override
    public void backQADetails(AskDetailsBean askDetailsBean) {
        this.askDetailsBean = askDetailsBean;
        // Compares the question author with the stored "userId" to decide which author-only
        // controls to show.
        isMyself = askDetailsBean.userId.equals(SpUtils.get("userId", ""));
        tvAskTitle.setText(askDetailsBean.title);
        tvAskFlowerNum.setText(askDetailsBean.redFlowerSum + "");
        tvAskUsefulNum.setText(askDetailsBean.okNum + "人觉得有用");
        tvAskAnswerNum.setText(askDetailsBean.replyNum + "人回答");
        replyNum = askDetailsBean.replyNum;

        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + askDetailsBean.avatarUri, imgAskHeader);
        tvUserInfo.setText(askDetailsBean.nickName + "/" + askDetailsBean.building);
        tvAskTime.setText(DateFormatUtil.parse(Long.valueOf(askDetailsBean.createTime)));
        tvAskDescribe.setText(askDetailsBean.text);

        // An empty replyList hides the best-answer block; otherwise its first reply is shown as
        // the best answer.
        if (askDetailsBean.replyList.isEmpty()) {
            llBestAnswer.setVisibility(View.GONE);
            isHasBest = false;
        } else {
            llBestAnswer.setVisibility(View.VISIBLE);
            isHasBest = true;
            setBestAnswer();

        }

        // The question's author cannot answer their own question, so the answer button and
        // title-bar item 5 are hidden for them.
        if (isMyself) {
            btnAnswerThis.setVisibility(View.GONE);
            titleBar.getTextView(5).setVisibility(View.GONE);
        } else {
            btnAnswerThis.setVisibility(View.VISIBLE);
            titleBar.getTextView(5).setVisibility(View.VISIBLE);
        }

        // One image is shown large. Two or more go to the 3-column grid, and none hides both
        // views.
        if (askDetailsBean.picUriList.size() == 1) {
            imgAskImageJustOne.setVisibility(View.VISIBLE);
            recAskImage.setVisibility(View.GONE);
            ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + askDetailsBean.picUriList.get(0), imgAskImageJustOne);
        } else if (askDetailsBean.picUriList.size() > 1) {
            imgAskImageJustOne.setVisibility(View.GONE);
            recAskImage.setVisibility(View.VISIBLE);
            askImageAdapter.setData(askDetailsBean.picUriList);
        } else {
            imgAskImageJustOne.setVisibility(View.GONE);
            recAskImage.setVisibility(View.GONE);
        }

        // The height is reset to WRAP_CONTENT so multi measures the natural height of the
        // refreshed content and not the earlier folded height.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llBestAnswer.getLayoutParams();
        layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        llBestAnswer.setLayoutParams(layoutParams);
        // Once the user has expanded the block, isShowed stays true and reloads leave it open, but
        // layoutHeight is then not measured again.
        if (!isShowed) {
            ll_again.setVisibility(View.VISIBLE);
            btnLookMore.setVisibility(View.GONE);
            multi();
        }

        // Each details load restarts paging and re-enables load-more, because the previous answer
        // list may have ended or changed.
        page = 1;
        refreshAskComment.setEnableLoadMore(true);
        mPresenter.getAnswerList(qaId, page);
    }

    /**
     * Row button clicks from the answer list. Position is used directly as an index into
     * answerBeanList.
     */
    @Override
    public void onItemBtnClick(View view, int position) {
        // Rapid repeated taps are ignored so that duplicate requests are not sent.
        if (MultiClickUtil.isMultiClick()) return;
        int viewId = view.getId();
        isBestOpea = false;
        if (viewId == R.id.btnAskAgain) {
            //追问
            openEdittextDialog(1, position);
        } else if (viewId == R.id.btnAdoptAnswer) {
            //采纳为最佳
            mPresenter.setBestAnswer(answerBeanList.get(position).replyId, askDetailsBean.redFlowerSum, answerBeanList.get(position).replyUserId);
        } else if (viewId == R.id.tvAnswerUseful) {
            //有用
            mPresenter.doUseful(answerBeanList.get(position).replyUserId, answerBeanList.get(position).replyId, 1);
        } else if (viewId == R.id.tvAnswerUseless) {
            //无用
            mPresenter.doUseful(answerBeanList.get(position).replyUserId, answerBeanList.get(position).replyId, 0);
        } else if (viewId == R.id.btnAnswerAgain) {
            //回复（追问回复）
            openEdittextDialog(3, position);
        }
    }

    /**
     * After a new answer is posted, the details are reloaded, which refreshes the counts and then
     * the answer list.
     */
    @Override
    public void backAnswerThisQuestion() {
        mPresenter.getQADetails(qaId);
    }

    @Override
    public void showError(String error) {
        super.showError(error);
        // Stops the load-more spinner on any error so that the footer does not stay stuck loading.
        refreshAskComment.finishLoadMore();
    }

    @Override
    public void backAnswerList(AnswerListBean answerListBean) {
        // The spinner is finished first, for page 1 as well as later pages.
        refreshAskComment.finishLoadMore();
        if (isHasBest) {
            tvAnswerNum.setText("其他答案(" + answerListBean.totalCount + ")");
        } else {
            tvAnswerNum.setText("相关答案(" + answerListBean.totalCount + ")");
        }
        // A reported pageSize below 20 is taken as the last page and disables load-more. For
        // example, page 1 with pageSize 20 keeps it on, and a following page with pageSize 7 turns
        // it off.
        if (answerListBean.pageSize < 20) {
            refreshAskComment.setEnableLoadMore(false);
        }
        // Page 1 replaces the list, for example after a details reload; later pages append.
        if (page == 1) {
            answerBeanList.clear();
        }
        answerBeanList.addAll(answerListBean.replyList);
        // The adapter also receives isMyself and isHasBest, which it uses for row-level display.
        askCommentAdapter.setData(answerBeanList, isMyself, isHasBest);
    }

    /**
     * Adopting an answer reloads the details, so the newly adopted reply moves into the
     * best-answer header.
     */
    @Override
    public void backBestAnswer() {
        mPresenter.getQADetails(qaId);
    }

    @Override
    public void backAddMyCollect() {
        // The success message reuses showError only to display text. It does not trigger a reload.
        showError("收藏成功！");
    }

    @Override
    public void backUseful() {
        mPresenter.getQADetails(qaId);
    }

    @Override
    public void backAskAgain() {
        mPresenter.getQADetails(qaId);
    }

    /**
     * Header and answer-button clicks. Each one marks the action as best-answer related before
     * dispatching on the view id.
     */
    @Override
    public void onClick(View view) {
        if (MultiClickUtil.isMultiClick()) return;
        isBestOpea = true;
        int viewId = view.getId();
        // Unfolds the best answer to its measured height and records isShowed, so later reloads do
        // not fold it again.
        if (viewId == R.id.btnLookMore) {
            //查看更多
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) llBestAnswer.getLayoutParams();
            layoutParams.height = layoutHeight;
            llBestAnswer.setLayoutParams(layoutParams);

            btnLookMore.setVisibility(View.GONE);

            ll_again.setVisibility(View.VISIBLE);
            // This flag is what makes backQADetails skip multi on later loads.
            isShowed = true;
        } else if (viewId == R.id.btnAnswerThis) {
            //回复（回答这个问题）
            openEdittextDialog(0, 0);
        } else if (viewId == R.id.btnAskAgain) {
            //追问（最佳回答）
            openEdittextDialog(2, 0);
        } else if (viewId == R.id.btnAnswerAgain) {
            //回复（追问最佳回复的）
            openEdittextDialog(4, 0);
        } else if (viewId == R.id.tvAnswerUseful) {
            //有用(最佳回复)
            if (askDetailsBean == null) return;
            // The vote value is 1 for "useful" and 0 for "useless"; the same codes are used in
            // onItemBtnClick for answer rows.
            mPresenter.doUseful(askDetailsBean.replyList.get(0).replyUserId, askDetailsBean.replyList.get(0).replyId, 1);
        } else if (viewId == R.id.tvAnswerUseless) {
            //无用（最佳回复）
            if (askDetailsBean == null) return;
            mPresenter.doUseful(askDetailsBean.replyList.get(0).replyUserId, askDetailsBean.replyList.get(0).replyId, 0);
        } else if (viewId == R.id.imgAskImageJustOneDetails) {
            //只有一张图片
            if (askDetailsBean == null) return;
            // Server-relative image paths are prefixed with SERVER_RESOURCE_URL before they are
            // passed to the zoom screen.
            List<String> list = new ArrayList<>();
            for (String s : askDetailsBean.picUriList) {
                list.add(AppConfig.SERVER_RESOURCE_URL + s);
            }
            // No position is passed here, because this branch is only reached when the question
            // has exactly one image.
            ARouter.getInstance().build("/g01/01/ImageZoomActivity")
                    .withStringArrayList("urls", (ArrayList<String>) list)
                    .navigation();
        }
    }

    /**
     * Grid image taps open the zoom screen on the full image list, starting at the tapped
     * position. Negative positions are ignored.
     */
    @Override
    public void onItemClick(View view, int position) {
        if (position < 0) return;
        List<String> list = new ArrayList<>();
        for (String s : askDetailsBean.picUriList) {
            list.add(AppConfig.SERVER_RESOURCE_URL + s);
        }
        ARouter.getInstance().build("/g01/01/ImageZoomActivity")
                .withStringArrayList("urls", (ArrayList<String>) list)
                .withInt("position", position)
                .navigation();
    }
}
