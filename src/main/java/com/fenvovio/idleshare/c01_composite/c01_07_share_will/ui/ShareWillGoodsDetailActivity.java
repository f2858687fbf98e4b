/*
 * Shows one shared goods item and its comments, and lets the viewer like, reply, complain, share,
 * leave a message or start using the item. initPresenter reads the user, token and goods id, and
 * initViews binds the views. Each onResume then builds the list through initData and asks the
 * presenter for goods and comments. The presenter answers through the finish callbacks, which fill
 * the adapter, track the comment page and show or hide the bottom bar. One ReplyDialog is shared
 * by comment replies and goods messages, and the callback set last decides where typed text goes.
 */
package com.fenvovio.idleshare.c01_composite.c01_07_share_will.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseApplication;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.CommonAuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.KeyboardUtils;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.BaseDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.OrderDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewConvertListener;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewHolder;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.CommentBean;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.ShareGoodsDetailBean;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.view.GoodsDetailItemDecoraction;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.view.ReplyDialog;
import com.fenvovio.idleshare.c01_composite.c01_07_share_will.adapter.GoodsDetailAdapter;
import com.fenvovio.idleshare.c01_composite.c01_07_share_will.mvp.ShareWillContract;
import com.fenvovio.idleshare.c01_composite.c01_07_share_will.mvp.ShareWillPresenter;
import com.fenvovio.idleshare.c03_leaseback.c03_03_order_detail.view.IdleshareWithInputStatusBarUtil;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.MessageEvent;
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
import java.util.List;

public class ShareWillGoodsDetailActivity extends BaseMvpActivity<ShareWillPresenter> implements ShareWillContract.ShareWillView {
    private View viewBack;
    private View viewMenu;
    private SmartRefreshLayout refreshLayout;
    private TextView tvTips;
    private View bottomBar;
    private RecyclerView recyclerView;
    private GoodsDetailAdapter mAdapter;
    /**
     * Filled from the manageId passed to finishInit.
     */
    private String mManagerId = "";
    private String mUserId = "";
    private String mToken = "";
    private String mGoodsId = "";
    /**
     * Stays -1 when the intent carries no fromType. Any other value keeps the bottom bar hidden in
     * finishInit.
     */
    private int mFromType = -1;
    private Bundle mSavedInstanceState;
    /**
     * Set true only in finishInit, so the menu button does nothing until goods data has arrived.
     */
    private boolean isFinish = false;
    /**
     * Goods data from the last finishInit. It is null until then, and submit and the menu button
     * return early while it is.
     */
    private ShareGoodsDetailBean mDate;
    /**
     * Next comment page to request on load-more. finishInit resets it, and each non-empty page in
     * finishCommentList advances it.
     */
    private int currentPage = 1;
    private View rlMsgLayout;
    private ReplyDialog mReplyDialog;
    /**
     * Text of the reply being sent, kept so finishReply can build the new sub-item after the
     * presenter confirms.
     */
    private String retText;
    private String retUserId;
    private String retUserName;
    /**
     * Adapter index of the comment being replied to. finishReply reads it back to append the
     * reply.
     */
    private int retPosition;
    private String mCommenId;
    private String mCommenNickName;
    private boolean mMsg = false;
    private TextView tvTitileTag;
    private TextView tv_goods_title;

