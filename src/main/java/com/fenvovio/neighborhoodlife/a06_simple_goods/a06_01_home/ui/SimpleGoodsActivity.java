/*
 * Shows a paged list of simple goods under a header view and lets the user open, pin, delete,
 * report or hide the poster of an item. onResume calls resetList, which asks the presenter for
 * page 1; the presenter answers through backSimpleGoodsList, which replaces the list on page 1 and
 * appends on later pages, then hands it to the adapter. Item taps store the row in doPosition, and
 * the later dialogs and presenter callbacks (stick, delete, shield, report) read the item at that
 * index, so it must be set before any of them run. The title-bar right button opens a drop-down
 * menu, and the publish button only navigates after an authorization check.
 */
package com.fenvovio.neighborhoodlife.a06_simple_goods.a06_01_home.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.CommonToPersonalIndexUtils;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NetUtils;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.SpUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.BottomDialog;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.divider.HorizontalDividerItemDecoration;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.neighborhoodlife.R;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_01_home.adapter.SimpleGoodsAdapter;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_01_home.bean.SimpleGoodsListBean;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_01_home.mvp.SimpleGoodsContract;
import com.fenvovio.neighborhoodlife.a06_simple_goods.a06_01_home.mvp.SimpleGoodsPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单物品home页
 */
