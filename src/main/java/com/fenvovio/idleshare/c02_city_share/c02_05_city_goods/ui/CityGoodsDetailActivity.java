/*
 * Shows the detail screen for one city-share goods item: the banner, the goods details, the lender
 * and address block, the notice, and a paged list of comments, all in one RecyclerView. initViews
 * reads the user id and goods id, wires the adapter, the map hook and load-more, then asks the
 * presenter for data. finishData builds the section list and stores the goods in mDate. The
 * toolbar menu and chat return early while mDate is null, and their share payloads and the borrow
 * payload in submit read the first picture from mDate. Comment paging advances mPage, and
 * evaluation clicks remember a row position that finishEvaluation later updates.
 */
package com.fenvovio.idleshare.c02_city_share.c02_05_city_goods.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.GoodsAddressBean;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.GoodsDetailBean;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.GoodsManagerAndAddressBean;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.GoodsManagerInfoBean;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.GoodsNeedKnowBean;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.ShareGoodsDetailBean;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.bean.TopBannerbean;
import com.fenvovio.idleshare.c01_composite.c01_07_share_will.bean.GoodsCommentBean;
import com.fenvovio.idleshare.c02_city_share.c02_05_city_goods.adapter.GoodsDetailAdapter;
import com.fenvovio.idleshare.c02_city_share.c02_05_city_goods.mvp.CityGoodsContract;
import com.fenvovio.idleshare.c02_city_share.c02_05_city_goods.mvp.CityGoodsPresenter;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 闲置共享-城区共享-物品详情
 */
public class CityGoodsDetailActivity extends BaseMvpActivity<CityGoodsPresenter> implements CityGoodsContract.View {
    private TitleBarView toolBar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout llBottom;


    /**
     * Holds a mixed list of section beans and comment beans, and also owns the map view row.
     */
    private GoodsDetailAdapter mAdapter;

    /**
     * Starts at 1 and goes up by one after each non-empty comment page, whether it came with the
     * first load or from load-more, so the next load-more asks for the following page.
     */
    private int mPage = 1;//标记当前页，请求评论时候用
    private String mGoodsId;
    /**
     * Stays null until finishData runs, so anything that reads it before the first successful load
     * has no goods to work with.
     */
    private ShareGoodsDetailBean mDate;
    /**
     * Compared with the lender id to tell whether the viewer owns the goods; it defaults to an
     * empty string when no user id is stored.
     */
    private String mUserId;

