/*
 * Runs the shop screen: it reads the cached application state from SpUtils, shows one of three
 * header panels for it, and for an approved shop (state 2) loads a paged customer list and polls
 * order messages through ShopManagePresenter. The presenter answers through the back* callbacks,
 * which fill the header and list. A customer tap opens a detail screen, and order-message taps,
 * feature entries and menu items open other screens through ARouter. Every resume calls
 * getShopIdByUserId, and its reply in backShopId rewrites the cache and redraws the panels.
 * initViews must bind the header and footer views before initData uses them, and the polling timer
 * runs only between onResume and onPause.
 */
package com.fenvovio.mine.d05_my_shop.d05_01_my_shop.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.AppConfig;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AppManager;
import com.fenvovio.baselibrary.util.AuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.DateUtil;
import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.BaseDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.OrderDialog;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewConvertListener;
import com.fenvovio.baselibrary.widget.dialog.orderdialog.ViewHolder;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.ShopApplyBean;
import com.fenvovio.mine.d05_my_shop.d05_01_my_shop.adapter.CustomerAdapter;
import com.fenvovio.mine.d05_my_shop.d05_01_my_shop.adapter.OrderMessageAdapter;
import com.fenvovio.mine.d05_my_shop.d05_01_my_shop.bean.CustomerBean;
import com.fenvovio.mine.d05_my_shop.d05_01_my_shop.bean.OrderMessageBean;
import com.fenvovio.mine.d05_my_shop.d05_01_my_shop.mvp.ShopManageContract;
import com.fenvovio.mine.d05_my_shop.d05_01_my_shop.mvp.ShopManagePresenter;
import com.fenvovio.mine.e04_housebinding.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功    能：我的店铺
 */

