/*
 * Shows one shared goods item with its comments and a map, and lets the viewer like comments,
 * reply to them, leave a new message, chat with the item's manager, and collect, share or report
 * the item. The activity is the view of a presenter: initViews attaches it and initData asks for
 * the item. The presenter then answers through finishInit, finishEmpty, finishCommentList,
 * finishLike, finishReply, finishGoodsMsg or error. Reply context (target user, comment id, list
 * position, typed text) is stored in fields when the reply box opens and read back when the
 * presenter confirms, so one pending reply is tracked at a time. The menu, chat and share paths
 * read the manager id and share payload that finishInit fills.
 */
package com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps2d.MapView;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.CollectUtils;
import com.fenvovio.baselibrary.util.CommonAuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.adapter.GoodsDetailAdapter;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.CommentBean;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.ShareGoodsDetailBean;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.mvp.GoodsDetailContract;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.mvp.GoodsDetailPresenter;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.view.GoodsDetailItemDecoraction;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.view.ReplyDialog;
import com.fenvovio.idleshare.c03_leaseback.c03_03_order_detail.view.IdleshareWithInputStatusBarUtil;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.util.message.IDevoteMessageContent;
import com.fenvovio.im.util.message.ShareGoodsIntroductionMessageContent;
import com.fenvovio.im.util.message.ShareMessageContent;
import com.fenvovio.share.ShareJsonUtils;
import com.fenvovio.share.ShareViewDialog;
import com.fenvovio.share.bean.LocalShare;
import com.fenvovio.share.bean.PlatformShare;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 物品详情
 */
public class GoodsDetailActivity extends BaseMvpActivity<GoodsDetailPresenter> implements GoodsDetailContract.IGoodsDetailView {

    private RecyclerView recyclerView;
    private View viewBack,viewMenu,rlMsgLayout;
    private TextView tv_goods_title,tvTitileTag;
    private LinearLayout llBottom;
    private GoodsDetailAdapter mAdapter;
    /**
     * Id of the item's manager, empty until finishInit sets it. Comparing it with mUserId decides
     * whether the bottom bar and the collect and report options appear.
     */
    private String mManagerId = "";
    private String mUserId = "";
    private String mToken = "";
    private String mGoodsId = "";
    /**
     * Reply context written by inputMsg and read by finishReply. retPosition indexes the comment
     * in the adapter list, retText holds the typed reply, and retUserId/retUserName name the
     * person replied to.
     */
    private String retUserId,retUserName,mCommenId,mCommenNickName,retText;
    /**
     * Becomes true on the first finishInit and gates the menu button, so the bottom dialog cannot
     * open before item data exists.
     */
    private boolean isFinish = false;
    /**
     * Page number passed to getComment on load-more. It starts at 1, grows by one for each
     * non-empty comment page or pull-refresh init, and finishGoodsMsg resets it to 1.
     */
    private int currentPage = 1,retPosition;
    private String nickName = "";
    private ReplyDialog mReplyDialog;
    private MapView mapView;
    /**
     * Kept so the map view, which the adapter creates later, can receive the same saved state in
     * its onCreate.
     */
    private Bundle mSavedInstanceState;
    private ShareGoodsDetailBean mDataBean;
    /**
     * Chat and share payload built from the item in finishInit; chat and share read rent and
     * deposit back out of it as strings and parse them to double.
     */
    private ShareGoodsIntroductionMessageContent dataBean = new ShareGoodsIntroductionMessageContent();
    /**
     * Service extension entries copied in by finishInit and handed to the share payload.
     */
    private List<String> extServer = new ArrayList<>();

    public SmartRefreshLayout refreshLayout;

