/*
 * Shows the signed-in user's notices in a paged list and reacts to taps on them. The activity asks
 * MessageNoticePresenter for data and gets results back through the MessageNoticeView callbacks.
 * Loading a page appends rows to NewMessageNoticeAdapter. Tapping a row marks it read and opens a
 * screen chosen by the notice type. Accept or reject buttons answer admin and group-join requests.
 * The fields page, mId, pos and pType carry state from each click or request to its callback, so
 * they must be set before the presenter call is made.
 */
package com.fenvovio.common.g06_message.g06_02_notice.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g06_message.g06_02_notice.adpter.NewMessageNoticeAdapter;
import com.fenvovio.common.g06_message.g06_02_notice.bean.MessageNoticeBean;
import com.fenvovio.common.g06_message.g06_02_notice.mvp.MessageNoticeContract;
import com.fenvovio.common.g06_message.g06_02_notice.mvp.MessageNoticePresenter;
import com.fenvovio.im.IMClient;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Each presenter request has a success callback that updates the list or page state, and an error
 * callback that only toasts the message.
 */
public class MessageNoticeActivity extends BaseMvpActivity<MessageNoticePresenter> implements MessageNoticeContract.MessageNoticeView {


    private TitleBarView toolbar_message_notice;
    /**
     * Holds the status bar mode read from the title bar. It stays 0 when the toolbar is not found,
     * because initTitleBar then returns early.
     */
    protected int type=0;

    private SmartRefreshLayout sm_message_refresh;

    private LinearLayout ll_empty;
    private RecyclerView rv_message_notice;

    private NewMessageNoticeAdapter messageNoticeAdapter;
    /**
     * Holds the next page to request for load-more. It starts at 1 and is only incremented after a
     * page comes back non-empty.
     */
    private int page = 1;
    /**
     * Holds the informId of the last tapped row. initNet(3) sends it to mark that notice read and
     * skips the request while it is empty.
     */
    private String mId = "";
    /**
     * The value -1 means no row has been chosen yet. Every success callback that edits a row
     * returns early in that case.
     */
    private int pos = -1;  //记录下标
    /**
     * Set by the buttons just before a dispose request. disposeApplyManager and disposeJoingroup
     * copy it into the row's isDispose.
     */
    private int pType = -1;     //0 拒绝   1 同意

    @Override
    public MessageNoticePresenter initPresenter() {
        return new MessageNoticePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_g06_02_message_notice;
    }