public class MyShopActivity extends BaseMvpActivity<ShopManagePresenter> implements ShopManageContract.ShopManageView,
        View.OnClickListener, CustomerAdapter.OnItemClickListener, OrderMessageAdapter.OnItemClickListener {
    /**
     * Seconds between order-message polls; startTimer multiplies it by 1000, so 10 gives a period
     * of 10000 ms.
     */
    private static final int POLLING_DELAY = 10;
    /**
     * Request code for the customer detail screen; onActivityResult uses it to copy the returned
     * nickname back into the clicked row.
     */
    private static final int REQUEST_CODE_ITEM = 8888;
    /**
     * Request code for the application form; a RESULT_OK reply with it triggers getShopIdByUserId
     * so the panels can follow the new state.
     */
    private static final int REQUEST_CODE_APPLY = 8889;

    private SmartRefreshLayout refreshCustomerList;
    private RecyclerView recCustomerList;
    private OrderMessageAdapter orderMessageAdapter;
    private RecyclerView recOrderMessage;
    private TitleBarView titleBar;
    private TextView tvScanVerity;
    private TextView tvHelpExplain;
    private TextView tvIconAppleActive;
    private TextView tvIconGoodsSource;
    private TextView tvIconMarketing;
    private TextView tvIconGoodsManage;
    private TextView tvIconDiscountsManage;
    private TextView tvIconShopManage;
    private TextView tvVerityRecord;
    private TextView tvIconMerchantLive;
    private TextView tvIconCommentManage;
    private TextView tvGoodsOrderNum;
    private TextView tvCustomerNum;
    private View headerView;
    private CustomerAdapter customerManageAdapter;
    private TextView tvMoreMenu;
    private TextView tvApplyShopNow;
    private LinearLayout llNotApply;
    private LinearLayout llApplying;
    private TextView tvAmendApply;
    private TextView tvApplyingTime;
    private TextView tvApplyingCode;
    private FrameLayout flApplied;
    private Dialog dialogFilter;
    /**
     * Reused buffer that getLocationInWindow fills in openMenu; index 1 holds the menu button's y
     * position in the window, used to place the menu dialog.
     */
    private int[] tvFilterLocation = new int[2];
    private TextView tvNullData;
    private TextView tv_tips;
    private TextView tvEmptyText;
    private View footerView;
    /**
     * Status bar mode read from the title bar; a value of 0 or below makes initTitleBar set the
     * status alpha to 102.
     */
    private int type = 0;
    /**
     * Backing list for the customer adapter; a response for page 1 replaces it and later pages
     * append to it.
     */
    private ArrayList<CustomerBean.CustomerItem> customerItems = new ArrayList<>();
    /**
     * Replaced wholesale by each order-message response; onItemClick indexes into it by adapter
     * position, so it must hold the same items the adapter shows.
     */
    private List<OrderMessageBean.OrderMessageItem> orderMessageItems = new ArrayList<>();
    /**
     * 1-based page of the customer list; load-more raises it by one and onResume resets it to 1.
     */
    private int pageIndex = 1;
    /**
     * Assigned only in the applyState 2 paths of initData and onResume; onResume returns early
     * while it is still null.
     */
    private String shopId;
    private String applyCode;
    private String applyTime;
    /**
     * Cached application state: 0 shows the llNotApply panel, 1 the llApplying panel with time and
     * code, 2 the flApplied panel, and only states other than 0 and 1 let onClick reach the
     * feature entries.
     */
    private int applyState;
    /**
     * Row index stored before the customer detail screen opens, read back in onActivityResult to
     * know which row to update.
     */
    private int clickPosition;
    /**
     * Filled by backIsVideoPlay and passed to the order manage screen; it keeps its last value if
     * that reply fails to parse.
     */
    private int liveState;
    private String liveBackgroundImg;
    /**
     * Non-null only while polling; startTimer and cancelTimer use null as the "not running"
     * marker.
     */
    private Timer timer;
    private LinearLayout llOrderManageS;

    /**
     * Clears the reference after cancelling because a cancelled java.util.Timer cannot take new
     * tasks, so the next startTimer must build a fresh one.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Runs once from initViews after every header and footer view is bound, since the adapters and
     * panels below use them.
     */
    private void initData() {
        initTitleBar();
        // Reads the cached state before initShopState so the panels show the last known state
        // before any server reply.
        applyState = (int) SpUtils.get("applyState", 0);
        initShopState();

        customerItems.clear();
        orderMessageAdapter = new OrderMessageAdapter(this);
        orderMessageAdapter.setOnItemClickListener(this);
        // The header view goes to the customer adapter, so the shop panels and the order-message
        // list scroll as part of the customer list.
        customerManageAdapter = new CustomerAdapter(this, headerView);
        recCustomerList.setAdapter(customerManageAdapter);
        // The footer holds tvEmptyText; backCustomerList removes it once any customer is reported.
        customerManageAdapter.setFooterView(footerView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recOrderMessage.setLayoutManager(manager);
        recOrderMessage.setAdapter(orderMessageAdapter);
        customerManageAdapter.setOnItemClickListener(this);
        // Only state 2 requests customers and the live state and registers load-more; other states
        // just show the empty text.
        if (applyState == 2) {
            tvEmptyText.setVisibility(View.GONE);
            shopId = (String) SpUtils.get("shopId", "");
            refreshCustomerList.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // The page is raised before the request so backCustomerList sees a page above
                    // 1 and appends instead of clearing.
                    pageIndex++;
                    mPresenter.getCustomerList(pageIndex);
                }
            });
            mPresenter.getCustomerList(pageIndex);
            mPresenter.isVideoPlay();
        } else {
            tvEmptyText.setVisibility(View.VISIBLE);
            tvEmptyText.setText("暂无下单客户");
        }
    }

    /**
     * Exactly one of the three panels is visible for states 0, 1 and 2; any other value leaves
     * visibility as it was.
     */
    private void initShopState() {
        if (applyState == 0) {
            llNotApply.setVisibility(View.VISIBLE);
            llApplying.setVisibility(View.GONE);
            flApplied.setVisibility(View.GONE);
        } else if (applyState == 1) {
            llNotApply.setVisibility(View.GONE);
            llApplying.setVisibility(View.VISIBLE);
            flApplied.setVisibility(View.GONE);

            // The formatted line is kept in applyTime so openApplyingDialog can show the same text
            // later; with no cached planTime the default 0L is formatted.
            applyTime = "预计通过时间：" + DateUtil.getTimeString((long) SpUtils.get("planTime", 0L), 34);
            tvApplyingTime.setText(applyTime);
            applyCode = (String) SpUtils.get("applyCode", "");
            tvApplyingCode.setText("申请码：" + applyCode);
        } else if (applyState == 2) {
            llNotApply.setVisibility(View.GONE);
            llApplying.setVisibility(View.GONE);
            flApplied.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Without a title bar the method returns early and tvMoreMenu stays null.
     */
    private void initTitleBar() {
        if (titleBar == null) {
            return;
        }
        type = titleBar.getStatusBarModeType();
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
        }
        // The end-side text of the title bar acts as the menu button; onClick compares view ids
        // against it to open the menu.
        tvMoreMenu = titleBar.getTextView(Gravity.END);
        tvMoreMenu.setOnClickListener(this);
        titleBar.setOnLeftTextClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                AppManager.getAppManager().finishActivity(MyShopActivity.this);
            }
        });
    }

    /**
     * The dialog fills its views from applyTime and applyCode, which initShopState sets only for
     * state 1.
     */
    private void openApplyingDialog() {
        OrderDialog.init()
                .setLayoutId(R.layout.mine_dialog_shop_applying)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseDialog dialog) {
                        View convertView = holder.getConvertView();
                        TextView tvApplyingTimeD = (TextView) convertView.findViewById(R.id.tvApplyingTimeD);
                        TextView tvApplyingCodeD = (TextView) convertView.findViewById(R.id.tvApplyingCodeD);
                        TextView tvAmendApplyD = (TextView) convertView.findViewById(R.id.tvAmendApplyD);
                        tvApplyingTimeD.setText(applyTime);
                        tvApplyingCodeD.setText("申请码：" + applyCode);

                        ImageView imgClose = (ImageView) convertView.findViewById(R.id.imgClose);
                        tvAmendApplyD.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Same route and extras as the tvAmendApply branch of onClick:
                                // fromType 1 with the cached applyId, and the result comes back
                                // under REQUEST_CODE_APPLY.
                                ARouter.getInstance().build("/d13/02/SubmitAuthInformationActivity")
                                        .withInt("fromType", 1)
                                        .withString("applyId", (String) SpUtils.get("applyId", ""))
                                        .navigation(MyShopActivity.this, REQUEST_CODE_APPLY);
                                dialog.dismiss();
                            }
                        });
                        imgClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setWidth(330)
                .setHeight(468)
                .setOutCancel(true)
                .show(getSupportFragmentManager(), "ShopApplying");
    }

    /**
     * Reached for state 0 through the authorization callback in onClick; its button opens the
     * application form with fromType 0.
     */
    private void openNotApplyDialog() {
        OrderDialog.init()
                .setLayoutId(R.layout.mine_dialog_shop_not_apply)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder holder, final BaseDialog dialog) {
                        View convertView = holder.getConvertView();
                        TextView tvApplyShopNowD = (TextView) convertView.findViewById(R.id.tvApplyShopNowD);
                        ImageView imgClose = (ImageView) convertView.findViewById(R.id.imgClose);
                        tvApplyShopNowD.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ARouter.getInstance().build("/d13/02/SubmitAuthInformationActivity")
                                        .withInt("fromType", 0)
                                        .navigation(MyShopActivity.this, REQUEST_CODE_APPLY);
                                dialog.dismiss();
                            }
                        });
                        imgClose.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setWidth(330)
                .setHeight(468)
                .setOutCancel(true)
                .show(getSupportFragmentManager(), "ShopNotApply");
    }

    /**
     * The first poll runs after 200 ms, then once per POLLING_DELAY seconds; the null check keeps
     * repeated resumes from stacking timers. run executes on the Timer's own background thread,
     * not the main thread.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    mPresenter.getOrderMessage();
                }
            }, 200, POLLING_DELAY * 1000L);
        }
    }

    /**
     * Negative positions are ignored; any other position indexes customerItems directly, and the
     * row's userId, nickName and avatarUri go to the detail screen.
     */
    @Override
    public void OnItemClick(int position) {
        if (position < 0) {
            return;
        }
        clickPosition = position;
        ARouter.getInstance().build("/d05/05/customer_details_activity")
                .withString("buyerId", customerItems.get(position).userId)
                .withString("nickName", customerItems.get(position).nickName)
                .withString("imgHeader", customerItems.get(position).avatarUri)
                .navigation(this, REQUEST_CODE_ITEM);
    }

    /**
     * The header count comes from totalCount: 0 shows the empty text, while 35 shows "(35)" and
     * removes the footer.
     */
    @Override
    public void backCustomerList(CustomerBean customerBean) {
        tvCustomerNum.setText("客户管理(" + customerBean.totalCount + ")");
        if (customerBean.totalCount < 1) {
            tvEmptyText.setVisibility(View.VISIBLE);
            tvEmptyText.setText("暂无下单客户");
        } else {
            tvEmptyText.setVisibility(View.GONE);
            customerManageAdapter.delFooterView();
        }
        // The load-more spinner stops on every response before the code decides whether more pages
        // exist.
        refreshCustomerList.finishLoadMore();
        // A pageSize below 20 counts as the last page, so 12 turns load-more off; nothing shown
        // turns it back on.
        if (customerBean.pageSize < 20) {
            refreshCustomerList.setEnableLoadMore(false);
        }
        // Page 1 replaces the list, which also covers the reset to 1 in onResume.
        if (pageIndex == 1) {
            customerItems.clear();
        }
        customerItems.addAll(customerBean.userList);
        customerManageAdapter.setDatas(customerItems);
    }

    /**
     * When a key is missing, the JSONException is printed and the fields keep their old values; if
     * applyState fails, liveBackgroundImg is not read.
     */
    @Override
    public void backIsVideoPlay(JSONObject jsonObject) {
        try {
            liveState = jsonObject.getInt("applyState");
            liveBackgroundImg = jsonObject.getString("liveBackgroundImg");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null response is ignored; otherwise the tip, the badge and the list are all refreshed from
     * it.
     */
    @Override
    public void backOrderMessage(OrderMessageBean orderMessageBean) {
        if (orderMessageBean == null) {
            return;
        }
        tv_tips.setVisibility(orderMessageBean.isSetBase == 0 ? View.VISIBLE : View.GONE);
        orderMessageItems = orderMessageBean.orderList;
        // The badge is capped at 99: a msgNum of 150 shows "99" and 7 shows "7".
        tvGoodsOrderNum.setText((orderMessageBean.msgNum >= 99 ? 99 : orderMessageBean.msgNum) + "");
        // An empty list hides the recycler and shows tvNullData, and the adapter is not handed the
        // empty list.
        if (orderMessageBean.orderList.isEmpty()) {
            tvNullData.setVisibility(View.VISIBLE);
            recOrderMessage.setVisibility(View.GONE);
        } else {
            tvNullData.setVisibility(View.GONE);
            recOrderMessage.setVisibility(View.VISIBLE);
            orderMessageAdapter.setData(orderMessageItems);
            orderMessageAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The server state is written to SpUtils first and then read back, so the field matches the
     * cache; state 1 caches code and plan time, state 2 caches shop fields, and the customer list
     * is not reloaded here.
     */
    @Override
    public void backShopId(ShopApplyBean shopApplyBean) {
        SpUtils.put("applyState", shopApplyBean.applyState);
        SpUtils.put("applyId", shopApplyBean.applyId);
        if (shopApplyBean.applyState == 1) {
            SpUtils.put("applyCode", shopApplyBean.applyCode);
            SpUtils.put("planTime", shopApplyBean.planTime);
        } else if (shopApplyBean.applyState == 2) {
            SpUtils.put("shopId", shopApplyBean.shopId);
            SpUtils.put("shopName", shopApplyBean.shopName);
            SpUtils.put("coverPic", shopApplyBean.coverPic);
        }
        applyState = (int) SpUtils.get("applyState", 0);
        initShopState();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_fragment_shop_manage;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = (TitleBarView) findViewById(R.id.titleBar);
        refreshCustomerList = (SmartRefreshLayout) findViewById(R.id.refreshCustomerList);
        recCustomerList = (RecyclerView) findViewById(R.id.recCustomerList);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recCustomerList.setLayoutManager(manager);
        // Header and footer are inflated against recCustomerList without attaching, so they get
        // list layout params while the adapter places them.
        headerView = LayoutInflater.from(this).inflate(R.layout.mine_layout_header_my_shop, recCustomerList, false);
        footerView = LayoutInflater.from(this).inflate(R.layout.view_empty_data, recCustomerList, false);
        tvEmptyText = footerView.findViewById(R.id.tvEmptyText);
        llOrderManageS = headerView.findViewById(R.id.llOrderManageS);
        llNotApply = headerView.findViewById(R.id.llNotApply);
        llApplying = headerView.findViewById(R.id.llApplying);
        tvApplyShopNow = headerView.findViewById(R.id.tvApplyShopNow);
        tvAmendApply = headerView.findViewById(R.id.tvAmendApply);
        tvHelpExplain = headerView.findViewById(R.id.tvHelpExplain);
        tvScanVerity = headerView.findViewById(R.id.tvScanVerity);
        tvIconShopManage = headerView.findViewById(R.id.tvIconShopManage);
        tvIconDiscountsManage = headerView.findViewById(R.id.tvIconDiscountsManage);
        recOrderMessage = (RecyclerView) headerView.findViewById(R.id.recOrderMessage);
        tvGoodsOrderNum = headerView.findViewById(R.id.tvGoodsOrderNum);
        tvIconCommentManage = headerView.findViewById(R.id.tvIconCommentManage);
        tvIconMerchantLive = headerView.findViewById(R.id.tvIconMerchantLive);
        tvVerityRecord = headerView.findViewById(R.id.tvVerityRecord);
        tvIconGoodsManage = headerView.findViewById(R.id.tvIconGoodsManage);
        tvIconMarketing = headerView.findViewById(R.id.tvIconMarketing);
        tvIconGoodsSource = headerView.findViewById(R.id.tvIconGoodsSource);
        tvIconAppleActive = headerView.findViewById(R.id.tvIconAppleActive);
        tvApplyingTime = headerView.findViewById(R.id.tvApplyingTime);
        tvApplyingCode = headerView.findViewById(R.id.tvApplyingCode);
        tvCustomerNum = headerView.findViewById(R.id.tvCustomerNum);
        flApplied = (FrameLayout) headerView.findViewById(R.id.flApplied);
        tvNullData = (TextView) headerView.findViewById(R.id.tvNullData);
        tv_tips = (TextView) headerView.findViewById(R.id.tv_tips);

        // Every header entry shares onClick, which branches on the view id.
        llOrderManageS.setOnClickListener(this);
        tvHelpExplain.setOnClickListener(this);
        tvScanVerity.setOnClickListener(this);
        tvIconShopManage.setOnClickListener(this);
        tvIconDiscountsManage.setOnClickListener(this);
        tvIconCommentManage.setOnClickListener(this);
        tvIconMerchantLive.setOnClickListener(this);
        tvVerityRecord.setOnClickListener(this);
        tvIconGoodsManage.setOnClickListener(this);
        tvIconMarketing.setOnClickListener(this);
        tvIconGoodsSource.setOnClickListener(this);
        tvIconAppleActive.setOnClickListener(this);
        tvApplyShopNow.setOnClickListener(this);
        tvAmendApply.setOnClickListener(this);

        initData();
    }

    /**
     * Only RESULT_OK replies are handled: a detail reply rewrites the nickname at clickPosition
     * and updates just that row; an application reply fetches the state again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_ITEM) {
                CustomerBean.CustomerItem customerItem = customerItems.get(clickPosition);
                customerItem.nickName = data.getStringExtra("nickName");
                customerItems.set(clickPosition, customerItem);
                customerManageAdapter.updateItem(clickPosition, customerItem);
            } else if (requestCode == REQUEST_CODE_APPLY) {
                mPresenter.getShopIdByUserId();
            }
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Apply and amend are handled before the state gate. Applying first goes through the
        // authorization dialog, and navigation happens only in its callback.
        if (id == R.id.tvApplyShopNow) {
            AuthorizedDialogUtils.getInstance().unauthorizedDialog(this, new AuthorizedDialogUtils.CallBack() {
                @Override
                public void toCall() {
                    ARouter.getInstance().build("/d13/02/SubmitAuthInformationActivity")
                            .withInt("fromType", 0)
                            .navigation(MyShopActivity.this, REQUEST_CODE_APPLY);
                }
            });
            return;
        } else if (id == R.id.tvAmendApply) {
            ARouter.getInstance().build("/d13/02/SubmitAuthInformationActivity")
                    .withInt("fromType", 1)
                    .withString("applyId", (String) SpUtils.get("applyId", ""))
                    .navigation(this, REQUEST_CODE_APPLY);
            return;
        }
        // Until the shop is approved, every other entry only shows the application dialogs
        if (applyState == 0) {
            AuthorizedDialogUtils.getInstance().unauthorizedDialog(this, new AuthorizedDialogUtils.CallBack() {
                @Override
                public void toCall() {
                    openNotApplyDialog();
                }
            });
            return;
        } else if (applyState == 1) {
            openApplyingDialog();
            return;
        }
        // From here on, applyState is neither 0 nor 1.
        if (id == R.id.tvScanVerity) {
            ARouter.getInstance().build("/d05/02/scan_and_verity_activity").navigation();
        } else if (id == R.id.tvVerityRecord) {
            ARouter.getInstance().build("/d05/03/CheckStockRecordActivity").navigation();
        } else if (id == R.id.llOrderManageS) {
            // Passes the live state and background image from backIsVideoPlay; before that reply
            // they are 0 and null.
            ARouter.getInstance()
                    .build("/d05/04/order_manage_activity")
                    .withInt("liveState", liveState)
                    .withString("liveBackgroundImg", liveBackgroundImg)
                    .navigation();
        } else if (id == R.id.tvHelpExplain) {
            ARouter.getInstance().build("/d06/01/HelpTextActivity").navigation();
        } else if (id == R.id.tvIconShopManage) {
            ARouter.getInstance().build("/d07/01/shop_manage_activity").navigation();
        } else if (id == R.id.tvIconCommentManage) {
            ARouter.getInstance().build("/d08/01/EvaluationManagementActivity").navigation();
        } else if (id == R.id.tvIconMerchantLive) {
            ToastUtils.showToast(this, "开发中...");
        } else if (id == R.id.tvIconDiscountsManage) {
            ARouter.getInstance().build("/d09/01/discounts_manage_activity").navigation();
        } else if (id == R.id.tvIconGoodsManage) {
            ARouter.getInstance().build("/d11/01/ui/GoodsManagementActivity").navigation();
        } else if (id == R.id.tvIconMarketing) {
            ToastUtils.showToast(this, "开发中...");
        } else if (id == R.id.tvIconGoodsSource) {
            ARouter.getInstance().build("/d05/06/contend_ad_activity").navigation();
        } else if (id == R.id.tvIconAppleActive) {
            ToastUtils.showToast(this, "开发中...");
        } else if (id == tvMoreMenu.getId()) {
            openMenu();
        } else if (id == R.id.tvVerifyRecord) {
            ARouter.getInstance().build("/d05/03/CheckStockRecordActivity").navigation();
        } else if (id == R.id.tvHelpExplain) {
            ARouter.getInstance().build("/d06/01/HelpTextActivity").navigation();
        } else if (id == R.id.tvContactService) {
            ARouter.getInstance()
                    .build("/g08/01/ComplaintInstructionActivity")
                    .withString("title", "联系我们")
                    .withString("fromType", AppConfig.WEB_VIEW_TYPE_4)
                    .navigation();
        }
    }

    /**
     * An order-message row tap opens order management with that row's orderType; position indexes
     * orderMessageItems.
     */
    @Override
    public void onItemClick(View view, int position) {
        OrderMessageBean.OrderMessageItem item = orderMessageItems.get(position);
        ARouter.getInstance()
                .build("/d05/04/order_manage_activity")
                .withInt("orderType", item.orderType)
                .navigation();
    }

    @Override
    public ShopManagePresenter initPresenter() {
        return new ShopManagePresenter();
    }

    /**
     * Polling stops whenever the screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        cancelTimer();
    }

    /**
     * Each resume asks for the latest application state; backShopId redraws the panels when the
     * reply arrives.
     */
    @Override
    public void onResume() {
        super.onResume();
        mPresenter.getShopIdByUserId();
        // While shopId is null, the list reload, the timer start and the menu dismissal below are
        // all skipped.
        if (shopId == null) {
            return;
        }
        // This uses the applyState held now; the getShopIdByUserId reply above may change it
        // afterwards.
        if (applyState == 2) {
            tvEmptyText.setVisibility(View.GONE);
            shopId = (String) SpUtils.get("shopId", "");
            // Reset to page 1 so backCustomerList clears the list and reloads from the start.
            pageIndex = 1;
            mPresenter.getCustomerList(pageIndex);
            mPresenter.isVideoPlay();
        } else {
            tvEmptyText.setVisibility(View.VISIBLE);
            tvEmptyText.setText("暂无下单客户");
        }
        startTimer();

        // Closes a menu that was left open when another screen was opened from it.
        if (dialogFilter != null && dialogFilter.isShowing()) {
            dialogFilter.dismiss();
        }
    }

    /**
     * getLocationInWindow runs on every call, but the dialog and its window position are set only
     * when it is first built and then reused.
     */
    public void openMenu() {
        tvMoreMenu.getLocationInWindow(tvFilterLocation);
        if (dialogFilter == null) {
            dialogFilter = new Dialog(this, R.style.mine_dialog_sharing_order_filter);
            View view = LayoutInflater.from(this).inflate(R.layout.mine_dialog_my_shop_menu, null);
            view.findViewById(R.id.tvVerifyRecord).setOnClickListener(this);
            view.findViewById(R.id.tvHelpExplain).setOnClickListener(this);
            view.findViewById(R.id.tvContactService).setOnClickListener(this);

            dialogFilter.setCanceledOnTouchOutside(true);
            dialogFilter.setContentView(view);
            Window window = dialogFilter.getWindow();
            // Anchored top-right: y is the button's window y plus 10 dp, x sits 8 dp from the
            // right, and the size is 133 by 142 dp.
            window.setGravity(Gravity.TOP | Gravity.RIGHT);
            WindowManager.LayoutParams attributes = window.getAttributes();
            attributes.y = tvFilterLocation[1] + ScreenUtils.dip2px(10);
            attributes.x = ScreenUtils.dip2px(8);
            attributes.width = ScreenUtils.dip2px(133);
            attributes.height = ScreenUtils.dip2px(142);
            window.setAttributes(attributes);
        }
        dialogFilter.show();
    }
}