    /**
     * The offline check only shows a toast, and the request is still sent.
     */
    private void initData() {
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtil.showToast("当前网络不可用");
        }
        mPresenter.getData(getIntent().getStringExtra("goodsId"));
    }

    private void initToolBar() {
        // The right-hand menu button works from the start, but showBottomDialog returns without a
        // dialog until data has arrived; its icon is only set in finishData.
        toolBar.setStatusAlpha(102)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                })
                .setOnRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showBottomDialog();
                    }
                });
    }

    /**
     * Collect and report are added only when the viewer is not the lender, so the owner sees share
     * alone.
     */
    private void showBottomDialog() {
        BottomDialog.Builder builder = new BottomDialog.Builder(this);
        if (this.mDate == null)
            return;

        //收藏
        if (!mUserId.equals(this.mDate.getLenderInfo().getLendUserId())) {
            // Collecting passes the goods id read from the intent, not an id taken from mDate.
            builder.addOption("收藏", Color.parseColor("#333333"), new BottomDialog.OnOptionClickListener() {
                @Override
                public void onOptionClick() {
                    CollectUtils.getInstance().addMyCollect(10, mGoodsId);
                }
            });
        }

        //分享
        builder.addOption("分享", Color.parseColor("#333333"), new BottomDialog.OnOptionClickListener() {
            @Override
            public void onOptionClick() {
                // The share card carries the same goods fields as the chat card in chat, but it
                // has no target or conversation type, because the share dialog picks the receiver.
                ShareMessageContent messageContent = new ShareMessageContent();
                messageContent.setGoodsType(2);
                messageContent.setFromTargetName(mDate.getLenderInfo().getNickName());
                messageContent.setId(mGoodsId);
                messageContent.setUnit("天");
                messageContent.setTitle(mDate.getGoodsName());
                // Uses the first picture, so the picture list must not be empty, or get(0) throws.
                messageContent.setImageUrl(AppConfig.SERVER_RESOURCE_URL + mDate.getPicUriList().get(0));
                messageContent.setPrice(mDate.getRent());
                messageContent.setDeposit(mDate.getDeposit());

                LocalShare localShare = new LocalShare();
                localShare.setDes(mDate.getGoodsName());
                localShare.setResImage(false);
                localShare.setImageUrl(AppConfig.SERVER_RESOURCE_URL + mDate.getPicUriList().get(0));
                localShare.setMessageType(MessageEvent.MessageType.MESSAGE_SHARE);
                localShare.setMessageContent(messageContent);

                PlatformShare platformShare = new PlatformShare();
                platformShare.setLocalImage(false);
                // Outside platforms get the first picture, the goods text, and a link built from
                // type 303 plus the goods id as both object id and the goodsId parameter.
                platformShare.setPlatformImageUrl(AppConfig.SERVER_RESOURCE_URL + "" + mDate.getPicUriList().get(0));
                platformShare.setPlatformText(mDate.getContent());
                platformShare.setPlatformUrlDes(mDate.getContent());
                platformShare.setPlatformUrlTitle(mDate.getGoodsName());
                platformShare.setPlatformUrl(ShareJsonUtils.getInstance()
                        .setType(303)
                        .setObjId(mGoodsId)
                        .put("goodsId", mGoodsId)
                        .builder());
                new ShareViewDialog().setLocalShare(localShare).setPlatformShare(platformShare).show(CityGoodsDetailActivity.this);


            }
        });

        //举报
        if (!mUserId.equals(this.mDate.getLenderInfo().getLendUserId())) {
            builder.addOption("举报", Color.parseColor("#333333"), new BottomDialog.OnOptionClickListener() {
                @Override
                public void onOptionClick() {
                    // Opens the complaint screen with source 402 and the goods id, so it knows
                    // what is being reported.
                    Postcard postcard = ARouter.getInstance().build("/g02/01/ComplaintActivity");
                    postcard.withInt("source", 402);
                    postcard.withString("anyId", mGoodsId);
                    postcard.navigation();
                }
            });
        }

        builder.create().show();
    }

    /**
     * 申请借用
     */
    public void submit(View view) {
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtil.showToast("当前网络不可用");
            return;
        }
        CommonAuthorizedDialogUtils.getInstance().create(this, new CommonAuthorizedDialogUtils.CallBack() {
            @Override
            public void next() {
                //申请借用
                ShareGoodsIntroductionMessageContent content = new ShareGoodsIntroductionMessageContent();
                // The title image is the raw first picture path, with no server prefix, unlike the
                // share and chat cards.
                content.setGoodsId(mGoodsId);
                content.setTitleImg(mDate.getPicUriList().get(0));
                content.setTitleText(mDate.getGoodsName());
                // Numeric fields are turned into strings by concatenating with an empty string;
                // for example a rent of 5 becomes "5".
                content.setDeliverType(mDate.getDeliverType() + "");
                content.setGoodsType(mDate.getDegree() + "");
                content.setExtentions(mDate.getServiceExtList());
                content.setRent(mDate.getRent() + "");
                content.setSecurity_deposit(mDate.getDeposit() + "");
                // Publishes the summary through the IM client under the "baseInfo" key before
                // opening the immediate-use route with type 1.
                IMClient.getInstance().post("baseInfo", content);

                Postcard postcard = ARouter.getInstance().build("/c01/08/immediateUse");
                postcard.withInt("type", 1);
                postcard.navigation();
            }
        });
    }

    /**
     * Sends a goods card to the lender as a private message, then opens the chat with them.
     */
    public void chat(View view) {
        if (this.mDate == null)
            return;
        if (!NetUtils.isConnected(this)) {
            ToastUtil.showToast("当前网络不可用");
            return;
        }
        //发起聊天
        ShareMessageContent messageContent = new ShareMessageContent();
        messageContent.setGoodsType(2);
        messageContent.setTargetId(mDate.getLenderInfo().getLendUserId());
        messageContent.setType(IDevoteMessageContent.Type.PRIVATE);
        messageContent.setFromTargetName(mDate.getLenderInfo().getNickName());
        messageContent.setId(mGoodsId);
        messageContent.setUnit("天");
        messageContent.setTitle(mDate.getGoodsName());
        messageContent.setImageUrl(AppConfig.SERVER_RESOURCE_URL + mDate.getPicUriList().get(0));
        messageContent.setPrice(mDate.getRent());
        messageContent.setDeposit(mDate.getDeposit());
        // The send callbacks are empty, so a failed send shows nothing, and the chat below opens
        // whether or not the send worked.
        IMClient.getInstance().sendMessage(MessageEvent.MessageType.MESSAGE_SHARE, messageContent, new IMClient.SendMessageCallBack() {
            @Override
            public void failure(String msg) {

            }

            @Override
            public void next() {

            }
        });
        IMClient.share().start(mDate.getLenderInfo().getLendUserId(), mDate.getLenderInfo().getNickName());

    }

    /**
     * Set in the item click handlers just before the presenter call, and read back in
     * finishEvaluation; a second click before the reply overwrites it, so the reply then updates
     * the newer row.
     */
    private int mSetEvaluationPos;//标记评论的位置用

    /**
     * 设置评论后回调
     *
     * @param isClick 点击类型，1 有用，2 无用
     */
    @Override
    public void finishEvaluation(int isClick) {
        // The cast expects the row at the remembered position to be a comment bean; the first four
        // rows are section beans.
        GoodsCommentBean.GoodsListBean goodsListBean = (GoodsCommentBean.GoodsListBean) mAdapter.getData().get(mSetEvaluationPos);
        goodsListBean.setIsClick(isClick);
        // Only the count that matches the click goes up; for example okSum 3 with isClick 1
        // becomes 4, and ngSum stays as it was.
        if (isClick == 1) {
            goodsListBean.setOkSum(goodsListBean.getOkSum() + 1);
        } else if (isClick == 2) {
            goodsListBean.setNgSum(goodsListBean.getNgSum() + 1);
        }
        // Refreshes only that row, so the rest of the list keeps its position.
        mAdapter.notifyItemChanged(mSetEvaluationPos);
    }

    @Override
    public void showError(String error) {
        super.showError(error);
        // A failed comment page ends the load-more too, and mPage is kept for the next try.
        refreshLayout.finishLoadMore();
    }

    /**
     * 加载更多评论后回调
     */
    @Override
    public void finishComment(GoodsCommentBean data) {
        // Ends the load-more spinner before checking the result, so it stops on empty pages too.
        refreshLayout.finishLoadMore();
        // An empty page leaves mPage unchanged, so the next pull asks for the same page again.
        if (!data.getGoodsList().isEmpty()) {
            mPage++;
            mAdapter.addData(data.getGoodsList());
        } else {
            ToastUtil.showToast("没有更多数据了");
        }
    }

    /**
     * 获取数据完毕
     */
    @Override
    public void finishData(ShareGoodsDetailBean data, GoodsCommentBean data1) {
        // The menu icon appears only once the goods have loaded, which matches the null guard in
        // showBottomDialog.
        toolBar.setRightTextDrawable(R.drawable.im_group_member_menu);
        this.mDate = data;
        // The section order is fixed: banner, goods details, lender with address, notice, then the
        // comments.
        List<Object> mList = new ArrayList<>();
        TopBannerbean topBannerbean = new TopBannerbean();
        topBannerbean.setImgs(data.getPicUriList());
        topBannerbean.setDeliveryType(data.getDeliverType());
        topBannerbean.setGoodsType(data.getDegree());
        topBannerbean.setUseNumber(data.getBorrowNum());
        mList.add(topBannerbean);

        GoodsDetailBean goodsDetailBean = new GoodsDetailBean();
        goodsDetailBean.setGoodsName(data.getGoodsName());
        // Star level and comment count are turned into strings through concatenation.
        goodsDetailBean.setGoodsRate(data.getCommentCount().getStarLevel() + "");
        goodsDetailBean.setGoodsCommentCount(data.getCommentCount().getCommentNum() + "");
        goodsDetailBean.setExtServers(data.getServiceExtList());
        goodsDetailBean.setGoodsContent(data.getContent());
        // Rent and deposit go through the shared money formatter, so this screen shows them the
        // same way as the payment view.
        goodsDetailBean.setGoodsRent(ConfirmMoneyView.formatMoney(data.getRent()));
        goodsDetailBean.setGoodsSecurityDeposit(ConfirmMoneyView.formatMoney(data.getDeposit()));
        mList.add(goodsDetailBean);

        GoodsManagerInfoBean managerInfoBean = new GoodsManagerInfoBean();
        ShareGoodsDetailBean.LenderInfoBean lenderInfo = data.getLenderInfo();
        managerInfoBean.setManagerId(lenderInfo.getLendUserId());
        managerInfoBean.setManagerNickName(lenderInfo.getNickName());
        managerInfoBean.setManagerIcon(lenderInfo.getAvatarUri());
        managerInfoBean.setManagerLevel(lenderInfo.getRank());
        managerInfoBean.setManagerBuildNo(lenderInfo.getBuilding());
        // The lender and the address are wrapped together, so they fill one list entry.
        managerInfoBean.setCreateTime(lenderInfo.getCreateTime());


        GoodsAddressBean addressBean = new GoodsAddressBean();
        ShareGoodsDetailBean.PlaceInfoBean placeInfo = data.getPlaceInfo();
        addressBean.setAddress(placeInfo.getPlace());
        addressBean.setLat(placeInfo.getLat());
        addressBean.setLng(placeInfo.getLon());

        GoodsManagerAndAddressBean goodsManagerAndAddressBean = new GoodsManagerAndAddressBean();
        goodsManagerAndAddressBean.setManagerInfoBean(managerInfoBean);
        goodsManagerAndAddressBean.setAddressBean(addressBean);
        mList.add(goodsManagerAndAddressBean);


        GoodsNeedKnowBean goodsNeedKnowBean = new GoodsNeedKnowBean();
        // A non-empty notice is indented with two full-width spaces; an empty notice is passed on
        // unchanged.
        if (!data.getNotice().isEmpty()) {
            goodsNeedKnowBean.setContent("　　" + data.getNotice());
        } else {
            goodsNeedKnowBean.setContent(data.getNotice());
        }

        // The notice block also carries the total comment count, which can be larger than the
        // number of comments loaded.
        goodsNeedKnowBean.setCommentCount(data.getCommentCount().getCommentNum());
        mList.add(goodsNeedKnowBean);
        // First-page comments are added straight after the notice, and mPage moves from 1 to 2
        // only if that page had comments.
        if (data1 != null && data1.getGoodsList() != null && !data1.getGoodsList().isEmpty()) {
            for (GoodsCommentBean.GoodsListBean goodsListBean : data1.getGoodsList()) {
                mList.add(goodsListBean);
            }
            mPage++;
        }

        //设置几个label
        if (data1 != null) {
            // Labels are set only when a comment result came back; otherwise the adapter keeps
            // whatever labels it had.
            mAdapter.setLabels(data1.getTagInfo());
        }
        //设置当前时间
        mAdapter.setCurrentTime(data.getNowDay());
        //设置不借用时间
        mAdapter.setWithOutTimes(data.getNoLoanDate());
        // The list is handed over last, after labels, current day and unavailable dates, so the
        // rows bind with those values already in place.
        mAdapter.setData(mList);


        // The bottom action bar becomes visible only for someone other than the lender; for the
        // owner it stays hidden as set in initViews.
        if (!mUserId.equals(this.mDate.getLenderInfo().getLendUserId())) {
            llBottom.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Null until the adapter creates the map row and calls back, which is why every lifecycle
     * forward below checks it.
     */
    private MapView mapView;

    @Override
    public int getLayoutId() {
        return R.layout.idleshare_activity_city_goods_detail;
    }

    /**
     * 初始化视图
     */
    @Override
    public void initViews(final Bundle savedInstanceState) {
        mUserId = SpUtils.getString(BaseApplication.getInstance(), "userId", "");
        mGoodsId = getIntent().getStringExtra("goodsId");
        toolBar = findViewById(R.id.toolBar);
        refreshLayout = findViewById(R.id.refresh);
        recyclerView = findViewById(R.id.recyclerView);
        llBottom = findViewById(R.id.ll_bottom);

        // Hidden at start so that no borrow or chat buttons show before the owner check in
        // finishData.
        llBottom.setVisibility(View.GONE);

        //RecyclerView
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mAdapter = new GoodsDetailAdapter(this);
        recyclerView.setAdapter(mAdapter);
        // The saved state is captured here and handed to MapView.onCreate when the adapter builds
        // the map row, because the map view needs its create call with that bundle.
        mAdapter.initMapView(new GoodsDetailAdapter.MapViewInit() {
            @Override
            public void init(MapView v) {
                mapView = v;
                mapView.onCreate(savedInstanceState);
            }
        });
        mAdapter.setOnItemClick(new GoodsDetailAdapter.ItemClick() {
            @Override
            public void unuseful(String id, int type, int position) {
                // Only type 0 is handled, and other types are ignored; code 2 is the one
                // finishEvaluation treats as not useful.
                switch (type) {
                    case 0:
                        //无用
                        mSetEvaluationPos = position;
                        mPresenter.postEvaluationUseFul(id, 2, 0);
                        break;
                }
            }

            @Override
            public void useful(String id, int type, int position) {
                switch (type) {
                    case 0:
                        //有用
                        mSetEvaluationPos = position;
                        // Code 1 is the one finishEvaluation treats as useful, adding to okSum.
                        mPresenter.postEvaluationUseFul(id, 1, 1);
                        break;
                }
            }
        });
        //上拉加载事件
        refreshLayout.setEnableLoadMore(true);
        // Each pull asks the presenter for the page in mPage; the page number changes only in
        // finishComment and finishData, not here.
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // When offline it shows a toast and sends no request.
                if (!NetUtils.isConnected(getApplicationContext())) {
                    ToastUtil.showToast("当前网络不可用");
                    return;
                }
                mPresenter.getComment(mPage);
            }
        });
        initToolBar();
        initData();
    }

    /**
     * 初始化Presenter
     */
    @Override
    public CityGoodsPresenter initPresenter() {
        return new CityGoodsPresenter();
    }

    /**
     * The AMap MapView has to get the activity lifecycle calls forwarded to it; these overrides
     * pass them on once the map row exists.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mapView != null) {
            mapView.onDestroy();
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
    protected void onResume() {
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapView != null) {
            // Lets the map save its own state into the same bundle that initViews later passes
            // back to onCreate.
            mapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void finishEmpty(int msgCode) {
        // The whole content area is swapped for the empty view, so no detail rows stay visible.
        findViewById(R.id.ll_content).setVisibility(View.GONE);
        findViewById(R.id.ll_empty).setVisibility(View.VISIBLE);
        TextView tvEmptyText = findViewById(R.id.tv_empty_text);
        // Code 1005 shows that the publisher deleted the item; any other code shows that the
        // publisher took it down.
        if (msgCode == 1005) {
            tvEmptyText.setText("该物品已被发布者删除");
        } else {
            tvEmptyText.setText("该物品已被发布者下架");
        }
    }
}
