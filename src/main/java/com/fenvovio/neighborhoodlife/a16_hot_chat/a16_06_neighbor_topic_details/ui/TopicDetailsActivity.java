/*
 * Shows one neighbourhood topic: a header with the title, a source line and an HTML body in a
 * WebView, followed by a paged list of comments with nested replies, plus bottom controls to post,
 * jump to the comments and collect. initViews binds the views and calls initData, which reads the
 * topicId extra, builds the header and adapter, and asks the presenter for the topic info and the
 * first comment page. The presenter answers through the back* callbacks. page,
 * goodsCommentBeanList and the doPosition0/doPosition1 indices are shared state: click callbacks
 * set the indices before openEdittextDialog reads them, and posting or liking resets page to 1.
 */
package com.fenvovio.neighborhoodlife.a16_hot_chat.a16_06_neighbor_topic_details.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.CommonToPersonalIndexUtils;
import com.fenvovio.baselibrary.util.DateUtil;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.widget.dialog.EditTextDialog;
import com.fenvovio.baselibrary.widget.divider.HorizontalDividerItemDecoration;
import com.fenvovio.baselibrary.widget.emptyviewholder.EmptyViewHolder;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.util.message.TopicMessageContent;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_06_neighbor_topic_details.adapter.TopicCommentAdapter;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_06_neighbor_topic_details.bean.TopicCommentListBean;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_06_neighbor_topic_details.bean.TopicDetailsBean;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_06_neighbor_topic_details.mvp.TopicDetailsContract;
import com.fenvovio.neighborhoodlife.a16_hot_chat.a16_06_neighbor_topic_details.mvp.TopicDetailsPresenter;
import com.fenvovio.share.ShareJsonUtils;
import com.fenvovio.share.ShareViewDialog;
import com.fenvovio.share.bean.LocalShare;
import com.fenvovio.share.bean.PlatformShare;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Serves as the presenter's view and as the listener for its own buttons and for three kinds of
 * adapter clicks: a whole row, a button inside a row, and a reply nested under a comment.
 */
public class TopicDetailsActivity extends BaseMvpActivity<TopicDetailsPresenter> implements TopicDetailsContract.TopicDetailsView, View.OnClickListener, TopicCommentAdapter.OnItemClickListener, TopicCommentAdapter.OnItemBtnClick, TopicCommentAdapter.OnItem2ClickListener {

    private static final String TAG = TopicDetailsActivity.class.getSimpleName();
    private SmartRefreshLayout refresh;
    private RecyclerView recComment;
    private TextView btnDoMessage;
    private ImageView imgMessage;
    private TextView tvNumber;
    private ImageView imgCollect;
    private View emptyLayout;

    private String topicId;
    private TextView tvTitle, tvInfo, tvCommentNum, tvNoData;
    private WebView webDis;
    private TopicCommentAdapter topicCommentAdapter;
    /**
     * The comment list page is 1-based; load-more increments it, and a post or a like resets it to
     * 1.
     */
    private int page = 1;
    /**
     * Holds the rows of every page loaded so far; the adapter is handed this same list, and the
     * doPosition indices point into it.
     */
    private List<TopicCommentListBean.GoodsCommentBean> goodsCommentBeanList = new ArrayList<>();
    private TitleBarView titleBar;//状态栏
    private View headerView;//头布局