    /**
     * Called from onResume, so each resume builds a fresh adapter, sets new listeners and reloads
     * the goods through initNet. Pull-to-refresh is off, and only load-more fetches further
     * comment pages.
     */
    private void initData() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true).setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //上拉加载
                mPresenter.getComment(currentPage);
            }
        });
        // Replaces any adapter from an earlier resume, so rows already loaded are dropped until
        // finishInit sets data again.
        mAdapter = new GoodsDetailAdapter(ShareWillGoodsDetailActivity.this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClick(new GoodsDetailAdapter.ItemClick() {
            @Override
            public void complaints(String tipId) {
                //投诉
                Postcard post = ARouter.getInstance().build("/g02/01/ComplaintActivity");
                // The complaint screen receives source 302 and the tip id as anyId.
                post.withInt("source", 302);
                post.withString("anyId", tipId);
                post.navigation();
            }

            @Override
            public void giveLike(String commendId, int position, int isClick) {
                // No like request is sent while offline. finishLike later changes the count
                // locally when the presenter reports success.
                if (!NetUtils.isConnected(getApplicationContext())) {
                    ToastUtil.showToast("当前网络不可用");
                    return;
                }
                mPresenter.giveLike(commendId, position, isClick);
            }

            @Override
            public void inputMsg(final String userId, String commenName, final String commenId, int position, final String commenNickName, final boolean all) {
                if (mReplyDialog == null) {
                    mReplyDialog = new ReplyDialog(rlMsgLayout);
                }
                tvTitileTag.setText("回复" + commenName);
                mReplyDialog.setHint("输入你想说的话...");
                retPosition = position;
                retUserId = userId;
                retUserName = commenName;
                mCommenId = commenId;
                mCommenNickName = commenNickName;
                // When commenName equals the stored userId, the shown target name switches to
                // commenNickName.
                if (commenName.equals(SpUtils.getString(BaseApplication.getInstance(), "userId", ""))) {
                    retUserName = commenNickName;
                    mReplyDialog.setHint("输入你想说的话...");
                }
                // Overwrites any callback left by initReplyView, so this dialog now sends comment
                // replies.
                mReplyDialog.setCallBack(new ReplyDialog.ContentCallBack() {
                    @Override
                    public void next(String content) {
                        if (!NetUtils.isConnected(getApplicationContext())) {
                            ToastUtil.showToast("当前网络不可用");
                            return;
                        }
                        // Stored before the request so finishReply can show the same text once the
                        // presenter confirms.
                        retText = content;
                        mPresenter.submitReply(content, userId, commenId);
                    }
                });
                mReplyDialog.show();
            }
        });
        initNet();
    }

    /**
     * Reuses the shared ReplyDialog but swaps its callback so the entered text is sent as a
     * message on the goods. finishGoodsMsg then reloads the page data.
     */
    private void initReplyView() {
        if (mReplyDialog == null) {
            mReplyDialog = new ReplyDialog(rlMsgLayout);
        }
        mReplyDialog.setCallBack(new ReplyDialog.ContentCallBack() {
            @Override
            public void next(final String content) {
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
     * Back hides the keyboard before leaving. The menu opens the share sheet only once goods data
     * has loaded.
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
                if (!isFinish) {
                    return;
                }
                if (mDate == null) {
                    return;
                }
                openBottomDialog();
            }
        });
    }

    /**
     * Asks the user to publish an equal item, showing the free days from mDate. It is reached only
     * from submit after mDate has been checked, and the publish screen is opened with fromType 1.
     */
    private void openPublishDialog() {
        OrderDialog.init()
                .setLayoutId(R.layout.idleshare_share_publish_dialog)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseDialog dialog) {
                        View rootView = holder.getConvertView();

                        ImageView ivClose = rootView.findViewById(R.id.iv_close);
                        TextView tvHint = rootView.findViewById(R.id.tv_hint);
                        TextView tvPublish = rootView.findViewById(R.id.tv_publish);

                        // Example: with getFreeDay() returning 7, the hint ends with "7天～".
                        tvHint.setText("共享等价物品即可加入，会场千余物品均可免费使用" + mDate.getFreeDay() + "天～");
                        tvPublish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Postcard postcard = ARouter.getInstance().build("/c01/06/ui/SharePublishActivity");
                                postcard.withInt("fromType", 1);
                                postcard.navigation();
                                dialog.dismiss();
                            }
                        });

                        ivClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setWidth(300)
                .setHeight(468)
                .setOutCancel(false)
                .show(this.getSupportFragmentManager());
    }

    /**
     * Builds two share payloads from mDate: an in-app IM share message wrapped in a LocalShare,
     * and a PlatformShare whose link comes from ShareJsonUtils with type 301 and the goods id. It
     * then hands both to ShareViewDialog.
     */
    private void shareMethod() {
        ShareMessageContent shareMessageContent = new ShareMessageContent();
        shareMessageContent.setGoodsType(0);
        shareMessageContent.setFromTargetName(mDate.getLenderInfo().getNickName());
        shareMessageContent.setId(mGoodsId);
        shareMessageContent.setUnit("天");
        shareMessageContent.setTitle(mDate.getGoodsName());
        // Uses the first picture from getPicUriList, so the list needs at least one entry or
        // get(0) throws.
        shareMessageContent.setImageUrl(AppConfig.SERVER_RESOURCE_URL + mDate.getPicUriList().get(0));
        shareMessageContent.setPrice(mDate.getRent());
        shareMessageContent.setDeposit(mDate.getDeposit());

        LocalShare localShare = new LocalShare();
        localShare.setDes(mDate.getGoodsName());
        localShare.setResImage(false);
        localShare.setImageUrl(AppConfig.SERVER_RESOURCE_URL + mDate.getPicUriList().get(0));
        localShare.setMessageType(MessageEvent.MessageType.MESSAGE_SHARE);
        localShare.setMessageContent(shareMessageContent);

        PlatformShare platformShare = new PlatformShare();
        platformShare.setLocalImage(false);
        platformShare.setPlatformImageUrl(AppConfig.SERVER_RESOURCE_URL + mDate.getPicUriList().get(0));
        platformShare.setPlatformText(mDate.getContent());
        platformShare.setPlatformUrlDes(mDate.getContent());
        platformShare.setPlatformUrlTitle(mDate.getGoodsName());
        // Share link built from type 301, the goods id as object id, and a goodsId parameter.
        String webUrl = ShareJsonUtils.getInstance()
                .setType(301)
                .setObjId(mGoodsId)
                .put("goodsId", mGoodsId)
                .builder();

        platformShare.setPlatformUrl(webUrl);

        new ShareViewDialog()
                .setLocalShare(localShare)
                .setPlatformShare(platformShare)
                .show(this);

    }

    @Override
    public void error(String msg) {
        ToastUtil.showToast(msg);
        // A failed comment page ends the load-more too, and currentPage is kept for the next try.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void finishCommentList(List<CommentBean.CommentListBean> commentListBeans) {
        refreshLayout.finishLoadMore();
        if (commentListBeans.isEmpty()) {
            ToastUtil.showToast("没有更多数据了");
        } else {
            // Advances only on a non-empty page. Example: page 2 returns rows, so currentPage
            // becomes 3.
            currentPage++;
            mAdapter.addData(commentListBeans);
        }
    }

    @Override
    public void finishEmpty(int errorCode) {
        viewMenu.setVisibility(View.GONE);
        this.findViewById(R.id.ll_content).setVisibility(View.GONE);
        this.findViewById(R.id.ll_empty).setVisibility(View.VISIBLE);
        ((TextView) this.findViewById(R.id.tv_goods_title)).setText("");
        TextView tvEmptyText = findViewById(R.id.tv_empty_text);
        if (errorCode == 1005) {
            tvEmptyText.setText("该物品已被发布者删除");
        } else {
            tvEmptyText.setText("该物品已被发布者下架");
        }
    }

    @Override
    public void finishGoodsMsg() {
        // After a goods message is posted, the whole page is fetched again rather than patched
        // locally.
        mPresenter.getData();
    }

    @Override
    public void finishInit(ShareGoodsDetailBean data, List<Object> objectList, String manageId, String tips, boolean isLoadMore) {
        mDate = data;
        currentPage = 1;
        if (isLoadMore) {
            currentPage++;
        }
        mAdapter.setCurrentTime(data.getNowDay());
        mAdapter.setWithOutTimes(data.getLoanDate());
        mAdapter.setWithTimes(data.getNoLoanDate());
        mAdapter.setData(objectList);

        mManagerId = manageId;
        isFinish = true;
        // The bottom bar starts hidden in initViews. It changes only when the viewer differs from
        // the manager or the lender, and it is visible only when no fromType was passed.
        if (!mUserId.equals(manageId)) {
            if (mFromType != -1) {
                bottomBar.setVisibility(View.GONE);
            } else {
                bottomBar.setVisibility(View.VISIBLE);
            }
        }

        // getIsCanLoan of 0 shows a plain free-use tip. Any other value says the free days require
        // sharing an equal item.
        String tipsText = data.getIsCanLoan() == 0 ? ("温馨提示：可免费使用" + data.getFreeDay() + "天～") :
                ("温馨提示：共享等价物品，即可免费使用" + data.getFreeDay() + "天～");
        tvTips.setText(tipsText);
        TextView tvNowUse = findViewById(R.id.tv_now_use);
        if (1 == data.getIsCanLoan()) {
            tvNowUse.setText("立即使用");
        } else {
            tvNowUse.setText("立即使用");
        }

        if (!SpUtils.getString(this, "userId", "").equals(data.getLenderInfo().getLendUserId())) {
            if (mFromType != -1) {
                bottomBar.setVisibility(View.GONE);
            } else {
                bottomBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void finishLike(int position, int isClick) {
        CommentBean.CommentListBean info = (CommentBean.CommentListBean) mAdapter.getData().get(position);
        if (isClick == 0) {
            info.setIsClick(1);
            info.setPointSum(info.getPointSum() + 1);
        } else {
            info.setIsClick(0);
            info.setPointSum(info.getPointSum() - 1);
        }
        mAdapter.notifyItemChanged(position);
    }

    @Override
    public void finishReply(String userName) {
        //回复成功
        final CommentBean.CommentListBean.SubListBean retSub = new CommentBean.CommentListBean.SubListBean();
        retSub.setContent(retText);
        retSub.setRetUserId(SpUtils.getString(this, "userId", ""));
        retSub.setRetUserName(userName);
        if (SpUtils.getString(ShareWillGoodsDetailActivity.this, "userId", "").equals(retUserId)) {
            retSub.setSubUserId("");
            retSub.setSubUserName("");
        } else {
            retSub.setSubUserId(retUserId);
            retSub.setSubUserName(retUserName);
        }

        ((CommentBean.CommentListBean) mAdapter.getData().get(retPosition)).setExt(true);
        ((CommentBean.CommentListBean) mAdapter.getData().get(retPosition)).getSubList().add(retSub);
        // The full refresh redraws the parent comment after setExt(true) and the new sub-item.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.idleshare_activity_share_will_goods_detail;
    }

    /**
     * Offline it only shows a toast, so nothing is requested until the next resume.
     */
    public void initNet() {
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtil.showToast("当前网络不可用");
            return;
        }
        //加载商品信息以及评论
        mPresenter.getData();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        mSavedInstanceState = savedInstanceState;
        mPresenter.attachView(this);
        if (TextUtils.isEmpty(mUserId) || TextUtils.isEmpty(mToken) || TextUtils.isEmpty(mGoodsId)) {
            error("非法访问");
            finish();
        }

        viewBack = this.findViewById(R.id.view_back);
        viewMenu = this.findViewById(R.id.view_menu);
        tv_goods_title = this.findViewById(R.id.tv_goods_title);
        refreshLayout = this.findViewById(R.id.refresh);
        recyclerView = this.findViewById(R.id.recyclerView);
        // Added here rather than in initData, so the item decoration is attached once per view
        // binding and not again on each resume.
        recyclerView.addItemDecoration(new GoodsDetailItemDecoraction());
        tvTips = this.findViewById(R.id.tv_tips);
        bottomBar = this.findViewById(R.id.bottom_bar);
        // Hidden until finishInit decides, based on the viewer and fromType.
        bottomBar.setVisibility(View.GONE);

        rlMsgLayout = this.findViewById(R.id.rl_msg_layout);
        tvTitileTag = this.findViewById(R.id.tv_title_tag);

        initTitleBar();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open reply dialog and consumes the key. Only then does it fall
        // through to normal back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mReplyDialog != null && mReplyDialog.isShowing()) {
                mReplyDialog.dismiss();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading happens here, not in initViews, so returning from any opened screen reloads the
        // goods and comments.
        initData();
    }

    /**
     * Hides the keyboard, then shows a one-option sheet whose "share" entry, drawn in opaque
     * black, runs shareMethod.
     */
    public void openBottomDialog() {
        KeyboardUtils.HideKeyboard(getWindow().getDecorView());
        new BottomDialog.Builder(ShareWillGoodsDetailActivity.this)
                .addOption("分享", 0xFF000000, new BottomDialog.OnOptionClickListener() {
                    @Override
                    public void onOptionClick() {
                        shareMethod();
                    }
                }).create().show();
    }

    /**
     * Opens the goods message input after CommonAuthorizedDialogUtils calls next.
     */
    public void service(View view) {
        CommonAuthorizedDialogUtils.getInstance().create(this, new CommonAuthorizedDialogUtils.CallBack() {
            @Override
            public void next() {
                mMsg = true;
                initReplyView();
            }
        });
    }

    /**
     * Needs loaded goods and a network connection, then goes through CommonAuthorizedDialogUtils.
     * When getIsCanLoan is 0, the goods summary is posted through IMClient under the key baseInfo
     * and the immediate-use screen opens with type 0. Otherwise the publish prompt is shown.
     */
    public void submit(View view) {
        if (mDate == null) {
            return;
        }
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtil.showToast("当前网络不可用");
            return;
        }
        CommonAuthorizedDialogUtils.getInstance().create(ShareWillGoodsDetailActivity.this, new CommonAuthorizedDialogUtils.CallBack() {
            @Override
            public void next() {
                if (0 == mDate.getIsCanLoan()) {
                    //立即使用 跳转
                    ShareGoodsIntroductionMessageContent shareGoodsIntroductionMessageContent = new ShareGoodsIntroductionMessageContent();
                    shareGoodsIntroductionMessageContent.setGoodsId(mGoodsId);
                    shareGoodsIntroductionMessageContent.setFreeDay(mDate.getFreeDay());
                    // Takes the first picture, so an empty picture list would throw here.
                    shareGoodsIntroductionMessageContent.setTitleImg(mDate.getPicUriList().get(0));
                    shareGoodsIntroductionMessageContent.setTitleText(mDate.getGoodsName());
                    shareGoodsIntroductionMessageContent.setDeliverType(mDate.getDeliverType() + "");
                    shareGoodsIntroductionMessageContent.setGoodsType(mDate.getDegree() + "");
                    shareGoodsIntroductionMessageContent.setExtentions(mDate.getServiceExtList());
                    shareGoodsIntroductionMessageContent.setRent(mDate.getRent() + "");
                    shareGoodsIntroductionMessageContent.setSecurity_deposit(mDate.getDeposit() + "");
                    shareGoodsIntroductionMessageContent.setCurrentTime(mDate.getNowDay());
                    shareGoodsIntroductionMessageContent.setWithOutTimes(mDate.getLoanDate());
                    shareGoodsIntroductionMessageContent.setWithTimes(mDate.getNoLoanDate());
                    // Posted before navigation, so the summary is sent before the immediate-use
                    // screen is opened.
                    IMClient.getInstance().post("baseInfo", shareGoodsIntroductionMessageContent);
                    Postcard postcard = ARouter.getInstance().build("/c01/08/immediateUse");
                    postcard.withInt("type", 0);
                    postcard.navigation();
                } else {
                    openPublishDialog();
                }
            }
        });

    }

    @Override
    public ShareWillPresenter initPresenter() {
        mUserId = SpUtils.getString(BaseApplication.getInstance(), "userId", "");
        mToken = SpUtils.getString(BaseApplication.getInstance(), "tokenId", "");
        Intent intent = getIntent();
        mGoodsId = intent.getStringExtra("goodsId");
        if (this.getIntent().hasExtra("fromType")) {
            mFromType = this.getIntent().getIntExtra("fromType", -1);
        }
        return new ShareWillPresenter(mToken, mUserId, mGoodsId);
    }
}