public class SimpleGoodsActivity extends BaseMvpActivity<SimpleGoodsPresenter> implements View.OnClickListener, SimpleGoodsAdapter.OnItemClickListener,
        SimpleGoodsContract.SimpleGoodsView, SimpleGoodsAdapter.OnItemBtnClick {
    // 发布
    private static final int REQUEST_CODE_PUBLISH = 101;
    private TitleBarView titleBar;
    private SmartRefreshLayout refreshSimpleGoods;
    private RecyclerView recSimpleGoods;
    private ImageView btnToPublish;
    private SimpleGoodsAdapter simpleGoodsAdapter;
    private ImageView imgSimpleGoodsHeader;
    private View headerView;
    private Dialog dialogMenu;//菜单
    private View menuView;
    private BottomDialog bottomDialog = null;
    /**
     * Status bar mode read from the title bar in initTitleBar; it is only used to decide whether
     * to set the status alpha.
     */
    private int type = 0;
    /**
     * Filled by getLocationInWindow; index 1 holds the title bar's top y, which positions the
     * drop-down menu.
     */
    private int[] tvFilterLocation = new int[2];
    /**
     * One-based page number sent to the presenter; resetList sets it back to 1 and load-more
     * increments it.
     */
    private int page = 1;
    /**
     * Backs the adapter, so adapter positions index into this list; it is cleared only when a
     * page-1 response arrives.
     */
    private List<SimpleGoodsListBean.SimpleGoodsBean> simpleGoodsBeanList = new ArrayList<>();
    /**
     * Set by onItemClick and onItemBtnClick; read later by the confirm dialog, the bottom menu
     * actions and the stick and delete callbacks to pick the item.
     */
    private int doPosition;//正在操作的条目的位置
    /**
     * Chooses which options showBottomMenu builds: pin and delete for the user's own item, hide
     * and report otherwise.
     */
    private boolean isMyself = false;//点击的 是否 为本人
    private TextView tvEmptyText;

    @Override
    public int getLayoutId() {
        return R.layout.neighborhoodlife_activity_simple_goods;
    }

    @Override
    public SimpleGoodsPresenter initPresenter() {
        return new SimpleGoodsPresenter();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleBar = (TitleBarView) findViewById(R.id.titleBar);
        refreshSimpleGoods = (SmartRefreshLayout) findViewById(R.id.refreshSimpleGoods);
        recSimpleGoods = (RecyclerView) findViewById(R.id.recSimpleGoods);
        btnToPublish = (ImageView) findViewById(R.id.btnToPublish);
        tvEmptyText = (TextView) findViewById(R.id.tvEmptyText);
        btnToPublish.setOnClickListener(this);

        // Runs after the views are found, because initData and initTitleBar use titleBar and
        // recSimpleGoods.
        initData();
    }

    private void initData() {
        initTitleBar();//初始化titleBar
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recSimpleGoods.setLayoutManager(linearLayoutManager);
        HorizontalDividerItemDecoration horizontalDividerItemDecoration = new HorizontalDividerItemDecoration.Builder(this)
                .showFirstDivider(false)
                .sizeResId(R.dimen.dp_10)
                .colorResId(R.color.color_f5f5f5)
                .build();
        recSimpleGoods.addItemDecoration(horizontalDividerItemDecoration);
        // Inflated against the RecyclerView without attaching it, so it gets RecyclerView layout
        // params; the adapter receives it as its header.
        headerView = LayoutInflater.from(this).inflate(R.layout.neighborhoodlife_layout_header_simple_goods, recSimpleGoods, false);
        imgSimpleGoodsHeader = (ImageView) headerView.findViewById(R.id.imgSimpleGoodsHeader);

        simpleGoodsAdapter = new SimpleGoodsAdapter(this, headerView);
        simpleGoodsAdapter.setOnItemClickListener(this);
        simpleGoodsAdapter.setOnItemBtnClick(this);
        recSimpleGoods.setAdapter(simpleGoodsAdapter);
        //加载更多监听
        refreshSimpleGoods.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Offline, only a toast is shown and page is not incremented, so the next
                // load-more asks for the same page again.
                if (!NetUtils.isConnected(SimpleGoodsActivity.this)) {
                    ToastUtil.showToast("网络不可用");//无网络Toast提示
                } else {
                    page++;
                    mPresenter.getSimpleGoodsList(page);
                }
            }
        });
    }

    /**
     * 初始化titleBar
     * */
    private void initTitleBar() {
        // Without a title bar the listeners are never set, so neither back nor the menu works.
        if (titleBar == null) {
            return;
        }
        type = titleBar.getStatusBarModeType();
        // Only a mode type of zero or less gets the fixed status alpha; positive modes keep the
        // title bar's own setting.
        if (type <= 0) {
            titleBar.setStatusAlpha(102);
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
                openDialogMenu();//弹出menu
            }
        });
    }

    /**
     *  弹出 确认提示框
     * */
    private void openConfirmDialog(String title, final int type) {
        // The type parameter hides the field of the same name: 1 deletes the item at doPosition, 2
        // hides its poster, any other value does nothing on confirm.
        CommomDialog confirmDialog = new CommomDialog(this, 0, title,
                new CommomDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            if (type == 1) {//删除
                                mPresenter.delTheGoods(simpleGoodsBeanList.get(doPosition).topicBusinessId);
                            } else if (type == 2) {//屏蔽
                                mPresenter.shieldTheUser(simpleGoodsBeanList.get(doPosition).userId);
                            }
                            dialog.dismiss();
                        }
                    }
                });

        confirmDialog.setNegativeButton(getResources().getString(R.string.text_cancel));
        confirmDialog.setPositiveButton(getResources().getString(R.string.text_sure));
        confirmDialog.setTitle("提示");
        confirmDialog.show();
    }

    // 弹出菜单
    private void openDialogMenu() {
        // The position is read on every call, but the window params are set only when the dialog
        // is first built, so later calls reuse the first placement.
        titleBar.getLocationInWindow(tvFilterLocation);//获取在当前窗口内的绝对坐标
        if ((dialogMenu == null)) {
            dialogMenu = new Dialog(this, R.style.dialog_menu);
            menuView = LayoutInflater.from(this).inflate(R.layout.neighborhoodlife_dialog_simple_goods_menu,
                    null);
            RadioButton btnToMySimpleGoods = (RadioButton) menuView.findViewById(R.id
                    .btnToMySimpleGoods);
            RadioButton btnToMyShieldPeople = (RadioButton) menuView.findViewById(R.id
                    .btnToMyShieldPeople);

            //设置点击事件
            btnToMySimpleGoods.setOnClickListener(this);//我的简单物品
            btnToMyShieldPeople.setOnClickListener(this);//我的屏蔽

            dialogMenu.setCanceledOnTouchOutside(true);
            dialogMenu.setContentView(menuView);
            Window window = dialogMenu.getWindow();
            // With RIGHT gravity, params.x is an offset from the right edge, so the menu sits 8 dp
            // in from the right.
            window.setGravity(Gravity.TOP | Gravity.RIGHT);
            WindowManager.LayoutParams params = window.getAttributes();
            // Puts the menu 38 dp below the title bar's top; for example, a title bar at y 0 gives
            // y equal to dip2px(38).
            params.y = tvFilterLocation[1] + ScreenUtils.dip2px(38);
            params.x = ScreenUtils.dip2px(8);
            params.width = ScreenUtils.dip2px(133);
            params.height = ScreenUtils.dip2px(100);
            window.setAttributes(params);
        }
        dialogMenu.show();
    }

    /**
     * recyclerView 重置
     * */
    private void resetList() {
        // Load-more is turned back on because backSimpleGoodsList may have disabled it on a short
        // page.
        page = 1;
        refreshSimpleGoods.setEnableLoadMore(true);
        mPresenter.getSimpleGoodsList(page);
    }

    /**
     * 弹出底部menu
     * */
    private void showBottomMenu() {
        // A new builder is used on every call, so the options always match the current isMyself.
        BottomDialog.Builder builder = new BottomDialog.Builder(this);
        if (isMyself) {//自己的
            bottomDialog = builder.addOption("置顶", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                @Override
                public void onOptionClick() {
                    //置顶操作
                    mPresenter.stickTheGoods(simpleGoodsBeanList.get(doPosition).topicBusinessId);
                }
            })
                    .addOption("删除", Color.parseColor("#ff4343"), new BottomDialog.OnOptionClickListener() {
                        @Override
                        public void onOptionClick() {
                            //删除
                            openConfirmDialog("是否删除此物品？", 1);
                        }
                    })
                    .create();
        } else {
            bottomDialog = builder.addOption("屏蔽此人", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                @Override
                public void onOptionClick() {
                    //屏蔽此人
                    openConfirmDialog("是否确定屏蔽此人？", 2);
                }
            })
                    .addOption("举报", Color.BLACK, new BottomDialog.OnOptionClickListener() {
                        @Override
                        public void onOptionClick() {
                            //举报
                            Postcard postcard = ARouter.getInstance().build("/g02/01/ComplaintActivity");
                            postcard.withInt("source", 512);
                            // Reports the item at doPosition by its topicBusinessId.
                            postcard.withString("anyId", simpleGoodsBeanList.get(doPosition).topicBusinessId);
                            postcard.navigation();
                        }
                    }).create();
        }
        bottomDialog.show();
    }

    /**
     * 简单物品 加载
     * */
    @Override
    public void backSimpleGoodsList(SimpleGoodsListBean simpleGoodsListBean) {
        // Called for every response, page 1 included, so a pending load-more spinner stops.
        refreshSimpleGoods.finishLoadMore();
        // The empty text follows the server's totalCount, not the size of the local list.
        if (simpleGoodsListBean.totalCount == 0) {
            tvEmptyText.setVisibility(View.VISIBLE);
            tvEmptyText.setText("暂无相关物品");
        } else {
            tvEmptyText.setVisibility(View.GONE);
        }
        // A page size under 20 is treated as the last page; for example, a pageSize of 12 disables
        // load-more until resetList turns it back on.
        if (simpleGoodsListBean.pageSize < 20) {
            refreshSimpleGoods.setEnableLoadMore(false);
        }
        // Page 1 replaces the old rows, so a refresh after onResume or a hide does not duplicate
        // items; later pages append.
        if (page == 1) {
            simpleGoodsBeanList.clear();
        }
        simpleGoodsBeanList.addAll(simpleGoodsListBean.businessList);
        // The full accumulated list is passed on every response, not just the new page.
        simpleGoodsAdapter.setData(simpleGoodsBeanList);
    }

    /**
     * 置顶
     * */
    @Override
    public void backStickTheGoods() {
        // Moves the row to the top in the adapter without a reload; the server order comes back on
        // the next resetList.
        simpleGoodsAdapter.move(doPosition, 0);//条目置顶
    }


    @Override
    public void backDelTheGoods() {
        // Removes only the row at doPosition locally; no reload is requested.
        simpleGoodsAdapter.remove(doPosition);//移除条目
    }

    @Override
    public void backShieldTheUser() {
        // Reloads from page 1 instead of removing one row, since the hidden user may own several
        // rows.
        resetList();//刷新列表（即屏蔽此人那条不在列表）
    }

    /**
     * recyclerView Item 的点击监听
     */
    @Override
    public void onItemClick(View view, int position) {
        // The adapter can report -1 (no position), so that case is ignored before indexing the
        // list.
        if (position < 0) {//position 可能为 -1
            return;
        }
        doPosition = position;//当前被操作的item的position
        Postcard postcard = ARouter.getInstance().build("/a06/04/goods_details_activity");
        // Opens the detail screen with the tapped item's topicBusinessId; returning from it
        // triggers onResume and a reload.
        postcard.withString("simpleGoodsId", simpleGoodsBeanList.get(position).topicBusinessId);
        postcard.navigation();
    }

    /**
     * recyclerView 的 child 的点击监听
     */
    @Override
    public void onItemBtnClick(View view, int position) {
        // Repeated fast taps are dropped before doPosition or isMyself change.
        if (MultiClickUtil.isMultiClick()) {
            return;
        }
        if (position < 0) {
            return;
        }
        int viewId = view.getId();
        doPosition = position;
        //获取此条目showBottomMenu需要
        String userId = simpleGoodsBeanList.get(position).userId;
        //判断是否是自己的条目
        isMyself = userId.equals(SpUtils.get("userId", ""));
        if (simpleGoodsBeanList.isEmpty()) {
            return;
        }
        // The menu icon opens the bottom menu; the avatar opens the poster's personal page with
        // the same userId.
        if (viewId == R.id.imgGoodsItemMenu) {//底部menu
            showBottomMenu();
        } else if (viewId == R.id.imgUserHeader) {//跳转到对应住户
            CommonToPersonalIndexUtils.getInstance().go(userId);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The publish result is not read here; the list still refreshes because onResume reloads
        // it.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (MultiClickUtil.isMultiClick()) {
            return;
        }
        // The drop-down menu is closed first so it is not left open over the screen the menu
        // buttons lead to.
        if (dialogMenu != null && dialogMenu.isShowing()) {
            //关闭菜单
            dialogMenu.dismiss();
        }
        int viewId = v.getId();
        if (viewId == R.id.btnToMySimpleGoods) {	//我的简单物品
            ARouter.getInstance().build("/a06/02/my_goods_activity").navigation();
        } else if (viewId == R.id.btnToMyShieldPeople) {	//我的屏蔽
            ARouter.getInstance().build("/a06/03/shield_people_activity").navigation();
        } else if (viewId == R.id.btnToPublish) {//去发布
            //授权校验后跳转
            AuthorizedDialogUtils.getInstance().unauthorizedDialog(this, new AuthorizedDialogUtils.CallBack() {
                @Override
                public void toCall() {
                    ARouter.getInstance().build("/a06/05/publish_goods_activity").navigation(SimpleGoodsActivity.this, REQUEST_CODE_PUBLISH);
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads page 1, including the first show, so local pin or delete changes
        // are replaced by server data.
        resetList();/*每次onResume都刷新*/
    }
}