    private int attState = 0;//是否关注
    /**
     * doPosition0 is the comment row and doPosition1 the reply within that row's retList; the
     * click callbacks set them just before a reply dialog opens.
     */
    private int doPosition0, doPosition1;
    /**
     * Stays null until backTopicInfo runs, and share() does nothing while it is null.
     */
    private TopicDetailsBean topicLiveBean;//直播贴数据

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_a16_06_topic_details;
    }

    @Override
    public TopicDetailsPresenter initPresenter() {
        return new TopicDetailsPresenter();
    }

    @Override
    public void initViews(Bundle bundle) {
        refresh = findViewById(R.id.refresh);
        recComment = findViewById(R.id.recComment);
        btnDoMessage = findViewById(R.id.btnDoMessage);
        imgMessage = findViewById(R.id.imgMessage);
        tvNumber = findViewById(R.id.tvNumber);
        imgCollect = findViewById(R.id.imgCollect);
        emptyLayout = findViewById(R.id.empty_layout);
        titleBar = findViewById(R.id.titleBar);
        btnDoMessage.setOnClickListener(this);
        imgMessage.setOnClickListener(this);
        imgCollect.setOnClickListener(this);
        initData();
    }

    /**
     * Being static, this list is shared by every instance of the activity, and onStop empties it
     * for all of them.
     */
    public static List<String> openList = new ArrayList<String>();//记录点开列表

    private void initData() {
        // getStringExtra returns null when the extra is absent, and that null is what the
        // presenter calls below receive.
        topicId = getIntent().getStringExtra("topicId");
        // Without a titleBar in the layout, none of the list setup or loading below runs.
        if (null == titleBar) {
            return;
        }
        // 255 * 0.4 casts to 102, a partly transparent status area, applied only when the mode
        // type is zero or less.
        if (titleBar.getStatusBarModeType() <= 0) {
            titleBar.setStatusAlpha((int) (255 * 0.4));
        }

        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recComment.setLayoutManager(manager);
        HorizontalDividerItemDecoration decoration = new HorizontalDividerItemDecoration.Builder(this).sizeResId(R.dimen.dp_1).colorResId(R.color.color_f5f5f5).build();
        recComment.addItemDecoration(decoration);
        // Inflating with recComment as parent but attachToRoot false gives the header layout
        // params without adding it; the header fields below are looked up inside this view, not in
        // the activity layout.
        headerView = LayoutInflater.from(this).inflate(R.layout.neighborhoodlife_layout_header_a16_06, recComment, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerView.setLayoutParams(params);
        tvTitle = headerView.findViewById(R.id.tvTitle);
        webDis = headerView.findViewById(R.id.webDis);
        tvInfo = headerView.findViewById(R.id.tvInfo);
        tvCommentNum = headerView.findViewById(R.id.tvCommentNum);
        tvNoData = headerView.findViewById(R.id.tvNoData);

        topicCommentAdapter = new TopicCommentAdapter(this, headerView);
        topicCommentAdapter.setOnItemClickListener(this);
        topicCommentAdapter.setOnItem2ClickListener(this);
        topicCommentAdapter.setOnItemBtnClick(this);
        recComment.setAdapter(topicCommentAdapter);
        emptyLayout.setVisibility(View.GONE);

        // Each load-more increments page before requesting, so pages 2, 3 and so on are appended
        // by backCommentList; showError also ends the spinner.
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                mPresenter.getCommentList(topicId, page);
            }
        });
        // The two responses fill separate header views, so neither depends on the other having
        // arrived first.
        mPresenter.getTopicInfo(topicId);
        mPresenter.getCommentList(topicId, page);
    }

    /**
     * type 1发表观点 2回复评论 3回复评论下的回复
     */
    private void openEdittextDialog(int type) {
        // type 2 needs doPosition0 and type 3 needs both indices to be set already, or get() will
        // go out of range.
        String title = "";
        if (type == 1) {
            title = "写观点...";
        } else if (type == 2) {
            title = "回复" + goodsCommentBeanList.get(doPosition0).replyName;
        } else if (type == 3) {
            title = "回复" + goodsCommentBeanList.get(doPosition0).retList.get(doPosition1).retUserName;
        }
        new EditTextDialog.Builder(this)
                .setTitle(title)
                .setSureText("确定")
                .setContentNum(140)
                .setOnDoneListener(new EditTextDialog.Builder.OnDoneListener() {
                    @Override
                    public void onDone(Dialog dialog, String content) {
                        // TextUtils.isEmpty treats null and zero length as empty: nothing is sent
                        // and the dialog stays open. Text made only of spaces still counts as
                        // content.
                        if (TextUtils.isEmpty(content)) {
                            return;
                        } else {
                            dialog.dismiss();

                            // Type 1 posts against the topic id. Types 2 and 3 both post against
                            // the comment's replyId with kind 2, and type 3 also passes the id of
                            // the user being answered. The indices are read when Done is pressed,
                            // not when the dialog opened.
                            if (type == 1) {
                                mPresenter.leaveMessage(topicId, content, "", 1);
                            } else if (type == 2) {
                                mPresenter.leaveMessage(goodsCommentBeanList.get(doPosition0).replyId, content, "", 2);

                            } else if (type == 3) {
                                mPresenter.leaveMessage(goodsCommentBeanList.get(doPosition0).replyId, content, goodsCommentBeanList.get(doPosition0).retList.get(doPosition1).retUserId, 2);
                            }
                        }
                    }
                }).build().show();
    }

    private void share() {
        //本地分享
        if (topicLiveBean == null) {
            return;
        }
        // Builds three payloads from the stored topic: an in-app message card, a local share and a
        // platform share. When picList has entries, the first picture, prefixed with the server
        // resource URL, is the image; otherwise a bundled drawable is used.
        TopicMessageContent topicMessageContent = new TopicMessageContent();
        topicMessageContent.setId(topicId);
        topicMessageContent.setTitle(topicLiveBean.title);
        topicMessageContent.setDes(topicLiveBean.title);
        topicMessageContent.setTopicType(1);
        topicMessageContent.setFromTargetName(topicLiveBean.srcText);
        if (!topicLiveBean.picList.isEmpty()) {
            topicMessageContent.setImageUrl(AppConfig.SERVER_RESOURCE_URL + topicLiveBean.picList.get(0));
        }

        LocalShare localShare = new LocalShare();
        localShare.setDes(topicLiveBean.title);
        if (topicLiveBean.picList.isEmpty()) {
            localShare.setResImage(true);
            localShare.setImageIdRes(R.drawable.neighborhoodlife_circle_topic_post);
        } else {
            localShare.setResImage(false);
            localShare.setImageUrl(AppConfig.SERVER_RESOURCE_URL + topicLiveBean.picList.get(0));
        }

        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_TOPIC);
        localShare.setMessageContent(topicMessageContent);
        /*平台分享*/
        PlatformShare platformShare = new PlatformShare();
        if (topicLiveBean.picList.isEmpty()) {
            platformShare.setLocalImage(true);
            platformShare.setPlatformImageRes(R.drawable.neighborhoodlife_circle_topic_post);
        } else {
            platformShare.setLocalImage(false);
            platformShare.setPlatformImageUrl(AppConfig.SERVER_RESOURCE_URL + topicLiveBean.picList.get(0));
        }
        platformShare.setPlatformText(topicLiveBean.title);
        platformShare.setPlatformUrlDes("点击查看详情");
        platformShare.setPlatformUrlTitle(topicLiveBean.title);
        // The topicType of 1 here matches the setTopicType(1) on the message card above.
        platformShare.setPlatformUrl(ShareJsonUtils.getInstance().setType(104).setObjId(topicId).put("topicId",topicId).put("topicType",1).builder());

        new ShareViewDialog().setLocalShare(localShare).setPlatformShare(platformShare).show(this);
    }

    @Override
    public void onItemClick(View view, int position) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The record of opened items is dropped whenever the screen stops being visible, for every
        // instance because the list is static.
        openList.clear();
    }

    @Override
    public void backAddMyCollect() {
        // A success switches the icon to the collected state. The message goes through showError,
        // which also ends any load-more spinner.
        imgCollect.setClickable(true);
        imgCollect.setBackgroundResource(R.drawable.icon_a16_07_collect_on);
        showError("收藏成功");
    }

    @Override
    public void back1005() {
        // Brings the empty layout into view with a delete icon and a not-found message.
        emptyLayout.setVisibility(View.VISIBLE);
        EmptyViewHolder emptyViewHolder = new EmptyViewHolder(emptyLayout);
        emptyViewHolder.setDelViewRes(R.drawable.common_ic_del).setTitle("此商品不存在或已被删除！");
    }

    @Override
    public void onItemBtnClick(View view, int position) {
        int i = view.getId();
        // Only the row index is set here; the type 2 dialog reads no reply index. The llFavour
        // branch uses position directly, which is the same value.
        doPosition0 = position;
        if (i == R.id.tvReplayNum) {
            openEdittextDialog(2);
        } else if (i == R.id.tvCommentItemMenu) {
            // Opens the complaint screen by route with source 601 and the comment's replyId as
            // anyId.
            Postcard postcard = ARouter.getInstance().build("/g02/01/ComplaintActivity");
            postcard.withInt("source", 601);
            postcard.withString("anyId", goodsCommentBeanList.get(doPosition0).replyId);
            postcard.navigation();

        } else if (i == R.id.llFavour) {
            mPresenter.likeMessage(goodsCommentBeanList.get(position).replyId);
        } else if (i == R.id.imgUserHeader) {
            CommonToPersonalIndexUtils.getInstance().go(goodsCommentBeanList.get(doPosition0).reUserId);

        }
    }

    @Override
    public void backCommentList(TopicCommentListBean list) {
        refresh.finishLoadMore();
        // With totalCount below 1, the header's no-data label shows and load-more stops; the rows
        // already held are not touched.
        if (list.totalCount < 1) {
            tvNoData.setVisibility(View.VISIBLE);
            refresh.setEnableLoadMore(false);
        } else {
            tvNoData.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
            // Page 1 replaces the held rows and later pages append. For example, two pages of 20
            // give 40 rows, and after a post the next response brings the list back to the first
            // page's rows.
            if (page == 1) {
                goodsCommentBeanList.clear();
            }
            goodsCommentBeanList.addAll(list.replyList);
            topicCommentAdapter.setData(goodsCommentBeanList);
            // A pageSize under 20 is taken as the last page. The test reads pageSize from the
            // response, not the size of replyList.
            if (list.pageSize < 20) {
                refresh.setEnableLoadMore(false);
            }
        }
        // Both counters use replyNum, not the number of rows loaded. The badge is capped at 999,
        // so 1000 shows as 999+ and 42 shows as 42.
        tvCommentNum.setText("共" + list.replyNum + "条讨论");
        tvNumber.setText(list.replyNum > 999 ? "999+" : list.replyNum + "");
    }


    @Override
    public void showError(String error) {
        // Ends a pending load-more before the base class reports the error, so the footer does not
        // keep spinning.
        refresh.finishLoadMore();
        super.showError(error);
    }

    @Override
    public void backLeaveMessage() {
        // After posting, the list is fetched again from page 1, which replaces the rows held so
        // far.
        page = 1;
        // Load-more is switched back on because an earlier empty or short page may have turned it
        // off.
        refresh.setEnableLoadMore(true);
        mPresenter.getCommentList(topicId, page);
    }

    @Override
    public void backLikeMessage() {
        // A like refreshes the list the same way, from page 1, instead of updating only
        // the liked row.
        page = 1;
        refresh.setEnableLoadMore(true);
        mPresenter.getCommentList(topicId, page);
    }

    @Override
    public void backFollow(JSONObject object) {
    }

    @Override
    public void backTopicInfo(TopicDetailsBean topicLiveBean) {
        this.topicLiveBean = topicLiveBean;
        tvTitle.setText(topicLiveBean.title);
        tvInfo.setText(DateUtil.formatCustomTime(this.topicLiveBean.createTime) + "    来自 " + this.topicLiveBean.srcText);
        // noteHtmlUrl is appended to the server resource URL before loading.
        webDis.loadUrl(AppConfig.SERVER_RESOURCE_URL + this.topicLiveBean.noteHtmlUrl);
        // An isCollect of 0 shows the off icon and any other value shows the on icon. Both
        // branches leave the button clickable.
        if (this.topicLiveBean.isCollect == 0) {
            imgCollect.setClickable(true);
            imgCollect.setBackgroundResource(R.drawable.icon_a16_07_collect_off);
        } else {
            imgCollect.setClickable(true);
            imgCollect.setBackgroundResource(R.drawable.icon_a16_07_collect_on);
        }
    }

    @Override
    public void onClick(View v) {
        // Taps that MultiClickUtil reports as repeats are dropped, so a fast double tap cannot
        // open two dialogs or send two collect requests.
        if (MultiClickUtil.isMultiClick()) {
            return;
        }
        int i = v.getId();
        if (i == R.id.btnDoMessage) {
            openEdittextDialog(1);
        } else if (i == R.id.imgMessage) {
            // Scrolls to adapter position 1, the item after position 0.
            recComment.smoothScrollToPosition(1);
        } else if (i == R.id.imgCollect) {
            mPresenter.addMyCollect(1, topicId);
        }
    }

    @Override
    public void onItem2Click(View view, int position0, int position1) {
        doPosition0 = position0;
        doPosition1 = position1;
        // Both indices are stored before the check. A reply written by the current user, whose
        // userId is read from SpUtils with an empty default, opens nothing; any other reply opens
        // the type 3 dialog to answer its author.
        if (goodsCommentBeanList.get(position0).retList.get(doPosition1).retUserId.equals(SpUtils.get("userId", ""))) {
            return;
        }
        openEdittextDialog(3);
    }
}