    @Override
    public GoodsDetailPresenter initPresenter() {
        // Login identity comes from preferences and the item id from the launching intent; a
        // missing value arrives empty or null and is checked in initViews.
        mUserId = SpUtils.getString(BaseApplication.getInstance(), "userId", "");
        mToken = SpUtils.getString(BaseApplication.getInstance(), "tokenId", "");
        mGoodsId = getIntent().getStringExtra("goodsId");
        return new GoodsDetailPresenter(mToken, mUserId, mGoodsId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.idleshare_activity_c01_04_goods_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        // Stored before initData runs, because the map init callback reads it once the adapter
        // hands over its MapView.
        mSavedInstanceState = savedInstanceState;

        // The presenter was already built in initPresenter, so the view is attached before any
        // request that reports back to it.
        mPresenter.attachView(this);

        // A missing user id, token or goods id shows an error toast and closes the screen.
        if (TextUtils.isEmpty(mUserId) || TextUtils.isEmpty(mToken) || TextUtils.isEmpty(mGoodsId)) {
            error("非法访问");
            finish();
        }

        viewBack = findViewById(R.id.view_back);
        viewMenu = findViewById(R.id.view_menu);
        tv_goods_title = findViewById(R.id.tv_goods_title);
        refreshLayout = findViewById(R.id.refresh_goods_detail);
        recyclerView = findViewById(R.id.recycler_goods_detail);
        llBottom = findViewById(R.id.ll_bottom);
        rlMsgLayout = findViewById(R.id.rl_msg_layout);

        // The bottom bar stays hidden until finishInit shows it for viewers who are not the item's
        // manager.
        llBottom.setVisibility(View.GONE);
        tvTitileTag = findViewById(R.id.tv_title_tag);

        //初始化数据
        initData();
        initTitleBar();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        //初始化
        mPresenter.getData();
        //设置上拉加载
        refreshLayout.setEnableRefresh(false);
        // Pull-down refresh is off and only load-more is used. Each load asks for currentPage,
        // which advances only after a page arrives with items.
        refreshLayout.setEnableLoadMore(true).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.getComment(currentPage);
            }
        });
        mAdapter = new GoodsDetailAdapter(this);
        // A one-column grid, so the items stack like a vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new GoodsDetailItemDecoraction());
        recyclerView.setAdapter(mAdapter);
        // The adapter creates the map view inside a list item; this callback captures it for
        // lifecycle forwarding and creates it with the saved state.
        mAdapter.initMapView(new GoodsDetailAdapter.MapViewInit() {
            @Override
            public void init(MapView mapView) {
                GoodsDetailActivity.this.mapView = mapView;
                mapView.onCreate(mSavedInstanceState);
            }
        });
        mAdapter.setItemClickListener(new GoodsDetailAdapter.ItemClickListener() {
            @Override
            public void complaints(String anyId) {
                // A comment complaint uses source 302 with the comment's id, while the item report
                // in the menu uses source 401 with the goods id.
                Postcard postcard = ARouter.getInstance().build("/g02/01/ComplaintActivity");
                postcard.withInt("source", 302);
                postcard.withString("anyId", anyId);
                postcard.navigation();
            }

            @Override
            public void giveLike(String commentId, int position, int isclick) {
                if (!NetUtils.isConnected(getApplicationContext())) {
                    ToastUtil.showToast("当前网络不可用");
                    return;
                }
                // The list position and the current like state go to the presenter and come back
                // in finishLike, which flips them locally.
                mPresenter.giveLike(commentId, position, isclick);
            }

            @Override
            public void inputMsg(final String retUserId, final String tetUserName, final String Id, int position,String mCommenNickName,boolean isPullRefresh) {
                // The reply box is created lazily around rlMsgLayout and shared with the
                // new-message path; each open replaces its callback, so only the latest purpose is
                // active.
                if (mReplyDialog == null) {
                    mReplyDialog = new ReplyDialog(rlMsgLayout);
                }
                tvTitileTag.setText("回复" + tetUserName);
                mReplyDialog.setHint("输入你想说的话...");
                retPosition = position;
                GoodsDetailActivity.this.retUserId = retUserId;
                GoodsDetailActivity.this.retUserName = tetUserName;
                mCommenId = Id;
                GoodsDetailActivity.this.mCommenNickName = mCommenNickName;
                String mRetUserName = SpUtils.getString(BaseApplication.getInstance(), "userId", "");
                // When the passed user name equals the stored user id, the display name becomes
                // the comment's nickname instead.
                if (tetUserName.equals(mRetUserName)){
                    GoodsDetailActivity.this.retUserName = mCommenNickName;
                    mReplyDialog.setHint("输入你想说的话...");
                }
                mReplyDialog.setCallBack(new ReplyDialog.ContentCallBack() {
                    @Override
                    public void next(final String content) {
                        if (!NetUtils.isConnected(getApplicationContext())) {
                            ToastUtil.showToast("当前网络不可用");
                            return;
                        }
                        // Remembered so finishReply can add the reply to the comment locally
                        // without reloading the list.
                        retText = content;
                        mPresenter.submitReply(content, retUserId,Id);
                    }
                });
                mReplyDialog.show();
            }
        });
    }

    /**
     * Opens the same reply box but posts a new message on the item; success comes back through
     * finishGoodsMsg.
     */
    private void initReplyView() {
        if (mReplyDialog == null) {
            mReplyDialog = new ReplyDialog(rlMsgLayout);
        }
        mReplyDialog.setCallBack(new ReplyDialog.ContentCallBack() {
            @Override
            public void next(String content) {
                if (!NetUtils.isConnected(getApplicationContext())) {
                    ToastUtil.showToast("当前网络不可用");
                    return;
                }
                mPresenter.setGoodsMsg(content);
            }
        });
        tvTitileTag.setText("给TA留言");
        mReplyDialog.setHint("输入你想说的话...");
        mReplyDialog.show();
    }

    /**
     * 导航栏设置
     */
    private void initTitleBar() {
        IdleshareWithInputStatusBarUtil.setStatusBar(new WeakReference<>(this));
        viewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtils.HideKeyboard(viewBack);
                onBackPressed();
            }
        });
        viewMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Menu taps are ignored until item data has loaded.
                if (isFinish) {
                    showBottomDialog();
                }
            }
        });
    }

    /**
     * 发起聊天按钮
     *
     * @param view
     */
    public void chat(View view) {
        // The offline check runs first, then the authorization dialog; only after it passes are
        // the item card sent and the conversation with the manager opened.
        if (!NetUtils.isConnected(this)) {
            error("当前网络不可用");
            return;
        }
        CommonAuthorizedDialogUtils.getInstance().create(this, new CommonAuthorizedDialogUtils.CallBack() {
            @Override
            public void next() {
                // The card is built from the dataBean fields filled in finishInit, with rent and
                // deposit parsed back to double as in the share path.
                ShareMessageContent messageContent = new ShareMessageContent();
                messageContent.setGoodsType(1);
                messageContent.setTargetId(mManagerId);//物品管理者ID
                messageContent.setType(IDevoteMessageContent.Type.PRIVATE);
                messageContent.setFromTargetName(nickName);
                messageContent.setId(dataBean.getGoodsId());   //商品id
                messageContent.setUnit("天");
                messageContent.setTitle(dataBean.getTitleText()); //商品标题
                messageContent.setImageUrl(AppConfig.SERVER_RESOURCE_URL + dataBean.getTitleImg()); //商品主图
                messageContent.setPrice(Double.parseDouble(dataBean.getRent())); //租金
                messageContent.setDeposit(Double.parseDouble(dataBean.getSecurity_deposit())); //押金
                //发送聊天内容
                IMClient.getInstance().sendMessage(MessageEvent.MessageType.MESSAGE_SHARE, messageContent, new IMClient.SendMessageCallBack() {
                    @Override
                    public void next() {
                    }

                    @Override
                    public void failure(String s) {
                        // Only failure is handled here. The success callback is empty, and the
                        // chat below is started right after sendMessage is called, without waiting
                        // for its result.
                        finishDialog();
                        error("启动聊天失败啦。。。");
                    }
                });
                //创建聊天
                IMClient.share().start(mManagerId, nickName);
            }
        });
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
        // Closes the loading dialog that showProgress opened.
        finishDialog();
    }

    @Override
    public void showProgress() {
        super.showProgress();
        createLoadingDialog(getResources().getString(com.fenvovio.baselibrary.R.string.loading));
    }

    @Override
    public void finishEmpty(int code) {
        // Hides the menu and content and shows the empty view. Code 1005 shows the deleted text,
        // and any other code shows the taken-down text.
        viewMenu.setVisibility(View.GONE);
        findViewById(R.id.ll_content).setVisibility(View.GONE);
        findViewById(R.id.ll_empty).setVisibility(View.VISIBLE);
        tv_goods_title.setText("");
        TextView tvContent = findViewById(R.id.tv_empty_text);
        if (code == 1005) {
            tvContent.setText("该内容已被发布者删除");
        } else {
            tvContent.setText("该物品已被发布者下架");
        }
    }

    @Override
    public void finishInit(ShareGoodsDetailBean dataBean, List<Object> datas, String managerId, String nickName, boolean isPullRefresh) {
        this.mDataBean = dataBean;
        // A pull-refresh load counts as a page, so the next load-more asks for the page after it.
        if (isPullRefresh) {
            currentPage = currentPage + 1;
        }
        mAdapter.setData(datas);
        this.mManagerId = managerId;
        this.nickName = nickName;
        isFinish = true;
        // The manager of the item sees no bottom bar; every other viewer gets it.
        if (!mUserId.equals(mManagerId)) {
            llBottom.setVisibility(View.VISIBLE);
        }

        // Adds this load's service extensions to the list the share payload holds.
        extServer.addAll(dataBean.getServiceExtList());
        //设置分享内容
        this.dataBean.setTitleText(dataBean.getGoodsName());
        // The title image is the first picture, set only when the list has one; otherwise dataBean
        // keeps any earlier image.
        if (!dataBean.getPicUriList().isEmpty() && dataBean.getPicUriList().size()>0) {
            this.dataBean.setTitleImg(dataBean.getPicUriList().get(0));
        }
        // Numbers are stored as strings in the payload; for example, a rent of 12.5 becomes "12.5"
        // and is parsed back when sharing or chatting.
        this.dataBean.setDeliverType(String.valueOf(dataBean.getDeliverType()));
        this.dataBean.setExtentions(extServer);
        this.dataBean.setGoodsId(mGoodsId);
        this.dataBean.setGoodsType(dataBean.getDegree());
        this.dataBean.setRent(String.valueOf(dataBean.getRent()));
        //押金
        this.dataBean.setSecurity_deposit(String.valueOf(dataBean.getDeposit()));//押金
        this.dataBean.setGoodsManagerId(dataBean.getLenderInfo().getLendUserId());
    }

    @Override
    public void finishGoodsMsg() {
        // After a new message posts, paging restarts at 1 and the whole item reloads so the
        // message appears.
        currentPage = 1;
        mPresenter.getData();
    }

    @Override
    public void finishCommentList(List<CommentBean.CommentListBean> datas) {
        // The load-more spinner stops in both cases. An empty page leaves currentPage as it is, so
        // the next try asks for the same page; if page 3 returns items, the next request is page
        // 4.
        refreshLayout.finishLoadMore();
        if (datas.isEmpty()) {
            ToastUtil.showToast("没有更多数据了");
        } else {
            currentPage++;
            mAdapter.addData(datas);
        }
    }

    @Override
    public void finishLike(int position, int isClick) {
        // The position is the adapter index sent with giveLike, and the item there is cast to a
        // comment. For example, pointSum 4 with isClick 0 becomes 5 with isClick 1, and 5 with
        // isClick 1 goes back to 4 with isClick 0.
        CommentBean.CommentListBean item = (CommentBean.CommentListBean)mAdapter.getData().get(position);
        if (isClick == 0) {
            item.setIsClick(1);
            item.setPointSum(item.getPointSum() + 1);
        } else {
            item.setIsClick(0);
            item.setPointSum(item.getPointSum() - 1);
        }
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void finishReply(String nickName) {
        CommentBean.CommentListBean.SubListBean subListBean = new CommentBean.CommentListBean.SubListBean();
        subListBean.setContent(retText);
        subListBean.setRetUserId(SpUtils.getString(this, "userId",""));
        subListBean.setRetUserName(nickName);
        // When the reply target is the current user, the sub-user fields stay empty; otherwise
        // they hold the target stored by inputMsg.
        if (SpUtils.getString(this, "userId","").equals(retUserId)) {
            subListBean.setSubUserId("");
            subListBean.setSubUserName("");
        }else {
            subListBean.setSubUserId(retUserId);
            subListBean.setSubUserName(retUserName);
        }
        // The reply is appended to the comment at retPosition from the last inputMsg. setExt(true)
        // and a full data refresh redraw that comment.
        CommentBean.CommentListBean itemData = (CommentBean.CommentListBean)mAdapter.getData().get(retPosition);
        itemData.setExt(true);
        itemData.getSubList().add(subListBean);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void error(String s) {
        ToastUtil.showToast(s);
        // A failed comment page ends the load-more too, and currentPage is kept for the next try.
        refreshLayout.finishLoadMore();
    }

    /**
     * 底部弹窗展示
     */
    private void showBottomDialog() {
        // The builder is created before the isFinish check; without loaded data, nothing is shown.
        BottomDialog.Builder builder = new BottomDialog.Builder(this);
        if (!isFinish) {
            return;
        }
        if (!mUserId.equals(mManagerId)) {
            // Collect sends type 9 with the goods id.
            builder.addOption("收藏", Color.parseColor("#333333"), new BottomDialog.OnOptionClickListener() {
                @Override
                public void onOptionClick() {
                    CollectUtils.getInstance().addMyCollect(9, mGoodsId);
                }
            });
        }
        builder.addOption("分享", Color.parseColor("#333333"), new BottomDialog.OnOptionClickListener() {
            @Override
            public void onOptionClick() {   //分享数据

                ShareMessageContent messageContent = new ShareMessageContent();
                messageContent.setGoodsType(1);   //物品
                // Share reads mDataBean, which finishInit sets; the isFinish gate ensures it is
                // present.
                messageContent.setFromTargetName(mDataBean.getLenderInfo().getNickName());   //名称
                messageContent.setId(dataBean.getGoodsId());   //商品id
                messageContent.setUnit("天");
                messageContent.setTitle(dataBean.getTitleText()); //商品标题
                messageContent.setImageUrl(AppConfig.SERVER_RESOURCE_URL + dataBean.getTitleImg()); //商品主图
                messageContent.setPrice(Double.parseDouble(dataBean.getRent())); //租金
                messageContent.setDeposit(Double.parseDouble(dataBean.getSecurity_deposit())); //押金


                LocalShare localShare = new LocalShare();
                localShare.setDes(mDataBean.getGoodsName());
                localShare.setResImage(false);
                localShare.setImageUrl(AppConfig.SERVER_RESOURCE_URL + dataBean.getTitleImg());
                localShare.setMessageType(MessageEvent.MessageType.MESSAGE_SHARE);
                localShare.setMessageContent(messageContent);

                PlatformShare platformShare = new PlatformShare();
                platformShare.setLocalImage(false);   //http网络图
                platformShare.setPlatformImageUrl(AppConfig.SERVER_RESOURCE_URL + dataBean.getTitleImg());    //图片地址
                platformShare.setPlatformText(mDataBean.getContent());     //显示的文字
                platformShare.setPlatformUrlDes(mDataBean.getContent());
                platformShare.setPlatformUrlTitle(mDataBean.getGoodsName());
                // The platform link is built with type 302, the goods id as the object id, and a
                // goodsId parameter.
                platformShare.setPlatformUrl(ShareJsonUtils.getInstance().setType(302).setObjId(mGoodsId).put("goodsId", mGoodsId).builder());

                new ShareViewDialog().setLocalShare(localShare).setPlatformShare(platformShare).show(GoodsDetailActivity.this);
            }
        });
        if (!mUserId.equals(mManagerId)) {
            builder.addOption("举报", Color.parseColor("#333333"), new BottomDialog.OnOptionClickListener() {
                @Override
                public void onOptionClick() {
                    Postcard postcard = ARouter.getInstance().build("/g02/01/ComplaintActivity");
                    postcard.withInt("source", 401);
                    postcard.withString("anyId", mGoodsId);
                    postcard.navigation();
                }
            });
        }
        builder.create().show();
    }

    /**
     * 留言
     */
    public void msg(View view) {
        CommonAuthorizedDialogUtils.getInstance().create(this, new CommonAuthorizedDialogUtils.CallBack() {
            @Override
            public void next() {
                // Marks that the message path was opened before the reply box is prepared for a
                // new message.
                mMsg = true;
                initReplyView();
            }
        });
    }

    /**
     * 定位
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Map lifecycle calls are forwarded only after the adapter has handed over a map view;
        // until then each forward is skipped.
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back first closes an open reply box and consumes the key; otherwise default handling
            // runs.
            if (mReplyDialog != null && mReplyDialog.isShowing()) {
                mReplyDialog.dismiss();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Set to true when the message path opens.
     */
    private boolean mMsg = false;
}
