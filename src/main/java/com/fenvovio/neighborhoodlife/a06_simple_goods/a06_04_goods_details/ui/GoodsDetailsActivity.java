/*
 * Shows one second-hand goods listing, with the seller's header, the goods pictures and a comment
 * thread, and handles the actions a viewer or the owner can take on it. The header view is
 * inflated once and handed to the comment adapter, so it scrolls as part of the comment list.
 * onResume asks the presenter for the goods details and initData asks once for the comments; the
 * presenter's back* callbacks then fill the views. goodsDetailsBean stays null until
 * backSimpleGoodsDetails runs, and the comment actions share the doPosition0/doPosition1 fields,
 * which the item callbacks set before the input dialog reads them.
 */
package com.fenvovio.neighborhoodlife.a06_simple_goods.a06_04_goods_details.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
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
import com.fenvovio.baselibrary.util.CommonToPersonalIndexUtils;
import com.fenvovio.baselibrary.util.ConvertHelper;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.RoundImage.RoundedImageView;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.dialog.EditTextDialog;
import com.fenvovio.baselibrary.widget.divider.HorizontalDividerItemDecoration;
import com.fenvovio.baselibrary.widget.emptyviewholder.EmptyViewHolder;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.util.message.IDevoteMessageContent;
import com.fenvovio.im.util.message.WeChatBusinessMessageContent;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_04_goods_details.adapter.GoodsCommentAdapter;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_04_goods_details.adapter.GoodsDetailsImageAdapter;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_04_goods_details.bean.GoodsCommentListBean;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_04_goods_details.bean.GoodsDetailsBean;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_04_goods_details.mvp.GoodsDetailsContract;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_04_goods_details.mvp.GoodsDetailsPresenter;
import com.fenvovio.share.ShareJsonUtils;
import com.fenvovio.share.ShareViewDialog;
import com.fenvovio.share.bean.LocalShare;
import com.fenvovio.share.bean.PlatformShare;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 简单商品详情页面
 */
public class GoodsDetailsActivity extends BaseMvpActivity<GoodsDetailsPresenter> implements View.OnClickListener, GoodsCommentAdapter.OnItemClickListener, GoodsDetailsContract.GoodsDetailsView, GoodsCommentAdapter.OnItemBtnClick, GoodsCommentAdapter.OnItem2ClickListener {

    private TitleBarView titleBar;
    /**
     * Read from the "simpleGoodsId" intent extra in initData, then used for every presenter
     * request, route and share link about this goods; onClick checks it for null before leaving a
     * message or counting a want.
     */
    private String simpleGoodsId;
    /**
     * Status bar mode read from the title bar; a value of zero or below makes initTitleBar set the
     * status alpha to 102.
     */
    private int type = 0;
    private SmartRefreshLayout refreshGoodsDetails;
    private RecyclerView recGoodsDetails;
    private FrameLayout btnLeaveMessage;
    private TextView btnStatisticsWant;
    private View emptyLayout;
    private LinearLayout llBottomBtn;
    //底部菜单
    private BottomDialog bottomDialog;

    //商品详情header头部
    private View headerView;
    private RoundedImageView imgUserHeader;//用户头像
    private ImageView imgUserLevel;//用户等级
    private TextView tvUserNickname;//用户名字
    private TextView tvUserBuildingNO;//楼栋号
    private TextView tvPublishTime;//发布时间
    private TextView btnFollowOperate;//关注取消按钮
    private TextView tvGoodsTitle;//商品标题
    private TextView tvGoodsPrice;//商品价格
    private TextView tvNum4Want;//想要人数
    private TextView tvGoodDescribe;//商品描述
    private RecyclerView recGoodsImage;//商品图片
    private TextView tvCommentNum;//留言总数（评论总数）
    //商品图片adapter
    private GoodsDetailsImageAdapter goodsDetailsImageAdapter;
    //留言adapter
    private GoodsCommentAdapter goodsCommentAdapter;
    /**
     * doPosition0 indexes a top-level comment in goodsCommentBeanList and doPosition1 indexes a
     * second-level reply in that comment's retList; the item callbacks set them, and
     * openEdittextDialog reads them both when it builds its title and again when the user
     * confirms.
     */
    private int doPosition0, doPosition1;
    /**
     * Stays null until backSimpleGoodsDetails stores the loaded details; share, onClick and the
     * bottom-bar actions depend on it.
     */
    private GoodsDetailsBean goodsDetailsBean;
    /**
     * Local copy of wantNum, so a successful want can update the label without a reload; each
     * details load resets it to the server value.
     */
    private int wantCount = 0;

