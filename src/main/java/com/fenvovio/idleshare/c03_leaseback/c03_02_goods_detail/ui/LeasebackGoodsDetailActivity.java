/*
 * Shows one leaseback goods item whose id comes from the launching intent; each onResume asks the
 * presenter for the detail, and finishGoodsBean fills the banner, prices, stock, supplier row and
 * web detail. On its first call finishGoodsBean also builds the comment list and requests comment
 * page one. Comment pages arrive in finishGoodsCommen, which advances mIndex, and vote results
 * come back in finishEvaluation using the row remembered in mSetEvaluationPos. The loaded mBean
 * feeds the share button, the seller chat and the rent-now flow, which hands an OrderBean to the
 * order screen through IMClient.post before navigating. finishError reveals the "not found" empty
 * layout, and showError ends any pending load-more.
 */
package com.fenvovio.idleshare.c03_leaseback.c03_02_goods_detail.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.CommonAuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.CustomHtml;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.emptyviewholder.EmptyViewHolder;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.binner.Banner;
import com.fenvovio.binner.loader.ImageLoader;
import com.fenvovio.common.g08_complaint_instruction.g08_01_complaint_instruction.view.WebViewHelper;
import com.fenvovio.common.g12_scanpay.g12_01_payment.view.ConfirmMoneyView;
import com.fenvovio.idleshare.R;
import com.fenvovio.idleshare.c01_composite.c01_04_goods_detail.view.MultiTextView;
import com.fenvovio.idleshare.c03_leaseback.c03_01_leaseback_index.bean.OrderBean;
import com.fenvovio.idleshare.c03_leaseback.c03_02_goods_detail.adapter.GoodsCommenAdapter;
import com.fenvovio.idleshare.c03_leaseback.c03_02_goods_detail.bean.CommenBean;
import com.fenvovio.idleshare.c03_leaseback.c03_02_goods_detail.bean.GoodsDetailBean;
import com.fenvovio.idleshare.c03_leaseback.c03_02_goods_detail.mvp.LeasebackGoodsDetailContract;
import com.fenvovio.idleshare.c03_leaseback.c03_02_goods_detail.mvp.LeasebackGoodsDetailPresenter;
import com.fenvovio.im.IMClient;
import com.fenvovio.im.MessageEvent;
import com.fenvovio.im.util.message.IDevoteMessageContent;
import com.fenvovio.im.util.message.LeasebackGoodsMessageContent;
import com.fenvovio.share.ShareJsonUtils;
import com.fenvovio.share.ShareViewDialog;
import com.fenvovio.share.bean.LocalShare;
import com.fenvovio.share.bean.PlatformShare;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

/**
 * @Description: 带租约商品详情的页面
 */
public class LeasebackGoodsDetailActivity extends BaseMvpActivity<LeasebackGoodsDetailPresenter> implements LeasebackGoodsDetailContract.View {

    private static final String TAG = "LeasebackGoodsDetailAct";

    private View emptyParent;
    private View emptyLayout;
    private WebViewHelper mHelper;
    /**
     * Next comment page to request, counted from 1; it only advances after a page with at least
     * one comment arrives, so a failed or empty request is retried with the same number.
     */
    private int mIndex = 1;
    private TitleBarView emptyToolbar;
    /**
     * Detail from the latest load; it is null until the first finishGoodsBean, which is why the
     * share and service handlers return early on null.
     */
    private GoodsDetailBean mBean;
    private String mGoodsId;
    private TitleBarView toolBar;
    private TextView tvPayNow;
    private RecyclerView recyclerView;
    private GoodsCommenAdapter mAdapter;
    private Banner banner;
    private TextView tvLeaseback;
    private TextView tvGoodsName;
    private MultiTextView tvContent;
    private TextView tvPriceNow;
    private TextView tvPriceOld;
    private TextView tvCount;
    private View shopItem;
    private ImageView ivShopIcon;
    private TextView tvShopName;
    private TextView tvShopAddress;
    private WebView webView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Adapter position of the comment whose vote is in flight; one field serves every row, so only
     * the most recent click is remembered when the result arrives.
     */
    private int mSetEvaluationPos;


    @Override
    public int getLayoutId() {

        return R.layout.idleshare_activity_leaseback_goods_detail;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The "goodsId" extra is read once here and reused for every detail request and for the
        // share link.
        mGoodsId = getIntent().getStringExtra("goodsId");
        initUI();
        initToolBar();
    }

    @Override
    public LeasebackGoodsDetailPresenter initPresenter() {
        return new LeasebackGoodsDetailPresenter();
    }

