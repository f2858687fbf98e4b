/*
 * Lists the user's collected items page by page and sends the checked ones into the chat named by
 * the launching intent. initViews wires the list, the toolbar send button and the adapter's check
 * callback, then asks the presenter for page 1; the presenter answers through finishBean, which
 * appends the items and advances the page. The adapter's callback keeps checkList and the send
 * button's label in step with the selection. Confirming the dialog runs sendAll, which sends each
 * checked item on a worker through sendMessage, built by collect type from convertMessageType and
 * convertMessageContent, and closes the screen once every send has reported back.
 */
package com.fenvovio.im.g03_groupchat.g03_13_collection.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.R;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.DateFormatUtil;
import com.fenvovio.baselibrary.util.IMDialog;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ThreadManager;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.emptyviewholder.EmptyViewHolder;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.g03_groupchat.g03_13_collection.adapter.CollectionAdapter;
import com.fenvovio.im.g03_groupchat.g03_13_collection.bean.CollectBean;
import com.fenvovio.im.g03_groupchat.g03_13_collection.mvp.CollectionContract;
import com.fenvovio.im.g03_groupchat.g03_13_collection.mvp.CollectionPresenter;
import com.fenvovio.im.util.message.IDevoteMessageContent;
import com.fenvovio.im.util.message.IdeaSecondHandMessageContent;
import com.fenvovio.im.util.message.NeighborhoodCooperationMessageContent;
import com.fenvovio.im.util.message.NeighborhoodHelpEachOtherMessageContent;
import com.fenvovio.im.util.message.NeighborhoodWikiMessageContent;
import com.fenvovio.im.util.message.RealNameVoteMessageContent;
import com.fenvovio.im.util.message.ServiceMessageContent;
import com.fenvovio.im.util.message.ShareMessageContent;
import com.fenvovio.im.util.message.ShopGoodsMessageContent;
import com.fenvovio.im.util.message.ShopMessageContent;
import com.fenvovio.im.util.message.TopicMessageContent;
import com.fenvovio.im.util.message.ViewMessageContent;
import com.fenvovio.im.util.message.WeChatBusinessMessageContent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the collection list and sends the checked items to a group or private chat.
 */