    /**
     * The order matters because initData uses the views that initView looks up. Running initData
     * first would leave the RecyclerView and refresh layout null.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        initTitleBar();
        initView();
        initData();
    }

    private void initTitleBar() {
        toolbar_message_notice = findViewById(R.id.toolbar_message_notice);
        if (toolbar_message_notice == null) {
            return;
        }
        type = toolbar_message_notice.getStatusBarModeType();
        // Status bar modes of 0 or below get a status bar alpha of 102. Higher modes leave the
        // alpha unchanged.
        if (type<=0){
            toolbar_message_notice.setStatusAlpha(102);
        }
        toolbar_message_notice.setTitleMainText("通知").setTitleMainTextColor(Color.parseColor("#333333"))
                .setLeftTextDrawable(R.drawable.common_arrows_l).setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().finishActivity(MessageNoticeActivity.this);
            }
        });
    }

    private void initView() {
        sm_message_refresh = findViewById(R.id.sm_message_refresh);
        rv_message_notice = findViewById(R.id.rv_message_notice);
        ll_empty = findViewById(R.id.ll_empty);
    }

    private void initData() {
        // Always asks for page 1, whatever the page field holds. getMyInform writes into
        // messageNoticeAdapter, so the adapter must be built before a result is delivered.
        initNet(1);
        messageNoticeAdapter = new NewMessageNoticeAdapter(this);
        rv_message_notice.setLayoutManager(new LinearLayoutManager(this));
        rv_message_notice.setAdapter(messageNoticeAdapter);
        messageNoticeAdapter.setOnItemClickListener(new NewMessageNoticeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, MessageNoticeBean.InformListBean bean) {
                String id = bean.getFromId();
                String informId = bean.getInformId();
                int type2 = bean.getType();
                int isRead = bean.getIsRead();
                // Keeps the tapped row's id and index so the read-state reply can update the same
                // row.
                mId = informId;
                pos = position;
                // Only unread rows send a read request, but navigation below happens for every tap
                // whatever the read state.
                if (isRead == 0) {      //未读
                    initNet(3);
                }
                if (type2 == 1) {//评论
                    Postcard card = ARouter.getInstance().build("/a05/06/ask_details_activity");
                    card.withString("qaId", id);
                    card.navigation();
                } else if (type2 == 2) {//回复
                    Postcard card = ARouter.getInstance().build("/a05/06/ask_details_activity");
                    card.withString("qaId", id);
                    card.navigation();
                } else if (type2 == 3) {//订单派送中
                    Postcard card = ARouter.getInstance().build("/g06/02/ui/MessageGoodsOrderActivity");
                    card.withString("qaId", id);
                    card.withString("title", "订单派送中");
                    card.withInt("fromType", type2);
                    card.navigation();
                } else if (type2 == 4) {//买家已签收
                    Postcard card = ARouter.getInstance().build("/g06/02/ui/MessageGoodsOrderActivity");
                    card.withString("qaId", id);
                    card.withString("title", "买家已签收");
                    card.withInt("fromType", type2);
                    card.navigation();
                } else if (type2 == 5) {//共享新订单
                    Postcard card = ARouter.getInstance().build("/g06/02/ui/MessageShareOrderActivity");
                    card.withString("qaId", id);
                    card.withString("title", "共享新订单");
                    card.navigation();
                } else if (type2 == 6) {//订单派送
                    Postcard card = ARouter.getInstance().build("/g06/02/ui/MessageShareOrderTaActivity");
                    card.withString("qaId", id);
                    card.withString("title", "订单派送中");
                    card.navigation();
                } else if (type2 == 7) {//物品归还
                    Postcard card = ARouter.getInstance().build("/g06/02/ui/MessageShareOrderActivity");
                    card.withString("qaId", id);
                    card.withString("title", "物品归还中");
                    card.navigation();
                } else if (type2 == 8 || type2 == 9) {
                    //两个类型暂时没有跳转
                } else if (type2 == 10) {//开店申请  跳转到我的店铺
                    // When ext1 is null or not an integer the parse fails and returns, so no
                    // navigation happens then.
                    int i;
                    try {
                        i = Integer.valueOf(bean.getExt1());
                    } catch (NumberFormatException e) {
                        return;
                    }
                    // The parsed state and the building value are saved to shared storage first,
                    // then the shop management route is opened with no extras.
                    SpUtils.put("applyState", i);
                    SpUtils.put("shopId", bean.getBuilding());
                    ARouter.getInstance().build("/d07/01/shop_manage_activity").navigation();
                } else if (type2 == 11 || type2 == 12) {//空间转让     //空间购买

                } else if (type2 == 13) {//空间过期提醒

                } else if (type2 == 14) {//业主提醒租客缴费

                } else if (type2 == 15) {//是否同意为管理员申请

                } else if (type2 == 16) {//圈子审核通过
                    //跳转到圈子
                    Postcard card = ARouter.getInstance().build("/a04/02/ui/CircleDetailsNewActivity");
                    card.withString("circleId", id);
                    card.navigation();
                } else if (type2 == 17) {//圈子审核未通过
                    //跳转到圈子
                    Postcard card = ARouter.getInstance().build("/a04/02/ui/CircleDetailsNewActivity");
                    card.withString("circleId", id);
                    card.navigation();
                } else if (type2 == 18) {//活动报名成功
                    //跳转到活动详情
                    Postcard card = ARouter.getInstance().build("/a02/04/activityDetail");
                    card.withString("targetId", id);
                    card.navigation();
                } else if (type2 == 19) {//活动满人
                    Postcard card = ARouter.getInstance().build("/a01/08/ui/SpellActivity");
                    card.withString("newsId", id);
                    card.navigation();
                } else if (type2 == 20) {//升级通知
                    ARouter.getInstance().build("/g15/01/ui/MyLevelActivity").navigation();
                } else if (type2 == 21) {//是否同意入群
                } else if (type2 == 22) {     //群聊
                    // Group chat notices open through IMClient instead of an ARouter route, using
                    // the fromId as the group id.
                    IMClient.group().start(id, "");
                } else if (type2 == 23) {//商品过期提醒   跳转到商品详情
                    Postcard card = ARouter.getInstance().build("/c01/04/goodsDetail");
                    card.withString("goodsId", id);
                    card.navigation();
                } else if (type2 == 24) {//拼团提醒
                    Postcard card = ARouter.getInstance().build("/a17/03/PartyDetailActivity");
                    card.withString("actId", id);
                    card.navigation();
                } else if (type2 == 25) {//待收货提醒
                } else if (type2 == 26) {//直播开播
                    ARouter.getInstance().build("/p02/11/ChangeInDetailActivity").navigation();
                }
            }
        });

        messageNoticeAdapter.setOnBtnClickListener(new NewMessageNoticeAdapter.OnBtnClickListener() {
            @Override
            public void onBtnOffClick(View view, int position, String id, int type2, int joinStatus, int isDispose) {
                // When offline the toast is the only effect, and neither pos nor pType changes.
                if (!NetUtils.isConnected(MessageNoticeActivity.this)) {
                    ToastUtil.showToast("网络不可用");
                    return;
                }
                // The row and the choice are stored before the request so the success callback
                // knows what to update. For types other than 15 and 21 these fields still change,
                // but no request is sent.
                pos = position;
                pType = 0;
                if (type2 == 15) {//是否同意为管理员申请 0 拒绝
                    mPresenter.disposeApplyManager(0, id);
                } else if (type2 == 21) {//是否同意入群
                    mPresenter.disposeJoingroup(0, id);
                }
            }

            @Override
            public void onBtnOnClick(View view, int position, String id, int type2, int joinStatus, int isDispose) {
                if (!NetUtils.isConnected(MessageNoticeActivity.this)) {
                    ToastUtil.showToast("网络不可用");
                    return;
                }
                pos = position;
                pType = 1;
                if (type2 == 15) {//是否同意为管理员申请
                    mPresenter.disposeApplyManager(1, id);
                } else if (type2 == 21) {//是否同意入群
                    mPresenter.disposeJoingroup(1, id);
                }
            }
        });


        sm_message_refresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {//下拉刷新
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {//上拉加载
                // Load-more requests the page held in the page field, which getMyInform advances
                // after each non-empty result.
                initNet(2);
            }
        });
    }

    /**
     * Action 1 loads the first page, 2 loads the next page and 3 marks mId read. Any other value
     * does nothing, and when offline nothing is sent and a toast is shown.
     */
    private void initNet(int action) {
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("网络不可用");
            return;
        }
        if (action == 1) {
            mPresenter.getMyInform(1);
        } else if (action == 2) {
            mPresenter.getMyInform(page);
        } else if (action == 3) {
            if (!TextUtils.isEmpty(mId)) {
                mPresenter.updateMsgRead(mId);
            }
        }
    }

    @Override
    public void getMyInform(MessageNoticeBean messageNoticeBean) {
        // Stopping the load-more animation first means it ends even when the result is null, empty
        // or the final page.
        sm_message_refresh.finishLoadMore();
        if (messageNoticeBean == null) {
            return;
        }
        // A total count of 0 shows the empty view, hides the list and turns off load-more. It
        // returns without adding rows or changing page.
        if (messageNoticeBean.getTotalCount() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
            sm_message_refresh.setVisibility(View.GONE);
            sm_message_refresh.setEnableLoadMore(false);
            return;
        } else {
            ll_empty.setVisibility(View.GONE);
            sm_message_refresh.setVisibility(View.VISIBLE);
        }
        // Rows are appended to what the adapter already holds, so each page stacks on the earlier
        // ones.
        messageNoticeAdapter.addData(messageNoticeBean.getInformList());
        // An empty page marks the end of the list, and load-more is switched off. Otherwise page
        // moves on: the first load of page 1 sets page to 2, and the next load-more asks for page
        // 2. If that page is empty, load-more stops and page stays 2.
        if (messageNoticeBean.getInformList().isEmpty()) {
            ToastUtil.showToast("没有更多数据了");
            sm_message_refresh.setEnableLoadMore(false);
        } else {
            page++;
        }
    }

    @Override
    public void getMyInformError(int errorCode, String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void updateMsgRead() {
        if (pos == -1) {
            return;
        }
        // Marks the row recorded at tap time as read (isRead 1) and redraws it.
        messageNoticeAdapter.getData().get(pos).setIsRead(1);
        messageNoticeAdapter.notifyItemChanged(pos);
        messageNoticeAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateMsgReadError(int errorCode, String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void disposeApplyManager() {
        if (pos == -1) {
            return;
        }
        // Accept and reject both end here. The choice stored in pType becomes isDispose, and the
        // row is also marked read.
        MessageNoticeBean.InformListBean bean = messageNoticeAdapter.getData().get(pos);
//        1 同意  0拒绝
        bean.setIsDispose(pType);
        bean.setIsRead(1);
        messageNoticeAdapter.notifyDataSetChanged();
    }

    @Override
    public void disposeApplyManagerError(int errorCode, String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void disposeJoingroup() {
        if (pos == -1) {
            return;
        }
        // Same update as the admin reply: pType goes to isDispose, isRead is set to 1 and the list
        // is redrawn.
        MessageNoticeBean.InformListBean bean = messageNoticeAdapter.getData().get(pos);
//        1 同意  0拒绝
        bean.setIsDispose(pType);
        bean.setIsRead(1);
        messageNoticeAdapter.notifyDataSetChanged();
    }

    @Override
    public void disposeJoingroupError(int errorCode, String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    /**
     * 显示加载dialog
     */
    @Override
    public void showProgress() {
        super.showProgress();
        // Runs the base behaviour first, then opens a loading dialog with the loading string.
        createLoadingDialog(getString(R.string.loading));
    }

    /**
     * 隐藏加载dialog
     */
    @Override
    public void hideProgress() {
        super.hideProgress();
        // Runs the base behaviour first, then closes the dialog opened by showProgress.
        finishDialog();
    }
}
