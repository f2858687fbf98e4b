/*
 * Shows the user's shared goods in a two-column grid, filtered by a status tab (1 in review, 2 on
 * shelf, 3 off shelf) and paged by pull-up loading. Each tab change, returning result or finished
 * batch edit resets pageIndex to 1 and asks the presenter for that page. getMySharingListBack
 * replaces the list on page 1 and appends on later pages. Batch management opens a bottom dialog
 * whose buttons pass the static selectedGoodsList to the presenter with an edit type, and
 * manageMySharingBack then reloads. onResume also refreshes the order count, which fills the order
 * banner and may add a right-hand title action.
 */
package com.fenvovio.mine.e07_share.e07_01_my_share.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvovio.baselibrary.base.BaseMvpActivity;
import com.fenvovio.baselibrary.util.AuthorizedDialogUtils;
import com.fenvovio.baselibrary.util.MultiClickUtil;
import com.fenvovio.baselibrary.util.NoDoubleClickListener;
import com.fenvovio.baselibrary.util.ScreenUtils;
import com.fenvovio.baselibrary.util.ToastUtil;
import com.fenvovio.baselibrary.widget.dialog.CommomDialog;
import com.fenvovio.baselibrary.widget.toolbar.TitleBarView;
import com.fenvovio.mine.R;
import com.fenvovio.mine.e07_share.e07_01_my_share.adapter.MySharingGoodsAdapter;
import com.fenvovio.mine.e07_share.e07_01_my_share.bean.MySharingListBean;
import com.fenvovio.mine.e07_share.e07_01_my_share.bean.OrderNumBean;
import com.fenvovio.mine.e07_share.e07_01_my_share.mvp.ShareManageContract;
import com.fenvovio.mine.e07_share.e07_01_my_share.mvp.ShareManagePresenter;
import com.fenvovio.mine.e07_share.e07_01_my_share.view.GridXItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 共享管理
 */