public class CollectionActivity extends BaseMvpActivity<CollectionPresenter>
        implements CollectionContract.ICollectionView {

    /**
     * Shown as the denominator of the send button's counter, so three checked items read "发送3/9".
     */
    public static final int SUM = 9;

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    private TitleBarView toolBar;
    private View emptyView;
    /**
     * Next page to request. It starts at 1 and is raised only in finishBean when a page comes back
     * non-empty, so an empty or failed load asks for the same page again on the next load-more.
     */
    private int mCurrentpage = 1;
    private CollectionAdapter mAdapter = new CollectionAdapter();
    /**
     * Items the user has checked, as handed over by the adapter's callback; sendAll iterates it
     * and compares its size with mCount to know when all sends have finished.
     */
    private List<CollectBean.CollectListBean> checkList = new ArrayList<>();
    /**
     * Counts send callbacks, success and failure alike, across the whole sendAll run.
     */
    private int mCount = 0;
    /**
     * Send button taken from the toolbar's right-hand layout in initRightMenu; it must be set
     * before the adapter callback or the click handler touch it.
     */
    private TextView tvRightMenu;

    @Override
    public int getLayoutId() {
        return R.layout.im_activity_collection;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        toolBar = findViewById(R.id.toolBar);
        recyclerView = findViewById(R.id.rv_collection);
        refreshLayout = findViewById(R.id.refresh);
        emptyView = findViewById(R.id.layout_empty);
        // The holder only sets the empty-state title here; the view stays hidden until finishBean
        // decides it is needed.
        EmptyViewHolder emptyViewHolder = new EmptyViewHolder(emptyView);
        emptyViewHolder.setTitle("您的收藏空空如也~");
        emptyView.setVisibility(View.GONE);
        // Both the list and the empty view start hidden, so nothing shows until the first
        // finishBean call picks one of them.
        refreshLayout.setVisibility(View.GONE);

        // A grid with a span count of 1 lays the items out as a single-column list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);

        // Runs after the adapter is attached but before the adapter callback is set, so
        // tvRightMenu already exists when the first selection change arrives.
        initToolBar();

        // When offline at start no request is made and the screen stays blank apart from the
        // toast; pulling to load more still calls the presenter.
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtil.showToast("当前网络不可用");
        } else {
            mPresenter.getCollectList(mCurrentpage);
        }

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests whatever page mCurrentpage holds now; finishBean advances it only after
                // a non-empty result.
                mPresenter.getCollectList(mCurrentpage);
            }
        });

        mAdapter.setCallBack(new CollectionAdapter.ICollectCheckCallBack() {
            @Override
            public void next(List<CollectBean.CollectListBean> list) {
                // A non-empty selection becomes the new checkList and enables a white "发送n/9"
                // button; an empty one disables the button and restores the grey "发送" label.
                if (!list.isEmpty()) {
                    tvRightMenu.setText("发送" + list.size() + "/" + SUM);
                    tvRightMenu.setTextColor(Color.parseColor("#ffffff"));
                    tvRightMenu.setEnabled(true);
                    checkList = list;
                } else {
                    tvRightMenu.setEnabled(false);
                    tvRightMenu.setText("发送");
                    tvRightMenu.setTextColor(Color.parseColor("#999999"));
                }
            }
        });
    }

    @Override
    public CollectionPresenter initPresenter() {
        return new CollectionPresenter();
    }

    private void initToolBar() {
        // Also hooks the toolbar's left text to the back action and then builds the send button.
        toolBar.setStatusAlpha(105);
        toolBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        initRightMenu();
    }

    private void initRightMenu() {
        // The send button is the first child of the toolbar layout fetched with this index.
        LinearLayout rightLayout = toolBar.getLinearLayout(5);
        tvRightMenu = (TextView) rightLayout.getChildAt(0);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tvRightMenu.getLayoutParams();

        // Sizes are given in dp and converted to pixels for this screen's density.
        lp.weight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
        lp.height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());

        tvRightMenu.setLayoutParams(lp);

        Drawable drawable = getResources().getDrawable(R.drawable.im_btn_group_info_selector);
        tvRightMenu.setBackground(drawable);
        tvRightMenu.setText("发送");
        tvRightMenu.setTextColor(Color.parseColor("#999999"));
        // Disabled until the adapter reports at least one checked item.
        tvRightMenu.setEnabled(false);
        tvRightMenu.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);

        tvRightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The network is checked at click time so no dialog is shown while offline.
                if (!NetUtils.isConnected(getApplicationContext())) {
                    ToastUtil.showToast("当前网络不可用");
                    return;
                }
                if (!checkList.isEmpty()) {
                    // Intent extra "type" chooses the conversation kind: 0 or a missing extra
                    // means a group chat, any other value a private chat; the dialog text names
                    // the group or the other person to match.
                    IDevoteMessageContent.Type type = getIntent().getIntExtra("type", 0) == 0 ? IDevoteMessageContent.Type.GROUP : IDevoteMessageContent.Type.PRIVATE;
                    IMDialog.init(CollectionActivity.this)
                            .setTitle("温馨提示")
                            .setMessage("你确定要将所选内容发送给" + (type == IDevoteMessageContent.Type.GROUP ? "该群" : "对方") + "吗？")
                            .addListener(new IMDialog.Listener() {
                                @Override
                                public void onClick(Dialog dialog, boolean result) {
                                    dialog.dismiss();
                                    // Only a positive answer starts sending; the dialog is
                                    // dismissed either way.
                                    if (result) {
                                        sendAll();
                                    }
                                }
                            });
                }
            }
        });
    }

    /**
     * Shows progress, then queues one task per checked item on ThreadManager; each task waits one
     * second and then sends. Completion is counted in mCount by both callbacks, and when it
     * reaches checkList.size() the progress is hidden and the screen goes back. The success toast
     * appears only if the last callback to arrive is a success: with three items where two succeed
     * and the last to report fails, the screen closes without a toast.
     */
    private void sendAll() {
        showProgress();

        // Resolved once here with the same rule as the click handler, so every item in this run
        // goes to the same conversation kind and targetId.
        IDevoteMessageContent.Type type = getIntent().getIntExtra("type", 0) == 0 ? IDevoteMessageContent.Type.GROUP : IDevoteMessageContent.Type.PRIVATE;
        String targetId = getIntent().getStringExtra("targetId");
        for (CollectBean.CollectListBean bean : checkList) {
            ThreadManager.execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The pause happens inside each task, not between them, so the delay
                        // before each send depends on how ThreadManager schedules the tasks.
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    sendMessage(type, targetId, bean, new IMClient.SendMessageCallBack() {
                        @Override
                        public void failure(String errorMsg) {
                            mCount++;
                            // Reaching the total through a failure still ends the run, but without
                            // the success toast.
                            if (mCount == checkList.size()) {
                                hideProgress();
                                CollectionActivity.this.onBackPressed();
                            }
                        }

                        @Override
                        public void next() {
                            mCount++;
                            if (mCount == checkList.size()) {
                                hideProgress();
                                ToastUtil.showToast("发送成功");
                                CollectionActivity.this.onBackPressed();
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    public void finishBean(CollectBean bean, boolean isLoadSuccess) {
        // Ends the load-more animation first, whatever the result.
        refreshLayout.finishLoadMore();
        // An empty page means two things: with isLoadSuccess set, the empty view replaces the
        // list; otherwise a "no more data" toast is shown and the list stays as it is.
        if (bean.getCollectList().isEmpty()) {
            if (isLoadSuccess) {
                emptyView.setVisibility(View.VISIBLE);
                refreshLayout.setVisibility(View.GONE);
            } else {
                ToastUtil.showToast("没有更多数据了");
            }
        } else {
            emptyView.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
            // For example, page 1 arriving with items moves mCurrentpage to 2, so the next
            // load-more asks for page 2 while the new items are appended after the old ones.
            mCurrentpage++;
            mAdapter.addData(bean.getCollectList());
        }
    }

    /**
     * The message type and the content are both chosen from the item's collect type, so the two
     * converters have to agree on every type code.
     */
    private void sendMessage(IDevoteMessageContent.Type type, String targetId, CollectBean.CollectListBean bean, IMClient.SendMessageCallBack callBack) {
        MessageEvent.MessageType type1 = convertMessageType(bean);
        IDevoteMessageContent content = convertMessageContent(bean, type, targetId);
        IMClient.getInstance().sendMessage(type1, content, callBack);
    }

    /**
     * Builds the chat content for one item from its collect type. Types 1 to 14 each have a
     * branch; any other value leaves content null and skips the shared fields below. Branches that
     * set an image URL (1, 4, 8 to 14) prefix the server resource URL to the first entry of
     * getPicUri(), so those items need at least one picture.
     */
    private IDevoteMessageContent convertMessageContent(CollectBean.CollectListBean bean, IDevoteMessageContent.Type type, String targetId) {
        IDevoteMessageContent content = null;
        if (bean.getCollectType() == 1) {
            TopicMessageContent topicMessageContent = new TopicMessageContent();
            topicMessageContent.setId(bean.getNewsId());
            topicMessageContent.setImageUrl(AppConfig.SERVER_RESOURCE_URL + bean.getPicUri().get(0));
            topicMessageContent.setTitle(bean.getTitle());
            topicMessageContent.setDes(bean.getTitle());
            // Types 1 and 14 build the same topic content and differ only in this flag: 1 here, 0
            // for type 14. Both put the title into the description too.
            topicMessageContent.setTopicType(1);
            content = topicMessageContent;
        } else if (bean.getCollectType() == 2) {
            ViewMessageContent viewMessageContent = new ViewMessageContent();
            viewMessageContent.setId(bean.getNewsId());
            viewMessageContent.setTitle(bean.getTitle());
            viewMessageContent.setDes(bean.getText());
            content = viewMessageContent;
        } else if (bean.getCollectType() == 3) {
            NeighborhoodWikiMessageContent neighborhoodWikiMessageContent = new NeighborhoodWikiMessageContent();
            neighborhoodWikiMessageContent.setId(bean.getNewsId());
            neighborhoodWikiMessageContent.setTitle(bean.getTitle());
            neighborhoodWikiMessageContent.setDes(bean.getText());
            content = neighborhoodWikiMessageContent;
        } else if (bean.getCollectType() == 4) {
            WeChatBusinessMessageContent weChatBusinessMessageContent = new WeChatBusinessMessageContent();
            weChatBusinessMessageContent.setId(bean.getNewsId());
            weChatBusinessMessageContent.setImageUrl(AppConfig.SERVER_RESOURCE_URL + bean.getPicUri().get(0));
            weChatBusinessMessageContent.setPrice(bean.getPrePrice());
            weChatBusinessMessageContent.setTitle(bean.getTitle());
            content = weChatBusinessMessageContent;
        } else if (bean.getCollectType() == 5) {
            NeighborhoodCooperationMessageContent neighborhoodCooperationMessageContent = new NeighborhoodCooperationMessageContent();
            neighborhoodCooperationMessageContent.setId(bean.getNewsId());
            neighborhoodCooperationMessageContent.setTitle(bean.getTitle());
            neighborhoodCooperationMessageContent.setDes(bean.getText());
            content = neighborhoodCooperationMessageContent;
        } else if (bean.getCollectType() == 6) {
            RealNameVoteMessageContent realNameVoteMessageContent = new RealNameVoteMessageContent();
            realNameVoteMessageContent.setId(bean.getNewsId());
            realNameVoteMessageContent.setTitle(bean.getTitle());
            // The vote's end time is shown formatted as month-day hour:minute.
            realNameVoteMessageContent.setTime(DateFormatUtil.getDateFormat("MM-dd HH:mm", bean.getEndTime()));
            content = realNameVoteMessageContent;
        } else if (bean.getCollectType() == 7) {
            NeighborhoodHelpEachOtherMessageContent neighborhoodHelpEachOtherMessageContent = new NeighborhoodHelpEachOtherMessageContent();
            neighborhoodHelpEachOtherMessageContent.setId(bean.getNewsId());
            neighborhoodHelpEachOtherMessageContent.setTitle(bean.getTitle());
            neighborhoodHelpEachOtherMessageContent.setDes(bean.getText());
            content = neighborhoodHelpEachOtherMessageContent;
        } else if (bean.getCollectType() == 8) {
            IdeaSecondHandMessageContent ideaSecondHandMessageContent = new IdeaSecondHandMessageContent();
            ideaSecondHandMessageContent.setId(bean.getNewsId());
            ideaSecondHandMessageContent.setImageUrl(AppConfig.SERVER_RESOURCE_URL + bean.getPicUri().get(0));
            ideaSecondHandMessageContent.setTitle(bean.getTitle());
            ideaSecondHandMessageContent.setPrice(bean.getPrePrice());
            ideaSecondHandMessageContent.setMarketPrice(bean.getMarketPrice());
            content = ideaSecondHandMessageContent;
        } else if (bean.getCollectType() == 9) {
            ShareMessageContent shareMessageContent = new ShareMessageContent();
            shareMessageContent.setId(bean.getNewsId());
            // Types 9 and 10 build identical share content except for goods type 1 or 2; the
            // market price is used as the deposit and the price is per day.
            shareMessageContent.setGoodsType(1);
            shareMessageContent.setDeposit(bean.getMarketPrice());
            shareMessageContent.setPrice(bean.getPrePrice());
            shareMessageContent.setUnit("天");
            shareMessageContent.setImageUrl(AppConfig.SERVER_RESOURCE_URL + bean.getPicUri().get(0));
            shareMessageContent.setTitle(bean.getTitle());
            content = shareMessageContent;
        } else if (bean.getCollectType() == 10) {
            ShareMessageContent shareMessageContent = new ShareMessageContent();
            shareMessageContent.setId(bean.getNewsId());
            shareMessageContent.setGoodsType(2);
            shareMessageContent.setDeposit(bean.getMarketPrice());
            shareMessageContent.setPrice(bean.getPrePrice());
            shareMessageContent.setUnit("天");
            shareMessageContent.setImageUrl(AppConfig.SERVER_RESOURCE_URL + bean.getPicUri().get(0));
            shareMessageContent.setTitle(bean.getTitle());
            content = shareMessageContent;
        } else if (bean.getCollectType() == 11) {
            ShopMessageContent shopMessageContent = new ShopMessageContent();
            shopMessageContent.setId(bean.getNewsId());
            shopMessageContent.setTitle(bean.getTitle());
            shopMessageContent.setDes(bean.getText());
            shopMessageContent.setImageUrl(AppConfig.SERVER_RESOURCE_URL + bean.getPicUri().get(0));
            // Live is true only when the item's opentype equals 1; the goods branch below uses the
            // same rule.
            shopMessageContent.setLive(bean.getOpentype() == 1);
            shopMessageContent.setIsHasGoods(bean.getIsHaveGoods());
            content = shopMessageContent;
        } else if (bean.getCollectType() == 12) {
            ShopGoodsMessageContent shopGoodsMessageContent = new ShopGoodsMessageContent();
            shopGoodsMessageContent.setId(bean.getNewsId());
            shopGoodsMessageContent.setTitle(bean.getTitle());
            shopGoodsMessageContent.setImageUrl(AppConfig.SERVER_RESOURCE_URL + bean.getPicUri().get(0));
            shopGoodsMessageContent.setLive(bean.getOpentype() == 1);
            shopGoodsMessageContent.setMarketPrice(bean.getMarketPrice());
            shopGoodsMessageContent.setPrice(bean.getPrePrice());
            shopGoodsMessageContent.setShopId(bean.getShopId());
            content = shopGoodsMessageContent;
        } else if (bean.getCollectType() == 13) {
            ServiceMessageContent serviceMessageContent = new ServiceMessageContent();
            serviceMessageContent.setId(bean.getNewsId());
            serviceMessageContent.setImageUrl(AppConfig.SERVER_RESOURCE_URL + bean.getPicUri().get(0));
            serviceMessageContent.setShopId(bean.getShopId());
            serviceMessageContent.setTitle(bean.getTitle());
            serviceMessageContent.setPrice(bean.getPrePrice());
            serviceMessageContent.setMarketPrice(bean.getMarketPrice());
            content = serviceMessageContent;
        } else if (bean.getCollectType() == 14) {
            TopicMessageContent topicMessageContent = new TopicMessageContent();
            topicMessageContent.setId(bean.getNewsId());
            topicMessageContent.setImageUrl(AppConfig.SERVER_RESOURCE_URL + bean.getPicUri().get(0));
            topicMessageContent.setTitle(bean.getTitle());
            topicMessageContent.setDes(bean.getTitle());
            topicMessageContent.setTopicType(0);
            content = topicMessageContent;
        }
        // Every matched type gets the conversation kind, target, the "收藏" tag and the item's
        // source name; an unmatched type returns null.
        if (content != null) {
            content.setType(type);
            content.setTag("收藏");
            content.setTargetId(targetId);
            content.setFromTargetName(bean.getFrom());
        }
        return content;
    }

    /**
     * Maps the collect type to the message type passed to IMClient. Codes 1 and 14 both give
     * MESSAGE_TOPIC and codes 9 and 10 both give MESSAGE_SHARE, matching the content built above;
     * any other code returns null.
     */
    private MessageEvent.MessageType convertMessageType(CollectBean.CollectListBean bean) {
        MessageEvent.MessageType type = null;
        if (bean.getCollectType() == 1 || bean.getCollectType() == 14) {
            type = MessageEvent.MessageType.MESSAGE_TOPIC;
        } else if (bean.getCollectType() == 2) {
            type = MessageEvent.MessageType.MESSAGE_VIEW;
        } else if (bean.getCollectType() == 3) {
            type = MessageEvent.MessageType.MESSAGE_NEIGHBORHOOD_WIKI;
        } else if (bean.getCollectType() == 4) {
            type = MessageEvent.MessageType.MESSAGE_WECHAT_BUSINESS;
        } else if (bean.getCollectType() == 5) {
            type = MessageEvent.MessageType.MESSAGE_NEIGHBORHOOD_COOPERATION;
        } else if (bean.getCollectType() == 6) {
            type = MessageEvent.MessageType.MESSAGE_REAL_NAME_VOTE;
        } else if (bean.getCollectType() == 7) {
            type = MessageEvent.MessageType.MESSAGE_NEIGHBORHOOD_HELP_EACH_OTHER;
        } else if (bean.getCollectType() == 8) {
            type = MessageEvent.MessageType.MESSAGE_IDEA_SECOND_HAND;
        } else if (bean.getCollectType() == 9) {
            type = MessageEvent.MessageType.MESSAGE_SHARE;
        } else if (bean.getCollectType() == 10) {
            type = MessageEvent.MessageType.MESSAGE_SHARE;
        } else if (bean.getCollectType() == 11) {
            type = MessageEvent.MessageType.MESSAGE_SHOP;
        } else if (bean.getCollectType() == 12) {
            type = MessageEvent.MessageType.MESSAGE_SHOP_GOODS;
        } else if (bean.getCollectType() == 13) {
            type = MessageEvent.MessageType.MESSAGE_SERVICE;
        }
        return type;
    }
}