    //评论列表数据
    private List<GoodsCommentListBean.GoodsCommentBean> goodsCommentBeanList = new ArrayList<GoodsCommentListBean.GoodsCommentBean>();

    /**
     * Static, so it is shared by all instances of this screen; onStop clears it.
     */
    public static List<String> openList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_goods_details;
    }

    private int page = 1;

    /**
     * Chooses the owner or the visitor options in the bottom menu and hides the follow button and
     * the bottom bar; it stays false until the details arrive, so a menu opened earlier shows the
     * visitor options.
     */
    private boolean isMyself = false;

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Views are bound and click listeners are set before initData, because initData configures
        // recGoodsDetails and emptyLayout right away.
        titleBar = findViewById(R.id.titleBar);
        refreshGoodsDetails = findViewById(R.id.refreshGoodsDetails);
        recGoodsDetails = findViewById(R.id.recGoodsDetails);
        btnLeaveMessage = findViewById(R.id.btnLeaveMessage);
        btnStatisticsWant = findViewById(R.id.btnStatisticsWant);
        llBottomBtn = findViewById(R.id.llBottomBtn);
        emptyLayout = findViewById(R.id.empty_layout);

        btnLeaveMessage.setOnClickListener(this);
        btnStatisticsWant.setOnClickListener(this);
        initData();
    }

    private void initData() {
        // A missing extra leaves the id null; the presenter requests below receive it as it is.
        simpleGoodsId = getIntent().getStringExtra("simpleGoodsId");
        initTitleBar();
        //初始化留言评论
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recGoodsDetails.setLayoutManager(manager);
        // Gives a 1dp divider in color_f5f5f5 between comment rows.
        HorizontalDividerItemDecoration ho = new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.dp_1)
                .colorResId(R.color.color_f5f5f5).build();
        recGoodsDetails.addItemDecoration(ho);
        // Inflated against recGoodsDetails with attachToRoot false, so the RecyclerView supplies
        // its layout params while the adapter decides where it is shown.
        headerView = LayoutInflater.from(this).inflate(R.layout.neighborhoodlife_layout_header_goods_details, recGoodsDetails, false);
        // The adapter owns the header view, so the seller and goods widgets live inside the
        // comment list; initHeaderViews must run after this inflation.
        goodsCommentAdapter = new GoodsCommentAdapter(this, headerView);
        goodsCommentAdapter.setOnItemClickListener(this);
        goodsCommentAdapter.setOnItem2ClickListener(this);
        goodsCommentAdapter.setOnItemBtnClick(this);
        recGoodsDetails.setAdapter(goodsCommentAdapter);

        // The empty page stays hidden unless back1005 reports that the goods was deleted.
        emptyLayout.setVisibility(View.GONE);

        //初始化头部数据
        initHeaderViews();

        // Comments are requested only here and after a leave, like or reply succeeds; the details
        // are requested in onResume.
        mPresenter.getGoodsCommentList(simpleGoodsId);
    }

    /**
     * The header widgets are looked up on headerView, not on the activity, because they are in the
     * header layout.
     */
    private void initHeaderViews() {
        imgUserHeader = headerView.findViewById(R.id.imgUserHeader);
        imgUserLevel = headerView.findViewById(R.id.imgUserLevel);
        tvUserNickname = headerView.findViewById(R.id.tvUserNickname);
        tvUserBuildingNO = headerView.findViewById(R.id.tvUserBuildingNO);
        tvPublishTime = headerView.findViewById(R.id.tvPublishTime);
        btnFollowOperate = headerView.findViewById(R.id.btnFollowOperate);
        tvGoodsTitle = headerView.findViewById(R.id.tvGoodsTitle);
        tvGoodsPrice = headerView.findViewById(R.id.tvGoodsPrice);
        tvNum4Want = headerView.findViewById(R.id.tvNum4Want);
        tvGoodDescribe = headerView.findViewById(R.id.tvGoodDescribe);
        recGoodsImage = headerView.findViewById(R.id.recGoodsImage);
        tvCommentNum = headerView.findViewById(R.id.tvCommentNum);

        // The follow button and the seller avatar share this activity's onClick, which tells them
        // apart by view id.
        btnFollowOperate.setOnClickListener(this);
        imgUserHeader.setOnClickListener(this);
        //初始化商品图片
        LinearLayoutManager imageManager = new LinearLayoutManager(this);
        recGoodsImage.setLayoutManager(imageManager);
        HorizontalDividerItemDecoration hoz = new HorizontalDividerItemDecoration.Builder(this)
                .sizeResId(R.dimen.dp_10)
                .colorResId(R.color.white).build();
        recGoodsImage.addItemDecoration(hoz);
        goodsDetailsImageAdapter = new GoodsDetailsImageAdapter(this);
        recGoodsImage.setAdapter(goodsDetailsImageAdapter);
    }

    private void initTitleBar() {
        // Without a title bar there is nothing to set up, so the listeners are skipped.
        if(titleBar == null)return;
        type = titleBar.getStatusBarModeType();
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The right-hand title text opens the bottom menu that showBottomMenu builds.
        titleBar.setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBottomMenu();
            }
        });
    }

    /**
     * Builds a new dialog on every tap, so it reflects the current isMyself value; the owner gets
     * stick, share, edit and delete, and others get collect, share and report.
     */
    private void showBottomMenu() {
        BottomDialog.Builder builder = new BottomDialog.Builder(this);
        if (isMyself) {//自己发布的物品
            bottomDialog = builder.addOption("置顶", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                @Override
                public void onOptionClick() {
                    mPresenter.stickTheGoods(simpleGoodsId);
                    bottomDialog.dismiss();
                }
            })
                    .addOption("分享", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                @Override
                public void onOptionClick() {
                    share();
                }
            })
                    .addOption("编辑", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                @Override
                public void onOptionClick() {
                    // Opens the publish screen with this goods id for editing; when the user comes
                    // back, onResume reloads the details.
                    Postcard postcard = ARouter.getInstance().build("/a06/05/publish_goods_activity");
                    postcard.withString("simpleGoodsId", simpleGoodsId);
                    postcard.navigation();
                }
            })
                    .addOption("删除", Color.parseColor("#ff4343"), new BottomDialog.OnOptionClickListener() {
                @Override
                public void onOptionClick() {
                    // Deletion goes through a confirm dialog; type 1 is the only type that
                    // openConfirmDialog acts on.
                    openConfirmDialog("是否删除此物品？",1);
                    bottomDialog.dismiss();
                }
            })
                    .create();
        } else {
            bottomDialog = builder.addOption("收藏", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                @Override
                public void onOptionClick() {
                    // Collect request with item type code 4 and the goods id; backAddMyCollect
                    // handles the result.
                    mPresenter.addMyCollect(4, simpleGoodsId);
                }
            })
                    .addOption("分享", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                @Override
                public void onOptionClick() {
                    share();
                }
            })
                    .addOption("举报", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                @Override
                public void onOptionClick() {
                    // Reports the goods itself with source 512 and the goods id as anyId; comment
                    // reports further down use source 601 with a reply id.
                    Postcard postcard = ARouter.getInstance().build("/g02/01/ComplaintActivity");
                    postcard.withInt("source", 512);
                    postcard.withString("anyId", simpleGoodsId);
                    postcard.navigation();
                }
            })
                    .create();
        }
        bottomDialog.show();
    }

    /**
     * Builds two payloads and hands both to ShareViewDialog: an in-app chat card (LocalShare
     * wrapping a WeChatBusinessMessageContent) and an external platform share whose link comes
     * from ShareJsonUtils; it does nothing until the details have loaded.
     */
    private void share() {
        if(goodsDetailsBean == null)return;
                WeChatBusinessMessageContent messageContent = new WeChatBusinessMessageContent();
        messageContent.setId(simpleGoodsId);
        messageContent.setTitle(goodsDetailsBean.title);
        messageContent.setPrice(goodsDetailsBean.price);
        messageContent.setFromTargetName(goodsDetailsBean.nickName);
        // The image URL is SERVER_RESOURCE_URL followed by the first picture path, the same value
        // used for both share payloads below.
        messageContent.setImageUrl(AppConfig.SERVER_RESOURCE_URL + goodsDetailsBean.businessPicList.get(0));

        LocalShare localShare = new LocalShare();
        localShare.setDes(goodsDetailsBean.title);
        localShare.setResImage(false);
        localShare.setImageUrl(AppConfig.SERVER_RESOURCE_URL + goodsDetailsBean.businessPicList.get(0));
        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_WECHAT_BUSINESS);
        localShare.setMessageContent(messageContent);

        PlatformShare platformShare = new PlatformShare();
        platformShare.setLocalImage(false);
        platformShare.setPlatformImageUrl(AppConfig.SERVER_RESOURCE_URL + goodsDetailsBean.businessPicList.get(0));
        platformShare.setPlatformText(goodsDetailsBean.content);
        platformShare.setPlatformUrlDes(goodsDetailsBean.content);
        platformShare.setPlatformUrlTitle(goodsDetailsBean.title);

        // Link for external platforms, built with share type 107, the goods id as the object id,
        // and simpleGoodsId as an extra parameter.
        String platformUrl = ShareJsonUtils.getInstance()
                .setType(107)
                .setObjId(simpleGoodsId)
                .put("simpleGoodsId", simpleGoodsId)
                .builder();
        platformShare.setPlatformUrl(platformUrl);

        new ShareViewDialog().setLocalShare(localShare)
                .setPlatformShare(platformShare)
                .show(GoodsDetailsActivity.this);
    }

    /**
     * Follow status 0, 1 or 2, as in followState; 0 makes the follow button send a follow request,
     * and any other value asks the user to confirm cancelling first.
     */
    private int attState = 0;

    /**
     * 关注用户的话
     *
     * @param followStatus 关注状态： 0：未关注 1：已关注 2：相互关注
     */
    private void followState(int followStatus) {
        // Statuses other than 0, 1 and 2 leave the button as it was.
        if (followStatus == 0) {
            btnFollowOperate.setText("关注TA");
            btnFollowOperate.setTextColor(ContextCompat.getColor(this, R.color.color_ff8900));
            btnFollowOperate.setBackgroundResource(R.drawable.neighborhoodlife_bg_ffffff_line_ff8900_r2);
        } else if (followStatus == 1) {
            btnFollowOperate.setText("已关注");
            btnFollowOperate.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            btnFollowOperate.setBackgroundResource(R.color.white);
        } else if(followStatus == 2){
            btnFollowOperate.setText("相互关注");
            btnFollowOperate.setTextColor(ContextCompat.getColor(this, R.color.color_ff8900));
            btnFollowOperate.setBackgroundResource(R.color.white);
        }
    }


    @Override
    public void onClick(View v) {
        // Drops a tap that MultiClickUtil counts as a rapid repeat, so one press cannot send a
        // request twice.
        if (MultiClickUtil.isMultiClick()) {
            return;
        }
        int viewId = v.getId();
        if (viewId == R.id.btnLeaveMessage) {//留言
            if (null == simpleGoodsId || goodsDetailsBean == null) return;
            openEdittextDialog(1);
        } else if (viewId == R.id.btnStatisticsWant) {//我想要
            if (null == simpleGoodsId || goodsDetailsBean == null) return;

            // A want does three things in order: it records the want on the server, opens an IM
            // conversation with the seller, and sends the goods card into it. The count on screen
            // changes only when backStatisticsWant reports success.
            mPresenter.statisticsWant(simpleGoodsId);

            IMClient.neighborGoods().start(goodsDetailsBean.userId, goodsDetailsBean.nickName);

            sendMessage();
        } else if (viewId == R.id.btnFollowOperate) {//关注操作
            if(goodsDetailsBean == null) return;
            if (attState == 0) {
                mPresenter.follow(goodsDetailsBean.userId);
            } else {
                // Cancelling goes through cancelConfirmDialog, which sends the same follow request
                // for this user; backFollow then applies whatever attentionStatus the server
                // returns.
                cancelConfirmDialog("您确定要取消对“" + goodsDetailsBean.nickName + "”的关注吗？",goodsDetailsBean.userId);
            }
        } else if (viewId == R.id.imgUserHeader) {//跳转个人主页
            if(goodsDetailsBean == null) return;
            // Tapping the seller avatar opens that user's personal home page.
            CommonToPersonalIndexUtils.getInstance().go(goodsDetailsBean.userId);
        }
    }



    /**
     * Called when the goods has been deleted: it shows the empty page with a delete icon and a
     * message, and hides the menu entry so no owner or visitor action can be opened.
     */
    @Override
    public void back1005() {
        //物品已经被删除
        emptyLayout.setVisibility(View.VISIBLE);

        //显示空页面，并隐藏标题栏右侧菜单
        new EmptyViewHolder(emptyLayout).setDelViewRes(R.drawable.common_ic_del)
                .setTitle("该内容已被发布者删除");
        titleBar.getTextView(Gravity.END).setVisibility(View.GONE);
        // Clears the title so a later visit does not show the previous title.
        titleBar.setTitleMainText("");//防止再次进入标题还是有上次的标题
    }

    @Override
    public void backAddMyCollect() {
        showError("收藏成功");
    }

    /**
     * Reads attentionStatus from the response and redraws the button; if the key is missing, the
     * JSONException is caught and attState keeps its old value.
     */
    @Override
    public void backFollow(JSONObject status) {
        try {
            attState = status.getInt("attentionStatus");
            followState(attState);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void backDelTheGoods() {
        // After a successful delete the screen closes, because the goods no longer exists.
        finish();
    }

    @Override
    public void backStickTheGoods() {

    }

    @Override
    public void onItemClick(View view, int position) {

    }

    /**
     * 发信息给对方
     */
    private void sendMessage() {
        WeChatBusinessMessageContent messageContent = new WeChatBusinessMessageContent();
        messageContent.setType(IDevoteMessageContent.Type.PRIVATE);
        messageContent.setTargetId(goodsDetailsBean.userId);
        messageContent.setId(simpleGoodsId);
        messageContent.setImageUrl(AppConfig.SERVER_RESOURCE_URL + goodsDetailsBean.businessPicList.get(0));
        messageContent.setTitle(goodsDetailsBean.title);
        messageContent.setPrice(goodsDetailsBean.price);
        btnStatisticsWant.setClickable(true);
        // A successful send does nothing further; a failed send only shows a toast.
        IMClient.getInstance().sendMessage(MessageEvent.MessageType.MESSAGE_WECHAT_BUSINESS, messageContent, new IMClient.SendMessageCallBack() {
            @Override
            public void next() {
            }

            @Override
            public void failure(String s) {
                ToastUtil.showToast("消息未发送成功！");
            }
        });
    }

    /**
     * Replaces the list reference and shows the server's replyNum in the header; a replyNum of 3,
     * for example, gives "共3条留言".
     */
    @Override
    public void backGoodsCommentList(GoodsCommentListBean goodsCommentListBean) {
        goodsCommentBeanList = goodsCommentListBean.replyList;
        tvCommentNum.setText("共" + goodsCommentListBean.replyNum + "条留言");
        goodsCommentAdapter.setData(goodsCommentBeanList);
    }



    /**
     * Leaving a message, liking and replying each reload the whole comment list instead of
     * patching the adapter's data.
     */
    @Override
    public void backLeaveMessage() {
        mPresenter.getGoodsCommentList(simpleGoodsId);
    }

    @Override
    public void backLikeMessage() {
        mPresenter.getGoodsCommentList(simpleGoodsId);
    }

    @Override
    public void backReplyMessage() {
        mPresenter.getGoodsCommentList(simpleGoodsId);
    }

    /**
     * Fills the header from the loaded details. The owner check compares the userId saved in
     * preferences (default "") with the seller's userId, so if no id is saved, the viewer is not
     * treated as the owner.
     */
    @Override
    public void backSimpleGoodsDetails(GoodsDetailsBean goodsDetailsBean) {
        this.goodsDetailsBean = goodsDetailsBean;
        String userId = SpUtils.getString(this,"userId","");
        isMyself = userId.equals(this.goodsDetailsBean.userId);
        ImageLoader.loadImageView(this, AppConfig.SERVER_RESOURCE_URL + this.goodsDetailsBean.avatarUri, imgUserHeader);
        imgUserLevel.setImageResource(ConvertHelper.getLevelRes(0, this.goodsDetailsBean.rank));
        tvUserNickname.setText(this.goodsDetailsBean.nickName);
        tvUserBuildingNO.setText(this.goodsDetailsBean.building);
        tvPublishTime.setText(DateFormatUtil.parse(goodsDetailsBean.createTime));
        tvGoodsTitle.setText(this.goodsDetailsBean.title);
        // Price text from ConvertHelper.convertMoney with colour #FF4343 and size 27.
        tvGoodsPrice.setText(ConvertHelper.convertMoney(this.goodsDetailsBean.price, "#FF4343", 27));
        wantCount = this.goodsDetailsBean.wantNum;
        tvNum4Want.setText(wantCount + "人想要");
        tvGoodDescribe.setText(this.goodsDetailsBean.content);
        goodsDetailsImageAdapter.setDatas(this.goodsDetailsBean.businessPicList);

        // focusType sets the starting follow state. The owner sees neither the follow button nor
        // the bottom bar; everyone else gets both, drawn from this state.
        attState = goodsDetailsBean.focusType;
        //功能：编辑、删除、留言、收藏、举报、置顶、关注、取消关注
        if(isMyself){
            btnFollowOperate.setVisibility(View.GONE);
            llBottomBtn.setVisibility(View.GONE);
        }else{
            followState(attState);
            llBottomBtn.setVisibility(View.VISIBLE);
        }

    }

    //统计我想要结果成功
    @Override
    public void backStatisticsWant() {
        // Raises the count by one without a reload; with wantNum 5 the label becomes "6人想要". The
        // next onResume reload replaces it with the server value.
        wantCount++;
        tvNum4Want.setText(wantCount + "人想要");
    }

    /**
     * Stores the comment position before any branch runs, because the reply dialog reads
     * doPosition0 again when the user confirms.
     */
    @Override
    public void onItemBtnClick(View view, int doPosition0) {
        int viewId = view.getId();
        this.doPosition0 = doPosition0;
        if (viewId == R.id.tvReplayNum) {//回复
            openEdittextDialog(2);
        } else if (viewId == R.id.tvCommentItemMenu) {//举报
            Postcard postcard = ARouter.getInstance().build("/g02/01/ComplaintActivity");
            postcard.withInt("source", 601);
            // Reports a single comment with source 601 and that comment's replyId.
            postcard.withString("anyId", goodsCommentBeanList.get(this.doPosition0).replyId);
            postcard.navigation();
        } else if (viewId == R.id.llFavour) {//点赞
            mPresenter.likeMessage(goodsCommentBeanList.get(doPosition0).replyId);
        } else if (viewId == R.id.imgUserHeader) {//进入个人主页
            CommonToPersonalIndexUtils.getInstance().go(goodsCommentBeanList.get(this.doPosition0).reUserId);
        }
    }

    @Override
    public void onItem2Click(View view, int doPosition0, int doPosition1) {
        this.doPosition0 = doPosition0;
        this.doPosition1 = doPosition1;
        //如果留言中的二级回复的发表者是自己，则不能点击回复
        if (goodsCommentBeanList.get(doPosition0).retList.get(this.doPosition1).retUserId.equals(SpUtils.get("userId", ""))){
            return;
        }
        openEdittextDialog(3);
    }

    //弹出输入框：1 留言，2 回复留言，3 回复二级回复
    private void openEdittextDialog(final int type) {
        String text = "";
        if (type == 1) {
            text = "给TA留言";
        } else if (type == 2) {
            text = "回复" + goodsCommentBeanList.get(doPosition0).replyName;
        } else if (type == 3) {
            text = "回复" + goodsCommentBeanList.get(doPosition0).retList.get(doPosition1).retUserName;
        }
        new EditTextDialog.Builder(this)
                .setTitle(text)
                .setSureText("确定")
                .setOnDoneListener(new EditTextDialog.Builder.OnDoneListener() {
                    @Override
                    public void onDone(final Dialog dialog, String replyContent) {
                        // Empty input returns before dismiss, so the dialog stays open.
                        if (TextUtils.isEmpty(replyContent)) {
                            return;
                        }
                        dialog.dismiss();
                        if (type == 1) {
                            mPresenter.leaveMessage(simpleGoodsId, replyContent);
                        } else if (type == 2) {
                            // A reply to a top-level comment sends an empty second argument; a
                            // reply to a second-level reply sends that reply's retUserId there,
                            // using the indices as they are when the user confirms.
                            mPresenter.replyMessage(goodsCommentBeanList.get(doPosition0).replyId, "", replyContent);
                        } else if (type == 3) {
                            mPresenter.replyMessage(goodsCommentBeanList.get(doPosition0).replyId, goodsCommentBeanList.get(doPosition0).retList.get(doPosition1).retUserId, replyContent);
                        }
                    }
                })
                .build()
                .show();
    }

    /**
     * type 1：删除物品
     */
    private void openConfirmDialog(String title, final int type) {
        CommomDialog commomDialog = new CommomDialog(this,
                0,
                title,
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            if (type == 1) {//删除物品
                                mPresenter.delTheGoods(simpleGoodsId);
                            }
                            dialog.dismiss();
                        }
                    }
                });
        commomDialog.setNegativeButton(getResources().getString(R.string.text_cancel));
        commomDialog.setPositiveButton(getResources().getString(R.string.text_sure));
        commomDialog.setTitle("提示");
        commomDialog.show();
    }

    /**
     * Confirming sends the follow request for focusUserId; the result comes back through
     * backFollow.
     */
    private void cancelConfirmDialog(String title,final String focusUserId) {
        CommomDialog commomDialog = new CommomDialog(this,
                0,
                title,
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            mPresenter.follow(focusUserId);
                            dialog.dismiss();
                        }
                    }
                });
        commomDialog.setNegativeButton(getResources().getString(R.string.text_cancel));
        commomDialog.setPositiveButton(getResources().getString(R.string.text_sure));
        commomDialog.setTitle("取消关注");
        commomDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Details reload on every resume, so changes made on the edit screen show when the user
        // returns.
        mPresenter.getSimpleGoodsDetails(simpleGoodsId);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Empties the shared static list each time this screen stops.
        openList.clear();
    }

    @Override
    public GoodsDetailsPresenter initPresenter() {
        return new GoodsDetailsPresenter();
    }
}