    /**
     * Runs from onResume, so the detail is fetched again each time the screen returns to the
     * foreground; without a connection it shows a toast and leaves the current content as it is.
     */
    private void initData() {
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtil.showToast("当前网络不可用");
            return;
        }
        mPresenter.getRetGoodsDetail(mGoodsId);
    }

    private void initToolBar() {
        toolBar.setStatusAlpha(102)
                .setOnLeftTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                }).setOnRightTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs the loaded detail, so a tap before finishGoodsBean does nothing.
                if (mBean == null) {
                    return;
                }
                // The in-app share carries a goods card message whose image is the first picture
                // path prefixed with the resource server URL.
                LeasebackGoodsMessageContent content = new LeasebackGoodsMessageContent();
                content.setGoodsId(mBean.getGoodsId());
                content.setGoodsName(mBean.getGoodsName());
                content.setImageUrl(AppConfig.SERVER_RESOURCE_URL + mBean.getPicUriList().get(0));
                content.setMarketPrice(mBean.getMarketPrice());
                content.setPrice(mBean.getAsPrice());
                content.setFromTargetName("微社区");

                LocalShare localShare = new LocalShare();

                localShare.setDes(mBean.getGoodsName());
                localShare.setResImage(false);
                localShare.setImageUrl(AppConfig.SERVER_RESOURCE_URL + mBean.getPicUriList().get(0));
                localShare.setMessageType(MessageEvent.MessageType.MESSAGE_LEASEBACK);
                localShare.setMessageContent(content);

                PlatformShare platformShare = new PlatformShare();
                platformShare.setLocalImage(false);
                platformShare.setPlatformImageUrl(AppConfig.SERVER_RESOURCE_URL + mBean.getPicUriList().get(0));
                platformShare.setPlatformText(mBean.getText());
                platformShare.setPlatformUrlDes(mBean.getText());
                platformShare.setPlatformUrlTitle(mBean.getGoodsName());

                // The outbound link is built with share type 304, the goods id as object id, and
                // the same id again as a "goodsId" parameter.
                platformShare.setPlatformUrl(ShareJsonUtils.getInstance().setType(304).setObjId(mGoodsId).put("goodsId", mGoodsId).builder());

                ShareViewDialog shareViewDialog = new ShareViewDialog();
                shareViewDialog.setLocalShare(localShare)
                        .setPlatformShare(platformShare)
                        .show(LeasebackGoodsDetailActivity.this);

            }
        });


    }

    /**
     * Only binds views and the empty toolbar's back action; the empty layout starts hidden, while
     * emptyParent stays visible until finishGoodsBean hides it.
     */
    private void initUI() {
        toolBar = (TitleBarView) findViewById(R.id.toolBar);
        banner = (Banner) findViewById(R.id.banner);
        tvLeaseback = (TextView) findViewById(R.id.tv_leaseback);
        tvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        tvContent = (MultiTextView) findViewById(R.id.tv_content);
        tvPriceNow = (TextView) findViewById(R.id.tv_price_now);
        tvPriceOld = (TextView) findViewById(R.id.tv_price_old);
        tvCount = (TextView) findViewById(R.id.tv_count);
        shopItem = findViewById(R.id.rl_shop_layout);
        ivShopIcon = (ImageView) findViewById(R.id.iv_shop_icon);
        tvShopName = (TextView) findViewById(R.id.tv_shop_name);
        tvShopAddress = (TextView) findViewById(R.id.tv_shop_address);
        webView = (WebView) findViewById(R.id.webView);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tvPayNow = (TextView) findViewById(R.id.tv_pay_now);
        emptyLayout = findViewById(R.id.empty_layout);
        emptyParent = findViewById(R.id.empty_parent);
        emptyToolbar = (TitleBarView) findViewById(R.id.empty_toolbar);
        emptyLayout.setVisibility(View.GONE);
        emptyToolbar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }).setStatusAlpha(100);
    }

    @Override
    public void finishError() {
        // Shows the empty layout with a delete-style icon and a "not found" title; emptyParent is
        // left as it is here.
        emptyLayout.setVisibility(View.VISIBLE);
        new EmptyViewHolder(emptyLayout).setDelViewRes(R.drawable.common_ic_del)
                .setTitle("该物品不存在");
    }

    @Override
    public void finishEvaluation(int state) {
        // The data index is the adapter position minus one, so a vote on adapter position 3
        // updates data entry 2 and then refreshes row 3.
        CommenBean.CommentListBean bean = mAdapter.getData().get(mSetEvaluationPos - 1);
        bean.setIsClick(state);
        // State 1 counts as useful and bumps okSum, state 2 as not useful and bumps ngSum; any
        // other state only records isClick.
        if (state == 1) {
            bean.setOkSum(bean.getOkSum() + 1);
        } else if (state == 2) {
            bean.setNgSum(bean.getNgSum() + 1);
        }
        mAdapter.notifyItemChanged(mSetEvaluationPos);
    }

    @Override
    public void finishGoodsBean(final GoodsDetailBean bean) {
        mBean = bean;

        // Banner paths are relative, so the loader prefixes each one with the resource server URL
        // before loading it.
        banner.setImages(bean.getPicUriList()).setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                com.fenvovio.baselibrary.image.ImageLoader.loadImageView(context, AppConfig.SERVER_RESOURCE_URL + path, imageView);
            }
        }).start();

        tvLeaseback.setText("最高返现" + bean.getRetLv() + "%");
        tvGoodsName.setText(bean.getGoodsName());
        tvContent.setExtContentText(bean.getText(), 50);
        // Splits the formatted sale price at the decimal point so the whole part renders large and
        // the fraction small; for a formatted "12.50" the HTML becomes a small ¥, a big 12, a dot,
        // and a small 50.
        String[] split = ConfirmMoneyView.formatMoney(bean.getAsPrice()).split("\\.");
        String src = "<small>¥</small><big>" + split[0] + "</big>.<small>" + split[1] + "</small>";
        tvPriceNow.setText(CustomHtml.fromHtml(src));
        // The market price goes through Double.valueOf before formatting, while the sale price
        // above is passed to formatMoney directly.
        tvPriceOld.setText("¥" + ConfirmMoneyView.formatMoney(Double.valueOf(bean.getMarketPrice())));
        tvCount.setText("库存" + bean.getInvSum());
        com.fenvovio.baselibrary.image.ImageLoader.loadImageView(LeasebackGoodsDetailActivity.this, AppConfig.SERVER_RESOURCE_URL + bean.getSupplieLogo(), ivShopIcon);
        tvShopName.setText(bean.getSupplieName());
        tvShopAddress.setText(bean.getSupplieAddress());

        // A new helper is created on each detail load; it is attached to the web view only once a
        // page finishes loading, and onDestroy closes the current one.
        mHelper = new WebViewHelper(LeasebackGoodsDetailActivity.this);
        webView.loadUrl(AppConfig.SERVER_WEB_URL + bean.getDetailsUrl());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                mHelper.attach(webView);
            }
        });

        // Tapping the supplier row opens the shared web page screen, titled with the supplier
        // name, at the factory URL under the web server base.
        shopItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Postcard postcard = ARouter.getInstance().build("/g08/01/ComplaintInstructionActivity");
                postcard.withString("title", bean.getSupplieName());
                postcard.withString("url", AppConfig.SERVER_WEB_URL + bean.getFactoryUrl());
                postcard.navigation();
            }
        });

        // mAdapter doubles as a first-load flag: later detail loads from onResume refresh the
        // header fields but do not reset the comment list, its listeners or the page counter.
        if (mAdapter == null) {
            mPresenter.getRetGoodsCommen(mBean.getGoodsId(), mIndex);
            refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshlayout) {
                    // Load-more asks for whatever page mIndex holds at that moment, which
                    // finishGoodsCommen advanced after the last non-empty page.
                    mPresenter.getRetGoodsCommen(mBean.getGoodsId(), mIndex);
                }
            });

            recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
            mAdapter = new GoodsCommenAdapter();
            recyclerView.setAdapter(mAdapter);
            mAdapter.setOnItemClick(new GoodsCommenAdapter.ItemClick() {
                @Override
                public void unuseful(String id, int isClick, int position) {
                    // A vote is only sent when the comment has not been rated yet (isClick 0); the
                    // position is stored first so finishEvaluation can find the row.
                    if (isClick == 0) {
                        mSetEvaluationPos = position;
                        mPresenter.postEvaluationUseFul(id, 2, 0);
                    }
                }

                @Override
                public void useful(String id, int isClick, int position) {
                    if (isClick == 0) {
                        mSetEvaluationPos = position;
                        mPresenter.postEvaluationUseFul(id, 1, 1);
                    }
                }
            });
        }

        // Zero stock disables the rent button and replaces its label with an out-of-stock text.
        if (mBean.getInvSum() == 0) {
            tvPayNow.setEnabled(false);
            tvPayNow.setText("暂时缺货");
        }

        // Hides the empty-state container once a detail has been bound.
        emptyParent.setVisibility(View.GONE);
    }

    @Override
    public void showError(String error) {
        super.showError(error);
        // A failed comment page ends the load-more too, and mIndex is kept for the next try.
        refreshLayout.finishLoadMore();
    }

    @Override
    public void finishGoodsCommen(CommenBean bean) {
        // The load-more indicator is stopped first, on every result path.
        refreshLayout.finishLoadMore();
        // An empty page after the first marks the end of the list: load-more is switched off and
        // mIndex stays where it is. An empty or null first page falls through both checks, leaving
        // load-more enabled.
        if (mIndex != 1 && (bean.getCommentList() == null || bean.getCommentList().isEmpty())) {
            ToastUtil.showToast("没有更多评论了");
            refreshLayout.setEnableLoadMore(false);
            return;
        }
        // Only a non-empty page advances mIndex; the tag labels and total count are replaced by
        // this page's values, while the comments are appended.
        if (bean.getCommentList() != null && !bean.getCommentList().isEmpty()) {
            ++mIndex;
            mAdapter.setLabel(bean.getTagInfo());
            mAdapter.setCount(bean.getTotalCount());
            mAdapter.addData(bean.getCommentList());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The helper exists only after a detail has loaded, hence the null check.
        if (mHelper != null) {
            mHelper.close();
            mHelper = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        initData();
    }

    /**
     * 联系客服
     */
    public void openService(View view) {
        // Needs the loaded detail for the seller id and the goods card.
        if (mBean == null) {
            return;
        }
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtil.showToast("当前网络不可用");
            return;
        }
        LeasebackGoodsMessageContent content = new LeasebackGoodsMessageContent();
        content.setGoodsId(mBean.getGoodsId());
        content.setGoodsName(mBean.getGoodsName());
        content.setImageUrl(AppConfig.SERVER_RESOURCE_URL + mBean.getPicUriList().get(0));
        content.setMarketPrice(mBean.getMarketPrice());
        content.setPrice(mBean.getAsPrice());
        content.setFromTargetName("微社区");
        content.setTargetId(mBean.getSaleUserId());
        content.setType(IDevoteMessageContent.Type.PRIVATE);
        // Sends the goods card as a private message to the seller; both callbacks are empty, so a
        // failed send is not reported, and the chat opens on the next line either way.
        IMClient.getInstance().sendMessage(MessageEvent.MessageType.MESSAGE_LEASEBACK, content, new IMClient.SendMessageCallBack() {
            @Override
            public void next() {
            }

            @Override
            public void failure(String msg) {
            }
        });

        IMClient.single().start(mBean.getSaleUserId(), "微社区客服");
    }

    /**
     * 立即租用
     */
    public void payNow(View view) {
        if (!NetUtils.isConnected(getApplicationContext())) {
            ToastUtil.showToast("当前网络不可用");
            return;
        }
        // The order data is built only in the authorization dialog's next callback, not when the
        // button is tapped.
        CommonAuthorizedDialogUtils.getInstance()
                .create(LeasebackGoodsDetailActivity.this, new CommonAuthorizedDialogUtils.CallBack() {
                    @Override
                    public void next() {
                        OrderBean bean = new OrderBean();
                        bean.goodsId = mBean.getGoodsId();
                        bean.pic = mBean.getPicUriList().get(0);
                        bean.name = mBean.getGoodsName();
                        bean.leaseback = mBean.getRetLv();
                        // price takes the market price, and pic keeps the first picture's relative
                        // path without the server prefix.
                        bean.price = mBean.getMarketPrice();
                        bean.sendType = mBean.getDeliverType();
                        bean.sendMoney = mBean.getDeliverMoney();
                        bean.sum = mBean.getInvSum();

                        // The order screen gets this bean through IMClient.post under the key
                        // "leasebackGoodsBean", not through the route, and it is posted before the
                        // navigation call.
                        IMClient.getInstance().post("leasebackGoodsBean", bean);

                        ARouter.getInstance().build("/c03/03/orderDetail").navigation();
                    }
                });

    }

    /**
     * 协议
     */
    public void protocol(View view) {
        // Unlike the supplier row, this opens the web page screen with a fromType value instead of
        // a url.
        Postcard postcard = ARouter.getInstance().build("/g08/01/ComplaintInstructionActivity");
        postcard.withString("title", "带租约销售协议");
        postcard.withString("fromType", AppConfig.WEB_VIEW_TYPE_202);
        postcard.navigation();
    }

}