@Deprecated
public class MyShareActivity extends BaseMvpActivity<ShareManagePresenter>
        implements
        ShareManageContract.ShareManageView,
        View.OnClickListener,
        MySharingGoodsAdapter.OnItemClickListener {
    private static final String TAG = MyShareActivity.class.getSimpleName();
    /**
     * 1-based page number; load-more increments it before requesting, and getMySharingListBack
     * treats 1 as "replace" and anything higher as "append".
     */
    private int pageIndex = 1;
    /**
     * Sent with every list request; it also decides which bottom-dialog buttons appear and which
     * tab onResume and onActivityResult check.
     */
    private int status = 2;                             //1：审核中 2：在架 3：下架

    private LayoutInflater inflater;
    private SmartRefreshLayout refreshMyShare;          //刷新控件
    private RecyclerView recMyShare;                    //共享物品列表
    private RadioGroup rgMyGoodsState;                  //共享物品分类,在售,下架，审核中
    private RadioButton rbMyGoodsOn;                    //在售物品
    private RadioButton rbMyGoodsOff;                   //下架物品
    private RadioButton rbMyGoodsInReview;              //审核中
    private TextView tvMyGoodsBatchManager;             //批量管理
    private LinearLayout llBorrowOrder;                 //租赁订单
    private TextView tvBorrowNum;                       //租赁
    private RelativeLayout rlHeader;                    //title
    private TitleBarView titleBar;                      //titleBar
    private TextView tvEmptyText;                       //无数据的提示

    private MySharingGoodsAdapter mySharingGoodsAdapter;    //共享物品列表适配器
    private View footerView;                                //无数据View
    /**
     * Holds every page loaded so far for the current status; onItemClick indexes into it by
     * position, and an empty list makes the batch-manage button do nothing.
     */
    private List<MySharingListBean.MySharingItemBean> mySharingItemBeanList = new ArrayList<>();
    /**
     * True only while the bottom manage dialog is showing; while true, item taps do not open the
     * edit screen.
     */
    private boolean isManage = false;                       //是否特殊管理
    private Dialog dialogBottomForManage;                   //特殊管理界面
    private View popBottomView;                             //选择商品时候底部管理按钮

    /**
     * Distinct request codes let onActivityResult tell a publish result from an edit result.
     */
    private static final int REQUEST_PUBLISH_CODE = 32769;  //发布租赁物品返回
    private static final int REQUEST_EDIT_CODE = 32770;     //编辑租赁物品返回
    /**
     * Static, so it outlives this activity instance; it is cleared when manage mode is toggled or
     * opened and on every onResume, and editGoodsList sends its current contents to the presenter.
     */
    public static List<String> selectedGoodsList = new ArrayList<>();

    @Override
    public ShareManagePresenter initPresenter() {
        return new ShareManagePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.mine_activity_my_share;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ImageView imgPublishLease = findViewById(R.id.imgPublishLease);
        titleBar = findViewById(R.id.titleBarShareManager);
        refreshMyShare = findViewById(R.id.refreshMyShare);
        recMyShare = findViewById(R.id.recMyShare);
        rgMyGoodsState = findViewById(R.id.rgMyGoodsState);
        rbMyGoodsOn = findViewById(R.id.rbMyGoodsOn);
        rbMyGoodsOff = findViewById(R.id.rbMyGoodsOff);
        rbMyGoodsInReview = findViewById(R.id.rbMyGoodsInReview);
        tvMyGoodsBatchManager = findViewById(R.id.tvBatchManager);
        llBorrowOrder = findViewById(R.id.llBorrowOrder);
        tvBorrowNum = findViewById(R.id.tvBorrowNum);

        rbMyGoodsOn.setOnClickListener(this);
        rbMyGoodsOff.setOnClickListener(this);
        rbMyGoodsInReview.setOnClickListener(this);
        tvMyGoodsBatchManager.setOnClickListener(this);
        llBorrowOrder.setOnClickListener(this);
        imgPublishLease.setOnClickListener(this);

        // Runs after every view is bound, since initData attaches the adapter, listeners and
        // decorations to these fields.
        initData();
    }

    /**
     * 初始化data以及事件
     */
    private void initData() {
        this.inflater = LayoutInflater.from(this);
        initTitleBar();

        // 設置空內容
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        // Two columns with 10dp horizontal and vertical spacing converted to pixels.
        recMyShare.addItemDecoration(new GridXItemDecoration(2,
                ScreenUtils.dip2px(10), ScreenUtils.dip2px(10)));
        recMyShare.setLayoutManager(gridLayoutManager);
        // Inflated against the RecyclerView for layout params but not attached; the adapter
        // receives it, and tvEmptyText inside it is shown or hidden by getMySharingListBack.
        footerView = inflater.inflate(R.layout.view_empty_data, recMyShare, false);
        tvEmptyText = footerView.findViewById(R.id.tvEmptyText);
        mySharingGoodsAdapter = new MySharingGoodsAdapter(this, footerView);
        mySharingGoodsAdapter.setOnItemClickListener(this);
        recMyShare.setAdapter(mySharingGoodsAdapter);
        // 设置上拉加载更多
        refreshMyShare.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incrementing first means the request asks for the next page, e.g. after page 1
                // this requests page 2, whose items are appended.
                pageIndex++;
                mPresenter.getMySharingList(pageIndex, status);
            }
        });
        rgMyGoodsState.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int resId) {
                // Leaving a tab ends manage mode first so a selection made under one status is not
                // acted on under another.
                dismissBottomDialog();
                // -1 is what RadioGroup reports when the check is cleared; no status is chosen, so
                // no request is made.
                if (resId == -1) {
                    return;
                }
                if (resId == R.id.rbMyGoodsOn) {
                    //在售
                    status = 2;
                } else if (resId == R.id.rbMyGoodsOff) {
                    //下架
                    status = 3;
                } else if (resId == R.id.rbMyGoodsInReview) {
                    //审核中
                    status = 1;
                }
                // A previous tab may have disabled load-more after a short page, so paging is
                // reset and re-enabled before loading the new tab.
                pageIndex = 1;
                refreshMyShare.setEnableLoadMore(true);
                mPresenter.getMySharingList(pageIndex, status);
            }
        });
    }

    /**
     * 初始化title
     */
    private void initTitleBar() {
        if (titleBar == null) return;
        if (titleBar.getStatusBarModeType() <= 0) titleBar.setStatusAlpha(102);
        titleBar.setOnLeftTextClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 管理选择底部弹框
     */
    private void openBottomPopupForManage() {
        // The dialog and its view are built once and reused; later calls only rebind the buttons
        // and update their visibility.
        if (dialogBottomForManage == null) {
            dialogBottomForManage = new Dialog(this, R.style.mine_dialog_my_share_bottom);
            popBottomView = inflater.inflate(R.layout.mine_dialog_for_my_share_manage, null);
            //对dialog 设置
            dialogBottomForManage.setCanceledOnTouchOutside(false);
            dialogBottomForManage.setContentView(popBottomView);
            Window window = dialogBottomForManage.getWindow();
            if (null != window) {
                //设置dialog显示在底部
                window.setGravity(Gravity.BOTTOM);
                //获取对话框当前的参数值
                WindowManager.LayoutParams lp = window.getAttributes();
                // Because the window does not take focus or block outside touches, the grid behind
                // it stays usable for picking goods while the dialog is open.
                lp.flags = 40;  //不获取焦点，且不拦截窗口外的触摸
                lp.y = 0; //设置Y轴偏移量
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = ScreenUtils.dip2px(48);
                window.setAttributes(lp);
            }
        }
        // Button clicks are routed to onClick, which maps them to edit types 0 (put on shelf), 1
        // (take off shelf) and 2 (delete).
        RelativeLayout rlMyGoodsManageTurnOn = popBottomView.findViewById(R.id.rlMyGoodsManageTurnOn);
        RelativeLayout rlMyGoodsManageTurnOff = popBottomView.findViewById(R.id.rlMyGoodsManageTurnOff);
        RelativeLayout rlMyGoodsManageDel = popBottomView.findViewById(R.id.rlMyGoodsManageDel);
        rlMyGoodsManageTurnOff.setOnClickListener(this);
        rlMyGoodsManageDel.setOnClickListener(this);
        rlMyGoodsManageTurnOn.setOnClickListener(this);
        //在架
        if (status == 2) {
            rlMyGoodsManageTurnOn.setVisibility(View.GONE);
            rlMyGoodsManageTurnOff.setVisibility(View.VISIBLE);
            //下架
        } else if (status == 3) {
            rlMyGoodsManageTurnOn.setVisibility(View.VISIBLE);
            rlMyGoodsManageTurnOff.setVisibility(View.GONE);
            //审核中
        } else if (status == 1) {
            rlMyGoodsManageTurnOn.setVisibility(View.GONE);
            rlMyGoodsManageTurnOff.setVisibility(View.GONE);
        }
        dialogBottomForManage.show();
        tvMyGoodsBatchManager.setText("退出管理");
        isManage = true;
        // The selection is emptied before the adapter switches into manage mode so each session
        // starts with nothing chosen.
        selectedGoodsList.clear();
        mySharingGoodsAdapter.setIsManage(isManage);
    }


    /**
     * 隐藏底部弹框
     */
    public boolean dismissBottomDialog() {
        if (dialogBottomForManage != null && dialogBottomForManage.isShowing()) {
            dialogBottomForManage.dismiss();
            tvMyGoodsBatchManager.setText("批量管理");
            isManage = false;
            mySharingGoodsAdapter.setIsManage(isManage);
            return true;
        } else {
            return false;
        }
    }

    /**
     * 编辑物品列表
     */
    public void editGoodsList(final int editType) {
        // With nothing selected, only a toast is shown and the dialog stays open.
        if (selectedGoodsList.isEmpty()) {
            ToastUtil.showToast("请选择共享物品！");
            return;
        }
        // Only deletion (type 2) asks for confirmation; types 0 and 1 go straight to the
        // presenter.
        if (editType == 2) {
            CommomDialog dialog = new CommomDialog(this, 0, "确认要删除共享物品吗？", new CommomDialog.OnCloseListener() {
                @Override
                public void onClick(Dialog dialog, boolean confirm) {
                    if (confirm) {
                        // The list is read when the user confirms, after the bottom dialog has
                        // already closed; that close does not clear the list, so the chosen goods
                        // are still sent.
                        mPresenter.manageMySharing(editType, selectedGoodsList);
                        dialog.dismiss();
                    }
                }
            });
            dialog.setNegativeButton(getResources().getString(R.string.text_cancel));
            dialog.setPositiveButton(getResources().getString(R.string.text_sure));
            dialog.setTitle("删除提醒");
            dialog.show();
        } else {
            mPresenter.manageMySharing(editType, selectedGoodsList);
        }
        // Runs in both branches immediately, so for deletion the manage dialog closes while the
        // confirmation dialog is still waiting for an answer.
        dismissBottomDialog();
    }



    @Override
    public void onClick(View view) {
        // Clicks that MultiClickUtil judges to come too quickly after the last are ignored for
        // every button routed here.
        if (MultiClickUtil.isMultiClick()) return;
        if (view.getId() == R.id.imgPublishLease) {//发布租赁物品
            // Publishing opens only once the authorization helper calls toCall; fromType 1 marks
            // publishing, while onItemClick uses 2 for editing.
            AuthorizedDialogUtils.getInstance().unauthorizedMDialog(this, new AuthorizedDialogUtils.CallBack() {
                @Override
                public void toCall() {
                    Postcard postcard = ARouter.getInstance().build("/c01/06/ui/SharePublishActivity");
                    postcard.withInt("fromType", 1);
                    postcard.navigation(MyShareActivity.this, REQUEST_PUBLISH_CODE);
                }
            });
        } else if (view.getId() == R.id.llBorrowOrder) {//租赁订单
            ARouter.getInstance().build("/e08/02/borrow_order_activity").navigation();
        } else if (view.getId() == R.id.tvBatchManager) {//批量管理
            // With no goods loaded there is nothing to manage, so the button does nothing.
            if (mySharingItemBeanList.isEmpty()) return;
            selectedGoodsList.clear();
            if (isManage) {
                this.dismissBottomDialog();
            } else {
                this.openBottomPopupForManage();
            }
        } else if (view.getId() == R.id.rlMyGoodsManageTurnOn) {//成为共享商品
            this.editGoodsList(0);
        } else if (view.getId() == R.id.rlMyGoodsManageTurnOff) {//成为未共享商品
            this.editGoodsList(1);
        } else if (view.getId() == R.id.rlMyGoodsManageDel) {//删除共享商品
            this.editGoodsList(2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back always leaves manage mode and refreshes the order count shown in the banner.
        this.dismissBottomDialog();
        mPresenter.getNewOrderNum();
        selectedGoodsList.clear();
        // setChecked fires the group listener only when the checked button changes, and that
        // listener reloads page 1; status 1 falls to the else branch, so checking the on-shelf tab
        // moves status to 2.
        if (status == 3) {//下架
            rbMyGoodsOff.setChecked(true);
            rbMyGoodsOn.setChecked(false);
        } else {//申请中 和 在售
            rbMyGoodsOn.setChecked(true);
            rbMyGoodsOff.setChecked(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a successful publish the on-shelf tab is shown and reloaded from page 1.
        if (requestCode == REQUEST_PUBLISH_CODE && resultCode == Activity.RESULT_OK) {
            //刷新在售
            status = 2;
            rbMyGoodsOn.setChecked(true);
            rbMyGoodsOff.setChecked(false);
            mySharingItemBeanList.clear();
            pageIndex = 1;
            refreshMyShare.setEnableLoadMore(true);
            mPresenter.getMySharingList(pageIndex, status);
        } else if (requestCode == REQUEST_EDIT_CODE && resultCode == Activity.RESULT_OK) {
            // After a successful edit the off-shelf tab is kept only if it was current; any other
            // status, including in review, switches to on shelf.
            if (status == 3) {
                //刷新下架
                status = 3;
                rbMyGoodsOff.setChecked(true);
                rbMyGoodsOn.setChecked(false);
            } else {
                //刷新在售
                status = 2;
                rbMyGoodsOn.setChecked(true);
                rbMyGoodsOff.setChecked(false);
            }
            mySharingItemBeanList.clear();
            pageIndex = 1;
            refreshMyShare.setEnableLoadMore(true);
            mPresenter.getMySharingList(pageIndex, status);
        }
    }

    @Override
    public void finish() {
        // With manage mode open, finishing only closes the dialog; a second call then finishes the
        // activity.
        if (dismissBottomDialog()) return;
        super.finish();
    }





    /*===========================================================================================
                 事件
       ===========================================================================================*/
    @Override
    public void onItemClick(View view, int pos) {
        // Negative positions are ignored, so the list is never read at an invalid index.
        if (pos < 0) return;
        if (!isManage) {
            Postcard postcard = ARouter.getInstance().build("/c01/06/ui/SharePublishActivity");
            postcard.withInt("fromType", 2);
            // pos is used directly as an index into mySharingItemBeanList, the same list handed to
            // the adapter by setData.
            postcard.withString("goodsId", mySharingItemBeanList.get(pos).id);
            postcard.navigation(MyShareActivity.this, REQUEST_EDIT_CODE);
        }
    }


    /*===========================================================================================
                           回调
    ===========================================================================================*/

    @Override
    public void getNewOrderNumBake(OrderNumBean orderNumBean) {
        tvBorrowNum.setText("您有" + orderNumBean.getBorrowNum() + "笔共享会订单，点击查看订单");
        // The cooperation action is added only when isCooperate is 1; nothing here removes it if a
        // later response returns another value.
        if (orderNumBean.getIsCooperate() == 1) {
            titleBar.setRightText("合作物品");
            titleBar.setRightTextColor(Color.WHITE);
            titleBar.setOnRightTextClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    ARouter.getInstance().build("/e07/02/cooperation_goods_activity").navigation();
                }
            });
        }
    }
    @Override
    public void getMySharingListBack(MySharingListBean resultBean) {
        // Both loading indicators are stopped before the null check so they end even when no
        // result arrives.
        refreshMyShare.finishRefresh();
        refreshMyShare.finishLoadMore();
        if (resultBean == null) return;
        // A total of 0 shows the empty message in the footer view; any other total hides it.
        if (resultBean.totalCount == 0) {
            tvEmptyText.setVisibility(View.VISIBLE);
            tvEmptyText.setText("暂未共享物品");
        } else {
            tvEmptyText.setVisibility(View.GONE);
        }

        // 不足一页（20条）时关闭加载更多
        if (resultBean.sharegoodsList.size() < 20) {
            refreshMyShare.setEnableLoadMore(false);
        }
        // Page 1 replaces what is shown; later pages are added after the existing items.
        if (pageIndex == 1) {
            mySharingItemBeanList.clear();
        }
        mySharingItemBeanList.addAll(resultBean.sharegoodsList);
        mySharingGoodsAdapter.setData(mySharingItemBeanList);
        // Each tab label shows the count the server returned for that status, whichever tab was
        // requested.
        rbMyGoodsOn.setText("在架(" + resultBean.upNum + ")");
        rbMyGoodsOff.setText("下架(" + resultBean.downNum + ")");
        rbMyGoodsInReview.setText("审核中(" + resultBean.checkNum + ")");
    }

    @Override
    public void manageMySharingBack() {
        // After a batch edit the current tab is reloaded from page 1 so goods that changed status
        // drop out of it.
        pageIndex = 1;
        refreshMyShare.setEnableLoadMore(true);
        mPresenter.getMySharingList(pageIndex, status);
        dismissBottomDialog();
    }

}
